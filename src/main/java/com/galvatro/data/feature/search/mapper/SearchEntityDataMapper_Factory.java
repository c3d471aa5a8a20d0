/*
 * Single shared enum factory; create always returns INSTANCE, while each get builds a new
 * SearchEntityDataMapper.
 */
package com.galvatro.data.feature.search.mapper;

import dagger.internal.Factory;

public enum SearchEntityDataMapper_Factory implements Factory<SearchEntityDataMapper> {
  INSTANCE;

  @Override
  public SearchEntityDataMapper get() {
    return new SearchEntityDataMapper();
  }

  public static Factory<SearchEntityDataMapper> create() {
    return INSTANCE;
  }
}
