package com.galvatro;

import dagger.internal.Factory;

/**
 * Builds a UIThread from its constructor's providers. Every get() constructs a new instance.
 */
public final class UIThread_Factory implements Factory<UIThread> {
  public UIThread_Factory() {
  }

  @Override
  public UIThread get() {
    return new UIThread();
  }

  public static Factory<UIThread> create() {
    return new UIThread_Factory();
  }
}
