/*
 * Poll option that adds an int id to the inherited label and is_correct.
 */
package com.galvatro.model;

public class PostPollWithID extends PostPollOption {
    public int id;
}
