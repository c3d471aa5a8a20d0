/*
 * Feeds PutAadhaarInformationUseCase into the component. Its dependencies are the same three as
 * the post and get variants: thread executor, post-execution thread and registration repository.
 * get() reads them in that order and hands them to
 * providePutAadhaarInformationUseCase$presentation_galvaTroAppRelease on the stored module,
 * rejecting a null result. Construction through create or the constructor only records the module
 * and providers.
 */
package com.galvatro.feature.programRegistration.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.programRegistration.interactor.PutAadhaarInformationUseCase;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls ProgramRegistrationModule.providePutAadhaarInformationUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ProgramRegistrationModule_ProvidePutAadhaarInformationUseCase$presentation_galvaTroAppReleaseFactory implements Factory<PutAadhaarInformationUseCase> {
  /**
   * The module object whose instance method builds the use case on each get().
   */
  private final ProgramRegistrationModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider;

  /**
   * Parameters follow the module method's order: executor, post-execution thread, repository.
   */
  public ProgramRegistrationModule_ProvidePutAadhaarInformationUseCase$presentation_galvaTroAppReleaseFactory(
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
   * Each call reads the three providers afresh; if the module returns null,
   * Preconditions.checkNotNull throws a NullPointerException with the message below.
   */
  @Override
  public PutAadhaarInformationUseCase get() {
    return Preconditions.checkNotNull(
        module.providePutAadhaarInformationUseCase$presentation_galvaTroAppRelease(threadExecutorProvider.get(), postExecutionThreadProvider.get(), programRegistrationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the Factory interface.
   */
  public static Factory<PutAadhaarInformationUseCase> create(
      ProgramRegistrationModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider) {
    return new ProgramRegistrationModule_ProvidePutAadhaarInformationUseCase$presentation_galvaTroAppReleaseFactory(
        module,
        threadExecutorProvider,
        postExecutionThreadProvider,
        programRegistrationRepositoryProvider);
  }
}
