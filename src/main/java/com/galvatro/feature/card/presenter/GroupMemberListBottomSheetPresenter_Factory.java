/*
 * Dagger factory for GroupMemberListBottomSheetPresenter. It holds providers for the group member
 * list, the user and the project user list use cases, and turns their current values into a new
 * presenter on each get() call.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMemberListBottomSheetPresenter_Factory
    implements Factory<GroupMemberListBottomSheetPresenter> {
  private final Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<GetProjectDetailV2UserListUseCase> getProjectDetailV2UserListUseCaseProvider;

  public GroupMemberListBottomSheetPresenter_Factory(
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetProjectDetailV2UserListUseCase> getProjectDetailV2UserListUseCaseProvider) {
    this.getAllGroupMemberListUseCaseProvider = getAllGroupMemberListUseCaseProvider;
    this.getUserProvider = getUserProvider;
    this.getProjectDetailV2UserListUseCaseProvider = getProjectDetailV2UserListUseCaseProvider;
  }

  /**
   * Each call makes a separate presenter. The three providers are read in declaration order and
   * passed positionally, so this order has to match the presenter's constructor parameters.
   */
  @Override
  public GroupMemberListBottomSheetPresenter get() {
    return new GroupMemberListBottomSheetPresenter(
        getAllGroupMemberListUseCaseProvider.get(),
        getUserProvider.get(),
        getProjectDetailV2UserListUseCaseProvider.get());
  }

  /**
   * Static creator that returns the same factory as the constructor would, typed as
   * Factory<GroupMemberListBottomSheetPresenter>.
   */
  public static Factory<GroupMemberListBottomSheetPresenter> create(
      Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetProjectDetailV2UserListUseCase> getProjectDetailV2UserListUseCaseProvider) {
    return new GroupMemberListBottomSheetPresenter_Factory(
        getAllGroupMemberListUseCaseProvider,
        getUserProvider,
        getProjectDetailV2UserListUseCaseProvider);
  }
}
