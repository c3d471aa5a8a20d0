/*
 * Provides FileResourceRepository from a FileResourceDataRepository through the module's
 * provideFileResourceRepository. Construction stores the module and the provider. Each get()
 * resolves the provider, calls the module and passes the result through checkNotNull, which throws
 * NullPointerException with the fixed message on null.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFileResourceRepositoryFactory
  implements Factory<FileResourceRepository> {
  private final ApplicationModule module;

  private final Provider<FileResourceDataRepository>
      fileResourceDataRepositoryProvider;

  public ApplicationModule_ProvideFileResourceRepositoryFactory(
      ApplicationModule module,
      Provider<FileResourceDataRepository> fileResourceDataRepositoryProvider) {
    this.module = module;
    this.fileResourceDataRepositoryProvider = fileResourceDataRepositoryProvider;
  }

  @Override
  public FileResourceRepository get() {
    // A provider exception propagates unchanged, and the module method is then never called.
    return Preconditions.checkNotNull(
        module.provideFileResourceRepository(
            fileResourceDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<FileResourceRepository> create(
      ApplicationModule module,
      Provider<FileResourceDataRepository> fileResourceDataRepositoryProvider) {
    return new ApplicationModule_ProvideFileResourceRepositoryFactory(
        module, fileResourceDataRepositoryProvider);
  }
}
