/*
 * Holds a list of StandardCardTypeBuckets, which is null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class StandardType implements Serializable {
    public List<StandardCardTypeBuckets> buckets;
}
