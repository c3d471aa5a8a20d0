/*
 * Builds one object graph per instance, in initialize, for edit-smartbite screens. Each
 * repository, the thread executor and the post-execution thread are read from ApplicationComponent
 * on every get() and checked for null. Use-case factories combine them, and presenter factories
 * and members injectors sit on top. Only the Activity and SearchOptionPresenter providers are
 * wrapped in DoubleCheck, so each use case and each CardCreationPresenter is created fresh per
 * request. The inject methods for activities do no work of their own and forward to
 * ApplicationComponent. Instances come only from Builder, which refuses to build without
 * ActivityModule and ApplicationComponent.
 */
package com.galvatro.feature.editSmartbite.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.CreateNewResource_Factory;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.EditSmartbite_Factory;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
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
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource_Factory;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile_Factory;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.createInsight.presenter.CardCreationPresenter;
import com.galvatro.feature.createInsight.presenter.CardCreationPresenter_Factory;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment_MembersInjector;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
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
 * Wires EditSmartBiteComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerEditSmartBiteComponent implements EditSmartBiteComponent {
  /**
   * Kept for the inject methods that forward to the application component; the anonymous factories
   * in initialize capture their own copy of the same reference.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Providers for repositories and executors delegate to ApplicationComponent, so whether the same
   * object comes back each time is decided there, not here.
   */
  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Use-case providers are plain factories: each get() builds a new use case from fresh get()
   * calls on their inputs.
   */
  private Provider<CreateInsight> createInsightProvider;

  private Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private Provider<UploadImageFile> uploadImageFileProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<CreateNewResource> createNewResourceProvider;

  private Provider<GetFileResource> getFileResourceProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<EditSmartbite> editSmartbiteProvider;

  private Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkCardCreationUseCaseProvider;

  /**
   * Unscoped, so each injection into a CreateSmartCardFragment gets its own presenter and its own
   * eight use cases.
   */
  private Provider<CardCreationPresenter> cardCreationPresenterProvider;

  private MembersInjector<CreateSmartCardFragment> createSmartCardFragmentMembersInjector;

  /**
   * Cached through DoubleCheck, so getActivity and any dependents see one Activity for the life of
   * this component.
   */
  private Provider<Activity> activityProvider;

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
   * Cached, so every SearchOptionBottomSheetFragment injected by the same component instance
   * shares one presenter and the use cases it was built with.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked the required parts are set.
   */
  private DaggerEditSmartBiteComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create(...) call receives provider references as they are at that moment,
   * so every provider must be assigned before any line that passes it on; for example
   * createInsightProvider needs cardRepositoryProvider from the first factory here, or it would
   * hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          // Copied into the factory when initialize runs, so get() does not read the builder
          // again.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            // A null from the application component throws NullPointerException with this message
            // instead of passing null into a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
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
    // The noOp injector means nothing is injected into CreateInsight after construction; it uses
    // the card repository, thread executor and post-execution thread providers.
    this.createInsightProvider = CreateInsight_Factory.create(MembersInjectors.<CreateInsight>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.fileResourceRepositoryProvider =
        new Factory<FileResourceRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FileResourceRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFileResourceRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Shares threadExecutorProvider and postExecutionThreadProvider with every other use case;
    // only the repository differs.
    this.uploadImageFileProvider = UploadImageFile_Factory.create(MembersInjectors.<UploadImageFile>noOp(), fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // CreateNewResource and EditSmartbite take the card repository through the same provider as
    // CreateInsight.
    this.createNewResourceProvider = CreateNewResource_Factory.create(MembersInjectors.<CreateNewResource>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Uses the same file-resource repository provider as UploadImageFile.
    this.getFileResourceProvider = GetFileResource_Factory.create(MembersInjectors.<GetFileResource>noOp(), fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.editSmartbiteProvider = EditSmartbite_Factory.create(MembersInjectors.<EditSmartbite>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Its arguments come in a different order: executor, post-execution thread, then repository,
    // following this factory's signature.
    this.verifyDuplicateLinkCardCreationUseCaseProvider = VerifyDuplicateLinkCardCreationUseCase_Factory.create(MembersInjectors.<VerifyDuplicateLinkCardCreationUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
    // Passes eight use-case providers in the order CardCreationPresenter_Factory expects; swapping
    // two providers of the same generic type would fail to compile, but reordering within the
    // factory call must match its parameters.
    this.cardCreationPresenterProvider = CardCreationPresenter_Factory.create(createInsightProvider, uploadImageFileProvider, getCardProvider, createNewResourceProvider, getFileResourceProvider, publishPathwayProvider, editSmartbiteProvider, verifyDuplicateLinkCardCreationUseCaseProvider);
    // The fragment's injector holds the unscoped presenter provider, so each injectMembers call
    // creates a new CardCreationPresenter.
    this.createSmartCardFragmentMembersInjector = CreateSmartCardFragment_MembersInjector.create(cardCreationPresenterProvider);
    // The first get() asks ActivityModule for the Activity and later calls return that same
    // instance; builder.activityModule is non-null because build checks it.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The five team, user, channel and sharing search use cases below all read from
    // groupListRepositoryProvider.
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
    // Like the duplicate-link check, this factory takes the executors before the repository.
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
    // GetNotCuratorsUseCase and GetNotContributorsUseCase both draw from
    // createChannelV2RepositoryProvider.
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
    // Nine use-case providers feed the presenter; because of DoubleCheck, they are asked for
    // instances only on the first get().
    this.searchOptionPresenterProvider = DoubleCheck.provider(SearchOptionPresenter_Factory.create(getSearchTeamsUseCaseProvider, getSearchUsersUseCaseProvider, getSearchChannelsUseCaseProvider, getAssignedTeamsUseCaseProvider, getSharedTeamsAndIndividualUseCaseProvider, getReportersUseCaseProvider, getNotCuratorsUseCaseProvider, userSmartSearchUseCaseProvider, getNotContributorsUseCaseProvider));
    // Injects the cached presenter, so every bottom sheet injected by this component instance gets
    // the same presenter.
    this.searchOptionBottomSheetFragmentMembersInjector = SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
  }

  @Override
  public void injectCreateSmartCardFragment(CreateSmartCardFragment createSmartCardFragment) {
    // Each call runs the fragment's injector and so builds a new CardCreationPresenter.
    createSmartCardFragmentMembersInjector.injectMembers(createSmartCardFragment);
  }

  @Override
  public Activity getActivity() {
    // Returns the same Activity on every call, from the DoubleCheck cache.
    return activityProvider.get();
  }

  @Override
  public void injectSearchOptionBottomSheetFragment(SearchOptionBottomSheetFragment searchOptionBottomSheetFragment) {
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(searchOptionBottomSheetFragment);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast picks ApplicationComponent's BaseActivity overload, so the activity is injected as
    // a BaseActivity; the same holds for the other cast calls below.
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
    // Passed without a cast, so Java overload resolution picks the most specific inject on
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

  /**
   * Collects the modules and the application component; build fills in defaults for the four
   * optional modules.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private EditSmartbiteModule editSmartbiteModule;

    private FileResourceModule fileResourceModule;

    private CardModule cardModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in field order, so a missing ActivityModule is reported before a missing
     * ApplicationComponent.
     */
    public EditSmartBiteComponent build() {
      // ActivityModule has no default here and is required; leaving it unset throws
      // IllegalStateException naming the class.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (editSmartbiteModule == null) {
        this.editSmartbiteModule = new EditSmartbiteModule();
      }
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // The application component supplies every repository and executor, so it must be given;
      // there is no fallback.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each call builds a separate component with its own DoubleCheck caches, so two builds never
      // share a cached Activity or SearchOptionPresenter.
      return new DaggerEditSmartBiteComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at once with NullPointerException; each setter returns the builder so
      // calls can be chained.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder editSmartbiteModule(EditSmartbiteModule editSmartbiteModule) {
      this.editSmartbiteModule = Preconditions.checkNotNull(editSmartbiteModule);
      return this;
    }

    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      this.fileResourceModule = Preconditions.checkNotNull(fileResourceModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A later call replaces an earlier value; only the last one set before build is used.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
