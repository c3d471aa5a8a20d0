/*
 * One team activity entry: action, user, snippets, string timestamps and a linkable item given by
 * id and type.
 */
package com.galvatro.model;

public class TeamActivityItem {
    public String action;
    public String createdAt;
    public int id;
    public TeamActivityLinkableItem linkable;
    public int organizationId;
    public String snippet;
    public String textSnippet;
    public String type;
    public String updatedAt;
    public User user;
    public int userId;
    public String viewType;
}
