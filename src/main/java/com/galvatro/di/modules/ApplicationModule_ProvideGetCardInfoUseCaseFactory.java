/*
 * Builds a GetCardInfo on each get() call. It takes a PushNotificationRepository, a ThreadExecutor
 * and a PostExecutionThread from their providers and passes them to
 * ApplicationModule.provideGetCardInfoUseCase. The module and the three providers are fixed at
 * construction. No instance is kept between calls, so the number of GetCardInfo objects depends on
 * how often Dagger calls get() and on what the module method returns.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetCardInfoUseCaseFactory implements Factory<GetCardInfo> {
  private final ApplicationModule applicationModule;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideGetCardInfoUseCaseFactory(
      ApplicationModule applicationModule,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.applicationModule = applicationModule;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCardInfo get() {
    // A null from the module method throws NullPointerException with this message, so a null never
    // reaches the code being injected. The providers are called before the module method, so their
    // failures surface first.
    return Preconditions.checkNotNull(
        applicationModule.provideGetCardInfoUseCase(
            pushNotificationRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCardInfo> create(
      ApplicationModule applicationModule,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Wraps the constructor with no extra checks; a null module or provider shows up as a
    // NullPointerException only on the first get().
    return new ApplicationModule_ProvideGetCardInfoUseCaseFactory(
        applicationModule,
        pushNotificationRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
