/*
 * Hands out the PDFViewerService made by ApplicationModule.providePDFViewerServiceImpl, which
 * takes no arguments, and fails fast on null.
 */
package com.galvatro.di.modules;

import com.galvatro.service.PDFViewerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePDFViewerServiceImplFactory implements Factory<PDFViewerService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePDFViewerServiceImplFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PDFViewerService get() {
    // No result is stored, so each get() asks the module anew. A null becomes a
    // NullPointerException carrying this text.
    return Preconditions.checkNotNull(module.providePDFViewerServiceImpl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PDFViewerService> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePDFViewerServiceImplFactory(module);
  }
}
