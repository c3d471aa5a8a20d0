/*
 * Assigns PeopleV3Fragment's presenter, analytics service and event bus by pulling one value from
 * each provider. injectMembers() sets all three after a null check. The static inject methods set
 * one field each with no check, so a null fragment fails with a plain NullPointerException on the
 * field write.
 */
package com.galvatro.feature.people.view.fragment;

import com.galvatro.feature.people.presenter.PeopleV3Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills PeopleV3Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PeopleV3Fragment_MembersInjector implements MembersInjector<PeopleV3Fragment> {
  /**
   * The providers are final and set only in the constructor, so an injector always draws from the
   * providers it was created with.
   */
  private final Provider<PeopleV3Presenter> peopleV3PresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  public PeopleV3Fragment_MembersInjector(
      Provider<PeopleV3Presenter> peopleV3PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider) {
    this.peopleV3PresenterProvider = peopleV3PresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PeopleV3Fragment> create(
      Provider<PeopleV3Presenter> peopleV3PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider) {
    return new PeopleV3Fragment_MembersInjector(
        peopleV3PresenterProvider,
        galvaTroAnalyticsServiceProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(PeopleV3Fragment instance) {
    // This check turns a null fragment into an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order. If a provider throws partway through, the earlier fields
    // stay assigned and the later ones keep their previous values.
    instance.mPeopleV3Presenter = peopleV3PresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * This method can be used on its own to refill just the presenter, for example after the
   * fragment has been injected once.
   */
  public static void injectPeopleV3Presenter(PeopleV3Fragment instance, Provider<PeopleV3Presenter> peopleV3PresenterProvider) {
    instance.mPeopleV3Presenter = peopleV3PresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(PeopleV3Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectEventBus(PeopleV3Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
