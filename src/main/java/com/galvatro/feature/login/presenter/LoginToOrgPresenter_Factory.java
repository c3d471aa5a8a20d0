/*
 * Supplies LoginToOrgPresenter objects to the dependency graph by holding four providers and, on
 * each request, pulling one value from every provider and handing them to the presenter's
 * constructor. Whether presenters share collaborators is decided entirely by those providers'
 * scopes, not by anything stored here.
 */
package com.galvatro.feature.login.presenter;

import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LoginToOrgPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class LoginToOrgPresenter_Factory implements Factory<LoginToOrgPresenter> {
  /**
   * get() reads the four providers in declaration order; none is checked for null, so a missing
   * provider only shows up as a NullPointerException when get() runs.
   */
  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  private final Provider<RestApiServiceRequest> initializeRestApiServiceProvider;

  private final Provider<RemoveAllCache> removeAllCacheProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  public LoginToOrgPresenter_Factory(
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> initializeRestApiServiceProvider,
      Provider<RemoveAllCache> removeAllCacheProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    this.loginToOrganizationProvider = loginToOrganizationProvider;
    this.initializeRestApiServiceProvider = initializeRestApiServiceProvider;
    this.removeAllCacheProvider = removeAllCacheProvider;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
  }

  @Override
  public LoginToOrgPresenter get() {
    // Argument order must match LoginToOrgPresenter's constructor; the initializeRestApiService
    // provider fills the RestApiServiceRequest parameter.
    return new LoginToOrgPresenter(loginToOrganizationProvider.get(), initializeRestApiServiceProvider.get(), removeAllCacheProvider.get(), launchDarklyUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same four providers in the same order.
   */
  public static Factory<LoginToOrgPresenter> create(
      Provider<LoginToOrganization> loginToOrganizationProvider,
      Provider<RestApiServiceRequest> initializeRestApiServiceProvider,
      Provider<RemoveAllCache> removeAllCacheProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    return new LoginToOrgPresenter_Factory(
        loginToOrganizationProvider,
        initializeRestApiServiceProvider,
        removeAllCacheProvider,
        launchDarklyUseCaseProvider);
  }
}
