/*
 * Builds SkillsPassportDataRepository objects by reading a SkillsPassportDataStoreFactory from its
 * provider on each get call and passing it to the constructor. The store factory comes from the
 * datastore package, and the repository is returned without a members injection step.
 */
package com.galvatro.data.feature.skillsPassport.repository;

import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SkillsPassportDataRepository_Factory implements Factory<SkillsPassportDataRepository> {
  private final Provider<SkillsPassportDataStoreFactory> dataStoreFactoryProvider;

  public SkillsPassportDataRepository_Factory(Provider<SkillsPassportDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public SkillsPassportDataRepository get() {
    return new SkillsPassportDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<SkillsPassportDataRepository> create(Provider<SkillsPassportDataStoreFactory> dataStoreFactoryProvider) {
    return new SkillsPassportDataRepository_Factory(dataStoreFactoryProvider);
  }
}
