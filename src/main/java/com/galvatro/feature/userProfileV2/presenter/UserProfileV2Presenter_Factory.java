/*
 * Builds a fresh profile presenter on demand by pulling one instance of each user-related use case
 * from its provider and passing them to the presenter constructor. The eight providers are
 * captured once, at construction, and are only read afterwards. Each call to get() asks every
 * provider again, so whether two presenters share a use case instance depends on how each provider
 * is bound, not on this class.
 */
package com.galvatro.feature.userProfileV2.presenter;

import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetLearningTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursStatisticsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider per constructor dependency and resolves none of them until get() is called,
 * so building the factory has no side effects on the use cases.
 */
public final class UserProfileV2Presenter_Factory implements Factory<UserProfileV2Presenter> {
  private final Provider<GetUser> getUser;

  private final Provider<GetSmartBiteScore> getSmartBiteScore;

  private final Provider<FollowUser> followUser;

  private final Provider<UnFollowUser> unFollowUser;

  private final Provider<GetUserTranscriptUseCase> getUserTranscript;

  private final Provider<GetLearningTranscriptUseCase> getLearningTranscriptUseCase;

  private final Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialList;

  private final Provider<UserLearningHoursStatisticsUseCase> userLearningHoursStatisticsUseCase;

  /**
   * Stores the providers as given with no null checks, so a null provider only fails later, inside
   * get().
   */
  public UserProfileV2Presenter_Factory(Provider<GetUser> getUser,
      Provider<GetSmartBiteScore> getSmartBiteScore,
      Provider<FollowUser> followUser, Provider<UnFollowUser> unFollowUser,
      Provider<GetUserTranscriptUseCase> getUserTranscript,
      Provider<GetLearningTranscriptUseCase> getLearningTranscriptUseCase,
      Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialList,
      Provider<UserLearningHoursStatisticsUseCase> userLearningHoursStatisticsUseCase) {
    this.getUser = getUser;
    this.getSmartBiteScore = getSmartBiteScore;
    this.followUser = followUser;
    this.unFollowUser = unFollowUser;
    this.getUserTranscript = getUserTranscript;
    this.getLearningTranscriptUseCase = getLearningTranscriptUseCase;
    this.getSkillsPassportCredentialList = getSkillsPassportCredentialList;
    this.userLearningHoursStatisticsUseCase = userLearningHoursStatisticsUseCase;
  }

  /**
   * Static entry point that forwards the same eight providers, in the same order, to the
   * constructor and returns the result typed as the framework's Factory interface.
   */
  public static Factory<UserProfileV2Presenter> create(Provider<GetUser> getUser,
      Provider<GetSmartBiteScore> getSmartBiteScore,
      Provider<FollowUser> followUser, Provider<UnFollowUser> unFollowUser,
      Provider<GetUserTranscriptUseCase> getUserTranscript,
      Provider<GetLearningTranscriptUseCase> getLearningTranscriptUseCase,
      Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialList,
      Provider<UserLearningHoursStatisticsUseCase> userLearningHoursStatisticsUseCase) {
    return new UserProfileV2Presenter_Factory(getUser, getSmartBiteScore, followUser, unFollowUser, getUserTranscript, getLearningTranscriptUseCase, getSkillsPassportCredentialList, userLearningHoursStatisticsUseCase);
  }

  /**
   * Arguments are positional and must match the presenter constructor's parameter order exactly;
   * getUser.get() is called twice, so the user provider is asked once for each of those two
   * parameters and may hand back two different objects.
   */
  @Override
  public UserProfileV2Presenter get() {
    // The presenter takes the GetUser use case in two places
    return new UserProfileV2Presenter(getUser.get(), getSmartBiteScore.get(), getUser.get(), followUser.get(), unFollowUser.get(), getUserTranscript.get(), getLearningTranscriptUseCase.get(), getSkillsPassportCredentialList.get(), userLearningHoursStatisticsUseCase.get());
  }
}
