/*
 * Supplies TextCardCreatePresenter instances to Dagger from a stored CreateInsight provider, which
 * is queried only when get() runs.
 */
package com.galvatro.feature.cardCreation.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextCardCreatePresenter_Factory implements Factory<TextCardCreatePresenter> {
  private final Provider<CreateInsight> createInsightProvider;

  public TextCardCreatePresenter_Factory(Provider<CreateInsight> createInsightProvider) {
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public TextCardCreatePresenter get() {
    // Each call builds a new presenter and asks the provider again, so whether CreateInsight is
    // shared depends on that provider's scope.
    return new TextCardCreatePresenter(createInsightProvider.get());
  }

  public static Factory<TextCardCreatePresenter> create(
      Provider<CreateInsight> createInsightProvider) {
    return new TextCardCreatePresenter_Factory(createInsightProvider);
  }
}
