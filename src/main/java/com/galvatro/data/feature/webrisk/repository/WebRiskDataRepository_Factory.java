/*
 * Builds a WebRiskDataRepository by taking a WebRiskDataStoreFactory from its provider each time
 * get() runs; create() wraps a provider in a new factory.
 */
package com.galvatro.data.feature.webrisk.repository;

import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebRiskDataRepository_Factory implements Factory<WebRiskDataRepository> {
  private final Provider<WebRiskDataStoreFactory> dataStoreFactoryProvider;

  public WebRiskDataRepository_Factory(Provider<WebRiskDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public WebRiskDataRepository get() {
    // Every call constructs a new repository; keeping one shared instance is left to whatever
    // wraps this factory.
    return new WebRiskDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<WebRiskDataRepository> create(Provider<WebRiskDataStoreFactory> dataStoreFactoryProvider) {
    return new WebRiskDataRepository_Factory(dataStoreFactoryProvider);
  }
}
