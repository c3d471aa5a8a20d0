/*
 * Uses Dagger to give SignUpViaDeeplinkFragment its SignUpToOrgPresenter and its LaunchDarkly use
 * case. The two providers are stored at construction. Each injectMembers call draws one value from
 * each and writes it into the fragment's fields. When the presenter provider is backed by
 * SignUpToOrgPresenter_Factory, every injection builds a new presenter.
 */
package com.galvatro.feature.signup.view.fragment;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * This class is responsible to inject dependencies in the Fragment {@link SignUpViaDeeplinkFragment}.
 */

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpViaDeeplinkFragment_MembersInjector implements MembersInjector<SignUpViaDeeplinkFragment> {
  private final Provider<SignUpToOrgPresenter> presenterProvider;

  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  // Stores the providers without calling them, so building the injector creates no presenter.
  public SignUpViaDeeplinkFragment_MembersInjector(
      Provider<SignUpToOrgPresenter> presenterProvider,
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    this.presenterProvider = presenterProvider;
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
  }

  @Override
  public void injectMembers(SignUpViaDeeplinkFragment instance) {
    // Rejects a null fragment before either provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Assigned directly, so these fragment fields must not be private.
    instance.mSignUpToOrgPresenter = presenterProvider.get();
    instance.mLaunchDarklyUseCase = launchDarklyUseCaseProvider.get();
  }

  // Returns the injector under its interface type.
  public static MembersInjector<SignUpViaDeeplinkFragment> create(Provider<SignUpToOrgPresenter> presenterProvider, Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider) {
    return new SignUpViaDeeplinkFragment_MembersInjector(presenterProvider, launchDarklyUseCaseProvider);
  }
}
