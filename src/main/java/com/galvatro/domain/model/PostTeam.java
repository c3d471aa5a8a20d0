/*
 * Serializable team creation body: a name, a description, an image string, and flags for
 * auto-assigning content, mandatory, private and admin-only posting.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PostTeam implements Serializable {
    public boolean autoAssignContent;
    public String description;
    public String image;
    public boolean isMandatory;
    public boolean isPrivate;
    public String name;
    public boolean onlyAdminCanPost;
}
