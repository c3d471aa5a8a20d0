/*
 * Serializable record of a channel id, a name, a type string and an int user id.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RationalType implements Serializable {
    public String channelId;
    public String name;
    public String type;
    public int userId;
}
