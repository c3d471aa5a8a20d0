/*
 * Sets LedgerDetailFragment's presenter field from a provider of LedgerDetailPresenter.
 * injectMembers rejects a null fragment and then assigns the field; the static injectPresenter
 * makes the same assignment without the null check.
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import com.galvatro.feature.learnerLedger.presenter.LedgerDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LedgerDetailFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LedgerDetailFragment_MembersInjector implements MembersInjector<LedgerDetailFragment> {
  private final Provider<LedgerDetailPresenter> ledgerDetailPresenterProvider;

  public LedgerDetailFragment_MembersInjector(
      Provider<LedgerDetailPresenter> ledgerDetailPresenterProvider) {
    this.ledgerDetailPresenterProvider = ledgerDetailPresenterProvider;
  }

  public static MembersInjector<LedgerDetailFragment> create(
      Provider<LedgerDetailPresenter> ledgerDetailPresenterProvider) {
    return new LedgerDetailFragment_MembersInjector(ledgerDetailPresenterProvider);
  }

  @Override
  public void injectMembers(LedgerDetailFragment instance) {
    if (instance == null) {
      // A null fragment fails here with a message naming the problem, before the provider is asked
      // for a presenter.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = ledgerDetailPresenterProvider.get();
  }

  public static void injectPresenter(LedgerDetailFragment instance, Provider<LedgerDetailPresenter> ledgerDetailPresenterProvider) {
    // There is no null check here, so a null instance fails on the field write itself, after the
    // provider has already been called.
    instance.mPresenter = ledgerDetailPresenterProvider.get();
  }
}
