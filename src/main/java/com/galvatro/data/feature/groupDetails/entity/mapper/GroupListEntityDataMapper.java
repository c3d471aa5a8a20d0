package com.galvatro.data.feature.groupDetails.entity.mapper;

import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.comment.entity.mapper.CommentEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ImageUrlEntityDataMapper;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.GroupLinkable;
import com.galvatro.domain.model.GroupMemberList;
import com.galvatro.domain.model.TeamAggregation;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.UserFields;
import com.galvatro.model.AssignCardItem;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.GroupCarouselsTab;
import com.galvatro.model.GroupFeedVotersList;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.LeaderAdminDeleteParam;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static converters between com.galvatro.model entities and domain models. Null and empty handling
 * differs per method and is noted on each.
 */
public class GroupListEntityDataMapper {

    /**
     * Returns the position of the first tab that is not a custom carousel and whose label equals
     * Featured ignoring case, or -1 for a null, empty or unmatched list; for [Shared,
     * Featured(custom), featured] it returns 2.
     */
    private static int findFeaturedTabIndex(List<GroupCarouselsTab> collection) {
        int hasTab = -1;
        if (collection != null && collection.size() > 0) {
            int index = -1;
            for (GroupCarouselsTab item : collection) {
                index++;
                if (!item.custom_carousel && "Featured".equalsIgnoreCase(item.default_label)) {
                    hasTab = index;
                    break;
                }
            }
        }
        return hasTab;
    }

    private static com.galvatro.domain.model.GroupCarouselsTab toDomainTab(GroupCarouselsTab groupCarouselsTab) {
        com.galvatro.domain.model.GroupCarouselsTab obj = null;
        if (groupCarouselsTab == null || !groupCarouselsTab.visible) return null;
        obj = new com.galvatro.domain.model.GroupCarouselsTab();

        if ("Group Assignments".equalsIgnoreCase(groupCarouselsTab.default_label)) {
            obj.defaultLabel = "Assigned";
            obj.newTabNameForPicasso = groupCarouselsTab.default_label;
        } else if ("Associated Channels".equalsIgnoreCase(groupCarouselsTab.default_label)) {
            obj.defaultLabel = "Channels";
            obj.newTabNameForPicasso = groupCarouselsTab.default_label;
        } else {
            obj.defaultLabel = groupCarouselsTab.default_label;
        }
        obj.index = groupCarouselsTab.index;
        obj.visible = groupCarouselsTab.visible;
        obj.id = groupCarouselsTab.id;
        obj.customCarousel = groupCarouselsTab.custom_carousel;
        obj.type = groupCarouselsTab.type;
        return obj;
    }

    // Moves a non-custom Featured tab to the front and inserts a Shared tab after it when none exists.
    private static List<com.galvatro.domain.model.GroupCarouselsTab> toDomainTabs(List<GroupCarouselsTab> collection, boolean isCreatedByTeam) {
        // Rewrites the entity list it is given, so the caller's carousels change too. The moved
        // Featured tab is a new entry carrying only the label, index 0 and visibility, not the
        // received tab's other values. With isCreatedByTeam false, [Pins, Featured] becomes
        // [Featured, Pins], then Shared goes in at 1, giving [Featured, Shared, Pins]; with true,
        // Featured stays put and Shared goes to 0, giving [Shared, Pins, Featured]. Null input
        // returns null; an empty list returns an empty list with no Shared tab.
        List<com.galvatro.domain.model.GroupCarouselsTab> arrayList = null;
        if (collection != null) {
            int hasFeaturedTabAt = findFeaturedTabIndex(collection);

            int newPosition = 0;
            // newPosition is where Shared will go: right after the relocated Featured tab, or at
            // the front when nothing moved.
            if (hasFeaturedTabAt != -1 && !isCreatedByTeam) {
                newPosition = 1;
                collection.remove(hasFeaturedTabAt);
                GroupCarouselsTab groupCarouselsTab = new GroupCarouselsTab();
                groupCarouselsTab.default_label = "Featured";
                groupCarouselsTab.index = 0;
                groupCarouselsTab.visible = true;
                collection.add(0, groupCarouselsTab);
            }
            // Runs after the Featured move, so the Shared scan sees the reordered list; a null
            // result means a Shared tab already exists or the list is empty.
            GroupCarouselsTab groupCarouselsTab = ensureSharedTab(collection);
            if (groupCarouselsTab != null) {
                collection.add(newPosition, groupCarouselsTab);
            }

            arrayList = new ArrayList<>();
            // Hidden tabs are dropped here, including a received Shared tab that is not visible,
            // which then leaves no Shared tab at all; the inserted Featured and Shared tabs are
            // always visible.
            for (GroupCarouselsTab item : collection) {
                com.galvatro.domain.model.GroupCarouselsTab tab = toDomainTab(item);
                if (tab!=null)
                    arrayList.add(tab);

            }
        }
        return arrayList;
    }

    /**
     * Returns a new visible Shared tab to insert when no label equals Shared ignoring case, or
     * null when one exists or the list is null or empty; it never changes the list itself.
     */
    private static GroupCarouselsTab ensureSharedTab(List<GroupCarouselsTab> collection) {
        GroupCarouselsTab tab = null;
        boolean hasShared;
        if (collection != null && collection.size() > 0) {
            hasShared = false;
            for (GroupCarouselsTab item : collection) {
                if ("Shared".equalsIgnoreCase(item.default_label)) {
                    hasShared = true;
                    break;
                }
            }
            if (!hasShared) {
                tab = new GroupCarouselsTab();
                tab.default_label = "Shared";
                tab.index = 0;
                tab.visible = true;
            }
        }
        return tab;
    }

    /**
     * Linear scan matching uid against each voter's id; false for a null or empty list. mapComment
     * uses it to set upVoted for the viewing user.
     */
    public static boolean containsVoter(List<GroupFeedVotersList> collection, int uid) {
        boolean hasVoted = false;
        if (collection != null && collection.size() > 0) {
            for (GroupFeedVotersList item : collection) {
                if (uid == item.id) {
                    hasVoted = true;
                    break;
                }
            }
        }
        return hasVoted;
    }

    /**
     * Returns null only for null input. The members and pending groups are each built only when
     * their user list is non-empty; otherwise that field is not assigned. total is copied from the
     * source, so users that map to null are dropped without lowering it: 5 total with one
     * unmappable user gives total 5 and 4 users.
     */
    public static GroupMemberList mapMemberList(com.galvatro.model.GroupMemberList obj) {
        GroupMemberList groupMemberList = null;
        if (obj == null) return null;
        groupMemberList = new GroupMemberList();
        if (obj.members != null && obj.members.users != null && obj.members.users.size() > 0) {
            groupMemberList.groupMember = new com.galvatro.domain.model.GroupMember();
            groupMemberList.groupMember.users = new ArrayList<>();
            groupMemberList.groupMember.total = obj.members.total;


            for (User item : obj.members.users) {
                com.galvatro.domain.model.User domainUser = UserEntityDataMapper.toUser(item);
                if (domainUser != null)
                    groupMemberList.groupMember.users.add(domainUser);
            }
        }
        if (obj.pending != null && obj.pending.users != null && obj.pending.users.size() > 0) {
            groupMemberList.pendingMember = new com.galvatro.domain.model.GroupMember();
            groupMemberList.pendingMember.users = new ArrayList<>();
            groupMemberList.pendingMember.total = obj.pending.total;

            for (User item : obj.pending.users) {
                com.galvatro.domain.model.User domainUser = UserEntityDataMapper.toUser(item);
                if (domainUser != null)
                    groupMemberList.pendingMember.users.add(domainUser);

            }
        }
        return groupMemberList;
    }

    /**
     * Domain-to-entity direction. Always returns a parameter; its assignment stays unassigned when
     * the input or its assignment is null. The other fields are assigned directly, not copied.
     */
    public static AssignCardParameter mapAssignCardParameter(com.galvatro.domain.model.AssignCardParameter obj) {
        AssignCardParameter rv = new AssignCardParameter();
        if (obj != null && obj.assignment != null) {
            AssignCardItem cardItem = new AssignCardItem();
            cardItem.assigneeIds = obj.assignment.assigneeIds;
            cardItem.teamIds = obj.assignment.teamIds;
            cardItem.contentType = obj.assignment.contentType;
            cardItem.contentId = obj.assignment.contentId;
            cardItem.assignmentType = obj.assignment.assignmentType;
            cardItem.assignmentPriority = obj.assignment.assignmentPriority;
            cardItem.selfAssign = obj.assignment.selfAssign;
            cardItem.skipNotifications = obj.assignment.skipNotifications;

            // Null, blank or whitespace-only message, dueAt and startDate are skipped, leaving
            // those entity fields unassigned instead of carrying empty text.
            if (obj.assignment.message != null && !obj.assignment.message.trim().isEmpty())
                cardItem.message = obj.assignment.message;

            if (obj.assignment.dueAt != null && !obj.assignment.dueAt.trim().isEmpty())
                cardItem.dueAt = obj.assignment.dueAt;

            if (obj.assignment.startDate != null && !obj.assignment.startDate.trim().isEmpty())
                cardItem.startDate = obj.assignment.startDate;

            rv.assignment = cardItem;
        }
        return rv;
    }

    /**
     * Builds a comment entry of type type_comment_new from one activity record; uid is the viewer
     * and is used only to compute upVoted. Returns null for null input.
     */
    public static com.galvatro.domain.model.Comment mapComment(GroupActivityStreams obj, int uid) {
        com.galvatro.domain.model.Comment rv = null;
        if (obj == null) return null;
        rv = new com.galvatro.domain.model.Comment();
        rv.type = "type_comment_new";
        rv.createdAt = obj.createdAt;
        rv.action = obj.action;
        rv.id = obj.id;
        rv.userId = obj.userId;
        rv.commentsCount = obj.commentsCount;
        rv.votesCount = obj.votesCount;
        rv.upVoted = containsVoter(obj.voters, uid);
        rv.linkable = mapLinkable(obj.linkable);
        rv.user = UserEntityDataMapper.toUser(obj.user);
        // Only Comment actions with a structured message take text and mentions from it; any other
        // action, or a missing message, falls back to the snippet and leaves mentions unassigned.
        if ("Comment".equalsIgnoreCase(rv.action) && obj.message != null) {

            rv.message = obj.message.text;

            rv.mentions = UserEntityDataMapper.toUsers(obj.message.mentions);

        } else {
            rv.message = obj.snippet;
        }
        rv.fileResources = mapFileResources(obj.fileResources);
        rv.comments = CommentEntityDataMapper.toDomainComments(obj.comments);
        return rv;

    }
    /**
     * Domain-to-entity direction: null gives null, otherwise one entity per element carrying its
     * name and values.
     */
    public static ArrayList<com.galvatro.model.UserFields> mapUserFields(List<UserFields> userFields)
    {
        ArrayList<com.galvatro.model.UserFields> fields=null;
        if(userFields!=null)
        {
            fields=new ArrayList<>();
            com.galvatro.model.UserFields userFields1= null;
            for(UserFields pojo:userFields)
            {
                userFields1= new com.galvatro.model.UserFields();
                userFields1.name=pojo.getName();
                userFields1.values=pojo.getValues();
                fields.add(userFields1);
            }

        }
        return fields;
    }

    /**
     * Copies id, type, name, URL and availability; null gives null.
     */
    public static FileResource mapFileResource(com.galvatro.model.FileResource obj) {
        FileResource rv = null;
        if (obj == null) return null;
        rv = new FileResource();
        rv.id = obj.id;
        rv.fileType = obj.fileType;
        rv.fileName = obj.fileName;
        rv.fileUrl = obj.fileUrl;
        rv.available = obj.available;

        return rv;
    }

    /**
     * Null gives null and an empty list gives an empty list; null elements are dropped.
     */
    public static List<FileResource> mapFileResources(List<com.galvatro.model.FileResource> collection) {
        List<FileResource> list = null;
        if (collection != null) {
            list = new ArrayList<>();
            for (com.galvatro.model.FileResource item : collection) {
                FileResource fileResource = mapFileResource(item);
                if (fileResource != null)
                    list.add(fileResource);
            }
        }
        return list;

    }

    /**
     * Null gives null. teams comes from mapTeamListItems, so an empty team list yields null rather
     * than an empty list; the totals are copied as received, not recounted.
     */
    public static TeamsAndIndividuals mapTeamsAndIndividuals(com.galvatro.model.TeamsAndIndividuals obj) {
        TeamsAndIndividuals rv = null;
        if (obj == null) return null;
        rv = new TeamsAndIndividuals();
        rv.teams = mapTeamListItems(obj.teams);
        rv.users = UserEntityDataMapper.toUsers(obj.users);
        rv.total = obj.total;
        rv.totalUsers = obj.totalUsers;
        rv.totalTeams = obj.totalTeams;
        rv.aggs = mapTeamAggregation(obj.teamAggregation);
        return rv;
    }

    /**
     * Expects a non-null collection and always returns a list, possibly empty; records that map to
     * null are skipped.
     */
    public static List<com.galvatro.domain.model.Comment> mapComments(Collection<GroupActivityStreams> collection, int uid) {
        List<com.galvatro.domain.model.Comment> comments = new ArrayList<>();
        for (GroupActivityStreams item : collection) {
            com.galvatro.domain.model.Comment comment = mapComment(item,uid);
            if (comment != null)
                comments.add(comment);
        }
        return comments;

    }


    /**
     * Unlike mapFileResources, returns null for an empty list as well as a null one. Each team is
     * mapped with isCreatedByTeam false, so its carousels are reordered with Featured first.
     */
    public static List<com.galvatro.domain.model.TeamListItem> mapTeamListItems(List<TeamListItem> collection) {
        List<com.galvatro.domain.model.TeamListItem> teams = null;
        if (collection != null && collection.size() > 0) {
            teams = new ArrayList<>();
            for (TeamListItem item : collection) {
                com.galvatro.domain.model.TeamListItem entityTeamListItem = mapTeamListItem(item, false);
                if (entityTeamListItem != null)
                    teams.add(entityTeamListItem);
            }
        }
        return teams;
    }

    /**
     * Domain-to-entity direction; null gives null. userIds is assigned only when present and is
     * otherwise left unassigned.
     */
    public static InviteUserGroup mapInviteUserGroup(com.galvatro.domain.model.InviteUserGroup obj) {
        InviteUserGroup rv = null;
        if (obj != null) {
            rv = new InviteUserGroup();
            rv.emails = new ArrayList<>();
            rv.roles = obj.roles;
            rv.role = obj.role;
            rv.emails = obj.emails;
            if (obj.userIds != null)
                rv.userIds = obj.userIds;
        }
        return rv;
    }

    /**
     * Copies the role and user ids; null gives null.
     */
    public static LeaderAdminDeleteParam mapLeaderAdminDeleteParam(com.galvatro.domain.model.LeaderAdminDeleteParam obj) {
        LeaderAdminDeleteParam rv = null;
        if (obj != null) {
            rv = new LeaderAdminDeleteParam();
            rv.role = obj.role;
            rv.userIds = obj.userIds;
        }
        return rv;
    }


    /**
     * Keeps only the id and type of the linked item; null gives null.
     */
    private static GroupLinkable mapLinkable(com.galvatro.model.GroupLinkable obj) {
        GroupLinkable rv = null;
        if (obj == null) return null;
        rv = new GroupLinkable();
        rv.id = obj.id;
        rv.type = obj.type;
        return rv;
    }


    /**
     * Null gives null; admins become channel collaborators and leaders become channel curators
     * through the channel mapper.
     */
    public static TeamAggregation mapTeamAggregation(com.galvatro.model.TeamAggregation obj) {
        TeamAggregation rv = null;
        if (obj != null) {
            rv = new TeamAggregation();
            rv.admins = ChannelEntityDataMapper.toChannelCollaborators(obj.admins);
            rv.leaders = ChannelEntityDataMapper.toChannelCurators(obj.leaders);
        }
        return rv;
    }

    /**
     * Requires a non-null wrapper; only its assignable part is mapped, with
     * mapTeamsAndIndividuals' null handling.
     */
    public static TeamsAndIndividuals mapAssignableTeam(AssignableTeamAndIndividual obj) {
        return mapTeamsAndIndividuals(obj.assignable);
    }

    /**
     * Null gives null. isCreatedByTeam only affects carousel order: false moves a non-custom
     * Featured tab to the front. The entity's assigned flag becomes isAlreadySharedOrAssigned; the
     * other fields keep their names.
     */
    public static com.galvatro.domain.model.TeamListItem mapTeamListItem(TeamListItem obj, boolean isCreatedByTeam) {
        com.galvatro.domain.model.TeamListItem rv = null;
        if (obj != null) {
            rv = new com.galvatro.domain.model.TeamListItem();
            rv.id = obj.id;
            rv.membersCount = obj.membersCount;
            rv.pendingMembersCount = obj.pendingMembersCount;
            rv.name = obj.name;
            rv.description = obj.description;
            rv.slug = obj.slug;
            rv.role = obj.role;
            rv.org = obj.org;
            rv.createdAt = obj.createdAt;
            rv.createdBy = obj.createdBy;
            rv.organizationId = obj.organizationId;
            rv.imageUrls = ImageUrlEntityDataMapper.mapImageUrls(obj.imageUrls);
            rv.owners = UserEntityDataMapper.toUsers(obj.owners);
            rv.subAdmins = UserEntityDataMapper.toUsers(obj.subAdmins);
            rv.isAlreadySharedOrAssigned = obj.assigned;
            rv.isTeamAdmin = obj.isTeamAdmin;
            rv.isPending = obj.isPending;
            rv.isMandatory = obj.isMandatory;
            rv.isPrivate = obj.isPrivate;
            rv.isMember = obj.isMember;
            rv.isTeamSubAdmin = obj.isTeamSubAdmin;
            rv.isEveryoneTeam = obj.isEveryoneTeam;
            rv.carousels = toDomainTabs(obj.carousels,isCreatedByTeam);
            rv.onlyAdminCanPost = obj.onlyAdminCanPost;
            rv.isDynamicSelected = obj.isDynamicSelected;
            rv.isDynamic = obj.isDynamic;
            rv.autoAssignContent = obj.autoAssignContent;
            rv.followingChannels = ChannelEntityDataMapper.toChannels(obj.followingChannels);
        }
        return rv;
    }
}
