/*
 * Supplies SuggestedInfluencerListPresenter instances to Dagger. The seven use-case providers are
 * stored when the factory is built and are asked for values only when get() runs, so each
 * presenter receives whatever those providers hand out at that moment. create() is the static
 * entry point used by component wiring, and it returns the same object the public constructor
 * would build.
 */
package com.galvatro.feature.suggestedInfluencerList.presenter;

import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SuggestedInfluencerListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class SuggestedInfluencerListPresenter_Factory implements Factory<SuggestedInfluencerListPresenter> {
  /**
   * Each field holds the provider for the presenter constructor argument of the matching type.
   * None is read until get(), so a null provider goes unnoticed until get() dereferences it.
   */
  private final Provider<GetRecommendedUserList> getRecommendedUserListProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  private final Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider;

  private final Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider;

  private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  public SuggestedInfluencerListPresenter_Factory(
      Provider<GetRecommendedUserList> getRecommendedUserListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider,
      Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider) {
    // These are plain assignments with no null checks. The providers' own scopes decide whether
    // repeated get() calls share a use case or receive new ones.
    this.getRecommendedUserListProvider = getRecommendedUserListProvider;
    this.followUserProvider = followUserProvider;
    this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.removeUserFromGroupUseCaseProvider = removeUserFromGroupUseCaseProvider;
    this.inviteUserToGroupUseCaseProvider = inviteUserToGroupUseCaseProvider;
    this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
  }

  @Override
  public SuggestedInfluencerListPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order.
    // If one provider throws, the later ones are never called and no presenter is built. The
    // argument order must match the presenter constructor's parameter order; because all seven
    // types differ, a swap here fails to compile.
    return new SuggestedInfluencerListPresenter(getRecommendedUserListProvider.get(), followUserProvider.get(), getAllGroupMemberListUseCaseProvider.get(), unFollowUserProvider.get(), removeUserFromGroupUseCaseProvider.get(), inviteUserToGroupUseCaseProvider.get(), getCarouselsChannelListProvider.get());
  }

  /**
   * This is equivalent to calling the constructor, but the result is typed as the Factory
   * interface, so callers depend only on get().
   */
  public static Factory<SuggestedInfluencerListPresenter> create(
      Provider<GetRecommendedUserList> getRecommendedUserListProvider,
      Provider<FollowUser> followUserProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider,
      Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider,
      Provider<GetCarouselsChannelList> getCarouselsChannelListProvider) {
    return new SuggestedInfluencerListPresenter_Factory(
        getRecommendedUserListProvider,
        followUserProvider,
        getAllGroupMemberListUseCaseProvider,
        unFollowUserProvider,
        removeUserFromGroupUseCaseProvider,
        inviteUserToGroupUseCaseProvider,
        getCarouselsChannelListProvider);
  }
}
