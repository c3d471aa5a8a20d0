/*
 * Creates LauncherPresenter objects for dependency injection by taking a RestApiServiceRequest and
 * a LoginToOrganization from two providers and passing them to the presenter's constructor.
 * create() wraps the providers, and get() does the building.
 */
package com.galvatro.feature.launcher.presenter;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LauncherPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class LauncherPresenter_Factory implements Factory<LauncherPresenter> {
  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  public LauncherPresenter_Factory(
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
  }

  @Override
  public LauncherPresenter get() {
    // Calls the REST API provider before the login provider, matching the constructor's parameter
    // order. A scoped provider may hand back a shared instance even though the presenter itself is
    // new.
    return new LauncherPresenter(restApiServiceRequestProvider.get(), loginToOrganizationProvider.get());
  }

  public static Factory<LauncherPresenter> create(
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    return new LauncherPresenter_Factory(restApiServiceRequestProvider, loginToOrganizationProvider);
  }
}
