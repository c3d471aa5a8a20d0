/*
 * Creates HorizontalCarouselViewAllPresenter instances from twenty-one providers of feed,
 * card-action, pathway, assignment and analytics use cases. The providers are captured once,
 * through the constructor or the static create(), and are read again on each get(). get() asks
 * every provider for an instance and passes the results by position to the presenter's
 * constructor. Whether two presenters share a use case therefore depends on how each provider is
 * scoped, not on this class. The class keeps no state beyond its final provider fields, so get()
 * can be called any number of times.
 */
package com.galvatro.feature.homeV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a HorizontalCarouselViewAllPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class HorizontalCarouselViewAllPresenter_Factory implements Factory<HorizontalCarouselViewAllPresenter> {
  /**
   * Provider fields are final and set only in the constructor. They appear in the same order in
   * the constructor, in create() and in get(), which keeps each use case matched to its own
   * constructor slot of the presenter.
   */
  private final Provider<GetTodayLearningList> getTodayLearningListProvider;

  private final Provider<GetFeedList> getFeedListProvider;

  private final Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetFeaturedCardList> getFeaturedCardListProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  /**
   * This is the last constructor slot of the presenter. Adding a dependency to the presenter means
   * adding a field, a constructor parameter, a create() parameter and a get() argument, all in
   * matching positions.
   */
  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Stores the providers without calling them or checking them for null, so nothing is resolved
   * here. A null provider only shows up as a NullPointerException from the first get().
   */
  public HorizontalCarouselViewAllPresenter_Factory(
      Provider<GetTodayLearningList> getTodayLearningListProvider,
      Provider<GetFeedList> getFeedListProvider,
      Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    // These are plain assignments, so building the factory costs the same however heavy the use
    // cases are; none is built until get().
    this.getTodayLearningListProvider = getTodayLearningListProvider;
    this.getFeedListProvider = getFeedListProvider;
    this.getFeedCustomTabCardListProvider = getFeedCustomTabCardListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.getCardProvider = getCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getFeaturedCardListProvider = getFeaturedCardListProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.dismissCardProvider = dismissCardProvider;
    this.getUserAssignmentListProvider = getUserAssignmentListProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  /**
   * Resolves all twenty-one dependencies anew on each call. Java evaluates arguments left to
   * right, so the providers are asked in field order. If one throws, the instances from earlier
   * providers are discarded and no presenter is returned.
   */
  @Override
  public HorizontalCarouselViewAllPresenter get() {
    // Arguments are positional. Because every provider here yields a distinct type, putting one in
    // the wrong slot fails to compile rather than silently swapping two use cases.
    return new HorizontalCarouselViewAllPresenter(getTodayLearningListProvider.get(), getFeedListProvider.get(), getFeedCustomTabCardListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), publishPathwayProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), deleteCardProvider.get(), postPollCardOptionProvider.get(), getCardProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(), getFeaturedCardListProvider.get(), getPathwayDetailProvider.get(), dismissCardProvider.get(), getUserAssignmentListProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get());
  }

  /**
   * Static entry point that returns the Factory interface type, so callers depend only on get().
   * It passes the providers unchanged to the constructor and does no caching, so two create()
   * calls yield two independent factories.
   */
  public static Factory<HorizontalCarouselViewAllPresenter> create(
      Provider<GetTodayLearningList> getTodayLearningListProvider,
      Provider<GetFeedList> getFeedListProvider,
      Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<GetCard> getCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    // Same order as the constructor parameters; both lists must be edited together when a
    // dependency changes.
    return new HorizontalCarouselViewAllPresenter_Factory(
        getTodayLearningListProvider,
        getFeedListProvider,
        getFeedCustomTabCardListProvider,
        likeCardProvider,
        unLikeCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        publishPathwayProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        deleteCardProvider,
        postPollCardOptionProvider,
        getCardProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        getFeaturedCardListProvider,
        getPathwayDetailProvider,
        dismissCardProvider,
        getUserAssignmentListProvider,
        journeyPathwayAnalyticsUseCaseProvider);
  }
}
