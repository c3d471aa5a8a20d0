/*
 * Assembles a new SendMagicLinkToLogin whenever get() is called. The three constructor
 * dependencies come from providers and are read in repository, ThreadExecutor, PostExecutionThread
 * order, and the members injector finishes the object. The factory itself only holds the providers
 * it is constructed with.
 */
package com.galvatro.domain.feature.login.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for SendMagicLinkToLogin. Every get() call constructs a new instance.
 */
public final class SendMagicLinkToLogin_Factory implements Factory<SendMagicLinkToLogin> {
    /**
     * Completes each SendMagicLinkToLogin after its constructor has run, for anything injected
     * outside the constructor.
     */
    private final MembersInjector<SendMagicLinkToLogin> membersInjector;

    /**
     * Provides the LoginUserRepository that becomes the use case's first constructor argument.
     */
    private final Provider<LoginUserRepository> groupRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores the providers without invoking them, so building the factory resolves no dependency.
     */
    public SendMagicLinkToLogin_Factory(
            MembersInjector<SendMagicLinkToLogin> membersInjector,
            Provider<LoginUserRepository> groupRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.groupRepositoryProvider = groupRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public SendMagicLinkToLogin get() {
        // Each call pulls a fresh value from every provider. If a provider is unscoped, two get()
        // calls receive different repository or executor instances; if it is scoped, they share
        // one.
        return MembersInjectors.injectMembers(
                membersInjector,
                new SendMagicLinkToLogin(
                        groupRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<SendMagicLinkToLogin> create(
            MembersInjector<SendMagicLinkToLogin> membersInjector,
            Provider<LoginUserRepository> groupRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // The second parameter is forwarded as the repository provider, in the same position the
        // constructor expects.
        return new SendMagicLinkToLogin_Factory(
                membersInjector, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
