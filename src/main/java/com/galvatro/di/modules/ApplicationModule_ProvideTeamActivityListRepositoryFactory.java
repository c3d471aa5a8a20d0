/*
 * Supplies a TeamActivityRepository by taking a TeamActivityDataRepository from its provider and
 * passing it to ApplicationModule.provideTeamActivityListRepository. The module and the provider
 * are set once in the constructor, and each get() call uses both again without caching.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTeamActivityListRepositoryFactory
    implements Factory<TeamActivityRepository> {
  private final ApplicationModule module;

  private final Provider<TeamActivityDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideTeamActivityListRepositoryFactory(
      ApplicationModule module,
      Provider<TeamActivityDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public TeamActivityRepository get() {
    // The module method name differs from the returned type's name, so a search for a
    // provideTeamActivityRepository method will not find it; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTeamActivityListRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory just as the constructor does, storing both arguments without checks.
   */
  public static Factory<TeamActivityRepository> create(
      ApplicationModule module,
      Provider<TeamActivityDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideTeamActivityListRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
