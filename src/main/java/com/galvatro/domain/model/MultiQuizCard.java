/*
 * Serializable pairing of a Card with the MarkAsComplete result that belongs to it.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class MultiQuizCard implements Serializable {
    public Card card;
    public MarkAsComplete markAsComplete;
}
