/*
 * Holds a list of UserBadges under the field name data.
 */
package com.galvatro.model;

public class CustomBadgeModel {
    public java.util.List<UserBadges> data;
}
