/*
 * Names one entity by string id and string type.
 */
package com.galvatro.model;

public class EntityData {
    public String entityId;
    public String entityType;
}
