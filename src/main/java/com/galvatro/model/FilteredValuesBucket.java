/*
 * One bucket: a string key and its int docCount.
 */
package com.galvatro.model;

public class FilteredValuesBucket {
    public int docCount;
    public String key;
}
