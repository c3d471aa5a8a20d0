/*
 * One bucket: a key and its document count.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class FilteredValuesBucket implements Serializable {
    public int docCount;
    public String key;
}
