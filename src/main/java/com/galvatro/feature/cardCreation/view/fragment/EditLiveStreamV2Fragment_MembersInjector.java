/*
 * Fills the EventBus and EditLiveStreamPresenter fields of an EditLiveStreamV2Fragment from two
 * stored providers, as Dagger member injection. The fragment fields are written directly, so they
 * must stay visible to this package.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.EditLiveStreamPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class EditLiveStreamV2Fragment_MembersInjector implements MembersInjector<EditLiveStreamV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<EditLiveStreamPresenter> editLiveStreamPresenterProvider;

  public EditLiveStreamV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<EditLiveStreamPresenter> editLiveStreamPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.editLiveStreamPresenterProvider = editLiveStreamPresenterProvider;
  }

  @Override
  public void injectMembers(EditLiveStreamV2Fragment instance) {
    // A null fragment fails fast with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried on every call, so injecting the same fragment twice replaces both
    // fields with whatever the providers return then.
    instance.mEventBus = eventBusProvider.get();
    instance.mEditLiveStreamPresenter = editLiveStreamPresenterProvider.get();
  }

  public static MembersInjector<EditLiveStreamV2Fragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<EditLiveStreamPresenter> editLiveStreamPresenterProvider) {
    return new EditLiveStreamV2Fragment_MembersInjector(eventBusProvider, editLiveStreamPresenterProvider);
  }
}
