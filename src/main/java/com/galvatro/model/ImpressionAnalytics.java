/*
 * Holds the Attributes and the list of EntityData for one impression event.
 */
package com.galvatro.model;

public class ImpressionAnalytics {
    public Attributes attributes;
    public java.util.List<EntityData> entityData;
}
