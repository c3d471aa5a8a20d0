/*
 * Supplies a PostExecutionThread by taking a UIThread from its provider and passing it to
 * ApplicationModule.providePostExecutionThread, which yields the domain-level PostExecutionThread
 * type from it. The module and provider are stored once and used on every get().
 */
package com.galvatro.di.modules;

import com.galvatro.UIThread;
import com.galvatro.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostExecutionThreadFactory implements Factory<PostExecutionThread> {
  private final ApplicationModule module;

  private final Provider<UIThread> uiThreadProvider;

  public ApplicationModule_ProvidePostExecutionThreadFactory(ApplicationModule module,
      Provider<UIThread> uiThreadProvider) {
    this.module = module;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    // The UIThread is resolved before the module method runs. A null module result throws
    // NullPointerException with this message, so a null thread is never handed out.
    return Preconditions.checkNotNull(module.providePostExecutionThread(uiThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostExecutionThread> create(ApplicationModule module,
      Provider<UIThread> uiThreadProvider) {
    return new ApplicationModule_ProvidePostExecutionThreadFactory(module, uiThreadProvider);
  }
}
