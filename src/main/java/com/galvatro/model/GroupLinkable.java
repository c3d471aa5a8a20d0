/*
 * Names a linked item by int id and string type.
 */
package com.galvatro.model;

public class GroupLinkable {
    public int id;
    public String type;
}
