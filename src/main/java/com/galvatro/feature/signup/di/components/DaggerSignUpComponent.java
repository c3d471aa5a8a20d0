/*
 * Builds the sign-up dependency graph. The Builder collects modules and an ApplicationComponent,
 * initialize wires the providers in dependency order, and the inject methods pass each fragment to
 * its members injector. Repositories and executors come from the ApplicationComponent through
 * adapters that null-check each result. Use cases and presenters wrapped in DoubleCheck are
 * created once per component instance. Activity injections are forwarded to the
 * ApplicationComponent.
 */
package com.galvatro.feature.signup.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase_Factory;
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase;
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase_Factory;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment_MembersInjector;
import com.galvatro.feature.signup.di.modules.SignUpModule;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideLoginToOrganizationUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSignUpUserRequestUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideUserSignupViaEmailUseCaseFactory;
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter;
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter_Factory;
import com.galvatro.feature.signup.presenter.SignUpPresenter;
import com.galvatro.feature.signup.presenter.SignUpPresenter_Factory;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter_Factory;
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter_Factory;
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment;
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment_MembersInjector;
import com.galvatro.feature.signup.view.fragment.SignUpFragment;
import com.galvatro.feature.signup.view.fragment.SignUpFragment_MembersInjector;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeepLinkLandingFragment;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeepLinkLandingFragment_MembersInjector;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment_MembersInjector;
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailV2Fragment;
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailV2Fragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetAccessTokenUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCurrentUserUseCaseFactory;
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
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires SignUpComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerSignUpComponent implements SignUpComponent {
  /**
   * Kept so the activity inject methods can forward to it.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, so every getActivity call on one component returns the same Activity.
   */
  private Provider<Activity> activityProvider;

  private Provider<SignUpUserRepository> signUpUserRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<SignUpUser> signUpUserProvider;

  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private Provider<RestApiServiceRequest> initializeRestApiServiceProvider;

  private Provider<SignUpPresenter> signUpPresenterProvider;

  private MembersInjector<SignUpFragment> signUpFragmentMembersInjector;

  private Provider<LoginUserRepository> loginUserRepositoryProvider;

  private Provider<LoginToOrganization> loginToOrganizationProvider;

  private Provider<GetAccessFromJoinUrl> getAccessFromJoinUrlProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetAccessToken> getAccessTokenProvider;

  private Provider<GetCurrentUser> getCurrentUserProvider;

  private Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;

  private Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider;

  private Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider;

  private MembersInjector<SignUpViaDeepLinkLandingFragment> signUpViaDeepLinkLandingFragmentMembersInjector;

  /**
   * Supplies SignUpUserConfirmationEmail, which feeds SignUpWithEmailPresenter.
   */
  private Provider<SignUpUserConfirmationEmail> signUpWithEmailProvider;

  private Provider<UserSignupViaEmailUseCase> userSignupViaEmailUseCaseProvider;

  private Provider<SendMagicLinkToLogin> sendMagicLinkToLoginProvider;

  private Provider<SignUpWithEmailPresenter> signUpWithEmailPresenterProvider;

  private MembersInjector<SignUpViaUserInfoFragment> signUpViaUserInfoFragmentMembersInjector;

  /**
   * A second provider of the same use case type as launchDarklyUseCaseProvider but uncached: each
   * get() builds a new instance for the two fragment injectors that use it.
   */
  private Provider<LaunchDarklyUseCase> launchDarklyUseCase2Provider;

  private Provider<SignUpEmailAuthenticateToken> signUpWithAuthenticateTokenProvider;

  private Provider<SignUpConfirmAuthenticationTokenPresenter> signUpConfirmAuthenticationTokenPresenterProvider;

  private MembersInjector<SignUpConfirmAuthTokenFragment> signUpConfirmAuthTokenFragmentMembersInjector;

  private MembersInjector<SignUpWithEmailV2Fragment> signUpWithEmailV2FragmentMembersInjector;

  private MembersInjector<SignUpViaDeeplinkFragment> signUpViaDeeplinkFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, which has already checked the required inputs.
   */
  private DaggerSignUpComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck calls the module factory on the first get() only and returns that result for
    // every later call on this component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The adapter caches nothing: each get() asks the ApplicationComponent again, and checkNotNull
    // turns a null answer into a NullPointerException carrying the message.
    this.signUpUserRepositoryProvider =
        new Factory<SignUpUserRepository>() {
          // Copied from the builder when the adapter is created, so later changes to the builder
          // do not reach it.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SignUpUserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSignUpUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Factories receive the provider fields' current values, so every provider must be assigned
    // before the line that passes it; moving this above threadExecutorProvider would hand it null.
    this.signUpUserProvider = DoubleCheck.provider(SignUpModule_ProvideSignUpUserRequestUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.restApiServiceRepositoryProvider =
        new Factory<RestApiServiceRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public RestApiServiceRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getRestApiServiceRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Built once and passed to four consumers: SignUpPresenter, SignUpToOrgPresenter,
    // SignUpWithEmailPresenter and SignUpConfirmAuthenticationTokenPresenter, so all share one
    // RestApiServiceRequest per component.
    this.initializeRestApiServiceProvider = DoubleCheck.provider(RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory.create(builder.restApiServiceModule, restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Cached, so every SignUpFragment injected by one component gets the same presenter, while two
    // components give two presenters.
    this.signUpPresenterProvider = DoubleCheck.provider(SignUpPresenter_Factory.create(signUpUserProvider, initializeRestApiServiceProvider));
    this.signUpFragmentMembersInjector = SignUpFragment_MembersInjector.create(signUpPresenterProvider);
    this.loginUserRepositoryProvider =
        new Factory<LoginUserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LoginUserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLoginUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Cached and shared by SignUpToOrgPresenter and SignUpConfirmAuthenticationTokenPresenter.
    this.loginToOrganizationProvider = DoubleCheck.provider(SignUpModule_ProvideLoginToOrganizationUseCaseFactory.create(builder.signUpModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getAccessFromJoinUrlProvider = DoubleCheck.provider(SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Both user use cases share one UserRepository adapter but are cached separately.
    this.getAccessTokenProvider = DoubleCheck.provider(UserModule_ProvideGetAccessTokenUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getCurrentUserProvider = DoubleCheck.provider(UserModule_ProvideGetCurrentUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.launchDarklyRepositoryProvider =
        new Factory<LaunchDarklyRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LaunchDarklyRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLaunchDarklyRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.launchDarklyUseCaseProvider = DoubleCheck.provider(LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory.create(builder.launchDarklyModule, launchDarklyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.onBoardingRepositoryProvider =
        new Factory<OnBoardingRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OnBoardingRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOnBoardingRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getOnBoardingInitialDataProvider = DoubleCheck.provider(SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory.create(builder.signUpModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not wrapped in DoubleCheck, so each get() builds a new GetOrgConfigDetailUseCase; the no-op
    // members injector means no fields of it are injected after construction.
    this.getOrgConfigDetailUseCaseProvider = GetOrgConfigDetailUseCase_Factory.create(MembersInjectors.<GetOrgConfigDetailUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, loginUserRepositoryProvider);
    // Takes eight providers; the presenter itself is cached, and both deep-link fragment injectors
    // receive this one instance.
    this.signUpToOrgPresenterProvider = DoubleCheck.provider(SignUpToOrgPresenter_Factory.create(loginToOrganizationProvider, initializeRestApiServiceProvider, getAccessFromJoinUrlProvider, getAccessTokenProvider, getCurrentUserProvider, launchDarklyUseCaseProvider, getOnBoardingInitialDataProvider, getOrgConfigDetailUseCaseProvider));
    this.signUpViaDeepLinkLandingFragmentMembersInjector = SignUpViaDeepLinkLandingFragment_MembersInjector.create(signUpToOrgPresenterProvider);
    this.signUpWithEmailProvider = DoubleCheck.provider(SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userSignupViaEmailUseCaseProvider = DoubleCheck.provider(SignUpModule_ProvideUserSignupViaEmailUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.sendMagicLinkToLoginProvider = DoubleCheck.provider(SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory.create(builder.signUpModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Shared by the SignUpViaUserInfoFragment and SignUpWithEmailV2Fragment injectors, so one of
    // each fragment on the same component gets the same presenter.
    this.signUpWithEmailPresenterProvider = DoubleCheck.provider(SignUpWithEmailPresenter_Factory.create(signUpWithEmailProvider, initializeRestApiServiceProvider, userSignupViaEmailUseCaseProvider, sendMagicLinkToLoginProvider));
    this.signUpViaUserInfoFragmentMembersInjector = SignUpViaUserInfoFragment_MembersInjector.create(signUpWithEmailPresenterProvider);
    // Deliberately unwrapped, unlike launchDarklyUseCaseProvider; swapping the two would change
    // whether injected fragments share an instance.
    this.launchDarklyUseCase2Provider = LaunchDarklyUseCase_Factory.create(MembersInjectors.<LaunchDarklyUseCase>noOp(), launchDarklyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.signUpWithAuthenticateTokenProvider = DoubleCheck.provider(SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.signUpConfirmAuthenticationTokenPresenterProvider = DoubleCheck.provider(SignUpConfirmAuthenticationTokenPresenter_Factory.create(signUpWithAuthenticateTokenProvider, initializeRestApiServiceProvider, loginToOrganizationProvider));
    // Takes two providers, so SignUpConfirmAuthTokenFragment gets a cached presenter and a new use
    // case on each injection.
    this.signUpConfirmAuthTokenFragmentMembersInjector = SignUpConfirmAuthTokenFragment_MembersInjector.create(signUpConfirmAuthenticationTokenPresenterProvider, launchDarklyUseCase2Provider);
    this.signUpWithEmailV2FragmentMembersInjector = SignUpWithEmailV2Fragment_MembersInjector.create(signUpWithEmailPresenterProvider);
    // Pairs the cached SignUpToOrgPresenter with the uncached use case provider.
    this.signUpViaDeeplinkFragmentMembersInjector = SignUpViaDeeplinkFragment_MembersInjector.create(signUpToOrgPresenterProvider, launchDarklyUseCase2Provider);
  }

  @Override
  public Activity getActivity() {
    // Returns the cached Activity; the first call triggers the ActivityModule's factory.
    return activityProvider.get();
  }

  @Override
  public void injectSignUpFragment(SignUpFragment signUpFragment) {
    // Each inject method only forwards to the injector built in initialize, which throws on a null
    // fragment.
    signUpFragmentMembersInjector.injectMembers(signUpFragment);
  }

  @Override
  public void injectSignUpViaDeepLinkLandingFragment(SignUpViaDeepLinkLandingFragment signUpViaDeepLinkLandingFragment) {
    signUpViaDeepLinkLandingFragmentMembersInjector.injectMembers(signUpViaDeepLinkLandingFragment);
  }

  @Override
  public void injectSignUpViaUserInfoFragment(SignUpViaUserInfoFragment signUpViaUserInfoFragment) {
    signUpViaUserInfoFragmentMembersInjector.injectMembers(signUpViaUserInfoFragment);
  }

  @Override
  public void injectSignUpConfirmAuthTokenFragment(SignUpConfirmAuthTokenFragment signUpConfirmAuthTokenFragment) {
    signUpConfirmAuthTokenFragmentMembersInjector.injectMembers(signUpConfirmAuthTokenFragment);
  }

  @Override
  public void injectSignUpWithEmailV2Fragment(SignUpWithEmailV2Fragment signUpWithEmailV2Fragment) {
    signUpWithEmailV2FragmentMembersInjector.injectMembers(signUpWithEmailV2Fragment);
  }

  @Override
  public void injectSignUpViaDeeplinkFragment(SignUpViaDeeplinkFragment signUpViaDeeplinkFragment) {
    signUpViaDeeplinkFragmentMembersInjector.injectMembers(signUpViaDeeplinkFragment);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects the ApplicationComponent overload for BaseActivity, so only members
    // declared on BaseActivity and its supertypes are injected.
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  @Override
  public void inject(LoginToOrgActivity loginToOrgActivity) {
    applicationComponent.inject((BaseActivity) loginToOrgActivity);
  }

  @Override
  public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
    applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
  }

  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
    // Passed without a cast, so it uses an ApplicationComponent overload taking
    // DetailCardV2BaseActivity rather than the BaseActivity one.
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
  }

  @Override
  public void inject(CoursewareActivity coursewareActivity) {
    applicationComponent.inject((BaseActivity) coursewareActivity);
  }

  @Override
  public void inject(CourseContentItemActivity courseContentItemActivity) {
    applicationComponent.inject((BaseActivity) courseContentItemActivity);
  }

  /**
   * Collects modules and the ApplicationComponent; each setter can be called more than once, and
   * the last non-null value wins.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private SignUpModule signUpModule;

    private UserModule userModule;

    private RestApiServiceModule restApiServiceModule;

    private SessionModule sessionModule;

    private LaunchDarklyModule launchDarklyModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Requires activityModule and applicationComponent and creates default instances of the other
     * four modules when they are unset.
     */
    public SignUpComponent build() {
      if (activityModule == null) {
        // Checked first, so a builder missing both required inputs reports ActivityModule.
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (signUpModule == null) {
        // Filled in on the builder itself, so building twice from one builder reuses the same
        // module instances.
        this.signUpModule = new SignUpModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (restApiServiceModule == null) {
        this.restApiServiceModule = new RestApiServiceModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (launchDarklyModule == null) {
        this.launchDarklyModule = new LaunchDarklyModule();
      }
      if (applicationComponent == null) {
        // Checked after the defaults are filled, so those default modules are created even when
        // this check then throws.
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignUpComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at the call, so build never sees a null that was set explicitly.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder signUpModule(SignUpModule signUpModule) {
      this.signUpModule = Preconditions.checkNotNull(signUpModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder restApiServiceModule(RestApiServiceModule restApiServiceModule) {
      this.restApiServiceModule = Preconditions.checkNotNull(restApiServiceModule);
      return this;
    }

    public Builder sessionModule(SessionModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder launchDarklyModule(LaunchDarklyModule launchDarklyModule) {
      this.launchDarklyModule = Preconditions.checkNotNull(launchDarklyModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
