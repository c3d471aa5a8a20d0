/*
 * A channel id and whether it is subscribed.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class GroupChannelFollowing implements Serializable {
    public int channelId;
    public boolean subscribed;
}
