/*
 * Builds a PathwayConsumptionV2Presenter on demand, passing it a GetCard fetched from the stored
 * provider at that moment.
 */
package com.galvatro.feature.pathwayConsumptionV2;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathwayConsumptionV2Presenter_Factory implements Factory<PathwayConsumptionV2Presenter> {
  private final Provider<GetCard> getCardProvider;

  public PathwayConsumptionV2Presenter_Factory(Provider<GetCard> getCardProvider) {
    this.getCardProvider = getCardProvider;
  }

  @Override
  public PathwayConsumptionV2Presenter get() {
    // Nothing is cached here: each get() constructs a new presenter and asks the provider for
    // GetCard again.
    return new PathwayConsumptionV2Presenter(getCardProvider.get());
  }

  public static Factory<PathwayConsumptionV2Presenter> create(Provider<GetCard> getCardProvider) {
    return new PathwayConsumptionV2Presenter_Factory(getCardProvider);
  }
}
