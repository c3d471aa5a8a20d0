/*
 * Assigns LoginWithMagicLinkFragment's presenter field from a provider. This happens either
 * through injectMembers on an injector made by create(), or through the static
 * injectLoginUserPresenter with a provider passed in directly.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LoginWithMagicLinkFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LoginWithMagicLinkFragment_MembersInjector implements MembersInjector<LoginWithMagicLinkFragment> {
  private final Provider<LoginUserPresenter> loginUserPresenterProvider;

  public LoginWithMagicLinkFragment_MembersInjector(
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    this.loginUserPresenterProvider = loginUserPresenterProvider;
  }

  public static MembersInjector<LoginWithMagicLinkFragment> create(
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    return new LoginWithMagicLinkFragment_MembersInjector(loginUserPresenterProvider);
  }

  @Override
  public void injectMembers(LoginWithMagicLinkFragment instance) {
    // A null fragment is rejected with a clear message before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }

  /**
   * Has no null check of its own: the provider's get() runs first, so a null instance only fails
   * with a NullPointerException at the assignment, after a presenter has been obtained.
   */
  public static void injectLoginUserPresenter(LoginWithMagicLinkFragment instance, Provider<LoginUserPresenter> loginUserPresenterProvider) {
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }
}
