/*
 * Supplies a MyLearningPlanRepository by pulling a MyLearningPlanDataRepository from its provider,
 * handing it to ApplicationModule.provideMyLearningPlanRepository, and then rejecting a null
 * result. The module and provider are fixed at construction. Each get() repeats the whole call
 * chain, so this class never holds a repository instance of its own.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.myLearningPlan.repository.MyLearningPlanDataRepository;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMyLearningPlanRepositoryFactory implements Factory<MyLearningPlanRepository> {
  private final ApplicationModule module;

  private final Provider<MyLearningPlanDataRepository> myLearningPlanDataRepositoryProvider;

  public ApplicationModule_ProvideMyLearningPlanRepositoryFactory(ApplicationModule module,
      Provider<MyLearningPlanDataRepository> myLearningPlanDataRepositoryProvider) {
    this.module = module;
    this.myLearningPlanDataRepositoryProvider = myLearningPlanDataRepositoryProvider;
  }

  @Override
  public MyLearningPlanRepository get() {
    // The data repository is fetched before the module method runs. If the module returns null,
    // checkNotNull throws NullPointerException with the given message instead of returning it.
    return Preconditions.checkNotNull(module.provideMyLearningPlanRepository(myLearningPlanDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyLearningPlanRepository> create(ApplicationModule module,
      Provider<MyLearningPlanDataRepository> myLearningPlanDataRepositoryProvider) {
    return new ApplicationModule_ProvideMyLearningPlanRepositoryFactory(module, myLearningPlanDataRepositoryProvider);
  }
}
