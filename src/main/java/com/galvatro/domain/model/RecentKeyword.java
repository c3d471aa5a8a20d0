/*
 * Holds a recent keyword's query with its entity class, ids and organization id.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RecentKeyword implements Serializable {
    public String entityClass;
    public String entityId;
    public int id;
    public int organizationId;
    public String query;
}
