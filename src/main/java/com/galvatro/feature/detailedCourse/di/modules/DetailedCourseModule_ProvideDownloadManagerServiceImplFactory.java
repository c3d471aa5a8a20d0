package com.galvatro.feature.detailedCourse.di.modules;

import com.galvatro.service.DownloadManagerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls DetailedCourseModule.provideDownloadManagerServiceImpl on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class DetailedCourseModule_ProvideDownloadManagerServiceImplFactory implements Factory<DownloadManagerService> {
  private final DetailedCourseModule module;

  public DetailedCourseModule_ProvideDownloadManagerServiceImplFactory(DetailedCourseModule module) {
    this.module = module;
  }

  @Override
  public DownloadManagerService get() {
    return Preconditions.checkNotNull(
        module.provideDownloadManagerServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadManagerService> create(DetailedCourseModule module) {
    return new DetailedCourseModule_ProvideDownloadManagerServiceImplFactory(module);
  }
}
