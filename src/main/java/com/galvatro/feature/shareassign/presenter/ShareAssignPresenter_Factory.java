/*
 * Builds ShareAssignPresenter objects from eleven providers, one for each use case the presenter's
 * constructor takes: user suggestions, writable channels, assignable items, leaderboard groups,
 * user smart search, shareable groups, not-contributors, not-curators, all group members, user
 * invite groups and team search. The constructor only stores the providers, and the static create
 * method wraps that constructor. No provider is touched before get(), which resolves all eleven
 * and hands them to the presenter's constructor in one call.
 */
package com.galvatro.feature.shareassign.presenter;

import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ShareAssignPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ShareAssignPresenter_Factory implements Factory<ShareAssignPresenter> {
  /**
   * get() passes the resolved values positionally, in the same order these fields are declared.
   */
  private final Provider<GetUserSuggestionList> getUserSelectionListProvider;

  private final Provider<GetWritableChannelUseCase> getWritableChannelListProvider;

  private final Provider<GetAssignableItemUseCase> assignableItemListProvider;

  /**
   * Each provider is held unresolved; whether two presenters share a use case instance depends
   * only on that provider's scoping.
   */
  private final Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private final Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private final Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider;

  private final Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  private final Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private final Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider;

  private final Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  /**
   * Arguments are stored as given, with no null checks; a null provider fails only when get()
   * dereferences it.
   */
  public ShareAssignPresenter_Factory(
      Provider<GetUserSuggestionList> getUserSelectionListProvider,
      Provider<GetWritableChannelUseCase> getWritableChannelListProvider,
      Provider<GetAssignableItemUseCase> assignableItemListProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider,
      Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider,
      Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider,
      Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider) {
    this.getUserSelectionListProvider = getUserSelectionListProvider;
    this.getWritableChannelListProvider = getWritableChannelListProvider;
    this.assignableItemListProvider = assignableItemListProvider;
    this.getLeaderBoardGroupListUseCaseProvider = getLeaderBoardGroupListUseCaseProvider;
    this.userSmartSearchUseCaseProvider = userSmartSearchUseCaseProvider;
    this.getShareableGroupListUseCaseProvider = getShareableGroupListUseCaseProvider;
    this.getNotContributorsUseCaseProvider = getNotContributorsUseCaseProvider;
    this.getNotCuratorsUseCaseProvider = getNotCuratorsUseCaseProvider;
    this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
    this.getUserInviteGroupUseCaseProvider = getUserInviteGroupUseCaseProvider;
    this.getSearchTeamsUseCaseProvider = getSearchTeamsUseCaseProvider;
  }

  /**
   * Each call is independent: neither the presenter nor any resolved use case is kept between
   * calls.
   */
  @Override
  public ShareAssignPresenter get() {
    // All eleven providers are resolved left to right, once per call, before the presenter
    // constructor runs; an exception from any provider aborts the call and no presenter is built.
    // The result is not null-checked, since a constructor cannot return null. Because all eleven
    // parameter types differ, a wrong argument order here fails to compile rather than silently
    // passing the wrong use case.
    return new ShareAssignPresenter(getUserSelectionListProvider.get(), getWritableChannelListProvider.get(), assignableItemListProvider.get(), getLeaderBoardGroupListUseCaseProvider.get(), userSmartSearchUseCaseProvider.get(), getShareableGroupListUseCaseProvider.get(), getNotContributorsUseCaseProvider.get(), getNotCuratorsUseCaseProvider.get(), getAllGroupMemberListUseCaseProvider.get(), getUserInviteGroupUseCaseProvider.get(), getSearchTeamsUseCaseProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same eleven providers in the same order; it
   * returns the Factory interface type.
   */
  public static Factory<ShareAssignPresenter> create(
      Provider<GetUserSuggestionList> getUserSelectionListProvider,
      Provider<GetWritableChannelUseCase> getWritableChannelListProvider,
      Provider<GetAssignableItemUseCase> assignableItemListProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<GetShareableGroupListUseCase> getShareableGroupListUseCaseProvider,
      Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider,
      Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCaseProvider,
      Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider) {
    // Passes the providers through unchanged; like the constructor, it resolves none of them.
    return new ShareAssignPresenter_Factory(
        getUserSelectionListProvider,
        getWritableChannelListProvider,
        assignableItemListProvider,
        getLeaderBoardGroupListUseCaseProvider,
        userSmartSearchUseCaseProvider,
        getShareableGroupListUseCaseProvider,
        getNotContributorsUseCaseProvider,
        getNotCuratorsUseCaseProvider,
        getAllGroupMemberListUseCaseProvider,
        getUserInviteGroupUseCaseProvider,
        getSearchTeamsUseCaseProvider);
  }
}
