package com.galvatro.feature.podcast.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls PodCastExplorerChannelDetailModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class PodCastExplorerChannelDetailModule_EventBusFactory implements Factory<EventBus> {
  private final PodCastExplorerChannelDetailModule module;

  public PodCastExplorerChannelDetailModule_EventBusFactory(
      PodCastExplorerChannelDetailModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(PodCastExplorerChannelDetailModule module) {
    return new PodCastExplorerChannelDetailModule_EventBusFactory(module);
  }
}
