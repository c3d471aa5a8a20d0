/*
 * Supplies a LikedCommentedBottomSheetFragment with a ContentAnalyticPresenterV2. The provider
 * given to create or to the constructor is stored, and each injectMembers call takes one presenter
 * from it and writes it into the fragment's field.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikedCommentedBottomSheetFragment_MembersInjector
    implements MembersInjector<LikedCommentedBottomSheetFragment> {
  private final Provider<ContentAnalyticPresenterV2> presenterProvider;

  public LikedCommentedBottomSheetFragment_MembersInjector(
      Provider<ContentAnalyticPresenterV2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LikedCommentedBottomSheetFragment> create(
      Provider<ContentAnalyticPresenterV2> presenterProvider) {
    return new LikedCommentedBottomSheetFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LikedCommentedBottomSheetFragment instance) {
    // Rejects a null fragment with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's scope decides whether each fragment gets a fresh presenter or a shared one.
    instance.mContentAnalyticPresenter = presenterProvider.get();
  }
}
