/*
 * Dagger Factory for ForumPostDataStoreFactory. get() reads the context, cloud, database and forum
 * post worker from their providers and builds the store factory with them. It then passes the new
 * object to the members injector and returns the result. create() only wraps the five
 * collaborators.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ForumPostDataStoreFactory_Factory implements Factory<ForumPostDataStoreFactory> {
  private final MembersInjector<ForumPostDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<ForumPostWorker> forumPostWorkerProvider;

  public ForumPostDataStoreFactory_Factory(
      MembersInjector<ForumPostDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<ForumPostWorker> forumPostWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.forumPostWorkerProvider = forumPostWorkerProvider;
  }

  /**
   * Each call builds a new object and reads each provider again, so the providers decide whether
   * the same cloud, database or worker is shared. Members are injected only after construction, so
   * the constructor cannot use them.
   */
  @Override
  public ForumPostDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ForumPostDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), forumPostWorkerProvider.get()));
  }

  public static Factory<ForumPostDataStoreFactory> create(
      MembersInjector<ForumPostDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<ForumPostWorker> forumPostWorkerProvider) {
    return new ForumPostDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, forumPostWorkerProvider);
  }
}
