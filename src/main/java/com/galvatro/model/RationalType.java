/*
 * Holds a channel id, name, type and user id.
 */
package com.galvatro.model;

public class RationalType {
    public String channelId;
    public String name;
    public String type;
    public int userId;
}
