/*
 * Creates PollDetailV2Presenter instances in two steps. First it calls the presenter's constructor
 * with ten use cases taken from their providers, then it passes the new object to the members
 * injector so that injected fields or methods are filled in afterwards. The constructor and the
 * static create method store the providers unchanged, and nothing is cached, so each get call
 * returns a new presenter and asks every provider again. The poll-specific dependency is
 * PostPollCardOption. The other nine cover card loading, analytics, deletion, promotion, start
 * tracking, assignment dismissal and subscriptions.
 */
package com.galvatro.feature.pollQuizDetailV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PollDetailV2Presenter_Factory implements Factory<PollDetailV2Presenter> {
  /**
   * This injector runs only after construction in get, so the members it injects are not yet set
   * while the presenter constructor runs.
   */
  private final MembersInjector<PollDetailV2Presenter> membersInjector;

  /**
   * Supplies the only poll-specific use case, which is passed first to the presenter constructor.
   */
  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private final Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider;

  /**
   * Each argument is kept as given and none is checked for null here. A null provider therefore
   * shows up only as a NullPointerException when get calls it.
   */
  public PollDetailV2Presenter_Factory(
      MembersInjector<PollDetailV2Presenter> membersInjector,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    this.membersInjector = membersInjector;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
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

  @Override
  public PollDetailV2Presenter get() {
    // The providers are called left to right in the presenter constructor's parameter order.
    // injectMembers returns the same presenter it was given once its members are populated, so the
    // caller receives the finished object.
    return MembersInjectors.injectMembers(membersInjector, new PollDetailV2Presenter(postPollCardOptionProvider.get(), getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get(), getCardSubscriptionUseCaseProvider.get()));
  }

  /**
   * This static entry point only wraps the eleven arguments in a new factory. It fetches nothing,
   * so no provider is used until get runs.
   */
  public static Factory<PollDetailV2Presenter> create(
      MembersInjector<PollDetailV2Presenter> membersInjector,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    return new PollDetailV2Presenter_Factory(membersInjector, postPollCardOptionProvider, getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, cardStartedUseCaseProvider, dismissAssignmentUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider, getCardSubscriptionUseCaseProvider);
  }
}
