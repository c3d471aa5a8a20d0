/*
 * One tab's settings: id, type, label, url, index and icon. The TYPE_ constants hold the type
 * strings it defines.
 */
package org.talroro.sdk.restapi.model;

public class CustomTabConfig {
    public static final String TYPE_PDF = "PDF";
    public static final String TYPE_GIPHY="Giphy";
    public static final String TYPE_SLIDESHOW = "Slideshow";
    public static final String TYPE_VIDEO = "Video";

    public String id;
    public String type;
    public String label;
    public String url;
    public int     index;
    public int    icon;

}
