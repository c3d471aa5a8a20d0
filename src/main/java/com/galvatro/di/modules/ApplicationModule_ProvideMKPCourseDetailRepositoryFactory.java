/*
 * Adapts ApplicationModule.provideMKPCourseDetailRepository to Dagger's Factory interface. On each
 * get() it reads an MKPCourseDetailDataRepository from the stored provider and returns the
 * module's MKPCourseDetailRepository built from it. Nothing is cached, so repeated calls run the
 * module method again.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.mkpCourseDetail.repository.MKPCourseDetailDataRepository;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMKPCourseDetailRepositoryFactory implements Factory<MKPCourseDetailRepository> {
  private final ApplicationModule applicationModule;

  private final Provider<MKPCourseDetailDataRepository> mKPCourseDetailDataRepositoryProvider;

  public ApplicationModule_ProvideMKPCourseDetailRepositoryFactory(
      ApplicationModule applicationModule,
      Provider<MKPCourseDetailDataRepository> mKPCourseDetailDataRepositoryProvider) {
    this.applicationModule = applicationModule;
    this.mKPCourseDetailDataRepositoryProvider = mKPCourseDetailDataRepositoryProvider;
  }

  @Override
  public MKPCourseDetailRepository get() {
    // A null result from the module throws NullPointerException with this message. A null module
    // or provider given to the constructor also fails here, when get() is first called.
    return Preconditions.checkNotNull(
        applicationModule.provideMKPCourseDetailRepository(mKPCourseDetailDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MKPCourseDetailRepository> create(
      ApplicationModule applicationModule,
      Provider<MKPCourseDetailDataRepository> mKPCourseDetailDataRepositoryProvider) {
    return new ApplicationModule_ProvideMKPCourseDetailRepositoryFactory(
        applicationModule, mKPCourseDetailDataRepositoryProvider);
  }
}
