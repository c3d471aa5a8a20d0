/*
 * Assembles a TeamFeedPresenter from seven use cases: GetGroupFeedList, GroupFeedPostComment,
 * GetCard, LikeCard, DeleteTeamFeedSubCommentUseCase, DeleteTeamFeedCommentUseCase and
 * GetUserSuggestionList. create or the constructor stores one provider for each. get() resolves
 * all seven and calls the presenter's constructor with them positionally. Whether those use cases
 * are shared between presenters depends entirely on the providers passed in, not on this class.
 */
package com.galvatro.feature.groupDetails.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.DeleteTeamFeedSubCommentUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupFeedList;
import com.galvatro.domain.feature.groupDetails.interactor.GroupFeedPostComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a TeamFeedPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class TeamFeedPresenter_Factory implements Factory<TeamFeedPresenter> {
  /**
   * Providers are stored instead of values, so each dependency is obtained only when get() builds
   * a presenter.
   */
  private final Provider<GetGroupFeedList> getGroupFeedListProvider;

  private final Provider<GroupFeedPostComment> groupFeedPostCommentProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider;

  private final Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider;

  private final Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * Assigns the seven providers without checking them; a null provider fails only when get() calls
   * it.
   */
  public TeamFeedPresenter_Factory(
      Provider<GetGroupFeedList> getGroupFeedListProvider,
      Provider<GroupFeedPostComment> groupFeedPostCommentProvider,
      Provider<GetCard> getCardProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider,
      Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider) {
    this.getGroupFeedListProvider = getGroupFeedListProvider;
    this.groupFeedPostCommentProvider = groupFeedPostCommentProvider;
    this.getCardProvider = getCardProvider;
    this.likeCardProvider = likeCardProvider;
    this.deleteTeamFeedSubCommentUseCaseProvider = deleteTeamFeedSubCommentUseCaseProvider;
    this.deleteTeamFeedCommentUseCaseProvider = deleteTeamFeedCommentUseCaseProvider;
    this.getUserSuggestionListProvider = getUserSuggestionListProvider;
  }

  @Override
  public TeamFeedPresenter get() {
    // The values go in positionally and must match TeamFeedPresenter's constructor parameter
    // order, with sub-comment deletion before comment deletion. All seven types differ, so a
    // reorder on one side alone fails to compile rather than swapping dependencies silently. The
    // providers are called left to right, and if one throws, no presenter is built. No null check
    // follows because a constructor call cannot yield null.
    return new TeamFeedPresenter(getGroupFeedListProvider.get(), groupFeedPostCommentProvider.get(), getCardProvider.get(), likeCardProvider.get(), deleteTeamFeedSubCommentUseCaseProvider.get(), deleteTeamFeedCommentUseCaseProvider.get(), getUserSuggestionListProvider.get());
  }

  /**
   * Forwards to the constructor in the same parameter order; nothing is resolved until get() is
   * called.
   */
  public static Factory<TeamFeedPresenter> create(
      Provider<GetGroupFeedList> getGroupFeedListProvider,
      Provider<GroupFeedPostComment> groupFeedPostCommentProvider,
      Provider<GetCard> getCardProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<DeleteTeamFeedSubCommentUseCase> deleteTeamFeedSubCommentUseCaseProvider,
      Provider<DeleteTeamFeedCommentUseCase> deleteTeamFeedCommentUseCaseProvider,
      Provider<GetUserSuggestionList> getUserSuggestionListProvider) {
    return new TeamFeedPresenter_Factory(
        getGroupFeedListProvider,
        groupFeedPostCommentProvider,
        getCardProvider,
        likeCardProvider,
        deleteTeamFeedSubCommentUseCaseProvider,
        deleteTeamFeedCommentUseCaseProvider,
        getUserSuggestionListProvider);
  }
}
