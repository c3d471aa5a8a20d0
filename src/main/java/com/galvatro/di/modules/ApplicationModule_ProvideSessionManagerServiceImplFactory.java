/*
 * Supplies SessionManagerService instances by handing each get() call to
 * ApplicationModule.provideSessionManagerServiceImpl, which takes no arguments, so the only state
 * kept is the module itself.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.SessionManagerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSessionManagerServiceImplFactory
    implements Factory<SessionManagerService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSessionManagerServiceImplFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SessionManagerService get() {
    // The module method runs again on every get() and nothing is cached here; if it returns null,
    // checkNotNull throws NullPointerException with this message rather than passing null on.
    return Preconditions.checkNotNull(
        module.provideSessionManagerServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManagerService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSessionManagerServiceImplFactory(module);
  }
}
