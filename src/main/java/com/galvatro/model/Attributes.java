/*
 * Holds one string, viewType, which ImpressionAnalytics carries as its attributes.
 */
package com.galvatro.model;

public class Attributes {
    public String viewType;
}
