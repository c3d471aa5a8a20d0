/*
 * Holds one resource's id, title, description, type, site name, and page, image and video URLs.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Resource implements Serializable {
    public String description;
    public int id;
    public String imageUrl;
    public String siteName;
    public String title;
    public String type;
    public String url;
    public String videoUrl;
}
