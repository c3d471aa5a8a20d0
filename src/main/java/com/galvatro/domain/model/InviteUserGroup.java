package com.galvatro.domain.model;

import java.util.ArrayList;

/**
 * Model class for Group Invitation
 */

public class InviteUserGroup {

    public ArrayList<String> emails;

    public ArrayList<String> userIds;

    /**
     * Holds both a single role and a roles string, and neither is derived from the other.
     */
    public String role;

    public String roles;

}
