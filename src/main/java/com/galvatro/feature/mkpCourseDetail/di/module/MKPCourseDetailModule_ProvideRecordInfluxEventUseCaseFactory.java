package com.galvatro.feature.mkpCourseDetail.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls MKPCourseDetailModule.provideRecordInfluxEventUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class MKPCourseDetailModule_ProvideRecordInfluxEventUseCaseFactory implements Factory<RecordInfluxEventUseCase> {
  private final MKPCourseDetailModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

  public MKPCourseDetailModule_ProvideRecordInfluxEventUseCaseFactory(
      MKPCourseDetailModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.mkpCourseDetailRepositoryProvider = mkpCourseDetailRepositoryProvider;
  }

  @Override
  public RecordInfluxEventUseCase get() {
    return Preconditions.checkNotNull(
        module.provideRecordInfluxEventUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mkpCourseDetailRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordInfluxEventUseCase> create(
      MKPCourseDetailModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    return new MKPCourseDetailModule_ProvideRecordInfluxEventUseCaseFactory(
        module,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mkpCourseDetailRepositoryProvider);
  }
}
