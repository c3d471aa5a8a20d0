/*
 * Builds a PodcastDetailV2Presenter for dependency injection. Each get call pulls one value from
 * every provider, passes those values to the presenter's constructor, and then lets the members
 * injector fill the new object's injected members before returning it. Only the providers are
 * stored, not their values, so what a get call receives depends on each provider's own scoping.
 * Nothing is cached here, so every get returns a distinct presenter instance.
 */
package com.galvatro.feature.podcastDetailV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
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

/**
 * All fields are final and set once in the constructor, so one factory can serve any number of get
 * calls.
 */
public final class PodcastDetailV2Presenter_Factory implements Factory<PodcastDetailV2Presenter> {
  /**
   * Runs on the presenter after its constructor finishes, covering dependencies delivered through
   * fields or methods rather than constructor parameters.
   */
  private final MembersInjector<PodcastDetailV2Presenter> membersInjector;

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
   * Only stores the injector and providers without calling any of them, so no dependency is
   * resolved until get.
   */
  public PodcastDetailV2Presenter_Factory(
      MembersInjector<PodcastDetailV2Presenter> membersInjector, Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider, Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    this.membersInjector = membersInjector;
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
  public PodcastDetailV2Presenter get() {
    // Java evaluates arguments left to right, so the providers are queried in this order, GetCard
    // first and the subscription use case last. Their positions must match the presenter
    // constructor's parameter list. If any provider throws, no presenter is built and the
    // exception propagates. injectMembers returns the same instance it injected.
    return MembersInjectors.injectMembers(membersInjector, new PodcastDetailV2Presenter(getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get(), getCardSubscriptionUseCaseProvider.get()))
    ;
  }

  /**
   * Static entry point that only wraps the constructor and exposes the result through the Factory
   * interface, so callers depend on get alone.
   */
  public static Factory<PodcastDetailV2Presenter> create(
      MembersInjector<PodcastDetailV2Presenter> membersInjector, Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider, Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    return new PodcastDetailV2Presenter_Factory(membersInjector, getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, cardStartedUseCaseProvider, dismissAssignmentUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider, getCardSubscriptionUseCaseProvider);
  }
}
