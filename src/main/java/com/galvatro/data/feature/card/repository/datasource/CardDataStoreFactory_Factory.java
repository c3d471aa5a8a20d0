/*
 * Builds CardDataStoreFactory objects for Dagger. get takes a Context and a Cloud from their
 * providers, calls the constructor, then applies the members injector to the new object and
 * returns it. The class keeps no instance, so each get call gives a new factory.
 */
package com.galvatro.data.feature.card.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CardDataStoreFactory_Factory implements Factory<CardDataStoreFactory> {
  private final MembersInjector<CardDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public CardDataStoreFactory_Factory(
      MembersInjector<CardDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public CardDataStoreFactory get() {
    // Field injection follows the constructor, so injected fields are still unset while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new CardDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<CardDataStoreFactory> create(
      MembersInjector<CardDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new CardDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
