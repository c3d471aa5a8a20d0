/*
 * Builds WalletDataStoreFactory instances. get() fetches a Context and a Cloud from their
 * providers and passes them to the constructor in that order. It then runs the members injector on
 * the new object before returning it.
 */
package com.galvatro.data.feature.wallet.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WalletDataStoreFactory_Factory implements Factory<WalletDataStoreFactory> {
  private final MembersInjector<WalletDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public WalletDataStoreFactory_Factory(
      MembersInjector<WalletDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public WalletDataStoreFactory get() {
    // Member injection runs after construction, so injected fields are set once the context and
    // cloud are already stored; nothing here caches the result despite the class's @Singleton
    // annotation.
    return MembersInjectors.injectMembers(
        membersInjector, new WalletDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<WalletDataStoreFactory> create(
      MembersInjector<WalletDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new WalletDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
