/*
 * Builds use case instances for Dagger. Each get() takes an onboarding repository, a thread
 * executor and a post-execution thread from its providers, passes them to the constructor in that
 * order, then gives the new object to the members injector before returning it. The constructor
 * and create() only store the four arguments.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyOtpEtisalatUseCase_Factory implements Factory<VerifyOtpEtisalatUseCase> {
  /**
   * Runs after the constructor inside get(), so field or method injection on the use case works on
   * a fully built object, and get() returns that same instance.
   */
  private final MembersInjector<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseMembersInjector;

  private final Provider<OnBoardingRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public VerifyOtpEtisalatUseCase_Factory(
      MembersInjector<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseMembersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.verifyOtpEtisalatUseCaseMembersInjector = verifyOtpEtisalatUseCaseMembersInjector;
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VerifyOtpEtisalatUseCase get() {
    return MembersInjectors.injectMembers(
        verifyOtpEtisalatUseCaseMembersInjector,
        new VerifyOtpEtisalatUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that returns the factory as the Factory interface. It does the same as the
   * public constructor.
   */
  public static Factory<VerifyOtpEtisalatUseCase> create(
      MembersInjector<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseMembersInjector,
      Provider<OnBoardingRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new VerifyOtpEtisalatUseCase_Factory(
        verifyOtpEtisalatUseCaseMembersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
