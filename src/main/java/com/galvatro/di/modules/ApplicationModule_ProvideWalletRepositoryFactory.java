/*
 * Supplies a WalletRepository by taking a WalletDataRepository from its provider and passing it to
 * ApplicationModule.provideWalletRepository. The module and the provider are fixed in the
 * constructor and reused on every get() call.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.wallet.repository.WalletDataRepository;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWalletRepositoryFactory
    implements Factory<WalletRepository> {
  private final ApplicationModule module;

  private final Provider<WalletDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideWalletRepositoryFactory(
      ApplicationModule module, Provider<WalletDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public WalletRepository get() {
    // Both the provider and the module method run again on each call; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWalletRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the arguments are kept as given.
   */
  public static Factory<WalletRepository> create(
      ApplicationModule module, Provider<WalletDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideWalletRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
