/*
 * Produces a ProjectDetailV2Repository by feeding a ProjectDetailV2DataRepository from the stored
 * provider into ApplicationModule.provideProjectDetailV2Repository. Construction only stores the
 * module and provider; the data repository is not requested until get() runs.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.projectDetailV2.repository.ProjectDetailV2DataRepository;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProjectDetailV2RepositoryFactory implements Factory<ProjectDetailV2Repository> {
  private final ApplicationModule module;

  private final Provider<ProjectDetailV2DataRepository> projectDetailV2DataRepositoryProvider;

  public ApplicationModule_ProvideProjectDetailV2RepositoryFactory(ApplicationModule module,
      Provider<ProjectDetailV2DataRepository> projectDetailV2DataRepositoryProvider) {
    this.module = module;
    this.projectDetailV2DataRepositoryProvider = projectDetailV2DataRepositoryProvider;
  }

  @Override
  public ProjectDetailV2Repository get() {
    // The provider's get() runs before the module method. A null result becomes a
    // NullPointerException with this message instead of a null repository reaching the caller.
    return Preconditions.checkNotNull(module.provideProjectDetailV2Repository(projectDetailV2DataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectDetailV2Repository> create(ApplicationModule module,
      Provider<ProjectDetailV2DataRepository> projectDetailV2DataRepositoryProvider) {
    return new ApplicationModule_ProvideProjectDetailV2RepositoryFactory(module, projectDetailV2DataRepositoryProvider);
  }
}
