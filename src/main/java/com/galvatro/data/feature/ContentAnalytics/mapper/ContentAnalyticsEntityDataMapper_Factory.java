/*
 * Dagger factory with no dependencies, so create() always returns the one enum instance, while
 * get() builds a new ContentAnalyticsEntityDataMapper on each call.
 */
package com.galvatro.data.feature.ContentAnalytics.mapper;

import dagger.internal.Factory;

public enum ContentAnalyticsEntityDataMapper_Factory implements Factory<ContentAnalyticsEntityDataMapper> {
  INSTANCE;

  @Override
  public ContentAnalyticsEntityDataMapper get() {
    return new ContentAnalyticsEntityDataMapper();
  }

  public static Factory<ContentAnalyticsEntityDataMapper> create() {
    return INSTANCE;
  }
}
