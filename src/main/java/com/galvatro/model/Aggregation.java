/*
 * Holds one aggregation entry: its int count and id, display_name and type.
 */
package com.galvatro.model;

public class Aggregation {
    public int count;
    public String display_name;
    public int id;
    public String type;
}
