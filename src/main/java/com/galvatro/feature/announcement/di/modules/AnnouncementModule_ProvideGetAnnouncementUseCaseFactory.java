/*
 * A Dagger provider for GetAnnouncementUseCase. Each get() asks the repository, thread-executor
 * and post-execution-thread providers for values, in that order, and hands them to
 * AnnouncementModule.provideGetAnnouncementUseCase. DaggerAnnouncementComponent builds it through
 * create and wraps it with DoubleCheck.provider. Within one component, the module method therefore
 * runs on the first request, and later requests get that first result.
 */
package com.galvatro.feature.announcement.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls AnnouncementModule.provideGetAnnouncementUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class AnnouncementModule_ProvideGetAnnouncementUseCaseFactory implements Factory<GetAnnouncementUseCase> {
  private final AnnouncementModule module;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the module and providers as given and calls none of them, so no dependency is created
   * until get().
   */
  public AnnouncementModule_ProvideGetAnnouncementUseCaseFactory(
      AnnouncementModule module,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAnnouncementUseCase get() {
    // A null from the module method throws NullPointerException carrying this message, so injected
    // classes never receive a null use case.
    return Preconditions.checkNotNull(
        module.provideGetAnnouncementUseCase(announcementRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAnnouncementUseCase> create(
      AnnouncementModule module,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AnnouncementModule_ProvideGetAnnouncementUseCaseFactory(
        module,
        announcementRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
