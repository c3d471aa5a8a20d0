/*
 * Builds RestApiServiceDataRepository objects by taking one RestApiServiceDataStoreFactory from
 * its provider per get call and passing it to the constructor. No members injection step follows,
 * unlike the data store factory builders.
 */
package com.galvatro.data.feature.restapiservice.repository;

import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RestApiServiceDataRepository_Factory implements Factory<RestApiServiceDataRepository> {
  private final Provider<RestApiServiceDataStoreFactory> dataStoreFactoryProvider;

  public RestApiServiceDataRepository_Factory(Provider<RestApiServiceDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public RestApiServiceDataRepository get() {
    // Each call makes a new repository; the store factory it wraps is whatever the provider yields
    // at that moment.
    return new RestApiServiceDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<RestApiServiceDataRepository> create(Provider<RestApiServiceDataStoreFactory> dataStoreFactoryProvider) {
    return new RestApiServiceDataRepository_Factory(dataStoreFactoryProvider);
  }
}
