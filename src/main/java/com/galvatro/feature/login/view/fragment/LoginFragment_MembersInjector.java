package com.galvatro.feature.login.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LoginFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginUserPresenter> loginUserPresenterProvider;

  public LoginFragment_MembersInjector(Provider<LoginUserPresenter> loginUserPresenterProvider) {
    this.loginUserPresenterProvider = loginUserPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    return new LoginFragment_MembersInjector(loginUserPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }

  public static void injectLoginUserPresenter(LoginFragment instance, Provider<LoginUserPresenter> loginUserPresenterProvider) {
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }
}
