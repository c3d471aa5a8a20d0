/*
 * Creates UserDataStoreFactory for Dagger. Each get() takes a Context and a Cloud from their
 * providers and builds the object through its constructor. It then runs the members injector on
 * the object before returning it. This factory holds no instance, so it makes a fresh one per
 * call.
 */
package com.galvatro.data.feature.login.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class UserDataStoreFactory_Factory implements Factory<UserDataStoreFactory> {
  private final MembersInjector<UserDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public UserDataStoreFactory_Factory(
      MembersInjector<UserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public UserDataStoreFactory get() {
    // Constructor arguments are resolved first and member injection runs second, so injected
    // members are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new UserDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<UserDataStoreFactory> create(
      MembersInjector<UserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new UserDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
