package com.galvatro.feature.card.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

/**
 * Calls CardDetailCommonModule.eventBus on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class CardDetailCommonModule_EventBusFactory implements Factory<EventBus> {
  private final CardDetailCommonModule module;

  public CardDetailCommonModule_EventBusFactory(CardDetailCommonModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(CardDetailCommonModule module) {
    return new CardDetailCommonModule_EventBusFactory(module);
  }
}
