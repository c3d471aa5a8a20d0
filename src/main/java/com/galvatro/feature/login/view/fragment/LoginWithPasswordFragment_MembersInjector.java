/*
 * Injects a LoginUserPresenter into the password-login fragment's field through Dagger's
 * MembersInjector contract. The instance comes from the provider given at creation.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithPasswordFragment_MembersInjector implements MembersInjector<LoginWithPasswordFragment> {
  private final Provider<LoginUserPresenter> loginUserPresenterProvider;

  public LoginWithPasswordFragment_MembersInjector(
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    this.loginUserPresenterProvider = loginUserPresenterProvider;
  }

  public static MembersInjector<LoginWithPasswordFragment> create(
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    return new LoginWithPasswordFragment_MembersInjector(loginUserPresenterProvider);
  }

  @Override
  public void injectMembers(LoginWithPasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one presenter depends on how
    // that provider is scoped.
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }
}
