/*
 * Sets the fragment's presenter field from a Provider in one of two ways. Either an injector built
 * by create holds the provider, or the static injectSearchOptionPresenter receives a provider on
 * each call.
 */
package com.galvatro.feature.searchV3.view.adapter;

import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SearchOptionBottomSheetFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class SearchOptionBottomSheetFragment_MembersInjector implements MembersInjector<SearchOptionBottomSheetFragment> {
  private final Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  public SearchOptionBottomSheetFragment_MembersInjector(
      Provider<SearchOptionPresenter> searchOptionPresenterProvider) {
    this.searchOptionPresenterProvider = searchOptionPresenterProvider;
  }

  public static MembersInjector<SearchOptionBottomSheetFragment> create(
      Provider<SearchOptionPresenter> searchOptionPresenterProvider) {
    return new SearchOptionBottomSheetFragment_MembersInjector(searchOptionPresenterProvider);
  }

  @Override
  public void injectMembers(SearchOptionBottomSheetFragment instance) {
    // A null fragment fails here, with an explicit message, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSearchOptionPresenter = searchOptionPresenterProvider.get();
  }

  /**
   * get() is evaluated before the field is written. So with a null instance the provider still
   * runs, and the assignment then throws NullPointerException.
   */
  public static void injectSearchOptionPresenter(SearchOptionBottomSheetFragment instance, Provider<SearchOptionPresenter> searchOptionPresenterProvider) {
    instance.mSearchOptionPresenter = searchOptionPresenterProvider.get();
  }
}
