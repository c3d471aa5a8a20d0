/*
 * Dagger members injector that fills VideoRecordingPlayerFragment's public presenter field from a
 * provider. injectMembers rejects a null fragment and then assigns whatever the provider returns
 * at that moment. The static helper performs the same single assignment for callers that already
 * hold a fragment.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills VideoRecordingPlayerFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class VideoRecordingPlayerFragment_MembersInjector implements MembersInjector<VideoRecordingPlayerFragment> {
  private final Provider<VideoCardCommentListPresenter> mVideoCardCommentListPresenterProvider;

  public VideoRecordingPlayerFragment_MembersInjector(
      Provider<VideoCardCommentListPresenter> mVideoCardCommentListPresenterProvider) {
    this.mVideoCardCommentListPresenterProvider = mVideoCardCommentListPresenterProvider;
  }

  public static MembersInjector<VideoRecordingPlayerFragment> create(
      Provider<VideoCardCommentListPresenter> mVideoCardCommentListPresenterProvider) {
    return new VideoRecordingPlayerFragment_MembersInjector(mVideoCardCommentListPresenterProvider);
  }

  @Override
  public void injectMembers(VideoRecordingPlayerFragment instance) {
    // A null target fails here with this explicit message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mVideoCardCommentListPresenter = mVideoCardCommentListPresenterProvider.get();
  }

  public static void injectMVideoCardCommentListPresenter(VideoRecordingPlayerFragment instance, Provider<VideoCardCommentListPresenter> mVideoCardCommentListPresenterProvider) {
    // Does the same write as injectMembers but without its null check, so a null instance throws a
    // NullPointerException on the field access.
    instance.mVideoCardCommentListPresenter = mVideoCardCommentListPresenterProvider.get();
  }
}
