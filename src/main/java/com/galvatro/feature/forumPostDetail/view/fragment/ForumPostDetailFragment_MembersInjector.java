/*
 * Sets the fragment's presenter field from a presenter provider. injectMembers() rejects a null
 * fragment, then assigns whatever the provider returns. The static helper does the same assignment
 * for a caller that supplies its own provider.
 */
package com.galvatro.feature.forumPostDetail.view.fragment;

import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ForumPostDetailFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ForumPostDetailFragment_MembersInjector implements MembersInjector<ForumPostDetailFragment> {
  private final Provider<ForumPostDetailPresenter> forumPostDetailPresenterProvider;

  public ForumPostDetailFragment_MembersInjector(
      Provider<ForumPostDetailPresenter> forumPostDetailPresenterProvider) {
    this.forumPostDetailPresenterProvider = forumPostDetailPresenterProvider;
  }

  public static MembersInjector<ForumPostDetailFragment> create(
      Provider<ForumPostDetailPresenter> forumPostDetailPresenterProvider) {
    return new ForumPostDetailFragment_MembersInjector(forumPostDetailPresenterProvider);
  }

  @Override
  public void injectMembers(ForumPostDetailFragment instance) {
    // A null fragment fails at once with a descriptive message, instead of a bare
    // NullPointerException on the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mForumPostDetailPresenter = forumPostDetailPresenterProvider.get();
  }

  /**
   * Unlike injectMembers(), this helper has no null check, so a null instance throws on the
   * assignment itself.
   */
  public static void injectForumPostDetailPresenter(ForumPostDetailFragment instance, Provider<ForumPostDetailPresenter> forumPostDetailPresenterProvider) {
    instance.mForumPostDetailPresenter = forumPostDetailPresenterProvider.get();
  }
}
