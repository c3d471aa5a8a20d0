/*
 * A stateless enum factory: create always returns the one INSTANCE, and each get on it builds a
 * new PostCommentEntityDataMapper.
 */
package com.galvatro.data.feature.comment.entity.mapper;

import dagger.internal.Factory;

public enum PostCommentEntityDataMapper_Factory implements Factory<PostCommentEntityDataMapper> {
  INSTANCE;

  @Override
  public PostCommentEntityDataMapper get() {
    return new PostCommentEntityDataMapper();
  }

  public static Factory<PostCommentEntityDataMapper> create() {
    return INSTANCE;
  }
}
