package com.galvatro.feature.channelDetailViewAll.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls ChannelDetailViewAllModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ChannelDetailViewAllModule_EventBusFactory implements Factory<EventBus> {
  private final ChannelDetailViewAllModule module;

  public ChannelDetailViewAllModule_EventBusFactory(ChannelDetailViewAllModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(ChannelDetailViewAllModule module) {
    return new ChannelDetailViewAllModule_EventBusFactory(module);
  }
}
