/*
 * Pairs a list of UserBadges with a totalCount that is not derived from the list.
 */
package com.galvatro.model;

import java.util.List;

public class Badge {
    public int totalCount;
    public List<UserBadges> userBadges;
}
