/*
 * Holds a ContentType with its document count as an int.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class SmartSearchContentType implements Serializable {
    public ContentType contentType;
    public int docCount;
}
