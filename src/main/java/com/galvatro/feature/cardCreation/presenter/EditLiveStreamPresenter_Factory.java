/*
 * Supplies EditLiveStreamPresenter instances to Dagger from a stored CreateInsight provider, which
 * is queried only when get() runs.
 */
package com.galvatro.feature.cardCreation.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditLiveStreamPresenter_Factory implements Factory<EditLiveStreamPresenter> {
  private final Provider<CreateInsight> createInsightProvider;

  public EditLiveStreamPresenter_Factory(Provider<CreateInsight> createInsightProvider) {
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public EditLiveStreamPresenter get() {
    // Each call builds a new presenter and asks the provider again, so whether CreateInsight is
    // shared depends on that provider's scope.
    return new EditLiveStreamPresenter(createInsightProvider.get());
  }

  public static Factory<EditLiveStreamPresenter> create(
      Provider<CreateInsight> createInsightProvider) {
    return new EditLiveStreamPresenter_Factory(createInsightProvider);
  }
}
