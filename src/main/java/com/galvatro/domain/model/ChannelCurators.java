/*
 * Wraps one Filtered bucket list for a channel's curators.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ChannelCurators implements Serializable {
    public Filtered filtered;
}
