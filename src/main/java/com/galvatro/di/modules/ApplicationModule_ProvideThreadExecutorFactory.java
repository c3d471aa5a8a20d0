/*
 * Supplies the ThreadExecutor by taking a JobExecutor from its provider and passing it to
 * ApplicationModule.provideThreadExecutor. The use-case factories in this package that take a
 * ThreadExecutor provider receive one of these.
 */
package com.galvatro.di.modules;

import com.galvatro.data.executor.JobExecutor;
import com.galvatro.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThreadExecutorFactory
    implements Factory<ThreadExecutor> {
  private final ApplicationModule module;

  private final Provider<JobExecutor> jobExecutorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(
      ApplicationModule module, Provider<JobExecutor> jobExecutorProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // Runs the provider and the module method on every call; a null executor throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideThreadExecutor(jobExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the arguments are stored as given.
   */
  public static Factory<ThreadExecutor> create(
      ApplicationModule module, Provider<JobExecutor> jobExecutorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(
        module, jobExecutorProvider);
  }
}
