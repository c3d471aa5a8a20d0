/*
 * Request fields for creating a group: name, description, image and four boolean options.
 */
package com.galvatro.model;

public class PostCreateGroupParameter {
    public boolean autoAssignContent;
    public String description;
    public String image;
    public boolean isMandatory;
    public boolean isPrivate;
    public String name;
    public boolean onlyAdminCanPost;
}
