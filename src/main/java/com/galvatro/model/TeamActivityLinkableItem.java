/*
 * Linked item of an activity, identified by id and type.
 */
package com.galvatro.model;

public class TeamActivityLinkableItem {
    public int id;
    public String type;
}
