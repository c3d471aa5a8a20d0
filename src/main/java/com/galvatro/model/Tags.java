/*
 * One tag, holding only its name.
 */
package com.galvatro.model;

public class Tags {
    public String name;
}
