/*
 * Lets the component make ProgramRegistrationPresenter from a GetAadhaarInformationUseCase
 * provider, which create or the constructor stores.
 */
package com.galvatro.feature.programRegistration.presenter;

import com.galvatro.domain.feature.programRegistration.interactor.GetAadhaarInformationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ProgramRegistrationPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ProgramRegistrationPresenter_Factory implements Factory<ProgramRegistrationPresenter> {
  private final Provider<GetAadhaarInformationUseCase> getAadhaarInformationUseCaseProvider;

  public ProgramRegistrationPresenter_Factory(
      Provider<GetAadhaarInformationUseCase> getAadhaarInformationUseCaseProvider) {
    this.getAadhaarInformationUseCaseProvider = getAadhaarInformationUseCaseProvider;
  }

  /**
   * The provider is read on every call, so each presenter receives whatever the use case binding
   * yields at that moment.
   */
  @Override
  public ProgramRegistrationPresenter get() {
    return new ProgramRegistrationPresenter(getAadhaarInformationUseCaseProvider.get());
  }

  public static Factory<ProgramRegistrationPresenter> create(
      Provider<GetAadhaarInformationUseCase> getAadhaarInformationUseCaseProvider) {
    return new ProgramRegistrationPresenter_Factory(getAadhaarInformationUseCaseProvider);
  }
}
