/*
 * Serializable pair of strings, one for publishing and one for subscribing.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PubNubKeys implements Serializable {
    public String publish;
    public String subscribe;
}
