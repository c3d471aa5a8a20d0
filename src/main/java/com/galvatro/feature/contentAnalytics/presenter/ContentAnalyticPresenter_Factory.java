/*
 * Creates ContentAnalyticPresenter objects by pulling a list use case and a count use case from
 * the two stored providers and passing them to the presenter's constructor.
 */
package com.galvatro.feature.contentAnalytics.presenter;

import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ContentAnalyticPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ContentAnalyticPresenter_Factory implements Factory<ContentAnalyticPresenter> {
  /**
   * Stored as providers rather than values, so each get() asks them again and any sharing comes
   * from the providers themselves. In the content-analytics component both are
   * DoubleCheck-wrapped, so the presenters built there share one use case of each kind.
   */
  private final Provider<GetContentAnalyticListUseCase> getContentAnalyticListProvider;

  private final Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountProvider;

  public ContentAnalyticPresenter_Factory(
      Provider<GetContentAnalyticListUseCase> getContentAnalyticListProvider,
      Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountProvider) {
    this.getContentAnalyticListProvider = getContentAnalyticListProvider;
    this.getContentAnalyticCountProvider = getContentAnalyticCountProvider;
  }

  @Override
  public ContentAnalyticPresenter get() {
    // The list provider is queried before the count provider, and an exception from either stops
    // construction before a presenter exists.
    return new ContentAnalyticPresenter(getContentAnalyticListProvider.get(), getContentAnalyticCountProvider.get());
  }

  public static Factory<ContentAnalyticPresenter> create(
      Provider<GetContentAnalyticListUseCase> getContentAnalyticListProvider,
      Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountProvider) {
    return new ContentAnalyticPresenter_Factory(
        getContentAnalyticListProvider,
        getContentAnalyticCountProvider);
  }
}
