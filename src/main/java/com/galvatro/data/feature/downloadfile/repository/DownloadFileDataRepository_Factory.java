/*
 * Produces a DownloadFileDataRepository around the DownloadFileDataStoreFactory its single
 * provider returns; no members are injected afterwards.
 */
package com.galvatro.data.feature.downloadfile.repository;

import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DownloadFileDataRepository_Factory implements Factory<DownloadFileDataRepository> {
  private final Provider<DownloadFileDataStoreFactory> storeFactoryProvider;

  public DownloadFileDataRepository_Factory(Provider<DownloadFileDataStoreFactory> storeFactoryProvider) {
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public DownloadFileDataRepository get() {
    // Each call constructs a new repository object.
    return new DownloadFileDataRepository(storeFactoryProvider.get());
  }

  public static Factory<DownloadFileDataRepository> create(Provider<DownloadFileDataStoreFactory> storeFactoryProvider) {
    return new DownloadFileDataRepository_Factory(storeFactoryProvider);
  }
}
