/*
 * Supplies OnBoardingDataRepository to Dagger. Every get() resolves the OnBoardingDataStoreFactory
 * provider and passes it to a fresh repository; no instance is kept between calls.
 */
package com.galvatro.data.feature.onboarding.repository;

import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnBoardingDataRepository_Factory implements Factory<OnBoardingDataRepository> {
  private final Provider<OnBoardingDataStoreFactory> dataStoreFactoryProvider;

  public OnBoardingDataRepository_Factory(Provider<OnBoardingDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public OnBoardingDataRepository get() {
    return new OnBoardingDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<OnBoardingDataRepository> create(Provider<OnBoardingDataStoreFactory> dataStoreFactoryProvider) {
    // Only wraps the provider; nothing is resolved until get().
    return new OnBoardingDataRepository_Factory(dataStoreFactoryProvider);
  }
}
