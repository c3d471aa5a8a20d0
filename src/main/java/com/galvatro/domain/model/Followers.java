/*
 * A channel's follower users and their total count. The public fields can be assigned directly or
 * through the three setters, which write the same fields.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Followers implements Serializable {
    public int channelId;
    public List<User> followers;
    public int total;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setFollowers(List<User> followers) {
        this.followers = followers;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
