/*
 * Wires the onboarding dependency graph. A Builder collects modules and the application-level
 * component, and build() checks the required ones and defaults the rest. The private constructor
 * then runs initialize, which creates providers in dependency order. Repository providers ask the
 * application component on every get() and reject null. Most use cases and both presenters are
 * wrapped in DoubleCheck, so each is created once per component instance and then shared. Fragment
 * inject methods hand fragments to members injectors built over those shared presenters, while
 * activity inject methods forward to the application component.
 */
package com.galvatro.feature.onboarding.di.components;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase;
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase_Factory;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideGetFileResourceUseCaseFactory;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideUploadImageFileUseCaseFactory;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment_MembersInjector;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment_MembersInjector;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment_MembersInjector;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetCustomTopicUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetUserProfileUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter_Factory;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSkillAssessmentFragment;
import com.galvatro.feature.profile.view.fragment.SkillsMapFragment;
import com.galvatro.feature.profile.view.fragment.SkillsMapFragment_MembersInjector;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.signup.di.modules.SignUpModule;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideLoginToOrganizationUseCaseFactory;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter_Factory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetAccessTokenUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCurrentUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUpdateProfileInfoUseCaseFactory;
import com.galvatro.feature.darkTheme.DarkThemeSettingActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.edBot.view.activity.EdBotActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Every field below is assigned once in initialize and never reassigned, so a component instance
 * keeps the same provider graph for its whole life.
 */
public final class DaggerOnBoardingComponent implements OnBoardingComponent {
  /**
   * Kept only so the activity inject methods can forward to the application-level graph; the
   * anonymous repository factories read their own copy from the builder instead.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Memoized through DoubleCheck, so getActivity returns the same Activity object on every call
   * for this component.
   */
  private Provider<Activity> activityProvider;

  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * One of two GetOnBoardingInitialData providers; this one comes from OnBoardingModule and feeds
   * OnBoardingPresenter, while signUpOnBoardingInitialDataUseCase comes from SignUpModule, so the
   * two presenters never share an instance.
   */
  private Provider<GetOnBoardingInitialData> onBoardingInitialDataUseCase;

  private Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingUseCase;

  private Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private Provider<UploadImageFile> uploadImageFileUseCase;

  private Provider<GetFileResource> getFileResourceUseCase;

  private Provider<GetSearchTopics> getSearchTopicsUseCase;

  private Provider<GetOnBoardingSuggestedExpertise> getOnBoardingSuggestedExpertiseUseCase;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<UpdateProfileInfo> updateProfileInfoUseCase;

  private Provider<OnBoardingPwcRecordsUseCase> onBoardingPwcRecordsUseCase;

  private Provider<GetOnBoardingInterestsUseCase> getOnBoardingInterestsUseCase;

  private Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicUseCase;

  private Provider<GetUserProfile> getUserProfileUseCase;

  private Provider<GetCustomTopicUseCase> getCustomTopicUseCase;

  private Provider<CreateCustomTopicUseCase> createCustomTopicUseCase;

  private Provider<LoginUserRepository> loginUserRepositoryProvider;

  /**
   * Unlike most use case providers here, this one has no DoubleCheck wrapper, so each get() builds
   * a new GetOrgConfigDetailUseCase.
   */
  private Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCase;

  /**
   * The single OnBoardingPresenter for this component, injected into the SkillsMap, Nasscom
   * interest, Nasscom nested interest and Genpact fragments alike.
   */
  private Provider<OnBoardingPresenter> onBoardingPresenter;

  private MembersInjector<SkillsMapFragment> skillsMapFragmentMembersInjector;

  /**
   * Memoized per component and used only by the Nasscom interest fragment injector.
   */
  private Provider<EventBus> eventBusProvider;

  private MembersInjector<NasscomOnBoardingInterestFragment>
      nasscomInterestFragmentMembersInjector;

  private MembersInjector<NasscomOnBoardingNestedInterestFragment>
      nasscomNestedInterestFragmentMembersInjector;

  private MembersInjector<GenpactInterestFragment> genpactInterestFragmentMembersInjector;

  private Provider<LoginToOrganization> loginToOrganizationUseCase;

  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private Provider<RestApiServiceRequest> restApiServiceRequestUseCase;

  private Provider<SignUpUserRepository> signUpUserRepositoryProvider;

  private Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlUseCase;

  private Provider<GetAccessToken> getAccessTokenUseCase;

  private Provider<GetCurrentUser> getCurrentUserUseCase;

  private Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;

  private Provider<LaunchDarklyUseCase> launchDarklyUseCase;

  /**
   * Same type as onBoardingInitialDataUseCase but a separate provider from SignUpModule over the
   * same onboarding repository; used only by SignUpToOrgPresenter.
   */
  private Provider<GetOnBoardingInitialData> signUpOnBoardingInitialDataUseCase;

  private Provider<SignUpToOrgPresenter> signUpToOrgPresenter;

  /**
   * Private, so the only way in is Builder.build(), which has already guaranteed a non-null
   * activity module, application component and every other module.
   */
  private DaggerOnBoardingComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts an empty Builder; activityModule and applicationComponent must be set before build() or
   * it throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call reads the provider fields as they are at that moment, so a
   * provider must be assigned before any later factory takes it. Moving, for example, the
   * onBoardingPresenter assignment above the use case lines would pass null fields instead of
   * providers.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each get() calls the application component again; nothing is cached at this level. A null
    // return becomes a NullPointerException carrying the message, rather than a null passed into a
    // use case.
    this.onBoardingRepositoryProvider = new Factory<OnBoardingRepository>() {
      private final ApplicationComponent applicationComponent;
      {
        // The instance initializer copies the component from the builder when the anonymous
        // factory is created; build() has already rejected a null component.
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public OnBoardingRepository get() {
        return checkNotNull(applicationComponent.getOnBoardingRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };;;
    // Every use case in this component receives this thread executor provider, so they all run
    // their work through the executor supplied by the application graph.
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent;
      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public ThreadExecutor get() {
        return checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };;;
    // Shared by every use case as well; it supplies the thread on which results are delivered.
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent;
      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public PostExecutionThread get() {
        return checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };;;
    // Built from OnBoardingModule with the onboarding repository and both thread providers;
    // DoubleCheck makes the module method run at most once per component.
    this.onBoardingInitialDataUseCase = DoubleCheck.provider(OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Same inputs and memoization as the initial data use case above, only a different module
    // method.
    this.updateUserInfoOnBoardingUseCase = DoubleCheck.provider(OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Same delegate-and-null-check pattern as the onboarding repository, here for file resources.
    this.fileResourceRepositoryProvider = new Factory<FileResourceRepository>() {
      private final ApplicationComponent applicationComponent;
      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public FileResourceRepository get() {
        return checkNotNull(applicationComponent.getFileResourceRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };;;
    // The two file resource use cases share one repository provider but are separate memoized
    // instances.
    this.uploadImageFileUseCase = DoubleCheck.provider(FileResourceModule_ProvideUploadImageFileUseCaseFactory.create(builder.fileResourceModule, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getFileResourceUseCase = DoubleCheck.provider(FileResourceModule_ProvideGetFileResourceUseCaseFactory.create(builder.fileResourceModule, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getSearchTopicsUseCase = DoubleCheck.provider(OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getOnBoardingSuggestedExpertiseUseCase = DoubleCheck.provider(OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Feeds use cases from two modules: UserModule's profile update, access token and current
    // user, and OnBoardingModule's GetUserProfile.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent;
      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public UserRepository get() {
        return checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };;;
    // Comes from UserModule rather than OnBoardingModule, so a custom UserModule passed to the
    // builder changes this use case too.
    this.updateProfileInfoUseCase = DoubleCheck.provider(UserModule_ProvideUpdateProfileInfoUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.onBoardingPwcRecordsUseCase = DoubleCheck.provider(OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getOnBoardingInterestsUseCase = DoubleCheck.provider(OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getTaxonomyTopicUseCase = DoubleCheck.provider(OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Provided by OnBoardingModule yet built over the user repository, not the onboarding
    // repository.
    this.getUserProfileUseCase = DoubleCheck.provider(OnBoardingModule_ProvideGetUserProfileUseCaseFactory.create(builder.onBoardingModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getCustomTopicUseCase = DoubleCheck.provider(OnBoardingModule_ProvideGetCustomTopicUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.createCustomTopicUseCase = DoubleCheck.provider(OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Used by both the org config use case and SignUpModule's login use case.
    this.loginUserRepositoryProvider = new Factory<LoginUserRepository>() {
      private final ApplicationComponent applicationComponent;
      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public LoginUserRepository get() {
        return checkNotNull(applicationComponent.getLoginUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };;;
    // The no-op members injector means nothing is field-injected after construction. Without
    // DoubleCheck, OnBoardingPresenter and SignUpToOrgPresenter each pull their own instance when
    // they are first built.
    this.getOrgConfigDetailUseCase =
        GetOrgConfigDetailUseCase_Factory.create(
            MembersInjectors.<GetOrgConfigDetailUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, loginUserRepositoryProvider);

    // The fourteen providers are passed by position, so their order must match
    // OnBoardingPresenter_Factory.create's parameter list. All of them must already be assigned
    // above.
    this.onBoardingPresenter =
        DoubleCheck.provider(
            OnBoardingPresenter_Factory.create(
                onBoardingInitialDataUseCase,
                updateUserInfoOnBoardingUseCase,
                uploadImageFileUseCase,
                getFileResourceUseCase,
                getSearchTopicsUseCase,
                getOnBoardingSuggestedExpertiseUseCase,
                updateProfileInfoUseCase,
                onBoardingPwcRecordsUseCase,
                getOnBoardingInterestsUseCase,
                getTaxonomyTopicUseCase,
                getUserProfileUseCase,
                getCustomTopicUseCase,
                createCustomTopicUseCase,
                getOrgConfigDetailUseCase));
    // Needs only the presenter, so the SkillsMap fragment gets the same OnBoardingPresenter
    // instance as the onboarding interest fragments.
    this.skillsMapFragmentMembersInjector = SkillsMapFragment_MembersInjector.create(onBoardingPresenter);
    // The event bus comes from UserModule and is memoized, so repeated injections into Nasscom
    // interest fragments hand out one bus per component.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // This injector supplies two dependencies, the shared presenter and the event bus, so
    // eventBusProvider must be set first.
    this.nasscomInterestFragmentMembersInjector =
        NasscomOnBoardingInterestFragment_MembersInjector.create(onBoardingPresenter, eventBusProvider);

    // The nested interest fragment gets only the presenter, not the event bus.
    this.nasscomNestedInterestFragmentMembersInjector =
        NasscomOnBoardingNestedInterestFragment_MembersInjector
            .create(onBoardingPresenter);

    // First of the sign-up chain; built from SignUpModule over the login repository created
    // earlier for the org config use case.
    this.loginToOrganizationUseCase = DoubleCheck.provider(SignUpModule_ProvideLoginToOrganizationUseCaseFactory.create(builder.signUpModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Delegates to the application component with the same null check as the other repositories.
    this.restApiServiceRepositoryProvider = new Factory<RestApiServiceRepository>() {
      private final ApplicationComponent applicationComponent;
      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public RestApiServiceRepository get() {
        return checkNotNull(applicationComponent.getRestApiServiceRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };;;
    // RestApiServiceModule supplies this use case; it reaches only SignUpToOrgPresenter.
    this.restApiServiceRequestUseCase = DoubleCheck.provider(RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory.create(builder.restApiServiceModule, restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Its only consumer is the join URL use case on the next line.
    this.signUpUserRepositoryProvider = new Factory<SignUpUserRepository>() {
      private final ApplicationComponent applicationComponent;
      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public SignUpUserRepository get() {
        return checkNotNull(applicationComponent.getSignUpUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };;;
    // Another SignUpModule use case, this one over the sign-up repository.
    this.getAccessFromJoinUrlUseCase = DoubleCheck.provider(SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The access token and current user use cases both come from UserModule over the shared user
    // repository.
    this.getAccessTokenUseCase = DoubleCheck.provider(UserModule_ProvideGetAccessTokenUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getCurrentUserUseCase = DoubleCheck.provider(UserModule_ProvideGetCurrentUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Delegates to the application component; the only consumer is the feature flag use case
    // below.
    this.launchDarklyRepositoryProvider = new Factory<LaunchDarklyRepository>() {
      private final ApplicationComponent applicationComponent;
      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public LaunchDarklyRepository get() {
        return checkNotNull(applicationComponent.getLaunchDarklyRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };;;
    // Memoized per component like the other module use cases.
    this.launchDarklyUseCase = DoubleCheck.provider(LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory.create(builder.launchDarklyModule, launchDarklyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // A second, separate GetOnBoardingInitialData over the same onboarding repository as the one
    // at the start of initialize, created by SignUpModule instead of OnBoardingModule.
    this.signUpOnBoardingInitialDataUseCase = DoubleCheck.provider(SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory.create(builder.signUpModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Eight positional providers must follow SignUpToOrgPresenter_Factory.create's parameter
    // order; the org config provider is the unscoped one, so this presenter holds a different
    // GetOrgConfigDetailUseCase from OnBoardingPresenter.
    this.signUpToOrgPresenter = DoubleCheck.provider(SignUpToOrgPresenter_Factory.create(loginToOrganizationUseCase, restApiServiceRequestUseCase, getAccessFromJoinUrlUseCase, getAccessTokenUseCase, getCurrentUserUseCase, launchDarklyUseCase, signUpOnBoardingInitialDataUseCase, getOrgConfigDetailUseCase));
    // Depends on both presenters, which is why it is the last assignment, after
    // signUpToOrgPresenter exists.
    this.genpactInterestFragmentMembersInjector =
        GenpactInterestFragment_MembersInjector.create(
            onBoardingPresenter,
            signUpToOrgPresenter);
  }

  /**
   * Delegates to the injector built in initialize; the fragment then holds the component's shared
   * OnBoardingPresenter.
   */
  @Override
  public void injectSkillsMapFragment(SkillsMapFragment skillsMapFragment) {
    skillsMapFragmentMembersInjector.injectMembers(skillsMapFragment);
  }

  /**
   * Sets both the onboarding presenter and the sign-up presenter on the fragment.
   */
  @Override
  public void injectGenpactInterestFragment(GenpactInterestFragment genpactInterestFragment) {
    genpactInterestFragmentMembersInjector.injectMembers(genpactInterestFragment);
  }

  /**
   * Receives only the shared onboarding presenter.
   */
  @Override
  public void injectNasscomOnBoardingNestedInterestFragment(
      NasscomOnBoardingNestedInterestFragment nasscomOnBoardingNestedInterestFragment) {
    nasscomNestedInterestFragmentMembersInjector.injectMembers(
        nasscomOnBoardingNestedInterestFragment);
  }

  /**
   * Uses a no-op injector, so the fragment comes back unchanged and nothing is set on it by this
   * component.
   */
  @Override
  public void injectOnBoardingSkillAssessmentFragment(
      OnBoardingSkillAssessmentFragment skillAssessmentFragment) {
    MembersInjectors.<OnBoardingSkillAssessmentFragment>noOp()
        .injectMembers(skillAssessmentFragment);
  }

  /**
   * Returns the memoized Activity, so every caller sees the same object from the activity module.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Sets the shared presenter and the memoized event bus on the fragment.
   */
  @Override
  public void injectNasscomOnBoardingInterestFragment(
      NasscomOnBoardingInterestFragment nasscomOnBoardingInterestFragment) {
    nasscomInterestFragmentMembersInjector.injectMembers(nasscomOnBoardingInterestFragment);
  }

  /**
   * The cast makes Java choose the application component's BaseActivity overload, so the activity
   * is injected through its BaseActivity type.
   */
  @Override
  public void inject(EdBotActivity edBotActivity) {
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  /**
   * Same cast-and-forward pattern as the other activity inject methods.
   */
  @Override
  public void inject(LoginToOrgActivity loginToOrgActivity) {
    applicationComponent.inject((BaseActivity) loginToOrgActivity);
  }

  /**
   * Forwards as a BaseActivity, like the others.
   */
  @Override
  public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
    applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
  }

  /**
   * The only forwarding call without a cast, so overload resolution follows
   * DetailCardV2BaseActivity's own static type instead of forcing the BaseActivity method.
   */
  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  /**
   * Forwarded as a BaseActivity.
   */
  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
  }

  /**
   * Forwarded as a BaseActivity, like the other activities.
   */
  @Override
  public void inject(CoursewareActivity coursewareActivity) {
    applicationComponent.inject((BaseActivity) coursewareActivity);
  }

  /**
   * Forwarded as a BaseActivity.
   */
  @Override
  public void inject(CourseContentItemActivity courseContentItemActivity) {
    applicationComponent.inject((BaseActivity) courseContentItemActivity);
  }

  /**
   * Holds the inputs until build(); each setter rejects null right away, and a later call to the
   * same setter replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private OnBoardingModule onBoardingModule;

    private FileResourceModule fileResourceModule;

    private UserModule userModule;

    private SignUpModule signUpModule;

    private RestApiServiceModule restApiServiceModule;

    private LaunchDarklyModule launchDarklyModule;

    private Builder() {}

    /**
     * Required: build() throws an IllegalStateException if this was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = checkNotNull(activityModule);
      return this;
    }

    /**
     * Required as well; every repository provider and activity inject method depends on it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The activity module is checked first, so a builder missing both required inputs reports
     * ActivityModule. The six optional modules default to new instances, and only then is the
     * application component checked.
     */
    public OnBoardingComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (onBoardingModule == null) {
        this.onBoardingModule = new OnBoardingModule();
      }
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (signUpModule == null) {
        this.signUpModule = new SignUpModule();
      }
      if (restApiServiceModule == null) {
        this.restApiServiceModule = new RestApiServiceModule();
      }
      if (launchDarklyModule == null) {
        this.launchDarklyModule = new LaunchDarklyModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnBoardingComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder channelModule(ChannelModule channelModule) {
      // Accepts the module only to null-check it; nothing is stored, so it has no effect on the
      // graph.
      checkNotNull(channelModule);
      return this;
    }

    /**
     * Overrides the default FileResourceModule that build() would otherwise create; it affects
     * both file use cases.
     */
    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      this.fileResourceModule = checkNotNull(fileResourceModule);
      return this;
    }

    /**
     * Overrides the default module for the feature flag use case.
     */
    public Builder launchDarklyModule(LaunchDarklyModule launchDarklyModule) {
      this.launchDarklyModule = checkNotNull(launchDarklyModule);
      return this;
    }

    /**
     * Overrides the default OnBoardingModule; every OnBoardingModule use case, and through them
     * OnBoardingPresenter, is built from it.
     */
    public Builder onBoardingModule(OnBoardingModule onBoardingModule) {
      this.onBoardingModule = checkNotNull(onBoardingModule);
      return this;
    }

    /**
     * Overrides the default module for the REST service request use case.
     */
    public Builder restApiServiceModule(RestApiServiceModule restApiServiceModule) {
      this.restApiServiceModule = checkNotNull(restApiServiceModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder sessionModule(SessionModule sessionModule) {
      // Like channelModule, the argument is null-checked and then dropped.
      checkNotNull(sessionModule);
      return this;
    }

    /**
     * Overrides the default SignUpModule used for login, join URL access and the sign-up copy of
     * the initial data use case.
     */
    public Builder signUpModule(SignUpModule signUpModule) {
      this.signUpModule = checkNotNull(signUpModule);
      return this;
    }

    /**
     * Overrides the default UserModule, which supplies the event bus and three user use cases.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = checkNotNull(userModule);
      return this;
    }
  }
}
