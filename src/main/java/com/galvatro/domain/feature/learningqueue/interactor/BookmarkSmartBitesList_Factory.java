/*
 * Produces BookmarkSmartBitesList instances for Dagger. It keeps a members injector and providers
 * for the learning queue repository, thread executor and post-execution thread. Each get() reads
 * the three providers, calls the use case's @Inject constructor in its declared order, then
 * applies member injection and returns the object. create() builds the factory from the same four
 * arguments.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for BookmarkSmartBitesList. Every get() call constructs a new instance.
 */
public final class BookmarkSmartBitesList_Factory implements Factory<BookmarkSmartBitesList> {
    /**
     * Runs on each new use case after construction, so any field it fills is unset inside the
     * constructor.
     */
    private final MembersInjector<BookmarkSmartBitesList> membersInjector;

    /**
     * First, as in BookmarkSmartBitesList's constructor.
     */
    private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Arguments are stored without checks. A null provider fails only when get() calls it.
     */
    public BookmarkSmartBitesList_Factory(
            MembersInjector<BookmarkSmartBitesList> membersInjector,
            Provider<LearningQueueRepository> learningQueueRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.learningQueueRepositoryProvider = learningQueueRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public BookmarkSmartBitesList get() {
        // The order is repository, executor, post-execution thread, matching the @Inject
        // constructor shown for BookmarkSmartBitesList.
        return MembersInjectors.injectMembers(
                membersInjector,
                new BookmarkSmartBitesList(
                        learningQueueRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<BookmarkSmartBitesList> create(
            MembersInjector<BookmarkSmartBitesList> membersInjector,
            Provider<LearningQueueRepository> learningQueueRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Mirrors the constructor's argument list and returns the new factory typed as Factory.
        return new BookmarkSmartBitesList_Factory(
                membersInjector, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
