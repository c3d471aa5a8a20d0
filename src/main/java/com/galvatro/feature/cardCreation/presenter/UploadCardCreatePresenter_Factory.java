/*
 * Supplies UploadCardCreatePresenter instances to Dagger from a stored CreateInsight provider,
 * which is queried only when get() runs.
 */
package com.galvatro.feature.cardCreation.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadCardCreatePresenter_Factory implements Factory<UploadCardCreatePresenter> {
  private final Provider<CreateInsight> createInsightProvider;

  public UploadCardCreatePresenter_Factory(Provider<CreateInsight> createInsightProvider) {
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public UploadCardCreatePresenter get() {
    // Each call builds a new presenter and asks the provider again, so whether CreateInsight is
    // shared depends on that provider's scope.
    return new UploadCardCreatePresenter(createInsightProvider.get());
  }

  public static Factory<UploadCardCreatePresenter> create(
      Provider<CreateInsight> createInsightProvider) {
    return new UploadCardCreatePresenter_Factory(createInsightProvider);
  }
}
