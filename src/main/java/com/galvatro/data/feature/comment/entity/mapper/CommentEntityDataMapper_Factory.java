/*
 * The single enum constant acts as a stateless factory; each get call returns a new
 * CommentEntityDataMapper built with its no-argument constructor.
 */
package com.galvatro.data.feature.comment.entity.mapper;

import dagger.internal.Factory;

public enum CommentEntityDataMapper_Factory implements Factory<CommentEntityDataMapper> {
  INSTANCE;

  @Override
  public CommentEntityDataMapper get() {
    return new CommentEntityDataMapper();
  }

  public static Factory<CommentEntityDataMapper> create() {
    return INSTANCE;
  }
}
