/*
 * Serializable poll option: an id, a label, an image URL, a vote count, and flags for correct,
 * selected and destroy.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PollOption implements Serializable {
    public int count;
    public int id;
    public String imageUrl;
    public boolean isCorrect;
    public boolean isDestroy;
    public boolean isSelected;
    public String label;
}
