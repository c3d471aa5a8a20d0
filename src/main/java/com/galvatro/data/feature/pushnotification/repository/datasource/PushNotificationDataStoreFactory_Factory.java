/*
 * Builds PushNotificationDataStoreFactory objects for the dependency graph. On each get it pulls a
 * context and a cloud from its providers, passes them to the constructor in that order, and then
 * runs the members injector on the new object before handing it back.
 */
package com.galvatro.data.feature.pushnotification.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PushNotificationDataStoreFactory_Factory implements Factory<PushNotificationDataStoreFactory> {
  private final MembersInjector<PushNotificationDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public PushNotificationDataStoreFactory_Factory(
      MembersInjector<PushNotificationDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public PushNotificationDataStoreFactory get() {
    // A new factory object is built on every call; whether calls share the same context or cloud
    // depends on the providers passed in.
    return MembersInjectors.injectMembers(
        membersInjector, new PushNotificationDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<PushNotificationDataStoreFactory> create(
      MembersInjector<PushNotificationDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new PushNotificationDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
