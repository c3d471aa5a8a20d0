/*
 * Wraps a list of filtered value buckets.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Filtered implements Serializable {
    public List<FilteredValuesBucket> buckets;
}
