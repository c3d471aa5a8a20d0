/*
 * Supplies a JciSumTotalRepository to Dagger by passing a JciSumTotalDataRepository from its
 * provider to ApplicationModule.provideJciSumTotalRepository. Because this class stores no result,
 * each get() calls the module again with a value freshly read from the provider.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.jciSumtotal.JciSumTotalDataRepository;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideJciSumTotalRepositoryFactory implements Factory<JciSumTotalRepository> {
  private final ApplicationModule applicationModule;

  private final Provider<JciSumTotalDataRepository> jciSumTotalDataRepositoryProvider;

  public ApplicationModule_ProvideJciSumTotalRepositoryFactory(
      ApplicationModule applicationModule,
      Provider<JciSumTotalDataRepository> jciSumTotalDataRepositoryProvider) {
    this.applicationModule = applicationModule;
    this.jciSumTotalDataRepositoryProvider = jciSumTotalDataRepositoryProvider;
  }

  @Override
  public JciSumTotalRepository get() {
    // A null from the module is turned into a NullPointerException with this message. Null fields
    // left by the constructor also fail here at first use, not when the factory is created.
    return Preconditions.checkNotNull(
        applicationModule.provideJciSumTotalRepository(jciSumTotalDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JciSumTotalRepository> create(
      ApplicationModule applicationModule,
      Provider<JciSumTotalDataRepository> jciSumTotalDataRepositoryProvider) {
    return new ApplicationModule_ProvideJciSumTotalRepositoryFactory(
        applicationModule, jciSumTotalDataRepositoryProvider);
  }
}
