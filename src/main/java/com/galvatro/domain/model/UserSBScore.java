/*
 * Holds an id, a name and an int score for one entry.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserSBScore implements Serializable {
    public int id;
    public String name;
    public int score;
}
