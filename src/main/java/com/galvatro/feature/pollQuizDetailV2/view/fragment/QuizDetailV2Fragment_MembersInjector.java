/*
 * Injects a QuizDetailV2Fragment with the quiz presenter, an EventBus and the analytics service
 * through Dagger's MembersInjector contract. Providers are stored when the injector is built and
 * queried only when injectMembers or a static single-field helper runs. Every target field is
 * written directly, so it must stay non-private and reachable from this package.
 */
package com.galvatro.feature.pollQuizDetailV2.view.fragment;

import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills QuizDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class QuizDetailV2Fragment_MembersInjector implements MembersInjector<QuizDetailV2Fragment> {
  private final Provider<QuizDetailV2Presenter> quizDetailV2PresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Keeps the three providers as given. Nothing is fetched yet, so construction costs nothing
   * beyond the assignments.
   */
  public QuizDetailV2Fragment_MembersInjector(
      Provider<QuizDetailV2Presenter> quizDetailV2PresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.quizDetailV2PresenterProvider = quizDetailV2PresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * Factory with the same argument order as the constructor. Here the presenter comes first,
   * unlike the poll injector, where the event bus leads.
   */
  public static MembersInjector<QuizDetailV2Fragment> create(
      Provider<QuizDetailV2Presenter> quizDetailV2PresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new QuizDetailV2Fragment_MembersInjector(
        quizDetailV2PresenterProvider,
        eventBusProvider,
        galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(QuizDetailV2Fragment instance) {
    // Rejects a null fragment before touching any provider, so no get() call is wasted on a failed
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned first, then the bus, then analytics. A provider that throws leaves
    // the earlier fields set and the later ones unchanged.
    instance.mQuizDetailPresenter = quizDetailV2PresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Replaces only mQuizDetailPresenter. With no null check, a null instance raises a
   * NullPointerException at the field write.
   */
  public static void injectQuizDetailPresenter(QuizDetailV2Fragment instance, Provider<QuizDetailV2Presenter> quizDetailV2PresenterProvider) {
    instance.mQuizDetailPresenter = quizDetailV2PresenterProvider.get();
  }

  /**
   * Replaces only mEventBus, taking whatever the provider returns at this moment.
   */
  public static void injectEventBus(QuizDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(QuizDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
