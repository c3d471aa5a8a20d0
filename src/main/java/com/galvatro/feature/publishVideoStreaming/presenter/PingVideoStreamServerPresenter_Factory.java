/*
 * Supplies PingVideoStreamServerPresenter objects for injection from a single PingVideoStream
 * provider.
 */
package com.galvatro.feature.publishVideoStreaming.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PingVideoStreamServerPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class PingVideoStreamServerPresenter_Factory implements Factory<PingVideoStreamServerPresenter> {
  private final Provider<PingVideoStream> pingVideoStreamProvider;

  public PingVideoStreamServerPresenter_Factory(Provider<PingVideoStream> pingVideoStreamProvider) {
    this.pingVideoStreamProvider = pingVideoStreamProvider;
  }

  @Override
  public PingVideoStreamServerPresenter get() {
    // The provider is read on each call, so a scoped provider shares one PingVideoStream across
    // presenters, while an unscoped one gives each presenter its own.
    return new PingVideoStreamServerPresenter(pingVideoStreamProvider.get());
  }

  public static Factory<PingVideoStreamServerPresenter> create(
      Provider<PingVideoStream> pingVideoStreamProvider) {
    // Static entry point that only wraps the constructor.
    return new PingVideoStreamServerPresenter_Factory(pingVideoStreamProvider);
  }
}
