/*
 * Sets the cardDetailBottomSheetPresenter field of GroupChannelBottomSheetWrapper, nested in
 * CardDetailGroupChannelBottomSheetFragment, from a Provider of
 * CardDetailGroupChannelBottomSheetPresenter. create and the constructor only keep the provider;
 * nothing is fetched until injectMembers or the static injectCardDetailBottomSheetPresenter runs.
 */
package com.galvatro.feature.card.view.fragment;

import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills GroupChannelBottomSheetWrapper's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector implements MembersInjector<GroupChannelBottomSheetWrapper> {
  private final Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider;

  public CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector(
      Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider) {
    this.cardDetailGroupChannelBottomSheetPresenterProvider = cardDetailGroupChannelBottomSheetPresenterProvider;
  }

  public static MembersInjector<GroupChannelBottomSheetWrapper> create(
      Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider) {
    return new CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector(
        cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  @Override
  public void injectMembers(GroupChannelBottomSheetWrapper instance) {
    // A null wrapper throws before the provider is touched, so no presenter is obtained for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cardDetailBottomSheetPresenter = cardDetailGroupChannelBottomSheetPresenterProvider.get();
  }

  /**
   * The same write as injectMembers with no null check; for a null instance, Java runs get() first
   * and then throws NullPointerException at the field write.
   */
  public static void injectCardDetailBottomSheetPresenter(GroupChannelBottomSheetWrapper instance, Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider) {
    instance.cardDetailBottomSheetPresenter = cardDetailGroupChannelBottomSheetPresenterProvider.get();
  }
}
