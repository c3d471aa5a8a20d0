/*
 * Builds a GalvaTroCloudImpl on each get(), asking the stored provider for its Context at that
 * moment rather than at factory creation.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GalvaTroCloudImpl_Factory implements Factory<GalvaTroCloudImpl> {
  private final Provider<Context> contextProvider;

  public GalvaTroCloudImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GalvaTroCloudImpl get() {
    return new GalvaTroCloudImpl(contextProvider.get());
  }

  public static Factory<GalvaTroCloudImpl> create(Provider<Context> contextProvider) {
    return new GalvaTroCloudImpl_Factory(contextProvider);
  }
}
