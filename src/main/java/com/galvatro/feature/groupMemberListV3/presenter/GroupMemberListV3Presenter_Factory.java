/*
 * Builds GroupMemberListV3Presenter instances for the Dagger object graph from eight injected
 * providers, one per use case the presenter needs. The static create method wraps the providers in
 * a factory, and each later call to get pulls one value from every provider and passes them to the
 * presenter constructor. The factory keeps no state beyond the final provider references, so it
 * can be called any number of times.
 */
package com.galvatro.feature.groupMemberListV3.presenter;

import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.groupDetails.interactor.ChangeGroupUserRoleUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph treats it as a Provider of the presenter and calls get
 * whenever a presenter is requested.
 */
public final class GroupMemberListV3Presenter_Factory implements Factory<GroupMemberListV3Presenter> {
    /**
     * Each field holds a provider rather than a resolved use case, so resolution is put off until
     * get runs and follows whatever scope the graph gave that binding.
     */
    private final Provider<GetRecommendedUserList> recommendedUserListProvider;

    private final Provider<FollowUser> followUserProvider;

    private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

    private final Provider<UnFollowUser> unFollowUserProvider;

    private final Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider;

    private final Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider;

    private final Provider<ChangeGroupUserRoleUseCase> changeGroupUserRoleUseCaseProvider;

    private final Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

    /**
     * Only stores the providers; no provider is called here, so building the factory never forces
     * any use case to be created.
     */
    public GroupMemberListV3Presenter_Factory(
            Provider<GetRecommendedUserList> recommendedUserListProvider,
            Provider<FollowUser> followUserProvider,
            Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
            Provider<UnFollowUser> unFollowUserProvider,
            Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider,
            Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider,
            Provider<ChangeGroupUserRoleUseCase> changeGroupUserRoleUseCaseProvider,
            Provider<GetCarouselsChannelList> getCarouselsChannelListProvider) {
        this.recommendedUserListProvider = recommendedUserListProvider;
        this.followUserProvider = followUserProvider;
        this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
        this.unFollowUserProvider = unFollowUserProvider;
        this.removeUserFromGroupUseCaseProvider = removeUserFromGroupUseCaseProvider;
        this.inviteUserToGroupUseCaseProvider = inviteUserToGroupUseCaseProvider;
        this.changeGroupUserRoleUseCaseProvider = changeGroupUserRoleUseCaseProvider;
        this.getCarouselsChannelListProvider = getCarouselsChannelListProvider;
    }

    /**
     * Returns the factory typed as the Factory interface, so callers depend only on the get
     * contract; the arguments are passed through in the same order the constructor declares them.
     */
    public static Factory<GroupMemberListV3Presenter> create(
            Provider<GetRecommendedUserList> recommendedUserListProvider,
            Provider<FollowUser> followUserProvider,
            Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
            Provider<UnFollowUser> unFollowUserProvider,
            Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider,
            Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider,
            Provider<ChangeGroupUserRoleUseCase> changeGroupUserRoleUseCaseProvider,
            Provider<GetCarouselsChannelList> getCarouselsChannelListProvider) {
        return new GroupMemberListV3Presenter_Factory(recommendedUserListProvider, followUserProvider, getAllGroupMemberListUseCaseProvider, unFollowUserProvider, removeUserFromGroupUseCaseProvider, inviteUserToGroupUseCaseProvider, changeGroupUserRoleUseCaseProvider, getCarouselsChannelListProvider);
    }

    /**
     * Every call builds a new presenter with the new operator; whether the use cases passed in are
     * shared between presenters depends on each provider, not on this method.
     */
    @Override
    public GroupMemberListV3Presenter get() {
        // Argument order must match the presenter constructor's parameter order exactly, because
        // several arguments are distinct use case types and swapping any would fail to compile
        // only if their types differ.
        return new GroupMemberListV3Presenter(recommendedUserListProvider.get(), followUserProvider.get(), getAllGroupMemberListUseCaseProvider.get(), unFollowUserProvider.get(), removeUserFromGroupUseCaseProvider.get(), inviteUserToGroupUseCaseProvider.get(), changeGroupUserRoleUseCaseProvider.get(), getCarouselsChannelListProvider.get());
    }
}
