/*
 * Creates the skill-tab presenter on demand from four use case providers. The providers are kept
 * in final fields and each get() call pulls one fresh value from every provider and hands them to
 * the presenter constructor.
 */
package com.galvatro.feature.userProfileV2.presenter;

import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each field is read only inside get(), so the use cases are not created until a presenter is
 * actually requested.
 */
public final class UserProfileV2SkillTabPresenter_Factory implements Factory<UserProfileV2SkillTabPresenter> {
  private final Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialListUseCaseProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<GetUser> getUserProvider;

  public UserProfileV2SkillTabPresenter_Factory(
      Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialListUseCaseProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider, Provider<GetCard> getCardProvider,
      Provider<GetUser> getUserProvider) {
    this.getSkillsPassportCredentialListUseCaseProvider = getSkillsPassportCredentialListUseCaseProvider;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.getCardProvider = getCardProvider;
    this.getUserProvider = getUserProvider;
  }

  /**
   * Convenience entry point returning the same factory behind the Factory interface; the argument
   * order matches the constructor.
   */
  public static Factory<UserProfileV2SkillTabPresenter> create(
      Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialListUseCaseProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider, Provider<GetCard> getCardProvider,
      Provider<GetUser> getUserProvider) {
    return new UserProfileV2SkillTabPresenter_Factory(getSkillsPassportCredentialListUseCaseProvider, updateProfileInfoProvider, getCardProvider, getUserProvider);
  }

  /**
   * Order of the four provider calls mirrors the presenter constructor's parameters; swapping two
   * providers of different types would not compile, which guards the wiring.
   */
  @Override
  public UserProfileV2SkillTabPresenter get() {
    return new UserProfileV2SkillTabPresenter(getSkillsPassportCredentialListUseCaseProvider.get(), updateProfileInfoProvider.get(), getCardProvider.get(), getUserProvider.get());
  }
}
