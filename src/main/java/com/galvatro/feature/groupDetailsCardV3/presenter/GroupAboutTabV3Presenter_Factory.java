/*
 * Builds GroupAboutTabV3Presenter instances from a single provider, which is called once per
 * get(), so each new presenter receives whatever that provider returns at that moment.
 */
package com.galvatro.feature.groupDetailsCardV3.presenter;

import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupAboutTabV3Presenter_Factory implements Factory<GroupAboutTabV3Presenter> {
  private final Provider<GetAllGroupMemberListUseCase> allGroupMemberListUseCase;

  public GroupAboutTabV3Presenter_Factory(
      Provider<GetAllGroupMemberListUseCase> allGroupMemberListUseCase) {
    // Only stores the reference. A null provider fails only when get() runs.
    this.allGroupMemberListUseCase = allGroupMemberListUseCase;
  }

  @Override
  public GroupAboutTabV3Presenter get() {
    // A new presenter on every call; nothing is cached here.
    return new GroupAboutTabV3Presenter(allGroupMemberListUseCase.get());
  }

  public static Factory<GroupAboutTabV3Presenter> create(
      Provider<GetAllGroupMemberListUseCase> allGroupMemberListUseCase) {
    return new GroupAboutTabV3Presenter_Factory(allGroupMemberListUseCase);
  }
}
