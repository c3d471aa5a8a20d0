/*
 * Message payload fields; cancelled and mute are boxed Booleans, so each can be null, while
 * counter is a primitive long.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RtmMessagePayload implements Serializable {
    public String action;
    public Boolean cancelled;
    public String comment;
    public long counter;
    public String createdAt;
    public Boolean mute;
    public String type;
}
