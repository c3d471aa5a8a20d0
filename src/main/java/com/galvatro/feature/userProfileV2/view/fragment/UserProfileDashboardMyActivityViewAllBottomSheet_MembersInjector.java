/*
 * Places the my-activity bottom-sheet presenter into the view-all sheet after it has been
 * constructed. The provider is held for reuse, and each injection asks it for a value.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyActivityBottomSheetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileDashboardMyActivityViewAllBottomSheet_MembersInjector implements MembersInjector<UserProfileDashboardMyActivityViewAllBottomSheet> {
  private final Provider<UserProfileV2MyActivityBottomSheetPresenter> presenterProvider;

  public UserProfileDashboardMyActivityViewAllBottomSheet_MembersInjector(
      Provider<UserProfileV2MyActivityBottomSheetPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserProfileDashboardMyActivityViewAllBottomSheet> create(
      Provider<UserProfileV2MyActivityBottomSheetPresenter> presenterProvider) {
    return new UserProfileDashboardMyActivityViewAllBottomSheet_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserProfileDashboardMyActivityViewAllBottomSheet instance) {
    // A null instance is rejected explicitly with a descriptive message before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces any presenter already present; calling injection again gets a new provider value,
    // which may or may not be the same object.
    instance.mUserProfileV2MyActivityBottomSheetPresenter = presenterProvider.get();
  }
}
