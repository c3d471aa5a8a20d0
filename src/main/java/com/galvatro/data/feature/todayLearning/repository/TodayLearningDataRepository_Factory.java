/*
 * Dagger factory for TodayLearningDataRepository: each get() fetches a
 * TodayLearningDataStoreFactory from the held provider and wraps it in a new repository, so
 * repeated calls produce separate repository objects.
 */
package com.galvatro.data.feature.todayLearning.repository;

import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TodayLearningDataRepository_Factory implements Factory<TodayLearningDataRepository> {
  private final Provider<TodayLearningDataStoreFactory> dataStoreFactoryProvider;

  public TodayLearningDataRepository_Factory(Provider<TodayLearningDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public TodayLearningDataRepository get() {
    return new TodayLearningDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * create only stores the provider; nothing is fetched until get() is called.
   */
  public static Factory<TodayLearningDataRepository> create(Provider<TodayLearningDataStoreFactory> dataStoreFactoryProvider) {
    return new TodayLearningDataRepository_Factory(dataStoreFactoryProvider);
  }
}
