/*
 * Dagger factory for CardDetailBasePresenter that calls the presenter's constructor directly, with
 * no module involved. Nine use-case providers are captured by the constructor or by create. Each
 * get() reads all nine providers and passes their values, by position, into a brand-new presenter.
 * Card loading, analytics, deletion, promotion, start tracking, assignment dismissal, pathway
 * analytics and subscription lookups all reach the presenter this way.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardDetailBasePresenter_Factory
    implements Factory<CardDetailBasePresenter> {
  /**
   * Each field holds the provider for one constructor argument, and the fields are read only
   * inside get(). Whether repeated reads return shared or fresh use cases depends on how each
   * provider is bound, not on this class.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase>
      journeyPathwayAnalyticsUseCaseProvider;

  private final Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider;

  /**
   * The nine parameters must arrive in the same order as the fields they fill. The factory does
   * not reorder them, so swapping two providers of the same shape would wire the wrong use case
   * into the presenter.
   */
  public CardDetailBasePresenter_Factory(
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    this.getCardProvider = getCardProvider;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.cardStartedUseCaseProvider = cardStartedUseCaseProvider;
    this.dismissAssignmentUseCaseProvider = dismissAssignmentUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
    this.getCardSubscriptionUseCaseProvider = getCardSubscriptionUseCaseProvider;
  }

  /**
   * Because get() uses new, each call yields a separate presenter instance. Every provider is
   * queried once per call, in the listed order: GetCard first and GetCardSubscriptionUseCase last.
   * The arguments are positional, so any change to the order of the presenter's constructor
   * parameters has to be matched here. No null check is needed because a constructor cannot return
   * null.
   */
  @Override
  public CardDetailBasePresenter get() {
    return new CardDetailBasePresenter(
        getCardProvider.get(),
        contentAnalyticsUseCaseProvider.get(),
        deleteCardProvider.get(),
        promoteCardUseCaseProvider.get(),
        unPromoteCardUseCaseProvider.get(),
        cardStartedUseCaseProvider.get(),
        dismissAssignmentUseCaseProvider.get(),
        journeyPathwayAnalyticsUseCaseProvider.get(),
        getCardSubscriptionUseCaseProvider.get());
  }

  /**
   * Static creator that wraps the same nine providers in a new factory instance.
   */
  public static Factory<CardDetailBasePresenter> create(
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    return new CardDetailBasePresenter_Factory(
        getCardProvider,
        contentAnalyticsUseCaseProvider,
        deleteCardProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        cardStartedUseCaseProvider,
        dismissAssignmentUseCaseProvider,
        journeyPathwayAnalyticsUseCaseProvider,
        getCardSubscriptionUseCaseProvider);
  }
}
