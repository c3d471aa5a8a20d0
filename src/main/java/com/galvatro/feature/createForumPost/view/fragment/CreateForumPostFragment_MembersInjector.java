/*
 * Sets a fragment's presenter field from a provider, either through the MembersInjector interface
 * or through the static helper.
 */
package com.galvatro.feature.createForumPost.view.fragment;

import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CreateForumPostFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CreateForumPostFragment_MembersInjector implements MembersInjector<CreateForumPostFragment> {
  private final Provider<CreateForumPostPresenter> createForumPostPresenterProvider;

  public CreateForumPostFragment_MembersInjector(
      Provider<CreateForumPostPresenter> createForumPostPresenterProvider) {
    this.createForumPostPresenterProvider = createForumPostPresenterProvider;
  }

  public static MembersInjector<CreateForumPostFragment> create(
      Provider<CreateForumPostPresenter> createForumPostPresenterProvider) {
    return new CreateForumPostFragment_MembersInjector(createForumPostPresenterProvider);
  }

  /**
   * Rejects null up front with a clear message; otherwise it performs one provider get and one
   * field write.
   */
  @Override
  public void injectMembers(CreateForumPostFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCreateForumPostPresenter = createForumPostPresenterProvider.get();
  }

  /**
   * Static helper that skips the null check, so a null instance fails with a plain
   * NullPointerException at the assignment. Each call also calls get() on the provider again.
   */
  public static void injectCreateForumPostPresenter(CreateForumPostFragment instance, Provider<CreateForumPostPresenter> createForumPostPresenterProvider) {
    instance.mCreateForumPostPresenter = createForumPostPresenterProvider.get();
  }
}
