/*
 * Supplies a SessionRepository by taking a DatabaseSessionDataRepository from its provider and
 * passing it to ApplicationModule.provideSessionRepository. The module and the provider are fixed
 * in the constructor and shared by every later get() call. Each call asks the provider again and
 * runs the module method again.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository;
import com.galvatro.domain.feature.session.repository.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSessionRepositoryFactory
    implements Factory<SessionRepository> {
  private final ApplicationModule module;

  private final Provider<DatabaseSessionDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideSessionRepositoryFactory(
      ApplicationModule module,
      Provider<DatabaseSessionDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SessionRepository get() {
    // The provider is read before the module method runs, so an exception from the provider stops
    // the call before the module is reached; a null repository from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSessionRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor with these two arguments; neither argument is checked
   * for null here, so a null only fails once get() runs.
   */
  public static Factory<SessionRepository> create(
      ApplicationModule module,
      Provider<DatabaseSessionDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideSessionRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
