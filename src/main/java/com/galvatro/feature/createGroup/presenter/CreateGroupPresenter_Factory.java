/*
 * Adapts the CreateGroupPresenter constructor to a Provider. It stores nine use-case providers
 * and, on each get(), asks every one of them for a value and passes the results in
 * constructor-parameter order. Unlike the module factories, it does not check the values for null
 * before handing them over. Whether a given use case is new or shared depends on the provider
 * supplied: in DaggerCreateGroupComponent the group-details, remove-leader-or-admin and
 * remove-channel providers are bare factories, while the rest are wrapped in DoubleCheck.
 */
package com.galvatro.feature.createGroup.presenter;

import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase;
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase;
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.InviteUserToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveChannelFromGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveLeaderOrAdminUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.RemoveUserFromGroupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CreateGroupPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class CreateGroupPresenter_Factory implements Factory<CreateGroupPresenter> {
  /**
   * Each provider field is read only in get(), so nothing is created upstream until a presenter is
   * requested.
   */
  private final Provider<CreateGroupUseCase> createGroupUseCaseProvider;

  private final Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider;

  private final Provider<PostChannelUseCase> postChannelUseCaseProvider;

  private final Provider<EditGroupUseCase> editGroupUseCaseProvider;

  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private final Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider;

  private final Provider<RemoveLeaderOrAdminUseCase> removeLeaderOrAdminUseCaseProvider;

  private final Provider<RemoveChannelFromGroupUseCase> removeChannelFromGroupUseCaseProvider;

  /**
   * Stores the nine providers without checking them. Each parameter has a different type, so a
   * swapped argument fails to compile instead of silently wiring the wrong use case.
   */
  public CreateGroupPresenter_Factory(
      Provider<CreateGroupUseCase> createGroupUseCaseProvider,
      Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider,
      Provider<PostChannelUseCase> postChannelUseCaseProvider,
      Provider<EditGroupUseCase> editGroupUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider,
      Provider<RemoveLeaderOrAdminUseCase> removeLeaderOrAdminUseCaseProvider,
      Provider<RemoveChannelFromGroupUseCase> removeChannelFromGroupUseCaseProvider) {
    this.createGroupUseCaseProvider = createGroupUseCaseProvider;
    this.inviteUserToGroupUseCaseProvider = inviteUserToGroupUseCaseProvider;
    this.postChannelUseCaseProvider = postChannelUseCaseProvider;
    this.editGroupUseCaseProvider = editGroupUseCaseProvider;
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
    this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
    this.removeUserFromGroupUseCaseProvider = removeUserFromGroupUseCaseProvider;
    this.removeLeaderOrAdminUseCaseProvider = removeLeaderOrAdminUseCaseProvider;
    this.removeChannelFromGroupUseCaseProvider = removeChannelFromGroupUseCaseProvider;
  }

  /**
   * Each call constructs a new presenter, evaluating the providers left to right, from
   * create-group through remove-channel. In DaggerCreateGroupComponent this runs once per
   * component, because DoubleCheck caches the presenter; the three bare providers therefore build
   * their use cases exactly then. If one upstream get() throws, for example because a repository
   * call returns null, no presenter is created.
   */
  @Override
  public CreateGroupPresenter get() {
    return new CreateGroupPresenter(createGroupUseCaseProvider.get(), inviteUserToGroupUseCaseProvider.get(), postChannelUseCaseProvider.get(), editGroupUseCaseProvider.get(), getGroupDetailsUseCaseProvider.get(), getAllGroupMemberListUseCaseProvider.get(), removeUserFromGroupUseCaseProvider.get(), removeLeaderOrAdminUseCaseProvider.get(), removeChannelFromGroupUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. The component passes its providers in the same order and
   * wraps the returned factory in DoubleCheck.
   */
  public static Factory<CreateGroupPresenter> create(
      Provider<CreateGroupUseCase> createGroupUseCaseProvider,
      Provider<InviteUserToGroupUseCase> inviteUserToGroupUseCaseProvider,
      Provider<PostChannelUseCase> postChannelUseCaseProvider,
      Provider<EditGroupUseCase> editGroupUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider,
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<RemoveUserFromGroupUseCase> removeUserFromGroupUseCaseProvider,
      Provider<RemoveLeaderOrAdminUseCase> removeLeaderOrAdminUseCaseProvider,
      Provider<RemoveChannelFromGroupUseCase> removeChannelFromGroupUseCaseProvider) {
    return new CreateGroupPresenter_Factory(
        createGroupUseCaseProvider,
        inviteUserToGroupUseCaseProvider,
        postChannelUseCaseProvider,
        editGroupUseCaseProvider,
        getGroupDetailsUseCaseProvider,
        getAllGroupMemberListUseCaseProvider,
        removeUserFromGroupUseCaseProvider,
        removeLeaderOrAdminUseCaseProvider,
        removeChannelFromGroupUseCaseProvider);
  }
}
