/*
 * Creates CardCommentListPresenter instances from eight use-case providers. These cover the
 * comment list, deleting, posting and caching comments, liking and unliking a card, user
 * suggestions and fetching one card. The providers are stored at construction, and get() resolves
 * all eight and passes them straight to the presenter's constructor. No presenter is kept, so its
 * lifetime depends on whoever calls get().
 */
package com.galvatro.feature.comment.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CardCommentListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class CardCommentListPresenter_Factory implements Factory<CardCommentListPresenter> {
  /**
   * Each field holds a provider, not a value. Resolution happens only in get(), so a presenter's
   * use cases are whatever those providers return at that moment, fresh or shared according to
   * their own scope.
   */
  private final Provider<GetCardCommentList> cardCommentListProvider;

  private final Provider<DeleteCardCommentUseCase> deleteCardCommentProvider;

  private final Provider<PostCardComment> postCardCommentProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<CacheCardComment> cacheCardCommentProvider;

  private final Provider<GetUserSuggestionList> getUserSelectionListProvider;

  private final Provider<GetCard> getCardProvider;

  public CardCommentListPresenter_Factory(
      Provider<GetCardCommentList> cardCommentListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
      Provider<PostCardComment> postCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetUserSuggestionList> getUserSelectionListProvider,
      Provider<GetCard> getCardProvider) {
    this.cardCommentListProvider = cardCommentListProvider;
    this.deleteCardCommentProvider = deleteCardCommentProvider;
    this.postCardCommentProvider = postCardCommentProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.cacheCardCommentProvider = cacheCardCommentProvider;
    this.getUserSelectionListProvider = getUserSelectionListProvider;
    this.getCardProvider = getCardProvider;
  }

  @Override
  public CardCommentListPresenter get() {
    // The eight get() calls run left to right in the order shown, which must match the presenter
    // constructor's parameters: comment list, delete, post, like, unlike, cache, user suggestions,
    // card. All eight types differ, so a swapped pair would not compile.
    return new CardCommentListPresenter(cardCommentListProvider.get(), deleteCardCommentProvider.get(), postCardCommentProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), cacheCardCommentProvider.get(), getUserSelectionListProvider.get(), getCardProvider.get());
  }

  /**
   * Static builder that takes the same arguments as the constructor and returns the result typed
   * as Factory.
   */
  public static Factory<CardCommentListPresenter> create(
      Provider<GetCardCommentList> cardCommentListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
      Provider<PostCardComment> postCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetUserSuggestionList> getUserSelectionListProvider,
      Provider<GetCard> getCardProvider) {
    return new CardCommentListPresenter_Factory(
        cardCommentListProvider,
        deleteCardCommentProvider,
        postCardCommentProvider,
        likeCardProvider,
        unLikeCardProvider,
        cacheCardCommentProvider,
        getUserSelectionListProvider,
        getCardProvider);
  }
}
