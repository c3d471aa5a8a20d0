/*
 * Hands Dagger a BaseNavigator by calling ApplicationModule.provideLoginNavigator, which takes no
 * arguments, on every get() without caching the result.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.BaseNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLoginNavigatorFactory
  implements Factory<BaseNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLoginNavigatorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BaseNavigator get() {
    // A null return throws NullPointerException with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideLoginNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLoginNavigatorFactory(module);
  }
}
