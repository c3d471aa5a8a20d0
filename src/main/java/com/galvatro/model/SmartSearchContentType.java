/*
 * Pairs a content type with its document count.
 */
package com.galvatro.model;

public class SmartSearchContentType {
    public ContentType content_type;
    /**
     * An int, so it reads 0 until set.
     */
    public int doc_count;
}
