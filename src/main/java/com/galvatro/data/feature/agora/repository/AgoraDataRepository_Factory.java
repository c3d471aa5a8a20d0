/*
 * Builds an AgoraDataRepository for Dagger. Each get call asks the provider for an
 * AgoraDataStoreFactory at that moment and passes it to a new repository. Nothing is cached here,
 * so every call returns a new object.
 */
package com.galvatro.data.feature.agora.repository;

import com.galvatro.data.feature.agora.repository.datasource.AgoraDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AgoraDataRepository_Factory implements Factory<AgoraDataRepository> {
  private final Provider<AgoraDataStoreFactory> storeFactoryProvider;

  public AgoraDataRepository_Factory(Provider<AgoraDataStoreFactory> storeFactoryProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public AgoraDataRepository get() {
    return new AgoraDataRepository(storeFactoryProvider.get());
  }

  public static Factory<AgoraDataRepository> create(Provider<AgoraDataStoreFactory> storeFactoryProvider) {
    return new AgoraDataRepository_Factory(storeFactoryProvider);
  }
}
