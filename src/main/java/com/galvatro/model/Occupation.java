/*
 * One occupation: int id and organization id, name and category.
 */
package com.galvatro.model;

public class Occupation {
    public String category;
    public int id;
    public String name;
    public int organizationId;
}
