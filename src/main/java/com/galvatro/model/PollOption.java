/*
 * One poll option with id, label, image URL, count and an isCorrect flag.
 */
package com.galvatro.model;

public class PollOption {
    public int count;
    public int id;
    public String imageUrl;
    public boolean isCorrect;
    public String label;
}
