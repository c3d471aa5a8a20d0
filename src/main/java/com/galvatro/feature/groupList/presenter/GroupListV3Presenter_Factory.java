/*
 * Creates GroupListV3Presenter objects from seven use-case providers. These are the same seven
 * types, in the same order, that GroupListTabPresenter_Factory takes. get() reads each provider
 * once and calls the presenter's constructor directly, so every call yields a new presenter.
 * create() is a static route to the same constructor.
 */
package com.galvatro.feature.groupList.presenter;

import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupsListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GroupListV3Presenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class GroupListV3Presenter_Factory implements Factory<GroupListV3Presenter> {
  /**
   * Kept as providers so that values are obtained only inside get(). Scoping, and whether use
   * cases are shared between presenters, is left to each provider.
   */
  private final Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private final Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;

  private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private final Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider;

  private final Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  private final Provider<GetAllGroupsListUseCase> getAllGroupsListUseCaseProvider;

  /**
   * All parameter types are distinct, so a misordered argument fails to compile rather than wiring
   * the wrong use case. create() passes them through in this order.
   */
  public GroupListV3Presenter_Factory(
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<GetAllGroupsListUseCase> getAllGroupsListUseCaseProvider) {
    this.getLeaderBoardGroupListUseCaseProvider = getLeaderBoardGroupListUseCaseProvider;
    this.acceptDeclineGroupInviteUseCaseProvider = acceptDeclineGroupInviteUseCaseProvider;
    this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
    this.getSmartSearchGroupListUseCaseProvider = getSmartSearchGroupListUseCaseProvider;
    this.deleteGroupUseCaseProvider = deleteGroupUseCaseProvider;
    this.getAllGroupsListUseCaseProvider = getAllGroupsListUseCaseProvider;
  }

  @Override
  public GroupListV3Presenter get() {
    // Arguments are evaluated left to right: leaderboard list, invite accept/decline, member list,
    // join/leave, smart search, delete, all groups. Each provider is asked once per call. A
    // constructor never yields null, so no check is applied here.
    return new GroupListV3Presenter(getLeaderBoardGroupListUseCaseProvider.get(), acceptDeclineGroupInviteUseCaseProvider.get(), getAllGroupMemberListUseCaseProvider.get(), joinLeaveGroupUseCaseProvider.get(), getSmartSearchGroupListUseCaseProvider.get(), deleteGroupUseCaseProvider.get(), getAllGroupsListUseCaseProvider.get());
  }

  /**
   * Static entry point. It gives the same object as the constructor, typed as Factory.
   */
  public static Factory<GroupListV3Presenter> create(
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider,
      Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider,
      Provider<GetAllGroupsListUseCase> getAllGroupsListUseCaseProvider) {
    return new GroupListV3Presenter_Factory(
        getLeaderBoardGroupListUseCaseProvider,
        acceptDeclineGroupInviteUseCaseProvider,
        getAllGroupMemberListUseCaseProvider,
        joinLeaveGroupUseCaseProvider,
        getSmartSearchGroupListUseCaseProvider,
        deleteGroupUseCaseProvider,
        getAllGroupsListUseCaseProvider);
  }
}
