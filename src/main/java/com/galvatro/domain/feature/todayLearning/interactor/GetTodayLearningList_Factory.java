/*
 * Constructs GetTodayLearningList objects for Dagger. get() asks three providers for a
 * TodayLearningRepository, a ThreadExecutor and a PostExecutionThread and passes them to the
 * constructor in that order. It then lets the members injector complete the object and returns it.
 * Every call builds a separate use case with its own subscription set, so unsubscribing one does
 * not cancel requests started by another.
 */
package com.galvatro.domain.feature.todayLearning.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetTodayLearningList. Every get() call constructs a new instance.
 */
public final class GetTodayLearningList_Factory implements Factory<GetTodayLearningList> {
    /**
     * Runs on each new instance after construction. injectMembers returns the same object, which
     * get() then returns.
     */
    private final MembersInjector<GetTodayLearningList> membersInjector;

    /**
     * Called once per get(). Repository sharing across use cases is decided by the binding behind
     * this provider.
     */
    private final Provider<TodayLearningRepository> todayLearningRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetTodayLearningList_Factory(
            MembersInjector<GetTodayLearningList> membersInjector,
            Provider<TodayLearningRepository> todayLearningRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only stores the references. No provider is called here, so a broken binding shows up at
        // the first get().
        this.membersInjector = membersInjector;
        this.todayLearningRepositoryProvider = todayLearningRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetTodayLearningList get() {
        // Provider calls run left to right as constructor arguments. If one throws, no use case is
        // built or injected.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetTodayLearningList(
                        todayLearningRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetTodayLearningList> create(
            MembersInjector<GetTodayLearningList> membersInjector,
            Provider<TodayLearningRepository> todayLearningRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetTodayLearningList_Factory(
                membersInjector, todayLearningRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
