package com.galvatro.feature.fileresource.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls FileResourceModule.provideUploadImageFileUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class FileResourceModule_ProvideUploadImageFileUseCaseFactory implements Factory<UploadImageFile> {
  private final FileResourceModule module;

  private final Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public FileResourceModule_ProvideUploadImageFileUseCaseFactory(
      FileResourceModule module,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.fileResourceRepositoryProvider = fileResourceRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UploadImageFile get() {
    return Preconditions.checkNotNull(
        module.provideUploadImageFileUseCase(fileResourceRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadImageFile> create(
      FileResourceModule module,
      Provider<FileResourceRepository> fileResourceRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FileResourceModule_ProvideUploadImageFileUseCaseFactory(
        module,
        fileResourceRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
