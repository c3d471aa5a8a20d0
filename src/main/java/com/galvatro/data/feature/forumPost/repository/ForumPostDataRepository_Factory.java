/*
 * Dagger Factory for ForumPostDataRepository. Each get() asks the provider for a
 * ForumPostDataStoreFactory and passes it to a new repository, so every call yields a new
 * repository. No members injector is involved, only the constructor. create() wraps the provider.
 */
package com.galvatro.data.feature.forumPost.repository;

import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForumPostDataRepository_Factory implements Factory<ForumPostDataRepository> {
  private final Provider<ForumPostDataStoreFactory> dataStoreFactoryProvider;

  public ForumPostDataRepository_Factory(Provider<ForumPostDataStoreFactory> dataStoreFactoryProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
  }

  @Override
  public ForumPostDataRepository get() {
    return new ForumPostDataRepository(dataStoreFactoryProvider.get());
  }

  public static Factory<ForumPostDataRepository> create(Provider<ForumPostDataStoreFactory> dataStoreFactoryProvider) {
    return new ForumPostDataRepository_Factory(dataStoreFactoryProvider);
  }
}
