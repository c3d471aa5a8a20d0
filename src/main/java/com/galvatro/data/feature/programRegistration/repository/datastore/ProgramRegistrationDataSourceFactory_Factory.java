/*
 * Dagger factory for ProgramRegistrationDataSourceFactory. get() reads a Context and a Cloud from
 * their providers and builds the data source factory with them. It then runs membersInjector over
 * the new object through MembersInjectors.injectMembers before returning it. Every get() call
 * builds a new instance, and create() just calls the constructor.
 */
package com.galvatro.data.feature.programRegistration.repository.datastore;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ProgramRegistrationDataSourceFactory_Factory implements Factory<ProgramRegistrationDataSourceFactory> {
  private final MembersInjector<ProgramRegistrationDataSourceFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public ProgramRegistrationDataSourceFactory_Factory(
      MembersInjector<ProgramRegistrationDataSourceFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public ProgramRegistrationDataSourceFactory get() {
    // Member injection comes after the constructor, so injected members are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new ProgramRegistrationDataSourceFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<ProgramRegistrationDataSourceFactory> create(
      MembersInjector<ProgramRegistrationDataSourceFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new ProgramRegistrationDataSourceFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
