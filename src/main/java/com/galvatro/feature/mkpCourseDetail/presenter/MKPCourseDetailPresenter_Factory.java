/*
 * Builds MKPCourseDetailPresenter instances for Dagger. A members injector and thirteen use-case
 * providers are captured once, through create or the constructor, and kept for the factory's
 * lifetime. Each call to get asks every provider for a value and passes the values to the
 * presenter constructor in a fixed order. It then hands the new presenter to the members injector
 * before returning it. The factory holds no other state, so every get yields a separate presenter;
 * whether the use cases are shared between presenters depends on how each provider is bound.
 */
package com.galvatro.feature.mkpCourseDetail.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MKPCourseDetailPresenter_Factory implements Factory<MKPCourseDetailPresenter> {
  /**
   * Applies field and method injection to each presenter after it is constructed; get runs it on
   * the finished object, so injected members are set only once the constructor has returned.
   */
  private final MembersInjector<MKPCourseDetailPresenter> membersInjector;

  /**
   * Each provider below supplies one constructor argument, and get reads from all of them on every
   * call, in the order the presenter constructor declares its parameters.
   */
  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  private final Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private final Provider<GetScheduleCourseEventUseCase> getScheduleCourseEventUseCaseProvider;

  private final Provider<GetEnrolledCourseEventsUseCase> getEnrolledCourseEventsUseCaseProvider;

  private final Provider<EnrollCourseEventUseCase> enrollCourseEventUseCaseProvider;

  private final Provider<RecordInfluxEventUseCase> recordInfluxEventUseCaseProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private final Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider;

  /**
   * Stores the injector and providers without calling any of them, so nothing is resolved until
   * get runs; a null provider would only surface there, as a NullPointerException.
   */
  public MKPCourseDetailPresenter_Factory(
      MembersInjector<MKPCourseDetailPresenter> membersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<GetScheduleCourseEventUseCase> getScheduleCourseEventUseCaseProvider,
      Provider<GetEnrolledCourseEventsUseCase> getEnrolledCourseEventsUseCaseProvider,
      Provider<EnrollCourseEventUseCase> enrollCourseEventUseCaseProvider,
      Provider<RecordInfluxEventUseCase> recordInfluxEventUseCaseProvider,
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
    this.getScheduleCourseEventUseCaseProvider = getScheduleCourseEventUseCaseProvider;
    this.getEnrolledCourseEventsUseCaseProvider = getEnrolledCourseEventsUseCaseProvider;
    this.enrollCourseEventUseCaseProvider = enrollCourseEventUseCaseProvider;
    this.recordInfluxEventUseCaseProvider = recordInfluxEventUseCaseProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
    this.getCardSubscriptionUseCaseProvider = getCardSubscriptionUseCaseProvider;
  }

  @Override
  public MKPCourseDetailPresenter get() {
    // Calls each provider's get exactly once, left to right, and builds the presenter from those
    // values. It then runs the members injector on that presenter and returns the same instance.
    // If any provider throws, the providers before it have already been called, no presenter is
    // built, and the exception reaches the caller.
    return MembersInjectors.injectMembers(membersInjector, new MKPCourseDetailPresenter(getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), cardStartedUseCaseProvider.get(), dismissAssignmentUseCaseProvider.get(), getScheduleCourseEventUseCaseProvider.get(), getEnrolledCourseEventsUseCaseProvider.get(), enrollCourseEventUseCaseProvider.get(), recordInfluxEventUseCaseProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get(), getCardSubscriptionUseCaseProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor; it returns the result typed as Factory, so
   * callers depend only on that interface.
   */
  public static Factory<MKPCourseDetailPresenter> create(
      MembersInjector<MKPCourseDetailPresenter> membersInjector,
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<CardStartedUseCase> cardStartedUseCaseProvider,
      Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider,
      Provider<GetScheduleCourseEventUseCase> getScheduleCourseEventUseCaseProvider,
      Provider<GetEnrolledCourseEventsUseCase> getEnrolledCourseEventsUseCaseProvider,
      Provider<EnrollCourseEventUseCase> enrollCourseEventUseCaseProvider,
      Provider<RecordInfluxEventUseCase> recordInfluxEventUseCaseProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<GetCardSubscriptionUseCase> getCardSubscriptionUseCaseProvider) {
    return new MKPCourseDetailPresenter_Factory(membersInjector, getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, cardStartedUseCaseProvider, dismissAssignmentUseCaseProvider, getScheduleCourseEventUseCaseProvider, getEnrolledCourseEventsUseCaseProvider, enrollCourseEventUseCaseProvider, recordInfluxEventUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider, getCardSubscriptionUseCaseProvider);
  }
}
