package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable pair of a string key and an int document count.
 */
public class Buckets implements Serializable {
    public int docCount;
    public String key;
}
