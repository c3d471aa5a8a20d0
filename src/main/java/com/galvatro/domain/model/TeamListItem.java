/*
 * Mutable, serializable record for one team as it appears in a list. It holds display data, owners
 * and sub-admins, the current user's membership and admin flags, and UI state such as checked,
 * loading and progress. All fields are public and callers set them directly. The only behaviour is
 * giving type an empty default. String constants name an ordering attribute, filter kinds, period
 * values and user-type values that other code compares against.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class TeamListItem implements Serializable{
    public static String ORDER_ATTR = "smartbites_score";
    public static String FILTER_TYPE_GROUPS = "groups";
    public static String FILTER_TYPE_PERIOD = "period";
    public static final String DEFAULT_PERIOD_ALL_TIME = "all_time";
    public static final String DEFAULT_PERIOD_LAST_WEEK = "week";
    public static final String DEFAULT_PERIOD_LAST_MONTH = "month";
    public static final String TYPE_GROUP = "Team";
    public String name, slug, description, createdAt, createdBy, role, type;
    public int id, org;
    public boolean onlyAdminCanPost;
    public ImageUrls imageUrls;
    public List<User> owners;
    public int membersCount;
    public int organizationId;
    public List<Channel> followingChannels;
    public boolean isMandatory;
    public boolean autoAssignContent;
    public boolean isPrivate;
    public boolean isChecked;
    public boolean isAlreadySharedOrAssigned;
    public GroupMember groupMembers;
    public boolean isTeamAdmin;
    public boolean isMember;
    public boolean isPending;
    public int pendingMembersCount;
    public List<User> subAdmins;
    public boolean isTeamSubAdmin;
    public boolean isDynamic;
    public boolean isDynamicSelected;
    public boolean isLoading;
    public int progressItem;
    public List<GroupCarouselsTab> carousels;
    public boolean isEveryoneTeam;
    public boolean isLoadingCompleted;

    /**
     * Starts type as an empty string instead of null, so a fresh instance can be compared against
     * TYPE_GROUP without a null check.
     */
    public TeamListItem() {
        this.type= "";
    }

    public static final String USER_TYPE_SUB_ADMIN = "sub_admin";
    public static final String USER_TYPE_ADMIN = "admin";
    public static final String USER_TYPE_PENDING = "pending";
    public static final String USER_TYPE_MEMBER = "member";
}
