/*
 * A list of users together with an int total that is kept as a separate field.
 */
package com.galvatro.model;

import java.util.List;

public class VideoStreamViewer {
    public int total;
    public List<User> users;
}
