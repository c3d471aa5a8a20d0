/*
 * Holds a message text and the list of Users it mentions.
 */
package com.galvatro.model;

import java.util.List;

public class GroupActivityMessage {
    public List<User> mentions;
    public String text;
}
