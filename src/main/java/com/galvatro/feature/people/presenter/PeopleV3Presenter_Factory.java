/*
 * Creates PeopleV3Presenter objects on demand. Each get() pulls a follow, an unfollow and a search
 * use case from the stored providers and passes them to the constructor in that order. create() is
 * the static way to build the factory from those three providers.
 */
package com.galvatro.feature.people.presenter;

import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PeopleV3Presenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PeopleV3Presenter_Factory implements Factory<PeopleV3Presenter> {
  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider;

  public PeopleV3Presenter_Factory(
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider) {
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.userSearchV3UseCaseProvider = userSearchV3UseCaseProvider;
  }

  @Override
  public PeopleV3Presenter get() {
    // The providers are queried on every get(). Unscoped use cases are therefore new for each
    // presenter, while scoped ones are shared between presenters.
    return new PeopleV3Presenter(followUserProvider.get(), unFollowUserProvider.get(), userSearchV3UseCaseProvider.get());
  }

  public static Factory<PeopleV3Presenter> create(
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<UserSearchV3UseCase> userSearchV3UseCaseProvider) {
    return new PeopleV3Presenter_Factory(
        followUserProvider,
        unFollowUserProvider,
        userSearchV3UseCaseProvider);
  }
}
