/*
 * Supplies RequiredTabPresenter instances from five providers: the assignment-list use case and
 * the like, unlike, bookmark and unbookmark use cases. get() asks each provider once and passes
 * the results to the presenter's constructor in that order, so each call yields a new presenter
 * whose use cases are shared or fresh depending on each provider's scope.
 */
package com.galvatro.feature.assignment.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RequiredTabPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class RequiredTabPresenter_Factory implements Factory<RequiredTabPresenter> {
  /**
   * Kept as providers rather than instances so each get() can request fresh use cases when their
   * bindings allow it.
   */
  private final Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  public RequiredTabPresenter_Factory(
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider) {
    this.getUserAssignmentListProvider = getUserAssignmentListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.bookmarkCardProvider = bookmarkCardProvider;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
  }

  @Override
  public RequiredTabPresenter get() {
    // The providers are called left to right; if one throws, no presenter is built.
    return new RequiredTabPresenter(getUserAssignmentListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), bookmarkCardProvider.get(), unBookmarkCardProvider.get());
  }

  public static Factory<RequiredTabPresenter> create(
      Provider<GetUserAssignmentList> getUserAssignmentListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider) {
    // create() stores the providers without calling any of them, so nothing is resolved until the
    // first get().
    return new RequiredTabPresenter_Factory(
        getUserAssignmentListProvider,
        likeCardProvider,
        unLikeCardProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider);
  }
}
