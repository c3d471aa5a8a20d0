/*
 * Plain holder of a total count, a name and two string lists, fields and values.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class UserFields {
    public int total;
    public ArrayList<String> fields;
    public ArrayList<String> values;
    public String name;
}
