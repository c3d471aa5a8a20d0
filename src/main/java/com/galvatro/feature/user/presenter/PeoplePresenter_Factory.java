/*
 * Supplies PeoplePresenter to the dependency graph from five providers, one per constructor
 * argument. get() reads them in constructor order and passes each value straight in with no null
 * check, which fits because every presenter parameter is nullable. Whether two presenters share a
 * use case depends on how those providers are scoped, not on this class.
 */
package com.galvatro.feature.user.presenter;

import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PeoplePresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PeoplePresenter_Factory implements Factory<PeoplePresenter> {
  /**
   * The fields hold providers, not their values, so each presenter built gets whatever the
   * providers hand out at that moment.
   */
  private final Provider<GetFollowingUserList> getFollowingUserListProvider;

  private final Provider<GetFollowerUserList> getFollowerUserListProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  public PeoplePresenter_Factory(
      Provider<GetFollowingUserList> getFollowingUserListProvider,
      Provider<GetFollowerUserList> getFollowerUserListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider) {
    this.getFollowingUserListProvider = getFollowingUserListProvider;
    this.getFollowerUserListProvider = getFollowerUserListProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.getChannelFollowersUseCaseProvider = getChannelFollowersUseCaseProvider;
  }

  @Override
  public PeoplePresenter get() {
    // All five providers are called on every get(), including GetFollowingUserList, which only the
    // presenter's unsubscribe touches.
    return new PeoplePresenter(getFollowingUserListProvider.get(), getFollowerUserListProvider.get(), followUserProvider.get(), unFollowUserProvider.get(), getChannelFollowersUseCaseProvider.get());
  }

  public static Factory<PeoplePresenter> create(
      Provider<GetFollowingUserList> getFollowingUserListProvider,
      Provider<GetFollowerUserList> getFollowerUserListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider) {
    // Static form of the constructor. The providers are stored as given and called only when get()
    // runs.
    return new PeoplePresenter_Factory(
        getFollowingUserListProvider,
        getFollowerUserListProvider,
        followUserProvider,
        unFollowUserProvider,
        getChannelFollowersUseCaseProvider);
  }
}
