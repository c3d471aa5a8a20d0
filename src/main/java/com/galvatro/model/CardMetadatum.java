/*
 * Card metadata: int id, platform string and HTML flag; plan here is a String, unlike CardLevel's
 * Object.
 */
package com.galvatro.model;

public class CardMetadatum {
    public String contentPlatform;
    public int id;
    public boolean isHtmlContent;
    public String plan;
}
