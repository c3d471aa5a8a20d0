/*
 * Dagger factory producing a FileResourceDataStoreFactory: get() takes a context and a Cloud from
 * their providers and constructs the store factory. It then hands the object to
 * MembersInjectors.injectMembers, which fills injectable members and returns the same object.
 */
package com.galvatro.data.feature.uploadImage.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class FileResourceDataStoreFactory_Factory implements Factory<FileResourceDataStoreFactory> {
  private final MembersInjector<FileResourceDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public FileResourceDataStoreFactory_Factory(
      MembersInjector<FileResourceDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public FileResourceDataStoreFactory get() {
    // Each call makes a new instance. The context is requested before the cloud, in the
    // constructor's parameter order, and member injection follows construction.
    return MembersInjectors.injectMembers(
        membersInjector, new FileResourceDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<FileResourceDataStoreFactory> create(
      MembersInjector<FileResourceDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new FileResourceDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
