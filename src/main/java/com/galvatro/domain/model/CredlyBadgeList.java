/*
 * Pairs a list of badges with its paging metadata.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CredlyBadgeList implements Serializable {

    public CredlyBadgeMetaData credlyBadgeMetaData;
    public List<UserBadges> credlyBadges;

}
