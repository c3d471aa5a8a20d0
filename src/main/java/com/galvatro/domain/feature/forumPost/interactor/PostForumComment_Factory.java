/*
 * Wires PostForumComment for Dagger. The constructor stores a members injector and providers for
 * the forum repository, thread executor and post-execution thread. Each get() reads the three
 * dependencies in that order, builds the use case with them, and runs member injection on it
 * before returning it. The providers are asked afresh each time, so their bindings alone decide
 * whether instances share a dependency.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for PostForumComment. Every get() call constructs a new instance.
 */
public final class PostForumComment_Factory implements Factory<PostForumComment> {
    private final MembersInjector<PostForumComment> membersInjector;

    private final Provider<ForumPostRepository> forumPostRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public PostForumComment_Factory(
            MembersInjector<PostForumComment> membersInjector,
            Provider<ForumPostRepository> forumPostRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.forumPostRepositoryProvider = forumPostRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PostForumComment get() {
        // Construction precedes injection because injection works on an existing object, and
        // injectMembers returns that object unchanged in identity. execute in the use case calls
        // methods on all three constructor arguments, so none may be null.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PostForumComment(
                        forumPostRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PostForumComment> create(
            MembersInjector<PostForumComment> membersInjector,
            Provider<ForumPostRepository> forumPostRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Exposes only the Factory interface to the caller.
        return new PostForumComment_Factory(
                membersInjector, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
