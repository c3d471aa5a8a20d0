/*
 * Dagger factory for PublishVideoStreamDataRepository. Every get() call asks the provider for a
 * PublishVideoStreamDataStoreFactory and wraps it in a new repository, so this class holds only
 * the provider. The static create() exists only to call the constructor.
 */
package com.galvatro.data.feature.publishVideoStream.repository;

import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PublishVideoStreamDataRepository_Factory implements Factory<PublishVideoStreamDataRepository> {
  private final Provider<PublishVideoStreamDataStoreFactory> dataStoreFactoryProvider;

  public PublishVideoStreamDataRepository_Factory(Provider<PublishVideoStreamDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public PublishVideoStreamDataRepository get() {
    return new PublishVideoStreamDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<PublishVideoStreamDataRepository> create(Provider<PublishVideoStreamDataStoreFactory> dataStoreFactoryProvider) {
    return new PublishVideoStreamDataRepository_Factory(dataStoreFactoryProvider);
  }
}
