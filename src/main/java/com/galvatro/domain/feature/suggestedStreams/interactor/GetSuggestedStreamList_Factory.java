/*
 * Gives Dagger GetSuggestedStreamList objects. get() pulls a SuggestedStreamRepository, a
 * ThreadExecutor and a PostExecutionThread from the stored providers and passes them to the
 * constructor in that order. It then runs the members injector on the new use case and returns it.
 * Each get() yields a separate object with its own subscription set, so cancelling one use case's
 * requests leaves another's untouched.
 */
package com.galvatro.domain.feature.suggestedStreams.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetSuggestedStreamList. Every get() call constructs a new instance.
 */
public final class GetSuggestedStreamList_Factory implements Factory<GetSuggestedStreamList> {
    /**
     * Applied after construction. injectMembers returns its argument, so get() returns the same
     * use case it just built.
     */
    private final MembersInjector<GetSuggestedStreamList> membersInjector;

    /**
     * Asked once per get(). Whether two use cases share one repository depends on this provider's
     * binding.
     */
    private final Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetSuggestedStreamList_Factory(
            MembersInjector<GetSuggestedStreamList> membersInjector,
            Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The constructor only stores references and calls no provider, so a failing binding
        // surfaces at get(), not here.
        this.membersInjector = membersInjector;
        this.suggestedStreamRepositoryProvider = suggestedStreamRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetSuggestedStreamList get() {
        // The three provider calls are evaluated left to right before the constructor, and member
        // injection follows only once construction succeeds.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetSuggestedStreamList(
                        suggestedStreamRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetSuggestedStreamList> create(
            MembersInjector<GetSuggestedStreamList> membersInjector,
            Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetSuggestedStreamList_Factory(
                membersInjector, suggestedStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
