/*
 * Two public String fields with no validation; either may be null.
 */
package com.galvatro.model;

public class AddSearchHistoryParameter {
    public String entityClass;
    public String query;
}
