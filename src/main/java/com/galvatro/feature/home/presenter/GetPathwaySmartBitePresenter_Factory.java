/*
 * Supplies GetPathwaySmartBitePresenter objects by resolving a GetCard and a
 * ContentAnalyticsUseCase from stored providers at each get(). Those two values become the
 * presenter's constructor arguments, in that order.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GetPathwaySmartBitePresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class GetPathwaySmartBitePresenter_Factory implements Factory<GetPathwaySmartBitePresenter> {
  private final Provider<GetCard> getPathwayCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticProvider;

  public GetPathwaySmartBitePresenter_Factory(
      Provider<GetCard> getPathwayCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticProvider) {
    this.getPathwayCardProvider = getPathwayCardProvider;
    this.contentAnalyticProvider = contentAnalyticProvider;
  }

  @Override
  public GetPathwaySmartBitePresenter get() {
    // Java evaluates arguments left to right, so the card provider is asked first and then the
    // analytics provider. If either throws, no presenter is created.
    return new GetPathwaySmartBitePresenter(getPathwayCardProvider.get(), contentAnalyticProvider.get());
  }

  public static Factory<GetPathwaySmartBitePresenter> create(
      Provider<GetCard> getPathwayCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticProvider) {
    // Argument order must match the constructor's: the card provider first, then the analytics
    // provider.
    return new GetPathwaySmartBitePresenter_Factory(getPathwayCardProvider, contentAnalyticProvider);
  }
}
