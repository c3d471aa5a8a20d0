package com.galvatro.di.modules;

import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds GalvaTroAnalyticsService to a no-argument module method. Each get() calls it again and
 * rejects a null result with NullPointerException.
 */
public final class ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory
  implements Factory<GalvaTroAnalyticsService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GalvaTroAnalyticsService get() {
    return Preconditions.checkNotNull(
        module.provideGalvaTroAnalyticsServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GalvaTroAnalyticsService> create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory(module);
  }
}
