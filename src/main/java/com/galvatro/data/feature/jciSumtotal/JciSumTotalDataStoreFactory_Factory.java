/*
 * Dagger Factory that builds a JciSumTotalDataStoreFactory from a Context and a Cloud taken from
 * their providers, then runs the members injector on the new object before handing it out.
 */
package com.galvatro.data.feature.jciSumtotal;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class JciSumTotalDataStoreFactory_Factory implements Factory<JciSumTotalDataStoreFactory> {
  /**
   * Runs field and method injection on each instance after its constructor has run.
   */
  private final MembersInjector<JciSumTotalDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public JciSumTotalDataStoreFactory_Factory(
      MembersInjector<JciSumTotalDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public JciSumTotalDataStoreFactory get() {
    // The providers are asked on each get(), not when this factory is built. Each call therefore
    // yields a new instance built from whatever the providers give at that moment.
    return MembersInjectors.injectMembers(
        membersInjector, new JciSumTotalDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Static entry point equal to calling the constructor.
   */
  public static Factory<JciSumTotalDataStoreFactory> create(
      MembersInjector<JciSumTotalDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new JciSumTotalDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
