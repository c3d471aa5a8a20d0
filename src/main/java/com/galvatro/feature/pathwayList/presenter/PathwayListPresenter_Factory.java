/*
 * Creates PathwayListPresenter instances from 23 use-case providers, one per constructor
 * parameter. The providers are stored at construction and read only inside get(). get() pulls one
 * instance from each, in constructor order, and passes them straight to the constructor. No
 * instance is cached here; in the component above, the caller wraps this factory in DoubleCheck to
 * get one presenter per component.
 */
package com.galvatro.feature.pathwayList.presenter;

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
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PathwayListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PathwayListPresenter_Factory implements Factory<PathwayListPresenter> {
  /**
   * All fields are final and set once; whether a given provider hands back a shared or fresh use
   * case depends entirely on the provider passed in.
   */
  private final Provider<GetPathwayList> getPathwaysProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<GetUserInsightList> getUserInsightListProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetChannelStreamCardList> getChannelStreamListProvider;

  private final Provider<GetGroupCardListUseCase> getGroupCardListInfoProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<UserBadgeUseCase> getUserBadgeProvider;

  /**
   * Carries GetAddablePathwayListUseCase despite the name; getPathwaysProvider above carries
   * GetPathwayList.
   */
  private final Provider<GetAddablePathwayListUseCase> getPathwayListProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<PublishPathway> publishPathwayProvider;

  private final Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Stores the providers as given, with no null checks; a null provider fails only when get()
   * reaches it.
   */
  public PathwayListPresenter_Factory(
      Provider<GetPathwayList> getPathwaysProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetChannelStreamCardList> getChannelStreamListProvider,
      Provider<GetGroupCardListUseCase> getGroupCardListInfoProvider,
      Provider<GetCard> getCardProvider,
      Provider<UserBadgeUseCase> getUserBadgeProvider,
      Provider<GetAddablePathwayListUseCase> getPathwayListProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    this.getPathwaysProvider = getPathwaysProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.dismissCardProvider = dismissCardProvider;
    this.getUserInsightListProvider = getUserInsightListProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getChannelStreamListProvider = getChannelStreamListProvider;
    this.getGroupCardListInfoProvider = getGroupCardListInfoProvider;
    this.getCardProvider = getCardProvider;
    this.getUserBadgeProvider = getUserBadgeProvider;
    this.getPathwayListProvider = getPathwayListProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.publishPathwayProvider = publishPathwayProvider;
    this.getJourneyListUseCaseProvider = getJourneyListUseCaseProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
  }

  @Override
  public PathwayListPresenter get() {
    // Arguments are evaluated left to right, so the providers are asked in this order. If one
    // throws, for example the null check on an ApplicationComponent getter, the presenter is not
    // created and the use cases already obtained for it are discarded. Each call returns a new
    // presenter.
    return new PathwayListPresenter(getPathwaysProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), dismissCardProvider.get(), getUserInsightListProvider.get(), deleteCardProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(), getChannelStreamListProvider.get(), getGroupCardListInfoProvider.get(), getCardProvider.get(), getUserBadgeProvider.get(), getPathwayListProvider.get(), postPollCardOptionProvider.get(), publishPathwayProvider.get(), getJourneyListUseCaseProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), getPathwayDetailProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get());
  }

  /**
   * Static factory method taking the same 23 providers in the same order as the constructor; each
   * parameter has a distinct generic type, so a swapped argument fails to compile.
   */
  public static Factory<PathwayListPresenter> create(
      Provider<GetPathwayList> getPathwaysProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<GetUserInsightList> getUserInsightListProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetChannelStreamCardList> getChannelStreamListProvider,
      Provider<GetGroupCardListUseCase> getGroupCardListInfoProvider,
      Provider<GetCard> getCardProvider,
      Provider<UserBadgeUseCase> getUserBadgeProvider,
      Provider<GetAddablePathwayListUseCase> getPathwayListProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<PublishPathway> publishPathwayProvider,
      Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider) {
    // Plain delegation to the constructor; the positional order must match the field assignments
    // for get() to pass each use case to the right constructor parameter.
    return new PathwayListPresenter_Factory(
        getPathwaysProvider,
        likeCardProvider,
        unLikeCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        dismissCardProvider,
        getUserInsightListProvider,
        deleteCardProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        getChannelStreamListProvider,
        getGroupCardListInfoProvider,
        getCardProvider,
        getUserBadgeProvider,
        getPathwayListProvider,
        postPollCardOptionProvider,
        publishPathwayProvider,
        getJourneyListUseCaseProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        getPathwayDetailProvider,
        journeyPathwayAnalyticsUseCaseProvider);
  }
}
