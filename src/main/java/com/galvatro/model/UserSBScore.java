/*
 * A plain record of an int id, a name and an int score.
 */
package com.galvatro.model;

public class UserSBScore {
    public int id;
    public String name;
    public int score;
}
