/*
 * Builds PaymentUseCase objects for Dagger. The constructor stores a members injector and
 * providers for a WalletRepository, a ThreadExecutor and a PostExecutionThread. On each get(), the
 * three providers supply the constructor arguments for a new PaymentUseCase. The members injector
 * is then applied to it, and that same instance is returned. Every call repeats the provider
 * lookups and construction, so no instance is shared.
 */
package com.galvatro.domain.feature.wallet.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for PaymentUseCase. Every get() call constructs a new instance.
 */
public final class PaymentUseCase_Factory implements Factory<PaymentUseCase> {
    /**
     * Applied after construction, so anything it injects is unset while the PaymentUseCase
     * constructor runs.
     */
    private final MembersInjector<PaymentUseCase> membersInjector;

    private final Provider<WalletRepository> walletRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public PaymentUseCase_Factory(
            MembersInjector<PaymentUseCase> membersInjector,
            Provider<WalletRepository> walletRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PaymentUseCase get() {
        // Arguments are evaluated left to right: wallet repository, then thread executor, then
        // post-execution thread. An exception from any provider stops creation.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PaymentUseCase(
                        walletRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PaymentUseCase> create(
            MembersInjector<PaymentUseCase> membersInjector,
            Provider<WalletRepository> walletRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new PaymentUseCase_Factory(
                membersInjector, walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
