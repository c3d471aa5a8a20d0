package com.galvatro.feature.searchV3.view.fragment;

import com.galvatro.feature.searchV3.presenter.SearchV3Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SearchV3Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class SearchV3Fragment_MembersInjector implements MembersInjector<SearchV3Fragment> {
  private final Provider<SearchV3Presenter> searchV3PresenterProvider;

  public SearchV3Fragment_MembersInjector(Provider<SearchV3Presenter> searchV3PresenterProvider) {
    this.searchV3PresenterProvider = searchV3PresenterProvider;
  }

  public static MembersInjector<SearchV3Fragment> create(
      Provider<SearchV3Presenter> searchV3PresenterProvider) {
    return new SearchV3Fragment_MembersInjector(searchV3PresenterProvider);
  }

  @Override
  public void injectMembers(SearchV3Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSearchV3Presenter = searchV3PresenterProvider.get();
  }

  public static void injectMSearchV3Presenter(SearchV3Fragment instance, Provider<SearchV3Presenter> searchV3PresenterProvider) {
    instance.mSearchV3Presenter = searchV3PresenterProvider.get();
  }
}
