/*
 * Sets ProgramRegistrationFragment's mProgramRegistrationPresenter from a presenter provider. The
 * component calls injectMembers with the fragment. The static injectProgramRegistrationPresenter
 * does the same single assignment for callers that hold a provider. The field is written directly,
 * so it must stay non-private in the fragment.
 */
package com.galvatro.feature.programRegistration.view.fragment;

import com.galvatro.feature.programRegistration.presenter.ProgramRegistrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ProgramRegistrationFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class ProgramRegistrationFragment_MembersInjector implements MembersInjector<ProgramRegistrationFragment> {
  private final Provider<ProgramRegistrationPresenter> programRegistrationPresenterProvider;

  public ProgramRegistrationFragment_MembersInjector(
      Provider<ProgramRegistrationPresenter> programRegistrationPresenterProvider) {
    this.programRegistrationPresenterProvider = programRegistrationPresenterProvider;
  }

  public static MembersInjector<ProgramRegistrationFragment> create(
      Provider<ProgramRegistrationPresenter> programRegistrationPresenterProvider) {
    return new ProgramRegistrationFragment_MembersInjector(programRegistrationPresenterProvider);
  }

  @Override
  public void injectMembers(ProgramRegistrationFragment instance) {
    // A null fragment fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mProgramRegistrationPresenter = programRegistrationPresenterProvider.get();
  }

  /**
   * No null check: a null instance fails on the field write with a plain NullPointerException.
   */
  public static void injectProgramRegistrationPresenter(ProgramRegistrationFragment instance, Provider<ProgramRegistrationPresenter> programRegistrationPresenterProvider) {
    instance.mProgramRegistrationPresenter = programRegistrationPresenterProvider.get();
  }
}
