/*
 * Sets CardDetailFooterFragment's presenter from a Provider of CardFooterPresenter. create and the
 * constructor only keep the provider; injectMembers rejects a null fragment and then assigns
 * mPresenter from get().
 */
package com.galvatro.feature.card.view.fragment;

import com.galvatro.feature.card.presenter.CardFooterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CardDetailFooterFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CardDetailFooterFragment_MembersInjector implements MembersInjector<CardDetailFooterFragment> {
  private final Provider<CardFooterPresenter> cardFooterPresenterProvider;

  public CardDetailFooterFragment_MembersInjector(
      Provider<CardFooterPresenter> cardFooterPresenterProvider) {
    this.cardFooterPresenterProvider = cardFooterPresenterProvider;
  }

  public static MembersInjector<CardDetailFooterFragment> create(
      Provider<CardFooterPresenter> cardFooterPresenterProvider) {
    return new CardDetailFooterFragment_MembersInjector(cardFooterPresenterProvider);
  }

  @Override
  public void injectMembers(CardDetailFooterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mPresenter is lateinit in the fragment, so this write is what makes its hasPresenter()
    // return true.
    instance.mPresenter = cardFooterPresenterProvider.get();
  }

  /**
   * The same write as injectMembers with no null check; for a null instance, Java runs get() first
   * and then throws NullPointerException at the field write.
   */
  public static void injectPresenter(CardDetailFooterFragment instance, Provider<CardFooterPresenter> cardFooterPresenterProvider) {
    instance.mPresenter = cardFooterPresenterProvider.get();
  }
}
