/*
 * Holds only one view string.
 */
package com.galvatro.model;

public class Property {
    public String view;
}
