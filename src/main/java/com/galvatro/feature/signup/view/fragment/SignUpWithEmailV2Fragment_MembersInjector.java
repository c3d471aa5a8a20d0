/*
 * Uses Dagger to inject SignUpWithEmailV2Fragment's SignUpWithEmailPresenter. It holds one
 * provider and assigns its value to the fragment's field on each injectMembers call. A null
 * fragment is rejected before the provider is used.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * This class is responsible to inject dependencies in the Fragment {@link SignUpWithEmailV2Fragment}.
 */

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpWithEmailV2Fragment_MembersInjector implements MembersInjector<SignUpWithEmailV2Fragment> {
  private final Provider<SignUpWithEmailPresenter> presenterProvider;

  public SignUpWithEmailV2Fragment_MembersInjector(
      Provider<SignUpWithEmailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignUpWithEmailV2Fragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Direct field write, so mSignUpWithEmailPresenter must not be private in the fragment.
    instance.mSignUpWithEmailPresenter = presenterProvider.get();
  }

  // Creates the injector and returns it typed as MembersInjector.
  public static MembersInjector<SignUpWithEmailV2Fragment> create(Provider<SignUpWithEmailPresenter> presenterProvider) {
    return new SignUpWithEmailV2Fragment_MembersInjector(presenterProvider);
  }
}
