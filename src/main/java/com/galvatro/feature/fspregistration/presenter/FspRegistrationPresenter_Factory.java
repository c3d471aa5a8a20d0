/*
 * Supplies FspRegistrationPresenter instances to Dagger from seven providers, one for each use
 * case the presenter's constructor takes. create() wraps the providers once. Each later get() then
 * pulls one value from every provider and passes them straight to the constructor. The providers
 * are final and are the only state, so one factory can serve any number of requests.
 */
package com.galvatro.feature.fspregistration.presenter;

import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetPersonalDetailsUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.PostPersonalDetailsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FspRegistrationPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class FspRegistrationPresenter_Factory implements Factory<FspRegistrationPresenter> {
  /**
   * Providers are kept instead of resolved values, so each get() asks them again. Whether two
   * presenters share a use case depends on how that provider is scoped.
   */
  private final Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider;

  private final Provider<GetPersonalDetailsUseCase> getPersonalDetailsUseCaseProvider;

  private final Provider<GetFileStackUseCase> getFileStackUseCaseProvider;

  private final Provider<SendOtpUseCase> sendOtpUseCaseProvider;

  private final Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  private final Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider;

  private final Provider<PostPersonalDetailsUseCase> postPersonalDetailsUseCaseProvider;

  /**
   * Only stores the providers. None is called here, so nothing is built until get() runs.
   */
  public FspRegistrationPresenter_Factory(
      Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider,
      Provider<GetPersonalDetailsUseCase> getPersonalDetailsUseCaseProvider,
      Provider<GetFileStackUseCase> getFileStackUseCaseProvider,
      Provider<SendOtpUseCase> sendOtpUseCaseProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider,
      Provider<PostPersonalDetailsUseCase> postPersonalDetailsUseCaseProvider) {
    this.getFspFormInformationUseCaseProvider = getFspFormInformationUseCaseProvider;
    this.getPersonalDetailsUseCaseProvider = getPersonalDetailsUseCaseProvider;
    this.getFileStackUseCaseProvider = getFileStackUseCaseProvider;
    this.sendOtpUseCaseProvider = sendOtpUseCaseProvider;
    this.verifyOtpUseCaseProvider = verifyOtpUseCaseProvider;
    this.searchPinCodeUseCaseProvider = searchPinCodeUseCaseProvider;
    this.postPersonalDetailsUseCaseProvider = postPersonalDetailsUseCaseProvider;
  }

  @Override
  public FspRegistrationPresenter get() {
    // Arguments follow the constructor's parameter order: form information, personal details, file
    // stack, OTP send, OTP verify, PIN code search, personal details post. The providers are
    // called left to right, so one that throws stops the ones after it. This order must be kept in
    // step with the constructor if that changes.
    return new FspRegistrationPresenter(getFspFormInformationUseCaseProvider.get(), getPersonalDetailsUseCaseProvider.get(), getFileStackUseCaseProvider.get(), sendOtpUseCaseProvider.get(), verifyOtpUseCaseProvider.get(), searchPinCodeUseCaseProvider.get(), postPersonalDetailsUseCaseProvider.get());
  }

  /**
   * Returns the factory typed as Factory<FspRegistrationPresenter>, taking the providers in the
   * same order as the constructor.
   */
  public static Factory<FspRegistrationPresenter> create(
      Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider,
      Provider<GetPersonalDetailsUseCase> getPersonalDetailsUseCaseProvider,
      Provider<GetFileStackUseCase> getFileStackUseCaseProvider,
      Provider<SendOtpUseCase> sendOtpUseCaseProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider,
      Provider<PostPersonalDetailsUseCase> postPersonalDetailsUseCaseProvider) {
    return new FspRegistrationPresenter_Factory(
        getFspFormInformationUseCaseProvider,
        getPersonalDetailsUseCaseProvider,
        getFileStackUseCaseProvider,
        sendOtpUseCaseProvider,
        verifyOtpUseCaseProvider,
        searchPinCodeUseCaseProvider,
        postPersonalDetailsUseCaseProvider);
  }
}
