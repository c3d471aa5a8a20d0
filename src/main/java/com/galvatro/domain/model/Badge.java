package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder of a UserBadges list and a separate int total count.
 */
public class Badge implements Serializable {
    public int totalCount;
    public List<UserBadges> userBadgesList;
}
