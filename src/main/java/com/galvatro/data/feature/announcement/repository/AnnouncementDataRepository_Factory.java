/*
 * Builds an AnnouncementDataRepository for Dagger. Each get call takes an
 * AnnouncementDataStoreFactory from the provider and passes it to a new repository. The static
 * create method is the entry point that wraps a provider.
 */
package com.galvatro.data.feature.announcement.repository;

import com.galvatro.data.feature.announcement.repository.datastore.AnnouncementDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnnouncementDataRepository_Factory implements Factory<AnnouncementDataRepository> {
  /**
   * This provider is read only inside get, not in the constructor, so the store factory is looked
   * up lazily, once per repository built.
   */
  private final Provider<AnnouncementDataStoreFactory> mAnnouncementDataStoreFactoryProvider;

  public AnnouncementDataRepository_Factory(Provider<AnnouncementDataStoreFactory> mAnnouncementDataStoreFactoryProvider) {
    this.mAnnouncementDataStoreFactoryProvider = mAnnouncementDataStoreFactoryProvider;
  }

  @Override
  public AnnouncementDataRepository get() {
    return new AnnouncementDataRepository(mAnnouncementDataStoreFactoryProvider.get());
  }

  public static Factory<AnnouncementDataRepository> create(Provider<AnnouncementDataStoreFactory> mAnnouncementDataStoreFactoryProvider) {
    return new AnnouncementDataRepository_Factory(mAnnouncementDataStoreFactoryProvider);
  }
}
