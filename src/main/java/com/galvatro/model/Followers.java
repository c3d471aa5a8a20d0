/*
 * Holds a channel id, its follower User list and a separate int total.
 */
package com.galvatro.model;

import java.util.List;

public class Followers {
    public int channelId;
    public List<User> followers;
    public int total;
}
