/*
 * Fills a subscription-tab fragment's presenter and event bus fields through Dagger's
 * MembersInjector, taking one value from each stored provider per injectMembers call. create and
 * the constructor only store the providers; no value is fetched until injection.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MySubscriptionTabPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class UserProfileV2MySubscriptionTabFragment_MembersInjector implements MembersInjector<UserProfileV2MySubscriptionTabFragment> {
  private final Provider<UserProfileV2MySubscriptionTabPresenter> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public UserProfileV2MySubscriptionTabFragment_MembersInjector(
      Provider<UserProfileV2MySubscriptionTabPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<UserProfileV2MySubscriptionTabFragment> create(
      Provider<UserProfileV2MySubscriptionTabPresenter> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new UserProfileV2MySubscriptionTabFragment_MembersInjector(presenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(UserProfileV2MySubscriptionTabFragment instance) {
    // A null fragment throws NullPointerException with this message before either provider is
    // asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The presenter is set before the event bus; each call fetches fresh values from the
    // providers.
    instance.mUserProfileV2MySubscriptionTabPresenter = presenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
