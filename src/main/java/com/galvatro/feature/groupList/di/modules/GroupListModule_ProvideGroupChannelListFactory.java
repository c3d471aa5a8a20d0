/*
 * Yields a GetGroupChannelListUseCase from GroupListModule.provideGroupChannelList, whose three
 * arguments are a GroupListRepository, a ThreadExecutor and a PostExecutionThread. The module and
 * one provider per argument are kept in final fields set by the constructor. A call to get() draws
 * from all three providers, invokes the module method, and refuses a null result.
 */
package com.galvatro.feature.groupList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls GroupListModule.provideGroupChannelList on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class GroupListModule_ProvideGroupChannelListFactory implements Factory<GetGroupChannelListUseCase> {
  private final GroupListModule module;

  private final Provider<GroupListRepository> groupListRepositoryProvider;

  /**
   * The executor values come from providers too, so each get() receives whatever instance those
   * providers hand out at that moment.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupListModule_ProvideGroupChannelListFactory(
      GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.groupListRepositoryProvider = groupListRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetGroupChannelListUseCase get() {
    // Providers are called in argument order, repository first; checkNotNull throws
    // NullPointerException with this message when the module gives back null.
    return Preconditions.checkNotNull(
        module.provideGroupChannelList(groupListRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with these four values.
   */
  public static Factory<GetGroupChannelListUseCase> create(
      GroupListModule module,
      Provider<GroupListRepository> groupListRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GroupListModule_ProvideGroupChannelListFactory(
        module,
        groupListRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
