/*
 * Holds a group id, two type strings and four GroupMember values, which are independent of each
 * other.
 */
package com.galvatro.model;

public class GroupMemberList {
    public int groupId;
    public GroupMember groupMember;
    public String memberGroupType;
    public GroupMember members;
    public GroupMember pending;
    public GroupMember pendingMember;
    public String reqType;
}
