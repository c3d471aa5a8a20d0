/*
 * Lets the component make ProgramRegistrationUserFormPresenter. The use case provider given to
 * create or the constructor is stored, and each get() reads it once and passes the result to the
 * presenter's constructor.
 */
package com.galvatro.feature.programRegistration.presenter;

import com.galvatro.domain.feature.programRegistration.interactor.PostAadhaarInformationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ProgramRegistrationUserFormPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class ProgramRegistrationUserFormPresenter_Factory implements Factory<ProgramRegistrationUserFormPresenter> {
  private final Provider<PostAadhaarInformationUseCase> postAadhaarInformationUseCaseProvider;

  public ProgramRegistrationUserFormPresenter_Factory(
      Provider<PostAadhaarInformationUseCase> postAadhaarInformationUseCaseProvider) {
    this.postAadhaarInformationUseCaseProvider = postAadhaarInformationUseCaseProvider;
  }

  /**
   * Reads the provider here, not at construction, so the use case comes from whatever the binding
   * yields when the presenter is made.
   */
  @Override
  public ProgramRegistrationUserFormPresenter get() {
    return new ProgramRegistrationUserFormPresenter(postAadhaarInformationUseCaseProvider.get());
  }

  public static Factory<ProgramRegistrationUserFormPresenter> create(
      Provider<PostAadhaarInformationUseCase> postAadhaarInformationUseCaseProvider) {
    return new ProgramRegistrationUserFormPresenter_Factory(postAadhaarInformationUseCaseProvider);
  }
}
