/*
 * Dagger factory for ContentAnalyticDataStoreFactory. On each get() it draws a context, a Cloud
 * and a Database from their providers and passes them to the constructor in that order. It then
 * hands the new object to the members injector and returns that same object. The providers are
 * stored rather than their values, so every call builds a fresh instance.
 */
package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ContentAnalyticDataStoreFactory_Factory implements Factory<ContentAnalyticDataStoreFactory> {
  /**
   * Applied to every new instance after the constructor has run, and before get() returns it.
   */
  private final MembersInjector<ContentAnalyticDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  public ContentAnalyticDataStoreFactory_Factory(
      MembersInjector<ContentAnalyticDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContentAnalyticDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ContentAnalyticDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get()));
  }

  /**
   * Static entry point that takes the same arguments, in the same order, as the constructor.
   */
  public static Factory<ContentAnalyticDataStoreFactory> create(
      MembersInjector<ContentAnalyticDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider) {
    return new ContentAnalyticDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider);
  }
}
