/*
 * Supplies GetInitialSearchResultPresenter objects to the dependency graph. It keeps one provider
 * for InitialSearchResultUseCase, resolves it at each get(), and passes the result straight to the
 * presenter's constructor.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GetInitialSearchResultPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class GetInitialSearchResultPresenter_Factory implements Factory<GetInitialSearchResultPresenter> {
  private final Provider<InitialSearchResultUseCase> initialSearchProvider;

  public GetInitialSearchResultPresenter_Factory(
      Provider<InitialSearchResultUseCase> initialSearchProvider) {
    this.initialSearchProvider = initialSearchProvider;
  }

  @Override
  public GetInitialSearchResultPresenter get() {
    // The use case is fetched when get() runs, not when the factory is built, so that provider's
    // scope decides whether presenters share one use case.
    return new GetInitialSearchResultPresenter(initialSearchProvider.get());
  }

  /**
   * Equivalent to the public constructor, but typed as Factory for callers that only need that
   * interface.
   */
  public static Factory<GetInitialSearchResultPresenter> create(
      Provider<InitialSearchResultUseCase> initialSearchProvider) {
    return new GetInitialSearchResultPresenter_Factory(initialSearchProvider);
  }
}
