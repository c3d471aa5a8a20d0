/*
 * Supplies the OTP send use case from the onboarding repository and the two executors through the
 * module method. The component wraps it in DoubleCheck, so one instance serves the presenter. The
 * verify factory takes the same providers, and the two use cases are built independently.
 */
package com.galvatro.feature.editProfile.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpEtisalatUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls EditProfileModule.provideSendOtpEtisalatUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class EditProfileModule_ProvideSendOtpEtisalatUseCaseFactory implements Factory<SendOtpEtisalatUseCase> {
  private final EditProfileModule module;

  /**
   * In the component this is the onboarding repository provider shared by five bindings, and it is
   * not cached.
   */
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Nothing is validated here, so a null provider is only noticed when get() runs.
   */
  public EditProfileModule_ProvideSendOtpEtisalatUseCaseFactory(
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
   * Pulls the repository, then the thread executor, then the post-execution thread on every call.
   * A null from the module raises NullPointerException with the message below.
   */
  @Override
  public SendOtpEtisalatUseCase get() {
    return Preconditions.checkNotNull(
        module.provideSendOtpEtisalatUseCase(onBoardingRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, and used by the component during initialize.
   */
  public static Factory<SendOtpEtisalatUseCase> create(
      EditProfileModule module,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditProfileModule_ProvideSendOtpEtisalatUseCaseFactory(
        module,
        onBoardingRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
