/*
 * Fills a fragment's analytics service, event bus and presenter fields from three providers.
 * injectMembers sets all three in a fixed order, while the static methods each set a single field.
 * The presenter field, named for this fragment, is filled from a provider of the base card-detail
 * presenter type.
 */
package com.galvatro.feature.fileCardDetailV2.views;

import com.galvatro.feature.card.presenter.CardDetailBasePresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills FileCardDetailV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class FileCardDetailV2Fragment_MembersInjector implements MembersInjector<FileCardDetailV2Fragment> {
  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider;

  public FileCardDetailV2Fragment_MembersInjector(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider) {
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.cardDetailBasePresenterProvider = cardDetailBasePresenterProvider;
  }

  /**
   * Builds the same injector as the constructor, typed as the Dagger interface.
   */
  public static MembersInjector<FileCardDetailV2Fragment> create(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider) {
    return new FileCardDetailV2Fragment_MembersInjector(
        galvaTroAnalyticsServiceProvider,
        eventBusProvider,
        cardDetailBasePresenterProvider);
  }

  @Override
  public void injectMembers(FileCardDetailV2Fragment instance) {
    // Fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, in the order analytics, event bus, presenter.
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mFileCardDetailV2FragmentPresenter = cardDetailBasePresenterProvider.get();
  }

  /**
   * The static setters need no injector instance and do no null check, so a null fragment fails on
   * the field write.
   */
  public static void injectGalvaTroAnalyticsService(FileCardDetailV2Fragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectEventBus(FileCardDetailV2Fragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Calls get() on each use, so repeated calls can replace the presenter if the provider is
   * unscoped.
   */
  public static void injectFileCardDetailV2FragmentPresenter(FileCardDetailV2Fragment instance, Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider) {
    instance.mFileCardDetailV2FragmentPresenter = cardDetailBasePresenterProvider.get();
  }
}
