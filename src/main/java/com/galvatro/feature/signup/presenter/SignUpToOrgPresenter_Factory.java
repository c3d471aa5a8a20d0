/*
 * Builds SignUpToOrgPresenter instances for Dagger. It holds one Provider for each of the
 * presenter's eight constructor dependencies, and on each get() call it asks every provider for a
 * value and passes the results to the presenter's constructor. Nothing is cached here, so each
 * get() returns a new presenter. Whether two presenters share the same use-case objects depends on
 * how each provider scopes its value. The static create method is how a component hands the
 * providers in.
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class is responsible to create a new instance of the SignUpToOrgPresenter class and
 * inject all its required dependencies.
 */

@SuppressWarnings("all")
public final class SignUpToOrgPresenter_Factory implements Factory<SignUpToOrgPresenter> {
  /**
   * Each provider field is final and set once in the constructor. It is queried only when get()
   * runs, never when the factory is built.
   */
  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlProvider;

  private final Provider<GetAccessToken> getAccessTokenProvider;

  private final Provider<GetCurrentUser> getCurrentUserProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependencies. The parameter order matches create and the order of the assignments below.
   */
  public SignUpToOrgPresenter_Factory(Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider) {
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.getAccessFromJoinUrlProvider = getAccessFromJoinUrlProvider;
    this.getAccessTokenProvider = getAccessTokenProvider;
    this.getCurrentUserProvider = getCurrentUserProvider;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.getOrgConfigDetailUseCaseProvider = getOrgConfigDetailUseCaseProvider;
  }

  @Override
  public SignUpToOrgPresenter get() {
    // Calls the providers in field order and passes their values by position to the presenter
    // constructor. Every parameter has a distinct type, so a swapped argument stops the build
    // instead of failing at runtime. A provider that throws makes get() throw, and no presenter is
    // returned.
    return new SignUpToOrgPresenter(loginToOrganizationProvider.get(), restApiServiceRequestProvider.get(), getAccessFromJoinUrlProvider.get(), getAccessTokenProvider.get(), getCurrentUserProvider.get(), launchDarklyUseCaseProvider.get(), getOnBoardingInitialDataProvider.get(), getOrgConfigDetailUseCaseProvider.get());
  }

  /**
   * Returns the factory typed as Factory<SignUpToOrgPresenter>, which hides the concrete class
   * from callers. It does nothing beyond the constructor call.
   */
  public static Factory<SignUpToOrgPresenter> create(
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlProvider,
      Provider<GetAccessToken> getAccessTokenProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider) {
    return new SignUpToOrgPresenter_Factory(loginToOrganizationProvider, restApiServiceRequestProvider, getAccessFromJoinUrlProvider, getAccessTokenProvider, getCurrentUserProvider, launchDarklyUseCaseProvider, getOnBoardingInitialDataProvider, getOrgConfigDetailUseCaseProvider);
  }
}
