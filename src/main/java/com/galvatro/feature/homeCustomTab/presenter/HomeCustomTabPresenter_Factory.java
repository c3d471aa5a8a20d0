/*
 * Supplies HomeCustomTabPresenter objects by resolving a GetHomeCustomTabItemList from its stored
 * provider at each get() and passing it to the presenter's constructor.
 */
package com.galvatro.feature.homeCustomTab.presenter;

import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a HomeCustomTabPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class HomeCustomTabPresenter_Factory implements Factory<HomeCustomTabPresenter> {
  private final Provider<GetHomeCustomTabItemList> getHomeCustomTabItemLisProvider;

  public HomeCustomTabPresenter_Factory(
      Provider<GetHomeCustomTabItemList> getHomeCustomTabItemLisProvider) {
    this.getHomeCustomTabItemLisProvider = getHomeCustomTabItemLisProvider;
  }

  @Override
  public HomeCustomTabPresenter get() {
    // The item-list use case is fetched when get() runs, so presenters share one only if that
    // provider returns a cached instance.
    return new HomeCustomTabPresenter(getHomeCustomTabItemLisProvider.get());
  }

  public static Factory<HomeCustomTabPresenter> create(
      Provider<GetHomeCustomTabItemList> getHomeCustomTabItemLisProvider) {
    // Equivalent to the public constructor, but typed as Factory.
    return new HomeCustomTabPresenter_Factory(getHomeCustomTabItemLisProvider);
  }
}
