/*
 * Creates NotificationDataStoreFactory for Dagger from four providers: Context, Cloud, Database
 * and NotificationWorker. Each get() resolves all four, passes them to the constructor in that
 * order, then runs the members injector on the new object before returning it. No instance is kept
 * here, so each call makes a fresh object.
 */
package com.galvatro.data.feature.notification.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.notification.worker.NotificationWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class NotificationDataStoreFactory_Factory implements Factory<NotificationDataStoreFactory> {
  private final MembersInjector<NotificationDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<NotificationWorker> notificationWorkerProvider;

  public NotificationDataStoreFactory_Factory(
      MembersInjector<NotificationDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<NotificationWorker> notificationWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.notificationWorkerProvider = notificationWorkerProvider;
  }

  @Override
  public NotificationDataStoreFactory get() {
    // Argument order must follow the constructor: context, cloud, database, worker. It differs
    // from the onboarding store factory, which takes its worker before the database.
    return MembersInjectors.injectMembers(
        membersInjector, new NotificationDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), notificationWorkerProvider.get()));
  }

  public static Factory<NotificationDataStoreFactory> create(
      MembersInjector<NotificationDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<NotificationWorker> notificationWorkerProvider) {
    return new NotificationDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, notificationWorkerProvider);
  }
}
