/*
 * Supplies ChangePasswordPresenter instances for injection, taking the use case from a provider at
 * the moment each presenter is made.
 */
package com.galvatro.feature.changePassword.presenter;

import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChangePasswordPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  public ChangePasswordPresenter_Factory(
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // The use case is fetched on each call, so whether presenters share one depends on how the
    // passed provider caches. A null provider only fails here, with a NullPointerException.
    return new ChangePasswordPresenter(changePasswordUseCaseProvider.get());
  }

  public static Factory<ChangePasswordPresenter> create(
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider) {
    return new ChangePasswordPresenter_Factory(changePasswordUseCaseProvider);
  }
}
