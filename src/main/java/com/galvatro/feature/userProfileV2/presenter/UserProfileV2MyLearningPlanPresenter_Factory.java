/*
 * Builds UserProfileV2MyLearningPlanPresenter instances from 15 providers. These cover assignment
 * lists (open and completed), bookmarked and shared items by year, assignors, card actions,
 * deletion, analytics and marking content incomplete. The constructor and create() only store the
 * providers. Each get() resolves every provider once, in constructor order, and returns a new
 * presenter.
 */
package com.galvatro.feature.userProfileV2.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetAssignorsListUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetBookmarkedSmartbitesByYearUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetSharedCardsByYearUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped factory: every get() gives a separate presenter, while sharing of the injected use
 * cases depends on how each provider's binding is scoped.
 */
public final class UserProfileV2MyLearningPlanPresenter_Factory implements Factory<UserProfileV2MyLearningPlanPresenter> {
  /**
   * The first two providers split assignment loading into an open list and a completed list, each
   * with its own use case type.
   */
  private final Provider<GetMLPAssignmentListUseCase> getMLPAssignmentListUseCaseProvider;

  private final Provider<GetMLPCompletedAssignmentListUseCase> getMLPCompletedAssignmentListUseCaseProvider;

  /**
   * The bookmarked and shared lookups are both keyed by year in their type names and come from
   * separate providers, so the presenter can load them independently.
   */
  private final Provider<GetBookmarkedSmartbitesByYearUseCase> getBookmarkedSmartbitesByYearUseCaseProvider;

  private final Provider<GetSharedCardsByYearUseCase> getSharedCardsByYearUseCaseProvider;

  private final Provider<GetAssignorsListUseCase> getAssignorsListUseCaseProvider;

  /**
   * Like, unlike, promote and unpromote come before card lookup, while bookmark and unbookmark sit
   * near the end; that split follows the presenter constructor's parameter order, not any grouping
   * by action.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  /**
   * The last constructor parameter; get() passes it after the bookmark pair, so its position in
   * all three argument lists must stay last.
   */
  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  /**
   * Stores all 15 providers and calls none, so creating the factory does no work; because the
   * provider types all differ, a misplaced parameter fails to compile.
   */
  public UserProfileV2MyLearningPlanPresenter_Factory(
      Provider<GetMLPAssignmentListUseCase> getMLPAssignmentListUseCaseProvider,
      Provider<GetMLPCompletedAssignmentListUseCase> getMLPCompletedAssignmentListUseCaseProvider,
      Provider<GetBookmarkedSmartbitesByYearUseCase> getBookmarkedSmartbitesByYearUseCaseProvider,
      Provider<GetSharedCardsByYearUseCase> getSharedCardsByYearUseCaseProvider,
      Provider<GetAssignorsListUseCase> getAssignorsListUseCaseProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider, Provider<GetCard> getCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider) {
    this.getMLPAssignmentListUseCaseProvider = getMLPAssignmentListUseCaseProvider;
    this.getMLPCompletedAssignmentListUseCaseProvider = getMLPCompletedAssignmentListUseCaseProvider;
    this.getBookmarkedSmartbitesByYearUseCaseProvider = getBookmarkedSmartbitesByYearUseCaseProvider;
    this.getSharedCardsByYearUseCaseProvider = getSharedCardsByYearUseCaseProvider;
    this.getAssignorsListUseCaseProvider = getAssignorsListUseCaseProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
    this.getCardProvider = getCardProvider;
    this.deleteCardProvider = deleteCardProvider;
    this.journeyPathwayAnalyticsUseCaseProvider = journeyPathwayAnalyticsUseCaseProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
  }

  /**
   * Static entry point a component uses; it forwards its 15 arguments unchanged to the
   * constructor.
   */
  public static Factory<UserProfileV2MyLearningPlanPresenter> create(
      Provider<GetMLPAssignmentListUseCase> getMLPAssignmentListUseCaseProvider,
      Provider<GetMLPCompletedAssignmentListUseCase> getMLPCompletedAssignmentListUseCaseProvider,
      Provider<GetBookmarkedSmartbitesByYearUseCase> getBookmarkedSmartbitesByYearUseCaseProvider,
      Provider<GetSharedCardsByYearUseCase> getSharedCardsByYearUseCaseProvider,
      Provider<GetAssignorsListUseCase> getAssignorsListUseCaseProvider,
      Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider, Provider<GetCard> getCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider,
      Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider) {
    return new UserProfileV2MyLearningPlanPresenter_Factory(getMLPAssignmentListUseCaseProvider, getMLPCompletedAssignmentListUseCaseProvider, getBookmarkedSmartbitesByYearUseCaseProvider, getSharedCardsByYearUseCaseProvider, getAssignorsListUseCaseProvider, likeCardProvider, unLikeCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getCardProvider, deleteCardProvider, journeyPathwayAnalyticsUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, markUserContentInCompletionsProvider);
  }

  /**
   * Resolves the providers left to right; if one throws, the presenter is not created and the
   * exception propagates to the caller.
   */
  @Override
  public UserProfileV2MyLearningPlanPresenter get() {
    // Argument order here must match the presenter constructor exactly: assignment lists, yearly
    // lists, assignors, reactions, card lookup, deletion, analytics, bookmarks, then incompletion
    // marking.
    return new UserProfileV2MyLearningPlanPresenter(getMLPAssignmentListUseCaseProvider.get(), getMLPCompletedAssignmentListUseCaseProvider.get(), getBookmarkedSmartbitesByYearUseCaseProvider.get(), getSharedCardsByYearUseCaseProvider.get(), getAssignorsListUseCaseProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), getCardProvider.get(), deleteCardProvider.get(), journeyPathwayAnalyticsUseCaseProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get(), markUserContentInCompletionsProvider.get());
  }
}
