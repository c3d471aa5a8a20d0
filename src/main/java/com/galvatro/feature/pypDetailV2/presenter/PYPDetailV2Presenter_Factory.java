/*
 * Supplies presenter instances to the dependency graph: create() packages a members injector and
 * nine use-case providers into one factory, and each get() asks every provider for a value at that
 * moment, passes the values to the presenter constructor in parameter order, then applies the
 * injector to the new object. Only providers are stored, never their values. Whether two
 * presenters share a use case therefore depends on what each provider returns, not on this class.
 */
package com.galvatro.feature.pypDetailV2.presenter;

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
 * Builds a PYPDetailV2Presenter from its constructor's providers and then runs the members injector on
 * it. Every get() constructs a new instance.
 */
public final class PYPDetailV2Presenter_Factory implements Factory<PYPDetailV2Presenter> {
  /**
   * Runs only after the constructor returns, so anything it injects into the presenter is not yet
   * set while the constructor body executes.
   */
  private final MembersInjector<PYPDetailV2Presenter> membersInjector;

  /**
   * Each provider field matches one constructor parameter of the presenter. Their types all
   * differ, so a parameter added, removed or reordered in the presenter shows up as a compile
   * error in get() until the call there is changed to match.
   */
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
   * Stores every reference as given, with no checks and no provider calls. The first use of any
   * provider happens in get().
   */
  public PYPDetailV2Presenter_Factory(
      MembersInjector<PYPDetailV2Presenter> membersInjector,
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
  public PYPDetailV2Presenter get() {
    // Java evaluates the arguments left to right, so the providers are called in the order written
    // here. If one of them throws, no presenter is built and the providers after it are not
    // called. The injector then works on the new instance, and that same instance is returned.
    return MembersInjectors.injectMembers(membersInjector, new PYPDetailV2Presenter(getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get(), getCardSubscriptionUseCaseProvider.get()));
  }

  /**
   * Does the same job as the constructor but returns the Factory interface, so the caller depends
   * only on Factory<PYPDetailV2Presenter> and not on this concrete class.
   */
  public static Factory<PYPDetailV2Presenter> create(
      MembersInjector<PYPDetailV2Presenter> membersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    return new PYPDetailV2Presenter_Factory(
        membersInjector,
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
