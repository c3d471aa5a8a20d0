/*
 * One source type with id, name, display name and image URL.
 */
package com.galvatro.model;

public class PremiumContentSourceType {
    public String display_name;
    public int id;
    public String image_url;
    public String name;
}
