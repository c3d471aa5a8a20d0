/*
 * Serializable holder of a list of buckets whose element type is left open as a wildcard.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PlanInnerModel implements Serializable {
    public List<?> buckets;
}
