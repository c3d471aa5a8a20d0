/*
 * Supplies JciSumTotalPresenter instances by taking one of each of three use cases from its
 * providers and passing them to the presenter's constructor. The constructor and create only store
 * the providers. Nothing is resolved until get() is called, so each presenter receives whatever
 * the providers return at that moment.
 */
package com.galvatro.feature.jciSumtotal.presenter;

import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalAccessTokenUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a JciSumTotalPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class JciSumTotalPresenter_Factory implements Factory<JciSumTotalPresenter> {
  /**
   * Held unresolved; each of the three providers is asked only inside get(), never at
   * construction.
   */
  private final Provider<GetJciSumTotalAccessTokenUseCase> getJciSumTotalAccessTokenUseCaseProvider;

  private final Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider;

  private final Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider;

  public JciSumTotalPresenter_Factory(
      Provider<GetJciSumTotalAccessTokenUseCase> getJciSumTotalAccessTokenUseCaseProvider,
      Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider,
      Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider) {
    this.getJciSumTotalAccessTokenUseCaseProvider = getJciSumTotalAccessTokenUseCaseProvider;
    this.getJciSumTotalActivityDetailUseCaseProvider = getJciSumTotalActivityDetailUseCaseProvider;
    this.getJciSumTotalActivityContentUseCaseProvider = getJciSumTotalActivityContentUseCaseProvider;
  }

  @Override
  public JciSumTotalPresenter get() {
    // Providers are asked in constructor order: access token, then activity detail, then activity
    // content. Whether a call returns a shared or a new use case depends on how that provider is
    // scoped, not on this class.
    return new JciSumTotalPresenter(getJciSumTotalAccessTokenUseCaseProvider.get(), getJciSumTotalActivityDetailUseCaseProvider.get(), getJciSumTotalActivityContentUseCaseProvider.get());
  }

  /**
   * Static entry point that builds the same factory as the constructor but exposes it only as the
   * Factory interface.
   */
  public static Factory<JciSumTotalPresenter> create(
      Provider<GetJciSumTotalAccessTokenUseCase> getJciSumTotalAccessTokenUseCaseProvider,
      Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider,
      Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider) {
    return new JciSumTotalPresenter_Factory(
        getJciSumTotalAccessTokenUseCaseProvider,
        getJciSumTotalActivityDetailUseCaseProvider,
        getJciSumTotalActivityContentUseCaseProvider);
  }
}
