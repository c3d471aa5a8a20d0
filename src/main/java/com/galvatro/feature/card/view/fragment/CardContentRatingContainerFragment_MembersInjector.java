/*
 * Sets the presenter field of a CardContentRatingContainerFragment from a stored provider. The
 * injector is built once, through create or the constructor, and then applied to each fragment
 * with injectMembers, which reads the provider at that moment. The static inject method makes the
 * same assignment without the null check.
 */
package com.galvatro.feature.card.view.fragment;

import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CardContentRatingContainerFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CardContentRatingContainerFragment_MembersInjector implements MembersInjector<CardContentRatingContainerFragment> {
  /**
   * The provider's scope decides whether each fragment gets a shared presenter or a new one.
   */
  private final Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  public CardContentRatingContainerFragment_MembersInjector(
      Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider) {
    this.cardContentRatingContainerPresenterProvider = cardContentRatingContainerPresenterProvider;
  }

  public static MembersInjector<CardContentRatingContainerFragment> create(
      Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider) {
    return new CardContentRatingContainerFragment_MembersInjector(
        cardContentRatingContainerPresenterProvider);
  }

  @Override
  public void injectMembers(CardContentRatingContainerFragment instance) {
    // A null fragment is rejected with an explicit message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContentRatingContainerPresenter = cardContentRatingContainerPresenterProvider.get();
  }

  /**
   * There is no null check here, so a null instance fails on the assignment with a plain
   * NullPointerException.
   */
  public static void injectContentRatingContainerPresenter(CardContentRatingContainerFragment instance, Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider) {
    instance.mContentRatingContainerPresenter = cardContentRatingContainerPresenterProvider.get();
  }
}
