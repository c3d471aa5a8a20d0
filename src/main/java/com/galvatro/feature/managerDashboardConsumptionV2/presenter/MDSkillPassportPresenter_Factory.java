/*
 * Constructs an MDSkillPassportPresenter on each get() by passing it a
 * GetSkillsPassportCredentialListUseCase obtained from the stored provider.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.presenter;

import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MDSkillPassportPresenter_Factory implements Factory<MDSkillPassportPresenter> {
  private final Provider<GetSkillsPassportCredentialListUseCase> credentialListUseCaseProvider;

  public MDSkillPassportPresenter_Factory(
      Provider<GetSkillsPassportCredentialListUseCase> credentialListUseCaseProvider) {
    this.credentialListUseCaseProvider = credentialListUseCaseProvider;
  }

  /**
   * Nothing is cached, so each call creates a separate presenter with whatever the provider
   * returns at that moment.
   */
  @Override
  public MDSkillPassportPresenter get() {
    return new MDSkillPassportPresenter(credentialListUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor, returned as a Factory.
   */
  public static Factory<MDSkillPassportPresenter> create(
      Provider<GetSkillsPassportCredentialListUseCase> credentialListUseCaseProvider) {
    return new MDSkillPassportPresenter_Factory(credentialListUseCaseProvider);
  }
}
