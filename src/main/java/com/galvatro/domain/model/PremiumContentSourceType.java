/*
 * Serializable source type with an int id, a name, a display name and an image URL, some kept in
 * snake_case fields.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PremiumContentSourceType implements Serializable {
    public String display_name;
    public int id;
    public String image_url;
    public String name;
}
