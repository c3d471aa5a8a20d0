/*
 * Builds the group list and group detail use cases for Dagger's activity-scoped graph. Each
 * provider takes a repository, a ThreadExecutor and a PostExecutionThread from the graph and
 * passes them to the use case constructor. Eight providers carry a @Named qualifier, and code that
 * injects those use cases must ask for the same name; the rest are bound by their return type
 * alone. The module keeps no state of its own.
 */
package com.galvatro.feature.groupList.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase
import com.galvatro.domain.feature.group.repository.GroupRepository
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase
import com.galvatro.domain.feature.groupDetails.interactor.ChangeGroupUserRoleUseCase
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * Dagger keys each binding by return type plus any qualifier, so the method names here never
 * decide which provider an injection site receives.
 */
@Module
class GroupListModule() {
    @PerActivity
    @Provides
    fun provideGetSmartSearchGroupListUseCase(
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetSmartSearchGroupListUseCase {
        // The three arguments go through in repository, executor, post-thread order, and the
        // nullable types are passed on without any null check here.
        return GetSmartSearchGroupListUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * It has the same shape as the smart search provider but returns a different class, so both
     * can be injected side by side without a qualifier.
     */
    @PerActivity
    @Provides
    fun provideGetLeaderBoardGroupListUseCase(
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetLeaderBoardGroupListUseCase {
        return GetLeaderBoardGroupListUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    @PerActivity
    @Provides
    @Named("getGroupCardListInfo")
    fun provideGroupCardList(  // getGroupCardListInfo
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetGroupCardListUseCase {
        return GetGroupCardListUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Qualified as getGroupChannelListInfo. The name is a plain string, so every consumer of this
     * binding must repeat it exactly.
     */
    @PerActivity
    @Provides
    @Named("getGroupChannelListInfo")
    fun provideGroupChannelList(  // getGroupChannelListInfo
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetGroupChannelListUseCase {
        return GetGroupChannelListUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * The qualifier string is getGroupDetailsInfo, so injection sites need that full name rather
     * than the shorter one in the trailing comment.
     */
    @PerActivity
    @Provides
    @Named("getGroupDetailsInfo")
    fun provideGroupDetails(  // getGroupDetails
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetGroupDetailsUseCase {
        return GetGroupDetailsUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * This binding is unqualified, so a second unqualified provider of
     * GetAllGroupMemberListUseCase in the same component would be a duplicate binding.
     */
    @PerActivity
    @Provides
    fun provideGetAllGroupMemberList(  // getAllGroupMemberList
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetAllGroupMemberListUseCase {
        return GetAllGroupMemberListUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    // remove member
    @PerActivity
    @Provides
    fun removeUserFromGroupUseCase(  // removeUserFromGroupUseCase
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): RemoveUserFromGroupUseCase {
        return RemoveUserFromGroupUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * This is an unqualified provider that uses whatever GroupListRepository binding the graph
     * supplies, like the member-related providers around it.
     */
    @PerActivity
    @Provides
    fun acceptDeclineGroupInvite(  // acceptDeclineGroupInvite
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): AcceptDeclineGroupInviteUseCase {
        return AcceptDeclineGroupInviteUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Qualified as assignCard, and the scope applies per qualified key. All assignCard injection
     * points in one activity therefore share a single AssignCardUseCase.
     */
    @PerActivity
    @Provides
    @Named("assignCard")
    fun provideAssignCardUseCase(  // assignCard
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): AssignCardUseCase {
        return AssignCardUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Qualified as shareToGroup, which is the only binding for ShareToGroupUseCase declared in
     * this module.
     */
    @PerActivity
    @Provides
    @Named("shareToGroup")
    fun provideShareToGroupUseCase(
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): ShareToGroupUseCase {
        return ShareToGroupUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    @PerActivity
    @Provides
    @Named("assignableItemList")
    fun provideGetAssignableItemUseCase(  // getAssignableItemUseCase
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetAssignableItemUseCase {
        return GetAssignableItemUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Qualified as getGroupFeedList. GetGroupFeedList has no UseCase suffix, but it is built from
     * the same three dependencies as the others.
     */
    @PerActivity
    @Provides
    @Named("getGroupFeedList")
    fun provideGroupFeedList(  // getGroupFeedList
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetGroupFeedList {
        return GetGroupFeedList(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * Qualified as feedPostComment, a name that differs from both the method and the class, so
     * injection sites must copy it exactly.
     */
    @PerActivity
    @Provides
    @Named("feedPostComment")
    fun groupFeedPostComment(
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GroupFeedPostComment {
        return GroupFeedPostComment(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * The method name says invite/remove, but the return type is InviteUserToGroupUseCase, and
     * that type is what Dagger matches on. Renaming the method changes nothing for injection
     * sites.
     */
    @PerActivity
    @Provides
    fun inviteRemoveGroupUseCase(  // inviteUserToGroupUseCase
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): InviteUserToGroupUseCase {
        return InviteUserToGroupUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * This is an unqualified binding for ChangeGroupUserRoleUseCase, built from the same
     * GroupListRepository binding as the member and invite use cases in this module.
     */
    @PerActivity
    @Provides
    fun changeGroupUserRoleUseCase(  // change role
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): ChangeGroupUserRoleUseCase {
        return ChangeGroupUserRoleUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * This is an unqualified binding. Comment deletion goes through GroupListRepository, like the
     * other feed providers, rather than through a separate repository.
     */
    @PerActivity
    @Provides
    fun deleteTeamFeedCommentUseCase(
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): DeleteTeamFeedCommentUseCase {
        return DeleteTeamFeedCommentUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }

    /**
     * This is the only provider here that takes GroupRepository instead of GroupListRepository, so
     * the component must also bind that type.
     */
    @PerActivity
    @Provides
    fun deleteGroupUseCase(  //deleteGroupUseCase
        groupRepository: GroupRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): DeleteGroupUseCase {
        // This constructor takes the executor and the post-execution thread first, then the
        // repository, and all three must be non-null. The !! turns a null dependency into a
        // NullPointerException when Dagger calls this provider, rather than later inside the use
        // case.
        return DeleteGroupUseCase(
            threadExecutor!!,
            postExecutionThread!!,
            groupRepository!!
        )
    }

    /**
     * This is an unqualified binding, so any screen in the activity that injects
     * JoinLeaveGroupUseCase gets the same scoped instance.
     */
    @PerActivity
    @Provides
    fun joinLeaveGroup(  //joinLeaveGroupUseCase
        groupListRepository: GroupListRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): JoinLeaveGroupUseCase {
        // The arguments follow the repository-first order used by every provider here except
        // deleteGroupUseCase.
        return JoinLeaveGroupUseCase(
            groupListRepository,
            threadExecutor,
            postExecutionThread
        )
    }
}
