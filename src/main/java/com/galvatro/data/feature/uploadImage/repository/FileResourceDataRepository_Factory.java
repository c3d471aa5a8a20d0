/*
 * Dagger factory that builds a FileResourceDataRepository from a store factory and a
 * FileResourceEntityMapper. Both providers are consulted on every get(), store factory first, and
 * their results go by position to the repository constructor, so each call yields a new
 * repository.
 */
package com.galvatro.data.feature.uploadImage.repository;

import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileResourceDataRepository_Factory implements Factory<FileResourceDataRepository> {
  private final Provider<FileResourceDataStoreFactory> dataStoreFactoryProvider;

  private final Provider<FileResourceEntityMapper> mapperProvider;

  public FileResourceDataRepository_Factory(
      Provider<FileResourceDataStoreFactory> dataStoreFactoryProvider,
      Provider<FileResourceEntityMapper> mapperProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FileResourceDataRepository get() {
    return new FileResourceDataRepository(dataStoreFactoryProvider.get(), mapperProvider.get());
  }

  /**
   * create defers all lookups; neither provider is called until get().
   */
  public static Factory<FileResourceDataRepository> create(
      Provider<FileResourceDataStoreFactory> dataStoreFactoryProvider,
      Provider<FileResourceEntityMapper> mapperProvider) {
    return new FileResourceDataRepository_Factory(dataStoreFactoryProvider, mapperProvider);
  }
}
