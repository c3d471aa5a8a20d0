/*
 * Builds the object graph for the channel-creation screens and for the share/assign and
 * search-option bottom sheets, wiring use cases into three presenters and handing those presenters
 * to fragments through member injectors. Builder.build checks the required inputs and fills any
 * missing modules with defaults. The private constructor then calls initialize, which creates
 * every provider once, in dependency order, and stores each one in a field. Repositories and the
 * two executor objects are fetched from the parent ApplicationComponent on every request. Use
 * cases come from module or class factories, and some are memoized per component with DoubleCheck.
 * The inject methods then fill fragments from presenters or forward activities to the parent
 * component.
 */
package com.galvatro.feature.createChannel.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.interactor.AddCarouselsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateWidgetsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateWidgetsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetEclSourcesUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetEclSourcesUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetLanguageCodesUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetLanguageCodesUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetSourcesContentUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetSourcesContentUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetTaxonomyTreeUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTaxonomyTreeUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTuningTopicsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTuningTopicsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetWidgetsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetWidgetsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateProgrammingUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateProgrammingUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.UpdateWidgetsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateWidgetsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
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
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideAddCarouselsToChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideCreateChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideGetContributorsUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory;
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter;
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter_Factory;
import com.galvatro.feature.createChannel.view.bottomsheet.CreateChannelTuningBottomSheetFragment;
import com.galvatro.feature.createChannel.view.fragment.ContentTopicsFragment;
import com.galvatro.feature.createChannel.view.fragment.ContentTopicsFragment_MembersInjector;
import com.galvatro.feature.createChannel.view.fragment.CreateChannelFragment;
import com.galvatro.feature.createChannel.view.fragment.CreateChannelFragment_MembersInjector;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAllGroupMemberListFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAssignableItemUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter_Factory;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;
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
 * Instances come only from builder().build(), because the constructor is private. Every field is
 * assigned once inside initialize and is not reassigned after construction, so an instance's graph
 * is fixed from the moment it exists.
 */
public final class DaggerCreateChannelComponent implements CreateChannelComponent {
  /**
   * Parent component, kept so the activity inject methods can forward to it. The delegating
   * repository and executor providers each read the same reference from the builder into their own
   * field.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Memoized by DoubleCheck, so getActivity returns one Activity per component: whatever
   * ActivityModule's factory supplies on the first call.
   */
  private Provider<Activity> activity;

  /**
   * Repository behind every channelV2 use case in this component, and also behind the
   * not-contributors and not-curators lookups used by both bottom-sheet presenters. Its provider
   * asks the parent component on each get and caches nothing itself.
   */
  private Provider<CreateChannelV2Repository> createChannelRepository;

  /**
   * Background executor, passed with postExecutionThread into every use case factory in
   * initialize.
   */
  private Provider<ThreadExecutor> threadExecutor;

  /**
   * Result-delivery executor, paired with threadExecutor in every use case factory call.
   */
  private Provider<PostExecutionThread> postExecutionThread;

  /**
   * The use case providers from here down to addCarouselsToChannelUseCase feed only
   * createChannelPresenter. Those built through CreateChannelV2Module are wrapped in DoubleCheck;
   * those built by the use cases' own factories are not.
   */
  private Provider<CreateChannelUseCase> createChannelUseCase;

  private Provider<AddCollaboratorsToChannelUseCase> addCollaboratorsToChannelUseCase;

  private Provider<AddCuratorsToChannelUseCase> addCuratorsToChannelUseCase;

  private Provider<GetCuratorsUseCase> getCuratorsUseCase;

  private Provider<GetContributorsUseCase> getContributorsUseCase;

  private Provider<GetTrustedCollaboratorsUseCase> getTrustedCollaboratorsUseCase;

  private Provider<RemoveCuratorsFromChannelUseCase> removeCuratorsFromChannelUseCase;

  private Provider<RemoveCollaboratorsFromChannelUseCase> removeCollaboratorsFromChannelUseCase;

  private Provider<UpdateChannelUseCase> updateChannelUseCase;

  private Provider<GetWidgetsUseCase> getWidgetsUseCase;

  private Provider<UpdateWidgetsUseCase> updateWidgetsUseCase;

  private Provider<CreateWidgetsUseCase> createWidgetsUseCase;

  private Provider<GetTaxonomyTreeUseCase> getTaxonomyTreeUseCase;

  private Provider<GetTuningTopicsUseCase> getTuningTopicsUseCase;

  private Provider<UpdateProgrammingUseCase> updateProgrammingUseCase;

  private Provider<GetLanguageCodesUseCase> getLanguageCodesUseCase;

  private Provider<GetSourcesContentUseCase> getSourcesContentUseCase;

  private Provider<GetEclSourcesUseCase> getEclSourcesUseCase;

  private Provider<AddCarouselsToChannelUseCase> addCarouselsToChannelUseCase;

  /**
   * One memoized presenter per component, read by both the create-channel and the content-topics
   * fragment injectors.
   */
  private Provider<CreateChannelV2Presenter> createChannelPresenter;

  /**
   * Injects createChannelPresenter into the fragment. The injector is built after the presenter
   * provider because it captures that provider when created.
   */
  private MembersInjector<CreateChannelFragment> createChannelFragmentInjector;

  private MembersInjector<ContentTopicsFragment> contentTopicsFragmentInjector;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionFragmentInjector;

  /**
   * The fields from here to shareAssignFragmentInjector make up the share/assign graph. Several of
   * its use case providers are also passed to searchOptionPresenter further down.
   */
  private Provider<UserRepository> userRepository;

  private Provider<GetUserSuggestionList> getUserSuggestionListUseCase;

  private Provider<ChannelRepository> channelRepository;

  private Provider<GetWritableChannelUseCase> getWritableChannelUseCase;

  private Provider<GroupListRepository> groupListRepository;

  private Provider<GetAssignableItemUseCase> getAssignableItemUseCase;

  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCase;

  private Provider<SmartSearchRepository> smartSearchRepository;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCase;

  private Provider<GetShareableGroupListUseCase> getShareableGroupListUseCase;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCase;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCase;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCase;

  private Provider<GetUserInviteGroupUseCase> getUserInviteGroupUseCase;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCase;

  /**
   * Memoized, so every ShareAssignBottomSheetFragment injected by one component receives the same
   * presenter.
   */
  private Provider<ShareAssignPresenter> shareAssignPresenter;

  private MembersInjector<ShareAssignBottomSheetFragment> shareAssignFragmentInjector;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCase;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCase;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCase;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCase;

  private Provider<ManagerDashboardRepository> managerDashboardRepository;

  private Provider<GetReportersUseCase> getReportersUseCase;

  /**
   * Memoized presenter for SearchOptionBottomSheetFragment, built last because it depends on
   * providers from both earlier graphs.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenter;

  /**
   * Entry point. Callers must set activityModule and applicationComponent before calling build, or
   * build throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider is assigned in dependency order. Each create call captures the provider objects
   * it is handed at that moment, so a field must be assigned before any later line passes it
   * along. Moving a line above its dependencies would hand a null field into that factory. The
   * builder's modules are read here directly, which relies on build having already defaulted any
   * that were null.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // The factory reads the activity from the module, and DoubleCheck caches the first result for
    // the component's lifetime.
    this.activity = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Delegating provider: each get calls the parent component again. Preconditions.checkNotNull
    // turns a null result into a NullPointerException carrying the given message, so a missing
    // repository fails when first requested rather than at build time.
    this.createChannelRepository = new Factory<CreateChannelV2Repository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CreateChannelV2Repository get() {
        return Preconditions.checkNotNull(applicationComponent.getCreateChannelV2Repository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Same delegation as the repository provider. Since nothing is cached here, whether the
    // executor is shared across calls is up to the parent component.
    this.threadExecutor = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Delegating provider for the result-delivery executor, null-checked on every get in the same
    // way.
    this.postExecutionThread = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck makes the first get build the use case through the module and return that same
    // object on every later call within this component. The arguments follow the module factory's
    // parameter order: module, repository, then the two executors.
    this.createChannelUseCase = DoubleCheck.provider(
        CreateChannelV2Module_ProvideCreateChannelUseCaseFactory.create(
            builder.createChannelV2Module,
            createChannelRepository,
            threadExecutor,
            postExecutionThread));
    // The membership use cases below repeat the memoized module pattern with identical inputs.
    // They differ only in which CreateChannelV2Module factory builds each one.
    this.addCollaboratorsToChannelUseCase =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepository,
                threadExecutor,
                postExecutionThread));
    this.addCuratorsToChannelUseCase =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepository,
                threadExecutor,
                postExecutionThread));
    // Lookup use cases for curators and contributors, memoized per component like the add use
    // cases above.
    this.getCuratorsUseCase =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepository,
                threadExecutor,
                postExecutionThread));
    this.getContributorsUseCase =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideGetContributorsUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepository,
                threadExecutor,
                postExecutionThread));
    this.getTrustedCollaboratorsUseCase =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepository,
                threadExecutor,
                postExecutionThread));
    // Removal use cases. They are memoized, so repeated presenter requests within one component
    // reuse one instance.
    this.removeCuratorsFromChannelUseCase =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepository,
                threadExecutor,
                postExecutionThread));
    this.removeCollaboratorsFromChannelUseCase =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepository,
                threadExecutor,
                postExecutionThread));
    // The update use case is the last module-built provider before the class factories; the
    // carousel one comes after them.
    this.updateChannelUseCase =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepository,
                threadExecutor,
                postExecutionThread));
    // These class factories take a no-op members injector, so nothing is field-injected after
    // construction. The results are not wrapped in DoubleCheck, so this component caches nothing
    // for them. The widget, taxonomy, tuning, programming and language factories take both
    // executors before the repository.
    this.getWidgetsUseCase =
        GetWidgetsUseCase_Factory.create(
            MembersInjectors.<GetWidgetsUseCase>noOp(),
            threadExecutor,
            postExecutionThread,
            createChannelRepository);
    this.updateWidgetsUseCase =
        UpdateWidgetsUseCase_Factory.create(
            MembersInjectors.<UpdateWidgetsUseCase>noOp(),
            threadExecutor,
            postExecutionThread,
            createChannelRepository);
    this.createWidgetsUseCase =
        CreateWidgetsUseCase_Factory.create(
            MembersInjectors.<CreateWidgetsUseCase>noOp(),
            threadExecutor,
            postExecutionThread,
            createChannelRepository);
    this.getTaxonomyTreeUseCase =
        GetTaxonomyTreeUseCase_Factory.create(
            MembersInjectors.<GetTaxonomyTreeUseCase>noOp(),
            threadExecutor,
            postExecutionThread,
            createChannelRepository);
    this.getTuningTopicsUseCase =
        GetTuningTopicsUseCase_Factory.create(
            MembersInjectors.<GetTuningTopicsUseCase>noOp(),
            threadExecutor,
            postExecutionThread,
            createChannelRepository);
    this.updateProgrammingUseCase =
        UpdateProgrammingUseCase_Factory.create(
            MembersInjectors.<UpdateProgrammingUseCase>noOp(),
            threadExecutor,
            postExecutionThread,
            createChannelRepository);
    this.getLanguageCodesUseCase =
        GetLanguageCodesUseCase_Factory.create(
            MembersInjectors.<GetLanguageCodesUseCase>noOp(),
            threadExecutor,
            postExecutionThread,
            createChannelRepository);
    // The sources-content and ECL factories take the repository first, matching their own create
    // signatures. Because each argument is a differently typed Provider, a wrong order fails to
    // compile rather than miswiring.
    this.getSourcesContentUseCase =
        GetSourcesContentUseCase_Factory.create(
            MembersInjectors.<GetSourcesContentUseCase>noOp(),
            createChannelRepository,
            threadExecutor,
            postExecutionThread);
    this.getEclSourcesUseCase =
        GetEclSourcesUseCase_Factory.create(
            MembersInjectors.<GetEclSourcesUseCase>noOp(),
            createChannelRepository,
            threadExecutor,
            postExecutionThread);
    // The carousel use case returns to the memoized module pattern. It must be assigned before the
    // presenter line, which captures it.
    this.addCarouselsToChannelUseCase =
        DoubleCheck.provider(
            CreateChannelV2Module_ProvideAddCarouselsToChannelUseCaseFactory.create(
                builder.createChannelV2Module,
                createChannelRepository,
                threadExecutor,
                postExecutionThread));
    // The presenter factory receives all nineteen providers in the order its create expects.
    // Wrapping the result in DoubleCheck yields one presenter per component.
    this.createChannelPresenter =
        DoubleCheck.provider(
            CreateChannelV2Presenter_Factory.create(
                createChannelUseCase,
                addCollaboratorsToChannelUseCase,
                addCuratorsToChannelUseCase,
                getCuratorsUseCase,
                getContributorsUseCase,
                getTrustedCollaboratorsUseCase,
                removeCuratorsFromChannelUseCase,
                removeCollaboratorsFromChannelUseCase,
                updateChannelUseCase,
                getWidgetsUseCase,
                updateWidgetsUseCase,
                createWidgetsUseCase,
                getTaxonomyTreeUseCase,
                getTuningTopicsUseCase,
                updateProgrammingUseCase,
                getLanguageCodesUseCase,
                getSourcesContentUseCase,
                getEclSourcesUseCase,
                addCarouselsToChannelUseCase));
    // Both fragment injectors read from the same memoized presenter provider. A
    // CreateChannelFragment and a ContentTopicsFragment injected by one component therefore work
    // against one presenter.
    this.createChannelFragmentInjector =
        CreateChannelFragment_MembersInjector.create(createChannelPresenter);
    this.contentTopicsFragmentInjector =
        ContentTopicsFragment_MembersInjector.create(createChannelPresenter);
    // Fetched from the parent on each get, like the other repositories. Within this component only
    // the user-suggestion use case reads it.
    this.userRepository =
        new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Memoized use case built by UserModule from the user repository and the executor pair.
    this.getUserSuggestionListUseCase =
        DoubleCheck.provider(
            UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                builder.userModule,
                userRepository,
                threadExecutor,
                postExecutionThread));
    // Delegating, null-checked provider for the channel repository. It feeds only the
    // writable-channel use case.
    this.channelRepository =
        new Factory<ChannelRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChannelRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Memoized per component and built by ChannelModule from the channel repository and the
    // executors.
    this.getWritableChannelUseCase =
        DoubleCheck.provider(ChannelModule_ProvideGetWritableChannelListUseCaseFactory.create(builder.channelModule, channelRepository, threadExecutor, postExecutionThread));
    // The group list repository backs every group and search lookup in the two bottom-sheet
    // graphs, except the user smart search, reporters, not-contributors and not-curators use
    // cases.
    this.groupListRepository =
        new Factory<GroupListRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupListRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The assignable-item and leaderboard use cases are memoized through GroupListModule, with the
    // usual module, repository, executors argument order.
    this.getAssignableItemUseCase = DoubleCheck.provider(GroupListModule_ProvideGetAssignableItemUseCaseFactory.create(builder.groupListModule, groupListRepository, threadExecutor,
        postExecutionThread));
    this.getLeaderBoardGroupListUseCase = DoubleCheck.provider(GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(builder.groupListModule, groupListRepository, threadExecutor,
        postExecutionThread));
    // The smart search repository feeds only userSmartSearchUseCase.
    this.smartSearchRepository =
        new Factory<SmartSearchRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SmartSearchRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // This provider is unscoped and is passed to both shareAssignPresenter and
    // searchOptionPresenter. Because it is not wrapped in DoubleCheck, this component does nothing
    // to make the two presenters share one instance.
    this.userSmartSearchUseCase = UserSmartSearchUseCase_Factory.create(MembersInjectors.<UserSmartSearchUseCase>noOp(), smartSearchRepository, threadExecutor, postExecutionThread);
    // The shareable group list reads the group list repository rather than the smart search one.
    this.getShareableGroupListUseCase = GetShareableGroupListUseCase_Factory.create(MembersInjectors.<GetShareableGroupListUseCase>noOp(), groupListRepository, threadExecutor,
        postExecutionThread);
    // The not-contributors and not-curators lookups use the channelV2 repository even though they
    // sit in the share/assign graph. Both providers are reused by searchOptionPresenter.
    this.getNotContributorsUseCase = GetNotContributorsUseCase_Factory.create(MembersInjectors.<GetNotContributorsUseCase>noOp(), createChannelRepository, threadExecutor, postExecutionThread);
    this.getNotCuratorsUseCase = GetNotCuratorsUseCase_Factory.create(MembersInjectors.<GetNotCuratorsUseCase>noOp(), createChannelRepository, threadExecutor, postExecutionThread);
    // Memoized through GroupListModule, unlike the class-factory lookups around it.
    this.getAllGroupMemberListUseCase =
        DoubleCheck.provider(GroupListModule_ProvideGetAllGroupMemberListFactory.create(builder.groupListModule, groupListRepository, threadExecutor,
            postExecutionThread));
    // The executors come before the repository in this factory's signature.
    this.getUserInviteGroupUseCase =
        GetUserInviteGroupUseCase_Factory.create(
            MembersInjectors.<GetUserInviteGroupUseCase>noOp(),
            threadExecutor,
            postExecutionThread,
            groupListRepository);
    // Created here because shareAssignPresenter captures it on the next line.
    // searchOptionPresenter reuses the same provider later.
    this.getSearchTeamsUseCase = GetSearchTeamsUseCase_Factory.create(MembersInjectors.<GetSearchTeamsUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);
    // The factory receives eleven providers in the order its create expects. Four of them are
    // DoubleCheck-wrapped module providers; the rest are unscoped class factories.
    this.shareAssignPresenter =
        DoubleCheck.provider(
            ShareAssignPresenter_Factory.create(
                getUserSuggestionListUseCase,
                getWritableChannelUseCase,
                getAssignableItemUseCase,
                getLeaderBoardGroupListUseCase,
                userSmartSearchUseCase,
                getShareableGroupListUseCase,
                getNotContributorsUseCase,
                getNotCuratorsUseCase,
                getAllGroupMemberListUseCase,
                getUserInviteGroupUseCase,
                getSearchTeamsUseCase));
    // The injector captures the memoized presenter provider, so every injected share/assign sheet
    // gets the presenter built on first use.
    this.shareAssignFragmentInjector =
        ShareAssignBottomSheetFragment_MembersInjector.create(shareAssignPresenter);
    // The remaining search lookups are created after the share/assign graph because only
    // searchOptionPresenter needs them. All four read the group list repository.
    this.getSearchUsersUseCase = GetSearchUsersUseCase_Factory.create(MembersInjectors.<GetSearchUsersUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);
    this.getSearchChannelsUseCase = GetSearchChannelsUseCase_Factory.create(MembersInjectors.<GetSearchChannelsUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);
    this.getAssignedTeamsUseCase = GetAssignedTeamsUseCase_Factory.create(MembersInjectors.<GetAssignedTeamsUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);
    this.getSharedTeamsAndIndividualUseCase = GetSharedTeamsAndIndividualUseCase_Factory.create(MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(), groupListRepository, threadExecutor,
        postExecutionThread);
    // Delegating, null-checked provider whose only consumer is the reporters use case.
    this.managerDashboardRepository =
        new Factory<ManagerDashboardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ManagerDashboardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getManagerDashboardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The reporters factory takes both executors before the repository, like the widget factories.
    this.getReportersUseCase = GetReportersUseCase_Factory.create(MembersInjectors.<GetReportersUseCase>noOp(), threadExecutor, postExecutionThread, managerDashboardRepository);
    // Nine providers, reusing the search-teams, not-curators, user smart search and
    // not-contributors providers built earlier for the share/assign graph. The presenter is
    // memoized per component.
    this.searchOptionPresenter =
        DoubleCheck.provider(
            SearchOptionPresenter_Factory.create(
                getSearchTeamsUseCase,
                getSearchUsersUseCase,
                getSearchChannelsUseCase,
                getAssignedTeamsUseCase,
                getSharedTeamsAndIndividualUseCase,
                getReportersUseCase,
                getNotCuratorsUseCase,
                userSmartSearchUseCase,
                getNotContributorsUseCase));
    // Built last because it captures searchOptionPresenter, which is assigned on the line above.
    this.searchOptionFragmentInjector =
        SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenter);
  }

  /**
   * Fills the fragment's injected members from the shared create-channel presenter. Those members
   * stay unset until this runs, so the caller must inject before the fragment uses its presenter.
   */
  @Override
  public void injectContentTopicsFragment(ContentTopicsFragment contentTopicsFragment) {
    contentTopicsFragmentInjector.injectMembers(contentTopicsFragment);
  }

  /**
   * Same presenter instance as injectContentTopicsFragment within one component.
   */
  @Override
  public void injectCreateChannelFragment(CreateChannelFragment createChannelFragment) {
    createChannelFragmentInjector.injectMembers(createChannelFragment);
  }

  /**
   * Returns the cached Activity, so repeated calls yield the same object.
   */
  @Override
  public Activity getActivity() {
    return activity.get();
  }

  /**
   * Sets the search-option presenter on the sheet. Every sheet injected by this component shares
   * one presenter.
   */
  @Override
  public void injectSearchOptionBottomSheetFragment(SearchOptionBottomSheetFragment searchOptionBottomSheetFragment) {
    searchOptionFragmentInjector.injectMembers(searchOptionBottomSheetFragment);
  }

  /**
   * Sets the share/assign presenter on the sheet, which is memoized per component.
   */
  @Override
  public void injectShareAssignBottomSheetFragment(ShareAssignBottomSheetFragment shareAssignBottomSheetFragment) {
    shareAssignFragmentInjector.injectMembers(shareAssignBottomSheetFragment);
  }

  /**
   * Uses a no-op injector: the fragment is accepted, but this component sets none of its fields.
   */
  @Override
  public void injectCreateChannelTuningBottomSheetFragment(CreateChannelTuningBottomSheetFragment createChannelTuningBottomSheetFragment) {
    MembersInjectors.<CreateChannelTuningBottomSheetFragment>noOp().injectMembers(createChannelTuningBottomSheetFragment);
  }
  /**
   * Private, so construction always goes through Builder.build, which has already validated and
   * defaulted the builder fields that initialize reads.
   */
  private DaggerCreateChannelComponent(Builder builder) {
    initialize(builder);
  }
  /**
   * Forwards to the parent. The cast selects the BaseActivity overload of
   * applicationComponent.inject, so the activity is injected as a BaseActivity rather than through
   * any overload for its own type.
   */
  @Override
  public void inject(EdBotActivity edBotActivity) {
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  /**
   * Forwarded to the parent through the BaseActivity overload, as with the other casted
   * activities.
   */
  @Override
  public void inject(LoginToOrgActivity loginToOrgActivity) {
    applicationComponent.inject((BaseActivity) loginToOrgActivity);
  }

  /**
   * Injected as a BaseActivity by the parent component.
   */
  @Override
  public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
    applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
  }

  /**
   * There is no cast here, so Java overload resolution picks the most specific
   * applicationComponent.inject overload that accepts a DetailCardV2BaseActivity.
   */
  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  /**
   * Cast to BaseActivity, so the parent's BaseActivity overload handles it.
   */
  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
  }

  /**
   * Forwarded to the parent and injected as a BaseActivity.
   */
  @Override
  public void inject(CoursewareActivity coursewareActivity) {
    applicationComponent.inject((BaseActivity) coursewareActivity);
  }

  /**
   * Same forwarding as the other casted activities.
   */
  @Override
  public void inject(CourseContentItemActivity courseContentItemActivity) {
    applicationComponent.inject((BaseActivity) courseContentItemActivity);
  }

  /**
   * Collects the modules and the parent component. Every setter rejects null through
   * Preconditions.checkNotNull and returns this for chaining, and calling the same setter again
   * replaces the earlier value.
   */
  public static final class Builder {
    /**
     * Optional, like the module fields below it except activityModule: build replaces null with a
     * new no-arg instance.
     */
    private ChannelModule channelModule;

    private CreateChannelV2Module createChannelV2Module;

    private GroupListModule groupListModule;

    /**
     * Required: build throws if it is still null.
     */
    private ActivityModule activityModule;

    private UserModule userModule;

    /**
     * Required: it supplies every repository and both executors.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so only builder() can create one.
     */
    private Builder() {
    }

    /**
     * Checks activityModule first, then defaults the four optional modules, then checks
     * applicationComponent. For example, a builder with only applicationComponent set throws for
     * ActivityModule before any defaults are written. A builder with only activityModule set gets
     * its four defaults stored and then throws for ApplicationComponent.
     */
    public CreateChannelComponent build() {
      if (activityModule == null) {
        // The message names the missing module by its canonical class name.
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (createChannelV2Module == null) {
        this.createChannelV2Module = new CreateChannelV2Module();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // By this point every field that initialize reads is non-null.
      return new DaggerCreateChannelComponent(this);
    }

    // The component does not use CardModule; the argument is only null-checked.
    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      Preconditions.checkNotNull(cardModule);
      return this;
    }

    /**
     * Overrides the default ChannelModule that build would otherwise create.
     */
    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder createChannelV2Module(CreateChannelV2Module createChannelV2Module) {
      this.createChannelV2Module = Preconditions.checkNotNull(createChannelV2Module);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
      return this;
    }

    /**
     * Required for build. It supplies the Activity that getActivity returns.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Required. It is the source of every repository and both executors, and the target of the
     * activity inject methods.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
