/*
 * One carousel tab: id, type, label, visibility, position indexes and total; customCarousel and
 * custom_carousel are independent fields, as are the two label fields.
 */
package com.galvatro.model;

public class GroupCarouselsTab {
    public boolean customCarousel;
    public boolean custom_carousel;
    public String defaultLabel;
    public String default_label;
    public int id;
    public int index;
    public int localIndex;
    public String newTabNameForPicasso;
    public int total;
    public String type;
    public boolean visible;
}
