/*
 * Sets ForumPostListFragment's presenter and event bus fields by calling each provider once per
 * injection.
 */
package com.galvatro.feature.forumPost.view.fragment;

import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills ForumPostListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ForumPostListFragment_MembersInjector implements MembersInjector<ForumPostListFragment> {
  /**
   * Both providers are called again on every injectMembers, so a re-injected fragment gets
   * whatever each provider returns at that point.
   */
  private final Provider<ForumPostListPresenter> forumPostListPresenterProvider;

  private final Provider<EventBus> eventBusProvider;

  public ForumPostListFragment_MembersInjector(
      Provider<ForumPostListPresenter> forumPostListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.forumPostListPresenterProvider = forumPostListPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ForumPostListFragment> create(
      Provider<ForumPostListPresenter> forumPostListPresenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new ForumPostListFragment_MembersInjector(
        forumPostListPresenterProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(ForumPostListFragment instance) {
    // A null fragment is rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the event bus; if the event bus provider throws, the
    // presenter is already set and the bus is not.
    instance.mForumPostListPresenter = forumPostListPresenterProvider.get();
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Per-field helpers that inject one member alone. They call the provider the same way but do no
   * null check of their own, so a null instance fails on the field access.
   */
  public static void injectForumPostListPresenter(ForumPostListFragment instance, Provider<ForumPostListPresenter> forumPostListPresenterProvider) {
    instance.mForumPostListPresenter = forumPostListPresenterProvider.get();
  }

  public static void injectEventBus(ForumPostListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }
}
