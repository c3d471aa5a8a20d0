/*
 * Sets LauncherFragment's presenter, REST API use case and organization login use case from three
 * providers. injectMembers() fills all three at once after a null check. Each static inject method
 * fills one field from a provider passed in on that call, for callers that wire members one at a
 * time.
 */
package com.galvatro.feature.launcher.view.fragment;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.feature.launcher.presenter.LauncherPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LauncherFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LauncherFragment_MembersInjector implements MembersInjector<LauncherFragment> {
  private final Provider<LauncherPresenter> launcherPresenterProvider;

  private final Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  public LauncherFragment_MembersInjector(
      Provider<LauncherPresenter> launcherPresenterProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    this.launcherPresenterProvider = launcherPresenterProvider;
    this.restApiServiceRequestProvider = restApiServiceRequestProvider;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
  }

  public static MembersInjector<LauncherFragment> create(
      Provider<LauncherPresenter> launcherPresenterProvider,
      Provider<RestApiServiceRequest> restApiServiceRequestProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    return new LauncherFragment_MembersInjector(
        launcherPresenterProvider,
        restApiServiceRequestProvider,
        loginToOrganizationProvider);
  }

  @Override
  public void injectMembers(LauncherFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned first, then the two use cases. A provider that throws leaves the
    // later fields untouched.
    instance.mLauncherPresenter = launcherPresenterProvider.get();
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
    instance.mLoginToOrganizationRequest = loginToOrganizationProvider.get();
  }

  /**
   * Unlike injectMembers(), there is no null check here. With a null fragment, the provider's
   * get() still runs first, then the field write throws a NullPointerException.
   */
  public static void injectLauncherPresenter(LauncherFragment instance, Provider<LauncherPresenter> launcherPresenterProvider) {
    instance.mLauncherPresenter = launcherPresenterProvider.get();
  }

  /**
   * Each static method calls get() exactly once. A scoped provider shares its instance with its
   * other users, while an unscoped one builds a new value on each call.
   */
  public static void injectRestApiServiceRequestUseCase(LauncherFragment instance, Provider<RestApiServiceRequest> restApiServiceRequestProvider) {
    instance.mRestApiServiceRequestUseCase = restApiServiceRequestProvider.get();
  }

  public static void injectLoginToOrganizationRequest(LauncherFragment instance, Provider<LoginToOrganization> loginToOrganizationProvider) {
    instance.mLoginToOrganizationRequest = loginToOrganizationProvider.get();
  }
}
