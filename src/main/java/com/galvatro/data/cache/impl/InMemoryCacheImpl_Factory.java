/*
 * Builds an InMemoryCacheImpl on each get(), asking the stored provider for its Context at that
 * moment rather than at factory creation.
 */
package com.galvatro.data.cache.impl;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InMemoryCacheImpl_Factory implements Factory<InMemoryCacheImpl> {
  private final Provider<Context> contextProvider;

  public InMemoryCacheImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InMemoryCacheImpl get() {
    return new InMemoryCacheImpl(contextProvider.get());
  }

  public static Factory<InMemoryCacheImpl> create(Provider<Context> contextProvider) {
    return new InMemoryCacheImpl_Factory(contextProvider);
  }
}
