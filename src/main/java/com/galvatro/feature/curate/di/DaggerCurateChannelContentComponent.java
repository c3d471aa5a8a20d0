/*
 * Builds the object graph for CurateChannelContentTypeFragment. The Builder collects the modules
 * and the ApplicationComponent, build() fills in default modules, and initialize() chains
 * providers so that each one receives those it depends on. Repositories and executors come from
 * ApplicationComponent through small Factory wrappers, use cases come from their factories, and a
 * MembersInjector hands the EventBus, presenter and analytics service to the fragment. The
 * EventBus, the curate, promote and unpromote use cases and the analytics service are cached per
 * component. Presenters and the other use cases are built new on each request.
 */
package com.galvatro.feature.curate.di;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCurateChannelUseCaseFactory;
import com.galvatro.feature.curate.view.fragment.CurateChannelContentTypeFragment;
import com.galvatro.feature.curate.view.fragment.CurateChannelContentTypeFragment_MembersInjector;
import com.galvatro.feature.curate.view.presenter.CurateChannelContentFragmentPresenter;
import com.galvatro.feature.curate.view.presenter.CurateChannelContentFragmentPresenter_Factory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires CurateChannelContentComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerCurateChannelContentComponent implements CurateChannelContentComponent {
  /**
   * Holds the one EventBus this component hands out, created by UserModule on the first request.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<CurateChannelRepository> curateChannelRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CurateChannelUseCase> curateChannelUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;

  /**
   * Unscoped, so each get() builds a new presenter. Two fragments injected by one component get
   * separate presenters. They share the cached curate, promote and unpromote use cases, but not
   * DeleteCard, MarkUserContentInCompletions or JourneyPathwayAnalyticsUseCase.
   */
  private Provider<CurateChannelContentFragmentPresenter> curateChannelContentFragmentPresenterProvider;

  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private MembersInjector<CurateChannelContentTypeFragment> curateChannelContentTypeFragmentMembersInjector;

  /**
   * Private so that only Builder.build() creates a component, after its checks have run.
   */
  private DaggerCurateChannelContentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider is assigned before any line that passes it on, because
   * factories keep the reference they are given. For example, moving curateChannelUseCaseProvider
   * above threadExecutorProvider would hand its factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck calls the UserModule factory once, on the first get(), and returns that same
    // EventBus afterwards.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Reads the repository from ApplicationComponent on every get() instead of caching it. A null
    // from that component becomes a NullPointerException carrying the message below.
    this.curateChannelRepositoryProvider =
        new Factory<CurateChannelRepository>() {
          // Captured when initialize() runs, so the wrapper always asks the component that was
          // passed to the builder.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CurateChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCurateChannelRepository(), "Cannot return null from a non-@Nullable component method");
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
    // Cached, so the repository and both executor providers are called only when the use case is
    // first built.
    this.curateChannelUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideGetCurateChannelUseCaseFactory.create(builder.channelModule, curateChannelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unscoped, with a no-op members injector. Each request builds a new DeleteCard from fresh
    // calls to the three providers and injects no fields into it.
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Promote and unpromote share the card repository and executors but are cached separately,
    // with one instance of each per component.
    this.promoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unPromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Unscoped like DeleteCard, so every presenter gets its own instance.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.contentAnalyticRepositoryProvider =
        new Factory<ContentAnalyticRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ContentAnalyticRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Takes the executor providers before the repository provider, unlike the card use-case
    // factories above.
    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.<JourneyPathwayAnalyticsUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    this.curateChannelContentFragmentPresenterProvider = CurateChannelContentFragmentPresenter_Factory.create(curateChannelUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, markUserContentInCompletionsProvider, journeyPathwayAnalyticsUseCaseProvider);
    // Cached, so ActivityModule's factory runs once per component and every fragment injected by
    // it gets the same analytics service.
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // Each injection asks all three providers. The fragment receives the shared EventBus and
    // analytics service and a fresh presenter.
    this.curateChannelContentTypeFragmentMembersInjector = CurateChannelContentTypeFragment_MembersInjector.create(eventBusProvider, curateChannelContentFragmentPresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  /**
   * Must run before the fragment reads its injected fields. Each call builds a new presenter for
   * the given fragment.
   */
  @Override
  public void inject(CurateChannelContentTypeFragment curateChannelContentTypeFragment) {
    curateChannelContentTypeFragmentMembersInjector.injectMembers(curateChannelContentTypeFragment);
  }

  /**
   * Collects the modules and the ApplicationComponent. Its private constructor means it is reached
   * only through builder().
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ChannelModule channelModule;

    private CardModule cardModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent must be set, or an IllegalStateException names the
     * missing class. The three other modules default to new instances stored on the builder, so
     * building twice from one builder reuses those modules, though each build gets its own caches.
     * For example, builder().activityModule(m).applicationComponent(c).build() succeeds, while
     * leaving out applicationComponent fails with 'com.galvatro.di.components.ApplicationComponent
     * must be set'.
     */
    public CurateChannelContentComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCurateChannelContentComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException, instead of letting build()
     * choose a default or report the value as not set.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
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
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
