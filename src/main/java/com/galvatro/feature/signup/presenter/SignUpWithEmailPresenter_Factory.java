/*
 * Supplies SignUpWithEmailPresenter instances by holding four providers and resolving all four
 * each time get() runs. The four are a confirmation-email use case, the REST API request, a
 * sign-up-via-email use case and a magic-link sender. create() and the constructor only store the
 * providers, so nothing is requested from them until the first get().
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SignUpWithEmailPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class SignUpWithEmailPresenter_Factory implements Factory<SignUpWithEmailPresenter> {
  /**
   * The name does not match the type: this provider yields a SignUpUserConfirmationEmail, not a
   * generic email sign-up object.
   */
  private final Provider<SignUpUserConfirmationEmail> signUpWithEmailProvider;

  private final Provider<RestApiServiceRequest> initializeRestApiServiceProvider;

  private final Provider<UserSignupViaEmailUseCase> userSignupViaEmailUseCaseProvider;

  /**
   * Comes from the login feature's domain package, though it is used to build a sign-up presenter.
   */
  private final Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider;

  public SignUpWithEmailPresenter_Factory(
      Provider<SignUpUserConfirmationEmail> signUpWithEmailProvider,
      Provider<RestApiServiceRequest> initializeRestApiServiceProvider,
      Provider<UserSignupViaEmailUseCase> userSignupViaEmailUseCaseProvider,
      Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider) {
    this.signUpWithEmailProvider = signUpWithEmailProvider;
    this.initializeRestApiServiceProvider = initializeRestApiServiceProvider;
    this.userSignupViaEmailUseCaseProvider = userSignupViaEmailUseCaseProvider;
    this.sendMagicLinkToLoginProvider = sendMagicLinkToLoginProvider;
  }

  @Override
  public SignUpWithEmailPresenter get() {
    // Arguments reach the presenter constructor in field-declaration order. Each call yields a new
    // presenter, and a provider that throws aborts the call before any presenter exists.
    return new SignUpWithEmailPresenter(signUpWithEmailProvider.get(), initializeRestApiServiceProvider.get(), userSignupViaEmailUseCaseProvider.get(), sendMagicLinkToLoginProvider.get());
  }

  public static Factory<SignUpWithEmailPresenter> create(
      Provider<SignUpUserConfirmationEmail> signUpWithEmailProvider,
      Provider<RestApiServiceRequest> initializeRestApiServiceProvider,
      Provider<UserSignupViaEmailUseCase> userSignupViaEmailUseCaseProvider,
      Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider) {
    // Static form of the constructor; it stores the four providers without checking them for null.
    return new SignUpWithEmailPresenter_Factory(
        signUpWithEmailProvider,
        initializeRestApiServiceProvider,
        userSignupViaEmailUseCaseProvider,
        sendMagicLinkToLoginProvider);
  }
}
