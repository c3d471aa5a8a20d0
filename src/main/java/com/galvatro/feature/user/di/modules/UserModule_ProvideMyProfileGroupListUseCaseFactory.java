/*
 * Supplies MyProfileGroupListUseCase instances to Dagger by asking UserModule to build one from a
 * ThreadExecutor, a PostExecutionThread and a GroupListRepository. The providers for these are
 * captured once in the constructor and queried again on every get(), so repeated calls each go
 * back to the module. Here the repository comes last in both the constructor and the module call,
 * unlike the executor-first order of the thread providers. create() wraps the constructor, and the
 * static proxy calls the module method directly.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.MyProfileGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideMyProfileGroupListUseCaseFactory implements Factory<MyProfileGroupListUseCase> {
  private final UserModule module;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  /**
   * Source of the group list repository, which is handed to the module as its third argument.
   */
  private final Provider<GroupListRepository> groupListRepositoryProvider;

  public UserModule_ProvideMyProfileGroupListUseCaseFactory(UserModule module,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider,
      Provider<GroupListRepository> groupListRepositoryProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.threadProvider = threadProvider;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
  }

  @Override
  public MyProfileGroupListUseCase get() {
    // Argument order must follow provideMyProfileGroupListUseCase: executor, then post-execution
    // thread, then repository. If the module returns null, checkNotNull throws with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideMyProfileGroupListUseCase(executorProvider.get(), threadProvider.get(), groupListRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyProfileGroupListUseCase> create(UserModule module,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider,
      Provider<GroupListRepository> groupListRepositoryProvider) {
    return new UserModule_ProvideMyProfileGroupListUseCaseFactory(module, executorProvider, threadProvider, groupListRepositoryProvider);
  }

  /** Proxies {@link UserModule#provideMyProfileGroupListUseCase} */
  public static MyProfileGroupListUseCase proxyProvideMyProfileGroupListUseCase(UserModule instance,
      ThreadExecutor executor, PostExecutionThread postExecutionThread, GroupListRepository groupListRepository) {
    // Skips the providers and the null check and returns whatever the module gives.
    return instance.provideMyProfileGroupListUseCase(executor, postExecutionThread, groupListRepository);
  }
}
