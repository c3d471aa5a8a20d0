/*
 * One bucket with a key, a label and a document count.
 */
package com.galvatro.model;

public class StandardCardTypeBuckets {
    public int docCount;
    public String key;
    public String label;
}
