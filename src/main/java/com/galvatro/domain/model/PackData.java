/*
 * Serializable pack entry: a card id and type, image URLs, a title, a message, and a locked value
 * that is held as a string rather than a boolean.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PackData implements Serializable {
    public int cardId;
    public String cardType;
    public ImageUrls imageUrls;
    public String locked;
    public String message;
    public String title;
}
