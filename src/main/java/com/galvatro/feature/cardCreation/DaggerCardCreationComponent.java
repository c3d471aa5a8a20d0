/*
 * Wires the card-creation fragments and the search-option bottom sheet to their presenters and use
 * cases through Dagger providers. The Builder collects a required ApplicationComponent and an
 * optional UserModule. build() passes the Builder to the private constructor, whose initialize()
 * builds the whole provider graph once. Repositories and the two executor types are fetched from
 * the ApplicationComponent on each request, and use cases and presenters are assembled from them.
 * Each inject method hands a fragment to its matching MembersInjector, which fills the fragment's
 * fields; only the EventBus and the SearchOptionPresenter are cached for the component's lifetime,
 * and every other provider returns a new object per request.
 */
package com.galvatro.feature.cardCreation;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.CreateNewResource_Factory;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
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
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.cardCreation.presenter.EditLiveStreamPresenter;
import com.galvatro.feature.cardCreation.presenter.EditLiveStreamPresenter_Factory;
import com.galvatro.feature.cardCreation.presenter.LinkCardCreatePresenter;
import com.galvatro.feature.cardCreation.presenter.LinkCardCreatePresenter_Factory;
import com.galvatro.feature.cardCreation.presenter.PollCardCreatePresenter;
import com.galvatro.feature.cardCreation.presenter.PollCardCreatePresenter_Factory;
import com.galvatro.feature.cardCreation.presenter.TextCardCreatePresenter;
import com.galvatro.feature.cardCreation.presenter.TextCardCreatePresenter_Factory;
import com.galvatro.feature.cardCreation.presenter.UploadCardCreatePresenter;
import com.galvatro.feature.cardCreation.presenter.UploadCardCreatePresenter_Factory;
import com.galvatro.feature.cardCreation.view.fragment.EditLiveStreamV2Fragment;
import com.galvatro.feature.cardCreation.view.fragment.EditLiveStreamV2Fragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.LinkCardCreationV2Fragment;
import com.galvatro.feature.cardCreation.view.fragment.LinkCardCreationV2Fragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.PollCardCreationFragment;
import com.galvatro.feature.cardCreation.view.fragment.PollCardCreationFragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.QuizCardCreationFragment;
import com.galvatro.feature.cardCreation.view.fragment.QuizCardCreationFragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.RTOptionsFragment;
import com.galvatro.feature.cardCreation.view.fragment.TextCardCreationV2Fragment;
import com.galvatro.feature.cardCreation.view.fragment.TextCardCreationV2Fragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.UploadCardCreationV2Fragment;
import com.galvatro.feature.cardCreation.view.fragment.UploadCardCreationV2Fragment_MembersInjector;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerCardCreationComponent implements CardCreationComponent {
  /**
   * One EventBus per component: the DoubleCheck wrapper applied in initialize() means every
   * fragment injected here receives the same instance.
   */
  private Provider<EventBus> eventBus;

  /**
   * Delegates to the ApplicationComponent on every get() with no caching here, so whatever scoping
   * the parent applies decides whether the repository instance is shared.
   */
  private Provider<CardRepository> cardRepository;

  private Provider<ThreadExecutor> threadExecutor;

  private Provider<PostExecutionThread> postExecutionThread;

  /**
   * Unscoped, so each presenter built from it receives its own CreateInsight; it backs the text,
   * link, upload, poll and live-stream presenters.
   */
  private Provider<CreateInsight> createInsight;

  private Provider<TextCardCreatePresenter> textCardCreatePresenter;

  private MembersInjector<TextCardCreationV2Fragment> textCardCreationMembersInjector;

  private Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkUseCase;

  private Provider<CreateNewResource> createNewResource;

  private Provider<LinkCardCreatePresenter> linkCardCreatePresenter;

  private MembersInjector<LinkCardCreationV2Fragment> linkCardCreationMembersInjector;

  private Provider<UploadCardCreatePresenter> uploadCardCreatePresenter;

  private MembersInjector<UploadCardCreationV2Fragment> uploadCardCreationMembersInjector;

  private Provider<PollCardCreatePresenter> pollCardCreatePresenter;

  private MembersInjector<PollCardCreationFragment> pollCardCreationMembersInjector;

  /**
   * Built from pollCardCreatePresenter, the same provider the poll fragment's injector uses, so
   * quiz fragments receive a PollCardCreatePresenter, a fresh one per injection.
   */
  private MembersInjector<QuizCardCreationFragment> quizCardCreationMembersInjector;

  private Provider<GroupListRepository> groupListRepository;

  private Provider<GetSearchTeamsUseCase> searchTeamsUseCase;

  private Provider<GetSearchUsersUseCase> searchUsersUseCase;

  private Provider<GetSearchChannelsUseCase> searchChannelsUseCase;

  private Provider<GetAssignedTeamsUseCase> assignedTeamsUseCase;

  private Provider<GetSharedTeamsAndIndividualUseCase> sharedTeamsAndIndividualUseCase;

  private Provider<ManagerDashboardRepository> managerDashboardRepository;

  private Provider<GetReportersUseCase> getReportersUseCase;

  private Provider<CreateChannelV2Repository> createChannelV2Repository;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCase;

  private Provider<SmartSearchRepository> smartSearchRepository;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCase;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCase;

  /**
   * Cached through DoubleCheck, so every SearchOptionBottomSheetFragment injected by this
   * component gets the same presenter and the nine use cases it was first built with.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenter;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionBottomSheetMembersInjector;

  private Provider<EditLiveStreamPresenter> editLiveStreamPresenter;

  private MembersInjector<EditLiveStreamV2Fragment> editLiveStreamMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that an
   * ApplicationComponent was supplied and filled in a default UserModule.
   */
  private DaggerCardCreationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create(...) call captures the current value of the provider fields it is
   * given, so a provider must be assigned before any factory that depends on it. Moving
   * cardRepository below createInsight, for example, would hand CreateInsight_Factory a null
   * provider and fail only when a fragment is injected. Builder fields are read here once, so
   * changing the Builder afterwards has no effect on this component.
   */
  private void initialize(final Builder builder) {
    // The userModule reference is bound now; DoubleCheck calls the factory on the first get() and
    // returns that same EventBus on every later call.
    this.eventBus = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Each bridge like this keeps the ApplicationComponent taken from the builder and asks it
    // again on every get(); a null result throws NullPointerException with the message below
    // instead of passing null into a use case.
    this.cardRepository =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Together with postExecutionThread, this provider is passed to every use-case factory in this
    // method, from createInsight through getNotContributorsUseCase.
    this.threadExecutor =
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
    this.postExecutionThread =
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
    // The no-op MembersInjector means no field injection runs after construction; the repository
    // and the two executors, passed in this order, are the only inputs.
    this.createInsight =
        CreateInsight_Factory.create(
            MembersInjectors.<CreateInsight>noOp(),
            cardRepository,
            threadExecutor,
            postExecutionThread);
    // The text presenter needs only createInsight, and each get() builds a new CreateInsight for
    // the new presenter.
    this.textCardCreatePresenter =
        TextCardCreatePresenter_Factory.create(createInsight);
    this.textCardCreationMembersInjector =
        TextCardCreationV2Fragment_MembersInjector.create(eventBus, textCardCreatePresenter);
    // Here the executors come first and the repository last, unlike CreateInsight above; the
    // arguments are positional, so keep each call matched to its own factory's parameter list.
    this.verifyDuplicateLinkUseCase =
        VerifyDuplicateLinkCardCreationUseCase_Factory.create(
            MembersInjectors.<VerifyDuplicateLinkCardCreationUseCase>noOp(),
            threadExecutor,
            postExecutionThread,
            this.cardRepository);
    this.createNewResource =
        CreateNewResource_Factory.create(
            MembersInjectors.<CreateNewResource>noOp(),
            cardRepository,
            threadExecutor,
            postExecutionThread);
    // The link presenter is the only card presenter that takes three use cases: the duplicate-link
    // check, resource creation and insight creation, each built anew per presenter.
    this.linkCardCreatePresenter =
        LinkCardCreatePresenter_Factory.create(
            verifyDuplicateLinkUseCase, createNewResource, createInsight);
    this.linkCardCreationMembersInjector =
        LinkCardCreationV2Fragment_MembersInjector.create(eventBus, linkCardCreatePresenter);
    this.uploadCardCreatePresenter = UploadCardCreatePresenter_Factory.create(createInsight);
    this.uploadCardCreationMembersInjector =
        UploadCardCreationV2Fragment_MembersInjector.create(eventBus, uploadCardCreatePresenter);
    this.pollCardCreatePresenter = PollCardCreatePresenter_Factory.create(createInsight);
    this.pollCardCreationMembersInjector =
        PollCardCreationFragment_MembersInjector.create(eventBus, pollCardCreatePresenter);
    // Like the other card fragments, the quiz injector also receives eventBus, so quiz fragments
    // share the component's single EventBus.
    this.quizCardCreationMembersInjector =
        QuizCardCreationFragment_MembersInjector.create(eventBus, pollCardCreatePresenter);
    // Feeds the five search use cases below; each construction asks the ApplicationComponent for
    // the repository again.
    this.groupListRepository =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.searchTeamsUseCase =
        GetSearchTeamsUseCase_Factory.create(
            MembersInjectors.<GetSearchTeamsUseCase>noOp(),
            groupListRepository,
            threadExecutor,
            postExecutionThread);
    this.searchUsersUseCase =
        GetSearchUsersUseCase_Factory.create(
            MembersInjectors.<GetSearchUsersUseCase>noOp(),
            groupListRepository,
            threadExecutor,
            postExecutionThread);
    this.searchChannelsUseCase =
        GetSearchChannelsUseCase_Factory.create(
            MembersInjectors.<GetSearchChannelsUseCase>noOp(),
            groupListRepository,
            threadExecutor,
            postExecutionThread);
    this.assignedTeamsUseCase =
        GetAssignedTeamsUseCase_Factory.create(
            MembersInjectors.<GetAssignedTeamsUseCase>noOp(),
            groupListRepository,
            threadExecutor,
            postExecutionThread);
    this.sharedTeamsAndIndividualUseCase =
        GetSharedTeamsAndIndividualUseCase_Factory.create(
            MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(),
            groupListRepository,
            threadExecutor,
            postExecutionThread);
    this.managerDashboardRepository =
        new Factory<ManagerDashboardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ManagerDashboardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Like verifyDuplicateLinkUseCase, this factory takes the executors before the repository.
    this.getReportersUseCase =
        GetReportersUseCase_Factory.create(
            MembersInjectors.<GetReportersUseCase>noOp(),
            threadExecutor,
            postExecutionThread,
            managerDashboardRepository);
    // Feeds both getNotCuratorsUseCase and getNotContributorsUseCase, each of which fetches its
    // own reference on construction.
    this.createChannelV2Repository =
        new Factory<CreateChannelV2Repository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public CreateChannelV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCreateChannelV2Repository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getNotCuratorsUseCase =
        GetNotCuratorsUseCase_Factory.create(
            MembersInjectors.<GetNotCuratorsUseCase>noOp(),
            createChannelV2Repository,
            threadExecutor,
            postExecutionThread);
    this.smartSearchRepository =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userSmartSearchUseCase =
        UserSmartSearchUseCase_Factory.create(
            MembersInjectors.<UserSmartSearchUseCase>noOp(),
            smartSearchRepository,
            threadExecutor,
            postExecutionThread);
    this.getNotContributorsUseCase =
        GetNotContributorsUseCase_Factory.create(
            MembersInjectors.<GetNotContributorsUseCase>noOp(),
            createChannelV2Repository,
            threadExecutor,
            postExecutionThread);
    // Wrapping in DoubleCheck builds the presenter and its nine use cases on the first get() only.
    // Later injections reuse them, so whatever the presenter holds after one bottom sheet is still
    // there for the next one injected by this component.
    this.searchOptionPresenter =
        DoubleCheck.provider(
            SearchOptionPresenter_Factory.create(
                searchTeamsUseCase,
                searchUsersUseCase,
                searchChannelsUseCase,
                assignedTeamsUseCase,
                sharedTeamsAndIndividualUseCase,
                getReportersUseCase,
                getNotCuratorsUseCase,
                userSmartSearchUseCase,
                getNotContributorsUseCase));
    this.searchOptionBottomSheetMembersInjector =
        SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenter);
    // Like the text, upload and poll presenters, the live-stream presenter depends on
    // createInsight alone.
    this.editLiveStreamPresenter = EditLiveStreamPresenter_Factory.create(createInsight);
    this.editLiveStreamMembersInjector =
        EditLiveStreamV2Fragment_MembersInjector.create(eventBus, editLiveStreamPresenter);
  }

  /**
   * This injector was built from searchOptionPresenter alone, so the bottom sheet receives the
   * cached presenter and no EventBus.
   */
  @Override
  public void injectSearchOptionBottomSheet(SearchOptionBottomSheetFragment fragment) {
    searchOptionBottomSheetMembersInjector.injectMembers(fragment);
  }

  /**
   * The no-op injector leaves every field of the fragment as it was; nothing from this component
   * reaches RTOptionsFragment.
   */
  @Override
  public void injectRTOptions(RTOptionsFragment fragment) {
    MembersInjectors.<RTOptionsFragment>noOp().injectMembers(fragment);
  }

  /**
   * Each call builds a new PollCardCreatePresenter with its own CreateInsight and sets the
   * component's shared EventBus.
   */
  @Override
  public void injectPollCardCreation(PollCardCreationFragment fragment) {
    pollCardCreationMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call gives the fragment a new UploadCardCreatePresenter and the shared EventBus.
   */
  @Override
  public void injectUploadCardCreation(UploadCardCreationV2Fragment fragment) {
    uploadCardCreationMembersInjector.injectMembers(fragment);
  }

  /**
   * Quiz fragments get the same kinds of values as poll fragments: a new PollCardCreatePresenter
   * and the shared EventBus.
   */
  @Override
  public void injectQuizCardCreation(QuizCardCreationFragment fragment) {
    quizCardCreationMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call builds a new EditLiveStreamPresenter and sets the shared EventBus.
   */
  @Override
  public void injectEditLiveStream(EditLiveStreamV2Fragment fragment) {
    editLiveStreamMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call builds a new TextCardCreatePresenter backed by a new CreateInsight, plus the shared
   * EventBus.
   */
  @Override
  public void injectTextCardCreation(TextCardCreationV2Fragment fragment) {
    textCardCreationMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call builds a LinkCardCreatePresenter with three new use cases, each of which resolves
   * the card repository and executors from the ApplicationComponent.
   */
  @Override
  public void injectLinkCardCreation(LinkCardCreationV2Fragment fragment) {
    linkCardCreationMembersInjector.injectMembers(fragment);
  }

  /**
   * applicationComponent must be set before build(); userModule is optional and is created with
   * its no-argument constructor when it is left unset.
   */
  public static final class Builder {
    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * For example, builder().applicationComponent(app).build() succeeds with a default UserModule,
     * while builder().build() throws IllegalStateException whose message starts with
     * ApplicationComponent's canonical class name.
     */
    public CardCreationComponent build() {
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardCreationComponent(this);
    }

    /**
     * A null argument throws NullPointerException here instead of falling back to the default
     * UserModule that build() would create.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The only observable effect is the null check: passing null throws NullPointerException,
      // and any other value leaves the Builder unchanged.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      // As with activityModule, a non-null value is ignored and a null value throws
      // NullPointerException.
      Preconditions.checkNotNull(cardModule);
      return this;
    }

    /**
     * Rejects null right away; calling it more than once keeps the last value, which initialize()
     * then captures in every repository and executor bridge.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
