/*
 * Supplies BookmarkSmartBitesList by passing a repository, a worker executor and a result thread
 * to LearningQueueModule.provideBookmarkSmartBitesListUseCase. The three providers are held and
 * read only when get() runs, not at construction. Each get() builds a new use case, and a null
 * result from the module throws.
 */
package com.galvatro.feature.learningqueue.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls LearningQueueModule.provideBookmarkSmartBitesListUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory implements Factory<BookmarkSmartBitesList> {
  /**
   * The module instance is held directly, not through a provider, so every get() calls the same
   * module object.
   */
  private final LearningQueueModule module;

  private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get().
   */
  public LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory(
      LearningQueueModule module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.learningQueueRepositoryProvider = learningQueueRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BookmarkSmartBitesList get() {
    // Reads all three providers again on each call; if the module method returns null, this throws
    // a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideBookmarkSmartBitesListUseCase(learningQueueRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; gives the component a factory typed as Factory.
   */
  public static Factory<BookmarkSmartBitesList> create(
      LearningQueueModule module,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory(
        module,
        learningQueueRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
