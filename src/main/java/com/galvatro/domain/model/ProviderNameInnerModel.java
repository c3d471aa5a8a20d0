/*
 * Serializable holder of a typed list of UserBuckets.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ProviderNameInnerModel implements Serializable {
    public List<UserBuckets> buckets;
}
