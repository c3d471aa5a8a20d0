/*
 * Builds the onboarding screens' presenters and use cases out of an ApplicationComponent and an
 * OnBoardingV2Module, then injects them into six fragment types on request. Builder.build()
 * supplies a default module, requires an application component and hands itself to the private
 * constructor, which runs initialize once. Initialize chains providers in layers: repositories,
 * executors and threads from the application component; use cases from those; presenters from the
 * use cases; and one members injector per fragment from its presenter provider. Nothing is
 * requested from the application component during build(), because those calls happen only inside
 * a provider's get().
 */
package com.galvatro.feature.onboardingV2.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase;
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase_Factory;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetOccupationCollectionUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase_Factory;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetOccupationCollectionUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetS3BucketConfigurationUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetTaxonomyTopicUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideSearchPinCodeUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideSendOtpUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideUpdateUserProfileAdditionalInfoUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideUploadVideoToS3BucketUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideVerifyOtpUseCaseFactory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingAdditionalInfoPresenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingAdditionalInfoPresenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOccupationPresenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOccupationPresenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOtherDetailsPresenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingOtherDetailsPresenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter_Factory;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingAdditionalInfoFragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingAdditionalInfoFragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOccupationFragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOccupationFragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOtherDetailsFragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOtherDetailsFragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Providers wrapped in DoubleCheck hand out one cached instance for the life of this component
 * object. The unwrapped ones build a new object on every get(): GetCurrentUser, CreateInsight,
 * GetOrgConfigDetailUseCase, GetUserProfileAdditionalInfoUseCase and OnBoardingSkillsV2Presenter.
 * The repository, executor and thread providers re-ask the application component on each get().
 */
public final class DaggerOnBoardingV2Component implements OnBoardingV2Component {
  /**
   * Read by most use-case factories in initialize. It is stored once so that all of them share
   * this single adapter object.
   */
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetCurrentUser> getCurrentUserProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<CreateInsight> createInsightProvider;

  /**
   * Every get() on this provider returns the same presenter. A component made by a second build()
   * call has its own presenter.
   */
  private Provider<OnBoardingSetUserInfoV2Presenter> onBoardingSetUserInfoV2PresenterProvider;

  private MembersInjector<OnBoardingSetUserInfoV2Fragment>
      onBoardingSetUserInfoV2FragmentMembersInjector;

  private Provider<GetSearchTopics> getSearchTopicsProvider;

  private Provider<GetUserProfile> getUserProfileProvider;

  private Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private Provider<GetTaxonomyTopicUseCase> provideGetTaxonomyTopicUseCaseProvider;

  private Provider<LoginUserRepository> loginUserRepositoryProvider;

  private Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider;

  private Provider<OnBoardingInterestsV2Presenter> onBoardingInterestsV2PresenterProvider;

  private MembersInjector<OnBoardingInterestV2Fragment> onBoardingInterestV2FragmentMembersInjector;

  /**
   * This is the only presenter provider not wrapped in DoubleCheck, so each get() produces a fresh
   * OnBoardingSkillsV2Presenter.
   */
  private Provider<OnBoardingSkillsV2Presenter> onBoardingSkillsV2PresenterProvider;

  private MembersInjector<OnBoardingSkillsV2Fragment> onBoardingSkillsV2FragmentMembersInjector;

  private Provider<UpdateUserProfileAdditionalInfoUseCase>
      updateUserProfileAdditionalInfoUseCaseProvider;

  private Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  private Provider<OnBoardingAdditionalInfoPresenter> onBoardingAdditionalInfoPresenterProvider;

  private MembersInjector<OnBoardingAdditionalInfoFragment>
      onBoardingAdditionalInfoFragmentMembersInjector;

  private Provider<SendOtpUseCase> provideSendOtpUseCaseProvider;

  private Provider<VerifyOtpUseCase> provideVerifyOtpUseCaseProvider;

  private Provider<SearchPinCodeUseCase> provideSearchPinCodeUseCaseProvider;

  private Provider<OnBoardingOtherDetailsPresenter> onBoardingOtherDetailsPresenterProvider;

  private MembersInjector<OnBoardingOtherDetailsFragment>
      onBoardingOtherDetailsFragmentMembersInjector;

  private Provider<GetOccupationCollectionUseCase> provideGetOccupationCollectionUseCaseProvider;

  private Provider<OnBoardingOccupationPresenter> onBoardingOccupationPresenterProvider;

  private MembersInjector<OnBoardingOccupationFragment> onBoardingOccupationFragmentMembersInjector;

  /**
   * Callers must set applicationComponent on the returned builder before build(), or build()
   * throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Private, so instances come only from Builder.build(). That method has already defaulted the
   * module and checked the application component before initialize reads both.
   */
  private DaggerOnBoardingV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Assignment order matters here. Each create(...) call receives the current value of earlier
   * provider fields, so moving a line above a field it reads would pass that factory null instead
   * of the intended provider. For example, onBoardingSetUserInfoV2PresenterProvider must come
   * after the six use-case providers it takes.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Turns the application component's repository getter into a Provider. The component reference
    // is copied into a final field when this adapter is built, but the getter itself runs only
    // inside get().
    this.onBoardingRepositoryProvider =
        new Factory<OnBoardingRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public OnBoardingRepository get() {
            // A null from the application component is rejected here with a NullPointerException
            // carrying this message, so it never reaches a use case. The same guard repeats in
            // every adapter below.
            return Preconditions.checkNotNull(
                applicationComponent.getOnBoardingRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Every use-case provider built in initialize receives this provider together with
    // postExecutionThreadProvider.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The first get() calls the module's provider method with the repository, executor and thread;
    // later calls return that cached object. It is shared by the set-user-info, interests and
    // skills presenters.
    this.getOnBoardingInitialDataProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory.create(
                builder.onBoardingV2Module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Cached, so the same object reaches all six presenters, since each presenter factory in
    // initialize takes this provider.
    this.updateUserInfoOnBoardingProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory.create(
                builder.onBoardingV2Module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Feeds only the two upload-related use cases below. Both are cached, so each of them pulls a
    // repository from here only when it is first built.
    this.publishVideoStreamRepositoryProvider =
        new Factory<PublishVideoStreamRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PublishVideoStreamRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPublishVideoStreamRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getS3BucketConfigurationProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetS3BucketConfigurationUseCaseFactory.create(
                builder.onBoardingV2Module,
                publishVideoStreamRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Built from the same module, repository, executor and thread as the configuration use case
    // above. Both feed only the set-user-info presenter.
    this.uploadVideoToS3BucketProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideUploadVideoToS3BucketUseCaseFactory.create(
                builder.onBoardingV2Module,
                publishVideoStreamRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Feeds GetCurrentUser, GetUserProfile and UpdateProfileInfo.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // MembersInjectors.noOp() means nothing is injected into the object after construction.
    // Without DoubleCheck, each get() fetches the repository again and returns a new
    // GetCurrentUser.
    this.getCurrentUserProvider =
        GetCurrentUser_Factory.create(
            MembersInjectors.<GetCurrentUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Follows the same unscoped pattern as GetCurrentUser, here over the card repository. Only the
    // set-user-info presenter takes it.
    this.createInsightProvider =
        CreateInsight_Factory.create(
            MembersInjectors.<CreateInsight>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Takes six use cases. The two unscoped ones, GetCurrentUser and CreateInsight, are used by no
    // other presenter.
    this.onBoardingSetUserInfoV2PresenterProvider =
        DoubleCheck.provider(
            OnBoardingSetUserInfoV2Presenter_Factory.create(
                getOnBoardingInitialDataProvider,
                updateUserInfoOnBoardingProvider,
                getS3BucketConfigurationProvider,
                uploadVideoToS3BucketProvider,
                getCurrentUserProvider,
                createInsightProvider));

    // Built over the cached presenter provider. injectSetUserInfo is its only caller.
    this.onBoardingSetUserInfoV2FragmentMembersInjector =
        OnBoardingSetUserInfoV2Fragment_MembersInjector.create(onBoardingSetUserInfoV2PresenterProvider);

    // Cached and shared by the interests and skills presenters.
    this.getSearchTopicsProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetSearchTopicsUseCaseFactory.create(
                builder.onBoardingV2Module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // This and the update-profile provider below are cached and fed by the user repository. Each
    // is passed to both the interests and skills presenters.
    this.getUserProfileProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory.create(
                builder.onBoardingV2Module,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.updateProfileInfoProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory.create(
                builder.onBoardingV2Module,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Used only by the interests presenter.
    this.provideGetTaxonomyTopicUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetTaxonomyTopicUseCaseFactory.create(
                builder.onBoardingV2Module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Its only consumer is GetOrgConfigDetailUseCase below.
    this.loginUserRepositoryProvider =
        new Factory<LoginUserRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LoginUserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLoginUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The argument order differs from the other use-case factories: executor and thread come first
    // and the repository last, matching this factory's own create signature. It is unscoped, so
    // each get() builds a new instance.
    this.getOrgConfigDetailUseCaseProvider =
        GetOrgConfigDetailUseCase_Factory.create(
            MembersInjectors.<GetOrgConfigDetailUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            loginUserRepositoryProvider);

    // Takes seven use cases. Two of them, taxonomy topics and org config, reach no other
    // presenter. Because the presenter itself is cached, only one interests presenter exists per
    // component even though one of its inputs is unscoped.
    this.onBoardingInterestsV2PresenterProvider =
        DoubleCheck.provider(
            OnBoardingInterestsV2Presenter_Factory.create(
                getOnBoardingInitialDataProvider,
                getSearchTopicsProvider,
                updateUserInfoOnBoardingProvider,
                getUserProfileProvider,
                updateProfileInfoProvider,
                provideGetTaxonomyTopicUseCaseProvider,
                getOrgConfigDetailUseCaseProvider));

    this.onBoardingInterestV2FragmentMembersInjector =
        OnBoardingInterestV2Fragment_MembersInjector.create(onBoardingInterestsV2PresenterProvider);

    // Not wrapped in DoubleCheck, so each get() makes a new presenter. All five use cases it
    // receives are cached, however, and are shared with the interests presenter. This create call
    // lists updateProfileInfoProvider before getUserProfileProvider, the reverse of the interests
    // factory.
    this.onBoardingSkillsV2PresenterProvider =
        OnBoardingSkillsV2Presenter_Factory.create(
            getOnBoardingInitialDataProvider,
            getSearchTopicsProvider,
            updateUserInfoOnBoardingProvider,
            updateProfileInfoProvider,
            getUserProfileProvider);

    // The skills injector is therefore backed by the unscoped presenter provider.
    this.onBoardingSkillsV2FragmentMembersInjector =
        OnBoardingSkillsV2Fragment_MembersInjector.create(onBoardingSkillsV2PresenterProvider);

    // Cached and passed to the additional-info, other-details and occupation presenters.
    this.updateUserProfileAdditionalInfoUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideUpdateUserProfileAdditionalInfoUseCaseFactory.create(
                builder.onBoardingV2Module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Unscoped, so every get() builds a new instance. The three presenters that take this provider
    // do not receive a shared object through it.
    this.getUserProfileAdditionalInfoUseCaseProvider =
        GetUserProfileAdditionalInfoUseCase_Factory.create(
            MembersInjectors.<GetUserProfileAdditionalInfoUseCase>noOp(),
            onBoardingRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Combines the cached update use case with the unscoped read use case. The presenter itself is
    // cached.
    this.onBoardingAdditionalInfoPresenterProvider =
        DoubleCheck.provider(
            OnBoardingAdditionalInfoPresenter_Factory.create(
                updateUserProfileAdditionalInfoUseCaseProvider,
                updateUserInfoOnBoardingProvider,
                getUserProfileAdditionalInfoUseCaseProvider));

    this.onBoardingAdditionalInfoFragmentMembersInjector =
        OnBoardingAdditionalInfoFragment_MembersInjector.create(
            onBoardingAdditionalInfoPresenterProvider);

    // This provider and the two below (verify OTP and pin-code search) are all cached. Only the
    // other-details presenter consumes them.
    this.provideSendOtpUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideSendOtpUseCaseFactory.create(
                builder.onBoardingV2Module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideVerifyOtpUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideVerifyOtpUseCaseFactory.create(
                builder.onBoardingV2Module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideSearchPinCodeUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideSearchPinCodeUseCaseFactory.create(
                builder.onBoardingV2Module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Takes the three additional-info use cases shared with the occupation and additional-info
    // presenters, plus the OTP and pin-code ones that are unique to it.
    this.onBoardingOtherDetailsPresenterProvider =
        DoubleCheck.provider(
            OnBoardingOtherDetailsPresenter_Factory.create(
                updateUserProfileAdditionalInfoUseCaseProvider,
                updateUserInfoOnBoardingProvider,
                getUserProfileAdditionalInfoUseCaseProvider,
                provideSendOtpUseCaseProvider,
                provideVerifyOtpUseCaseProvider,
                provideSearchPinCodeUseCaseProvider));

    this.onBoardingOtherDetailsFragmentMembersInjector =
        OnBoardingOtherDetailsFragment_MembersInjector.create(onBoardingOtherDetailsPresenterProvider);

    // Used only by the occupation presenter.
    this.provideGetOccupationCollectionUseCaseProvider =
        DoubleCheck.provider(
            OnBoardingV2Module_ProvideGetOccupationCollectionUseCaseFactory.create(
                builder.onBoardingV2Module,
                onBoardingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Shares the cached UpdateUserProfileAdditionalInfoUseCase and UpdateUserInfoOnBoarding with
    // the additional-info and other-details presenters.
    this.onBoardingOccupationPresenterProvider =
        DoubleCheck.provider(
            OnBoardingOccupationPresenter_Factory.create(
                updateUserProfileAdditionalInfoUseCaseProvider,
                updateUserInfoOnBoardingProvider,
                getUserProfileAdditionalInfoUseCaseProvider,
                provideGetOccupationCollectionUseCaseProvider));

    // This is the last assignment. All six injectors now exist, so any inject method can run once
    // the constructor returns.
    this.onBoardingOccupationFragmentMembersInjector =
        OnBoardingOccupationFragment_MembersInjector.create(onBoardingOccupationPresenterProvider);
  }

  /**
   * Forwards the fragment to the occupation injector, which is backed by the cached occupation
   * presenter provider.
   */
  @Override
  public void injectOccupation(OnBoardingOccupationFragment mOnBoardingLearnerSkillFragment) {
    onBoardingOccupationFragmentMembersInjector.injectMembers(mOnBoardingLearnerSkillFragment);
  }

  /**
   * Forwards to the additional-info injector, which is backed by a cached presenter provider.
   */
  @Override
  public void injectAdditionalInfo(
      OnBoardingAdditionalInfoFragment mOnBoardingAdditionalInfoFragment) {
    onBoardingAdditionalInfoFragmentMembersInjector.injectMembers(
        mOnBoardingAdditionalInfoFragment);
  }

  /**
   * Forwards to the set-user-info injector. Fragments injected through one component draw on the
   * same cached presenter provider.
   */
  @Override
  public void injectSetUserInfo(OnBoardingSetUserInfoV2Fragment mOnBoardingSetUserInfoFragment) {
    onBoardingSetUserInfoV2FragmentMembersInjector.injectMembers(mOnBoardingSetUserInfoFragment);
  }

  /**
   * Forwards to the interests injector, which is backed by the cached interests presenter
   * provider.
   */
  @Override
  public void injectInterests(OnBoardingInterestV2Fragment mOnBoardingInterestFragment) {
    onBoardingInterestV2FragmentMembersInjector.injectMembers(mOnBoardingInterestFragment);
  }

  /**
   * Forwards to the skills injector. Its presenter provider is the only unscoped one, so unlike
   * the other inject methods, fragments injected here are not handed one shared presenter by that
   * provider.
   */
  @Override
  public void injectSkills(OnBoardingSkillsV2Fragment mOnBoardingSkillsFragment) {
    onBoardingSkillsV2FragmentMembersInjector.injectMembers(mOnBoardingSkillsFragment);
  }

  /**
   * Forwards to the other-details injector, which is backed by a cached presenter provider.
   */
  @Override
  public void injectOtherDetails(OnBoardingOtherDetailsFragment mOnBoardingOtherDetailsFragment) {
    onBoardingOtherDetailsFragmentMembersInjector.injectMembers(mOnBoardingOtherDetailsFragment);
  }

  /**
   * Holds the two inputs the component reads. Both fields stay null until they are set or until
   * build() resolves them.
   */
  public static final class Builder {
    /**
     * Optional: build() creates a default module if none was supplied.
     */
    private OnBoardingV2Module onBoardingV2Module;

    /**
     * Required, with no default. Every repository, executor and thread adapter reads its getters.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so the static builder() method is the only way to get a Builder.
     */
    private Builder() {}

    /**
     * May be called more than once. Each call makes a new component with its own cached instances,
     * and a module defaulted on the first call is reused by later calls.
     */
    public OnBoardingV2Component build() {
      if (onBoardingV2Module == null) {
        this.onBoardingV2Module = new OnBoardingV2Module();
      }
      // Checked after the module default. A missing application component fails here with an
      // IllegalStateException naming the class, instead of surfacing later as a
      // NullPointerException inside some provider's get().
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnBoardingV2Component(this);
    }

    /**
     * Rejects null at once with a NullPointerException. A supplied module replaces the default
     * instance that build() would otherwise create.
     */
    public Builder onBoardingV2Module(OnBoardingV2Module onBoardingV2Module) {
      this.onBoardingV2Module = Preconditions.checkNotNull(onBoardingV2Module);
      return this;
    }

    /**
     * Rejects null at once with a NullPointerException, so build() can only fail its own check
     * when this setter was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Still throws NullPointerException on null even though the argument is dropped, so passing
      // null fails here.
      Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
