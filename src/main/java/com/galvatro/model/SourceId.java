/*
 * Holds a list of Buckets entries.
 */
package com.galvatro.model;

import java.util.List;

public class SourceId {
    public List<Buckets> buckets;
}
