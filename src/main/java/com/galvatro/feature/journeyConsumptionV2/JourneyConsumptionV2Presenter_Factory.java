/*
 * Creates JourneyConsumptionV2Presenter instances from a GetCard provider and a
 * GetJourneySectionDetailUseCase provider. Each get asks both providers and constructs a new
 * presenter. Any sharing or caching of the presenter has to come from whoever wraps this factory.
 */
package com.galvatro.feature.journeyConsumptionV2;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyConsumptionV2Presenter_Factory implements Factory<JourneyConsumptionV2Presenter> {
  private final Provider<GetCard> getCardProvider;

  private final Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider;

  public JourneyConsumptionV2Presenter_Factory(Provider<GetCard> getCardProvider,
      Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider) {
    this.getCardProvider = getCardProvider;
    this.getJourneySectionDetailUseCaseProvider = getJourneySectionDetailUseCaseProvider;
  }

  @Override
  public JourneyConsumptionV2Presenter get() {
    // GetCard is requested before the journey-section use case. Both are passed straight to the
    // constructor, and neither value is checked for null here.
    return new JourneyConsumptionV2Presenter(getCardProvider.get(), getJourneySectionDetailUseCaseProvider.get());
  }

  public static Factory<JourneyConsumptionV2Presenter> create(
      Provider<GetCard> getCardProvider,
      Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider) {
    return new JourneyConsumptionV2Presenter_Factory(getCardProvider, getJourneySectionDetailUseCaseProvider);
  }
}
