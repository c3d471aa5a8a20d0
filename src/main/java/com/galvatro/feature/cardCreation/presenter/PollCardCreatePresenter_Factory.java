/*
 * Constructs PollCardCreatePresenter around a CreateInsight drawn from its provider; create is a
 * static shortcut for the constructor.
 */
package com.galvatro.feature.cardCreation.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PollCardCreatePresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PollCardCreatePresenter_Factory implements Factory<PollCardCreatePresenter> {
  private final Provider<CreateInsight> createInsightProvider;

  public PollCardCreatePresenter_Factory(Provider<CreateInsight> createInsightProvider) {
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public PollCardCreatePresenter get() {
    // createInsightProvider.get() runs inside each get(), so the CreateInsight is fetched per
    // presenter rather than when the factory is built.
    return new PollCardCreatePresenter(createInsightProvider.get());
  }

  public static Factory<PollCardCreatePresenter> create(Provider<CreateInsight> createInsightProvider) {
    return new PollCardCreatePresenter_Factory(createInsightProvider);
  }
}
