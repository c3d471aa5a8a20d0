/*
 * Dagger Factory for FspRegistrationDataRepository. get() takes a FspRegistrationDataStoreFactory
 * from its provider and passes it to the repository constructor, making a new repository on each
 * call. No members injector is used. create() is a static helper that wraps the provider in a new
 * factory.
 */
package com.galvatro.data.feature.fspRegistration.repository;

import com.galvatro.data.feature.fspRegistration.repository.datastore.FspRegistrationDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FspRegistrationDataRepository_Factory implements Factory<FspRegistrationDataRepository> {
  private final Provider<FspRegistrationDataStoreFactory> dataStoreFactoryProvider;

  public FspRegistrationDataRepository_Factory(Provider<FspRegistrationDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public FspRegistrationDataRepository get() {
    return new FspRegistrationDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<FspRegistrationDataRepository> create(Provider<FspRegistrationDataStoreFactory> dataStoreFactoryProvider) {
    return new FspRegistrationDataRepository_Factory(dataStoreFactoryProvider);
  }
}
