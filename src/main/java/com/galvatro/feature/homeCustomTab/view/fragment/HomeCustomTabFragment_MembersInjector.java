/*
 * Injects a HomeCustomTabPresenter into a HomeCustomTabFragment's mHomeCustomTabPresenter field.
 * Both the instance method and the static helper take the presenter from a provider at the moment
 * of injection.
 */
package com.galvatro.feature.homeCustomTab.view.fragment;

import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills HomeCustomTabFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class HomeCustomTabFragment_MembersInjector implements MembersInjector<HomeCustomTabFragment> {
  private final Provider<HomeCustomTabPresenter> homeCustomTabPresenterProvider;

  public HomeCustomTabFragment_MembersInjector(
      Provider<HomeCustomTabPresenter> homeCustomTabPresenterProvider) {
    this.homeCustomTabPresenterProvider = homeCustomTabPresenterProvider;
  }

  public static MembersInjector<HomeCustomTabFragment> create(
      Provider<HomeCustomTabPresenter> homeCustomTabPresenterProvider) {
    return new HomeCustomTabFragment_MembersInjector(homeCustomTabPresenterProvider);
  }

  @Override
  public void injectMembers(HomeCustomTabFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly, so mHomeCustomTabPresenter must be visible from this package. Each call
    // overwrites any presenter set before.
    instance.mHomeCustomTabPresenter = homeCustomTabPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does not check instance for null first, so a null fragment
   * fails at the assignment with a bare NullPointerException.
   */
  public static void injectHomeCustomTabPresenter(HomeCustomTabFragment instance, Provider<HomeCustomTabPresenter> homeCustomTabPresenterProvider) {
    instance.mHomeCustomTabPresenter = homeCustomTabPresenterProvider.get();
  }
}
