/*
 * Fills the EventBus and LinkCardCreatePresenter fields of a LinkCardCreationV2Fragment from two
 * stored providers, as Dagger member injection. The fragment fields are written directly, so they
 * must stay visible to this package.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.LinkCardCreatePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class LinkCardCreationV2Fragment_MembersInjector implements MembersInjector<LinkCardCreationV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<LinkCardCreatePresenter> linkCardCreatePresenterProvider;

  public LinkCardCreationV2Fragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<LinkCardCreatePresenter> linkCardCreatePresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.linkCardCreatePresenterProvider = linkCardCreatePresenterProvider;
  }

  @Override
  public void injectMembers(LinkCardCreationV2Fragment instance) {
    // A null fragment fails fast with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried on every call, so injecting the same fragment twice replaces both
    // fields with whatever the providers return then.
    instance.mEventBus = eventBusProvider.get();
    instance.mLinkCardCreatePresenter = linkCardCreatePresenterProvider.get();
  }

  public static MembersInjector<LinkCardCreationV2Fragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<LinkCardCreatePresenter> linkCardCreatePresenterProvider) {
    return new LinkCardCreationV2Fragment_MembersInjector(eventBusProvider, linkCardCreatePresenterProvider);
  }
}
