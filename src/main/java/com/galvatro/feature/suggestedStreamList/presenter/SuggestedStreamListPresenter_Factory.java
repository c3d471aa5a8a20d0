/*
 * Supplies new SuggestedStreamListPresenter objects by holding one Provider for each of the
 * presenter's thirteen constructor arguments. The constructor and the static create method only
 * store these providers. Each get() asks every provider for a value, in the constructor's
 * parameter order, and passes the values to a new presenter. Whether a use case is shared between
 * presenters or built fresh depends on the provider passed in, not on this class.
 */
package com.galvatro.feature.suggestedStreamList.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SuggestedStreamListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class SuggestedStreamListPresenter_Factory implements Factory<SuggestedStreamListPresenter> {
  /**
   * Providers are stored instead of resolved values, so each get() fetches instances at that
   * moment. A scoped provider hands back the same object on every call, and an unscoped one builds
   * a new object.
   */
  private final Provider<GetSuggestedStreamList> getSuggestedStreamsProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Stores the providers without calling them, so no use case is built until get() runs. Nothing
   * is null-checked here, so a null provider only fails later, as a NullPointerException inside
   * get().
   */
  public SuggestedStreamListPresenter_Factory(
      Provider<GetSuggestedStreamList> getSuggestedStreamsProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    this.getSuggestedStreamsProvider = getSuggestedStreamsProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.getCardProvider = getCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.contentAnalyticProvider = contentAnalyticProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.postContentRatingProvider = postContentRatingProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
  }

  @Override
  public SuggestedStreamListPresenter get() {
    // The argument order must match the presenter constructor's parameter order. All thirteen
    // types are distinct, so a misplaced argument would not compile. The providers are called left
    // to right, so if one throws, the later ones are never called and no presenter is built.
    return new SuggestedStreamListPresenter(getSuggestedStreamsProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), getCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), contentAnalyticProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), postContentRatingProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), getPathwayDetailProvider.get());
  }

  /**
   * Returns the Factory interface type rather than this class. A component can therefore wrap the
   * result, for example in DoubleCheck, as DaggerTeamActivityComponent does for its presenter.
   */
  public static Factory<SuggestedStreamListPresenter> create(
      Provider<GetSuggestedStreamList> getSuggestedStreamsProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    return new SuggestedStreamListPresenter_Factory(
        getSuggestedStreamsProvider,
        likeCardProvider,
        unLikeCardProvider,
        getCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        contentAnalyticProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider,
        getPathwayDetailProvider);
  }
}
