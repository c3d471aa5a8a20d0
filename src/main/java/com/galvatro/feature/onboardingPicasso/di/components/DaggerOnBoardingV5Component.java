/*
 * Builds the object graph for five onboarding fragments. Repositories and the two executor types
 * come from an ApplicationComponent; they are wrapped into use-case providers, which feed
 * presenter providers, and each presenter provider is handed to a members injector that sets the
 * presenter on its fragment. The Builder collects the parent component and an optional module, and
 * build() creates the component, whose constructor wires every provider once in initialize.
 * Providers wrapped in DoubleCheck return one cached instance per component, so most presenters
 * and many use cases are shared by every fragment injected through the same component. Bare
 * factories create a new object on each request, and the completed fragment receives no injection.
 */
package com.galvatro.feature.onboardingPicasso.di.components;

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
import com.galvatro.domain.feature.onboarding.interactor.DialCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.DialCodeUseCase_Factory;
import com.galvatro.domain.feature.onboarding.interactor.GetOccupationCollectionUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase_Factory;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpEtisalatUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpEtisalatUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideGetOccupationCollectionUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideGetS3BucketConfigurationUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideGetTaxonomyTopicUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideGetUserProfileUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideSendOtpEtisalatUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideUpdateProfileInfoUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideUpdateUserProfileAdditionalInfoUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideUploadVideoToS3BucketUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module_ProvideVerifyOtpEtisalatUseCaseFactory;
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingContactDetailsV5Presenter;
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingContactDetailsV5Presenter_Factory;
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingInterestsV5Presenter;
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingInterestsV5Presenter_Factory;
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingOccupationV5Presenter;
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingOccupationV5Presenter_Factory;
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingSetUserInfoV5Presenter;
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingSetUserInfoV5Presenter_Factory;
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingSkillsV5Presenter;
import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingSkillsV5Presenter_Factory;
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingCompletedFragmentV5;
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingContactDetailsFragmentV5;
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingContactDetailsFragmentV5_MembersInjector;
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingInterestFragmentV5;
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingInterestFragmentV5_MembersInjector;
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingOccupationFragmentV5;
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingOccupationFragmentV5_MembersInjector;
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingSetUserInfoFragmentV5;
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingSetUserInfoFragmentV5_MembersInjector;
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingSkillsFragmentV5;
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingSkillsFragmentV5_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import static dagger.internal.Preconditions.checkNotNull;

import javax.inject.Provider;

public final class DaggerOnBoardingV5Component implements OnBoardingV5Component {
  /**
   * Pass-through providers like this one ask the parent component on every get and cache nothing,
   * so whether instances repeat is decided by the parent.
   */
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Scoped through DoubleCheck, so a single instance is reused by the set-user-info, skills and
   * interests presenters.
   */
  private Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  /**
   * Scoped; the same instance goes to all five presenters.
   */
  private Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<UpdateProfileInfo> updateProfileInfoProvider;

  /**
   * Unscoped: each get constructs a fresh use case. Only the set-user-info presenter asks for it.
   */
  private Provider<GetCurrentUser> getCurrentUserProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<CreateInsight> createInsightProvider;

  private Provider<SendOtpEtisalatUseCase> sendOtpEtisalatUseCaseProvider;

  /**
   * Unscoped, so the set-user-info and contact-details presenters each receive their own instance.
   */
  private Provider<DialCodeUseCase> dialCodeUseCaseProvider;

  private Provider<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseProvider;

  private Provider<OnBoardingSetUserInfoV5Presenter> onBoardingSetUserInfoV5PresenterProvider;

  private MembersInjector<OnBoardingSetUserInfoFragmentV5> setUserInfoFragmentMembersInjector;

  private Provider<GetSearchTopics> getSearchTopicsProvider;

  private Provider<GetUserProfile> getUserProfileProvider;

  /**
   * Unlike the other four presenter providers, this one is not wrapped in DoubleCheck, so every
   * skills-fragment injection creates a new presenter.
   */
  private Provider<OnBoardingSkillsV5Presenter> onBoardingSkillsV5PresenterProvider;

  private MembersInjector<OnBoardingSkillsFragmentV5> skillsFragmentMembersInjector;

  private Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider;

  /**
   * Unscoped; the occupation and contact-details presenters each get a separate instance.
   */
  private Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  private Provider<GetOccupationCollectionUseCase> getOccupationCollectionUseCaseProvider;

  private Provider<OnBoardingOccupationV5Presenter> onBoardingOccupationV5PresenterProvider;

  private MembersInjector<OnBoardingOccupationFragmentV5> occupationFragmentMembersInjector;

  private Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicUseCaseProvider;

  private Provider<LoginUserRepository> loginUserRepositoryProvider;

  private Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider;

  private Provider<OnBoardingInterestsV5Presenter> onBoardingInterestsV5PresenterProvider;

  private MembersInjector<OnBoardingInterestFragmentV5> interestFragmentMembersInjector;

  private Provider<OnBoardingContactDetailsV5Presenter> onBoardingContactDetailsV5PresenterProvider;

  private MembersInjector<OnBoardingContactDetailsFragmentV5> contactDetailsFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the parent
   * component is set and supplied a module.
   */
  private DaggerOnBoardingV5Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.onBoardingRepositoryProvider = new Factory<OnBoardingRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        // The instance initializer copies builder.applicationComponent when this factory object is
        // created, so the parent is fixed at construction time.
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public OnBoardingRepository get() {
        // A null from the parent becomes a NullPointerException with this message at the moment a
        // consumer first requests the value, not at build time.
        return checkNotNull(
            applicationComponent.getOnBoardingRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public ThreadExecutor get() {
        return checkNotNull(
            applicationComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public PostExecutionThread get() {
        return checkNotNull(
            applicationComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck memoizes the first get with synchronized creation. Later calls from any
    // presenter return that same instance for the life of this component. builder.module is never
    // null here because build() supplies a default.
    this.getOnBoardingInitialDataProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideGetOnBoardingInitialDataUseCaseFactory.create(builder.module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.updateUserInfoOnBoardingProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory.create(builder.module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Second parent-backed source; it feeds only the two video-upload use cases below.
    this.publishVideoStreamRepositoryProvider = new Factory<PublishVideoStreamRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public PublishVideoStreamRepository get() {
        return checkNotNull(
            applicationComponent.getPublishVideoStreamRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Both upload use cases are scoped and used only by the set-user-info presenter.
    this.getS3BucketConfigurationProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideGetS3BucketConfigurationUseCaseFactory.create(builder.module, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.uploadVideoToS3BucketProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideUploadVideoToS3BucketUseCaseFactory.create(builder.module, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public UserRepository get() {
        return checkNotNull(
            applicationComponent.getUserRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Scoped; shared by the set-user-info, skills and interests presenters.
    this.updateProfileInfoProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideUpdateProfileInfoUseCaseFactory.create(builder.module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // MembersInjectors.noOp() means the created use case gets no field injection after
    // construction. Without DoubleCheck, every get builds a new instance.
    this.getCurrentUserProvider = GetCurrentUser_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public CardRepository get() {
        return checkNotNull(
            applicationComponent.getCardRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Bare factory: a new insight use case on each request, consumed only by the set-user-info
    // presenter.
    this.createInsightProvider = CreateInsight_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Scoped, so the set-user-info and contact-details presenters share one send use case and one
    // verify use case.
    this.sendOtpEtisalatUseCaseProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideSendOtpEtisalatUseCaseFactory.create(builder.module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.dialCodeUseCaseProvider = DialCodeUseCase_Factory.create(MembersInjectors.noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.verifyOtpEtisalatUseCaseProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideVerifyOtpEtisalatUseCaseFactory.create(builder.module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Takes ten providers. Because it is scoped, the presenter is built on the first set-user-info
    // injection, and its dependencies are pulled at that point. A second fragment instance
    // injected through this component receives the same presenter object.
    this.onBoardingSetUserInfoV5PresenterProvider = DoubleCheck.provider(OnBoardingSetUserInfoV5Presenter_Factory.create(getOnBoardingInitialDataProvider, updateUserInfoOnBoardingProvider, getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider, updateProfileInfoProvider, getCurrentUserProvider, createInsightProvider, sendOtpEtisalatUseCaseProvider, dialCodeUseCaseProvider, verifyOtpEtisalatUseCaseProvider));
    // The injector only keeps the provider. The presenter is fetched and set when injectMembers
    // runs.
    this.setUserInfoFragmentMembersInjector = OnBoardingSetUserInfoFragmentV5_MembersInjector.create(onBoardingSetUserInfoV5PresenterProvider);
    this.getSearchTopicsProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideGetSearchTopicsUseCaseFactory.create(builder.module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getUserProfileProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideGetUserProfileUseCaseFactory.create(builder.module, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // A new presenter is made per request, but all five of its dependencies are scoped, so two
    // skills presenters still share the same use-case instances.
    this.onBoardingSkillsV5PresenterProvider = OnBoardingSkillsV5Presenter_Factory.create(getOnBoardingInitialDataProvider, getSearchTopicsProvider, updateUserInfoOnBoardingProvider, updateProfileInfoProvider, getUserProfileProvider);
    this.skillsFragmentMembersInjector = OnBoardingSkillsFragmentV5_MembersInjector.create(onBoardingSkillsV5PresenterProvider);
    this.updateUserProfileAdditionalInfoUseCaseProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideUpdateUserProfileAdditionalInfoUseCaseFactory.create(builder.module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getUserProfileAdditionalInfoUseCaseProvider = GetUserProfileAdditionalInfoUseCase_Factory.create(MembersInjectors.noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Scoped and consumed only by the occupation presenter.
    this.getOccupationCollectionUseCaseProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideGetOccupationCollectionUseCaseFactory.create(builder.module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Shares the scoped additional-info update use case with the contact-details presenter, but
    // gets its own read use case from the unscoped factory.
    this.onBoardingOccupationV5PresenterProvider = DoubleCheck.provider(OnBoardingOccupationV5Presenter_Factory.create(updateUserProfileAdditionalInfoUseCaseProvider, updateUserInfoOnBoardingProvider, getUserProfileAdditionalInfoUseCaseProvider, getOccupationCollectionUseCaseProvider));
    this.occupationFragmentMembersInjector = OnBoardingOccupationFragmentV5_MembersInjector.create(onBoardingOccupationV5PresenterProvider);
    // Scoped; used only by the interests presenter.
    this.getTaxonomyTopicUseCaseProvider = DoubleCheck.provider(OnBoardingV5Module_ProvideGetTaxonomyTopicUseCaseFactory.create(builder.module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Parent-backed source needed only for the org-config use case below.
    this.loginUserRepositoryProvider = new Factory<LoginUserRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public LoginUserRepository get() {
        return checkNotNull(
            applicationComponent.getLoginUserRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // This create takes the two executor providers before the repository provider, unlike the
    // other use-case factories.
    this.getOrgConfigDetailUseCaseProvider = GetOrgConfigDetailUseCase_Factory.create(MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, loginUserRepositoryProvider);
    // Seven dependencies. Every one is a shared scoped instance except the org-config use case,
    // which is built fresh when this presenter is first created.
    this.onBoardingInterestsV5PresenterProvider = DoubleCheck.provider(OnBoardingInterestsV5Presenter_Factory.create(getOnBoardingInitialDataProvider, getSearchTopicsProvider, updateUserInfoOnBoardingProvider, getUserProfileProvider, updateProfileInfoProvider, getTaxonomyTopicUseCaseProvider, getOrgConfigDetailUseCaseProvider));
    this.interestFragmentMembersInjector = OnBoardingInterestFragmentV5_MembersInjector.create(onBoardingInterestsV5PresenterProvider);
    // Reuses the scoped send and verify use cases that the set-user-info presenter also holds. It
    // builds its own dial-code and additional-info read use cases.
    this.onBoardingContactDetailsV5PresenterProvider = DoubleCheck.provider(OnBoardingContactDetailsV5Presenter_Factory.create(updateUserProfileAdditionalInfoUseCaseProvider, updateUserInfoOnBoardingProvider, getUserProfileAdditionalInfoUseCaseProvider, sendOtpEtisalatUseCaseProvider, dialCodeUseCaseProvider, verifyOtpEtisalatUseCaseProvider));
    this.contactDetailsFragmentMembersInjector = OnBoardingContactDetailsFragmentV5_MembersInjector.create(onBoardingContactDetailsV5PresenterProvider);
  }

  @Override
  public void injectOccupationFragment(OnBoardingOccupationFragmentV5 instance) {
    // Sets the presenter field on the given fragment. With a scoped presenter, repeated calls hand
    // over the same object.
    occupationFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectSetUserInfoFragment(OnBoardingSetUserInfoFragmentV5 instance) {
    setUserInfoFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectCompletedFragment(OnBoardingCompletedFragmentV5 instance) {
    // The no-op injector leaves the completed fragment untouched, yet the method still satisfies
    // the component interface.
    MembersInjectors.<OnBoardingCompletedFragmentV5>noOp().injectMembers(instance);
  }

  @Override
  public void injectInterestFragment(OnBoardingInterestFragmentV5 instance) {
    interestFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectSkillsFragment(OnBoardingSkillsFragmentV5 instance) {
    // Each call obtains a fresh skills presenter from the unscoped factory.
    skillsFragmentMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectContactDetailsFragment(OnBoardingContactDetailsFragmentV5 instance) {
    contactDetailsFragmentMembersInjector.injectMembers(instance);
  }

  /**
   * Collects inputs for build(). It has a private constructor and is reached only through
   * builder().
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private OnBoardingV5Module module;

    private Builder() {
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected immediately with a NullPointerException instead of failing
      // later at build.
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }

    public OnBoardingV5Component build() {
      if (module == null) {
        // When no module is supplied, a default one is created with the no-argument constructor.
        this.module = new OnBoardingV5Module();
      }
      if (applicationComponent == null) {
        // The parent component is mandatory because every repository and executor comes from it.
        // Omitting it fails here with the component's canonical name in the message.
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnBoardingV5Component(this);
    }

    public Builder module(OnBoardingV5Module module) {
      // Optional override of the default module; null is rejected.
      this.module = checkNotNull(module);
      return this;
    }
  }
}
