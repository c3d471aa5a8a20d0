package com.galvatro.service;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills OfflineAccessDownloadService's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class OfflineAccessDownloadService_MembersInjector implements MembersInjector<OfflineAccessDownloadService> {
  private final Provider<EventBus> eventBusProvider;

  public OfflineAccessDownloadService_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<OfflineAccessDownloadService> create(
      Provider<EventBus> eventBusProvider) {
    return new OfflineAccessDownloadService_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(OfflineAccessDownloadService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectEventBus(OfflineAccessDownloadService instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
