/*
 * Dagger factory that turns eleven use-case providers into a LiveStreamingPlayerPresenter. The
 * constructor, or the static create(), keeps the providers exactly as given. get() then pulls one
 * value from each provider, in the presenter constructor's parameter order, and passes them
 * straight to that constructor. The factory holds no other state, so whether two presenters share
 * a use case depends only on how the component scoped that use case's provider.
 */
package com.galvatro.feature.videoplayer.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LiveStreamingPlayerPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class LiveStreamingPlayerPresenter_Factory implements Factory<LiveStreamingPlayerPresenter> {
  /**
   * Supplies the GetCard use case. Like every provider field here, it is final, set once by the
   * constructor and read only inside get().
   */
  private final Provider<GetCard> getCardProvider;

  /**
   * Source of the comment-list use case, which becomes the presenter's second constructor
   * argument.
   */
  private final Provider<GetCardCommentList> cardCommentListProvider;

  /**
   * Provider of GetUserSuggestionList, kept under this field name. Its value fills the presenter's
   * third constructor argument.
   */
  private final Provider<GetUserSuggestionList> getUserSelectionListProvider;

  private final Provider<LikeCard> likeCardProvider;

  /**
   * FollowChannel and UnFollowChannel come from two separate providers, so get() asks each of them
   * on its own.
   */
  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  /**
   * Group details and join/leave are also separate providers; the presenter receives one value
   * from each.
   */
  private final Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  /**
   * The joining and leaving use cases for a stream are distinct provider fields, and each one is
   * queried anew on every get().
   */
  private final Provider<JoinVideoStreaming> joinVideoStreamingProvider;

  private final Provider<LeaveVideoStreaming> leaveVideoStreamingProvider;

  /**
   * Stores the providers without checking them for null. A missing provider only shows up later,
   * as a NullPointerException when get() calls it.
   */
  public LiveStreamingPlayerPresenter_Factory(
      Provider<GetCard> getCardProvider,
      Provider<GetCardCommentList> cardCommentListProvider,
      Provider<GetUserSuggestionList> getUserSelectionListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<JoinVideoStreaming> joinVideoStreamingProvider,
      Provider<LeaveVideoStreaming> leaveVideoStreamingProvider) {
    this.getCardProvider = getCardProvider;
    this.cardCommentListProvider = cardCommentListProvider;
    this.getUserSelectionListProvider = getUserSelectionListProvider;
    this.likeCardProvider = likeCardProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.getChannelInfoUseCaseProvider = getChannelInfoUseCaseProvider;
    this.groupDetailsUseCaseProvider = groupDetailsUseCaseProvider;
    this.joinLeaveGroupUseCaseProvider = joinLeaveGroupUseCaseProvider;
    this.joinVideoStreamingProvider = joinVideoStreamingProvider;
    this.leaveVideoStreamingProvider = leaveVideoStreamingProvider;
  }

  @Override
  public LiveStreamingPlayerPresenter get() {
    // Calls the providers left to right in argument order. An unscoped provider yields a new use
    // case for every presenter built, while a scoped one hands the same instance to each
    // presenter.
    return new LiveStreamingPlayerPresenter(getCardProvider.get(), cardCommentListProvider.get(), getUserSelectionListProvider.get(), likeCardProvider.get(), followChannelProvider.get(), unFollowChannelProvider.get(), getChannelInfoUseCaseProvider.get(), groupDetailsUseCaseProvider.get(), joinLeaveGroupUseCaseProvider.get(), joinVideoStreamingProvider.get(), leaveVideoStreamingProvider.get());
  }

  /**
   * Static entry point for callers that want the Factory interface type. It forwards the eleven
   * providers to the constructor unchanged and in the same order.
   */
  public static Factory<LiveStreamingPlayerPresenter> create(
      Provider<GetCard> getCardProvider,
      Provider<GetCardCommentList> cardCommentListProvider,
      Provider<GetUserSuggestionList> getUserSelectionListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider,
      Provider<GetGroupDetailsUseCase> groupDetailsUseCaseProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider,
      Provider<JoinVideoStreaming> joinVideoStreamingProvider,
      Provider<LeaveVideoStreaming> leaveVideoStreamingProvider) {
    return new LiveStreamingPlayerPresenter_Factory(
        getCardProvider,
        cardCommentListProvider,
        getUserSelectionListProvider,
        likeCardProvider,
        followChannelProvider,
        unFollowChannelProvider,
        getChannelInfoUseCaseProvider,
        groupDetailsUseCaseProvider,
        joinLeaveGroupUseCaseProvider,
        joinVideoStreamingProvider,
        leaveVideoStreamingProvider);
  }
}
