/*
 * Supplies MyLedgerActivitiesFragment's presenter from a provider of LedgerMyActivitiesPresenter.
 * injectMembers rejects a null fragment and then assigns mPresenter, while the static
 * injectPresenter assigns it directly.
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import com.galvatro.feature.learnerLedger.presenter.LedgerMyActivitiesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MyLedgerActivitiesFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class MyLedgerActivitiesFragment_MembersInjector implements MembersInjector<MyLedgerActivitiesFragment> {
  private final Provider<LedgerMyActivitiesPresenter> ledgerMyActivitiesPresenterProvider;

  public MyLedgerActivitiesFragment_MembersInjector(Provider<LedgerMyActivitiesPresenter> ledgerMyActivitiesPresenterProvider) {
    this.ledgerMyActivitiesPresenterProvider = ledgerMyActivitiesPresenterProvider;
  }

  public static MembersInjector<MyLedgerActivitiesFragment> create(
      Provider<LedgerMyActivitiesPresenter> ledgerMyActivitiesPresenterProvider) {
    return new MyLedgerActivitiesFragment_MembersInjector(ledgerMyActivitiesPresenterProvider);
  }

  @Override
  public void injectMembers(MyLedgerActivitiesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // After this write, the fragment's hasPresenter() check passes. The fragment then attaches
    // itself as the view and later unsubscribes the presenter in onDestroyView.
    instance.mPresenter = ledgerMyActivitiesPresenterProvider.get();
  }

  public static void injectPresenter(MyLedgerActivitiesFragment instance, Provider<LedgerMyActivitiesPresenter> ledgerMyActivitiesPresenterProvider) {
    // Unlike injectMembers, this has no null check, so a null instance fails only at this field
    // write.
    instance.mPresenter = ledgerMyActivitiesPresenterProvider.get();
  }
}
