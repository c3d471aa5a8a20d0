/*
 * Dagger factory for ProgramRegistrationDataRepository. Each get() builds a new repository from
 * the ProgramRegistrationDataSourceFactory that the provider returns at that moment. Nothing is
 * cached in this class, and the static create() is a plain wrapper around its constructor.
 */
package com.galvatro.data.feature.programRegistration.repository;

import com.galvatro.data.feature.programRegistration.repository.datastore.ProgramRegistrationDataSourceFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProgramRegistrationDataRepository_Factory implements Factory<ProgramRegistrationDataRepository> {
  private final Provider<ProgramRegistrationDataSourceFactory> dataSourceFactoryProvider;

  public ProgramRegistrationDataRepository_Factory(Provider<ProgramRegistrationDataSourceFactory> dataSourceFactoryProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public ProgramRegistrationDataRepository get() {
    return new ProgramRegistrationDataRepository(dataSourceFactoryProvider.get());
  }

  public static Factory<ProgramRegistrationDataRepository> create(Provider<ProgramRegistrationDataSourceFactory> dataSourceFactoryProvider) {
    return new ProgramRegistrationDataRepository_Factory(dataSourceFactoryProvider);
  }
}
