/*
 * Turns ApplicationModule.provideJourneyRepository into a Dagger Factory for JourneyRepository.
 * Each get() reads a JourneyDataRepository from the stored provider, passes it to the module and
 * returns the result. The factory itself keeps no instance between calls.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.journey.repository.JourneyDataRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideJourneyRepositoryFactory implements Factory<JourneyRepository> {
  private final ApplicationModule applicationModule;

  private final Provider<JourneyDataRepository> journeyDataRepositoryProvider;

  public ApplicationModule_ProvideJourneyRepositoryFactory(
      ApplicationModule applicationModule,
      Provider<JourneyDataRepository> journeyDataRepositoryProvider) {
    this.applicationModule = applicationModule;
    this.journeyDataRepositoryProvider = journeyDataRepositoryProvider;
  }

  @Override
  public JourneyRepository get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // the injection fails instead of holding null.
    return Preconditions.checkNotNull(
        applicationModule.provideJourneyRepository(journeyDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JourneyRepository> create(
      ApplicationModule applicationModule,
      Provider<JourneyDataRepository> journeyDataRepositoryProvider) {
    return new ApplicationModule_ProvideJourneyRepositoryFactory(
        applicationModule, journeyDataRepositoryProvider);
  }
}
