/*
 * Builds SearchOptionPresenter instances for Dagger by holding one javax.inject.Provider per
 * presenter dependency and resolving all nine only when an instance is requested. The constructor
 * or the static create method captures the providers. get() then calls each provider once and
 * passes the results, in a fixed positional order, to the presenter's constructor. The only state
 * kept between calls is the stored provider references, so each get() yields a separate presenter
 * built from whatever the providers return at that moment.
 */
package com.galvatro.feature.searchV3.presenter;

import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * dagger.internal.Factory extends javax.inject.Provider, so this object can be handed anywhere a
 * Provider<SearchOptionPresenter> is expected.
 */
public final class SearchOptionPresenter_Factory implements Factory<SearchOptionPresenter> {
  /**
   * Each provider field is final and set once in the constructor, and none is invoked until get(),
   * so creating the factory does no dependency work.
   */
  private final Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private final Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private final Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private final Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private final Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private final Provider<GetReportersUseCase> getReportersUseCaseProvider;

  private final Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private final Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private final Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  /**
   * Only stores the nine references without checking them; a null provider shows up later as a
   * NullPointerException when get() dereferences it, not here.
   */
  public SearchOptionPresenter_Factory(
      Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider,
      Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider,
      Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider,
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider,
      Provider<GetReportersUseCase> getReportersUseCaseProvider,
      Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider) {
    this.getSearchTeamsUseCaseProvider = getSearchTeamsUseCaseProvider;
    this.getSearchUsersUseCaseProvider = getSearchUsersUseCaseProvider;
    this.getSearchChannelsUseCaseProvider = getSearchChannelsUseCaseProvider;
    this.getAssignedTeamsUseCaseProvider = getAssignedTeamsUseCaseProvider;
    this.getSharedTeamsAndIndividualUseCaseProvider = getSharedTeamsAndIndividualUseCaseProvider;
    this.getReportersUseCaseProvider = getReportersUseCaseProvider;
    this.getNotCuratorsUseCaseProvider = getNotCuratorsUseCaseProvider;
    this.userSmartSearchUseCaseProvider = userSmartSearchUseCaseProvider;
    this.getNotContributorsUseCaseProvider = getNotContributorsUseCaseProvider;
  }

  /**
   * Allocates a new presenter on every call and caches nothing, so reuse of one instance must come
   * from whatever scoping wraps this factory.
   */
  @Override
  public SearchOptionPresenter get() {
    // Java evaluates arguments left to right, so GetSearchTeamsUseCase is resolved first and
    // GetNotContributorsUseCase ninth. Binding is purely positional, so this order must match the
    // SearchOptionPresenter constructor. Adding a dependency means updating the fields, both
    // parameter lists and this call together.
    return new SearchOptionPresenter(getSearchTeamsUseCaseProvider.get(), getSearchUsersUseCaseProvider.get(), getSearchChannelsUseCaseProvider.get(), getAssignedTeamsUseCaseProvider.get(), getSharedTeamsAndIndividualUseCaseProvider.get(), getReportersUseCaseProvider.get(), getNotCuratorsUseCaseProvider.get(), userSmartSearchUseCaseProvider.get(), getNotContributorsUseCaseProvider.get());
  }

  public static Factory<SearchOptionPresenter> create(
      Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider,
      Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider,
      Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider,
      Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider,
      Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider,
      Provider<GetReportersUseCase> getReportersUseCaseProvider,
      Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider,
      Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider,
      Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider) {
    // The nine provider types are all distinct and Java generics are invariant, so swapping two
    // arguments here would fail to compile rather than misroute a dependency.
    return new SearchOptionPresenter_Factory(getSearchTeamsUseCaseProvider, getSearchUsersUseCaseProvider, getSearchChannelsUseCaseProvider, getAssignedTeamsUseCaseProvider, getSharedTeamsAndIndividualUseCaseProvider, getReportersUseCaseProvider, getNotCuratorsUseCaseProvider, userSmartSearchUseCaseProvider, getNotContributorsUseCaseProvider);
  }
}
