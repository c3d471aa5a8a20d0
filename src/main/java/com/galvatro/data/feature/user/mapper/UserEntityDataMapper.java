/*
 * Maps the network-side com.galvatro.model records for users, badges, subscriptions, skills,
 * leaderboards and learning stats into domain objects, and makes field-by-field copies of several
 * domain objects. Every member is static and keeps no state, so callers can use the methods
 * without an instance and in any order. Mappers for nested records call the single-item mappers.
 * toUser fills in profile, job role, onboarding options, topics, teams, invitations, dashboard
 * entries, PubNub keys and related organizations, while subscription data descends from
 * SubscriptionData through inner data and group bundles down to bundle highlights. List mappers
 * differ on empty input and on null results, and each one's rule is noted where it is defined.
 */
package com.galvatro.data.feature.user.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.mapper.ImageUrlEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.AverageLearningHours;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardSubscription;
import com.galvatro.domain.model.CardSubscriptionInnerData;
import com.galvatro.domain.model.ClcsDataModel;
import com.galvatro.domain.model.CoBranding;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.Coverimages;
import com.galvatro.domain.model.CredlyBadgeList;
import com.galvatro.domain.model.CredlyBadgeMetaData;
import com.galvatro.domain.model.DashboardInfo;
import com.galvatro.domain.model.DiscoverItemsCount;
import com.galvatro.domain.model.JobRole;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.LearningGoalProgress;
import com.galvatro.domain.model.LearningHours;
import com.galvatro.domain.model.ManagerModel;
import com.galvatro.domain.model.MySkillAssessment;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.PubNubKeys;
import com.galvatro.domain.model.SkillAssessment;
import com.galvatro.domain.model.SkillAssessmentData;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.SubscriptionData;
import com.galvatro.domain.model.SubscriptionGroupBundle;
import com.galvatro.domain.model.SubscriptionInnerData;
import com.galvatro.domain.model.SubscriptionUserHistoryList;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserAverageLearning;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.model.UserEngagementStatistics;
import com.galvatro.domain.model.UserNavigationInfo;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.model.UserSubscriptionItem;
import com.galvatro.domain.model.XRPToken;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.AvailableSubscriptions;
import com.galvatro.model.CredlyBadge;
import com.galvatro.model.GTCConfirmationModel;
import com.galvatro.model.Insight;
import com.galvatro.model.Manager;
import com.galvatro.model.PendingTeamInvitations;
import com.galvatro.model.RelatedOrganization;
import com.galvatro.model.SubscriptionBundleHighlight;
import com.galvatro.model.SubscriptionUserData;
import com.galvatro.model.SubscriptionUserHistory;
import com.galvatro.model.UserSBScore;
import com.galvatro.model.UserSubscription;
import com.galvatro.model.UserTeams;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Converts com.galvatro.model types into com.galvatro.domain.model types of the same names, and copies
 * some domain objects. Unless noted otherwise, a null input gives a null output.
 */
@Singleton
public class UserEntityDataMapper extends OrganizationEntityDataMapper {

    @Inject
    public UserEntityDataMapper() {
    }

    public static ClcsDataModel toDomainClcsDataModel(com.galvatro.model.ClcsDataModel input) {
        ClcsDataModel output = null;
        if (input != null) {
            output = new ClcsDataModel();
            output.setClcs(toDomainClcsModels(input.clcs));
        }
        return output;
    }

    /**
     * Creates a new profile whose topic lists are rebuilt element by element through copyTopics.
     * The scalar fields id, language, timeZone and jobTitle are assigned directly. An empty topic
     * list in the source comes back as null rather than as an empty list.
     */
    public static UserProfile copyUserProfile(UserProfile input) {
        UserProfile output = null;
        if (input != null) {
            output = new UserProfile();
            output.id = input.id;
            output.learningTopics = copyTopics(input.learningTopics);
            output.expertTopics = copyTopics(input.expertTopics);
            output.language = input.language;
            output.timeZone = input.timeZone;
            output.jobTitle = input.jobTitle;
        }
        return output;
    }

    public static List<com.galvatro.domain.model.ClcsModel> toDomainClcsModels(List<com.galvatro.model.ClcsModel> input) {
        List<com.galvatro.domain.model.ClcsModel> output = null;
        if (input != null && input.size() > 0) {
            output = new ArrayList<>();
            for (com.galvatro.model.ClcsModel one : input) {
                com.galvatro.domain.model.ClcsModel entry = toDomainClcsModel(one);
                if (entry != null) {
                    output.add(entry);
                }
            }

        }
        return output;
    }

    public static UserProfile toDomainUserProfile(com.galvatro.model.UserProfile input) {
        UserProfile output = null;
        if (input != null) {
            output = new UserProfile();
            output.id = input.id;
            output.learningTopics = toDomainTopics(input.learningTopics);
            output.expertTopics = toDomainTopics(input.expertTopics);
            output.language = input.language;
            output.timeZone = input.timeZone;
            output.jobTitle = input.jobTitle;
        }
        return output;
    }

    /**
     * Returns null when the badge list is null, even if metadata is present. A non-null but empty
     * list gives a CredlyBadgeList with an empty credlyBadges list and mapped metadata.
     */
    public static CredlyBadgeList toDomainCredlyBadgeList(com.galvatro.model.CredlyBadgeList input) {
        CredlyBadgeList output = null;
        if (input != null && input.credlyBadges != null) {
            output = new CredlyBadgeList();
            ArrayList<UserBadges> userBadgeList = new ArrayList<>();
            // Null badges are skipped because toUserBadges returns null for them. The output list
            // keeps the input order for the rest.
            for (CredlyBadge badges : input.credlyBadges) {
                UserBadges userBadges = toUserBadges(badges);
                if (userBadges != null) {
                    userBadgeList.add(userBadges);
                }
            }
            output.credlyBadges = userBadgeList;
            output.credlyBadgeMetaData = toDomainCredlyBadgeMetaData(input.credlyBadgeMetaData);
        }
        return output;
    }



    /**
     * Unlike most list mappers here, this one never returns null. A null input gives an empty
     * list. Each element must be non-null, since its fields are read without a check.
     */
    public static List<com.galvatro.domain.model.UserSBScore> toDomainUserSBScores(List<UserSBScore> input) {
        List<com.galvatro.domain.model.UserSBScore> output = new ArrayList<>();
        if (input != null) {
            for (UserSBScore one : input) {
                com.galvatro.domain.model.UserSBScore entry = new com.galvatro.domain.model.UserSBScore();
                entry.id = one.id;
                entry.name = one.name;
                entry.score = one.score;
                output.add(entry);
            }
        }
        return output;
    }


    /**
     * Copies the pagination counters count, per, totalCount, currentPage and totalPages unchanged.
     * No value is recomputed or checked against the others.
     */
    public static CredlyBadgeMetaData toDomainCredlyBadgeMetaData(com.galvatro.model.CredlyBadgeMetaData input) {
        CredlyBadgeMetaData output = null;
        if (input != null) {
            output = new CredlyBadgeMetaData();
            output.count = input.count;
            output.per = input.per;
            output.totalCount = input.totalCount;
            output.currentPage = input.currentPage;
            output.totalPages = input.totalPages;
        }
        return output;
    }

    /**
     * Copies every subscription field one to one, including the cancel, renew, change and
     * edit-payment URLs. Both sides use the same field names.
     */
    public static UserSubscriptionItem toUserSubscriptionItem(UserSubscription input) {
        UserSubscriptionItem output = null;
        if (input != null) {
            output = new UserSubscriptionItem();
            output.error = input.error;
            output.amount = input.amount;
            output.status = input.status;
            output.currency = input.currency;
            output.duration = input.duration;
            output.startDate = input.startDate;
            output.expiryDate = input.expiryDate;
            output.channelUrl = input.channelUrl;
            output.paymentMode = input.paymentMode;
            output.paymentMethod = input.paymentMethod;
            output.editPaymentUrl = input.editPaymentUrl;
            output.nextBillingDate = input.nextBillingDate;
            output.subscriptionSku = input.subscriptionSku;
            output.subscriptionLogo = input.subscriptionLogo;
            output.subscriptionName = input.subscriptionName;
            output.cancelSubscriptionUrl = input.cancelSubscriptionUrl;
            output.renewSubscriptionUrl = input.renewSubscriptionUrl;
            output.changeSubscriptionUrl = input.changeSubscriptionUrl;
        }
        return output;
    }

    /**
     * Builds a badge from a Credly record with only four fields set. All other UserBadges fields
     * stay at their defaults.
     */
    public static UserBadges toUserBadges(CredlyBadge input) {
        UserBadges output = null;
        if (input != null) {
            output = new UserBadges();
            output.badgeTemplateId = input.badgeTemplateId;
            output.imageUrl = input.imageUrl;
            // The source field name is carried into the domain title field.
            output.title = input.name;
            output.source = input.source;
        }
        return output;
    }

    /**
     * The subscriptions field is null when the history list is null or empty, because
     * toUserSubscriptionItems returns null in both cases.
     */
    public static SubscriptionUserHistoryList toSubscriptionUserHistoryList(SubscriptionUserHistory input) {
        SubscriptionUserHistoryList output = null;
        if (input != null) {
            output = new SubscriptionUserHistoryList();
            output.subscriptions = toUserSubscriptionItems(input.subscriptions);
        }
        return output;
    }

    /**
     * Copies the dashboard entry's name and visibility flag.
     */
    private static DashboardInfo toDashboardInfo(com.galvatro.model.DashboardInfo input) {
        DashboardInfo output = null;
        if (input != null) {
            output = new DashboardInfo();
            output.name = input.name;
            output.visible = input.visible;
        }
        return output;
    }

    /**
     * Returns null for a null or empty list. Each team element must be non-null, since its teamId
     * and name are read without a check.
     */
    private static ArrayList<com.galvatro.domain.model.UserTeams> toUserTeams(List<UserTeams> input) {
        ArrayList<com.galvatro.domain.model.UserTeams> output = null;
        if (input != null && input.size() > 0) {
            output = new ArrayList<>();

            for (UserTeams one : input) {
                com.galvatro.domain.model.UserTeams out = new com.galvatro.domain.model.UserTeams();
                out.teamId = one.teamId;
                out.name = one.name;
                output.add(out);
            }
        }
        return output;
    }

    /**
     * Returns an empty list, not null, for an empty input.
     */
    private static List<DashboardInfo> toDashboardInfoList(List<com.galvatro.model.DashboardInfo> input) {
        List<DashboardInfo> output = null;
        if (input != null) {
            output = new ArrayList<>();
            for (com.galvatro.model.DashboardInfo one : input) {
                DashboardInfo info = toDashboardInfo(one);
                // A null element maps to null and is kept in the result, so the output always has
                // the same size as the input.
                output.add(info);
            }

        }
        return output;
    }

    /**
     * Wraps the single token string into the domain type.
     */
    public static XRPToken toXrpToken(com.galvatro.model.XRPToken input) {

        XRPToken xrpToken = null;
        if (input != null) {
            xrpToken = new XRPToken();
            xrpToken.xrpToken = input.xrpToken;
        }

        return xrpToken;
    }

    /**
     * Translates the snake_case count fields of the network model into the camelCase fields of the
     * domain type.
     */
    public static DiscoverItemsCount toDiscoverItemsCount(com.galvatro.model.DiscoverItemsCount input) {
        DiscoverItemsCount output = null;
        if (input != null) {
            output = new DiscoverItemsCount();
            output.totalUsersCount = input.total_users_count;
            output.pathwaysCount = input.pathways_count;
            output.videoStreamsCount = input.video_streams_count;
            output.coursesCount = input.courses_count;
            output.channelsCount = input.channels_count;
            output.suggestedUsersCount = input.suggested_users_count;
            output.totalSuggestedUsersCount = input.total_suggested_users_count;
        }
        return output;
    }

    /**
     * Returns null for a null or empty list. Each topic is copied through
     * OnBoardingEntityDataMapper.copyTopic, and any null result from that call is left out.
     */
    public static List<Topic> copyTopics(List<Topic> input) {
        List<Topic> output = null;
        if (input != null && input.size() > 0) {
            output = new ArrayList<>();
            for (Topic topic : input) {
                Topic clone = OnBoardingEntityDataMapper.copyTopic(topic);
                if (clone != null) {
                    output.add(clone);
                }

            }
        }
        return output;
    }

    /**
     * Same shape as copyTopics, but it converts network topics with modelTopicToTopic. An empty
     * input gives null.
     */
    public static List<Topic> toDomainTopics(List<com.galvatro.model.Topic> input) {
        List<Topic> output = null;
        if (input != null && input.size() > 0) {
            output = new ArrayList<>();
            for (com.galvatro.model.Topic topic : input) {
                Topic clone = OnBoardingEntityDataMapper.modelTopicToTopic(topic);
                if (clone != null) {
                    output.add(clone);
                }

            }
        }
        return output;
    }


    /**
     * Turns a user-type card back into a User. The card id must be a decimal integer string, since
     * Integer.parseInt throws NumberFormatException on anything else.
     */
    public static User cardToUser(Card input) {
        User user = null;
        if (input != null) {
            user = new User();

            user.id = Integer.parseInt(input.id);
            user.firstName = input.firstName;
            user.lastName = input.lastName;
            // A null or blank name is rebuilt from the two name parts. For example, name "  " with
            // firstName "First" and lastName "Last" gives "First Last".
            user.name = input.name != null && !input.name.trim().isEmpty() ? input.name : input.firstName + " " + input.lastName;
            user.bio = input.bio;
            user.email = input.email;
            user.picture = input.picture;
            user.coverimages = input.coverimages;
            user.handle = input.handle;
            user.following = input.following;
            user.isSuspended = input.isSuspended;
            user.followersCount = input.followersCount;
            user.followingCount = input.followingCount;
            user.avatarimages = input.avatarimages;
            user.expertSkills = input.expertSkills;
            user.jobTitle = input.jobTitle;
        }
        return user;
    }

    /**
     * The inverse of cardToUser. It wraps the user in a Card so it can appear in card-based lists.
     */
    public static Card userToCard(User input) {
        Card card = null;
        if (input != null) {
            card = new Card();
            // The card's author is the same User object as the input, not a copy, so changes to
            // one are seen through the other.
            card.author = input;
            // Both type and cardType are set to the literal "User".
            card.type = "User";
            card.cardType = "User";
            // The integer id becomes its decimal string, so cardToUser can parse it back. For
            // example, 42 becomes "42".
            card.id = String.valueOf(input.id);
            card.firstName = input.firstName;
            card.lastName = input.lastName;
            // Uses the same blank-name fallback as cardToUser and toUser.
            card.name = input.name != null && !input.name.trim().isEmpty() ? input.name : input.firstName + " " + input.lastName;
            card.email = input.email;
            card.picture = input.picture;
            card.coverimages = input.coverimages;
            card.handle = input.handle;
            card.following = input.following;
            card.isSuspended = input.isSuspended;
            card.followersCount = input.followersCount;
            card.followingCount = input.followingCount;
            card.avatarimages = input.avatarimages;
            card.expertSkills = input.expertSkills;
            card.jobTitle = input.jobTitle;
            card.bio = input.bio;
        }
        return card;
    }


    /**
     * Always returns a new model carrying only the given accepted flag.
     */
    public static GTCConfirmationModel createGtcConfirmation(boolean accepted) {
        GTCConfirmationModel model = new GTCConfirmationModel();
        model.accepted = accepted;
        return model;
    }


    /**
     * Returns null when the insight is null or its users list is null or empty.
     */
    public static ManagerModel toManagerModelFromInsight(Insight input) {
        ManagerModel output = null;
        if (input != null && input.users != null && !input.users.isEmpty()) {
            // Only the first entry is mapped. With three entries, the ones at index 1 and 2 are
            // ignored.
            output = toManagerModel(input.users.get(0));
        }
        return output;
    }

    /**
     * Copies the two job role fields into a new object.
     */
    public static JobRole copyJobRole(JobRole input) {
        JobRole output = null;
        if (input != null) {
            output = new JobRole();
            output.roleId = input.roleId;
            output.jobRole = input.jobRole;
        }
        return output;
    }

    /**
     * The network label field is carried into the domain jobRole field, while roleId is copied as
     * is.
     */
    public static JobRole toJobRole(com.galvatro.model.JobRole input) {
        JobRole output = null;
        if (input != null) {
            output = new JobRole();
            output.roleId = input.roleId;
            output.jobRole = input.label;
        }
        return output;
    }

    /**
     * Never returns null. A null input gives a board with an empty users list and a null
     * currentUser.
     */
    public static LeaderBoard toLeaderBoard(com.galvatro.model.LeaderBoard input) {
        LeaderBoard output = new LeaderBoard();
        List<LeaderBoardItem> users = new ArrayList<>();
        if (input != null && input.users != null) {
            // Null items are skipped, so the users list can be shorter than the input.
            for (com.galvatro.model.LeaderBoardItem one : input.users) {
                LeaderBoardItem entry = toLeaderBoardItem(one);
                if (entry != null) {
                    users.add(entry);
                }
            }
        }
        output.users = users;
        // currentUser stays unset unless the input has one.
        if (input != null && input.currentUser != null) {
            output.currentUser = toLeaderBoardItem(input.currentUser);
        }
        return output;
    }

    /**
     * Copies the score counters and converts the embedded user with toUser.
     */
    private static LeaderBoardItem toLeaderBoardItem(com.galvatro.model.LeaderBoardItem input) {
        LeaderBoardItem output = null;
        if (input != null) {
            output = new LeaderBoardItem();
            output.smartbitesScore = input.smartbitesScore;
            output.smartbitesConsumed = input.smartbitesConsumed;
            output.smartbitesCreated = input.smartbitesCreated;
            output.timeSpent = input.timeSpent;
            output.smartbitesCommentsCount = input.smartbitesCommentsCount;
            output.smartbitesLiked = input.smartbitesLiked;
            output.user = toUser(input.user);
        }
        return output;
    }

    /**
     * Copies the target and time values unchanged.
     */
    public static LearningGoalProgress toLearningGoalProgress(com.galvatro.model.LearningGoalProgress input) {
        LearningGoalProgress output = null;
        if (input != null) {
            output = new LearningGoalProgress();
            output.target = input.target;
            output.time = input.time;
        }
        return output;
    }

    /**
     * Passes the single hours value to the domain constructor.
     */
    public static LearningHours toLearningHours(com.galvatro.model.LearningHours input) {
        return input != null ? new LearningHours(input.learningHours) : null;
    }

    /**
     * The manager and each reporter go through toUser.
     */
    public static ManagerModel toManagerModel(Manager manager) {
        ManagerModel output = null;
        if (manager != null) {
            output = new ManagerModel();
            output.setManager(toUser(manager.manager));
            // toReporters keeps null entries, so the reporters list has the same size as the
            // input.
            output.setReporters(toReporters(manager.reporters));
        }
        return output;
    }

    /**
     * The list is null when the input list is null or empty.
     */
    public static MySkillAssessment toMySkillAssessment(com.galvatro.model.MySkillAssessment input) {
        MySkillAssessment output = null;
        if (input != null) {
            output = new MySkillAssessment();
            output.skillAssessmentDataList = toSkillAssessmentDataList(input.skillAssessmentDataList);
        }
        return output;
    }

    /**
     * Copies the four assessment fields unchanged.
     */
    public static SkillAssessment toSkillAssessment(com.galvatro.model.SkillAssessment input) {
        SkillAssessment output = null;
        if (input != null) {
            output = new SkillAssessment();
            output.assessed = input.assessed;
            output.avgRating = input.avgRating;
            output.pending = input.pending;
            output.assessedBy = input.assessedBy;
        }
        return output;
    }

    /**
     * Copies the skill identifiers, levels and names, and converts the nested assessment
     * separately.
     */
    public static SkillAssessmentData toSkillAssessmentData(com.galvatro.model.SkillAssessmentData input) {
        SkillAssessmentData output = null;

        if (input != null) {
            output = new SkillAssessmentData();
            output.id = input.id;
            output.currentSkillLevel = input.currentSkillLevel;
            output.jobFamilyRoleSkillId = input.jobFamilyRoleSkillId;
            output.learningPlanActivated = input.learningPlanActivated;
            output.requiredSkillLevel = input.requiredSkillLevel;
            output.skillCategoryId = input.skillCategoryId;
            output.skillCategoryName = input.skillCategoryName;
            output.skillId = input.skillId;
            output.skillName = input.skillName;
            output.skillAssessment = toSkillAssessment(input.skillAssessment);
        }
        return output;
    }

    /**
     * Creates a shallow copy: the new object shares the same user reference as the input.
     */
    public static OnBoardingInitialData copyOnBoardingInitialData(OnBoardingInitialData input) {
        OnBoardingInitialData output = null;
        if (input != null) {
            output = new OnBoardingInitialData();
            output.jwtToken = input.jwtToken;
            output.onBoardingCompleted = input.onBoardingCompleted;
            output.step = input.step;
            output.user = input.user;
        }
        return output;
    }

    /**
     * Copies the seven onboarding step flags from a domain object into a new one.
     */
    public static OnBoardingOptions copyOnBoardingOptions(OnBoardingOptions input) {
        OnBoardingOptions output = null;
        if (input != null) {
            output = new OnBoardingOptions();
            output.profileSetup = input.profileSetup;
            output.addExpertise = input.addExpertise;
            output.addInterests = input.addInterests;
            output.addAddress = input.addAddress;
            output.addAdditionalDetails = input.addAdditionalDetails;
            output.addOccupation = input.addOccupation;
            output.contactDetails = input.contactDetails;
        }
        return output;
    }

    /**
     * Same seven flags as copyOnBoardingOptions, but read from the network model.
     */
    public static OnBoardingOptions toOnBoardingOptions(com.galvatro.model.OnBoardingOptions input) {
        OnBoardingOptions output = null;
        if (input != null) {
            output = new OnBoardingOptions();
            output.profileSetup = input.profileSetup;
            output.addExpertise = input.addExpertise;
            output.addInterests = input.addInterests;
            output.addAddress = input.addAddress;
            output.addAdditionalDetails = input.addAdditionalDetails;
            output.addOccupation = input.addOccupation;
            output.contactDetails = input.contactDetails;
        }
        return output;
    }

    /**
     * Returns null for a null or empty list. Each invitation element must be non-null.
     */
    private static ArrayList<com.galvatro.domain.model.PendingTeamInvitations> toPendingTeamInvitations(List<PendingTeamInvitations> input) {
        ArrayList<com.galvatro.domain.model.PendingTeamInvitations> output = null;
        if (input != null && input.size() > 0) {
            output = new ArrayList<>();
            for (PendingTeamInvitations one : input) {
                com.galvatro.domain.model.PendingTeamInvitations out = new com.galvatro.domain.model.PendingTeamInvitations();
                out.invitableId = one.invitableId;
                out.invitableType = one.invitableType;
                output.add(out);
            }
        }
        return output;
    }

    /**
     * The users list is null only when input.users is null. Null users are dropped.
     */
    public static People toPeople(com.galvatro.model.People input) {
        People output = null;
        if (input != null) {
            output = new People();
            output.offset = input.offset;
            output.users = toUsers(input.users);
            output.total = input.total;
        }
        return output;
    }

    /**
     * Requires input.users to be non-null whenever input is non-null, since it is iterated without
     * a check. Null users are dropped from the result.
     */
    public static List<User> toUserList(com.galvatro.model.People input) {
        List<User> output = null;
        if (input != null) {
            output = new ArrayList<>();
            for (com.galvatro.model.User one : input.users) {
                User user = toUser(one);
                if (user != null) {
                    output.add(user);
                }
            }
        }
        return output;
    }


    /**
     * Copies the subscribe and publish keys. The result is null when the user has no keys.
     */
    private static PubNubKeys toPubNubKeys(com.galvatro.model.PubNubKeys input) {
        PubNubKeys output = null;
        if (input != null) {
            output = new PubNubKeys();
            output.subscribe = input.subscribe;
            output.publish = input.publish;
        }
        return output;
    }

    /**
     * Returns an empty list, not null, for an empty input. Each organization element must be
     * non-null.
     */
    private static List<com.galvatro.domain.model.RelatedOrganization> toRelatedOrganizations(List<RelatedOrganization> input) {
        List<com.galvatro.domain.model.RelatedOrganization> output = null;
        if (input != null) {
            output = new ArrayList<>();
            for (RelatedOrganization one : input) {
                com.galvatro.domain.model.RelatedOrganization out = new com.galvatro.domain.model.RelatedOrganization();
                out.id = one.id;
                out.name = one.name;
                out.hostUrl = one.hostUrl;
                out.suspended = one.suspended;
                output.add(out);
            }
        }
        return output;
    }

    /**
     * Creates a new list with a new object for each entry, so changes to the copy do not reach the
     * source organizations.
     */
    private static List<com.galvatro.domain.model.RelatedOrganization> copyRelatedOrganizations(List<com.galvatro.domain.model.RelatedOrganization> input) {
        List<com.galvatro.domain.model.RelatedOrganization> output = null;
        if (input != null) {
            output = new ArrayList<>();
            for (com.galvatro.domain.model.RelatedOrganization one : input) {
                com.galvatro.domain.model.RelatedOrganization out = new com.galvatro.domain.model.RelatedOrganization();
                out.id = one.id;
                out.name = one.name;
                out.hostUrl = one.hostUrl;
                out.suspended = one.suspended;
                output.add(out);
            }
        }
        return output;
    }

    /**
     * Null users are kept as null entries, unlike toUsers.
     */
    private static List<User> toReporters(List<com.galvatro.model.User> input) {
        List<User> output = null;
        if (input != null) {
            output = new ArrayList<>();
            for (com.galvatro.model.User one : input) {
                User out = toUser(one);
                output.add(out);
            }
        }
        return output;
    }

    /**
     * Returns null for a null or empty list and drops null results.
     */
    public static List<SkillAssessmentData> toSkillAssessmentDataList(List<com.galvatro.model.SkillAssessmentData> input) {
        List<SkillAssessmentData> output = null;
        if (input != null && input.size() > 0) {
            output = new ArrayList<>();
            for (com.galvatro.model.SkillAssessmentData one : input) {
                SkillAssessmentData skillAssessment = toSkillAssessmentData(one);
                if (skillAssessment != null) {
                    output.add(skillAssessment);
                }

            }
        }
        return output;
    }

    public static SmartBiteScore toSmartBiteScore(com.galvatro.model.SmartBiteScore input) {
        SmartBiteScore output = null;
        if (input != null) {
            output = new SmartBiteScore();
            output.smartbitesScore = input.smartbitesScore;
            output.smartbitesConsumed = input.smartbitesConsumed;
            output.smartbitesCreated = input.smartbitesCreated;
            output.timeSpent = input.timeSpent;
            output.followersCount = input.followersCount;
            output.followingsCount = input.followingsCount;
            output.topics = toDomainUserSBScores(input.topics);
            output.taxonomyTopics = toDomainUserSBScores(input.taxonomyTopics);
        }
        return output;
    }

    /**
     * The wrapper is created even when the inner data is null, and in that case it holds null.
     */
    public static SubscriptionData toSubscriptionData(com.galvatro.model.SubscriptionData input) {
        SubscriptionData output = null;
        if (input != null) {
            output = new SubscriptionData();
            output.subscriptionInnerData = toSubscriptionInnerData(input.subscriptionInnerData);
        }
        return output;
    }

    /**
     * Returns null for a null or empty list and drops null highlights.
     */
    public static ArrayList<com.galvatro.domain.model.SubscriptionBundleHighlight> toDomainBundleHighlights(ArrayList<SubscriptionBundleHighlight> input) {
        ArrayList<com.galvatro.domain.model.SubscriptionBundleHighlight> output = null;
        if (input != null && input.size() > 0) {
            output = new ArrayList<>();
            for (SubscriptionBundleHighlight one : input) {
                com.galvatro.domain.model.SubscriptionBundleHighlight entry = toDomainBundleHighlight(one);
                if (entry != null) {
                    output.add(entry);
                }

            }

        }
        return output;
    }

    /**
     * Copies the highlight's id, name and isIncluded flag.
     */
    public static com.galvatro.domain.model.SubscriptionBundleHighlight toDomainBundleHighlight(SubscriptionBundleHighlight input) {
        com.galvatro.domain.model.SubscriptionBundleHighlight output = null;
        if (input != null) {
            output = new com.galvatro.domain.model.SubscriptionBundleHighlight();
            output.id = input.id;
            output.name = input.name;
            output.isIncluded = input.isIncluded;
        }
        return output;
    }

    /**
     * Never returns null. A null input gives an empty Coverimages with all URLs unset, so code
     * that uses the result need not null-check it.
     */
    public static Coverimages toDomainCoverimages(com.galvatro.model.Coverimages input) {
        Coverimages cover = new Coverimages();
        if (input != null) {
            cover.bannerUrl = input.bannerUrl;
            cover.largeUrl = input.largeUrl;
            cover.mediumUrl = input.mediumUrl;
            cover.profileUrl = input.profileUrl;
            cover.smallUrl = input.smallUrl;

        }
        return cover;
    }

    /**
     * Returns null for a null or empty list and drops null subscriptions.
     */
    public static ArrayList<UserSubscriptionItem> toUserSubscriptionItems(ArrayList<UserSubscription> input) {
        ArrayList<UserSubscriptionItem> output = null;
        if (input != null && input.size() > 0) {
            output = new ArrayList<>();
            for (UserSubscription one : input) {
                UserSubscriptionItem data = toUserSubscriptionItem(one);
                if (data != null) {
                    output.add(data);
                }
            }
        }
        return output;
    }

    public static Coverimages copyCoverimages(Coverimages input) {
        Coverimages cover = new Coverimages();
        if (input != null) {
            cover.bannerUrl = input.bannerUrl;
            cover.largeUrl = input.largeUrl;
            cover.mediumUrl = input.mediumUrl;
            cover.profileUrl = input.profileUrl;
            cover.smallUrl = input.smallUrl;

        }
        return cover;
    }

    /**
     * Copies pricing and URL fields. The highlight list is null when the input has no highlights.
     */
    public static SubscriptionGroupBundle toSubscriptionGroupBundle(com.galvatro.model.SubscriptionGroupBundle input) {
        SubscriptionGroupBundle output = null;
        if (input != null) {
            output = new SubscriptionGroupBundle();
            output.bundleSku = input.bundleSku;
            output.bundleName = input.bundleName;
            output.bundleShortDescription = input.bundleShortDescription;
            output.subscriptionBundleHighlight = toDomainBundleHighlights(input.subscriptionBundleHighlight);
            output.amount = input.amount;
            output.currency = input.currency;
            output.duration = input.duration;
            output.checkoutUrl = input.checkoutUrl;
            output.channelUrl = input.channelUrl;
            output.isMostPopular = input.isMostPopular;
            output.isSubscribed = input.isSubscribed;
        }
        return output;
    }

    /**
     * The main user mapper, used for managers, reporters, leaderboard users and people lists.
     * Nested records each go through their own mapper.
     */
    public static User toUser(com.galvatro.model.User input) {
        User output = null;
        if (input != null) {
            output = new User();
            output.id = input.id;
            output.firstName = input.firstName;
            output.lastName = input.lastName;
            output.bio = input.bio;
            output.email = input.email;
            // prefer the medium avatar, fall back to the plain picture
            output.picture = input.avatarimages == null || input.avatarimages.medium == null ? input.picture : input.avatarimages.medium;
            output.photo = input.photo;
            // A null score or the literal "-" maps to 0. Any other value must be an integer
            // string, otherwise Integer.parseInt throws. For example, "17" gives 17.
            output.orderByScore = input.orderByScore != null && !input.orderByScore.equalsIgnoreCase("-") ? Integer.parseInt(input.orderByScore) : 0;
            output.handle = input.handle;
            output.following = input.following;
            output.isSuspended = input.isSuspended;
            output.followersCount = input.followersCount;
            output.followingCount = input.followingCount;
            output.coverimages = toDomainCoverimages(input.coverimages);
            output.roles = EdDataUtility.toLowerCaseList(input.roles);
            // A missing organization leaves organizationId at 0 and the four organization strings
            // at null.
            output.organizationId = input.organization != null ? input.organization.id : 0;
            output.organizationHostName = input.organization != null ? input.organization.hostName : null;
            output.organizationImageUrl = input.organization != null ? input.organization.imageUrl : null;
            output.organizationHomePage = input.organization != null ? input.organization.homePage : null;
            output.organizationName = input.organization != null ? input.organization.name : null;
            output.jwtToken = input.jwtToken;
            output.avatarimages = ImageUrlEntityDataMapper.mapImageUrls(input.avatarimages);
            output.pending = input.pending;
            output.passwordResetRequired = input.passwordResetRequired;
            output.passwordChangeable = input.passwordChangeable;
            output.showGtcConfirmationModal = input.showGtcConfirmationModal;
            output.profile = toDomainUserProfile(input.profile);
            output.jobRole = toJobRole(input.jobRole);
            output.onBoardingOptions = toOnBoardingOptions(input.onBoardingOptions);
            output.permissions = input.permissions;
            // The display name falls back to the first and last name joined by a space when name
            // is null or blank.
            output.name = input.name != null && !input.name.trim().isEmpty() ? input.name : input.firstName + " " + input.lastName;
            output.consumerRedirectUrl = input.consumerRedirectUrl;
            output.orgAnnualSubscriptionPaid = input.orgAnnualSubscriptionPaid;
            output.isAdmin = input.isAdmin;
            output.defaultTeamId = input.defaultTeamId;
            output.expertSkills = toDomainTopics(input.expertSkills);
            output.pendingTeamInvitations = toPendingTeamInvitations(input.pendingTeamInvitations);
            output.userTeams = toUserTeams(input.userTeams);
            output.assigned = input.assigned;
            output.onBoardingCompleted = input.onBoardingCompleted;
            output.jobTitle = input.jobTitle;
            output.dashboardInfo = toDashboardInfoList(input.dashboardInfo);
            // The network field filestackApiKey is carried into the domain field fileStackApiKey,
            // whose name differs in case.
            output.fileStackApiKey = input.filestackApiKey;
            output.filestackApp = input.filestackApp;
            output.filestackAppV2 = input.filestackAppV2;
            output.pubnubKeys = toPubNubKeys(input.pubnubKeys);
            // The assignment is skipped for null, so the output keeps whatever value the new User
            // starts with.
            if (input.onboardingCompletedDate != null) {
                output.onboardingCompletedDate = input.onboardingCompletedDate;
            }
            // The explicit role wins. Without it the job role label is used, and with neither the
            // role is null.
            output.role = input.role != null ? input.role : input.jobRole != null ? input.jobRole.label : null;
            output.relatedOrgs = toRelatedOrganizations(input.relatedOrgs);
            // The flag is true only for a non-empty reporters list. The reporters themselves are
            // not mapped here.
            output.isReporters = input.reporters != null && !input.reporters.isEmpty();
            output.isFactorEnrolled = input.isFactorEnrolled;
        }
        return output;
    }


    /**
     * Returns null for a null or empty list and drops null bundles.
     */
    public static ArrayList<SubscriptionGroupBundle> toSubscriptionGroupBundles(ArrayList<com.galvatro.model.SubscriptionGroupBundle> input) {
        ArrayList<SubscriptionGroupBundle> output = null;
        if (input != null && input.size() > 0) {
            output = new ArrayList<>();
            for (com.galvatro.model.SubscriptionGroupBundle one : input) {
                SubscriptionGroupBundle data = toSubscriptionGroupBundle(one);
                if (data != null) {
                    output.add(data);
                }
            }
        }
        return output;
    }

    /**
     * The input must be non-null, because input.coBranding is read before any check. The output
     * always has a CoBranding object, which stays at its defaults when the input has none.
     */
    public static UserNavigationInfo toUserNavigationInfo(com.galvatro.model.UserNavigationInfo input) {
        UserNavigationInfo output = new UserNavigationInfo();
        CoBranding coBranding = new CoBranding();
        output.coBranding = coBranding;

        if (input.coBranding != null) {
            coBranding.enabled = input.coBranding.enabled;
            coBranding.orgLogo = input.coBranding.orgLogo;
            coBranding.orgSubBrandImage = input.coBranding.orgSubBrandImage;
            coBranding.orgTeamLogo = input.coBranding.orgTeamLogo;
        }
        return output;
    }

    /**
     * Copies the group name and SKU. The bundle list comes from toSubscriptionGroupBundles, so it
     * is null when the input has no bundles.
     */
    public static SubscriptionInnerData toSubscriptionInnerData(com.galvatro.model.SubscriptionInnerData input) {
        SubscriptionInnerData output = null;
        if (input != null) {
            output = new SubscriptionInnerData();
            output.groupName = input.groupName;
            output.groupSku = input.groupSku;
            output.subscriptionGroupBundle = toSubscriptionGroupBundles(input.subscriptionGroupBundles);
        }
        return output;
    }

    /**
     * Returns an empty list for an empty input and drops null users.
     */
    public static List<User> toUsers(List<com.galvatro.model.User> input) {
        List<User> output = null;
        if (input != null) {
            output = new ArrayList<>();
            for (com.galvatro.model.User one : input) {
                User user = toUser(one);
                if (user != null) {
                    output.add(user);
                }
            }
        }
        return output;
    }

    /**
     * A mixed copy. The cover images, profile, job role, onboarding options, onboarding initial
     * data and related organizations are rebuilt as new objects. Every other reference field, such
     * as roles, permissions, userTeams, expertSkills and dashboardInfo, is shared with the input.
     */
    public static User copyUser(User input) {
        User output = null;
        if (input != null) {
            output = new User();
            output.type = input.type;
            output.id = input.id;
            output.email = input.email;
            output.bio = input.bio;
            output.firstName = input.firstName;
            output.lastName = input.lastName;
            output.name = input.name;
            output.picture = input.picture;
            output.photo = input.photo;
            output.handle = input.handle;
            output.followersCount = input.followersCount;
            output.followingCount = input.followingCount;
            output.avatarimages = input.avatarimages;
            // copyCoverimages never returns null, so the copy always has a Coverimages object even
            // when the input had none.
            output.coverimages = copyCoverimages(input.coverimages);
            output.permissions = input.permissions;
            output.roles = input.roles;
            output.pendingTeamInvitations = input.pendingTeamInvitations;
            output.userTeams = input.userTeams;
            output.profile = copyUserProfile(input.profile);
            output.orderByScore = input.orderByScore;
            output.jobRole = copyJobRole(input.jobRole);
            output.following = input.following;
            output.isSuspended = input.isSuspended;
            output.authInfo = input.authInfo;
            output.current = input.current;
            output.uid = input.uid;
            output.isAssign = input.isAssign;
            output.role = input.role;
            output.defaultTeamId = input.defaultTeamId;
            output.jwtToken = input.jwtToken;
            output.onBoardingCompleted = input.onBoardingCompleted;
            output.pending = input.pending;
            output.onBoardingOptions = copyOnBoardingOptions(input.onBoardingOptions);
            output.passwordResetRequired = input.passwordResetRequired;
            output.passwordChangeable = input.passwordChangeable;
            output.consumerRedirectUrl = input.consumerRedirectUrl;
            output.orgAnnualSubscriptionPaid = input.orgAnnualSubscriptionPaid;
            output.isAdmin = input.isAdmin;
            output.organizationId = input.organizationId;
            output.organizationName = input.organizationName;
            output.organizationImageUrl = input.organizationImageUrl;
            output.organizationHostName = input.organizationHostName;
            output.organizationHomePage = input.organizationHomePage;
            output.expertSkills = input.expertSkills;
            output.assigned = input.assigned;
            output.onBoardingInitialData = copyOnBoardingInitialData(input.onBoardingInitialData);
            output.userInfoAvailable = input.userInfoAvailable;
            output.jobTitle = input.jobTitle;
            output.mute = input.mute;
            output.isInvited = input.isInvited;
            output.isHost = input.isHost;
            output.dashboardInfo = input.dashboardInfo;
            output.searchUserList = input.searchUserList;
            output.total = input.total;
            output.aggregations = input.aggregations;
            output.fileStackApiKey = input.fileStackApiKey;
            output.filestackApp = input.filestackApp;
            output.filestackAppV2 = input.filestackAppV2;
            output.pubnubKeys = input.pubnubKeys;
            // The date is assigned only when it is non-null, the same guard as in toUser.
            if (input.onboardingCompletedDate != null) {
                output.onboardingCompletedDate = input.onboardingCompletedDate;
            }
            output.count = input.count;
            output.label = input.label;
            output.isSelected = input.isSelected;
            output.totalAssignmentCount = input.totalAssignmentCount;
            output.notStartedAssignmentCount = input.notStartedAssignmentCount;
            output.inProgressAssignmentCount = input.inProgressAssignmentCount;
            output.completetionAssignmentCount = input.completetionAssignmentCount;
            output.pointsScoredAssignmentCount = input.pointsScoredAssignmentCount;
            // Gives the copy its own list of organizations, so changes made through the copy do
            // not alter the source user's entries.
            output.relatedOrgs = copyRelatedOrganizations(input.relatedOrgs);
            output.isReporters = input.isReporters;
            output.isFactorEnrolled = input.isFactorEnrolled;
            output.isUserMFAAuthenticated = input.isUserMFAAuthenticated;
        }
        return output;
    }

    /**
     * Copies the token and accessToken strings.
     */
    public static AccessToken toAccessToken(com.galvatro.model.AccessToken input) {
        AccessToken output = null;
        if (input != null) {
            output = new AccessToken();
            output.token = input.token;
            output.accessToken = input.accessToken;
        }
        return output;
    }


    /**
     * Copies the points and converts the averages through toAverageLearningHours.
     */
    public static UserAverageLearning toUserAverageLearning(com.galvatro.model.UserAverageLearning input) {
        UserAverageLearning userAverageLearning = null;
        if (input != null) {
            userAverageLearning = new UserAverageLearning();
            userAverageLearning.setPoints(input.points);
            userAverageLearning.setAverageLearningHoursList(toAverageLearningHours(input.averageLearningHoursList));
        }

        return userAverageLearning;
    }

    /**
     * The card and pathways are mapped by CardEntityDataMapper.
     */
    public static AddToPathwayInnerModel toAddToPathwayInnerModel(AddToPathwayModel input) {
        AddToPathwayInnerModel output = null;
        if (input != null) {
            output = new AddToPathwayInnerModel();
            output.card = CardEntityDataMapper.mapCard(input.card);
            // pathwayList stays unset when the response has no successes block.
            if (input.successes != null) {
                output.pathwayList = CardEntityDataMapper.mapCards(input.successes.pathways);
            }
        }
        return output;
    }

    /**
     * Copies the data and average values through the domain setters.
     */
    public static AverageLearningHours toAverageLearningHours(com.galvatro.model.AverageLearningHours input) {
        AverageLearningHours output = null;
        if (input != null) {
            output = new AverageLearningHours();
            output.setData(input.data);
            output.setAverage(input.average);

        }
        return output;
    }

    /**
     * Returns null for a null or empty list and drops null entries.
     */
    public static ArrayList<com.galvatro.domain.model.AvailableSubscriptions> toDomainAvailableSubscriptionsList(ArrayList<AvailableSubscriptions> input) {
        ArrayList<com.galvatro.domain.model.AvailableSubscriptions> output = null;
        if (input != null && input.size() > 0) {
            output = new ArrayList<>();
            for (AvailableSubscriptions subscriptions : input) {
                com.galvatro.domain.model.AvailableSubscriptions liveSubscription = toDomainAvailableSubscriptions(subscriptions);
                if (liveSubscription != null) {
                    output.add(liveSubscription);
                }
            }

        }
        return output;
    }

    /**
     * Returns null when userBadges is null, even if totalCount is set. Null badge entries are
     * skipped.
     */
    public static Badge toBadge(com.galvatro.model.Badge input) {
        Badge output = null;
        if (input != null && input.userBadges != null) {
            output = new Badge();
            ArrayList<UserBadges> userBadgeList = new ArrayList<>();
            for (com.galvatro.model.UserBadges badges : input.userBadges) {
                UserBadges userBadges = toUserBadgesItem(badges);
                if (userBadges != null) {
                    userBadgeList.add(userBadges);
                }
            }
            // totalCount is copied from the input, not counted from the mapped list, so the two
            // can differ.
            output.totalCount = input.totalCount;
            output.userBadgesList = userBadgeList;
        }
        return output;
    }

    /**
     * Copies pricing, SKU, URLs and includedIn unchanged.
     */
    public static com.galvatro.domain.model.AvailableSubscriptions toDomainAvailableSubscriptions(AvailableSubscriptions input) {
        com.galvatro.domain.model.AvailableSubscriptions output = null;
        if (input != null) {
            output = new com.galvatro.domain.model.AvailableSubscriptions();
            output.amount = input.amount;
            output.currency = input.currency;
            output.duration = input.duration;
            output.bundleSku = input.bundleSku;
            output.bundleName = input.bundleName;
            output.channelUrl = input.channelUrl;
            output.includedIn = input.includedIn;
            output.checkoutUrl = input.checkoutUrl;
        }
        return output;
    }

    /**
     * Maps the full badge record. The card summary and credits are mapped separately, and the
     * credits go through toContinuousLearningCredits.
     */
    public static UserBadges toUserBadgesItem(com.galvatro.model.UserBadges input) {
        UserBadges output = null;
        if (input != null) {
            output = new UserBadges();
            output.id = input.id;
            output.imageUrl = input.imageUrl;
            output.title = input.title;
            output.type = input.type;
            output.createdAt = input.createdAt;
            output.allQuizzesAnswered = input.allQuizzesAnswered;
            output.card = CardEntityDataMapper.mapCardSummary(input.card);
            output.clc = toContinuousLearningCredits(input.clc);
            output.identifier = input.identifier;
            output.badgeId = input.badgeId;
            output.badgeTemplateId = input.badgeTemplateId;
            output.source = input.source;
        }
        return output;
    }

    /**
     * The subscriptions field here is a single subscription, mapped with toUserSubscriptionItem.
     */
    public static UserSubscriptionItem toUserSubscriptionItemFromData(SubscriptionUserData input) {
        return (input != null) ? toUserSubscriptionItem(input.subscriptions) : null;
    }

    /**
     * Maps in the reverse direction, from domain to network model, and sets only four fields.
     */
    public static com.galvatro.model.UserBadges toModelUserBadges(UserBadges input) {
        com.galvatro.model.UserBadges output = null;
        if (input != null) {
            output = new com.galvatro.model.UserBadges();
            output.type = input.type;
            // The domain imageUrl is carried into the model's badgeImageUrl field.
            output.badgeImageUrl = input.imageUrl;
            output.badgeTemplateId = input.badgeTemplateId;
            output.source = input.source;
        }
        return output;
    }

    /**
     * The wrapper is created even when the inner data is null.
     */
    public static CardSubscription toCardSubscription(com.galvatro.model.CardSubscription input) {
        CardSubscription output = null;
        if (input != null) {
            output = new CardSubscription();
            output.cardSubscriptionInnerData = toCardSubscriptionInnerData(input.cardSubscriptionInnerData);
        }
        return output;
    }

    /**
     * Copies the credit period, status, name, scores and target steps.
     */
    public static ContinuousLearningCredits toContinuousLearningCredits(com.galvatro.model.ContinuousLearningCredits input) {
        ContinuousLearningCredits output = null;
        if (input != null) {
            output = new ContinuousLearningCredits();
            // The network clcId becomes the domain id.
            output.id = input.clcId;
            output.fromDate = input.fromDate;
            output.status = input.status;
            output.name = input.name;
            output.score = input.score;
            output.targetScore = input.targetScore;
            output.toDate = input.toDate;
            output.targetSteps = input.targetSteps;
        }
        return output;
    }


    /**
     * Copies the two flags. The subscription list is null when the input has none.
     */
    public static CardSubscriptionInnerData toCardSubscriptionInnerData(com.galvatro.model.CardSubscriptionInnerData input) {
        CardSubscriptionInnerData output = null;
        if (input != null) {
            output = new CardSubscriptionInnerData();
            output.includedInSubscription = input.includedInSubscription;
            output.retailAllowed = input.retailAllowed;
            output.availableSubscriptions = toDomainAvailableSubscriptionsList(input.availableSubscriptions);
        }
        return output;
    }

    /**
     * Copies the points and converts the goal progress through toLearningGoalProgress.
     */
    public static UserEngagementStatistics toUserEngagementStatistics(com.galvatro.model.UserEngagementStatistics input) {
        UserEngagementStatistics output = null;
        if (input != null) {
            output = new UserEngagementStatistics();
            output.points = input.points;
            output.learningGoalProgress = toLearningGoalProgress(input.learningGoalProgress);
        }
        return output;
    }

    /**
     * Copies the five credit fields through the domain setters.
     */
    public static com.galvatro.domain.model.ClcsModel toDomainClcsModel(com.galvatro.model.ClcsModel input) {
        com.galvatro.domain.model.ClcsModel output = null;
        if (input != null) {
            output = new com.galvatro.domain.model.ClcsModel();
            output.setClcId(input.clcId);
            output.setName(input.name);
            output.setFromDate(input.fromDate);
            output.setToDate(input.toDate);
            output.setScore(input.score);
        }
        return output;
    }

    /**
     * Each card must have a numeric id, because cardToUser parses it. A null card becomes a null
     * entry that stays in the list.
     */
    public static List<User> toUsersFromCards(List<Card> input) {
        List<User> output = null;
        if (input != null) {
            output = new ArrayList<>();
            for (Card one : input) {
                User user = cardToUser(one);
                output.add(user);
            }
        }
        return output;
    }
}
