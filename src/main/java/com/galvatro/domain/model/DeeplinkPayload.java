/*
 * Carries the fields read from an incoming deep link: the link id, path, template type and host,
 * the organization, sender and user it refers to, and invite details, plus constants for the path
 * and template strings it may carry. It implements Serializable, so serializing an instance also
 * needs every non-null referenced object to be serializable.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Model class for Deeplink.
 */

public class DeeplinkPayload implements Serializable {

    public static final String DEEPLINK_BRANCH = "branch";
    public static final String DEEPLINK_BRANCH_FORCE_NEW_SESSION = "branch_force_new_session";

    public static final String TYPE_DEEPLINK_PATH_TEAM = "team";
    public static final String TYPE_DEEPLINK_PATH_CHANNEL = "channel";
    public static final String TYPE_DEEPLINK_PATH_INSIGHT = "card";
    /**
     * Unlike the other path values this one starts with a capital letter, so a case-sensitive
     * comparison must use it exactly.
     */
    public static final String TYPE_DEEPLINK_PATH_USER = "User";
    /**
     * Group invites have two path spellings, without and with an underscore, so matching one
     * constant alone misses the other.
     */
    public static final String TYPE_DEEPLINK_GROUP_INVITE = "groupinvite";
    public static final String TYPE_DEEPLINK_GROUP_INVITE_HYPEN = "group_invite";
    public static final String TYPE_DEEPLINK_PATH_COURSE = "course";
    public static final String TYPE_DEEPLINK_PATH_OPEN_INSIGHT = "open_card";
    public static final String TYPE_DEEPLINK_PATH_PATHWAY = "show_pathway";
    public static final String TYPE_DEEPLINK_PATH_FORUM_POST = "show_forum_post";
    public static final String TYPE_DEEPLINK_AMA_INVITE = "ama_invite";
    public static final String TYPE_DEEPLINK_PATH_LIVESTREAM = "show_livestream";
    public static final String TYPE_DEEPLINK_PATH_JOIN_ORGANIZATION = "join_organization";

    public static final String TEMPLATE_TYPE_TEAM_ASSIGNMENT = "assignment-card";
    public static final String TEMPLATE_TYPE_FOLLOW_BATCH_EMAIL = "follow-batch-email";
    public static final String TEMPLATE_TYPE_DAILY_DIGEST = "daily-digest";
    public static final String TEMPLATE_TYPE_WEEKLY_ACTIVITY = "weekly-activity";


    public String deeplink_id;
    /**
     * The dollar sign is a legal character in Java identifiers, so the field name is valid as
     * written.
     */
    public String $deeplink_path;
    public String template_type;
    public Organization organization;
    public User sender;
    public DeepLinkExtraPayload deepLinkExtraPayload;
    public String host_name;
    public User user;
    public String STREAM_ID;
    public String INSIGHT_ID;
    /**
     * A primitive int, so it reads 0 rather than null when no value was set.
     */
    public int inviter_id;
    public String inviter_photo;
    public String join_url;
    public String inviter_name;

}
