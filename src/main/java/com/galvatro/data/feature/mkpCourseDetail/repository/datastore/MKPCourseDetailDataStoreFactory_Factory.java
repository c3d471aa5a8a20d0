/*
 * Creates MKPCourseDetailDataStoreFactory for Dagger. Each get() resolves a Context and a Cloud,
 * passes them to the constructor in that order, then runs the members injector on the new object
 * and returns it. The built object hands out a new CloudMKPCourseDataStore from each create()
 * call, all sharing the one Cloud given here.
 */
package com.galvatro.data.feature.mkpCourseDetail.repository.datastore;

import android.content.Context;
import com.galvatro.data.cloud.Cloud;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MKPCourseDetailDataStoreFactory_Factory implements Factory<MKPCourseDetailDataStoreFactory> {
  private final MembersInjector<MKPCourseDetailDataStoreFactory> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Cloud> cloudProvider;

  public MKPCourseDetailDataStoreFactory_Factory(
      MembersInjector<MKPCourseDetailDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public MKPCourseDetailDataStoreFactory get() {
    return MembersInjectors.injectMembers(
        membersInjector, new MKPCourseDetailDataStoreFactory(contextProvider.get(), cloudProvider.get()));
  }

  /**
   * Only keeps the injector and both providers; nothing is resolved or built until get().
   */
  public static Factory<MKPCourseDetailDataStoreFactory> create(
      MembersInjector<MKPCourseDetailDataStoreFactory> membersInjector,
      Provider<Context> contextProvider,
      Provider<Cloud> cloudProvider) {
    return new MKPCourseDetailDataStoreFactory_Factory(membersInjector, contextProvider, cloudProvider);
  }
}
