/*
 * Holds a card's level string, an HTML-content flag and a plan typed only as Object.
 */
package com.galvatro.model;

public class CardLevel {
    public boolean isHtmlContent;
    public String level;
    public Object plan;
}
