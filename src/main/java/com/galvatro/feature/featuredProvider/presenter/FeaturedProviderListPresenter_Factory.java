/*
 * Supplies FeaturedProviderListPresenter objects by passing the one GetPremimumContentList
 * dependency, taken from its provider on each call, to the presenter's constructor; no members
 * injection follows.
 */
package com.galvatro.feature.featuredProvider.presenter;

import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FeaturedProviderListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class FeaturedProviderListPresenter_Factory implements Factory<FeaturedProviderListPresenter> {
  private final Provider<GetPremimumContentList> getPremimumContentListProvider;

  public FeaturedProviderListPresenter_Factory(
      Provider<GetPremimumContentList> getPremimumContentListProvider) {
    this.getPremimumContentListProvider = getPremimumContentListProvider;
  }

  @Override
  public FeaturedProviderListPresenter get() {
    // The use case is fetched anew per presenter, so it is shared only if its provider is scoped.
    return new FeaturedProviderListPresenter(getPremimumContentListProvider.get());
  }

  public static Factory<FeaturedProviderListPresenter> create(
      Provider<GetPremimumContentList> getPremimumContentListProvider) {
    return new FeaturedProviderListPresenter_Factory(getPremimumContentListProvider);
  }
}
