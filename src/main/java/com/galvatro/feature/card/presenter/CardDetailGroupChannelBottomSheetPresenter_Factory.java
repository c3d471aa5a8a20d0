/*
 * Dagger factory for CardDetailGroupChannelBottomSheetPresenter. It stores five providers covering
 * group details, channel info, the full group member list, following a user and unfollowing a
 * user. It builds a new presenter from their current values on each get() call.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDetailGroupChannelBottomSheetPresenter_Factory
    implements Factory<CardDetailGroupChannelBottomSheetPresenter> {
  /**
   * The providers are read only when get() runs, so the use cases are resolved lazily per
   * presenter rather than when the factory is constructed.
   */
  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private final Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  public CardDetailGroupChannelBottomSheetPresenter_Factory(
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider) {
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
    this.getChannelInfoUseCaseProvider = getChannelInfoUseCaseProvider;
    this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
  }

  /**
   * Every call constructs a fresh presenter. The five providers are read in declaration order and
   * passed positionally, so this order has to match the presenter's constructor parameters.
   */
  @Override
  public CardDetailGroupChannelBottomSheetPresenter get() {
    return new CardDetailGroupChannelBottomSheetPresenter(
        getGroupDetailsUseCaseProvider.get(),
        getChannelInfoUseCaseProvider.get(),
        getAllGroupMemberListUseCaseProvider.get(),
        followUserProvider.get(),
        unFollowUserProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns the factory as
   * Factory<CardDetailGroupChannelBottomSheetPresenter>.
   */
  public static Factory<CardDetailGroupChannelBottomSheetPresenter> create(
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider) {
    return new CardDetailGroupChannelBottomSheetPresenter_Factory(
        getGroupDetailsUseCaseProvider,
        getChannelInfoUseCaseProvider,
        getAllGroupMemberListUseCaseProvider,
        followUserProvider,
        unFollowUserProvider);
  }
}
