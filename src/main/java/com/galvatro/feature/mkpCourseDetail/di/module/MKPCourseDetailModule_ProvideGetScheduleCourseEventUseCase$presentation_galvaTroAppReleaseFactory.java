/*
 * Supplies a GetScheduleCourseEventUseCase by combining a thread executor, a post-execution thread
 * and an MKPCourseDetailRepository through the module's provider method. The factory stores the
 * module and three providers at construction. It then resolves them lazily in get, where the
 * module builds the use case and a null result is turned into an exception.
 */
package com.galvatro.feature.mkpCourseDetail.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls MKPCourseDetailModule.provideGetScheduleCourseEventUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class MKPCourseDetailModule_ProvideGetScheduleCourseEventUseCase$presentation_galvaTroAppReleaseFactory implements Factory<GetScheduleCourseEventUseCase> {
  /**
   * Module that owns the provider method, reused across all get calls.
   */
  private final MKPCourseDetailModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

  /**
   * Holds references only; dependency resolution is left entirely to get.
   */
  public MKPCourseDetailModule_ProvideGetScheduleCourseEventUseCase$presentation_galvaTroAppReleaseFactory(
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
  public GetScheduleCourseEventUseCase get() {
    // Providers are read in argument order: executor, post-execution thread, then repository. The
    // result is then null-checked, throwing NullPointerException with the message below if the
    // module returned null.
    return Preconditions.checkNotNull(
        module.provideGetScheduleCourseEventUseCase$presentation_galvaTroAppRelease(threadExecutorProvider.get(), postExecutionThreadProvider.get(), mkpCourseDetailRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, exposing the instance only through Factory.
   */
  public static Factory<GetScheduleCourseEventUseCase> create(
      MKPCourseDetailModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider) {
    return new MKPCourseDetailModule_ProvideGetScheduleCourseEventUseCase$presentation_galvaTroAppReleaseFactory(
        module,
        threadExecutorProvider,
        postExecutionThreadProvider,
        mkpCourseDetailRepositoryProvider);
  }
}
