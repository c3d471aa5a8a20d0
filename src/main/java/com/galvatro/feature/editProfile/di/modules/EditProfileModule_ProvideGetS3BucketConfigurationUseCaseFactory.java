/*
 * Supplies GetS3BucketConfiguration objects by pulling a repository and the two executors from
 * their providers and handing them to the module method. The component builds it through
 * create(...) and wraps it in DoubleCheck, so get() runs at most once per component.
 */
package com.galvatro.feature.editProfile.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls EditProfileModule.provideGetS3BucketConfigurationUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class EditProfileModule_ProvideGetS3BucketConfigurationUseCaseFactory implements Factory<GetS3BucketConfiguration> {
  /**
   * This is the same EditProfileModule object that the component gives every EditProfileModule
   * factory.
   */
  private final EditProfileModule module;

  private final Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The providers are stored without checks, so a null provider surfaces only as
   * NullPointerException inside get().
   */
  public EditProfileModule_ProvideGetS3BucketConfigurationUseCaseFactory(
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
   * Pulls the repository, then the thread executor, then the post-execution thread. With the
   * component's wiring, each pull goes to the parent component, and a null from the module becomes
   * NullPointerException carrying the message below.
   */
  @Override
  public GetS3BucketConfiguration get() {
    return Preconditions.checkNotNull(
        module.provideGetS3BucketConfigurationUseCase(publishVideoStreamRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; this is the entry point the component calls.
   */
  public static Factory<GetS3BucketConfiguration> create(
      EditProfileModule module,
      Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditProfileModule_ProvideGetS3BucketConfigurationUseCaseFactory(
        module,
        publishVideoStreamRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
