package com.galvatro.feature.channelDetailV2.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls ChannelDetailV2Module.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class ChannelDetailV2Module_EventBusFactory implements Factory<EventBus> {
  private final ChannelDetailV2Module module;

  public ChannelDetailV2Module_EventBusFactory(ChannelDetailV2Module module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(ChannelDetailV2Module module) {
    return new ChannelDetailV2Module_EventBusFactory(module);
  }
}
