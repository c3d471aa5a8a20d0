/*
 * Builds WalletBalanceUseCase objects for Dagger. The constructor stores a members injector and
 * providers for a UserRepository, a ThreadExecutor and a PostExecutionThread. Each get() takes one
 * value from each provider, constructs the use case, and applies member injection before returning
 * it. The wallet balance use case therefore depends on the user repository, not on a wallet
 * repository. No instance is kept between calls.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for WalletBalanceUseCase. Every get() call constructs a new instance.
 */
public final class WalletBalanceUseCase_Factory implements Factory<WalletBalanceUseCase> {
    /**
     * Runs after construction, so members it sets cannot be used by the WalletBalanceUseCase
     * constructor.
     */
    private final MembersInjector<WalletBalanceUseCase> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public WalletBalanceUseCase_Factory(
            MembersInjector<WalletBalanceUseCase> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public WalletBalanceUseCase get() {
        // The providers are queried in argument order: repository, thread executor, post-execution
        // thread. The injected object is what get() returns.
        return MembersInjectors.injectMembers(
                membersInjector,
                new WalletBalanceUseCase(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<WalletBalanceUseCase> create(
            MembersInjector<WalletBalanceUseCase> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new WalletBalanceUseCase_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
