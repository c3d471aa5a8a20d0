/*
 * Supplies the OTP verify use case from the onboarding repository and the two executors through
 * the module method. The component wraps it in DoubleCheck, and its providers are the same ones
 * the send factory holds, though each builds its own use case.
 */
package com.galvatro.feature.editProfile.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpEtisalatUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls EditProfileModule.provideVerifyOtpEtisalatUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class EditProfileModule_ProvideVerifyOtpEtisalatUseCaseFactory implements Factory<VerifyOtpEtisalatUseCase> {
  private final EditProfileModule module;

  /**
   * This is one of five bindings in the component that read the onboarding repository through this
   * same uncached provider.
   */
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * No null checks are made here, so a missing provider shows up only as NullPointerException on
   * the first get().
   */
  public EditProfileModule_ProvideVerifyOtpEtisalatUseCaseFactory(
      EditProfileModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Fetches the repository, thread executor and post-execution thread in that order on each call.
   * A null from the module becomes NullPointerException with the message below.
   */
  @Override
  public VerifyOtpEtisalatUseCase get() {
    return Preconditions.checkNotNull(
        module.provideVerifyOtpEtisalatUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the component calls this with the module instance it passes to every
   * EditProfileModule factory.
   */
  public static Factory<VerifyOtpEtisalatUseCase> create(
      EditProfileModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditProfileModule_ProvideVerifyOtpEtisalatUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
