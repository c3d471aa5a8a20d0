/*
 * One user bucket: a userIdKey string with its int document count.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserBuckets implements Serializable {
    public int docCount;
    public String userIdKey;
}
