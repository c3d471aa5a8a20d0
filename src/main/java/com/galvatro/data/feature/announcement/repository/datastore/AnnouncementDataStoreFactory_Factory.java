/*
 * Builds AnnouncementDataStoreFactory objects for Dagger. get fetches a Context and a Cloud from
 * their providers, calls the two-argument constructor, then applies the members injector to the
 * new object. Because no instance is kept, each get call returns a new factory; the providers
 * decide which Context and Cloud it receives.
 */
package com.galvatro.data.feature.announcement.repository.datastore;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AnnouncementDataStoreFactory_Factory implements Factory<AnnouncementDataStoreFactory> {
  private final MembersInjector<AnnouncementDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public AnnouncementDataStoreFactory_Factory(
      MembersInjector<AnnouncementDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public AnnouncementDataStoreFactory get() {
    // injectMembers runs on the already constructed factory and returns it, so any field injection
    // happens after the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new AnnouncementDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<AnnouncementDataStoreFactory> create(
      MembersInjector<AnnouncementDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new AnnouncementDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
