/*
 * One pack entry with id, title, card type, message, image URLs and a locked value kept as text.
 */
package com.galvatro.model;

public class PackData {
    public String cardType;
    public int id;
    public ImageUrls imageUrls;
    public String locked;
    public String message;
    public String title;
}
