/*
 * Holds language buckets whose element type is not specified.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Language implements Serializable {
    public List<?> buckets;
}
