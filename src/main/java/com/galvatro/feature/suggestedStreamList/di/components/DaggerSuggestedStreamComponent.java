/*
 * Builds the object graph for the suggested-stream screen. initialize() turns the builder's
 * modules and ApplicationComponent into a chain of providers that ends in a members injector for
 * SuggestedStreamListFragment. Repositories and executor threads come from ApplicationComponent
 * through small bridge factories, use cases are built on those, and the two presenters are built
 * on the use cases. The activity inject methods delegate to ApplicationComponent, and a component
 * can be created only through Builder.build(), which requires an ActivityModule and an
 * ApplicationComponent.
 */
package com.galvatro.feature.suggestedStreamList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.discover.di.modules.DiscoverModule_ProvideGetSuggestedStreamsUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter;
import com.galvatro.feature.suggestedStreamList.presenter.SuggestedStreamListPresenter_Factory;
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment;
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.service.GalvaTroAnalyticsService;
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
 * Wires SuggestedStreamComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerSuggestedStreamComponent implements SuggestedStreamComponent {
  /**
   * Used only by the activity inject methods; each bridge factory copies its own reference from
   * the builder.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Every provider field is assigned once in initialize() and is not reassigned afterwards.
   */
  private Provider<Activity> activityProvider;

  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no cached instance. It feeds only
   * MarkAsCompletePresenter.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  /**
   * Not cached by this component, and it goes to two consumers: MarkAsCompletePresenter and
   * SuggestedStreamListPresenter. Each consumer gets whatever the factory returns when it asks.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;

  private Provider<GetSuggestedStreamList> getSuggestedStreamsProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticProvider;

  /**
   * A second binding of MarkUserContentCompletions, taken from CardModule and cached per
   * component. SuggestedStreamListPresenter receives this one, while MarkAsCompletePresenter
   * receives the uncached one above.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletions2Provider;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<SuggestedStreamListPresenter> suggestedStreamListPresenterProvider;

  /**
   * Created once in initialize(), and reused by every inject(SuggestedStreamListFragment) call.
   */
  private MembersInjector<SuggestedStreamListFragment> suggestedStreamListFragmentMembersInjector;

  /**
   * Private, so components come only from Builder.build(), which has already checked the required
   * inputs.
   */
  private DaggerSuggestedStreamComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here. Each create() captures the provider references that exist at the time of
    // the call, so a provider must be assigned before anything that depends on it. Moving a line
    // below its first use would pass null into that factory.
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck keeps the first value for the life of this component, so getActivity() and the
    // fragment injector always see the same Activity, analytics service and event bus.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // A bridge to ApplicationComponent: each get() asks the parent component again, with no local
    // caching. A null answer fails at once with the message shown instead of flowing into a use
    // case.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          // The reference is copied from the builder when the factory is built, so later setter
          // calls on the builder do not reach it.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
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
    // The noOp() injector means nothing further is injected into the use case after construction
    // beyond its three providers.
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Not cached here, so each fragment injection goes back to this factory for a
    // MarkAsCompletePresenter.
    this.markAsCompletePresenterProvider = MarkAsCompletePresenter_Factory.create(markUserContentCompletionsProvider, markUserContentInCompletionsProvider);
    this.suggestedStreamRepositoryProvider =
        new Factory<SuggestedStreamRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SuggestedStreamRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSuggestedStreamRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Cached per component, so every consumer of GetSuggestedStreamList in this component shares
    // the first instance produced.
    this.getSuggestedStreamsProvider = DoubleCheck.provider(DiscoverModule_ProvideGetSuggestedStreamsUseCaseFactory.create(builder.discoverModule, suggestedStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Most card use cases from here on draw on the CardRepository bridge; GetCard and
    // ContentAnalyticsUseCase use DetailedCardRepository instead. All of them are cached per
    // component.
    this.likeCardProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unLikeCardProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getCardProvider = DoubleCheck.provider(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.bookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unBookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.contentAnalyticProvider = DoubleCheck.provider(DiscoverModule_ProvideContentAnalyticsUseCaseFactory.create(builder.discoverModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.markUserContentCompletions2Provider = DoubleCheck.provider(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.postContentRatingProvider = DoubleCheck.provider(CardModule_ProvidePostContentRatingUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.promoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unPromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unlike the card use cases, this one is not wrapped in DoubleCheck, so this component keeps
    // no GetPathwayDetail of its own.
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Cached per component, so all fragments injected through one component share a single
    // presenter. That presenter and the thirteen inputs it was given stay fixed after the first
    // get().
    this.suggestedStreamListPresenterProvider = DoubleCheck.provider(SuggestedStreamListPresenter_Factory.create(getSuggestedStreamsProvider, likeCardProvider, unLikeCardProvider, getCardProvider, bookmarkCardProvider, unBookmarkCardProvider, contentAnalyticProvider, markUserContentCompletions2Provider, markUserContentInCompletionsProvider, postContentRatingProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getPathwayDetailProvider));
    // The argument order must match the injector's create() parameters. The analytics service,
    // event bus and list presenter are cached, while the mark-as-complete presenter is not cached
    // by this component.
    this.suggestedStreamListFragmentMembersInjector = SuggestedStreamListFragment_MembersInjector.create(galvaTroAnalyticsServiceProvider, eventBusProvider, markAsCompletePresenterProvider, suggestedStreamListPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    // Returns the module's Activity, cached on the first call for the life of this component.
    return activityProvider.get();
  }

  @Override
  public void inject(SuggestedStreamListFragment suggestedStreamListFragment) {
    // Uses the single injector built in initialize(). Injecting a second fragment reuses the
    // cached presenter, event bus and analytics service.
    suggestedStreamListFragmentMembersInjector.injectMembers(suggestedStreamListFragment);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast selects ApplicationComponent's BaseActivity overload. Injection therefore covers
    // only what that overload fills, and members declared only on the subclass are not set by this
    // call. The other cast calls below behave the same way.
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
    // No cast here, so Java picks the ApplicationComponent.inject overload that best matches
    // DetailCardV2BaseActivity's own declared type, unlike the calls around it.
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
   * Collects the modules and the parent component. Each setter rejects null at once and returns
   * the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private DiscoverModule discoverModule;

    private CardModule cardModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public SuggestedStreamComponent build() {
      // ActivityModule is checked before ApplicationComponent, so when both are missing, the error
      // names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Optional modules default to fresh instances that are stored on the builder. A second
      // build() from the same builder reuses those modules but gets its own DoubleCheck caches.
      if (discoverModule == null) {
        this.discoverModule = new DiscoverModule();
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
      // initialize() reads the builder's fields only during construction, so setters called
      // afterwards change nothing in the returned component.
      return new DaggerSuggestedStreamComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull makes a null module fail here, at the setter, rather than later
      // in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder discoverModule(DiscoverModule discoverModule) {
      this.discoverModule = Preconditions.checkNotNull(discoverModule);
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
