package com.galvatro.model;

public class GroupMemberList {
    public int groupId;
    public GroupMember groupMember;
    public String memberGroupType;
    public Member members;
    public int pending;
    public GroupMember pendingMember;
    public String reqType;
}
