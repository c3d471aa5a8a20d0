/*
 * Builds VideoStreamingDataRepository objects for the dependency graph. Each get call reads the
 * data store factory, the response result mapper and the video stream entity mapper from their
 * providers and passes them to the constructor in that order, then returns the repository without
 * a members injection step.
 */
package com.galvatro.data.feature.streaming.repository;

import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoStreamingDataRepository_Factory implements Factory<VideoStreamingDataRepository> {
  private final Provider<VideoStreamingDataStoreFactory> dataStoreFactoryProvider;

  /**
   * Source of the response result mapper; here it is the second constructor argument, whereas the
   * sign-up repository builder passes it third.
   */
  private final Provider<ResponseResultMapper> responseResultMapperProvider;

  /**
   * Source of the video stream entity mapper, passed as the last constructor argument.
   */
  private final Provider<VideoStreamEntityDataMapper> videoStreamEntityDataMapperProvider;

  public VideoStreamingDataRepository_Factory(
      Provider<VideoStreamingDataStoreFactory> dataStoreFactoryProvider,
      Provider<ResponseResultMapper> responseResultMapperProvider,
      Provider<VideoStreamEntityDataMapper> videoStreamEntityDataMapperProvider) {
    this.dataStoreFactoryProvider = dataStoreFactoryProvider;
    this.responseResultMapperProvider = responseResultMapperProvider;
    this.videoStreamEntityDataMapperProvider = videoStreamEntityDataMapperProvider;
  }

  @Override
  public VideoStreamingDataRepository get() {
    return new VideoStreamingDataRepository(
        dataStoreFactoryProvider.get(), responseResultMapperProvider.get(), videoStreamEntityDataMapperProvider.get());
  }

  /**
   * Static entry point; it takes the providers in the same order as the constructor.
   */
  public static Factory<VideoStreamingDataRepository> create(
      Provider<VideoStreamingDataStoreFactory> dataStoreFactoryProvider,
      Provider<ResponseResultMapper> responseResultMapperProvider,
      Provider<VideoStreamEntityDataMapper> videoStreamEntityDataMapperProvider) {
    return new VideoStreamingDataRepository_Factory(dataStoreFactoryProvider, responseResultMapperProvider, videoStreamEntityDataMapperProvider);
  }
}
