/*
 * Creates CreateForumPostPresenter objects by drawing one CreateForumPost, one UploadImageFile and
 * one GetUserSuggestionList from providers. It passes them to the constructor in that order.
 */
package com.galvatro.feature.createForumPost.presenter;

import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CreateForumPostPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class CreateForumPostPresenter_Factory implements Factory<CreateForumPostPresenter> {
  /**
   * Providers are stored, not resolved, so no use case is built until get() runs.
   */
  private final Provider<CreateForumPost> createForumPostProvider;

  private final Provider<UploadImageFile> uploadImageProvider;

  private final Provider<GetUserSuggestionList> getUserSelectionListProvider;

  public CreateForumPostPresenter_Factory(
      Provider<CreateForumPost> createForumPostProvider,
      Provider<UploadImageFile> uploadImageProvider,
      Provider<GetUserSuggestionList> getUserSelectionListProvider) {
    this.createForumPostProvider = createForumPostProvider;
    this.uploadImageProvider = uploadImageProvider;
    this.getUserSelectionListProvider = getUserSelectionListProvider;
  }

  /**
   * Resolves the three providers on each call. In the component above they are
   * DoubleCheck-wrapped, so repeated calls reuse the same use cases while the presenter object is
   * new.
   */
  @Override
  public CreateForumPostPresenter get() {
    return new CreateForumPostPresenter(createForumPostProvider.get(), uploadImageProvider.get(), getUserSelectionListProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same three providers.
   */
  public static Factory<CreateForumPostPresenter> create(
      Provider<CreateForumPost> createForumPostProvider,
      Provider<UploadImageFile> uploadImageProvider,
      Provider<GetUserSuggestionList> getUserSelectionListProvider) {
    return new CreateForumPostPresenter_Factory(
        createForumPostProvider,
        uploadImageProvider,
        getUserSelectionListProvider);
  }
}
