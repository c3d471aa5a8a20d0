/*
 * Assigns a PathwayListFragment's presenter, event bus and analytics service fields from three
 * providers passed in at construction. injectMembers fills all three in one call after checking
 * the instance. The static inject methods each fill one field from a provider the caller passes
 * in, and they do not check the instance for null.
 */
package com.galvatro.feature.pathwayList.view.fragment;

import com.galvatro.feature.pathwayList.presenter.PathwayListPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills PathwayListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class PathwayListFragment_MembersInjector implements MembersInjector<PathwayListFragment> {
  private final Provider<PathwayListPresenter> pathwayListPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public PathwayListFragment_MembersInjector(
      Provider<PathwayListPresenter> pathwayListPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    this.pathwayListPresenterProvider = pathwayListPresenterProvider;
    this.eventBusProvider = eventBusProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  /**
   * Equivalent to calling the constructor, but returns the injector as the MembersInjector
   * interface type.
   */
  public static MembersInjector<PathwayListFragment> create(
      Provider<PathwayListPresenter> pathwayListPresenterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    return new PathwayListFragment_MembersInjector(
        pathwayListPresenterProvider,
        eventBusProvider,
        galvaTroAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(PathwayListFragment instance) {
    // Rejects null up front, so the failure names the injection instead of surfacing as a bare
    // NullPointerException on the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in order: presenter, event bus, then analytics. If a provider throws, the
    // fields after it stay unset.
    instance.mPathwayListPresenter = pathwayListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do no null check on instance, so a null fragment
   * fails with a plain NullPointerException.
   */
  public static void injectPathwayListPresenter(PathwayListFragment instance, Provider<PathwayListPresenter> pathwayListPresenterProvider) {
    instance.mPathwayListPresenter = pathwayListPresenterProvider.get();
  }

  public static void injectEventBus(PathwayListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  public static void injectGalvaTroAnalyticsService(PathwayListFragment instance, Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
