/*
 * Builds CardCommentListPresenter from four use cases: a comment-list reader, a comment deleter,
 * LikeCard and UnLikeCard. The last two are the types CardModule's like and unlike factories
 * produce, so those factories fit the matching provider slots. Dependencies are fetched on each
 * get(), not at construction.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CardCommentListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class CardCommentListPresenter_Factory implements Factory<CardCommentListPresenter> {
  private final Provider<GetCardCommentList> getCardCommentListProvider;

  private final Provider<DeleteCardCommentUseCase> deleteCardCommentProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  /**
   * Only stores the providers; a null one would fail with NullPointerException on the first get().
   */
  public CardCommentListPresenter_Factory(
      Provider<GetCardCommentList> getCardCommentListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider) {
    this.getCardCommentListProvider = getCardCommentListProvider;
    this.deleteCardCommentProvider = deleteCardCommentProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
  }

  @Override
  public CardCommentListPresenter get() {
    // Arguments are resolved in constructor order. There is no null check on the result, since a
    // constructor cannot return null, and whatever a provider returns, including null, goes
    // straight to the constructor.
    return new CardCommentListPresenter(getCardCommentListProvider.get(), deleteCardCommentProvider.get(), likeCardProvider.get(), unLikeCardProvider.get());
  }

  /**
   * Static wiring entry returned as Factory.
   */
  public static Factory<CardCommentListPresenter> create(
      Provider<GetCardCommentList> getCardCommentListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider) {
    return new CardCommentListPresenter_Factory(
        getCardCommentListProvider,
        deleteCardCommentProvider,
        likeCardProvider,
        unLikeCardProvider);
  }
}
