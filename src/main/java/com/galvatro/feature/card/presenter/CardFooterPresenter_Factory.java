/*
 * Builds CardFooterPresenter instances from six stored providers, one for each use case the
 * presenter takes. The constructor, or the static create method, stores the providers. Each get()
 * then reads a value from every provider and passes the six values to the presenter constructor in
 * a fixed order. The class keeps no state beyond those providers.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CardFooterPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class CardFooterPresenter_Factory implements Factory<CardFooterPresenter> {
  /**
   * The fields hold providers rather than values, so nothing is resolved until get() runs. The six
   * fields follow the order of the presenter constructor's parameters.
   */
  private final Provider<GetUserSuggestionList> cardFooterUserSuggestionUseCaseProvider;

  private final Provider<LikeCard> cardFooterLikeUseCaseProvider;

  private final Provider<UnLikeCard> cardFooterUnLikeUseCaseProvider;

  private final Provider<PostCardComment> cardFooterPostCommentUseCaseProvider;

  private final Provider<BookmarkCard> cardFooterBookmarkUseCaseProvider;

  private final Provider<UnBookmarkCard> cardFooterUnBookmarkUseCaseProvider;

  public CardFooterPresenter_Factory(
      Provider<GetUserSuggestionList> cardFooterUserSuggestionUseCaseProvider,
      Provider<LikeCard> cardFooterLikeUseCaseProvider,
      Provider<UnLikeCard> cardFooterUnLikeUseCaseProvider,
      Provider<PostCardComment> cardFooterPostCommentUseCaseProvider,
      Provider<BookmarkCard> cardFooterBookmarkUseCaseProvider,
      Provider<UnBookmarkCard> cardFooterUnBookmarkUseCaseProvider) {
    this.cardFooterUserSuggestionUseCaseProvider = cardFooterUserSuggestionUseCaseProvider;
    this.cardFooterLikeUseCaseProvider = cardFooterLikeUseCaseProvider;
    this.cardFooterUnLikeUseCaseProvider = cardFooterUnLikeUseCaseProvider;
    this.cardFooterPostCommentUseCaseProvider = cardFooterPostCommentUseCaseProvider;
    this.cardFooterBookmarkUseCaseProvider = cardFooterBookmarkUseCaseProvider;
    this.cardFooterUnBookmarkUseCaseProvider = cardFooterUnBookmarkUseCaseProvider;
  }

  @Override
  public CardFooterPresenter get() {
    // Every call reads all six providers and builds a new presenter, so two calls give two
    // presenters even when the providers return shared use cases. The arguments must stay in the
    // order of the CardFooterPresenter constructor's parameters.
    return new CardFooterPresenter(cardFooterUserSuggestionUseCaseProvider.get(), cardFooterLikeUseCaseProvider.get(), cardFooterUnLikeUseCaseProvider.get(), cardFooterPostCommentUseCaseProvider.get(), cardFooterBookmarkUseCaseProvider.get(), cardFooterUnBookmarkUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor, but the result is typed as the Factory interface, so callers
   * depend only on get().
   */
  public static Factory<CardFooterPresenter> create(
      Provider<GetUserSuggestionList> cardFooterUserSuggestionUseCaseProvider,
      Provider<LikeCard> cardFooterLikeUseCaseProvider,
      Provider<UnLikeCard> cardFooterUnLikeUseCaseProvider,
      Provider<PostCardComment> cardFooterPostCommentUseCaseProvider,
      Provider<BookmarkCard> cardFooterBookmarkUseCaseProvider,
      Provider<UnBookmarkCard> cardFooterUnBookmarkUseCaseProvider) {
    return new CardFooterPresenter_Factory(
        cardFooterUserSuggestionUseCaseProvider,
        cardFooterLikeUseCaseProvider,
        cardFooterUnLikeUseCaseProvider,
        cardFooterPostCommentUseCaseProvider,
        cardFooterBookmarkUseCaseProvider,
        cardFooterUnBookmarkUseCaseProvider);
  }
}
