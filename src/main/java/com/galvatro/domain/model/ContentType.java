/*
 * Wraps a list of Buckets for content types.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ContentType implements Serializable {
    public List<Buckets> buckets;
}
