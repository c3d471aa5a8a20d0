/*
 * Wraps the no-argument module method provideDeepLinkServiceImpl as a Factory<DeepLinkService>.
 * Each get() calls it again and turns a null result into NullPointerException.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.DeepLinkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDeepLinkServiceImplFactory
    implements Factory<DeepLinkService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDeepLinkServiceImplFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkService get() {
    return Preconditions.checkNotNull(
        module.provideDeepLinkServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; nothing is invoked until get().
   */
  public static Factory<DeepLinkService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDeepLinkServiceImplFactory(module);
  }
}
