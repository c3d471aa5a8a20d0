/*
 * Returns the VideoNavigator built by ApplicationModule.provideProfileNavigator, with no other
 * inputs.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.VideoNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideProfileNavigatorFactory implements Factory<VideoNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideProfileNavigatorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public VideoNavigator get() {
    // The module is called on each get(). Null is rejected with NullPointerException and this
    // message, so the returned navigator is never null.
    return Preconditions.checkNotNull(module.provideProfileNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideProfileNavigatorFactory(module);
  }
}
