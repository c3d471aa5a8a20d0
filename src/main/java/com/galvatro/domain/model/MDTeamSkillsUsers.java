package com.galvatro.domain.model;

import java.util.List;

/**
 * This class contains skill based users
 */

public class MDTeamSkillsUsers {
    /**
     * Boxed Integers, so a null element throws when unboxed to int.
     */
    public List<Integer> userIdsList;
}
