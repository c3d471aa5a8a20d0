/*
 * Supplies UploadVideoToS3Bucket from the video stream repository and the two executors through
 * the module method. In the component it shares its repository provider with the
 * bucket-configuration factory, and its own result is cached by DoubleCheck.
 */
package com.galvatro.feature.editProfile.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls EditProfileModule.provideUploadVideoToS3BucketUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class EditProfileModule_ProvideUploadVideoToS3BucketUseCaseFactory implements Factory<UploadVideoToS3Bucket> {
  private final EditProfileModule module;

  /**
   * In the component this provider is uncached and parent-backed, so the repository is requested
   * anew on each get() here.
   */
  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Providers are stored unchecked, so a null one fails only inside get().
   */
  public EditProfileModule_ProvideUploadVideoToS3BucketUseCaseFactory(
      EditProfileModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.publishVideoStreamRepositoryProvider = publishVideoStreamRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Arguments are fetched left to right: repository, thread executor, post-execution thread. If
   * the module method returns null, NullPointerException is thrown with the message below.
   */
  @Override
  public UploadVideoToS3Bucket get() {
    return Preconditions.checkNotNull(
        module.provideUploadVideoToS3BucketUseCase(publishVideoStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the component uses this with the shared module instance.
   */
  public static Factory<UploadVideoToS3Bucket> create(
      EditProfileModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditProfileModule_ProvideUploadVideoToS3BucketUseCaseFactory(
        module,
        publishVideoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
