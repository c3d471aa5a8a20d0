/*
 * Holds the UserBuckets list found inside ProviderName's provider_name object.
 */
package com.galvatro.model;

import java.util.List;

public class ProviderNameInnerModel {
    public List<UserBuckets> buckets;

}
