/*
 * Builds a RecordInfluxEventUseCase by taking a thread executor, a post-execution thread and a
 * course detail repository from their providers and passing them to the module's provide method.
 * The constructor and create only store their arguments. All the work happens in get(), which asks
 * each provider once per call.
 */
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
public final class MKPCourseDetailModule_ProvideRecordInfluxEventUseCase$presentation_galvaTroAppReleaseFactory implements Factory<RecordInfluxEventUseCase> {
  private final MKPCourseDetailModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

  public MKPCourseDetailModule_ProvideRecordInfluxEventUseCase$presentation_galvaTroAppReleaseFactory(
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
    // Java evaluates the arguments left to right, so the thread executor is requested first, then
    // the post-execution thread, then the repository. If the module returns null, checkNotNull
    // throws a NullPointerException with the message shown instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideRecordInfluxEventUseCase$presentation_galvaTroAppRelease(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mkpCourseDetailRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the new factory typed as Factory. No argument is checked for null here, so a null
   * provider fails only when get() runs.
   */
  public static Factory<RecordInfluxEventUseCase> create(
      MKPCourseDetailModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    return new MKPCourseDetailModule_ProvideRecordInfluxEventUseCase$presentation_galvaTroAppReleaseFactory(
        module,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mkpCourseDetailRepositoryProvider);
  }
}
