/*
 * Produces an OnBoardingRepository: get() takes an OnBoardingDataRepository from its provider,
 * hands it to ApplicationModule.provideOnBoardingRepository, and checks the result. Both
 * collaborators are final fields, set once in the constructor or through create(), which only
 * forwards to the constructor.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOnBoardingRepositoryFactory implements Factory<OnBoardingRepository> {
  private final ApplicationModule module;

  private final Provider<OnBoardingDataRepository> onBoardingDataRepositoryProvider;

  public ApplicationModule_ProvideOnBoardingRepositoryFactory(ApplicationModule module,
      Provider<OnBoardingDataRepository> onBoardingDataRepositoryProvider) {
    this.module = module;
    this.onBoardingDataRepositoryProvider = onBoardingDataRepositoryProvider;
  }

  @Override
  public OnBoardingRepository get() {
    // The provider is consulted on every get(), so whether the same data repository comes back
    // each time depends on that provider, not on this class. A null from the module fails with
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideOnBoardingRepository(onBoardingDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnBoardingRepository> create(ApplicationModule module,
      Provider<OnBoardingDataRepository> onBoardingDataRepositoryProvider) {
    return new ApplicationModule_ProvideOnBoardingRepositoryFactory(module, onBoardingDataRepositoryProvider);
  }
}
