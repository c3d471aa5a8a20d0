/*
 * Produces IndividualTabPresenter objects from the same eight use-case providers, in the same
 * order, as IndividualGroupTabPresenter_Factory. These are team search, user search, assigned
 * teams, shared teams and individuals, user smart search, group creation, user fields and group
 * user role change. The providers are stored at construction and resolved only inside get(), one
 * value each per call, which then feeds a newly created presenter. The constructor and create()
 * share one parameter order. Any change to the presenter's constructor signature therefore needs
 * matching edits in the fields, both parameter lists and the get() call.
 */
package com.galvatro.feature.shareAssignV2.presenter;

import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ChangeGroupUserRoleUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserFieldsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndividualTabPresenter_Factory implements Factory<IndividualTabPresenter> {
  private final Provider<GetSearchTeamsUseCase> searchTeamsProvider;

  private final Provider<GetSearchUsersUseCase> searchUsersProvider;

  private final Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider;

  private final Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider;

  private final Provider<UserSmartSearchUseCase> userSmartSearchProvider;

  private final Provider<CreateGroupUseCase> createGroupProvider;

  private final Provider<UserFieldsUseCase> userFieldsProvider;

  private final Provider<ChangeGroupUserRoleUseCase> changeGroupUserRoleProvider;

  public IndividualTabPresenter_Factory(Provider<GetSearchTeamsUseCase> searchTeamsProvider,
      Provider<GetSearchUsersUseCase> searchUsersProvider,
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchProvider,
      Provider<CreateGroupUseCase> createGroupProvider,
      Provider<UserFieldsUseCase> userFieldsProvider,
      Provider<ChangeGroupUserRoleUseCase> changeGroupUserRoleProvider) {
    // Only references are copied and nothing here calls a provider. A null argument is therefore
    // accepted and fails later as a NullPointerException in get().
    this.searchTeamsProvider = searchTeamsProvider;
    this.searchUsersProvider = searchUsersProvider;
    this.getAssignedTeamsProvider = getAssignedTeamsProvider;
    this.getSharedTeamsAndIndividualProvider = getSharedTeamsAndIndividualProvider;
    this.userSmartSearchProvider = userSmartSearchProvider;
    this.createGroupProvider = createGroupProvider;
    this.userFieldsProvider = userFieldsProvider;
    this.changeGroupUserRoleProvider = changeGroupUserRoleProvider;
  }

  @Override
  public IndividualTabPresenter get() {
    // Java evaluates these arguments left to right, so provider lookups happen in field order.
    // Each call yields a distinct presenter, even when the providers themselves return shared
    // instances.
    return new IndividualTabPresenter(searchTeamsProvider.get(), searchUsersProvider.get(), getAssignedTeamsProvider.get(), getSharedTeamsAndIndividualProvider.get(), userSmartSearchProvider.get(), createGroupProvider.get(), userFieldsProvider.get(), changeGroupUserRoleProvider.get());
  }

  public static Factory<IndividualTabPresenter> create(
      Provider<GetSearchTeamsUseCase> searchTeamsProvider,
      Provider<GetSearchUsersUseCase> searchUsersProvider,
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchProvider,
      Provider<CreateGroupUseCase> createGroupProvider,
      Provider<UserFieldsUseCase> userFieldsProvider,
      Provider<ChangeGroupUserRoleUseCase> changeGroupUserRoleProvider) {
    // Static entry point that produces the same factory the public constructor would, exposed as
    // Factory<IndividualTabPresenter>.
    return new IndividualTabPresenter_Factory(searchTeamsProvider, searchUsersProvider, getAssignedTeamsProvider, getSharedTeamsAndIndividualProvider, userSmartSearchProvider, createGroupProvider, userFieldsProvider, changeGroupUserRoleProvider);
  }
}
