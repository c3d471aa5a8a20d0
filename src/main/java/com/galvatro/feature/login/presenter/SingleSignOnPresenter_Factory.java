/*
 * Supplies SingleSignOnPresenter objects to the dependency graph by holding four providers and, on
 * each request, pulling one value from every provider and passing them to the presenter's
 * constructor. Whether presenters share the current-user, login, REST-service and access-token
 * collaborators depends only on those providers' scopes.
 */
package com.galvatro.feature.login.presenter;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SingleSignOnPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class SingleSignOnPresenter_Factory implements Factory<SingleSignOnPresenter> {
  /**
   * get() reads the fields in declaration order; a null provider is not rejected here and only
   * fails with a NullPointerException on the first get().
   */
  private final Provider<GetCurrentUser> getCurrentUserProvider;

  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<RestApiServiceRequest> initializeRestApiServiceProvider;

  private final Provider<GetAccessToken> getAccessTokenProvider;

  public SingleSignOnPresenter_Factory(
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> initializeRestApiServiceProvider,
      Provider<GetAccessToken> getAccessTokenProvider) {
    this.getCurrentUserProvider = getCurrentUserProvider;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    this.initializeRestApiServiceProvider = initializeRestApiServiceProvider;
    this.getAccessTokenProvider = getAccessTokenProvider;
  }

  @Override
  public SingleSignOnPresenter get() {
    // Argument order must match SingleSignOnPresenter's constructor: current user, login, the
    // initializeRestApiService provider as the RestApiServiceRequest, then access token.
    return new SingleSignOnPresenter(getCurrentUserProvider.get(), loginToOrganizationProvider.get(), initializeRestApiServiceProvider.get(), getAccessTokenProvider.get());
  }

  /**
   * Static equivalent of the constructor with identical parameter order.
   */
  public static Factory<SingleSignOnPresenter> create(
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> initializeRestApiServiceProvider,
      Provider<GetAccessToken> getAccessTokenProvider) {
    return new SingleSignOnPresenter_Factory(
        getCurrentUserProvider,
        loginToOrganizationProvider,
        initializeRestApiServiceProvider,
        getAccessTokenProvider);
  }
}
