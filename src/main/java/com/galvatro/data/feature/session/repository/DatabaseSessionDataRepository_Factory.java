/*
 * Builds DatabaseSessionDataRepository objects by taking a SessionDataStoreFactory from its
 * provider on every get call and handing it to the constructor. The result goes back as
 * constructed, with no members injection step.
 */
package com.galvatro.data.feature.session.repository;

import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DatabaseSessionDataRepository_Factory implements Factory<DatabaseSessionDataRepository> {
  private final Provider<SessionDataStoreFactory> sessionDataStoreFactoryProvider;

  public DatabaseSessionDataRepository_Factory(Provider<SessionDataStoreFactory> sessionDataStoreFactoryProvider) {
    this.sessionDataStoreFactoryProvider = sessionDataStoreFactoryProvider;
  }

  @Override
  public DatabaseSessionDataRepository get() {
    return new DatabaseSessionDataRepository(sessionDataStoreFactoryProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new builder.
   */
  public static Factory<DatabaseSessionDataRepository> create(Provider<SessionDataStoreFactory> sessionDataStoreFactoryProvider) {
    return new DatabaseSessionDataRepository_Factory(sessionDataStoreFactoryProvider);
  }
}
