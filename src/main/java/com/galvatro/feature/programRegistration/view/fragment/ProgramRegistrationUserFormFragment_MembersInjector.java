/*
 * Gives ProgramRegistrationUserFormFragment its presenter through Dagger's MembersInjector
 * contract. A component first builds the injector with create(), then calls injectMembers() on
 * each fragment instance. That call takes one presenter from the held provider and writes it into
 * mPresenter. The static injectPresenter() makes the same assignment for callers that hold their
 * own provider, but it skips the explicit null check. mPresenter must stay visible to this
 * package, since both paths write it directly.
 */
package com.galvatro.feature.programRegistration.view.fragment;

import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationUserFormPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ProgramRegistrationUserFormFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ProgramRegistrationUserFormFragment_MembersInjector implements MembersInjector<ProgramRegistrationUserFormFragment> {
  private final Provider<ProgramRegistrationUserFormPresenter> programRegistrationUserFormPresenterProvider;

  public ProgramRegistrationUserFormFragment_MembersInjector(
      Provider<ProgramRegistrationUserFormPresenter> programRegistrationUserFormPresenterProvider) {
    this.programRegistrationUserFormPresenterProvider = programRegistrationUserFormPresenterProvider;
  }

  public static MembersInjector<ProgramRegistrationUserFormFragment> create(
      Provider<ProgramRegistrationUserFormPresenter> programRegistrationUserFormPresenterProvider) {
    return new ProgramRegistrationUserFormFragment_MembersInjector(
        programRegistrationUserFormPresenterProvider);
  }

  @Override
  public void injectMembers(ProgramRegistrationUserFormFragment instance) {
    // A null fragment fails at once here with a clear message, instead of later at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = programRegistrationUserFormPresenterProvider.get();
  }

  public static void injectPresenter(ProgramRegistrationUserFormFragment instance, Provider<ProgramRegistrationUserFormPresenter> programRegistrationUserFormPresenterProvider) {
    instance.mPresenter = programRegistrationUserFormPresenterProvider.get();
  }
}
