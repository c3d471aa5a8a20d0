/*
 * Builds a WalletUseCase on each get() call. It takes a WalletRepository, a ThreadExecutor and a
 * PostExecutionThread from three providers and passes them to
 * ApplicationModule.provideWalletUseCase. All four collaborators are fixed at construction, and
 * the module's result is checked for null before it is returned.
 */
package com.galvatro.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWalletUseCaseFactory
    implements Factory<WalletUseCase> {
  private final ApplicationModule module;

  /**
   * Supplies the domain-level WalletRepository, not the data class, so the module method receives
   * it already converted.
   */
  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ApplicationModule_ProvideWalletUseCaseFactory(
      ApplicationModule module,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public WalletUseCase get() {
    // The three providers are called left to right, in parameter order, before the module method
    // runs; an exception in any of them stops the call, and a null use case throws
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideWalletUseCase(
            walletRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor and stores all four arguments unchecked, so a null provider fails only
   * inside get().
   */
  public static Factory<WalletUseCase> create(
      ApplicationModule module,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ApplicationModule_ProvideWalletUseCaseFactory(
        module, walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
