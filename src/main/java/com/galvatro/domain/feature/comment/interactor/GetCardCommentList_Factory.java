/*
 * Creates GetCardCommentList objects for Dagger on request. The constructor only stores the four
 * providers, so no dependency is resolved until get() runs. get() asks each provider for one value
 * and passes the results to the GetCardCommentList constructor in repository, executor,
 * post-thread order. It then runs the members injector on the new object and returns it. create()
 * is a static path to the same constructor.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetCardCommentList. Every get() call constructs a new instance.
 */
public final class GetCardCommentList_Factory implements Factory<GetCardCommentList> {
    /**
     * Runs field and method injection on each object after its constructor has finished.
     */
    private final MembersInjector<GetCardCommentList> membersInjector;

    private final Provider<CommentsRepository> commentsRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetCardCommentList_Factory(
            MembersInjector<GetCardCommentList> membersInjector,
            Provider<CommentsRepository> commentsRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.commentsRepositoryProvider = commentsRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetCardCommentList get() {
        // Each provider is read once per call, in constructor-argument order. injectMembers
        // returns the same object it was given, now injected.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetCardCommentList(
                        commentsRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetCardCommentList> create(
            MembersInjector<GetCardCommentList> membersInjector,
            Provider<CommentsRepository> commentsRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only stores the providers and reads none of them. A null provider would fail only once
        // get() dereferences it.
        return new GetCardCommentList_Factory(
                membersInjector, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
