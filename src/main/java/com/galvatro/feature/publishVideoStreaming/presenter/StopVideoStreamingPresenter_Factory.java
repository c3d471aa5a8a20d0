/*
 * Supplies StopVideoStreamingPresenter objects for injection from a single StopVideoStreaming
 * provider.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a StopVideoStreamingPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class StopVideoStreamingPresenter_Factory implements Factory<StopVideoStreamingPresenter> {
  private final Provider<StopVideoStreaming> stopVideoStreamingProvider;

  public StopVideoStreamingPresenter_Factory(
      Provider<StopVideoStreaming> stopVideoStreamingProvider) {
    // The provider itself is stored, not its value, so nothing is fetched until get().
    this.stopVideoStreamingProvider = stopVideoStreamingProvider;
  }

  @Override
  public StopVideoStreamingPresenter get() {
    // Each call asks the provider again, so whether the interactor is shared depends on the
    // provider's scope.
    return new StopVideoStreamingPresenter(stopVideoStreamingProvider.get());
  }

  public static Factory<StopVideoStreamingPresenter> create(
      Provider<StopVideoStreaming> stopVideoStreamingProvider) {
    // Static shortcut for the constructor.
    return new StopVideoStreamingPresenter_Factory(stopVideoStreamingProvider);
  }
}
