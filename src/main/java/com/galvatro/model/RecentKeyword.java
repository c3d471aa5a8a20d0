/*
 * One recent keyword search: the query plus an entity class and id.
 */
package com.galvatro.model;

public class RecentKeyword {
    public String entityClass;
    public String entityId;
    public int id;
    public int organizationId;
    public String query;
}
