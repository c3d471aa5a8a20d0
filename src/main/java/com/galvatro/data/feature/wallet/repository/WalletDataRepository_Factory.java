/*
 * Builds a WalletDataRepository by pulling a WalletDataStoreFactory from its provider on each
 * get(); create() is the static way to wire it.
 */
package com.galvatro.data.feature.wallet.repository;

import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WalletDataRepository_Factory implements Factory<WalletDataRepository> {
  private final Provider<WalletDataStoreFactory> dataStoreFactoryProvider;

  public WalletDataRepository_Factory(Provider<WalletDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public WalletDataRepository get() {
    // Nothing is cached here; sharing one repository depends on the component wrapping this
    // factory.
    return new WalletDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<WalletDataRepository> create(Provider<WalletDataStoreFactory> dataStoreFactoryProvider) {
    return new WalletDataRepository_Factory(dataStoreFactoryProvider);
  }
}
