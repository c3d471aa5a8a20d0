/*
 * Injects an OfflineFragment's presenter and EventBus from two providers given at construction.
 * Once create has built the injector, each injectMembers call pulls one value from each provider
 * and writes it directly into the fragment's fields. Those fields must therefore be reachable from
 * this class, which means not private.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class OfflineFragment_MembersInjector implements MembersInjector<OfflineFragment> {
  private final Provider<OfflineListPresenter> offlineListPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public OfflineFragment_MembersInjector(Provider<OfflineListPresenter> offlineListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.offlineListPresenterProvider = offlineListPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<OfflineFragment> create(
      Provider<OfflineListPresenter> offlineListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new OfflineFragment_MembersInjector(offlineListPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(OfflineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the bus. If the bus provider throws, the presenter stays
    // set while mEventBus keeps its old value.
    instance.mOfflineListPresenter = offlineListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }
}
