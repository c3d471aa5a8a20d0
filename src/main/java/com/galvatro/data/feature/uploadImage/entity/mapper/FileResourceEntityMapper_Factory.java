/*
 * Enum singleton factory: FileResourceEntityMapper needs no dependencies, so create() returns the
 * one INSTANCE, whose get() builds a new mapper each call.
 */
package com.galvatro.data.feature.uploadImage.entity.mapper;

import dagger.internal.Factory;

public enum FileResourceEntityMapper_Factory implements Factory<FileResourceEntityMapper> {
  INSTANCE;

  @Override
  public FileResourceEntityMapper get() {
    return new FileResourceEntityMapper();
  }

  public static Factory<FileResourceEntityMapper> create() {
    return INSTANCE;
  }
}
