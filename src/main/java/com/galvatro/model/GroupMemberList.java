package com.galvatro.model;

import java.util.List;

public class GroupMemberList {
    public int groupId;
    public GroupMember groupMember;
    public String memberGroupType;
    public List<Member> members;
    public int pending;
    public GroupMember pendingMember;
    public String reqType;
}
