/*
 * Builds the object graph for the pitch-recording screens and the search-option sheet from an
 * ActivityModule, a SettingsModule and a parent ApplicationComponent. initialize() creates every
 * provider once, in dependency order. It starts with parent-backed factories for repositories and
 * executors, puts unscoped use-case factories on top of them, and caches the presenter and
 * event-bus providers above those. The fragment inject methods hand a fragment to its members
 * injector, which pulls a cached presenter. The activity overloads pass straight through to the
 * parent component. Builder is the only way to get an instance, and it rejects a missing
 * ActivityModule or ApplicationComponent.
 */
package com.galvatro.feature.perfectPitch.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket_Factory;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter_Factory;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeV2Fragment;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeV2Fragment_MembersInjector;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchV2Fragment;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchV2Fragment_MembersInjector;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.settings.di.modules.SettingsModule;
import com.galvatro.feature.settings.di.modules.SettingsModule_EventBusFactory;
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

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires PerfectPitchRecordVideoComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerPerfectPitchRecordVideoComponent implements PerfectPitchRecordVideoComponent {
  /**
   * Used only by the activity inject methods. The anonymous factories in initialize() take their
   * own copy of the builder's reference.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Cached per component, so getActivity() returns the same Activity on every call.
   */
  private Provider<Activity> activityProvider;

  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  /**
   * Every use case below shares this provider. It asks the parent on each request rather than
   * caching here.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  private Provider<CreateVideoStream> createVideoStreamProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  /**
   * Scoped, so the record fragment and the analyze fragment injected through this component get
   * one shared RecordPitchPresenter.
   */
  private Provider<RecordPitchPresenter> recordPitchPresenterProvider;

  /**
   * Built from recordPitchPresenterProvider, so it has to be assigned after that provider in
   * initialize().
   */
  private MembersInjector<RecordPitchV2Fragment> recordPitchV2FragmentMembersInjector;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<PitchAnalyzeV2Fragment> pitchAnalyzeV2FragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  /**
   * Scoped like the pitch presenter, so every search-option sheet injected by this component gets
   * the same presenter.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked the
   * required inputs.
   */
  private DaggerPerfectPitchRecordVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck wraps the module's factory, so ActivityModule's method runs at most once per
    // component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each parent-backed factory calls the ApplicationComponent on every get(), leaving any
    // caching to the parent. A null return throws NullPointerException with the message below.
    this.publishVideoStreamRepositoryProvider =
        new Factory<PublishVideoStreamRepository>() {
          // Copied from the builder when initialize() runs, so a later setter call on the builder
          // does not reach this factory.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PublishVideoStreamRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPublishVideoStreamRepository(), "Cannot return null from a non-@Nullable component method");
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
    // The factory keeps the provider values it is given, so the repository and executor providers
    // above must already be assigned. noOp() means these use cases get no member injection beyond
    // their constructors.
    this.getS3BucketConfigurationProvider = GetS3BucketConfiguration_Factory.create(MembersInjectors.<GetS3BucketConfiguration>noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.uploadVideoToS3BucketProvider = UploadVideoToS3Bucket_Factory.create(MembersInjectors.<UploadVideoToS3Bucket>noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.createVideoStreamProvider = CreateVideoStream_Factory.create(MembersInjectors.<CreateVideoStream>noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DeleteCard takes its repository from the user repository but shares the executor pair used
    // by the upload use cases.
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The four use cases are built only when the presenter is first requested, and only once per
    // component, because DoubleCheck caches the result.
    this.recordPitchPresenterProvider = DoubleCheck.provider(RecordPitchPresenter_Factory.create(getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider, createVideoStreamProvider, deleteCardProvider));
    this.recordPitchV2FragmentMembersInjector = RecordPitchV2Fragment_MembersInjector.create(recordPitchPresenterProvider);
    // EventBus comes from whichever SettingsModule the builder supplied or created. It is cached,
    // so every PitchAnalyzeV2Fragment injected here receives the same instance.
    this.eventBusProvider = DoubleCheck.provider(SettingsModule_EventBusFactory.create(builder.settingsModule));
    // Both providers are scoped, so an analyze fragment shares its presenter with any record
    // fragment injected by this component.
    this.pitchAnalyzeV2FragmentMembersInjector = PitchAnalyzeV2Fragment_MembersInjector.create(recordPitchPresenterProvider, eventBusProvider);
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The five search use cases from here on share the group list repository and both executors.
    // Each get() makes a new use case.
    this.getSearchTeamsUseCaseProvider = GetSearchTeamsUseCase_Factory.create(MembersInjectors.<GetSearchTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSearchUsersUseCaseProvider = GetSearchUsersUseCase_Factory.create(MembersInjectors.<GetSearchUsersUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSearchChannelsUseCaseProvider = GetSearchChannelsUseCase_Factory.create(MembersInjectors.<GetSearchChannelsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAssignedTeamsUseCaseProvider = GetAssignedTeamsUseCase_Factory.create(MembersInjectors.<GetAssignedTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSharedTeamsAndIndividualUseCaseProvider = GetSharedTeamsAndIndividualUseCase_Factory.create(MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.managerDashboardRepositoryProvider =
        new Factory<ManagerDashboardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ManagerDashboardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // This factory takes the executors before the repository, matching its own create() signature
    // rather than the order its siblings use.
    this.getReportersUseCaseProvider = GetReportersUseCase_Factory.create(MembersInjectors.<GetReportersUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
    this.createChannelV2RepositoryProvider =
        new Factory<CreateChannelV2Repository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CreateChannelV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCreateChannelV2Repository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Shares createChannelV2RepositoryProvider with the contributors use case below. The
    // repository is fetched from the parent on each get().
    this.getNotCuratorsUseCaseProvider = GetNotCuratorsUseCase_Factory.create(MembersInjectors.<GetNotCuratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userSmartSearchUseCaseProvider = UserSmartSearchUseCase_Factory.create(MembersInjectors.<UserSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotContributorsUseCaseProvider = GetNotContributorsUseCase_Factory.create(MembersInjectors.<GetNotContributorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Nine use-case providers, in the order SearchOptionPresenter_Factory.create() expects. The
    // presenter is built once and reused.
    this.searchOptionPresenterProvider = DoubleCheck.provider(SearchOptionPresenter_Factory.create(getSearchTeamsUseCaseProvider, getSearchUsersUseCaseProvider, getSearchChannelsUseCaseProvider, getAssignedTeamsUseCaseProvider, getSharedTeamsAndIndividualUseCaseProvider, getReportersUseCaseProvider, getNotCuratorsUseCaseProvider, userSmartSearchUseCaseProvider, getNotContributorsUseCaseProvider));
    this.searchOptionBottomSheetFragmentMembersInjector = SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    // The first call runs ActivityModule's method, and later calls return that cached Activity.
    return activityProvider.get();
  }


  @Override
  public void injectRecordPitchFragment(RecordPitchV2Fragment fragment) {
    // The injector pulls from the scoped presenter provider, so a second record fragment reuses
    // the first fragment's presenter.
    recordPitchV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectPitchAnalyzeFragment(PitchAnalyzeV2Fragment fragment) {
    // Fills both the presenter and the EventBus, each from a cached provider.
    pitchAnalyzeV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectSearchOptionSheet(SearchOptionBottomSheetFragment fragment) {
    // Every sheet injected here receives the one SearchOptionPresenter this component holds.
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects the BaseActivity overload of ApplicationComponent.inject, so the activity
    // receives only the members that injecting a BaseActivity covers.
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
    // There is no cast here, so Java picks the most specific inject overload on
    // ApplicationComponent that accepts a DetailCardV2BaseActivity.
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

  public static final class Builder {
    private ActivityModule activityModule;

    private SettingsModule settingsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public PerfectPitchRecordVideoComponent build() {
      // ActivityModule has no default, so its absence is reported here rather than on first use.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // A default SettingsModule is created when none was supplied and stored in the builder, so a
      // second build() reuses the same module.
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() makes a separate component with its own cached Activity, presenters and
      // EventBus.
      return new DaggerPerfectPitchRecordVideoComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null throws at once, so build() sees null only for a setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      // Supplying a module replaces the default that build() would otherwise create.
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // The parent must be set before build(). Every repository and executor in this graph is
      // fetched from it.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
