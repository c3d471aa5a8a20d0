/*
 * Supplies StartVideoStreamPresenter objects for injection from a single StartVideoStream
 * provider.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a StartVideoStreamPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class StartVideoStreamPresenter_Factory implements Factory<StartVideoStreamPresenter> {
  private final Provider<StartVideoStream> startVideoStreamProvider;

  public StartVideoStreamPresenter_Factory(Provider<StartVideoStream> startVideoStreamProvider) {
    this.startVideoStreamProvider = startVideoStreamProvider;
  }

  @Override
  public StartVideoStreamPresenter get() {
    // The interactor is fetched at this moment, not when the factory was built, so its lifetime
    // follows the provider's scope.
    return new StartVideoStreamPresenter(startVideoStreamProvider.get());
  }

  public static Factory<StartVideoStreamPresenter> create(
      Provider<StartVideoStream> startVideoStreamProvider) {
    // Wraps the constructor and returns the result as a Factory.
    return new StartVideoStreamPresenter_Factory(startVideoStreamProvider);
  }
}
