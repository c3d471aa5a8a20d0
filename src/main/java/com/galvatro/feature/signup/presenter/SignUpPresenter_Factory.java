/*
 * Supplies SignUpPresenter instances by resolving a SignUpUser provider and a
 * RestApiServiceRequest provider on each get() and passing both results to the presenter
 * constructor in that argument order.
 */
package com.galvatro.feature.signup.presenter;

import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SignUpPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private final Provider<SignUpUser> signUpUserProvider;

  private final Provider<RestApiServiceRequest> initializeRestApiServiceProvider;

  public SignUpPresenter_Factory(
      Provider<SignUpUser> signUpUserProvider,
      Provider<RestApiServiceRequest> initializeRestApiServiceProvider) {
    this.signUpUserProvider = signUpUserProvider;
    this.initializeRestApiServiceProvider = initializeRestApiServiceProvider;
  }

  @Override
  public SignUpPresenter get() {
    // Nothing is kept between calls: two get() calls build two presenters, though they may share
    // dependencies if the providers are scoped.
    return new SignUpPresenter(signUpUserProvider.get(), initializeRestApiServiceProvider.get());
  }

  public static Factory<SignUpPresenter> create(
      Provider<SignUpUser> signUpUserProvider,
      Provider<RestApiServiceRequest> initializeRestApiServiceProvider) {
    // Same effect as the public constructor; the providers are stored unchecked, so a null
    // provider only surfaces when get() runs.
    return new SignUpPresenter_Factory(signUpUserProvider, initializeRestApiServiceProvider);
  }
}
