/*
 * Fills the fields of a TextCardCreationV2Fragment through Dagger's MembersInjector. It holds one
 * Provider for the EventBus and one for the TextCardCreatePresenter. On each injectMembers call it
 * assigns a value from each provider to the fragment.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.TextCardCreatePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class TextCardCreationV2Fragment_MembersInjector implements MembersInjector<TextCardCreationV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<TextCardCreatePresenter> presenterProvider;

  public TextCardCreationV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<TextCardCreatePresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TextCardCreationV2Fragment> create(Provider<EventBus> eventBusProvider,
      Provider<TextCardCreatePresenter> presenterProvider) {
    return new TextCardCreationV2Fragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TextCardCreationV2Fragment instance) {
    // A null instance is rejected with NullPointerException before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether fragments share an EventBus or presenter
    // instance depends on how the providers are scoped.
    instance.mEventBus = eventBusProvider.get();
    instance.mTextCardCreatePresenter = presenterProvider.get();
  }
}
