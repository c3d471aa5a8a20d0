/*
 * Supplies LeaderBoardPresenter instances by taking one value from each of three use-case
 * providers and passing them to the presenter constructor in a fixed order. The static create
 * method is how a component wraps the providers. The factory caches nothing, so sharing one
 * presenter across requests depends on wrapping it elsewhere, as DaggerLearnerLedgerComponent does
 * with DoubleCheck for its own presenters.
 */
package com.galvatro.feature.leaderboard.presenter;

import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LeaderBoardPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class LeaderBoardPresenter_Factory implements Factory<LeaderBoardPresenter> {
  private final Provider<GetLeaderBoardUseCase> getLeaderBoardUseCaseProvider;

  private final Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private final Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  public LeaderBoardPresenter_Factory(
      Provider<GetLeaderBoardUseCase> getLeaderBoardUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider) {
    this.getLeaderBoardUseCaseProvider = getLeaderBoardUseCaseProvider;
    this.getLeaderBoardGroupListUseCaseProvider = getLeaderBoardGroupListUseCaseProvider;
    this.getGroupDetailsUseCaseProvider = getGroupDetailsUseCaseProvider;
  }

  @Override
  public LeaderBoardPresenter get() {
    // Each provider's get() runs on every call, so use cases are shared only if their own
    // providers are scoped. Argument order must match the LeaderBoardPresenter constructor's
    // parameters.
    return new LeaderBoardPresenter(getLeaderBoardUseCaseProvider.get(), getLeaderBoardGroupListUseCaseProvider.get(), getGroupDetailsUseCaseProvider.get());
  }

  /**
   * Returns the Factory interface rather than the concrete class, so callers depend only on get().
   */
  public static Factory<LeaderBoardPresenter> create(
      Provider<GetLeaderBoardUseCase> getLeaderBoardUseCaseProvider,
      Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider,
      Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider) {
    return new LeaderBoardPresenter_Factory(
        getLeaderBoardUseCaseProvider,
        getLeaderBoardGroupListUseCaseProvider,
        getGroupDetailsUseCaseProvider);
  }
}
