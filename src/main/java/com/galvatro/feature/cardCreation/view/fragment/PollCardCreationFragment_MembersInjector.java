/*
 * Fills a poll card creation fragment's two injected fields, an EventBus and a
 * PollCardCreatePresenter, from providers given at construction or through create(). Each
 * injectMembers call asks both providers again, so whether instances are shared depends on how
 * those providers are scoped.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import com.galvatro.feature.cardCreation.presenter.PollCardCreatePresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import javax.inject.Provider;

public final class PollCardCreationFragment_MembersInjector implements MembersInjector<PollCardCreationFragment> {
   private final Provider<EventBus> eventBusProvider;

   private final Provider<PollCardCreatePresenter> presenterProvider;

   public PollCardCreationFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<PollCardCreatePresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
   }

   /**
    * Static factory doing the same as the constructor.
    */
   public static  MembersInjector<PollCardCreationFragment> create(
      Provider<EventBus> eventBusProvider, Provider<PollCardCreatePresenter> presenterProvider) {
    return new PollCardCreationFragment_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PollCardCreationFragment instance) {
    // A null fragment fails here, before either provider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mEventBus = eventBusProvider.get();
    instance.mPollCardCreatePresenter = presenterProvider.get();
  }
}
