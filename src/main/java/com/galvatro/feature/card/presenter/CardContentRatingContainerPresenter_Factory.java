/*
 * Builds CardContentRatingContainerPresenter from four use cases: PostContentRating,
 * MarkUserContentCompletions, MarkUserContentInCompletions and GetUser. The first two match the
 * types produced by CardModule's rating and completion factories in this package. Each get()
 * fetches all four dependencies from their providers and passes them to the constructor.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CardContentRatingContainerPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class CardContentRatingContainerPresenter_Factory implements Factory<CardContentRatingContainerPresenter> {
  private final Provider<PostContentRating> postContentRatingProvider;

  /**
   * Completions and in-completions are distinct use case types with separate providers, so
   * swapping them in the constructor call would not compile.
   */
  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<GetUser> getUserProvider;

  /**
   * Stores references only; nothing is resolved until get().
   */
  public CardContentRatingContainerPresenter_Factory(
      Provider<PostContentRating> postContentRatingProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<GetUser> getUserProvider) {
    this.postContentRatingProvider = postContentRatingProvider;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    this.getUserProvider = getUserProvider;
  }

  @Override
  public CardContentRatingContainerPresenter get() {
    // Dependencies resolve in constructor-parameter order, rating first and user last. Whatever
    // each provider returns, including null, goes straight to the constructor with no check here.
    return new CardContentRatingContainerPresenter(postContentRatingProvider.get(), markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get(), getUserProvider.get());
  }

  /**
   * Static wiring entry returned as the Factory interface.
   */
  public static Factory<CardContentRatingContainerPresenter> create(
      Provider<PostContentRating> postContentRatingProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<GetUser> getUserProvider) {
    return new CardContentRatingContainerPresenter_Factory(
        postContentRatingProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        getUserProvider);
  }
}
