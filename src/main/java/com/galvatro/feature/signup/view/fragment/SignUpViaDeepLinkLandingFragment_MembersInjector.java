/*
 * Sets the SignUpToOrgPresenter field of a SignUpViaDeepLinkLandingFragment in one of two ways.
 * injectMembers uses the provider stored at creation; the static helper uses a provider passed by
 * the caller. Both write straight to mSignUpToOrgPresenter, so that field must not be private.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SignUpViaDeepLinkLandingFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class SignUpViaDeepLinkLandingFragment_MembersInjector implements MembersInjector<SignUpViaDeepLinkLandingFragment> {
  private final Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider;

  public SignUpViaDeepLinkLandingFragment_MembersInjector(
      Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider) {
    this.signUpToOrgPresenterProvider = signUpToOrgPresenterProvider;
  }

  public static MembersInjector<SignUpViaDeepLinkLandingFragment> create(
      Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider) {
    return new SignUpViaDeepLinkLandingFragment_MembersInjector(signUpToOrgPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpViaDeepLinkLandingFragment instance) {
    // Fails up front with a message that names the cause, instead of a bare exception on the field
    // write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSignUpToOrgPresenter = signUpToOrgPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, performs no null check on instance, so a null fragment fails with a
   * plain NullPointerException on the assignment.
   */
  public static void injectSignUpToOrgPresenter(SignUpViaDeepLinkLandingFragment instance, Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider) {
    instance.mSignUpToOrgPresenter = signUpToOrgPresenterProvider.get();
  }
}
