/*
 * A user record used across many payloads. Most renamed fields list alternate keys, so Gson
 * accepts either camelCase or snake_case spellings, and nested types cover teams, images,
 * organization and profile. reporters holds further User objects, so one user can carry a tree of
 * users.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class User {

    public int id;
    /**
     * Primitive booleans such as isSuspended read as false when their key is missing.
     */
    @SerializedName(alternate = "is_suspended", value = "isSuspended")
    public boolean isSuspended;
    @SerializedName(alternate = "pictureUrl", value = "picture")
    public String picture;
    public boolean isAdmin;
    public ArrayList<PendingTeamInvitations> pendingTeamInvitations;
    /**
     * avatarimages reads any of avatarimages, avatarimageUrls or image. If several appear, the one
     * read last wins.
     */
    @SerializedName(alternate = {"avatarimageUrls", "image"}, value = "avatarimages")
    public ImageUrls avatarimages;
    public int defaultTeamId;
    /**
     * following can come from following, isFollowing or isFollowed, and all of them land in one
     * boolean.
     */
    @SerializedName(alternate = {"isFollowing", "isFollowed"}, value = "following")
    public boolean following;
    @SerializedName(alternate = "first_name", value = "firstName")
    public String firstName;

    /**
     * Each reporter is itself a User and may carry its own reporters.
     */
    public List<User> reporters;
    @SerializedName(alternate = "fullName", value = "name")
    public String name;
    @SerializedName(alternate = "coverimageUrls", value = "coverimages")
    public Coverimages coverimages;
    public String bio;
    public String filestackApp;
    public int followingCount;
    public String photo;
    public String onboardingCompletedDate;

    public String filestackApiKey;
    public JobRole jobRole;
    public String jobTitle;
    @SerializedName(alternate = {"last_name"}, value = "lastName")
    public String lastName;
    public String role;
    public List<RelatedOrganization> relatedOrgs;
    public String email;
    public String filestackAppV2;
    @SerializedName(alternate = "password_changeable", value = "passwordChangeable")
    public boolean passwordChangeable;
    /**
     * The key is consumer_redirect_uri, while the field is named consumerRedirectUrl.
     */
    @SerializedName("consumer_redirect_uri")
    public String consumerRedirectUrl;
    public List<String> permissions;
    public PubNubKeys pubnubKeys;
    /**
     * Reads jwtToken, jwt_token or token, and always writes jwtToken.
     */
    @SerializedName(alternate = {"jwt_token", "token"}, value = "jwtToken")
    public String jwtToken;
    public String orderByScore;
    public boolean pending;
    public ArrayList<UserTeams> userTeams;
    public List<DashboardInfo> dashboardInfo;
    public List<Topic> expertSkills;
    @SerializedName(alternate = "followers_count", value = "followersCount")
    public int followersCount;
    @SerializedName("onboarding_options")
    public OnBoardingOptions onBoardingOptions;
    public UserProfile profile;
    public Organization organization;
    public boolean isFactorEnrolled;
    public boolean showGtcConfirmationModal;
    public boolean assigned;
    @SerializedName(alternate = "onBoardingCompleted", value = "onboardingCompleted")
    public boolean onBoardingCompleted;
    /**
     * Reads passwordResetRequired or password_required into one flag.
     */
    @SerializedName(alternate = "password_required", value = "passwordResetRequired")
    public boolean passwordResetRequired;
    public ArrayList<String> roles;
    public String handle;
    public boolean orgAnnualSubscriptionPaid;
}
