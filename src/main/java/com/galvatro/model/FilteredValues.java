/*
 * Holds a list of FilteredValuesBucket, each a key with its docCount.
 */
package com.galvatro.model;

import java.util.List;

public class FilteredValues {
    public List<FilteredValuesBucket> buckets;
}
