/*
 * Supplies CommentDataRepository objects: get pulls a CommentDataStoreFactory from its provider
 * and passes it to the repository constructor, with no member injection afterwards.
 */
package com.galvatro.data.feature.comment.repository;

import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommentDataRepository_Factory implements Factory<CommentDataRepository> {
  private final Provider<CommentDataStoreFactory> commentDataStoreFactoryProvider;

  public CommentDataRepository_Factory(Provider<CommentDataStoreFactory> commentDataStoreFactoryProvider) {
    this.commentDataStoreFactoryProvider = commentDataStoreFactoryProvider;
  }

  @Override
  public CommentDataRepository get() {
    // Makes a new repository per call, and asks the provider again each time rather than keeping
    // its result.
    return new CommentDataRepository(commentDataStoreFactoryProvider.get());
  }

  public static Factory<CommentDataRepository> create(Provider<CommentDataStoreFactory> commentDataStoreFactoryProvider) {
    return new CommentDataRepository_Factory(commentDataStoreFactoryProvider);
  }
}
