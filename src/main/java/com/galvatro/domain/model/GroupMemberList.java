package com.galvatro.domain.model;

/**
 * Model class for group member list items.
 */

public class GroupMemberList {
    /**
     * Unlike most models here it is not Serializable, so it can't go through Serializable extras.
     */
    public GroupMember groupMember;
    public GroupMember pendingMember;
    public int groupId;
    public String memberGroupType;
    public String reqType;
}
