/*
 * Supplies DirectReportsTabPresenter objects to the injection graph, wiring six use cases: team
 * search, user search, assigned teams, shared teams and individuals, reporters, and user smart
 * search. The constructor only records the providers. Their values are fetched in get(), once per
 * call, and handed to the presenter in a fixed positional order. create() returns the same factory
 * the constructor would, typed as Factory.
 */
package com.galvatro.feature.shareAssignV2.presenter;

import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectReportsTabPresenter_Factory implements Factory<DirectReportsTabPresenter> {
  private final Provider<GetSearchTeamsUseCase> searchTeamsProvider;

  private final Provider<GetSearchUsersUseCase> searchUsersProvider;

  private final Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider;

  private final Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider;

  private final Provider<GetReportersUseCase> getReportersProvider;

  private final Provider<UserSmartSearchUseCase> userSmartSearchProvider;

  public DirectReportsTabPresenter_Factory(Provider<GetSearchTeamsUseCase> searchTeamsProvider,
      Provider<GetSearchUsersUseCase> searchUsersProvider,
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider,
      Provider<GetReportersUseCase> getReportersProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchProvider) {
    // This is assignment only and no provider is invoked here. Building this factory therefore
    // constructs no use case, and a null provider goes unnoticed until get().
    this.searchTeamsProvider = searchTeamsProvider;
    this.searchUsersProvider = searchUsersProvider;
    this.getAssignedTeamsProvider = getAssignedTeamsProvider;
    this.getSharedTeamsAndIndividualProvider = getSharedTeamsAndIndividualProvider;
    this.getReportersProvider = getReportersProvider;
    this.userSmartSearchProvider = userSmartSearchProvider;
  }

  @Override
  public DirectReportsTabPresenter get() {
    // The reporters provider comes fifth, between the shared-teams and smart-search providers.
    // GroupTabPresenter_Factory passes the same providers without it, so the
    // DirectReportsTabPresenter constructor must expect six arguments in exactly this order.
    return new DirectReportsTabPresenter(searchTeamsProvider.get(), searchUsersProvider.get(), getAssignedTeamsProvider.get(), getSharedTeamsAndIndividualProvider.get(), getReportersProvider.get(), userSmartSearchProvider.get());
  }

  public static Factory<DirectReportsTabPresenter> create(
      Provider<GetSearchTeamsUseCase> searchTeamsProvider,
      Provider<GetSearchUsersUseCase> searchUsersProvider,
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider,
      Provider<GetReportersUseCase> getReportersProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchProvider) {
    // Equivalent to calling the constructor directly; the returned factory holds the same six
    // provider references.
    return new DirectReportsTabPresenter_Factory(searchTeamsProvider, searchUsersProvider, getAssignedTeamsProvider, getSharedTeamsAndIndividualProvider, getReportersProvider, userSmartSearchProvider);
  }
}
