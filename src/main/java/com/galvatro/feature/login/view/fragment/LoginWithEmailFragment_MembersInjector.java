/*
 * Injects a LoginUserPresenter into an existing LoginWithEmailFragment by reading the provider
 * once per injectMembers() call; the static method sets the same field from a provider passed in
 * at call time.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LoginWithEmailFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LoginWithEmailFragment_MembersInjector implements MembersInjector<LoginWithEmailFragment> {
  private final Provider<LoginUserPresenter> loginUserPresenterProvider;

  public LoginWithEmailFragment_MembersInjector(
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    this.loginUserPresenterProvider = loginUserPresenterProvider;
  }

  public static MembersInjector<LoginWithEmailFragment> create(
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    return new LoginWithEmailFragment_MembersInjector(loginUserPresenterProvider);
  }

  @Override
  public void injectMembers(LoginWithEmailFragment instance) {
    // Null is rejected before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must be visible from this package.
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }

  /**
   * Performs the same single assignment as injectMembers() but has no null check, so a null
   * instance fails with a NullPointerException at the field access.
   */
  public static void injectLoginUserPresenter(LoginWithEmailFragment instance, Provider<LoginUserPresenter> loginUserPresenterProvider) {
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }
}
