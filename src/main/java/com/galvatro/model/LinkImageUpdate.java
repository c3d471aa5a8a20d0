/*
 * Pairs an image URL with its image key.
 */
package com.galvatro.model;

public class LinkImageUpdate {
    public String imageKey;
    public String imageUrl;
}
