/*
 * Supplies a VideoStreamingRepository by taking a VideoStreamingDataRepository from its provider
 * and passing it to ApplicationModule.provideVideoStreamingRepository. The module and the provider
 * are set once at construction, and each get() call runs through both again.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideVideoStreamingRepositoryFactory
    implements Factory<VideoStreamingRepository> {
  private final ApplicationModule module;

  private final Provider<VideoStreamingDataRepository> dataRepositoryProvider;

  public ApplicationModule_ProvideVideoStreamingRepositoryFactory(
      ApplicationModule module,
      Provider<VideoStreamingDataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public VideoStreamingRepository get() {
    // The provider is read first, so an exception from it prevents the module call; a null
    // repository from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideVideoStreamingRepository(dataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory just as the constructor does, with both arguments stored unchecked.
   */
  public static Factory<VideoStreamingRepository> create(
      ApplicationModule module,
      Provider<VideoStreamingDataRepository> dataRepositoryProvider) {
    return new ApplicationModule_ProvideVideoStreamingRepositoryFactory(
        module, dataRepositoryProvider);
  }
}
