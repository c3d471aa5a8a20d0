/*
 * Supplies LogoutUserDataRepository to Dagger. Every get() asks the held provider for a
 * LogoutDataStoreFactory and passes it to a new repository, keeping no instance between calls.
 */
package com.galvatro.data.feature.logout.repository;

import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogoutUserDataRepository_Factory implements Factory<LogoutUserDataRepository> {
  private final Provider<LogoutDataStoreFactory> logoutDataStoreFactoryProvider;

  public LogoutUserDataRepository_Factory(Provider<LogoutDataStoreFactory> logoutDataStoreFactoryProvider) {
    this.logoutDataStoreFactoryProvider = logoutDataStoreFactoryProvider;
  }

  @Override
  public LogoutUserDataRepository get() {
    return new LogoutUserDataRepository(logoutDataStoreFactoryProvider.get());
  }

  public static Factory<LogoutUserDataRepository> create(Provider<LogoutDataStoreFactory> logoutDataStoreFactoryProvider) {
    // Stores the provider without calling it; resolution waits for get().
    return new LogoutUserDataRepository_Factory(logoutDataStoreFactoryProvider);
  }
}
