/*
 * Sets a RequiredTabFragment's analytics service and its RequiredTabPresenter, each from its own
 * provider. injectMembers() rejects a null fragment and then assigns both, the analytics service
 * first, while the two static setters each assign one field without that check.
 */
package com.galvatro.feature.assignment.view;

import com.galvatro.feature.assignment.presenter.RequiredTabPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RequiredTabFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class RequiredTabFragment_MembersInjector implements MembersInjector<RequiredTabFragment> {
  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private final Provider<RequiredTabPresenter> requiredTabPresenterProvider;

  public RequiredTabFragment_MembersInjector(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<RequiredTabPresenter> requiredTabPresenterProvider) {
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
    this.requiredTabPresenterProvider = requiredTabPresenterProvider;
  }

  public static MembersInjector<RequiredTabFragment> create(
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider,
      Provider<RequiredTabPresenter> requiredTabPresenterProvider) {
    return new RequiredTabFragment_MembersInjector(
        galvaTroAnalyticsServiceProvider,
        requiredTabPresenterProvider);
  }

  @Override
  public void injectMembers(RequiredTabFragment instance) {
    if (instance == null) {
      // Thrown before either field is written, so a null fragment leaves nothing partly injected.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.galvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
    // If the analytics provider throws, this line is never reached and the presenter field stays
    // unset.
    instance.requiredTabPresenter = requiredTabPresenterProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(RequiredTabFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.galvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  public static void injectRequiredTabPresenter(RequiredTabFragment instance, Provider<RequiredTabPresenter> requiredTabPresenterProvider) {
    // A null instance throws a NullPointerException at the field write; the provider is asked once
    // per call.
    instance.requiredTabPresenter = requiredTabPresenterProvider.get();
  }
}
