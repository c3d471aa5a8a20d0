/*
 * Supplies MarkAsCompletePresenter instances to Dagger, taking its two completion use cases from
 * providers fixed at construction.
 */
package com.galvatro.feature.markAsComplete.view.presenter;

import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MarkAsCompletePresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class MarkAsCompletePresenter_Factory implements Factory<MarkAsCompletePresenter> {
  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  public MarkAsCompletePresenter_Factory(
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider) {
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
  }

  @Override
  public MarkAsCompletePresenter get() {
    // Both providers are called on every get(), in the constructor's argument order. Unscoped
    // providers therefore give each presenter its own use cases, while scoped ones share theirs.
    return new MarkAsCompletePresenter(markUserContentCompletionsProvider.get(), markUserContentInCompletionsProvider.get());
  }

  /**
   * Static way for components to obtain the factory. It only wraps the constructor and holds the
   * providers without calling them until get().
   */
  public static Factory<MarkAsCompletePresenter> create(
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider) {
    return new MarkAsCompletePresenter_Factory(
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider);
  }
}
