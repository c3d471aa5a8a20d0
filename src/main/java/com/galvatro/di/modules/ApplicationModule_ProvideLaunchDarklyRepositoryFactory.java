/*
 * Provides a LaunchDarklyRepository by handing a LaunchDarklyDataRepository, read from its
 * provider on each get(), to ApplicationModule.provideLaunchDarklyRepository. No instance is
 * cached here. Repeated calls reach the module each time, and any sharing comes from the provider
 * or the module.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLaunchDarklyRepositoryFactory implements Factory<LaunchDarklyRepository> {
  private final ApplicationModule applicationModule;

  private final Provider<LaunchDarklyDataRepository> launchDarklyDataRepositoryProvider;

  public ApplicationModule_ProvideLaunchDarklyRepositoryFactory(
      ApplicationModule applicationModule,
      Provider<LaunchDarklyDataRepository> launchDarklyDataRepositoryProvider) {
    this.applicationModule = applicationModule;
    this.launchDarklyDataRepositoryProvider = launchDarklyDataRepositoryProvider;
  }

  @Override
  public LaunchDarklyRepository get() {
    // The provider is queried before the module is called. A null result throws
    // NullPointerException with this message rather than being returned to Dagger.
    return Preconditions.checkNotNull(
        applicationModule.provideLaunchDarklyRepository(launchDarklyDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LaunchDarklyRepository> create(
      ApplicationModule applicationModule,
      Provider<LaunchDarklyDataRepository> launchDarklyDataRepositoryProvider) {
    return new ApplicationModule_ProvideLaunchDarklyRepositoryFactory(
        applicationModule, launchDarklyDataRepositoryProvider);
  }
}
