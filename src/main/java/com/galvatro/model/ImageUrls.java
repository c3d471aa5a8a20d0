/*
 * Holds medium and small image URL strings.
 */
package com.galvatro.model;

public class ImageUrls {
    public String medium;
    public String small;
}
