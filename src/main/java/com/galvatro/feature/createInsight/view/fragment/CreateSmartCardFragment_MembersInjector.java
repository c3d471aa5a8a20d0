/*
 * Sets the card-creation fragment's presenter field when Dagger injects the fragment.
 * injectMembers checks the instance and assigns a value from the stored provider. The static
 * injectCardCreationPresenter makes the same assignment from a provider the caller passes in.
 */
package com.galvatro.feature.createInsight.view.fragment;

import com.galvatro.feature.createInsight.presenter.CardCreationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CreateSmartCardFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CreateSmartCardFragment_MembersInjector implements MembersInjector<CreateSmartCardFragment> {
  private final Provider<CardCreationPresenter> cardCreationPresenterProvider;

  public CreateSmartCardFragment_MembersInjector(
      Provider<CardCreationPresenter> cardCreationPresenterProvider) {
    this.cardCreationPresenterProvider = cardCreationPresenterProvider;
  }

  public static MembersInjector<CreateSmartCardFragment> create(
      Provider<CardCreationPresenter> cardCreationPresenterProvider) {
    return new CreateSmartCardFragment_MembersInjector(cardCreationPresenterProvider);
  }

  @Override
  public void injectMembers(CreateSmartCardFragment instance) {
    // A null fragment fails right away with a clear message, instead of failing later at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCardCreationPresenter = cardCreationPresenterProvider.get();
  }

  /**
   * This method has no null check, so a null instance fails with a plain NullPointerException at
   * the assignment.
   */
  public static void injectCardCreationPresenter(CreateSmartCardFragment instance, Provider<CardCreationPresenter> cardCreationPresenterProvider) {
    instance.mCardCreationPresenter = cardCreationPresenterProvider.get();
  }
}
