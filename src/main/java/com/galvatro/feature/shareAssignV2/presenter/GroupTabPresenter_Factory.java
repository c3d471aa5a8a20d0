/*
 * Creates GroupTabPresenter instances from five use-case providers covering team search, user
 * search, assigned teams, shared teams and individuals, and user smart search. The providers are
 * kept as final fields and are only dereferenced when get() is called. get() resolves each
 * provider and passes the values to the presenter constructor in a fixed order.
 */
package com.galvatro.feature.shareAssignV2.presenter;

import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupTabPresenter_Factory implements Factory<GroupTabPresenter> {
  private final Provider<GetSearchTeamsUseCase> searchTeamsProvider;

  private final Provider<GetSearchUsersUseCase> searchUsersProvider;

  private final Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider;

  private final Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider;

  private final Provider<UserSmartSearchUseCase> userSmartSearchProvider;

  public GroupTabPresenter_Factory(Provider<GetSearchTeamsUseCase> searchTeamsProvider,
      Provider<GetSearchUsersUseCase> searchUsersProvider,
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchProvider) {
    // The factory only stores the providers, so it is cheap to build and does not check for null.
    // A missing provider surfaces as a NullPointerException on the first get().
    this.searchTeamsProvider = searchTeamsProvider;
    this.searchUsersProvider = searchUsersProvider;
    this.getAssignedTeamsProvider = getAssignedTeamsProvider;
    this.getSharedTeamsAndIndividualProvider = getSharedTeamsAndIndividualProvider;
    this.userSmartSearchProvider = userSmartSearchProvider;
  }

  @Override
  public GroupTabPresenter get() {
    // A new presenter is built per call, with arguments matched by position. Because the five
    // use-case types all differ, a reordering mistake here fails to compile rather than silently
    // swapping dependencies.
    return new GroupTabPresenter(searchTeamsProvider.get(), searchUsersProvider.get(), getAssignedTeamsProvider.get(), getSharedTeamsAndIndividualProvider.get(), userSmartSearchProvider.get());
  }

  public static Factory<GroupTabPresenter> create(
      Provider<GetSearchTeamsUseCase> searchTeamsProvider,
      Provider<GetSearchUsersUseCase> searchUsersProvider,
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchProvider) {
    return new GroupTabPresenter_Factory(searchTeamsProvider, searchUsersProvider, getAssignedTeamsProvider, getSharedTeamsAndIndividualProvider, userSmartSearchProvider);
  }
}
