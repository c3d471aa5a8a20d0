/*
 * Image URLs in large, medium and small sizes.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ImageUrls implements Serializable {
    public String large;
    public String medium;
    public String small;
}
