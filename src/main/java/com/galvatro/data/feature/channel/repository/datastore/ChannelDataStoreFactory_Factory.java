/*
 * Builds ChannelDataStoreFactory objects for Dagger. Unlike the simpler store factories, this one
 * needs five dependencies: a Context, a Cloud, a Database, a Cache and a ChannelWorker. get pulls
 * each from its provider, passes them to the constructor, then applies the members injector to the
 * new object and returns it. The class holds only the providers and the injector, so each get call
 * yields a new factory built from whatever the providers supply at that time.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import android.content.Context;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.channel.worker.ChannelWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ChannelDataStoreFactory_Factory implements Factory<ChannelDataStoreFactory> {
  private final MembersInjector<ChannelDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * Supplies the ChannelWorker that the new ChannelDataStoreFactory receives as its last
   * constructor argument.
   */
  private final Provider<ChannelWorker> workerProvider;

  public ChannelDataStoreFactory_Factory(
      MembersInjector<ChannelDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<ChannelWorker> workerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public ChannelDataStoreFactory get() {
    // Provider calls are made in the constructor's argument order: Context, Cloud, Database,
    // Cache, then ChannelWorker. Member injection runs only once the object is fully constructed.
    return MembersInjectors.injectMembers(
        membersInjector, new ChannelDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), cacheProvider.get(), workerProvider.get()));
  }

  public static Factory<ChannelDataStoreFactory> create(
      MembersInjector<ChannelDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<ChannelWorker> workerProvider) {
    return new ChannelDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, cacheProvider, workerProvider);
  }
}
