/*
 * The two curation flags of a channel, both false by default.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CreateOrEditChannelSettings implements Serializable {
    public boolean curateOnly;
    public boolean curateUgc;
}
