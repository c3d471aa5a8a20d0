/*
 * Wraps one UserIdInnerModel, which holds the list of UserBuckets.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserId implements Serializable {
    public UserIdInnerModel userIdInnerModel;
}
