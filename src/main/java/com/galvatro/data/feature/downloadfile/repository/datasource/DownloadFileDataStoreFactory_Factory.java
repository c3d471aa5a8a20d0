/*
 * Creates DownloadFileDataStoreFactory objects. Each get() takes a Context and a Cloud, constructs
 * the factory, and lets the members injector finish it. The Cloud obtained here is the one every
 * CloudDownloadFileDataStore from getStore() will use.
 */
package com.galvatro.data.feature.downloadfile.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DownloadFileDataStoreFactory_Factory implements Factory<DownloadFileDataStoreFactory> {
  private final MembersInjector<DownloadFileDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public DownloadFileDataStoreFactory_Factory(
      MembersInjector<DownloadFileDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public DownloadFileDataStoreFactory get() {
    // Providers are asked in constructor order, Context then Cloud. The injector runs only on the
    // fully constructed object, and no instance is cached between calls.
    return MembersInjectors.injectMembers(
        membersInjector, new DownloadFileDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<DownloadFileDataStoreFactory> create(
      MembersInjector<DownloadFileDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new DownloadFileDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
