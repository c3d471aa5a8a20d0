/*
 * Builds WalletUseCase objects for Dagger. The constructor stores a members injector and three
 * providers. get() fetches a WalletRepository, a ThreadExecutor and a PostExecutionThread, in that
 * order, and constructs the use case from them. It then runs member injection on it before
 * returning it. Since nothing is cached, each get() produces a separate WalletUseCase.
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
 * Dagger factory for WalletUseCase. Every get() call constructs a new instance.
 */
public final class WalletUseCase_Factory implements Factory<WalletUseCase> {
    /**
     * Acts on the new object after its constructor finishes, so constructor code cannot rely on
     * injected members.
     */
    private final MembersInjector<WalletUseCase> membersInjector;

    private final Provider<WalletRepository> walletRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public WalletUseCase_Factory(
            MembersInjector<WalletUseCase> membersInjector,
            Provider<WalletRepository> walletRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.walletRepositoryProvider = walletRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public WalletUseCase get() {
        // The wallet repository provider is called first, then the thread executor, then the
        // post-execution thread. The injected instance is returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new WalletUseCase(
                        walletRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<WalletUseCase> create(
            MembersInjector<WalletUseCase> membersInjector,
            Provider<WalletRepository> walletRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new WalletUseCase_Factory(
                membersInjector, walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
