/*
 * Dagger Factory for LearningQueueDataRepository: each get() takes the
 * LearningQueueDataStoreFactory from its provider and constructs a new repository around it, with
 * no member injection.
 */
package com.galvatro.data.feature.learningqueue.repository;

import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LearningQueueDataRepository_Factory implements Factory<LearningQueueDataRepository> {
  private final Provider<LearningQueueDataStoreFactory> dataStoreFactoryProvider;

  public LearningQueueDataRepository_Factory(Provider<LearningQueueDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public LearningQueueDataRepository get() {
    // The provider is read on every call rather than once at construction.
    return new LearningQueueDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<LearningQueueDataRepository> create(Provider<LearningQueueDataStoreFactory> dataStoreFactoryProvider) {
    return new LearningQueueDataRepository_Factory(dataStoreFactoryProvider);
  }
}
