/*
 * Builds SignUpUserDataStoreFactory objects for the dependency graph. Each get call reads a
 * context and a cloud from the providers, constructs the factory with them in that order, and runs
 * the members injector on it before returning.
 */
package com.galvatro.data.feature.signup.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SignUpUserDataStoreFactory_Factory implements Factory<SignUpUserDataStoreFactory> {
  private final MembersInjector<SignUpUserDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  /**
   * Source of the cloud that the built factory gives to every CloudSignUpUserDataStore its
   * getDataStore call creates.
   */
  private final Provider<Cloud> cloudProvider;

  public SignUpUserDataStoreFactory_Factory(
      MembersInjector<SignUpUserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public SignUpUserDataStoreFactory get() {
    // A fresh factory is made per call.
    return MembersInjectors.injectMembers(
        membersInjector, new SignUpUserDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<SignUpUserDataStoreFactory> create(
      MembersInjector<SignUpUserDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new SignUpUserDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
