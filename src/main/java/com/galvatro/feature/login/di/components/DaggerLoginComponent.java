/*
 * Builds and holds the object graph for the login screens. A Builder collects modules and a parent
 * ApplicationComponent, build() creates the component, and its constructor runs initialize, which
 * wires every Provider and MembersInjector field once. Repositories, the thread executor and the
 * post-execution thread come from the parent component through small Factory wrappers, and use
 * cases and presenters are layered on top of them. Providers wrapped in DoubleCheck create their
 * object on the first get and return that same object afterwards, so one component instance shares
 * one presenter of each kind among the fragments it injects. The inject methods hand a fragment to
 * its MembersInjector, or pass an activity on to the parent component.
 */
package com.galvatro.feature.login.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase_Factory;
import com.galvatro.domain.feature.login.interactor.GetXRPTokenUseCase;
import com.galvatro.domain.feature.login.interactor.GetXRPTokenUseCase_Factory;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideRemoveAllCacheUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideLoginToOrganizationUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideLoginUserRequestUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideLoginUserWithPasswordUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory;
import com.galvatro.feature.login.presenter.LoginToOrgPresenter;
import com.galvatro.feature.login.presenter.LoginToOrgPresenter_Factory;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.presenter.LoginUserPresenter_Factory;
import com.galvatro.feature.login.presenter.SingleSignOnPresenter;
import com.galvatro.feature.login.presenter.SingleSignOnPresenter_Factory;
import com.galvatro.feature.login.view.fragment.LoginFragment;
import com.galvatro.feature.login.view.fragment.LoginFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment;
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginViaEnterpriseSSOFragment;
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment;
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginWithMagicLinkFragment;
import com.galvatro.feature.login.view.fragment.LoginWithMagicLinkFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment;
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.MFAContentBottomSheetFragment;
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment;
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment_MembersInjector;
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment;
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment_MembersInjector;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetAccessTokenUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCurrentUserUseCaseFactory;
import com.galvatro.service.DownloadManagerService;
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
 * Fields are assigned only in initialize, which runs once from the constructor, so every call on
 * one instance reaches the same providers and the same memoized objects.
 */
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Kept for the activity inject methods below, which forward to the parent directly at call time
   * rather than through a Provider.
   */
  private ApplicationComponent applicationComponent;

  private Provider<LoginUserRepository> loginUserRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<LoginUser> loginUserRequestUseCaseProvider;

  private Provider<LoginUserWithPassword> loginUserWithPasswordUseCaseProvider;

  private Provider<GetXRPTokenUseCase> getXRPTokenUseCaseProvider;

  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private Provider<RestApiServiceRequest> provideRestApiServiceRequestUseCaseProvider;

  private Provider<SendMagicLinkToLogin> sendMagicLinkToLoginUseCaseProvider;

  private Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;

  private Provider<LaunchDarklyUseCase> provideLaunchDarklyUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetCurrentUser> getCurrentUserProvider;

  private Provider<LoginUserPresenter> loginUserPresenterProvider;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private MembersInjector<LoginWithEmailFragment> loginWithEmailFragmentMembersInjector;

  private Provider<DownloadManagerService> provideDownloadManagerServiceImplProvider;

  private Provider<LoginToOrganization> provideLoginToOrganizationUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<RemoveAllCache> provideRemoveAllCacheUseCaseProvider;

  private Provider<LoginToOrgPresenter> loginToOrgPresenterProvider;

  private MembersInjector<LoginToOrgFragment> loginToOrgFragmentMembersInjector;

  /**
   * A second source of LaunchDarklyUseCase, separate from provideLaunchDarklyUseCaseProvider. It
   * comes from the use case's own factory without DoubleCheck, so each get yields a new instance.
   * Only the SingleSignOnLauncherFragment injector reads it.
   */
  private Provider<LaunchDarklyUseCase> provideSingleSignOnLaunchDarklyUseCaseProvider;

  /**
   * Memoized GetCurrentUser from UserModule, used by SingleSignOnPresenter. getCurrentUserProvider
   * above is a separate, unmemoized source used by LoginUserPresenter, so the two presenters never
   * share that use case.
   */
  private Provider<GetCurrentUser> provideGetCurrentUserUseCaseProvider;

  private Provider<GetAccessToken> provideGetAccessTokenUseCaseProvider;

  private Provider<SingleSignOnPresenter> singleSignOnPresenterProvider;

  private MembersInjector<SingleSignOnLauncherFragment> singleSignOnLauncherFragmentMembersInjector;

  private MembersInjector<LoginWithPasswordFragment> loginWithPasswordFragmentMembersInjector;

  private MembersInjector<LoginWithMagicLinkFragment> loginWithMagicLinkFragmentMembersInjector;

  private MembersInjector<NewLoginFragment> newLoginFragmentMembersInjector;

  private Provider<Activity> activityProvider;

  /**
   * The only way to create the component; Builder.build decides which inputs are required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in dependency order. Each create call receives the current value of the
   * provider fields it needs, so a provider must be assigned before any line that passes it on;
   * otherwise the dependent would capture null. No repository, use case or presenter is obtained
   * here; each provider builds its object only on its first get.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // Memoized, so getActivity returns the same Activity from the ActivityModule on every call.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Wraps the parent component's repository getter, and each get asks the parent again.
    // Preconditions.checkNotNull turns a null result into a NullPointerException with the given
    // message instead of passing null into a use case.
    this.loginUserRepositoryProvider =
        new Factory<LoginUserRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            // The instance initializer copies the parent reference when the wrapper is created, so
            // the wrapper never reads the builder afterwards.
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public LoginUserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLoginUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same delegation pattern as the repository wrapper. The executor and post-execution thread
    // are passed to all the use case factories below, so they are assigned before any of them.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Comes from LoginModule and is memoized, so each presenter in this component that takes
    // LoginUser gets the same instance.
    this.loginUserRequestUseCaseProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginUserRequestUseCaseFactory.create(
                builder.loginModule,
                loginUserRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.loginUserWithPasswordUseCaseProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginUserWithPasswordUseCaseFactory.create(
                builder.loginModule,
                loginUserRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Not wrapped in DoubleCheck and built with a no-op members injector, so a new
    // GetXRPTokenUseCase is made on each get. Because LoginUserPresenter is memoized, it reads
    // this only when that presenter is first built.
    this.getXRPTokenUseCaseProvider =
        GetXRPTokenUseCase_Factory.create(
                MembersInjectors.<GetXRPTokenUseCase>noOp(),
                threadExecutorProvider,
                postExecutionThreadProvider,
                loginUserRepositoryProvider);
    this.restApiServiceRepositoryProvider =
        new Factory<RestApiServiceRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public RestApiServiceRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getRestApiServiceRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Memoized and shared by all three presenters: LoginUserPresenter, LoginToOrgPresenter and
    // SingleSignOnPresenter.
    this.provideRestApiServiceRequestUseCaseProvider =
        DoubleCheck.provider(
            RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory.create(
                builder.restApiServiceModule,
                restApiServiceRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Uses the same LoginUserRepository wrapper as the other login use cases; each call to that
    // wrapper asks the parent again.
    this.sendMagicLinkToLoginUseCaseProvider =
        DoubleCheck.provider(
            LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory.create(
                builder.loginModule,
                loginUserRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.launchDarklyRepositoryProvider =
        new Factory<LaunchDarklyRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public LaunchDarklyRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLaunchDarklyRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The memoized LaunchDarklyUseCase given to LoginUserPresenter and LoginToOrgPresenter, so
    // both presenters share one instance.
    this.provideLaunchDarklyUseCaseProvider =
        DoubleCheck.provider(
            LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory.create(
                builder.launchDarklyModule,
                launchDarklyRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unmemoized, like getXRPTokenUseCaseProvider, and distinct from
    // provideGetCurrentUserUseCaseProvider.
    this.getCurrentUserProvider =
        GetCurrentUser_Factory.create(
                MembersInjectors.<GetCurrentUser>noOp(),
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    // This presenter is shared by five fragment injectors: LoginFragment, LoginWithEmailFragment,
    // LoginWithPasswordFragment, LoginWithMagicLinkFragment and NewLoginFragment. For example,
    // injecting a LoginFragment and then a LoginWithPasswordFragment from the same component gives
    // both the same LoginUserPresenter object, while a new component yields a new one. It has to
    // come after the seven providers it takes.
    this.loginUserPresenterProvider =
        DoubleCheck.provider(
            LoginUserPresenter_Factory.create(
                loginUserRequestUseCaseProvider,
                loginUserWithPasswordUseCaseProvider,
                getXRPTokenUseCaseProvider,
                provideRestApiServiceRequestUseCaseProvider,
                sendMagicLinkToLoginUseCaseProvider,
                provideLaunchDarklyUseCaseProvider,
                getCurrentUserProvider));
    // Each MembersInjector sets a fragment's injected members from the providers it was given, at
    // the moment injectMembers is called.
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(loginUserPresenterProvider);
    this.loginWithEmailFragmentMembersInjector =
        LoginWithEmailFragment_MembersInjector.create(loginUserPresenterProvider);
    // Needs only its module and no other provider; only LoginToOrgFragment uses it.
    this.provideDownloadManagerServiceImplProvider =
        DoubleCheck.provider(
            DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(
                builder.detailedCourseModule));
    this.provideLoginToOrganizationUseCaseProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginToOrganizationUseCaseFactory.create(
                builder.loginModule,
                loginUserRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Built from ChannelModule over the parent's ChannelRepository; in this component only
    // LoginToOrgPresenter takes it.
    this.provideRemoveAllCacheUseCaseProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideRemoveAllCacheUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Shares the memoized LoginToOrganization, RestApiServiceRequest and LaunchDarklyUseCase
    // objects with the other presenters.
    this.loginToOrgPresenterProvider =
        DoubleCheck.provider(
            LoginToOrgPresenter_Factory.create(
                provideLoginToOrganizationUseCaseProvider,
                provideRestApiServiceRequestUseCaseProvider,
                provideRemoveAllCacheUseCaseProvider,
                provideLaunchDarklyUseCaseProvider));
    this.loginToOrgFragmentMembersInjector =
        LoginToOrgFragment_MembersInjector.create(
            provideDownloadManagerServiceImplProvider, loginToOrgPresenterProvider);
    // Reuses the repository and thread wrappers, but skips LaunchDarklyModule and memoization.
    this.provideSingleSignOnLaunchDarklyUseCaseProvider =
        LaunchDarklyUseCase_Factory.create(
            MembersInjectors.<LaunchDarklyUseCase>noOp(),
            launchDarklyRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Both user use cases come from UserModule over the same parent UserRepository wrapper and are
    // memoized.
    this.provideGetCurrentUserUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetCurrentUserUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.provideGetAccessTokenUseCaseProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetAccessTokenUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Takes the same memoized LoginToOrganization as LoginToOrgPresenter, so both presenters share
    // that use case within one component.
    this.singleSignOnPresenterProvider =
        DoubleCheck.provider(
            SingleSignOnPresenter_Factory.create(
                provideGetCurrentUserUseCaseProvider,
                provideLoginToOrganizationUseCaseProvider,
                provideRestApiServiceRequestUseCaseProvider,
                provideGetAccessTokenUseCaseProvider));
    // Receives two providers: one that gives a fresh LaunchDarklyUseCase on each get, and the one
    // for the shared SingleSignOnPresenter.
    this.singleSignOnLauncherFragmentMembersInjector =
        SingleSignOnLauncherFragment_MembersInjector.create(
            provideSingleSignOnLaunchDarklyUseCaseProvider, singleSignOnPresenterProvider);
    // Both of these fragments receive the same memoized LoginUserPresenter as LoginFragment.
    this.loginWithPasswordFragmentMembersInjector =
        LoginWithPasswordFragment_MembersInjector.create(loginUserPresenterProvider);
    this.loginWithMagicLinkFragmentMembersInjector =
        LoginWithMagicLinkFragment_MembersInjector.create(loginUserPresenterProvider);
    this.newLoginFragmentMembersInjector =
        NewLoginFragment_MembersInjector.create(loginUserPresenterProvider);
  }

  /**
   * Each fragment inject method runs the injector prepared in initialize. Calling it twice on one
   * fragment sets the members again, and memoized providers hand back the same objects.
   */
  @Override
  public void injectSingleSignOnLauncherFragment(
      SingleSignOnLauncherFragment singleSignOnLauncherFragment) {
    singleSignOnLauncherFragmentMembersInjector.injectMembers(singleSignOnLauncherFragment);
  }

  @Override
  public void injectLoginWithEmailFragment(LoginWithEmailFragment loginWithEmailFragment) {
    loginWithEmailFragmentMembersInjector.injectMembers(loginWithEmailFragment);
  }

  @Override
  public void injectLoginToOrgFragment(LoginToOrgFragment loginToOrgFragment) {
    loginToOrgFragmentMembersInjector.injectMembers(loginToOrgFragment);
  }

  @Override
  public void injectLoginFragment(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  /**
   * Uses a no-op injector, so nothing from this graph is set on the fragment.
   */
  @Override
  public void injectMFAContentBottomSheetFragment(
      MFAContentBottomSheetFragment mFAContentBottomSheetFragment) {
    MembersInjectors.<MFAContentBottomSheetFragment>noOp().injectMembers(mFAContentBottomSheetFragment);
  }

  /**
   * Returns the single Activity memoized from the ActivityModule given to the builder.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void injectLoginViaEnterpriseSSOFragment(
      LoginViaEnterpriseSSOFragment loginViaEnterpriseSSOFragment) {
    // Also a no-op injector; the fragment is left as it was passed in.
    MembersInjectors.<LoginViaEnterpriseSSOFragment>noOp().injectMembers(loginViaEnterpriseSSOFragment);
  }

  @Override
  public void injectLoginWithPasswordFragment(
      LoginWithPasswordFragment loginWithPasswordFragment) {
    loginWithPasswordFragmentMembersInjector.injectMembers(loginWithPasswordFragment);
  }

  @Override
  public void injectNewLoginFragment(NewLoginFragment newLoginFragment) {
    newLoginFragmentMembersInjector.injectMembers(newLoginFragment);
  }

  @Override
  public void injectLoginWithMagicLinkFragment(
      LoginWithMagicLinkFragment loginWithMagicLinkFragment) {
    loginWithMagicLinkFragmentMembersInjector.injectMembers(loginWithMagicLinkFragment);
  }

  /**
   * Private, so instances come only from Builder.build. That method has already checked the
   * required inputs and filled in default modules before initialize reads them.
   */
  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The cast to BaseActivity selects the parent component's BaseActivity overload, so only the
   * members that BaseActivity injection covers are set on this activity.
   */
  @Override
  public void inject(EdBotActivity edBotActivity) {
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  /**
   * Same BaseActivity forwarding as for EdBotActivity.
   */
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
    // Passed without a cast, unlike the other activity methods, so the parent overload matched by
    // DetailCardV2BaseActivity's static type is used.
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    // Same BaseActivity forwarding; the remaining course activities below follow it too.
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
   * Collects the inputs for one component. Setters can be chained and called in any order, and a
   * later call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private RestApiServiceModule restApiServiceModule;

    private LaunchDarklyModule launchDarklyModule;

    private DetailedCourseModule detailedCourseModule;

    private ChannelModule channelModule;

    private UserModule userModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent have no default and must be set; the other six
     * modules are created with their no-argument constructors when missing. ActivityModule is
     * checked first, so when both are missing the exception names ActivityModule. Defaults are
     * stored on the builder, so a second build() reuses the same module objects in a new
     * component.
     */
    public LoginComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (restApiServiceModule == null) {
        this.restApiServiceModule = new RestApiServiceModule();
      }
      if (launchDarklyModule == null) {
        this.launchDarklyModule = new LaunchDarklyModule();
      }
      if (detailedCourseModule == null) {
        this.detailedCourseModule = new DetailedCourseModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // Rejects null right away with a NullPointerException, rather than letting build substitute
      // a default module.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder restApiServiceModule(RestApiServiceModule restApiServiceModule) {
      this.restApiServiceModule = Preconditions.checkNotNull(restApiServiceModule);
      return this;
    }

    public Builder launchDarklyModule(LaunchDarklyModule launchDarklyModule) {
      this.launchDarklyModule = Preconditions.checkNotNull(launchDarklyModule);
      return this;
    }

    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      this.detailedCourseModule = Preconditions.checkNotNull(detailedCourseModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Required: build throws IllegalStateException if this is never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Required parent. This component's repositories, executor and post-execution thread all come
     * from it, and the activity inject methods forward to it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
