/*
 * Feeds PostAadhaarInformationUseCase into the component. The thread executor, post-execution
 * thread and registration repository are read from their providers in that order. They are then
 * passed to the module's providePostAadhaarInformationUseCase$presentation_galvaTroAppRelease. The
 * constructor and create only store the module and providers, and all work happens in get(), which
 * refuses a null result.
 */
package com.galvatro.feature.programRegistration.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.programRegistration.interactor.PostAadhaarInformationUseCase;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ProgramRegistrationModule.providePostAadhaarInformationUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ProgramRegistrationModule_ProvidePostAadhaarInformationUseCase$presentation_galvaTroAppReleaseFactory implements Factory<PostAadhaarInformationUseCase> {
  /**
   * Held so get() calls the provides method on the same module object each time.
   */
  private final ProgramRegistrationModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider;

  /**
   * Argument order matches the module method's parameters: executor, post-execution thread,
   * repository.
   */
  public ProgramRegistrationModule_ProvidePostAadhaarInformationUseCase$presentation_galvaTroAppReleaseFactory(
      ProgramRegistrationModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.programRegistrationRepositoryProvider = programRegistrationRepositoryProvider;
  }

  /**
   * A null from the module makes Preconditions.checkNotNull throw a NullPointerException with the
   * message below, so a consumer never receives null from here.
   */
  @Override
  public PostAadhaarInformationUseCase get() {
    return Preconditions.checkNotNull(
        module.providePostAadhaarInformationUseCase$presentation_galvaTroAppRelease(threadExecutorProvider.get(), postExecutionThreadProvider.get(), programRegistrationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, typed as Factory.
   */
  public static Factory<PostAadhaarInformationUseCase> create(
      ProgramRegistrationModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider) {
    return new ProgramRegistrationModule_ProvidePostAadhaarInformationUseCase$presentation_galvaTroAppReleaseFactory(
        module,
        threadExecutorProvider,
        postExecutionThreadProvider,
        programRegistrationRepositoryProvider);
  }
}
