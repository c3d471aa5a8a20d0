/*
 * Sets the presenter field of a CardDetailCommentListFragment from a stored provider. The injector
 * is built through create or the constructor and applied per fragment with injectMembers, which
 * reads the provider at that moment. The static injectPresenter does the same without the null
 * check.
 */
package com.galvatro.feature.card.view.fragment;

import com.galvatro.feature.card.presenter.CardCommentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CardDetailCommentListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CardDetailCommentListFragment_MembersInjector implements MembersInjector<CardDetailCommentListFragment> {
  private final Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  public CardDetailCommentListFragment_MembersInjector(
      Provider<CardCommentListPresenter> cardCommentListPresenterProvider) {
    this.cardCommentListPresenterProvider = cardCommentListPresenterProvider;
  }

  public static MembersInjector<CardDetailCommentListFragment> create(
      Provider<CardCommentListPresenter> cardCommentListPresenterProvider) {
    return new CardDetailCommentListFragment_MembersInjector(cardCommentListPresenterProvider);
  }

  @Override
  public void injectMembers(CardDetailCommentListFragment instance) {
    // A null fragment is rejected before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // After this assignment, hasPresenter() in the fragment returns true and presenter calls are
    // no longer skipped.
    instance.mPresenter = cardCommentListPresenterProvider.get();
  }

  /**
   * There is no null check here, so a null instance fails on the assignment itself.
   */
  public static void injectPresenter(CardDetailCommentListFragment instance, Provider<CardCommentListPresenter> cardCommentListPresenterProvider) {
    instance.mPresenter = cardCommentListPresenterProvider.get();
  }
}
