/*
 * Supplies a GroupAboutTabV3Fragment with its presenter. create() wraps a provider, and each
 * injectMembers call asks that provider for a presenter and assigns it directly to the fragment's
 * field, which must therefore be visible within this package.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment;

import com.galvatro.feature.groupDetailsCardV3.presenter.GroupAboutTabV3Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupAboutTabV3Fragment_MembersInjector
    implements MembersInjector<GroupAboutTabV3Fragment> {
  private final Provider<GroupAboutTabV3Presenter> groupAboutTabV3PresenterProvider;

  public GroupAboutTabV3Fragment_MembersInjector(
      Provider<GroupAboutTabV3Presenter> groupAboutTabV3PresenterProvider) {
    this.groupAboutTabV3PresenterProvider = groupAboutTabV3PresenterProvider;
  }

  public static MembersInjector<GroupAboutTabV3Fragment> create(
      Provider<GroupAboutTabV3Presenter> groupAboutTabV3PresenterProvider) {
    return new GroupAboutTabV3Fragment_MembersInjector(groupAboutTabV3PresenterProvider);
  }

  @Override
  public void injectMembers(GroupAboutTabV3Fragment instance) {
    // A null fragment is rejected before the provider is asked, not left to fail on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGroupAboutTabV3Presenter = groupAboutTabV3PresenterProvider.get();
  }
}
