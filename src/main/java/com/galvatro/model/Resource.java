/*
 * A resource with a numeric id, a title and a description.
 */
package com.galvatro.model;

public class Resource {
    public String description;
    public int id;
    public String title;
}
