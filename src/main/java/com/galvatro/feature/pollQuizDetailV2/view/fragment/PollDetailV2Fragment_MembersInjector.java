/*
 * Writes three dependencies (an EventBus, the poll presenter and the analytics service) into an
 * existing PollDetailV2Fragment through Dagger's MembersInjector contract. The providers are held
 * from construction, but none is queried until injectMembers or one of the static single-field
 * helpers calls get(). Each value is assigned straight to a fragment field, so those fields must
 * be non-private and reachable from this package.
 */
package com.galvatro.feature.pollQuizDetailV2.view.fragment;

import com.galvatro.feature.pollQuizDetailV2.presenter.PollDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills PollDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PollDetailV2Fragment_MembersInjector implements MembersInjector<PollDetailV2Fragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PollDetailV2Presenter> pollDetailV2PresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Only stores the providers. No get() happens here, so creating the injector resolves nothing
   * from the object graph.
   */
  public PollDetailV2Fragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<PollDetailV2Presenter> pollDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.eventBusProvider = eventBusProvider;
    this.pollDetailV2PresenterProvider = pollDetailV2PresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * Static factory taking the same providers in the same order as the constructor: event bus,
   * presenter, analytics.
   */
  public static MembersInjector<PollDetailV2Fragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<PollDetailV2Presenter> pollDetailV2PresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new PollDetailV2Fragment_MembersInjector(
        eventBusProvider,
        pollDetailV2PresenterProvider,
        galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(PollDetailV2Fragment instance) {
    // Fails fast with a clear message before any provider is queried, so a null fragment never
    // triggers a get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order. If a later provider throws, the fields already assigned
    // keep their new values and the remaining ones are left untouched.
    instance.mEventBus = eventBusProvider.get();
    instance.mPollDetailPresenter = pollDetailV2PresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Sets only mEventBus and leaves the other two fields as they are. There is no explicit null
   * check here, so a null instance fails on the field write itself.
   */
  public static void injectEventBus(PollDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Sets only mPollDetailPresenter, drawing a value from the provider on every call.
   */
  public static void injectPollDetailPresenter(PollDetailV2Fragment instance, Provider<PollDetailV2Presenter> pollDetailV2PresenterProvider) {
    instance.mPollDetailPresenter = pollDetailV2PresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(PollDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
