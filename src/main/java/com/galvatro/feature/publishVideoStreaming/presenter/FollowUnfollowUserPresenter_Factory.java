/*
 * Builds FollowUnfollowUserPresenter objects for dependency injection. The three providers are
 * kept from construction, and each one is asked for its value only when get() runs, in the order
 * the presenter's constructor takes them.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FollowUnfollowUserPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class FollowUnfollowUserPresenter_Factory implements Factory<FollowUnfollowUserPresenter> {
  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  /**
   * Holds the GetUser provider, whose value becomes the presenter's third constructor argument.
   */
  private final Provider<GetUser> getAllUserProvider;

  public FollowUnfollowUserPresenter_Factory(
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetUser> getAllUserProvider) {
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.getAllUserProvider = getAllUserProvider;
  }

  @Override
  public FollowUnfollowUserPresenter get() {
    // Nothing is cached here, so whether the presenter gets shared or new interactors depends on
    // how each provider is scoped.
    return new FollowUnfollowUserPresenter(followUserProvider.get(), unFollowUserProvider.get(), getAllUserProvider.get());
  }

  /**
   * Does the same as calling the constructor, with the result typed as the Factory interface.
   */
  public static Factory<FollowUnfollowUserPresenter> create(
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetUser> getAllUserProvider) {
    return new FollowUnfollowUserPresenter_Factory(
        followUserProvider,
        unFollowUserProvider,
        getAllUserProvider);
  }
}
