/*
 * Holds one card and nothing else.
 */
package com.galvatro.model;

public class ShareGroup {
    public Card card;
}
