/*
 * One team as listed, with identity, membership, owners, sub-admins, counts and carousels. It
 * mixes descriptive fields with many boolean flags, from isPrivate and isMandatory to isChecked,
 * isLoading and isLoadingCompleted. All flags and counts are primitives, so an absent value reads
 * as false or 0, never null. Both org and organizationId are ints.
 */
package com.galvatro.model;

import java.util.List;

public class TeamListItem {
    public boolean assigned;
    public boolean autoAssignContent;
    public List<GroupCarouselsTab> carousels;
    public String createdAt;
    public String createdBy;
    public String description;
    public List<Channel> followingChannels;
    public GroupMember groupMembers;
    public int id;
    public ImageUrls imageUrls;
    public boolean isAlreadySharedOrAssigned;
    public boolean isChecked;
    public boolean isDynamic;
    public boolean isDynamicSelected;
    public boolean isEveryoneTeam;
    public boolean isLoading;
    public boolean isLoadingCompleted;
    public boolean isMandatory;
    public boolean isMember;
    public boolean isPending;
    public boolean isPrivate;
    public boolean isTeamAdmin;
    public boolean isTeamSubAdmin;
    public int membersCount;
    public String name;
    public boolean onlyAdminCanPost;
    public int org;
    public int organizationId;
    public List<User> owners;
    public int pendingMembersCount;
    public int progressItem;
    public String role;
    public String slug;
    public List<User> subAdmins;
}
