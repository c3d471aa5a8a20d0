/*
 * Builds JourneyPathwayAnalyticsUseCase instances for Dagger. Each get() asks the three providers
 * for their current objects, passes them to the constructor in the order thread executor,
 * post-execution thread, repository, then runs the members injector on the new object before
 * returning it. A new instance is made on every get(); whether the arguments are shared depends on
 * how the providers are scoped. create is a static shortcut to the constructor.
 */
package com.galvatro.domain.feature.ContentAnalytic.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JourneyPathwayAnalyticsUseCase_Factory implements Factory<JourneyPathwayAnalyticsUseCase> {
  private final MembersInjector<JourneyPathwayAnalyticsUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  public JourneyPathwayAnalyticsUseCase_Factory(
      MembersInjector<JourneyPathwayAnalyticsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider) {
    this.membersInjector = membersInjector;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.contentAnalyticRepositoryProvider = contentAnalyticRepositoryProvider;
  }

  @Override
  public JourneyPathwayAnalyticsUseCase get() {
    // MembersInjectors.injectMembers runs field and method injection after construction and
    // returns the same instance.
    return MembersInjectors.injectMembers(membersInjector, new JourneyPathwayAnalyticsUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get(), contentAnalyticRepositoryProvider.get()));
  }

  /**
   * Same as calling the constructor, typed as the Factory interface.
   */
  public static Factory<JourneyPathwayAnalyticsUseCase> create(
      MembersInjector<JourneyPathwayAnalyticsUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider) {
    return new JourneyPathwayAnalyticsUseCase_Factory(membersInjector, threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
  }
}
