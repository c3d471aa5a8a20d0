/*
 * Fills a CommentListFragment's two injected fields, the EventBus and the
 * CardCommentListPresenter, from providers given at construction. injectMembers sets both in one
 * pass. Each static inject method sets one field from a provider passed to it.
 */
package com.galvatro.feature.comment.view.fragment;

import com.galvatro.feature.comment.presenter.CardCommentListPresenter;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Fills CommentListFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  public CommentListFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<CardCommentListPresenter> cardCommentListPresenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.cardCommentListPresenterProvider = cardCommentListPresenterProvider;
  }

  public static MembersInjector<CommentListFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<CardCommentListPresenter> cardCommentListPresenterProvider) {
    return new CommentListFragment_MembersInjector(
        eventBusProvider,
        cardCommentListPresenterProvider);
  }

  @Override
  public void injectMembers(CommentListFragment instance) {
    // A null fragment is rejected up front, so neither provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is resolved before the presenter. If the presenter provider builds a new
    // presenter on each get(), every injection receives its own.
    instance.mEventBus = eventBusProvider.get();
    instance.mCardCommentListPresenter = cardCommentListPresenterProvider.get();
  }

  /**
   * There is no null check here: Java calls the provider first, then throws a NullPointerException
   * when storing into a null instance.
   */
  public static void injectEventBus(CommentListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.mEventBus = eventBusProvider.get();
  }

  /**
   * Same as injectEventBus, but for the presenter; a null fragment throws after the provider has
   * run.
   */
  public static void injectCardCommentListPresenter(CommentListFragment instance, Provider<CardCommentListPresenter> cardCommentListPresenterProvider) {
    instance.mCardCommentListPresenter = cardCommentListPresenterProvider.get();
  }
}
