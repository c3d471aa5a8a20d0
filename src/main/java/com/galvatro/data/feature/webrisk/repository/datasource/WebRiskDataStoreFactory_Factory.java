/*
 * Builds WebRiskDataStoreFactory instances. get() pulls a Context and a Cloud from their providers
 * and constructs the factory with them. It then applies the members injector before handing the
 * object back.
 */
package com.galvatro.data.feature.webrisk.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WebRiskDataStoreFactory_Factory implements Factory<WebRiskDataStoreFactory> {
  private final MembersInjector<WebRiskDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public WebRiskDataStoreFactory_Factory(
      MembersInjector<WebRiskDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public WebRiskDataStoreFactory get() {
    // Providers are read on every call and a new object is built each time; because injection
    // follows construction, member fields are filled only after the context and cloud are stored.
    return MembersInjectors.injectMembers(
        membersInjector, new WebRiskDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<WebRiskDataStoreFactory> create(
      MembersInjector<WebRiskDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new WebRiskDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
