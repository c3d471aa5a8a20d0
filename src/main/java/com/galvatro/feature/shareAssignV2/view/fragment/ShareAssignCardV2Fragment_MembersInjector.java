/*
 * Gives a ShareAssignCardV2Fragment its EventBus. The bus is taken from a Provider held since
 * construction.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class ShareAssignCardV2Fragment_MembersInjector implements MembersInjector<ShareAssignCardV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  public ShareAssignCardV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ShareAssignCardV2Fragment> create(
      Provider<EventBus> eventBusProvider) {
    return new ShareAssignCardV2Fragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(ShareAssignCardV2Fragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Whether every fragment receives the same bus instance depends on the provider, not on this
    // injector.
    instance.mEventBus = eventBusProvider.get();
  }
}
