/*
 * Returns whatever ApplicationModule.providePerformanceMeasurementServiceImpl gives, calling it
 * again on each get().
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.PerformanceMeasurementService;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

public final class ApplicationModule_ProvidePerformanceMeasurementServiceImplFactory implements Factory<PerformanceMeasurementService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePerformanceMeasurementServiceImplFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public PerformanceMeasurementService get() {
    return module.providePerformanceMeasurementServiceImpl();
  }

  public static Factory<PerformanceMeasurementService> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePerformanceMeasurementServiceImplFactory(module);
  }
}
