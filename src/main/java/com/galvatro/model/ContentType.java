/*
 * Holds a list of Buckets, each a string key with its int doc_count.
 */
package com.galvatro.model;

import java.util.List;

public class ContentType {
    public List<Buckets> buckets;
}
