/*
 * Creates OfflineDataStoreFactory for Dagger from a Context provider and a Database provider;
 * unlike the other store factories here, it takes no Cloud. Each get() resolves both, builds the
 * object, then runs the members injector on it and returns it. The built factory gives out a new
 * DBOfflineDataStore over the same Database on each getDataStore() call.
 */
package com.galvatro.data.feature.offlineAccess.repository.datastore;

import android.content.Context;
import com.galvatro.data.database.Database;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class OfflineDataStoreFactory_Factory implements Factory<OfflineDataStoreFactory> {
  private final MembersInjector<OfflineDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Database> databaseProvider;

  public OfflineDataStoreFactory_Factory(
      MembersInjector<OfflineDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Database> databaseProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OfflineDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector, new OfflineDataStoreFactory(contextProvider.get(), databaseProvider.get()));
  }

  public static Factory<OfflineDataStoreFactory> create(
      MembersInjector<OfflineDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Database> databaseProvider) {
    // Nothing is resolved here; providers are read in get().
    return new OfflineDataStoreFactory_Factory(membersInjector, contextProvider, databaseProvider);
  }
}
