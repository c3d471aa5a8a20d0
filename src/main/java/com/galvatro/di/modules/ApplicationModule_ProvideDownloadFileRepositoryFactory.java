/*
 * Provides DownloadFileRepository by passing the DownloadFileDataRepository from its provider to
 * the module's provideDownloadFileRepository. Each get() performs both calls anew and throws
 * NullPointerException with the fixed message when the module returns null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDownloadFileRepositoryFactory
    implements Factory<DownloadFileRepository> {
  private final ApplicationModule module;

  private final Provider<DownloadFileDataRepository>
      downloadFileDataRepositoryProvider;

  /**
   * Fields are assigned as passed, so a null provider only fails once get() dereferences it.
   */
  public ApplicationModule_ProvideDownloadFileRepositoryFactory(
      ApplicationModule module,
      Provider<DownloadFileDataRepository> downloadFileDataRepositoryProvider) {
    this.module = module;
    this.downloadFileDataRepositoryProvider = downloadFileDataRepositoryProvider;
  }

  @Override
  public DownloadFileRepository get() {
    // The returned value is exactly what the module returned; checkNotNull adds no wrapping.
    return Preconditions.checkNotNull(
        module.provideDownloadFileRepository(
            downloadFileDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as the constructor, typed as Factory<DownloadFileRepository>.
   */
  public static Factory<DownloadFileRepository> create(
      ApplicationModule module,
      Provider<DownloadFileDataRepository> downloadFileDataRepositoryProvider) {
    return new ApplicationModule_ProvideDownloadFileRepositoryFactory(
        module, downloadFileDataRepositoryProvider);
  }
}
