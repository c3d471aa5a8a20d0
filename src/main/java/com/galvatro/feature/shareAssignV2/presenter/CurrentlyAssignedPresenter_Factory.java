/*
 * Builds CurrentlyAssignedPresenter instances for the dependency-injection graph from four
 * use-case providers held in final fields. The providers are stored untouched at construction, and
 * nothing is resolved until get() runs. get() asks each provider for a value and passes the
 * results by position to the presenter constructor. create() is a static shortcut that returns the
 * same kind of factory.
 */
package com.galvatro.feature.shareAssignV2.presenter;

import com.galvatro.domain.feature.groupDetails.interactor.RemoveAssignmentsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentlyAssignedPresenter_Factory implements Factory<CurrentlyAssignedPresenter> {
  private final Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider;

  private final Provider<RemoveAssignmentsUseCase> removeAssignmentsProvider;

  private final Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider;

  private final Provider<ShareToGroupUseCase> shareToGroupProvider;

  public CurrentlyAssignedPresenter_Factory(
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider,
      Provider<RemoveAssignmentsUseCase> removeAssignmentsProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider,
      Provider<ShareToGroupUseCase> shareToGroupProvider) {
    // No null check is made here, so a null provider only shows up as a NullPointerException when
    // get() dereferences it.
    this.getAssignedTeamsProvider = getAssignedTeamsProvider;
    this.removeAssignmentsProvider = removeAssignmentsProvider;
    this.getSharedTeamsAndIndividualProvider = getSharedTeamsAndIndividualProvider;
    this.shareToGroupProvider = shareToGroupProvider;
  }

  @Override
  public CurrentlyAssignedPresenter get() {
    // Each call builds a new presenter. Java evaluates the arguments left to right, so the
    // assigned-teams provider is consulted first. The arguments are passed by position, so their
    // order must match the presenter constructor's parameter order.
    return new CurrentlyAssignedPresenter(
        getAssignedTeamsProvider.get(), removeAssignmentsProvider.get(), getSharedTeamsAndIndividualProvider.get(), shareToGroupProvider.get());
  }

  public static Factory<CurrentlyAssignedPresenter> create(
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider,
      Provider<RemoveAssignmentsUseCase> removeAssignmentsProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider,
      Provider<ShareToGroupUseCase> shareToGroupProvider) {
    return new CurrentlyAssignedPresenter_Factory(getAssignedTeamsProvider, removeAssignmentsProvider, getSharedTeamsAndIndividualProvider, shareToGroupProvider);
  }
}
