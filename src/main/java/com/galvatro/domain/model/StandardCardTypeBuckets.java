/*
 * One bucket with a key, a label and an int document count.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class StandardCardTypeBuckets implements Serializable {
    public int docCount;
    public String key;
    public String label;
}
