/*
 * Supplies the androidx WorkManager by calling ApplicationModule.workManager on every get(),
 * keeping only the module.
 */
package com.galvatro.di.modules;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_WorkManagerFactory implements Factory<WorkManager> {
  private final ApplicationModule module;

  public ApplicationModule_WorkManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public WorkManager get() {
    // The module method runs again on each call, with no caching here; a null WorkManager throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.workManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkManager> create(ApplicationModule module) {
    return new ApplicationModule_WorkManagerFactory(module);
  }
}
