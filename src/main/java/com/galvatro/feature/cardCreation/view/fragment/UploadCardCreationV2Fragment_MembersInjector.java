/*
 * Supplies an UploadCardCreationV2Fragment with its EventBus and UploadCardCreatePresenter through
 * Dagger's MembersInjector. Each time injectMembers runs, it pulls one value from each stored
 * Provider.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.UploadCardCreatePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class UploadCardCreationV2Fragment_MembersInjector implements MembersInjector<UploadCardCreationV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<UploadCardCreatePresenter> presenterProvider;

  public UploadCardCreationV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<UploadCardCreatePresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * This static factory has the same effect as calling the constructor; both providers are stored
   * as given.
   */
  public static MembersInjector<UploadCardCreationV2Fragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<UploadCardCreatePresenter> presenterProvider) {
    return new UploadCardCreationV2Fragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UploadCardCreationV2Fragment instance) {
    // Injecting into null throws NullPointerException before either provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives whatever its provider returns on this call, so whether fragments share
    // instances depends on how the providers are scoped.
    instance.mEventBus = eventBusProvider.get();
    instance.mUploadCardCreatePresenter = presenterProvider.get();
  }
}
