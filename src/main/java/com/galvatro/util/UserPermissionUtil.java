/*
 * Answers feature-access questions for a User or an Organization. Most user checks look up a fixed
 * permission name in user.permissions, and a null user or a null permissions list always gives
 * false. Role checks search user.roles for a role name in the same way. Organization checks read
 * its flags, and two of them treat a missing organization as enabled. One organization check reads
 * a per-organization boolean from PreferenceUtil. Many public methods are aliases that forward to
 * another check under the name the calling code uses.
 */
package com.galvatro.util;

import android.content.Context;

import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;

public class UserPermissionUtil {
    /**
     * These are the permission names searched for in user.permissions. Each one must match the
     * stored name exactly, including its case.
     */
    private static final String ADMIN_ONLY = "ADMIN_ONLY";
    private static final String CREATE_POLL_CARD = "CREATE_POLL_CARD";
    private static final String CREATE_QUIZ_CARD = "CREATE_QUIZ_CARD";
    private static final String CREATE_LIVE_EVENT_CARD = "CREATE_LIVE_EVENT_CARD";
    private static final String CREATE_TEXT_CARD = "CREATE_TEXT_CARD";
    private static final String ADD_CARD_BADGES = "ADD_CARD_BADGES";
    private static final String PERFECT_YOUR_PITCH = "PERFECT_YOUR_PITCH";
    private static final String PUBLISH_LINKS = "PUBLISH_LINKS";
    private static final String VIEW_CARD_ANALYTICS = "VIEW_CARD_ANALYTICS";
    private static final String CREATE_CHANNEL = "CREATE_CHANNEL";
    private static final String CREATE_PODCAST = "CREATE_PODCAST";
    private static final String ADD_TO_PATHWAY = "ADD_TO_PATHWAY";
    private static final String ASSIGN_CONTENT = "ASSIGN_CONTENT";
    private static final String CAN_RATE = "CAN_RATE";
    private static final String MANAGE_CARD = "MANAGE_CARD";
    private static final String CREATE_LIVESTREAM = "CREATE_LIVESTREAM";
    private static final String MARK_AS_PRIVATE = "MARK_AS_PRIVATE";
    private static final String UPLOAD = "UPLOAD";
    private static final String CURATE_CONTENT = "CURATE_CONTENT";
    private static final String CREATE_GROUP = "CREATE_GROUP";
    private static final String DISMISS_ASSIGNMENT = "DISMISS_ASSIGNMENT";
    private static final String DISMISS_CONTENT = "DISMISS_CONTENT";
    private static final String SHARE = "SHARE";
    private static final String MARK_AS_COMPLETE = "MARK_AS_COMPLETE";
    private static final String GET_LEADERBOARD_INFORMATION = "GET_LEADERBOARD_INFORMATION";
    private static final String UPLOAD_CONTENT_COVER_IMAGES = "UPLOAD_CONTENT_COVER_IMAGES";
    private static final String DISABLE_USER_FOLLOW = "DISABLE_USER_FOLLOW";
    private static final String BOOKMARK_CONTENT = "BOOKMARK_CONTENT";
    private static final String CREATE_COMMENT = "CREATE_COMMENT";
    private static final String LIKE_CONTENT = "LIKE_CONTENT";
    private static final String PROMOTE_A_CARD = "PROMOTE_A_CARD";


    public static boolean canCreateLiveEventCard(User user) {
        return hasPermission(user, CREATE_LIVE_EVENT_CARD);
    }

    public static boolean canCreatePollCard(User user) {
        return hasPermission(user, CREATE_POLL_CARD);
    }

    public static boolean canPublishLinks(User user) {
        return hasPermission(user, PUBLISH_LINKS);
    }

    public static boolean canCreateQuizCard(User user) {
        return hasPermission(user, CREATE_QUIZ_CARD);
    }

    public static boolean canCreateTextCard(User user) {
        return hasPermission(user, CREATE_TEXT_CARD);
    }

    public static boolean canCreatePodcast(User user) {
        return hasPermission(user, CREATE_PODCAST);
    }

    public static boolean canCreateChannel(User user) {
        return hasPermission(user, CREATE_CHANNEL);
    }

    public static boolean canCreateGroup(User user) {
        return hasPermission(user, CREATE_GROUP);
    }

    public static boolean canAddToPathway(User user) {
        return hasPermission(user, ADD_TO_PATHWAY);
    }

    public static boolean canViewCardAnalytics(User user) {
        return hasPermission(user, VIEW_CARD_ANALYTICS);
    }

    public static boolean canAddCardBadgesPermission(User user) {
        return hasPermission(user, ADD_CARD_BADGES);
    }

    public static boolean canAssignContent(User user) {
        return hasPermission(user, ASSIGN_CONTENT);
    }

    /**
     * A null organization counts as enabled, so priorities apply until an organization without the
     * flag is known.
     */
    public static boolean isAssignmentPriorityEnabled(Organization organization) {
        return organization == null || organization.isAssignmentPriority;
    }

    public static boolean canRate(User user) {
        return hasPermission(user, CAN_RATE);
    }

    public static boolean canUpload(User user) {
        return hasPermission(user, UPLOAD);
    }

    public static boolean canManageCard(User user) {
        return hasPermission(user, MANAGE_CARD);
    }

    public static boolean canMarkAsPrivate(User user) {
        return hasPermission(user, MARK_AS_PRIVATE);
    }

    public static boolean canCreateLivestream(User user) {
        return hasPermission(user, CREATE_LIVESTREAM);
    }

    /**
     * A null organization also gives true here, so cards are treated as private by default when no
     * organization is available.
     */
    public static boolean isPrivateCardByDefault(Organization organization) {
        return organization == null || organization.isCreatePrivateCardByDefault;
    }

    public static boolean hasCurateContentPermission(User user) {
        // lastIndexOf finds a name exactly when indexOf does, so this gives the same result as
        // canCurateContent.
        return user != null && user.permissions != null && user.permissions.lastIndexOf(CURATE_CONTENT) > -1;
    }

    public static boolean canCurateContent(User user) {
        return hasPermission(user, CURATE_CONTENT);
    }


    public static boolean canDismissAssignment(User user) {
        // This is the same null-guarded search that hasPermission performs, using lastIndexOf.
        return user != null && user.permissions != null && user.permissions.lastIndexOf(DISMISS_ASSIGNMENT) > -1;
    }

    public static boolean canDismissContent(User user) {
        return hasPermission(user, DISMISS_CONTENT);
    }

    public static boolean canShare(User user) {
        return hasPermission(user, SHARE);
    }

    public static boolean canMarkAsComplete(User user) {
        return hasPermission(user, MARK_AS_COMPLETE);
    }

    public static boolean canGetLeaderboardInformation(User user) {
        return hasPermission(user, GET_LEADERBOARD_INFORMATION);
    }

    public static boolean canUploadContentCoverImages(User user) {
        return hasPermission(user, UPLOAD_CONTENT_COVER_IMAGES);
    }

    public static boolean isUserFollowDisabled(User user) {
        return hasPermission(user, DISABLE_USER_FOLLOW);
    }

    public static boolean isFollowRestricted(User currentUser, User user) {
        // The result is true when both users share the same id, so no one can follow themselves.
        // It is also true when the target user has DISABLE_USER_FOLLOW, even if currentUser is
        // null.
        return (currentUser != null && user != null && currentUser.id == user.id) ||
                (isUserFollowDisabled(user));
    }

    public static boolean canBookmarkContent(User user) {
        return hasPermission(user, BOOKMARK_CONTENT);
    }

    public static boolean canCreateComment(User user) {
        return hasPermission(user, CREATE_COMMENT);
    }

    public static boolean canLikeContent(User user) {
        return hasPermission(user, LIKE_CONTENT);
    }

    public static boolean canPerfectYourPitch(User user) {
        return hasPermission(user, PERFECT_YOUR_PITCH);
    }

    public static boolean canPromoteCard(User user) {
        return hasPermission(user, PROMOTE_A_CARD);
    }

    public static boolean isGroupAvailableForAssign(Context context, Organization organization) {
        // The key carries the organization id. For example, id 42 reads
        // "is_group_available_for_assign_preference_42". A value that was never stored, a null
        // context or a null organization all give false.
        return context != null && organization != null && PreferenceUtil.getInstance(context).getBoolean("is_group_available_for_assign_preference_" + organization.id, false);
    }

    private static boolean hasPermission(User user, String permission) {
        // This is the shared check behind most can methods. A null user or a null permissions list
        // gives false instead of throwing.
        return user != null && user.permissions != null && user.permissions.indexOf(permission) > -1;
    }

    /*
     * Function check is a user is admin and also has admin only permission
     *
     * */
    public static boolean isAdminOnlyUser(User user) {
        // Both conditions must hold: the admin flag and the ADMIN_ONLY permission. An admin
        // without that permission gives false.
        return user != null && user.isAdmin && user.permissions != null && user.permissions.indexOf(ADMIN_ONLY) > -1;
    }

    public static boolean isCurator(User user) {
        // Only the lower-case role "curator" is matched.
        return user != null && user.roles != null && user.roles.indexOf("curator") > -1;
    }

    public static boolean isMember(User user) {
        // Both "member" and "Member" are accepted, unlike the other role checks, which match one
        // spelling only.
        return user != null && user.roles != null && (user.roles.indexOf("member") > -1 || user.roles.indexOf("Member") > -1);
    }

    public static boolean isReportingManager(User user) {
        // Both the isReporters flag and the "manager" role are required. isManager checks the role
        // alone.
        return user != null && user.isReporters && user.roles != null
                && user.roles.indexOf("manager") > -1;
    }

    // The permission checks under the names the screens call them by.
    public static boolean hasAssignPermission(User user) {
        return canAssignContent(user);
    }

    public static boolean hasBookmarkPermission(User user) {
        return canBookmarkContent(user);
    }

    public static boolean hasDismissAssignmentPermission(User user) {
        return canDismissAssignment(user);
    }

    public static boolean hasDismissPermission(User user) {
        return canDismissContent(user);
    }

    public static boolean hasMarkAsCompletePermission(User user) {
        return canMarkAsComplete(user);
    }

    public static boolean hasPrivateContentPermission(User user) {
        return canMarkAsPrivate(user);
    }

    public static boolean hasPromotePermission(User user) {
        return canPromoteCard(user);
    }

    public static boolean hasSharePermission(User user) {
        return canShare(user);
    }

    public static boolean hasUploadPermission(User user) {
        return canUpload(user);
    }

    public static boolean canAddCardBadges(User user) {
        return canAddCardBadgesPermission(user);
    }

    public static boolean hasContentManagePermission(User user) {
        return canManageCard(user);
    }

    public static boolean hasAddToPathwayPermission(User user) {
        return canAddToPathway(user);
    }

    public static boolean hasContentInsightsPermission(User user) {
        return canViewCardAnalytics(user);
    }

    public static boolean hasTextCardEditPermission(User user) {
        return canCreateTextCard(user);
    }

    /**
     * This reads only the admin flag and ignores permissions.
     */
    public static boolean isAdmin(User user) {
        return user != null && user.isAdmin;
    }

    public static boolean isManager(User user) {
        return user != null && user.roles != null && user.roles.indexOf("manager") > -1;
    }

    /** Learners may filter their assignments by type (mandatory, recommended, optional) when the organization uses assignment priorities. */
    public static boolean canFilterByAssignmentType(Organization organization) {
        return isAssignmentPriorityEnabled(organization);
    }

    public static boolean isPrivateContentDefault(Organization organization) {
        return isPrivateCardByDefault(organization);
    }

    public static boolean isAssignmentEnabled(Context context, Organization organization) {
        // This is an alias of isGroupAvailableForAssign, so it reads the same stored flag.
        return isGroupAvailableForAssign(context, organization);
    }

    /**
     * The organization's side of the access to a card from a private content-library source: the
     * organization has its own content library (eclUrl).
     */
    public static boolean hasOrgPermission(Context context, Organization organization) {
        // The context argument is not read. An empty eclUrl counts the same as a missing one.
        return organization != null && organization.eclUrl != null && !organization.eclUrl.isEmpty();
    }

    /**
     * The user's side of the access to a card from a private source: the private-content permission.
     */
    public static boolean hasUserPermission(User user) {
        return hasPrivateContentPermission(user);
    }

    /**
     * A super admin (the admin flag) or a content admin (the card-managing permission).
     */
    public static boolean isSuperOrContentAdmin(User user) {
        // Either condition is enough: the admin flag, or the MANAGE_CARD permission.
        return isAdmin(user) || canManageCard(user);
    }

    /** Posting a card to groups and individuals: the share permission. */
    public static boolean canShareWithGroups(User user) {
        return canShare(user);
    }

    /** The organization makes cards private (see isPrivateCardByDefault). */
    public static boolean isPrivateCardEnabled(Organization organization) {
        return isPrivateCardByDefault(organization);
    }

    /** The card editor's rich-text actions: the text card permission. */
    public static boolean canUseRichText(User user) {
        return canCreateTextCard(user);
    }

    /** A card's provider name and logo are set by those who manage cards. */
    public static boolean hasProviderPermission(User user) {
        return canManageCard(user);
    }
}
