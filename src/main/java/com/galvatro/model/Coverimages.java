/*
 * Holds five cover image URL strings: banner, large, medium, profile and small.
 */
package com.galvatro.model;

public class Coverimages {
    public String bannerUrl;
    public String largeUrl;
    public String mediumUrl;
    public String profileUrl;
    public String smallUrl;
}
