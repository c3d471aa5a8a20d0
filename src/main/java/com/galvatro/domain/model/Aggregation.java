package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable entry with an int count and id, display strings, and two flags that default to
 * false.
 */
public class Aggregation implements Serializable {
    public int count;
    public String display_name;
    public int id;
    public boolean isShow;
    public String type;
    public String source_image_url;
    public boolean isSelected;
}
