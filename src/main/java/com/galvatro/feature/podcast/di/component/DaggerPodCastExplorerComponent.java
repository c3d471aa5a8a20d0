/*
 * Builds the object graph that injects the podcast explorer fragment with a presenter, an event
 * bus and an analytics service. The presenter takes twelve use case providers. Repositories and
 * executors are requested from the application component on every use. The suggested channel list
 * use case, the event bus and the analytics service are created once per component and cached. The
 * other use cases and the presenter are created whenever asked. Building needs an activity module
 * and an application component; the feature module comes from its no-arg constructor when absent.
 * Callers get a Builder from builder(), set its parts, build, then call inject for each fragment.
 */
package com.galvatro.feature.podcast.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase;
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_EventBusFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter;
import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter_Factory;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires PodCastExplorerComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerPodCastExplorerComponent implements PodCastExplorerComponent {
  /**
   * Forwards to the application component with no caching, so how many repository instances exist
   * is up to that component.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The only use case here wrapped in DoubleCheck, so every presenter made by this component
   * receives the same instance.
   */
  private Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;

  /**
   * Not cached: each get() calls the module's provider method again, and any sharing between
   * presenters is up to that method.
   */
  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  /**
   * Built through its own factory with a no-op members injector, so it receives only its
   * constructor arguments and no fields are injected afterwards.
   */
  private Provider<UserInsightCardSubTypeUseCase> userInsightCardSubTypeUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Built from the user repository, while the promote, bookmark and completion use cases are built
   * from the card repository.
   */
  private Provider<DeleteCard> deleteCardProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  /**
   * Depends on the offline access repository from the application component instead of the card or
   * user repository.
   */
  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  /**
   * Its factory takes the executors first and the content analytic repository last, unlike the
   * card use cases, which take the repository first.
   */
  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Not cached, so each inject call builds a new presenter from freshly made use cases plus the
   * one cached suggested channel list.
   */
  private Provider<PodCastExplorerPresenter> podCastExplorerPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Comes from the activity module rather than the feature module, and is cached once per
   * component.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private MembersInjector<PodCastExplorerFragment> podCastExplorerFragmentMembersInjector;

  /**
   * Reachable only through Builder.build(), after the required activity module and application
   * component have been checked.
   */
  private DaggerPodCastExplorerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is required because each create call receives the current field values. For
   * example, the card repository provider must be assigned before the first card use case factory
   * reads it. Moving a factory above one of its inputs would pass it null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          // Holds the component reference taken when initialize ran, so later changes on the
          // builder do not reach this factory.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            // A null from the application component throws NullPointerException with this message
            // when the value is requested, not at build time.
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
    this.getSuggestedChannelListProvider = DoubleCheck.provider(PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory.create(builder.podCastExplorerModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Built without DoubleCheck, so the module method runs on every request; the unfollow provider
    // below works the same way.
    this.followChannelProvider = PodCastExplorerModule_ProvideFollowChannelUseCaseFactory.create(builder.podCastExplorerModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowChannelProvider = PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory.create(builder.podCastExplorerModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Uses the card repository together with the two executor providers, which are shared by every
    // use case in this component.
    this.userInsightCardSubTypeUseCaseProvider = UserInsightCardSubTypeUseCase_Factory.create(MembersInjectors.<UserInsightCardSubTypeUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(MembersInjectors.<PromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(MembersInjectors.<UnPromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.offlineAccessRepositoryProvider =
        new Factory<OfflineAccessRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OfflineAccessRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOfflineAccessRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Receives the offline access repository provider assigned just above, which is why that
    // provider must come first.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentAnalyticRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    // Worked example: two inject calls produce two presenters. Both hold the same
    // GetSuggestedChannelList, but each gets its own calls into the follow, card, offline and
    // analytics factories.
    this.podCastExplorerPresenterProvider = PodCastExplorerPresenter_Factory.create(getSuggestedChannelListProvider, followChannelProvider, unFollowChannelProvider, userInsightCardSubTypeUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, markUserContentInCompletionsProvider, offlineContentUseCaseProvider, journeyPathwayAnalyticsUseCaseProvider);
    // The feature module's eventBus method runs once per component, and its result goes to every
    // fragment this component injects.
    this.eventBusProvider = DoubleCheck.provider(PodCastExplorerModule_EventBusFactory.create(builder.podCastExplorerModule));
    // build() checks for an activity module before this line runs; without that check the factory
    // would be created with a null module.
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    this.podCastExplorerFragmentMembersInjector = PodCastExplorerFragment_MembersInjector.create(podCastExplorerPresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);
  }

  /**
   * Sets the fragment's presenter, event bus and analytics service fields. The bus and service are
   * the same objects for every fragment injected by one component; the presenter is not.
   */
  @Override
  public void inject(PodCastExplorerFragment podCastExplorerFragment) {
    podCastExplorerFragmentMembersInjector.injectMembers(podCastExplorerFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private PodCastExplorerModule podCastExplorerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when the activity module or application component is missing,
     * and creates a missing feature module here. Each call returns a separate component with
     * separate caches, so each component calls the eventBus method on its own.
     */
    public PodCastExplorerComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (podCastExplorerModule == null) {
        this.podCastExplorerModule = new PodCastExplorerModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPodCastExplorerComponent(this);
    }

    /**
     * Null is rejected right here with NullPointerException, before build() ever runs.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional; if it is never called, build() uses a new PodCastExplorerModule.
     */
    public Builder podCastExplorerModule(PodCastExplorerModule podCastExplorerModule) {
      this.podCastExplorerModule = Preconditions.checkNotNull(podCastExplorerModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
