/*
 * Builds the object graph that injects ChannelDetailViewAllFragment. A Builder collects an
 * ActivityModule, an ApplicationComponent and, optionally, a ChannelDetailViewAllModule, and the
 * private constructor then runs initialize once to chain providers together. Repositories and the
 * two executor types come from ApplicationComponent getters, and use cases are assembled from
 * them. All seventeen use case providers feed ChannelDetailViewAllPresenter_Factory. inject hands
 * the fragment to a members injector built from the presenter, EventBus and analytics service
 * providers. The presenter and the DoubleCheck-wrapped bindings are created only when a get call
 * reaches them, which inject sets off.
 */
package com.galvatro.feature.channelDetailViewAll.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList_Factory;
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule;
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule_EventBusFactory;
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule_ProvideGetCarouselsChannelListUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule_ProvidePinnedUnPinnedUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule_ProvideRemoveChannelCardUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.channelDetailViewAll.presenter.ChannelDetailViewAllPresenter;
import com.galvatro.feature.channelDetailViewAll.presenter.ChannelDetailViewAllPresenter_Factory;
import com.galvatro.feature.channelDetailViewAll.view.fragment.ChannelDetailViewAllFragment;
import com.galvatro.feature.channelDetailViewAll.view.fragment.ChannelDetailViewAllFragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires ChannelDetailViewAllComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerChannelDetailViewAllComponent implements ChannelDetailViewAllComponent {
  /**
   * initialize fills this field with an anonymous Factory around an ApplicationComponent getter.
   * It holds no instance, so every get asks the application component again.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * This provider is not wrapped in DoubleCheck, so the presenter factory requests whatever
   * GetChannelStreamCardList_Factory returns anew on each of its get calls.
   */
  private Provider<GetChannelStreamCardList> getChannelStreamCardListProvider;

  private Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  /**
   * initialize wraps this provider in DoubleCheck, so every presenter built by one component
   * receives the same GetCarouselsChannelList.
   */
  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<RemoveChannelCardUseCase> removeChannelCardUseCaseProvider;

  private Provider<PinnedUnPinnedUseCase> pinnedUnPinnedUseCaseProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * This provider is unscoped: each request constructs a fresh presenter through
   * ChannelDetailViewAllPresenter_Factory.
   */
  private Provider<ChannelDetailViewAllPresenter> channelDetailViewAllPresenterProvider;

  /**
   * This provider is cached per component, like the analytics service below. The first EventBus
   * the module returns is kept for every later request.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * This injector is built last in initialize, from the presenter, EventBus and analytics
   * providers. inject only delegates to it.
   */
  private MembersInjector<ChannelDetailViewAllFragment> channelDetailViewAllFragmentMembersInjector;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * checked that the required parts are set.
   */
  private DaggerChannelDetailViewAllComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call stores the provider values it receives at that moment, so
   * every provider field must be assigned before a later line passes it on. Moving a line above
   * its inputs would hand over a null provider, which fails only when get runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The same anonymous pattern serves all eight repository and executor bindings. The
    // application component reference is copied when the factory is created, so setting a
    // different one on the builder afterwards affects only later build calls.
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            // If the application component getter returns null, get throws a NullPointerException
            // with this message. This happens when get is called, not when the component is built.
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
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
    // Both list use cases receive the same three inputs. MembersInjectors.noOp() means no members
    // are injected into the use case after it is constructed.
    this.getChannelStreamCardListProvider = GetChannelStreamCardList_Factory.create(MembersInjectors.<GetChannelStreamCardList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getChannelFeaturedCardListUseCaseProvider = GetChannelFeaturedCardListUseCase_Factory.create(MembersInjectors.<GetChannelFeaturedCardListUseCase>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DoubleCheck wraps the module factory, so the result of the module's provide method is cached
    // after the first successful get. The module passed is the one set on the builder, or the
    // default one that build created.
    this.getCarouselsChannelListProvider = DoubleCheck.provider(ChannelDetailViewAllModule_ProvideGetCarouselsChannelListUseCase$presentation_galvaTroAppReleaseFactory.create(builder.channelDetailViewAllModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The card repository provider feeds seven use cases: these four plus
    // MarkUserContentInCompletions, PromoteCardUseCase and UnPromoteCardUseCase.
    this.likeCardProvider = LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.<UnLikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The same pathway repository provider also feeds PublishPathway further down.
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DeleteCard is built on the user repository, not the card repository.
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(MembersInjectors.<PromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(MembersInjectors.<UnPromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // RemoveChannelCardUseCase and PinnedUnPinnedUseCase are cached through DoubleCheck, like the
    // carousel use case, so every presenter from this component shares them. The other fourteen
    // use cases are passed on unwrapped.
    this.removeChannelCardUseCaseProvider = DoubleCheck.provider(ChannelDetailViewAllModule_ProvideRemoveChannelCardUseCase$presentation_galvaTroAppReleaseFactory.create(builder.channelDetailViewAllModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.pinnedUnPinnedUseCaseProvider = DoubleCheck.provider(ChannelDetailViewAllModule_ProvidePinnedUnPinnedUseCase$presentation_galvaTroAppReleaseFactory.create(builder.channelDetailViewAllModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.assignmentRepositoryProvider =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentAnalyticRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Here the executors come first and the repository last, unlike the other use cases, because
    // the arguments must follow this factory's create signature.
    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    // The seventeen providers are passed by position in the order of
    // ChannelDetailViewAllPresenter_Factory.create. Each has a distinct type argument, so a
    // swapped pair fails to compile rather than mis-wiring the presenter.
    this.channelDetailViewAllPresenterProvider = ChannelDetailViewAllPresenter_Factory.create(getChannelStreamCardListProvider, getChannelFeaturedCardListUseCaseProvider, getCarouselsChannelListProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, getPathwayDetailProvider, markUserContentInCompletionsProvider, deleteCardProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, removeChannelCardUseCaseProvider, pinnedUnPinnedUseCaseProvider, dismissAssignmentUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider);
    // This goes through ChannelDetailViewAllModule_EventBusFactory, which calls the module's
    // eventBus method; DoubleCheck keeps the first result for this component.
    this.eventBusProvider = DoubleCheck.provider(ChannelDetailViewAllModule_EventBusFactory.create(builder.channelDetailViewAllModule));
    // This uses the ActivityModule that build required on the builder, and caches the service per
    // component.
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    this.channelDetailViewAllFragmentMembersInjector = ChannelDetailViewAllFragment_MembersInjector.create(channelDetailViewAllPresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
  }

  /**
   * Passes the fragment to the members injector built from the presenter, EventBus and analytics
   * providers. Two fragments injected by one component would each get their own presenter but
   * share the EventBus and analytics service.
   */
  @Override
  public void inject(ChannelDetailViewAllFragment channelDetailViewAllFragment) {
    channelDetailViewAllFragmentMembersInjector.injectMembers(channelDetailViewAllFragment);
  }

  /**
   * The builder collects the component's inputs. Setters return the builder for chaining and
   * reject null at once with a NullPointerException, so a part that was never set shows up only as
   * the IllegalStateException in build.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ChannelDetailViewAllModule channelDetailViewAllModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing ActivityModule is reported first, even when the ApplicationComponent is also
     * absent, and only ChannelDetailViewAllModule gets a default. Each call builds a separate
     * component with its own DoubleCheck caches, so two builds from one builder share no scoped
     * instances.
     */
    public ChannelDetailViewAllComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // When no module was supplied, one is created with the no-argument constructor and kept on
      // the builder, so a second build reuses that same module object.
      if (channelDetailViewAllModule == null) {
        this.channelDetailViewAllModule = new ChannelDetailViewAllModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the builder's fields inside initialize, so all three must be settled
      // before this point.
      return new DaggerChannelDetailViewAllComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder channelDetailViewAllModule(ChannelDetailViewAllModule channelDetailViewAllModule) {
      this.channelDetailViewAllModule = Preconditions.checkNotNull(channelDetailViewAllModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
