package com.galvatro.feature.newLogin.view.fragment;

import com.galvatro.feature.login.presenter.LoginUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills NewLoginFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class NewLoginFragment_MembersInjector implements MembersInjector<NewLoginFragment> {
  private final Provider<LoginUserPresenter> loginUserPresenterProvider;

  public NewLoginFragment_MembersInjector(Provider<LoginUserPresenter> loginUserPresenterProvider) {
    this.loginUserPresenterProvider = loginUserPresenterProvider;
  }

  public static MembersInjector<NewLoginFragment> create(
      Provider<LoginUserPresenter> loginUserPresenterProvider) {
    return new NewLoginFragment_MembersInjector(loginUserPresenterProvider);
  }

  @Override
  public void injectMembers(NewLoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }

  public static void injectLoginUserPresenter(NewLoginFragment instance, Provider<LoginUserPresenter> loginUserPresenterProvider) {
    instance.mLoginUserPresenter = loginUserPresenterProvider.get();
  }
}
