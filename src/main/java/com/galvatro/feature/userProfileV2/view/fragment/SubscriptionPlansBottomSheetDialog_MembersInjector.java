/*
 * Assigns the subscription-tab presenter into the plans bottom sheet after it has been created.
 * The provider is stored once and asked for a new value on every injection.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MySubscriptionTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionPlansBottomSheetDialog_MembersInjector implements MembersInjector<SubscriptionPlansBottomSheetDialog> {
  private final Provider<UserProfileV2MySubscriptionTabPresenter> presenterProvider;

  public SubscriptionPlansBottomSheetDialog_MembersInjector(
      Provider<UserProfileV2MySubscriptionTabPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscriptionPlansBottomSheetDialog> create(
      Provider<UserProfileV2MySubscriptionTabPresenter> presenterProvider) {
    return new SubscriptionPlansBottomSheetDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionPlansBottomSheetDialog instance) {
    // Fails fast on a null dialog, rather than letting the field write below throw a less
    // descriptive exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already held by the dialog, so injecting twice replaces it with
    // whatever the provider returns next.
    instance.mUserProfileV2MySubscriptionTabPresenter = presenterProvider.get();
  }
}
