/*
 * Supplies a SkillsPassportRepository by taking a SkillsPassportDataRepository from its provider
 * and handing it to ApplicationModule.provideSkillsPassportRepository. The constructor fixes both
 * the module and the provider, and each get() call uses them again without caching.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSkillsPassportRepositoryFactory
    implements Factory<SkillsPassportRepository> {
  private final ApplicationModule module;

  /**
   * Queried once per get(); whether the same data repository comes back each time is decided by
   * this provider.
   */
  private final Provider<SkillsPassportDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideSkillsPassportRepositoryFactory(
      ApplicationModule module,
      Provider<SkillsPassportDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SkillsPassportRepository get() {
    // A provider failure ends the call before the module method runs; a null from the module
    // throws NullPointerException rather than returning null.
    return Preconditions.checkNotNull(
        module.provideSkillsPassportRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor would, storing both arguments unchecked.
   */
  public static Factory<SkillsPassportRepository> create(
      ApplicationModule module,
      Provider<SkillsPassportDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideSkillsPassportRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
