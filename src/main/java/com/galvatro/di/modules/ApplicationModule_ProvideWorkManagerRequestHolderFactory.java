/*
 * Supplies a WorkManagerRequestHolder by calling
 * ApplicationModule.provideWorkManagerRequestHolder, which takes no arguments, on every get()
 * call, so the module is the only state kept.
 */
package com.galvatro.di.modules;

import com.galvatro.data.workmanager.WorkManagerRequestHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideWorkManagerRequestHolderFactory
    implements Factory<WorkManagerRequestHolder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideWorkManagerRequestHolderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public WorkManagerRequestHolder get() {
    // Nothing is cached, so each call gets whatever the module method returns that time; a null
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWorkManagerRequestHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkManagerRequestHolder> create(ApplicationModule module) {
    return new ApplicationModule_ProvideWorkManagerRequestHolderFactory(module);
  }
}
