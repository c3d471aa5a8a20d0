/*
 * Constructs a ForumPostListPresenter by pulling a GetForumPostList, a LikeCard and an UnLikeCard
 * from their providers at call time.
 */
package com.galvatro.feature.forumPost.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ForumPostListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ForumPostListPresenter_Factory implements Factory<ForumPostListPresenter> {
  /**
   * Held as providers so nothing resolves until get(). The presenter receives whatever instance
   * each provider returns then, shared or fresh according to that provider's scope.
   */
  private final Provider<GetForumPostList> forumPostListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  public ForumPostListPresenter_Factory(
      Provider<GetForumPostList> forumPostListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider) {
    this.forumPostListProvider = forumPostListProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
  }

  @Override
  public ForumPostListPresenter get() {
    // Argument order must match the presenter constructor: list use case, then like, then unlike.
    return new ForumPostListPresenter(forumPostListProvider.get(), likeCardProvider.get(), unLikeCardProvider.get());
  }

  public static Factory<ForumPostListPresenter> create(
      Provider<GetForumPostList> forumPostListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider) {
    // Static counterpart of the constructor, returned as the Factory interface.
    return new ForumPostListPresenter_Factory(
        forumPostListProvider,
        likeCardProvider,
        unLikeCardProvider);
  }
}
