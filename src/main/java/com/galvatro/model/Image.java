/*
 * Holds one image URL string.
 */
package com.galvatro.model;

public class Image {
    public String url;
}
