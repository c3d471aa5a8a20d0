/*
 * Holds a channel card's display label, source, topic and the User who posted it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ChannelCardDetails implements Serializable {
    public String displayLabel;
    public User postedBy;
    public String source;
    public String topic;
}
