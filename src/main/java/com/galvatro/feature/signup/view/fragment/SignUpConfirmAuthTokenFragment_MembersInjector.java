/*
 * Fills SignUpConfirmAuthTokenFragment's injected fields using Dagger. It holds providers for the
 * fragment's presenter and for the LaunchDarkly use case. injectMembers asks each provider once
 * per call and writes the values straight into the fragment's fields. The fields must be filled
 * this way before the fragment code uses them.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * This class is responsible to inject dependencies in the Fragment {@link SignUpConfirmAuthTokenFragment}.
 */

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpConfirmAuthTokenFragment_MembersInjector implements MembersInjector<SignUpConfirmAuthTokenFragment> {
  // Queried on every injectMembers call, so reinjecting a fragment gives it whatever the provider
  // returns at that moment.
  private final Provider<SignUpConfirmAuthenticationTokenPresenter> presenterProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  public SignUpConfirmAuthTokenFragment_MembersInjector(
      Provider<SignUpConfirmAuthenticationTokenPresenter> presenterProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    this.presenterProvider = presenterProvider;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
  }

  @Override
  public void injectMembers(SignUpConfirmAuthTokenFragment instance) {
    // Fails fast with a NullPointerException before any provider is called, so no dependency is
    // created for a null fragment.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The fields are assigned directly, not through setters, so they must not be private in the
    // fragment.
    instance.mSignUpConfirmAuthenticationTokenPresenter = presenterProvider.get();
    instance.mLaunchDarklyUseCase = launchDarklyUseCaseProvider.get();
  }

  // Returns the injector typed as MembersInjector, hiding the concrete class.
  public static MembersInjector<SignUpConfirmAuthTokenFragment> create(Provider<SignUpConfirmAuthenticationTokenPresenter> presenterProvider, Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    return new SignUpConfirmAuthTokenFragment_MembersInjector(presenterProvider, launchDarklyUseCaseProvider);
  }
}
