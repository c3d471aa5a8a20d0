/*
 * Dagger factory that builds an AddManagerDataRepository from the AddManagerDataStoreFactory its
 * provider gives. Each get() call asks the provider afresh and returns a new repository.
 */
package com.galvatro.data.feature.addManager.repository;

import com.galvatro.data.feature.addManager.datastore.AddManagerDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddManagerDataRepository_Factory implements Factory<AddManagerDataRepository> {
  private final Provider<AddManagerDataStoreFactory> storeFactoryProvider;

  public AddManagerDataRepository_Factory(Provider<AddManagerDataStoreFactory> storeFactoryProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public AddManagerDataRepository get() {
    return new AddManagerDataRepository(storeFactoryProvider.get());
  }

  /**
   * Static entry point that only wraps the provider in a new factory.
   */
  public static Factory<AddManagerDataRepository> create(Provider<AddManagerDataStoreFactory> storeFactoryProvider) {
    return new AddManagerDataRepository_Factory(storeFactoryProvider);
  }
}
