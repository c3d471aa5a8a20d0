/*
 * Supplies SignUpConfirmAuthenticationTokenPresenter instances by holding three providers and
 * resolving each one on demand. create() and the constructor only store the providers. get() then
 * asks each provider for its object in constructor-argument order and passes the results to the
 * presenter's constructor. No presenter is cached here, so any sharing must come from wrapping
 * this factory elsewhere.
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SignUpConfirmAuthenticationTokenPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class SignUpConfirmAuthenticationTokenPresenter_Factory implements Factory<SignUpConfirmAuthenticationTokenPresenter> {
  /**
   * The name differs from the type it carries: this provider yields a
   * SignUpEmailAuthenticateToken, resolved again on every get().
   */
  private final Provider<SignUpEmailAuthenticateToken> signUpWithAuthenticateTokenProvider;

  /**
   * Yields a RestApiServiceRequest; whether that object is shared or new on each call depends on
   * this provider's own scope.
   */
  private final Provider<RestApiServiceRequest> initializeRestApiServiceProvider;

  private final Provider<LoginToOrganization> loginToOrganizationProvider;

  public SignUpConfirmAuthenticationTokenPresenter_Factory(
      Provider<SignUpEmailAuthenticateToken> signUpWithAuthenticateTokenProvider,
      Provider<RestApiServiceRequest> initializeRestApiServiceProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    this.signUpWithAuthenticateTokenProvider = signUpWithAuthenticateTokenProvider;
    this.initializeRestApiServiceProvider = initializeRestApiServiceProvider;
    this.loginToOrganizationProvider = loginToOrganizationProvider;
  }

  @Override
  public SignUpConfirmAuthenticationTokenPresenter get() {
    // Providers are queried in argument order, and a provider that throws stops construction. A
    // null provider passed in at creation is only noticed here, as a NullPointerException.
    return new SignUpConfirmAuthenticationTokenPresenter(signUpWithAuthenticateTokenProvider.get(), initializeRestApiServiceProvider.get(), loginToOrganizationProvider.get());
  }

  /**
   * Static entry point, equivalent to the constructor; it adds no null checks.
   */
  public static Factory<SignUpConfirmAuthenticationTokenPresenter> create(
      Provider<SignUpEmailAuthenticateToken> signUpWithAuthenticateTokenProvider,
      Provider<RestApiServiceRequest> initializeRestApiServiceProvider,
      Provider<LoginToOrganization> loginToOrganizationProvider) {
    return new SignUpConfirmAuthenticationTokenPresenter_Factory(
        signUpWithAuthenticateTokenProvider,
        initializeRestApiServiceProvider,
        loginToOrganizationProvider);
  }
}
