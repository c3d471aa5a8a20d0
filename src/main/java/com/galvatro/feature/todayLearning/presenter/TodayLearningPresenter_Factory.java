/*
 * Creates a TodayLearningPresenter by fetching each of its eleven card, pathway and learning-list
 * use cases from a provider and passing them to the constructor. The providers are captured once
 * at construction, either directly or via create(), and only read in get(). How many use case
 * instances presenters share depends on each provider's scope, since this factory caches neither
 * the presenter nor its arguments.
 */
package com.galvatro.feature.todayLearning.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a TodayLearningPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class TodayLearningPresenter_Factory implements Factory<TodayLearningPresenter> {
  /**
   * Kept in the same order as the arguments passed in get(), where position decides which
   * constructor parameter each use case fills.
   */
  private final Provider<GetTodayLearningList> getTodayLearningListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * No provider is invoked here, so building the factory creates no use cases.
   */
  public TodayLearningPresenter_Factory(
      Provider<GetTodayLearningList> getTodayLearningListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    this.getTodayLearningListProvider = getTodayLearningListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.getCardProvider = getCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
  }

  @Override
  public TodayLearningPresenter get() {
    // Arguments are positional, so any reordering here must match TodayLearningPresenter's
    // constructor; GetCard comes fifth, between BookmarkCard and UnBookmarkCard. Providers are
    // called left to right, and if one throws, the use cases already fetched go unused and no
    // presenter is built. Example: with an unscoped LikeCard provider, two get() calls give two
    // presenters holding two different LikeCard objects; with a scoped one they share it. Unlike
    // the module factory, no null check is applied to the results.
    return new TodayLearningPresenter(getTodayLearningListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), bookmarkCardProvider.get(), getCardProvider.get(), unBookmarkCardProvider.get(), postPollCardOptionProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(), getPathwayDetailProvider.get());
  }

  /**
   * Static entry equal to the constructor, returning the factory typed as
   * Factory<TodayLearningPresenter>.
   */
  public static Factory<TodayLearningPresenter> create(
      Provider<GetTodayLearningList> getTodayLearningListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    return new TodayLearningPresenter_Factory(
        getTodayLearningListProvider,
        likeCardProvider,
        unLikeCardProvider,
        bookmarkCardProvider,
        getCardProvider,
        unBookmarkCardProvider,
        postPollCardOptionProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        getPathwayDetailProvider);
  }
}
