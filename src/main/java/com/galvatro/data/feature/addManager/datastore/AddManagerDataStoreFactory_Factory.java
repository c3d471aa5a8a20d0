/*
 * Dagger factory for AddManagerDataStoreFactory. On each get() it draws a context and a Cloud from
 * the stored providers and builds the store factory from them. It then passes the store factory
 * through the members injector and returns it. Providers are kept instead of their values, so each
 * call yields a new object.
 */
package com.galvatro.data.feature.addManager.datastore;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AddManagerDataStoreFactory_Factory implements Factory<AddManagerDataStoreFactory> {
  /**
   * Gets the chance to set injected members on each new instance before it leaves get().
   */
  private final MembersInjector<AddManagerDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public AddManagerDataStoreFactory_Factory(
      MembersInjector<AddManagerDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public AddManagerDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector, new AddManagerDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<AddManagerDataStoreFactory> create(
      MembersInjector<AddManagerDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new AddManagerDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
