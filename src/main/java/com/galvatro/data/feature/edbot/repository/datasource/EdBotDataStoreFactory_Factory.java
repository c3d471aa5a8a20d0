/*
 * Creates EdBotDataStoreFactory objects. Each get() takes a Context, a Cloud and a Database from
 * the providers, constructs the factory, and lets the members injector finish it. The Database is
 * what every chat store the factory creates will read and write.
 */
package com.galvatro.data.feature.edbot.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class EdBotDataStoreFactory_Factory implements Factory<EdBotDataStoreFactory> {
  private final MembersInjector<EdBotDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  public EdBotDataStoreFactory_Factory(
      MembersInjector<EdBotDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EdBotDataStoreFactory get() {
    // cloudProvider.get() is still called on each get(), although the constructor keeps only the
    // Context, via its parent, and the Database. Removing that argument would change the
    // constructor signature this call must match.
    return MembersInjectors.injectMembers(
        membersInjector,
        new EdBotDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get()));
  }

  public static Factory<EdBotDataStoreFactory> create(
      MembersInjector<EdBotDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    return new EdBotDataStoreFactory_Factory(
        membersInjector, contextProvider, cloudProvider, databaseProvider);
  }
}
