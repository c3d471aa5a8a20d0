/*
 * Supplies a GroupMemberBottomSheetWrapper with its presenter through Dagger: create wraps a
 * presenter Provider, and injectMembers fills the wrapper's presenter field from it.
 */
package com.galvatro.feature.card.view.fragment;

import com.galvatro.feature.card.presenter.GroupMemberListBottomSheetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMemberListBottomSheetFragment_GroupMemberBottomSheetWrapper_MembersInjector implements MembersInjector<GroupMemberListBottomSheetFragment.GroupMemberBottomSheetWrapper> {
  private final Provider<GroupMemberListBottomSheetPresenter> presenterProvider;

  public GroupMemberListBottomSheetFragment_GroupMemberBottomSheetWrapper_MembersInjector(
      Provider<GroupMemberListBottomSheetPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupMemberListBottomSheetFragment.GroupMemberBottomSheetWrapper> create(
      Provider<GroupMemberListBottomSheetPresenter> presenterProvider) {
    return new GroupMemberListBottomSheetFragment_GroupMemberBottomSheetWrapper_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(
      GroupMemberListBottomSheetFragment.GroupMemberBottomSheetWrapper instance) {
    // A null instance is rejected with an explicit message rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call; whether that yields a new or shared presenter depends on
    // how the provider is bound, not on this class.
    instance.groupMemberListBottomSheetPresenter = presenterProvider.get();
  }
}
