/*
 * Enum singleton factory: with no dependencies to hold, create() returns INSTANCE, and each get()
 * constructs a fresh OrganizationEntityDataMapper.
 */
package com.galvatro.data.feature.user.mapper;

import dagger.internal.Factory;

public enum OrganizationEntityDataMapper_Factory implements Factory<OrganizationEntityDataMapper> {
  INSTANCE;

  @Override
  public OrganizationEntityDataMapper get() {
    return new OrganizationEntityDataMapper();
  }

  public static Factory<OrganizationEntityDataMapper> create() {
    return INSTANCE;
  }
}
