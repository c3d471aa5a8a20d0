/*
 * Lets the dependency graph create ShareBadgePresenter objects, handing each one the analytics use
 * case its provider yields.
 */
package com.galvatro.feature.cardcompletionUI.presenter;

import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ShareBadgePresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ShareBadgePresenter_Factory implements Factory<ShareBadgePresenter> {
  private final Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;

  public ShareBadgePresenter_Factory(
      Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider) {
    this.analyticsShareBadgeUseCaseProvider = analyticsShareBadgeUseCaseProvider;
  }

  @Override
  public ShareBadgePresenter get() {
    // The use case is requested on each call, so presenters share it only if its provider returns
    // a shared instance.
    return new ShareBadgePresenter(analyticsShareBadgeUseCaseProvider.get());
  }

  /**
   * Static entry that wraps the given provider, the same as calling the constructor.
   */
  public static Factory<ShareBadgePresenter> create(
      Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider) {
    return new ShareBadgePresenter_Factory(analyticsShareBadgeUseCaseProvider);
  }
}
