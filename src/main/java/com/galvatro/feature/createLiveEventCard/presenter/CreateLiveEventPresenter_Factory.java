/*
 * Builds CreateLiveEventPresenter objects for injection; each get asks the CreateInsight provider
 * for an instance and wraps it in a new presenter, with no caching here.
 */
package com.galvatro.feature.createLiveEventCard.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateLiveEventPresenter_Factory implements Factory<CreateLiveEventPresenter> {
  private final Provider<CreateInsight> createInsightProvider;

  public CreateLiveEventPresenter_Factory(Provider<CreateInsight> createInsightProvider) {
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public CreateLiveEventPresenter get() {
    // A new presenter on every call; any sharing has to come from the caller wrapping this
    // factory.
    return new CreateLiveEventPresenter(createInsightProvider.get());
  }

  public static Factory<CreateLiveEventPresenter> create(
      Provider<CreateInsight> createInsightProvider) {
    return new CreateLiveEventPresenter_Factory(createInsightProvider);
  }
}
