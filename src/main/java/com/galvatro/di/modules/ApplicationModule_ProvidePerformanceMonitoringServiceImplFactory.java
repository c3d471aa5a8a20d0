/*
 * Passes through the result of ApplicationModule.providePerformanceMonitoringServiceImpl, calling
 * the module on each get().
 */
package com.galvatro.di.modules;

import com.galvatro.domain.service.PerformanceMonitoringService;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

public final class ApplicationModule_ProvidePerformanceMonitoringServiceImplFactory implements Factory<PerformanceMonitoringService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePerformanceMonitoringServiceImplFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public PerformanceMonitoringService get() {
    return module.providePerformanceMonitoringServiceImpl();
  }

  public static Factory<PerformanceMonitoringService> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePerformanceMonitoringServiceImplFactory(module);
  }
}
