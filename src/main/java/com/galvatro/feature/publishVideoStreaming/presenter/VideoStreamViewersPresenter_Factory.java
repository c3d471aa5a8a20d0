/*
 * Supplies VideoStreamViewersPresenter objects for injection, combining a viewer-list interactor
 * with two comment interactors. The providers are held from construction and read on each get().
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a VideoStreamViewersPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class VideoStreamViewersPresenter_Factory implements Factory<VideoStreamViewersPresenter> {
  /**
   * Provider of GetVideoStreamViewers, read once per get() and passed first of the three.
   */
  private final Provider<GetVideoStreamViewers> getVideoStreamViewersProvider;

  private final Provider<CacheCardComment> cacheCardCommentProvider;

  /**
   * Feeds the presenter's third constructor argument.
   */
  private final Provider<GetCardCommentList> cardCommentListProvider;

  public VideoStreamViewersPresenter_Factory(
      Provider<GetVideoStreamViewers> getVideoStreamViewersProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetCardCommentList> cardCommentListProvider) {
    this.getVideoStreamViewersProvider = getVideoStreamViewersProvider;
    this.cacheCardCommentProvider = cacheCardCommentProvider;
    this.cardCommentListProvider = cardCommentListProvider;
  }

  @Override
  public VideoStreamViewersPresenter get() {
    // Arguments follow the constructor's order: viewers, then CacheCardComment, then
    // GetCardCommentList. Because the three types differ, a wrong order fails to compile.
    return new VideoStreamViewersPresenter(getVideoStreamViewersProvider.get(), cacheCardCommentProvider.get(), cardCommentListProvider.get());
  }

  /**
   * Does the same as the constructor, with the result returned as the Factory interface.
   */
  public static Factory<VideoStreamViewersPresenter> create(
      Provider<GetVideoStreamViewers> getVideoStreamViewersProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetCardCommentList> cardCommentListProvider) {
    return new VideoStreamViewersPresenter_Factory(
        getVideoStreamViewersProvider,
        cacheCardCommentProvider,
        cardCommentListProvider);
  }
}
