/*
 * Creates SkillsListPresenter instances by taking the three use cases from their providers and
 * passing them to the presenter's constructor. The public constructor and the static create()
 * yield the same factory, holding the providers it was given.
 */
package com.galvatro.feature.skillsPassport.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SkillsListPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class SkillsListPresenter_Factory implements Factory<SkillsListPresenter> {
  private final Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialListUseCaseProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<GetCard> getCardProvider;

  public SkillsListPresenter_Factory(
      Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialListUseCaseProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetCard> getCardProvider) {
    this.getSkillsPassportCredentialListUseCaseProvider = getSkillsPassportCredentialListUseCaseProvider;
    this.getUserProvider = getUserProvider;
    this.getCardProvider = getCardProvider;
  }

  /**
   * Providers are read in constructor argument order: credential list, then user, then card. The
   * presenter accepts each use case as nullable, so a provider that yields null gives a presenter
   * whose calls on that use case do nothing. No reference to the built presenter is kept here, so
   * any sharing has to come from outside this class.
   */
  @Override
  public SkillsListPresenter get() {
    return new SkillsListPresenter(getSkillsPassportCredentialListUseCaseProvider.get(), getUserProvider.get(), getCardProvider.get());
  }

  public static Factory<SkillsListPresenter> create(
      Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialListUseCaseProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetCard> getCardProvider) {
    return new SkillsListPresenter_Factory(
        getSkillsPassportCredentialListUseCaseProvider,
        getUserProvider,
        getCardProvider);
  }
}
