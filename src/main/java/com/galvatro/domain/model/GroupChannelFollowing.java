package com.galvatro.domain.model;

import java.io.Serializable;

public class GroupChannelFollowing implements Serializable {
    public String channelId;
    public boolean subscribed;
}
