/*
 * Assigns a FeaturedProviderListPresenter to a FeaturedProviderVerticalListFragment. A Dagger
 * component obtains this injector through create, passing it the presenter's provider, keeps the
 * injector, and calls injectMembers on each fragment it is asked to inject.
 */
package com.galvatro.feature.featuredProvider.view.fragment;

import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FeaturedProviderVerticalListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class FeaturedProviderVerticalListFragment_MembersInjector implements MembersInjector<FeaturedProviderVerticalListFragment> {
  /**
   * Holds the provider itself rather than a presenter, so no presenter exists until the first
   * injection asks for one.
   */
  private final Provider<FeaturedProviderListPresenter> featuredProviderListPresenterProvider;

  public FeaturedProviderVerticalListFragment_MembersInjector(
      Provider<FeaturedProviderListPresenter> featuredProviderListPresenterProvider) {
    this.featuredProviderListPresenterProvider = featuredProviderListPresenterProvider;
  }

  public static MembersInjector<FeaturedProviderVerticalListFragment> create(
      Provider<FeaturedProviderListPresenter> featuredProviderListPresenterProvider) {
    return new FeaturedProviderVerticalListFragment_MembersInjector(
        featuredProviderListPresenterProvider);
  }

  @Override
  public void injectMembers(FeaturedProviderVerticalListFragment instance) {
    // The null check runs before the provider is touched, so a null fragment costs no presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFeaturedProviderListPresenter = featuredProviderListPresenterProvider.get();
  }

  /**
   * Sets the one field from a provider the caller supplies, without the null check, so a null
   * instance fails with a NullPointerException at the assignment.
   */
  public static void injectFeaturedProviderListPresenter(FeaturedProviderVerticalListFragment instance, Provider<FeaturedProviderListPresenter> featuredProviderListPresenterProvider) {
    instance.mFeaturedProviderListPresenter = featuredProviderListPresenterProvider.get();
  }
}
