/*
 * Sets SignUpViaUserInfoFragment's mSignUpWithEmailPresenter from a Provider, through either
 * injectMembers or the static helper. The injector stores only the provider and asks it for a
 * value on every injection. So two fragments get the same presenter only if that provider caches
 * its result.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SignUpViaUserInfoFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class SignUpViaUserInfoFragment_MembersInjector implements MembersInjector<SignUpViaUserInfoFragment> {
  /**
   * Kept for the injector's lifetime; get() is called once per injected fragment.
   */
  private final Provider<SignUpWithEmailPresenter> signUpWithEmailPresenterProvider;

  public SignUpViaUserInfoFragment_MembersInjector(
      Provider<SignUpWithEmailPresenter> signUpWithEmailPresenterProvider) {
    this.signUpWithEmailPresenterProvider = signUpWithEmailPresenterProvider;
  }

  public static MembersInjector<SignUpViaUserInfoFragment> create(
      Provider<SignUpWithEmailPresenter> signUpWithEmailPresenterProvider) {
    return new SignUpViaUserInfoFragment_MembersInjector(signUpWithEmailPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpViaUserInfoFragment instance) {
    // Rejects a null fragment with a descriptive message before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSignUpWithEmailPresenter = signUpWithEmailPresenterProvider.get();
  }

  /**
   * Injects the one field without an injector instance; unlike injectMembers it has no null check
   * of its own.
   */
  public static void injectSignUpWithEmailPresenter(SignUpViaUserInfoFragment instance, Provider<SignUpWithEmailPresenter> signUpWithEmailPresenterProvider) {
    instance.mSignUpWithEmailPresenter = signUpWithEmailPresenterProvider.get();
  }
}
