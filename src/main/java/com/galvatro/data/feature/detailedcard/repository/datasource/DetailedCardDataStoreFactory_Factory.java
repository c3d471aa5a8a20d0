/*
 * Builds DetailedCardDataStoreFactory objects from four providers plus a members injector. Each
 * get() asks for a Context, a Cloud, a Database and a Cache, in that order, and constructs the
 * factory with them. It then runs the injector on the result, so any injected fields are filled in
 * after the constructor.
 */
package com.galvatro.data.feature.detailedcard.repository.datasource;

import android.content.Context;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DetailedCardDataStoreFactory_Factory implements Factory<DetailedCardDataStoreFactory> {
  private final MembersInjector<DetailedCardDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  /**
   * Source of the Database given to the constructor as its third argument.
   */
  private final Provider<Database> dbRefProvider;

  /**
   * Source of the Cache given as the fourth and last constructor argument.
   */
  private final Provider<Cache> cacheReferenceProvider;

  public DetailedCardDataStoreFactory_Factory(
      MembersInjector<DetailedCardDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> dbRefProvider,
      Provider<Cache> cacheReferenceProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.dbRefProvider = dbRefProvider;
    this.cacheReferenceProvider = cacheReferenceProvider;
  }

  @Override
  public DetailedCardDataStoreFactory get() {
    // All four providers are called on every get(), and no instance is kept, so repeated calls
    // build separate factories.
    return MembersInjectors.injectMembers(
        membersInjector, new DetailedCardDataStoreFactory(contextProvider.get(), cloudProvider.get(), dbRefProvider.get(), cacheReferenceProvider.get()));
  }

  public static Factory<DetailedCardDataStoreFactory> create(
      MembersInjector<DetailedCardDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> dbRefProvider,
      Provider<Cache> cacheReferenceProvider) {
    // Only stores the providers; nothing is fetched until get() is called.
    return new DetailedCardDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, dbRefProvider, cacheReferenceProvider);
  }
}
