package com.galvatro.feature.offlineAccess.presenter;

import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a OfflineListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class OfflineListPresenter_Factory implements Factory<OfflineListPresenter> {
  private final Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private final Provider<OfflineContentUseCase> mOfflineContentDeleteUseCaseProvider;

  private final Provider<OfflineContentUseCase> mOfflineContentUpdateUseCaseProvider;

  public OfflineListPresenter_Factory(
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<OfflineContentUseCase> mOfflineContentDeleteUseCaseProvider,
      Provider<OfflineContentUseCase> mOfflineContentUpdateUseCaseProvider) {
    this.offlineContentUseCaseProvider = offlineContentUseCaseProvider;
    this.mOfflineContentDeleteUseCaseProvider = mOfflineContentDeleteUseCaseProvider;
    this.mOfflineContentUpdateUseCaseProvider = mOfflineContentUpdateUseCaseProvider;
  }

  @Override
  public OfflineListPresenter get() {
    return new OfflineListPresenter(offlineContentUseCaseProvider.get(), mOfflineContentDeleteUseCaseProvider.get(), mOfflineContentUpdateUseCaseProvider.get());
  }

  public static Factory<OfflineListPresenter> create(
      Provider<OfflineContentUseCase> offlineContentUseCaseProvider,
      Provider<OfflineContentUseCase> mOfflineContentDeleteUseCaseProvider,
      Provider<OfflineContentUseCase> mOfflineContentUpdateUseCaseProvider) {
    return new OfflineListPresenter_Factory(
        offlineContentUseCaseProvider,
        mOfflineContentDeleteUseCaseProvider,
        mOfflineContentUpdateUseCaseProvider);
  }
}
