/*
 * List of StandardCardTypeBuckets entries.
 */
package com.galvatro.model;

import java.util.List;

public class StandardType {
    public List<StandardCardTypeBuckets> buckets;
}
