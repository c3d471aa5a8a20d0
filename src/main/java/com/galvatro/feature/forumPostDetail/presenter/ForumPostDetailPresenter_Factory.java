/*
 * Supplies ForumPostDetailPresenter instances to the dependency graph. The factory holds five
 * use-case providers and resolves none of them until get() runs. Then it pulls one value from each
 * provider, in constructor order, and passes them to the presenter's constructor. Whether the
 * presenter gets shared or fresh use cases depends on the providers passed in, not on this class.
 */
package com.galvatro.feature.forumPostDetail.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ForumPostDetailPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ForumPostDetailPresenter_Factory implements Factory<ForumPostDetailPresenter> {
  /**
   * Only the provider is stored here, so no use case is resolved when the factory is built.
   */
  private final Provider<GetPostCommentList> getPostCommentsProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<PostForumComment> postForumCommentProvider;

  private final Provider<GetUserSuggestionList> getUserSelectionListProvider;

  public ForumPostDetailPresenter_Factory(
      Provider<GetPostCommentList> getPostCommentsProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PostForumComment> postForumCommentProvider,
      Provider<GetUserSuggestionList> getUserSelectionListProvider) {
    this.getPostCommentsProvider = getPostCommentsProvider;
    this.likeCardProvider = likeCardProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.postForumCommentProvider = postForumCommentProvider;
    this.getUserSelectionListProvider = getUserSelectionListProvider;
  }

  @Override
  public ForumPostDetailPresenter get() {
    // The argument order must match the presenter constructor's parameters: comment list, like,
    // unlike, post comment, then user suggestions. An exception thrown by any provider's get()
    // propagates out of this call and no presenter is built.
    return new ForumPostDetailPresenter(getPostCommentsProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), postForumCommentProvider.get(), getUserSelectionListProvider.get());
  }

  /**
   * Does the same as the constructor, but the result is typed as the Factory interface rather than
   * the concrete class.
   */
  public static Factory<ForumPostDetailPresenter> create(
      Provider<GetPostCommentList> getPostCommentsProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<PostForumComment> postForumCommentProvider,
      Provider<GetUserSuggestionList> getUserSelectionListProvider) {
    return new ForumPostDetailPresenter_Factory(
        getPostCommentsProvider,
        likeCardProvider,
        unLikeCardProvider,
        postForumCommentProvider,
        getUserSelectionListProvider);
  }
}
