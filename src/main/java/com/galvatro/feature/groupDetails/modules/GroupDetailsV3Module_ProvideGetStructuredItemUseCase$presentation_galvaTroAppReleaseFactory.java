/*
 * Provides a GetStructuredItemByIdsUseCase through GroupDetailsV3Module, using a
 * ChannelRepository, a ThreadExecutor and a PostExecutionThread. The module and providers are
 * stored at creation. get() resolves the three providers, passes them to the module method, and
 * rejects a null result before returning it.
 */
package com.galvatro.feature.groupDetails.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls GroupDetailsV3Module.provideGetStructuredItemUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class GroupDetailsV3Module_ProvideGetStructuredItemUseCase$presentation_galvaTroAppReleaseFactory implements Factory<GetStructuredItemByIdsUseCase> {
  /**
   * Held for the provide call on each get(); its
   * provideGetStructuredItemUseCase$presentation_galvaTroAppRelease method decides how the use
   * case is assembled.
   */
  private final GroupDetailsV3Module module;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GroupDetailsV3Module_ProvideGetStructuredItemUseCase$presentation_galvaTroAppReleaseFactory(
      GroupDetailsV3Module module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetStructuredItemByIdsUseCase get() {
    // The arguments are drawn fresh from the providers on each call. If the module hands back
    // null, checkNotNull fails with this message rather than returning null to the injection site.
    return Preconditions.checkNotNull(
        module.provideGetStructuredItemUseCase$presentation_galvaTroAppRelease(channelRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static constructor used by the component; the parameter order must stay in step with the
   * constructor's, which the distinct Provider types enforce at compile time.
   */
  public static Factory<GetStructuredItemByIdsUseCase> create(
      GroupDetailsV3Module module,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GroupDetailsV3Module_ProvideGetStructuredItemUseCase$presentation_galvaTroAppReleaseFactory(
        module,
        channelRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
