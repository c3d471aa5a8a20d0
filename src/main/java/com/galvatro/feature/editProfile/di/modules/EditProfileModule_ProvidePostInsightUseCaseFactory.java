/*
 * Supplies CreateInsight from a card repository and the two executors by calling
 * providePostInsightUseCase, whose name differs from the type it returns. In the component, the
 * card repository provider it holds is used by no other binding, and DoubleCheck caches this
 * factory's first result.
 */
package com.galvatro.feature.editProfile.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls EditProfileModule.providePostInsightUseCase on every get(); nothing is cached here. Sharing one instance depends on
 * a caching wrapper such as the component's DoubleCheck.
 */
public final class EditProfileModule_ProvidePostInsightUseCaseFactory implements Factory<CreateInsight> {
  private final EditProfileModule module;

  /**
   * Each get() fetches a card repository through this provider, which in the component asks the
   * parent.
   */
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The values are stored as given. A null here surfaces as NullPointerException on the first
   * get().
   */
  public EditProfileModule_ProvidePostInsightUseCaseFactory(
      EditProfileModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Fetches the repository, thread executor and post-execution thread in that order. A null result
   * from the module is turned into NullPointerException with the message below.
   */
  @Override
  public CreateInsight get() {
    return Preconditions.checkNotNull(
        module.providePostInsightUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the component calls this with the shared module instance.
   */
  public static Factory<CreateInsight> create(
      EditProfileModule module,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EditProfileModule_ProvidePostInsightUseCaseFactory(
        module,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
