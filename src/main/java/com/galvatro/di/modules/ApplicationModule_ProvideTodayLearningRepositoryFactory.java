/*
 * Supplies a TodayLearningRepository by taking a TodayLearningDataRepository from its provider and
 * passing it to ApplicationModule.provideTodayLearningRepository. The module and the provider are
 * fixed at construction, and both are consulted again on each get() call.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTodayLearningRepositoryFactory
    implements Factory<TodayLearningRepository> {
  private final ApplicationModule module;

  private final Provider<TodayLearningDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideTodayLearningRepositoryFactory(
      ApplicationModule module,
      Provider<TodayLearningDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public TodayLearningRepository get() {
    // The provider call finishes before the module method starts, so provider errors surface
    // first; a null repository throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideTodayLearningRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, keeping both arguments unchecked until get() runs.
   */
  public static Factory<TodayLearningRepository> create(
      ApplicationModule module,
      Provider<TodayLearningDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideTodayLearningRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
