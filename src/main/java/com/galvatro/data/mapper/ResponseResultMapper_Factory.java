/*
 * A single enum constant serves as a stateless factory; each get() still returns a new
 * ResponseResultMapper.
 */
package com.galvatro.data.mapper;

import dagger.internal.Factory;

public enum ResponseResultMapper_Factory implements Factory<ResponseResultMapper> {
  INSTANCE;

  @Override
  public ResponseResultMapper get() {
    return new ResponseResultMapper();
  }

  public static Factory<ResponseResultMapper> create() {
    return INSTANCE;
  }
}
