/*
 * Builds a CourseDataStoreFactory whenever Dagger asks for one. Each get() pulls a Context, a
 * Cloud, a Database and a CourseWorker from the four providers, in that order, and passes them to
 * the constructor. It then runs the members injector on the new object before returning it. This
 * class caches nothing, so every get() constructs a fresh CourseDataStoreFactory.
 */
package com.galvatro.data.feature.course.repository.datasource;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.course.worker.CourseWorker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class CourseDataStoreFactory_Factory implements Factory<CourseDataStoreFactory> {
  private final MembersInjector<CourseDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<CourseWorker> courseWorkerProvider;

  public CourseDataStoreFactory_Factory(
      MembersInjector<CourseDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<CourseWorker> courseWorkerProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
    this.databaseProvider = databaseProvider;
    this.courseWorkerProvider = courseWorkerProvider;
  }

  @Override
  public CourseDataStoreFactory get() {
    // injectMembers sets the injected fields and methods of the object only after its constructor
    // has finished, so those members are still unset while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new CourseDataStoreFactory(contextProvider.get(), cloudProvider.get(), databaseProvider.get(), courseWorkerProvider.get()));
  }

  /**
   * Static entry point taking the same five providers; it only wraps them, and no provider is
   * called until get().
   */
  public static Factory<CourseDataStoreFactory> create(
      MembersInjector<CourseDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider,
      Provider<Database> databaseProvider,
      Provider<CourseWorker> courseWorkerProvider) {
    return new CourseDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider, databaseProvider, courseWorkerProvider);
  }
}
