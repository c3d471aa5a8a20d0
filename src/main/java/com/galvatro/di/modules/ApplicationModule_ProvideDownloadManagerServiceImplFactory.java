/*
 * Wraps the no-argument module method provideDownloadManagerServiceImpl as a
 * Factory<DownloadManagerService>. It calls the method on each get() and fails with
 * NullPointerException if it returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.service.DownloadManagerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDownloadManagerServiceImplFactory
  implements Factory<DownloadManagerService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDownloadManagerServiceImplFactory(
      ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DownloadManagerService get() {
    return Preconditions.checkNotNull(
        module.provideDownloadManagerServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the module is not called until get().
   */
  public static Factory<DownloadManagerService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDownloadManagerServiceImplFactory(module);
  }
}
