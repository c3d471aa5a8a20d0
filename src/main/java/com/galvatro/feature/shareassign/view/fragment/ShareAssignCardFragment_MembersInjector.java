/*
 * Supplies a fragment's event bus field from a provider: create wraps the provider in an injector,
 * and each injectMembers call assigns the result of provider.get() to mEventBus, rejecting a null
 * fragment with a NullPointerException.
 */
package com.galvatro.feature.shareassign.view.fragment;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class ShareAssignCardFragment_MembersInjector implements MembersInjector<ShareAssignCardFragment> {
  private final Provider<EventBus> eventBusProvider;

  public ShareAssignCardFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ShareAssignCardFragment> create(Provider<EventBus> eventBusProvider) {
    return new ShareAssignCardFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(ShareAssignCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
  }
}
