/*
 * Assembles IndividualGroupTabPresenter objects from eight use-case providers. Five are the search
 * and assignment lookups also used by GroupTabPresenter_Factory, plus group creation, user fields
 * and group user role changes. Construction only stores the providers in final fields. Every get()
 * call resolves all eight, left to right, and passes them to a new presenter in declaration order.
 * The static create() gives the same construction as the constructor, with the result typed as the
 * Factory interface. The parameter list matches IndividualTabPresenter_Factory exactly, so the two
 * presenters receive the same set of dependencies.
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

public final class IndividualGroupTabPresenter_Factory implements Factory<IndividualGroupTabPresenter> {
  private final Provider<GetSearchTeamsUseCase> searchTeamsProvider;

  private final Provider<GetSearchUsersUseCase> searchUsersProvider;

  private final Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider;

  private final Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider;

  private final Provider<UserSmartSearchUseCase> userSmartSearchProvider;

  private final Provider<CreateGroupUseCase> createGroupProvider;

  private final Provider<UserFieldsUseCase> userFieldsProvider;

  private final Provider<ChangeGroupUserRoleUseCase> changeGroupUserRoleProvider;

  public IndividualGroupTabPresenter_Factory(Provider<GetSearchTeamsUseCase> searchTeamsProvider,
      Provider<GetSearchUsersUseCase> searchUsersProvider,
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchProvider,
      Provider<CreateGroupUseCase> createGroupProvider,
      Provider<UserFieldsUseCase> userFieldsProvider,
      Provider<ChangeGroupUserRoleUseCase> changeGroupUserRoleProvider) {
    // Providers are captured without being invoked or null-checked, so no use case is obtained
    // until get() runs.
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
  public IndividualGroupTabPresenter get() {
    // All eight providers are queried on each call. createGroupProvider, userFieldsProvider and
    // changeGroupUserRoleProvider follow the five lookup providers, which is the parameter order
    // the presenter constructor must declare.
    return new IndividualGroupTabPresenter(searchTeamsProvider.get(), searchUsersProvider.get(), getAssignedTeamsProvider.get(), getSharedTeamsAndIndividualProvider.get(), userSmartSearchProvider.get(), createGroupProvider.get(), userFieldsProvider.get(), changeGroupUserRoleProvider.get());
  }

  public static Factory<IndividualGroupTabPresenter> create(
      Provider<GetSearchTeamsUseCase> searchTeamsProvider,
      Provider<GetSearchUsersUseCase> searchUsersProvider,
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchProvider,
      Provider<CreateGroupUseCase> createGroupProvider,
      Provider<UserFieldsUseCase> userFieldsProvider,
      Provider<ChangeGroupUserRoleUseCase> changeGroupUserRoleProvider) {
    // Returns a fresh factory per call. Even two factories made from the same providers yield a
    // separate presenter from every get(), since get() always uses new.
    return new IndividualGroupTabPresenter_Factory(searchTeamsProvider, searchUsersProvider, getAssignedTeamsProvider, getSharedTeamsAndIndividualProvider, userSmartSearchProvider, createGroupProvider, userFieldsProvider, changeGroupUserRoleProvider);
  }
}
