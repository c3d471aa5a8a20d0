/*
 * Fills the presenter, event bus and analytics service fields of a FeaturedProviderFragment from
 * three providers. injectMembers checks the fragment for null and then sets the three fields in a
 * fixed order. The static inject methods each set a single field from a provider that the caller
 * passes in. The class keeps no state beyond the providers.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills FeaturedProviderFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class FeaturedProviderFragment_MembersInjector implements MembersInjector<FeaturedProviderFragment> {
  /**
   * Providers are held unresolved; each injected fragment triggers one get() on each of them.
   */
  private final Provider<FeaturedProviderPresenter> featuredProviderPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public FeaturedProviderFragment_MembersInjector(
      Provider<FeaturedProviderPresenter> featuredProviderPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.featuredProviderPresenterProvider = featuredProviderPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<FeaturedProviderFragment> create(
      Provider<FeaturedProviderPresenter> featuredProviderPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new FeaturedProviderFragment_MembersInjector(
        featuredProviderPresenterProvider,
        eventBusProvider,
        galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(FeaturedProviderFragment instance) {
    // Rejects null up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so they cannot be private in the fragment; if a provider
    // throws, the fields after it stay unset.
    instance.mFeaturedProviderPresenter = featuredProviderPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * No null check here: with a null instance the provider's get() still runs, and the assignment
   * then throws NullPointerException.
   */
  public static void injectFeaturedProviderPresenter(FeaturedProviderFragment instance, Provider<FeaturedProviderPresenter> featuredProviderPresenterProvider) {
    instance.mFeaturedProviderPresenter = featuredProviderPresenterProvider.get();
  }

  public static void injectEventBus(FeaturedProviderFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(FeaturedProviderFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
