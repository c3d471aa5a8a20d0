/*
 * Produces a ResetUnseenNotificationCountUseCase by collecting a NotificationRepository, a
 * ThreadExecutor and a PostExecutionThread from three providers and passing them to
 * ApplicationModule.provideResetUnseenNotificationCountUseCase. The repository provider has the
 * domain interface type, the same type that ApplicationModule_ProvideNotificationRepositoryFactory
 * returns. Which provider is actually passed in is decided by whoever constructs this factory.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideResetUnseenNotificationCountUseCaseFactory implements Factory<ResetUnseenNotificationCountUseCase> {
  private final ApplicationModule module;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideResetUnseenNotificationCountUseCaseFactory(ApplicationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ResetUnseenNotificationCountUseCase get() {
    // Arguments are evaluated left to right within one get(): the notification repository, then
    // the thread executor, then the post-execution thread. If any provider throws, the module
    // method is never reached. A null use case is rejected with NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideResetUnseenNotificationCountUseCase(notificationRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetUnseenNotificationCountUseCase> create(ApplicationModule module,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideResetUnseenNotificationCountUseCaseFactory(module, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
