/*
 * Exposes ApplicationModule.provideHomeCustomTabRepository through Dagger's Factory. On every
 * get() it reads a HomeCustomTabDataRepository from the stored provider and returns whatever the
 * module builds from it as a HomeCustomTabRepository, keeping no copy between calls.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHomeCustomTabRepositoryFactory implements Factory<HomeCustomTabRepository> {
  private final ApplicationModule applicationModule;

  private final Provider<HomeCustomTabDataRepository> homeCustomTabDataRepositoryProvider;

  public ApplicationModule_ProvideHomeCustomTabRepositoryFactory(
      ApplicationModule applicationModule,
      Provider<HomeCustomTabDataRepository> homeCustomTabDataRepositoryProvider) {
    this.applicationModule = applicationModule;
    this.homeCustomTabDataRepositoryProvider = homeCustomTabDataRepositoryProvider;
  }

  @Override
  public HomeCustomTabRepository get() {
    // The provider runs before the module method; if the module returns null, checkNotNull throws
    // NullPointerException with this message rather than letting null reach an injection site.
    return Preconditions.checkNotNull(
        applicationModule.provideHomeCustomTabRepository(homeCustomTabDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeCustomTabRepository> create(
      ApplicationModule applicationModule,
      Provider<HomeCustomTabDataRepository> homeCustomTabDataRepositoryProvider) {
    return new ApplicationModule_ProvideHomeCustomTabRepositoryFactory(
        applicationModule, homeCustomTabDataRepositoryProvider);
  }
}
