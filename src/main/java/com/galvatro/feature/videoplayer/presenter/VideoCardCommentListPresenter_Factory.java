/*
 * Dagger factory that assembles a VideoCardCommentListPresenter from seven use-case providers
 * covering comments, likes and user suggestions. The providers are stored as given. get() calls
 * each one once, in the presenter constructor's parameter order, and passes the results on, so
 * sharing between presenters follows each provider's own scope.
 */
package com.galvatro.feature.videoplayer.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a VideoCardCommentListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class VideoCardCommentListPresenter_Factory implements Factory<VideoCardCommentListPresenter> {
  /**
   * Feeds the comment-list use case, which is the presenter's first argument. The field is read
   * only in get().
   */
  private final Provider<GetCardCommentList> cardCommentListProvider;

  private final Provider<PostCardComment> postCardCommentProvider;

  /**
   * LikeCard and UnLikeCard come from separate providers, so a component may hand over different
   * scopes for the two.
   */
  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  /**
   * Supplies CacheCardComment, which is passed as the fifth argument.
   */
  private final Provider<CacheCardComment> cacheCardCommentProvider;

  /**
   * Provider of GetUserSuggestionList under this field name. Its value goes in as the sixth
   * constructor argument.
   */
  private final Provider<GetUserSuggestionList> getUserSelectionListProvider;

  /**
   * The delete use case has the type DeleteCardCommentUseCase. Whatever scope its provider has
   * carries over to every presenter built here.
   */
  private final Provider<DeleteCardCommentUseCase> deleteCardCommentProvider;

  /**
   * No null checks are made here. A null provider surfaces only as a NullPointerException when
   * get() runs.
   */
  public VideoCardCommentListPresenter_Factory(
      Provider<GetCardCommentList> cardCommentListProvider,
      Provider<PostCardComment> postCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetUserSuggestionList> getUserSelectionListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider) {
    this.cardCommentListProvider = cardCommentListProvider;
    this.postCardCommentProvider = postCardCommentProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.cacheCardCommentProvider = cacheCardCommentProvider;
    this.getUserSelectionListProvider = getUserSelectionListProvider;
    this.deleteCardCommentProvider = deleteCardCommentProvider;
  }

  @Override
  public VideoCardCommentListPresenter get() {
    // Each call asks all seven providers again. Unscoped ones therefore give this presenter its
    // own use cases, while scoped ones give a shared instance.
    return new VideoCardCommentListPresenter(cardCommentListProvider.get(), postCardCommentProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), cacheCardCommentProvider.get(), getUserSelectionListProvider.get(), deleteCardCommentProvider.get());
  }

  /**
   * Static creator that returns the interface type. It forwards the seven providers to the
   * constructor unchanged.
   */
  public static Factory<VideoCardCommentListPresenter> create(
      Provider<GetCardCommentList> cardCommentListProvider,
      Provider<PostCardComment> postCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetUserSuggestionList> getUserSelectionListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider) {
    return new VideoCardCommentListPresenter_Factory(
        cardCommentListProvider,
        postCardCommentProvider,
        likeCardProvider,
        unLikeCardProvider,
        cacheCardCommentProvider,
        getUserSelectionListProvider,
        deleteCardCommentProvider);
  }
}
