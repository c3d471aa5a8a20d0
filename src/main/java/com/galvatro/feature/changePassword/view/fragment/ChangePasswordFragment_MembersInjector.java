/*
 * Writes a ChangePasswordPresenter into a ChangePasswordFragment's mChangePasswordPresenter field,
 * taking it from the provider given at creation.
 */
package com.galvatro.feature.changePassword.view.fragment;

import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector
    implements MembersInjector<ChangePasswordFragment> {
  private final Provider<ChangePasswordPresenter> presenterProvider;

  public ChangePasswordFragment_MembersInjector(Provider<ChangePasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // Rejects a null fragment before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get once per injection; with the component's DoubleCheck-wrapped provider, repeated
    // injections receive the same presenter.
    instance.mChangePasswordPresenter = presenterProvider.get();
  }

  public static MembersInjector<ChangePasswordFragment> create(Provider<ChangePasswordPresenter> presenterProvider) {
    return new ChangePasswordFragment_MembersInjector(presenterProvider);
  }
}
