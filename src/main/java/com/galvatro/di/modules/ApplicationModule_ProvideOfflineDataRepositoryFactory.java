/*
 * Yields an OfflineAccessRepository by passing an OfflineDataRepository from the stored provider
 * into ApplicationModule.provideOfflineDataRepository. The module method takes the data-layer type
 * and returns the domain-layer interface, so it is the point where one is mapped to the other.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOfflineDataRepositoryFactory implements Factory<OfflineAccessRepository> {
  private final ApplicationModule module;

  private final Provider<OfflineDataRepository> offlineDataRepositoryProvider;

  public ApplicationModule_ProvideOfflineDataRepositoryFactory(ApplicationModule module,
      Provider<OfflineDataRepository> offlineDataRepositoryProvider) {
    this.module = module;
    this.offlineDataRepositoryProvider = offlineDataRepositoryProvider;
  }

  @Override
  public OfflineAccessRepository get() {
    // Each call goes back through the provider and the module. A null module result is turned into
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideOfflineDataRepository(offlineDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineAccessRepository> create(ApplicationModule module,
      Provider<OfflineDataRepository> offlineDataRepositoryProvider) {
    return new ApplicationModule_ProvideOfflineDataRepositoryFactory(module, offlineDataRepositoryProvider);
  }
}
