/*
 * Holds the list of UserBuckets, each a key string with its document count.
 */
package com.galvatro.model;

import java.util.List;

public class UserIdInnerModel {
    public List<UserBuckets> buckets;
}
