/*
 * Creates OfflineListPresenter objects, feeding results from one use case provider into all three
 * of the presenter's constructor parameters.
 */
package com.galvatro.feature.offlineAccess.presenter;

import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a OfflineListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class OfflineListPresenter_Factory implements Factory<OfflineListPresenter> {
  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  public OfflineListPresenter_Factory(
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
  }

  @Override
  public OfflineListPresenter get() {
    // Calls the provider once per argument, so the three arguments are the same object only if
    // that provider returns a cached instance.
    return new OfflineListPresenter(offlineContentUseCaseProvider.get(), offlineContentUseCaseProvider.get(), offlineContentUseCaseProvider.get());
  }

  public static Factory<OfflineListPresenter> create(
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider) {
    return new OfflineListPresenter_Factory(offlineContentUseCaseProvider);
  }
}
