/*
 * Serializable, mutable model of a user as the app holds it: identity and profile text, images,
 * follower counts, organization details, session tokens and keys, and assignment counts. It also
 * carries role and permission flags, onboarding state and nested team and profile data. All fields
 * are public with no accessors, so any caller can change them. Only type and nullString get
 * initial values.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {
    public int id;
    public String firstName;
    public String lastName;
    public String handle;
    public String role;
    public String email;
    public String bio;
    public String picture;
    public ImageUrls avatarimages;
    public Coverimages coverimages;
    public int followersCount;
    public int followingCount;
    public String name;
    /**
     * Defaults to an empty string, so a newly built User can have its type compared without a null
     * check.
     */
    public String type = "";
    public boolean passwordResetRequired;
    /**
     * This token is a plain non-transient field, so it is part of every Java-serialized copy of
     * the object.
     */
    public String jwtToken;
    public boolean passwordChangeable;
    public List<RelatedOrganization> relatedOrgs;
    public String organizationName;
    public String organizationImageUrl;
    public String organizationHostName;
    public int organizationId;
    public String tempPicture;
    public boolean mute;
    public String count;
    public String photo;
    public boolean onBoardingCompleted;
    public String jobTitle;
    public String onboardingCompletedDate;
    public String organizationHomePage;
    public PubNubKeys pubnubKeys;
    public boolean following;
    public String fileStackApiKey;
    public String filestackApp;
    public String filestackAppV2;
    /**
     * These assignment counters are independent ints; nothing here keeps totalAssignmentCount in
     * step with the others.
     */
    public int completetionAssignmentCount;
    public int inProgressAssignmentCount;
    public int notStartedAssignmentCount;
    public int pointsScoredAssignmentCount;
    public int totalAssignmentCount;
    public boolean pending;
    public boolean assigned;
    public int orderByScore;
    public int uid;
    public boolean isAdmin;
    public boolean isReporters;
    public boolean isHost;
    public boolean isSuspended;
    public String consumerRedirectUrl;
    public AuthInfo authInfo;
    public JobRole jobRole;
    public String label;
    public List<String> permissions;
    public boolean isInvited;
    public OnBoardingInitialData onBoardingInitialData;
    public OnBoardingOptions onBoardingOptions;
    public boolean isSelected;
    public ArrayList<String> roles;
    public boolean isFactorEnrolled;
    public boolean isUserMFAAuthenticated;
    public boolean isAssign;
    public ArrayList<PendingTeamInvitations> pendingTeamInvitations;
    public List<Topic> expertSkills;
    public UserProfile profile;
    /**
     * Self-referential: a User can carry a list of further User objects.
     */
    public List<User> searchUserList;
    public boolean showGtcConfirmationModal;
    public ArrayList<UserTeams> userTeams;
    public int defaultTeamId;
    /**
     * Holds the four-character text "null", not a null reference.
     */
    public String nullString = "null";
    public boolean userInfoAvailable;
    public UserAggregation aggregations;
    public List<DashboardInfo> dashboardInfo;
    public String xrpToken;
    public boolean orgAnnualSubscriptionPaid;
    public int current;
    public int total;
}
