/*
 * Injects two fields into SingleSignOnLauncherFragment through Dagger's MembersInjector: a
 * LaunchDarklyUseCase and a SingleSignOnPresenter. Each comes from the provider passed to create()
 * or the constructor. Injection sets both fields on every call, replacing any earlier values.
 */
package com.galvatro.feature.login.view.fragment;

import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.feature.login.presenter.SingleSignOnPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleSignOnLauncherFragment_MembersInjector implements MembersInjector<SingleSignOnLauncherFragment> {
  private final Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  private final Provider<SingleSignOnPresenter> singleSignOnPresenterProvider;

  public SingleSignOnLauncherFragment_MembersInjector(
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<SingleSignOnPresenter> singleSignOnPresenterProvider) {
    this.launchDarklyUseCaseProvider = launchDarklyUseCaseProvider;
    this.singleSignOnPresenterProvider = singleSignOnPresenterProvider;
  }

  public static MembersInjector<SingleSignOnLauncherFragment> create(
      Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider,
      Provider<SingleSignOnPresenter> singleSignOnPresenterProvider) {
    return new SingleSignOnLauncherFragment_MembersInjector(launchDarklyUseCaseProvider, singleSignOnPresenterProvider);
  }

  @Override
  public void injectMembers(SingleSignOnLauncherFragment instance) {
    // A null fragment is rejected before any provider is called, so a failed call leaves no field
    // half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mLaunchDarklyUseCase is set before mSingleSignOnPresenter; if the second get() throws, the
    // first field has already been assigned.
    instance.mLaunchDarklyUseCase = launchDarklyUseCaseProvider.get();
    instance.mSingleSignOnPresenter = singleSignOnPresenterProvider.get();
  }
}
