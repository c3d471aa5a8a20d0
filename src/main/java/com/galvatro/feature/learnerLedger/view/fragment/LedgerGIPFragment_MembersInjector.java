package com.galvatro.feature.learnerLedger.view.fragment;

import com.galvatro.feature.learnerLedger.presenter.LedgerGIPPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LedgerGIPFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LedgerGIPFragment_MembersInjector implements MembersInjector<LedgerGIPFragment> {
  private final Provider<LedgerGIPPresenter> ledgerGIPPresenterProvider;

  public LedgerGIPFragment_MembersInjector(Provider<LedgerGIPPresenter> ledgerGIPPresenterProvider) {
    this.ledgerGIPPresenterProvider = ledgerGIPPresenterProvider;
  }

  public static MembersInjector<LedgerGIPFragment> create(
      Provider<LedgerGIPPresenter> ledgerGIPPresenterProvider) {
    return new LedgerGIPFragment_MembersInjector(ledgerGIPPresenterProvider);
  }

  @Override
  public void injectMembers(LedgerGIPFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = ledgerGIPPresenterProvider.get();
  }

  public static void injectPresenter(LedgerGIPFragment instance, Provider<LedgerGIPPresenter> ledgerGIPPresenterProvider) {
    instance.mPresenter = ledgerGIPPresenterProvider.get();
  }
}
