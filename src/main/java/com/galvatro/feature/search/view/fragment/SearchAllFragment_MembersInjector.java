/*
 * Fills SearchAllFragment's injectable fields from four providers. The constructor or create()
 * stores the providers, and injectMembers() later reads one value from each and assigns it
 * straight to a field on the given fragment.
 */
package com.galvatro.feature.search.view.fragment;

import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class SearchAllFragment_MembersInjector implements MembersInjector<SearchAllFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchPresenter> searchPresenterProvider;

  private final Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private final Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  public SearchAllFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {  
    this.eventBusProvider = eventBusProvider;
    this.searchPresenterProvider = searchPresenterProvider;
    this.markAsCompletePresenterProvider = markAsCompletePresenterProvider;
    this.galvaTroAnalyticsServiceProvider = galvaTroAnalyticsServiceProvider;
  }

  public static MembersInjector<SearchAllFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider,
      Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider) {  
    return new SearchAllFragment_MembersInjector(
        eventBusProvider, searchPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  /**
   * Rejects a null fragment before touching any provider. Each call fetches fresh values, so
   * calling it twice reassigns all four fields. The direct assignments compile only because those
   * fragment fields are not private.
   */
  @Override
  public void injectMembers(SearchAllFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
    instance.searchPresenter = searchPresenterProvider.get();
    instance.mMarkAsCompletePresenter = markAsCompletePresenterProvider.get();
    instance.mGalvaTroAnalyticsService = galvaTroAnalyticsServiceProvider.get();
  }
}
