/*
 * Builds CommentDataStoreFactory objects from five providers: Context, Cloud, Database, Cache and
 * CardCommentWorker. It then runs the members injector on the result. The providers are read only
 * inside get, so creating this factory builds none of those dependencies. Each get call reads all
 * five again and returns a separate object.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import android.content.Context;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CommentDataStoreFactory_Factory implements Factory<CommentDataStoreFactory> {
  /**
   * Runs on the finished object after the constructor, filling fields the constructor does not
   * take.
   */
  private final MembersInjector<CommentDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<CardCommentWorker> cardCommentWorkerProvider;

  public CommentDataStoreFactory_Factory(
      MembersInjector<CommentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<CardCommentWorker> cardCommentWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
    this.cardCommentWorkerProvider = cardCommentWorkerProvider;
  }

  @Override
  public CommentDataStoreFactory get() {
    // Provider values are fetched in constructor order: context, cloud, database, cache, then
    // worker. If any provider throws, the call ends before the constructor runs and no object is
    // made.
    return MembersInjectors.injectMembers(
        membersInjector, new CommentDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), cacheProvider.get(), cardCommentWorkerProvider.get()));
  }

  /**
   * Takes the same six arguments as the constructor and returns a new factory each time.
   */
  public static Factory<CommentDataStoreFactory> create(
      MembersInjector<CommentDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<Cache> cacheProvider,
      Provider<CardCommentWorker> cardCommentWorkerProvider) {
    return new CommentDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, cacheProvider, cardCommentWorkerProvider);
  }
}
