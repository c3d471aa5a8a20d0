/*
 * Injects SignUpFragment's presenter using Dagger. It keeps one provider and assigns its value to
 * the fragment's presenter field each time injectMembers runs. A null fragment is rejected before
 * the provider is touched.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.feature.signup.presenter.SignUpPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * This class is responsible to inject dependencies in the Fragment {@link SignUpFragment}.
 */

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<SignUpPresenter> presenterProvider;

  public SignUpFragment_MembersInjector(Provider<SignUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Writes the field directly, so mSignUpPresenter must not be private.
    instance.mSignUpPresenter = presenterProvider.get();
  }

  // Wraps the provider in a new injector and returns it typed as MembersInjector.
  public static MembersInjector<SignUpFragment> create(Provider<SignUpPresenter> presenterProvider) {
    return new SignUpFragment_MembersInjector(presenterProvider);
  }
}
