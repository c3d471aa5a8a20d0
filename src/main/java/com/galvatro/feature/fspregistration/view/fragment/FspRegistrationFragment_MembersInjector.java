/*
 * Sets FspRegistrationFragment's presenter field from a Provider, either through an instance made
 * by create and then injectMembers, or through the static injectPresenter that takes its provider
 * as an argument.
 */
package com.galvatro.feature.fspregistration.view.fragment;

import com.galvatro.feature.fspregistration.presenter.FspRegistrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FspRegistrationFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class FspRegistrationFragment_MembersInjector implements MembersInjector<FspRegistrationFragment> {
  /**
   * Read only inside injectMembers, so the presenter is fetched at injection time rather than when
   * the injector is built.
   */
  private final Provider<FspRegistrationPresenter> fspRegistrationPresenterProvider;

  public FspRegistrationFragment_MembersInjector(
      Provider<FspRegistrationPresenter> fspRegistrationPresenterProvider) {
    this.fspRegistrationPresenterProvider = fspRegistrationPresenterProvider;
  }

  public static MembersInjector<FspRegistrationFragment> create(
      Provider<FspRegistrationPresenter> fspRegistrationPresenterProvider) {
    return new FspRegistrationFragment_MembersInjector(fspRegistrationPresenterProvider);
  }

  @Override
  public void injectMembers(FspRegistrationFragment instance) {
    // A null fragment fails here with an explicit message, before the provider is ever asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = fspRegistrationPresenterProvider.get();
  }

  /**
   * Uses the provider passed in rather than a stored one and has no null guard, so a null instance
   * fails at the field assignment instead.
   */
  public static void injectPresenter(FspRegistrationFragment instance, Provider<FspRegistrationPresenter> fspRegistrationPresenterProvider) {
    instance.mPresenter = fspRegistrationPresenterProvider.get();
  }
}
