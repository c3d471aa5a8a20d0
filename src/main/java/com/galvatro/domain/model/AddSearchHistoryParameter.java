package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable pair of strings: an entity class and a query.
 */
public class AddSearchHistoryParameter implements Serializable {
    public String entityClass;
    public String query;
}
