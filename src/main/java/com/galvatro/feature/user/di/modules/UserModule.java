/*
 * Declares how every user-feature use case is constructed for injection. Almost every method takes
 * a repository plus a ThreadExecutor and a PostExecutionThread, and passes them to the use case
 * constructor. The exceptions are eventBus(), and the methods that take a group-list, onboarding
 * or channel repository instead of the user repository. Each method calls new, so the @PerActivity
 * scope is what makes a component that installs this module keep a single instance per binding;
 * without the scope, every injection point would run the method again. Where @Named is present, an
 * injection point must carry the identical string to receive that binding.
 */
package com.galvatro.feature.user.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.MyProfileGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.user.interactor.ClcsFilterDataUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteUser;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCardsAssignedbyMeList;
import com.galvatro.domain.feature.user.interactor.GetCardsSharedbyMeList;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetDeletedCardList;
import com.galvatro.domain.feature.user.interactor.GetDismissedAssignmentList;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.interactor.GetInProgressCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase;
import com.galvatro.domain.feature.user.interactor.GetLearningTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPurchasedCardList;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserExpertise;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserProfileById;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUserTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.SkillAssessmentUseCase;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursStatisticsUseCase;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;

/**
 * Dagger module to provide user related dependencies.
 */
@Module
public class UserModule {

    /**
     * Takes no arguments and sets no state. DaggerUserComponent.Builder relies on this when it
     * creates a default UserModule because none was supplied.
     */
    public UserModule() {
    }

    /**
     * Returns whatever EventBus.getDefault() returns instead of building a new bus. The scope means one
     * component hands the same bus to every consumer it injects.
     */
    @Provides
    @PerActivity
    public EventBus eventBus() {
        return EventBus.getDefault();
    }

    /**
     * This binding is unqualified, so injection points request it by type alone. The arguments go
     * to the constructor in the same order they arrive: repository first, then the two executors.
     */
    @Provides
    @PerActivity
    public UserLearningHoursUseCase provideUserLearningHoursUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                    PostExecutionThread postExecutionThread) {
        return new UserLearningHoursUseCase(userRepository, threadExecutor, postExecutionThread);
    }


    /**
     * This is the only method here that needs a GroupListRepository, so any component that
     * requests this use case must be able to supply one. The constructor takes the executors first
     * and the repository last.
     */
    @Provides
    @PerActivity
    public MyProfileGroupListUseCase provideMyProfileGroupListUseCase(ThreadExecutor threadExecutor,
                                                                      PostExecutionThread postExecutionThread, GroupListRepository groupListRepository) {
        return new MyProfileGroupListUseCase(threadExecutor, postExecutionThread, groupListRepository);
    }

    /**
     * The parameter order (repository first) differs from the constructor order (repository last).
     * All three types are distinct, so swapping arguments by mistake fails to compile instead of
     * misrouting a dependency.
     */
    @Provides
    @PerActivity
    public UserLearningHoursStatisticsUseCase provideUserLearningHoursStatisticsUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                                        PostExecutionThread postExecutionThread) {
        return new UserLearningHoursStatisticsUseCase(threadExecutor, postExecutionThread, userRepository);
    }

    /**
     * Uses the same executors-first constructor order as the statistics use case above. The
     * binding is unqualified.
     */
    @Provides
    @PerActivity
    public GetLearningTranscriptUseCase provideGetLearningTranscriptUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                            PostExecutionThread postExecutionThread) {
        return new GetLearningTranscriptUseCase(threadExecutor, postExecutionThread, userRepository);
    }

    /**
     * This binding is unqualified and reorders its arguments the same way as the two transcript
     * and statistics methods above it.
     */
    @Provides
    @PerActivity
    public GetUserTranscriptUseCase provideGetUserTranscriptUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                    PostExecutionThread postExecutionThread) {
        return new GetUserTranscriptUseCase(threadExecutor, postExecutionThread, userRepository);
    }

    /**
     * The constructor takes the repository first, unlike the transcript use cases. The binding is
     * unqualified.
     */
    @Provides
    @PerActivity
    public GetLeaderBoardUseCase provideGetLeaderBoardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                              PostExecutionThread postExecutionThread) {
        return new GetLeaderBoardUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getAccessToken")
    public GetAccessToken provideGetAccessTokenUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread) {
        return new GetAccessToken(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getCurrentUser")
    public GetCurrentUser provideGetCurrentUserUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread) {
        return new GetCurrentUser(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "deleteCard". The scope means one DeleteCard object serves every injection in
     * one component.
     */
    @Provides
    @PerActivity
    @Named("deleteCard")
    public DeleteCard provideDeleteCardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                               PostExecutionThread postExecutionThread) {
        return new DeleteCard(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("updateProfileInfo")
    public UpdateProfileInfo provideUpdateProfileInfoUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                             PostExecutionThread postExecutionThread) {
        return new UpdateProfileInfo(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("deleteUser")
    public DeleteUser provideDeleteUserUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                               PostExecutionThread postExecutionThread) {
        return new DeleteUser(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * DaggerUserComponent reaches this method through its factory and passes the result to
     * PeoplePresenter, as it does with the three follow-related providers that follow.
     */
    @Provides
    @PerActivity
    @Named("getFollowingUserList")
    public GetFollowingUserList provideGetFollowingUserListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                   PostExecutionThread postExecutionThread) {
        return new GetFollowingUserList(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getFollowerUserList")
    public GetFollowerUserList provideGetFollowerUserListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                 PostExecutionThread postExecutionThread) {
        return new GetFollowerUserList(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The follow and unfollow use cases take identical dependencies but are separate bindings,
     * each cached separately under its own scope.
     */
    @Provides
    @PerActivity
    @Named("followUser")
    public FollowUser provideFollowUserUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                               PostExecutionThread postExecutionThread) {
        return new FollowUser(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("unFollowUser")
    public UnFollowUser provideUnFollowUserUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                   PostExecutionThread postExecutionThread) {
        return new UnFollowUser(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getCardsAssignedbyMeList")
    public GetCardsAssignedbyMeList provideGetCardsAssignedbyMeListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                           PostExecutionThread postExecutionThread) {
        return new GetCardsAssignedbyMeList(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getCardsSharedbyMeList")
    public GetCardsSharedbyMeList provideGetCardsSharedbyMeListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                       PostExecutionThread postExecutionThread) {
        return new GetCardsSharedbyMeList(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getDeletedCardList")
    public GetDeletedCardList provideGetDeletedCardListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                               PostExecutionThread postExecutionThread) {
        return new GetDeletedCardList(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getDismissedAssignmentList")
    public GetDismissedAssignmentList provideGetDismissedAssignmentListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                               PostExecutionThread postExecutionThread) {
        return new GetDismissedAssignmentList(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier string "getInProgressCardList" is what injection points must use, even though
     * the class is named GetInProgressCardUseCase.
     */
    @Provides
    @PerActivity
    @Named("getInProgressCardList")
    public GetInProgressCardUseCase provideGetInProgressCardListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                        PostExecutionThread postExecutionThread) {
        return new GetInProgressCardUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier "getCompletedCardList" differs from the class name GetCompletedCardUseCase.
     * The string is what must match at injection points.
     */
    @Provides
    @PerActivity
    @Named("getCompletedCardList")
    public GetCompletedCardUseCase provideGetCompletedCardListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                      PostExecutionThread postExecutionThread) {
        return new GetCompletedCardUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getPrivateCardList")
    public GetPrivateCardUseCase provideGetPrivateCardListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                  PostExecutionThread postExecutionThread) {
        return new GetPrivateCardUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getPurchasedCardList")
    public GetPurchasedCardList provideGetPurchasedCardListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                   PostExecutionThread postExecutionThread) {
        return new GetPurchasedCardList(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getSharedCardList")
    public GetSharedCardUseCase provideGetSharedCardListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                PostExecutionThread postExecutionThread) {
        return new GetSharedCardUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getUserInsightList")
    public GetUserInsightList provideGetUserInsightListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                               PostExecutionThread postExecutionThread) {
        return new GetUserInsightList(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The method name mentions onboarding, but the binding is keyed by type GetUserExpertise and
     * qualifier "getUserExpertise". The method name itself plays no part in matching.
     */
    @Provides
    @PerActivity
    @Named("getUserExpertise")
    public GetUserExpertise provideGetOnBoardingSuggestedExpertiseUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                          PostExecutionThread postExecutionThread) {
        return new GetUserExpertise(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Injection points must use "getUserBadge" for this binding, not the class name
     * UserBadgeUseCase.
     */
    @Provides
    @PerActivity
    @Named("getUserBadge")
    public UserBadgeUseCase provideUserBadgeUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                    PostExecutionThread postExecutionThread) {
        return new UserBadgeUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Qualified as "getClcData". The class name is not used to match the binding.
     */
    @Provides
    @PerActivity
    @Named("getClcData")
    public UserClcDataUseCase provideUserClcDataUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                        PostExecutionThread postExecutionThread) {
        return new UserClcDataUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getSmartBiteScore")
    public GetSmartBiteScore provideUserSmartBiteScore(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                       PostExecutionThread postExecutionThread) {
        return new GetSmartBiteScore(userRepository, threadExecutor, postExecutionThread);
    }


    /**
     * The qualifier "getAllUser" is unrelated to the class name GetUser. Injection points must
     * copy the string exactly.
     */
    @Provides
    @PerActivity
    @Named("getAllUser")
    public GetUser provideGetUserUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        return new GetUser(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The binding is keyed by "getUserSelectionList", even though the class is
     * GetUserSuggestionList.
     */
    @Provides
    @PerActivity
    @Named("getUserSelectionList")
    public GetUserSuggestionList provideGetUserSuggestionListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                     PostExecutionThread postExecutionThread) {
        return new GetUserSuggestionList(userRepository, threadExecutor, postExecutionThread);
    }


    /**
     * This binding is unqualified, unlike most of the user-list use cases around it.
     */
    @Provides
    @PerActivity
    public GetRecommendedUserList provideGetRecommendedUserListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                       PostExecutionThread postExecutionThread) {
        return new GetRecommendedUserList(userRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getUserProfileById")
    public GetUserProfileById provideGetUserProfileByIdUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                               PostExecutionThread postExecutionThread) {
        return new GetUserProfileById(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * This method needs an OnBoardingRepository instead of the user repository. It is unqualified.
     */
    @Provides
    @PerActivity
    public GetUserProfileAdditionalInfoUseCase provideGetUserProfileAdditionalInfoUseCase(OnBoardingRepository onBoardingRepository,
                                                                                          ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetUserProfileAdditionalInfoUseCase(onBoardingRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    public SkillAssessmentUseCase provideSkillAssessmentUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                                PostExecutionThread postExecutionThread) {
        return new SkillAssessmentUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * UserModule_ProvideClcsFilterDataUseCaseFactory delegates to this method for both its get()
     * and its proxy method.
     */
    @Provides
    @PerActivity
    public ClcsFilterDataUseCase provideClcsFilterDataUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                                              PostExecutionThread postExecutionThread) {
        return new ClcsFilterDataUseCase(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The constructor takes the executors first and the ChannelRepository last.
     * DaggerUserComponent obtains that repository from ApplicationComponent.
     */
    @Provides
    @PerActivity
    public GetChannelFollowersUseCase provideGetChannelFollowersUseCase(ChannelRepository channelRepository,
                                                                        ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetChannelFollowersUseCase(threadExecutor, postExecutionThread, channelRepository);
    }
}
