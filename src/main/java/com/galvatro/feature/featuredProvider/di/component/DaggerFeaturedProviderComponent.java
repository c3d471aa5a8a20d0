/*
 * Builds the object graph for the featured-provider screens and injects two kinds of fragment.
 * initialize wires every provider once, in dependency order. Repositories, the thread executor and
 * the post-execution thread are fetched from the ApplicationComponent when first needed. The card
 * use cases are made by CardModule, and the two presenters are assembled from these.
 * injectFragment and injectVerticalListFragment run the members injectors prepared in initialize,
 * while each inject overload for an activity hands the activity to the ApplicationComponent.
 * Instances can only be made through Builder, which decides which modules must be supplied.
 */
package com.galvatro.feature.featuredProvider.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule;
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderListPresenter_Factory;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter;
import com.galvatro.feature.featuredProvider.presenter.FeaturedProviderPresenter_Factory;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment_MembersInjector;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment_MembersInjector;
import com.galvatro.feature.search.di.modules.SearchModule;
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

public final class DaggerFeaturedProviderComponent implements FeaturedProviderComponent {
  /**
   * Kept after initialize because the activity inject methods pass their work on to it.
   */
  private ApplicationComponent applicationComponent;

  /**
   * DoubleCheck.provider keeps the first result, so every get() through this component returns the
   * same Activity.
   */
  private Provider<Activity> activityProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<PromoteCardUseCase> promoteCardProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<GetCardListFromCardIdsUseCase> getCardListProvider;

  private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private Provider<FeaturedProviderPresenter> featuredProviderPresenterProvider;

  private Provider<GalvaTroAnalyticsService> analyticsServiceProvider;

  private MembersInjector<FeaturedProviderFragment> featuredProviderFragmentInjector;

  private Provider<CourseRepository> courseRepositoryProvider;

  private Provider<GetPremimumContentList> getPremimumContentListProvider;

  private Provider<FeaturedProviderListPresenter> featuredProviderListPresenterProvider;

  private MembersInjector<FeaturedProviderVerticalListFragment> verticalListFragmentInjector;

  private DaggerFeaturedProviderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each provider is assigned before a later line passes it into a factory,
   * and moving a line above its dependencies would pass a null provider. No object is created
   * here; objects are made only when get() is called.
   */
  private void initialize(final Builder builder) {  
    this.applicationComponent = builder.applicationComponent;
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Each of these anonymous factories copies the application component into its own field and
    // asks it on every get(), with no caching at this level. A null result becomes a
    // NullPointerException with the message shown.
    this.cardRepositoryProvider = new Factory<CardRepository>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      
      @Override
      public CardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      
      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      
      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The six card use cases take the same module, repository and thread inputs. Each is wrapped
    // in DoubleCheck, so one LikeCard, one UnLikeCard and so on serve every presenter this
    // component makes.
    this.likeCardProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unLikeCardProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.bookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unBookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.promoteCardProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unPromoteCardProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Unlike the card use cases above, these four use cases are not wrapped in DoubleCheck, so
    // this component keeps no single instance of them. MembersInjectors.noOp() means nothing
    // further is injected into them after construction.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      
      @Override
      public DetailedCardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.smartSearchRepositoryProvider = new Factory<SmartSearchRepository>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      
      @Override
      public SmartSearchRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getCardListProvider = GetCardListFromCardIdsUseCase_Factory.create(MembersInjectors.noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.internalSearchUseCaseProvider = InternalSearchUseCase_Factory.create(MembersInjectors.noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter factory receives providers, not instances, for all ten use cases. The cached
    // ones give shared objects, and the other four give whatever their own factories return.
    this.featuredProviderPresenterProvider = FeaturedProviderPresenter_Factory.create(likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, promoteCardProvider, unPromoteCardProvider, markUserContentInCompletionsProvider, getCardProvider, getCardListProvider, internalSearchUseCaseProvider);
    // Cached per component like the activity, so repeated injections of FeaturedProviderFragment
    // through this component share one analytics service.
    this.analyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // This fragment injector takes the uncached presenter provider, the event bus and the
    // analytics service.
    this.featuredProviderFragmentInjector = FeaturedProviderFragment_MembersInjector.create(featuredProviderPresenterProvider, eventBusProvider, analyticsServiceProvider);
    this.courseRepositoryProvider = new Factory<CourseRepository>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      
      @Override
      public CourseRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCourseRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Both the premium content use case and its list presenter are cached. Every
    // FeaturedProviderVerticalListFragment injected by this component therefore gets the same
    // FeaturedProviderListPresenter.
    this.getPremimumContentListProvider = DoubleCheck.provider(FeaturedProviderModule_ProvideGetPremimumContentListUseCaseFactory.create(builder.featuredProviderModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.featuredProviderListPresenterProvider = DoubleCheck.provider(FeaturedProviderListPresenter_Factory.create(getPremimumContentListProvider));
    this.verticalListFragmentInjector = FeaturedProviderVerticalListFragment_MembersInjector.create(featuredProviderListPresenterProvider);
  }

  /**
   * Calling this twice on one fragment reads the providers again: the event bus and analytics
   * service stay the same objects, while the presenter is asked for afresh.
   */
  @Override
  public void injectFragment(FeaturedProviderFragment fragment) {  
    featuredProviderFragmentInjector.injectMembers(fragment);
  }

  /**
   * Because the presenter provider is wrapped in DoubleCheck, repeated calls put the same
   * presenter into each fragment passed here.
   */
  @Override
  public void injectVerticalListFragment(FeaturedProviderVerticalListFragment fragment) {  
    verticalListFragmentInjector.injectMembers(fragment);
  }

  /**
   * Returns the activity supplied through ActivityModule, the same instance on every call because
   * of DoubleCheck.
   */
  @Override
  public Activity getActivity() {  
    return activityProvider.get();
  }


  /**
   * The cast makes Java pick the ApplicationComponent inject overload that takes a BaseActivity,
   * so only the members visible through that type are injected. The same pattern repeats for the
   * other activities below that are cast.
   */
  @Override
  public void inject(EdBotActivity edBotActivity) {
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
    // No cast here, so Java picks whichever ApplicationComponent inject overload best matches the
    // static type DetailCardV2BaseActivity.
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
   * Collects the modules and the parent component. Each setter returns the builder for chaining,
   * and the setters that store a value reject null through checkNotNull.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private CardModule cardModule;

    private FeaturedProviderModule featuredProviderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {  
    }

    /**
     * ActivityModule and ApplicationComponent have no default and must be set, or build throws an
     * IllegalStateException naming the missing class. UserModule, CardModule and
     * FeaturedProviderModule are created with their no-argument constructors when absent. For
     * example, builder().activityModule(m).applicationComponent(c).build() succeeds and uses three
     * default modules.
     */
    public FeaturedProviderComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (featuredProviderModule == null) {
        this.featuredProviderModule = new FeaturedProviderModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder's values are read only during initialize and captured by the factories there.
      // Later setter calls on this builder do not change a component already built, and a second
      // build call makes a separate component with its own caches.
      return new DaggerFeaturedProviderComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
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

    @Deprecated
    public Builder searchModule(SearchModule searchModule) {  
      Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder featuredProviderModule(FeaturedProviderModule featuredProviderModule) {  
      this.featuredProviderModule = Preconditions.checkNotNull(featuredProviderModule);
      return this;
    }
  }
}
