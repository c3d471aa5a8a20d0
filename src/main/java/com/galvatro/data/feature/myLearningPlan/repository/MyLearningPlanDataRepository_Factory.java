/*
 * Supplies MyLearningPlanDataRepository to Dagger. Each get() asks the held provider for a
 * MyLearningPlanDataStoreFactory and gives it to a new repository. No repository is stored here.
 */
package com.galvatro.data.feature.myLearningPlan.repository;

import com.galvatro.data.feature.myLearningPlan.repository.datasource.MyLearningPlanDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyLearningPlanDataRepository_Factory implements Factory<MyLearningPlanDataRepository> {
  private final Provider<MyLearningPlanDataStoreFactory> dataStoreFactoryProvider;

  public MyLearningPlanDataRepository_Factory(Provider<MyLearningPlanDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public MyLearningPlanDataRepository get() {
    return new MyLearningPlanDataRepository(dataStoreFactoryProvider.get());
  }

  /**
   * Keeps the provider unresolved; it is only called inside get().
   */
  public static Factory<MyLearningPlanDataRepository> create(Provider<MyLearningPlanDataStoreFactory> dataStoreFactoryProvider) {
    return new MyLearningPlanDataRepository_Factory(dataStoreFactoryProvider);
  }
}
