/*
 * An image key paired with its image URL.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class LinkImageUpdate implements Serializable {
    public String imageKey;
    public String imageUrl;
}
