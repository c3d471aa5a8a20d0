/*
 * Supplies FspSelfDeclarationPresenter instances to Dagger from four providers matching the
 * presenter's constructor. create() wraps them once. Each get() pulls one value from each provider
 * in constructor order. The providers are final and are the only state.
 */
package com.galvatro.feature.fspregistration.presenter;

import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspEligibilityUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.PostFspEligibilityUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FspSelfDeclarationPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class FspSelfDeclarationPresenter_Factory implements Factory<FspSelfDeclarationPresenter> {
  /**
   * Kept as providers rather than values, so each get() resolves them anew under whatever scope
   * they carry.
   */
  private final Provider<GetFspEligibilityUseCase> getFspEligibilityUseCaseProvider;

  private final Provider<PostFspEligibilityUseCase> postFspEligibilityUseCaseProvider;

  private final Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider;

  private final Provider<GetFileStackUseCase> getFileStackUseCaseProvider;

  public FspSelfDeclarationPresenter_Factory(
      Provider<GetFspEligibilityUseCase> getFspEligibilityUseCaseProvider,
      Provider<PostFspEligibilityUseCase> postFspEligibilityUseCaseProvider,
      Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider,
      Provider<GetFileStackUseCase> getFileStackUseCaseProvider) {
    this.getFspEligibilityUseCaseProvider = getFspEligibilityUseCaseProvider;
    this.postFspEligibilityUseCaseProvider = postFspEligibilityUseCaseProvider;
    this.getFspFormInformationUseCaseProvider = getFspFormInformationUseCaseProvider;
    this.getFileStackUseCaseProvider = getFileStackUseCaseProvider;
  }

  @Override
  public FspSelfDeclarationPresenter get() {
    // The order must match the constructor: eligibility get, eligibility post, form information,
    // file stack. The presenter accepts null for all four, so a null from a provider reaches it
    // unchecked. The presenter's safe calls then skip that use case.
    return new FspSelfDeclarationPresenter(getFspEligibilityUseCaseProvider.get(), postFspEligibilityUseCaseProvider.get(), getFspFormInformationUseCaseProvider.get(), getFileStackUseCaseProvider.get());
  }

  /**
   * Returns the factory typed as Factory<FspSelfDeclarationPresenter>, taking the providers in the
   * same order as the constructor.
   */
  public static Factory<FspSelfDeclarationPresenter> create(
      Provider<GetFspEligibilityUseCase> getFspEligibilityUseCaseProvider,
      Provider<PostFspEligibilityUseCase> postFspEligibilityUseCaseProvider,
      Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider,
      Provider<GetFileStackUseCase> getFileStackUseCaseProvider) {
    return new FspSelfDeclarationPresenter_Factory(
        getFspEligibilityUseCaseProvider,
        postFspEligibilityUseCaseProvider,
        getFspFormInformationUseCaseProvider,
        getFileStackUseCaseProvider);
  }
}
