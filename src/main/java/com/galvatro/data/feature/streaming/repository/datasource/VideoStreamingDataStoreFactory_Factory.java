/*
 * Builds VideoStreamingDataStoreFactory objects for the dependency graph. Each get call reads a
 * context and a cloud from the providers, passes them to the constructor in that order, and runs
 * the members injector on the result before returning it.
 */
package com.galvatro.data.feature.streaming.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class VideoStreamingDataStoreFactory_Factory implements Factory<VideoStreamingDataStoreFactory> {
  private final MembersInjector<VideoStreamingDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  /**
   * Source of the cloud the built factory gives to each CloudVideoStreamingDataStore its create
   * call makes.
   */
  private final Provider<Cloud> cloudProvider;

  public VideoStreamingDataStoreFactory_Factory(
      MembersInjector<VideoStreamingDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public VideoStreamingDataStoreFactory get() {
    // A new factory is made on every call.
    return MembersInjectors.injectMembers(
        membersInjector, new VideoStreamingDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  public static Factory<VideoStreamingDataStoreFactory> create(
      MembersInjector<VideoStreamingDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new VideoStreamingDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
