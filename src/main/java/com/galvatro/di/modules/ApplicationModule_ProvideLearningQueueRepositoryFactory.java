/*
 * Supplies a LearningQueueRepository to Dagger. Each get() reads a LearningQueueDataRepository
 * from the stored provider and passes it to ApplicationModule.provideLearningQueueRepository,
 * returning the result. No value is kept between calls, so every request runs the module method
 * again.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLearningQueueRepositoryFactory implements Factory<LearningQueueRepository> {
  private final ApplicationModule applicationModule;

  private final Provider<LearningQueueDataRepository> learningQueueDataRepositoryProvider;

  public ApplicationModule_ProvideLearningQueueRepositoryFactory(
      ApplicationModule applicationModule,
      Provider<LearningQueueDataRepository> learningQueueDataRepositoryProvider) {
    this.applicationModule = applicationModule;
    this.learningQueueDataRepositoryProvider = learningQueueDataRepositoryProvider;
  }

  @Override
  public LearningQueueRepository get() {
    // A null return is rejected with NullPointerException and this message; because the provider
    // runs first, an exception from it is thrown before the module is reached.
    return Preconditions.checkNotNull(
        applicationModule.provideLearningQueueRepository(learningQueueDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LearningQueueRepository> create(
      ApplicationModule applicationModule,
      Provider<LearningQueueDataRepository> learningQueueDataRepositoryProvider) {
    return new ApplicationModule_ProvideLearningQueueRepositoryFactory(
        applicationModule, learningQueueDataRepositoryProvider);
  }
}
