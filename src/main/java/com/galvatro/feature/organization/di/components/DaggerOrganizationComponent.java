/*
 * Builds the dependency graph for the organization switcher screens and a set of activities. The
 * Builder collects modules and the ApplicationComponent, build() checks or defaults them, and the
 * private constructor runs initialize(), which creates every provider in dependency order.
 * Repository and executor providers ask the ApplicationComponent on each get() and reject nulls.
 * The activity, download manager, cache-clearing use case, presenter and event bus are wrapped in
 * DoubleCheck, so each is created once per component instance and then shared. Fragment inject
 * methods fill fields through member injectors; the activity inject methods forward to the
 * ApplicationComponent.
 */
package com.galvatro.feature.organization.di.components;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest_Factory;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest_Factory;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideRemoveAllCacheUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment_MembersInjector;
import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.feature.organization.presenter.OrganizationPresenter_Factory;
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment;
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment_MembersInjector;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.settings.di.modules.SettingsModule;
import com.galvatro.feature.settings.di.modules.SettingsModule_EventBusFactory;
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

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerOrganizationComponent implements OrganizationComponent {
  /**
   * Kept after initialize() because every activity inject method forwards to it; it is the same
   * instance the anonymous factories below capture from the builder.
   */
  private ApplicationComponent applicationComponent;

  private Provider<Activity> activityProvider;

  private Provider<DownloadManagerService> downloadManagerServiceProvider;

  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  private Provider<SessionRepository> sessionRepositoryProvider;

  private Provider<SessionRequest> sessionRequestProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<RemoveAllCache> removeAllCacheProvider;

  private Provider<OrganizationPresenter> organizationPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<OrganizationSwitcherFragment>
      organizationSwitcherFragmentMembersInjector;

  private MembersInjector<OrganizationSwitcherV2Fragment>
      organizationSwitcherV2FragmentMembersInjector;

  private DaggerOrganizationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider is built from providers assigned earlier in this
   * method, so moving a line above the ones it reads would pass a null provider into a factory.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck caches the first value from the module factory, so getActivity() returns the
    // same Activity on every call for the life of this component.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.downloadManagerServiceProvider =
        DoubleCheck.provider(
            DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(
                builder.detailedCourseModule));
    // Unlike the DoubleCheck providers, this factory has no cache and calls the
    // ApplicationComponent on every get(); a null result throws a NullPointerException carrying
    // the message below instead of being injected.
    this.restApiServiceRepositoryProvider =
        new Factory<RestApiServiceRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public RestApiServiceRepository get() {
            return checkNotNull(
                applicationComponent.getRestApiServiceRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return checkNotNull(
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
            return checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Not wrapped in DoubleCheck, so each injection asks the factory again. noOp() means no
    // members are injected into the request after it is constructed.
    this.restApiServiceRequestProvider =
        RestApiServiceRequest_Factory.create(
            MembersInjectors.noOp(),
            restApiServiceRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.sessionRepositoryProvider =
        new Factory<SessionRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SessionRepository get() {
            return checkNotNull(
                applicationComponent.getSessionRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.sessionRequestProvider =
        SessionRequest_Factory.create(
            MembersInjectors.noOp(),
            sessionRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Scoped with DoubleCheck, so the presenter and any later consumer see the same RemoveAllCache
    // built from the module with the shared repository and executor providers.
    this.removeAllCacheProvider =
        DoubleCheck.provider(
            ChannelModule_ProvideRemoveAllCacheUseCaseFactory.create(
                builder.channelModule,
                channelRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Because the presenter provider is scoped, both switcher fragments injected by one component
    // instance receive the same OrganizationPresenter object.
    this.organizationPresenterProvider =
        DoubleCheck.provider(OrganizationPresenter_Factory.create(removeAllCacheProvider));
    this.eventBusProvider =
        DoubleCheck.provider(SettingsModule_EventBusFactory.create(builder.settingsModule));
    // The first switcher fragment receives five dependencies; the V2 injector below receives only
    // the presenter and event bus, but through the same scoped providers.
    this.organizationSwitcherFragmentMembersInjector =
        OrganizationSwitcherFragment_MembersInjector.create(
            downloadManagerServiceProvider,
            restApiServiceRequestProvider,
            sessionRequestProvider,
            organizationPresenterProvider,
            eventBusProvider);
    this.organizationSwitcherV2FragmentMembersInjector =
        OrganizationSwitcherV2Fragment_MembersInjector.create(
            organizationPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectOrganizationSwitcherFragment(
      OrganizationSwitcherFragment organizationSwitcherFragment) {
    organizationSwitcherFragmentMembersInjector.injectMembers(organizationSwitcherFragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void injectOrganizationSwitcherV2Fragment(
      OrganizationSwitcherV2Fragment organizationSwitcherV2Fragment) {
    organizationSwitcherV2FragmentMembersInjector.injectMembers(organizationSwitcherV2Fragment);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // Each activity is cast to BaseActivity before forwarding, which selects the
    // ApplicationComponent's BaseActivity overload regardless of any more specific one.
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
    // The only forward passed without the BaseActivity cast, so overload resolution uses the
    // DetailCardV2BaseActivity static type.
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
   * Requires activityModule and applicationComponent; build() creates the other three modules with
   * their no-argument constructors when they were not supplied.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private DetailedCourseModule detailedCourseModule;

    private ApplicationComponent applicationComponent;

    private ChannelModule channelModule;

    private SettingsModule settingsModule;

    private Builder() {}

    public OrganizationComponent build() {
      // A missing required piece fails here with an IllegalStateException naming the class, before
      // any provider is created.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (detailedCourseModule == null) {
        this.detailedCourseModule = new DetailedCourseModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrganizationComponent(this);
    }

    @Deprecated
    public Builder sessionModule(SessionModule sessionModule) {
      checkNotNull(sessionModule);
      return this;
    }

    /**
     * Each setter rejects null with a NullPointerException and overwrites any earlier value, so
     * the last call before build() wins.
     */
    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = checkNotNull(settingsModule);
      return this;
    }

    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      this.detailedCourseModule = checkNotNull(detailedCourseModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = checkNotNull(channelModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = checkNotNull(activityModule);
      return this;
    }
  }
}
