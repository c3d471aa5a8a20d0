/*
 * Assembles, once per built instance, the providers that an AddSmartCardListFragment needs, and
 * hands them to a members injector that sets the fragment's fields. Builder collects an
 * ApplicationComponent, an ActivityModule and an optional CreatePathwayModules. build() checks
 * them, and the constructor runs initialize(), which wires each provider in dependency order.
 * Repositories and the two executors are pulled from the ApplicationComponent on each request, and
 * use cases are built over them. The CreatePathwayPresenter, the EventBus and the Activity are
 * each held as one memoized instance per component, and inject() and getActivity() only read
 * providers that initialize() has already filled.
 */
package com.galvatro.feature.createPathway.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetCardListFromCardIdsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules_EventBusFactory;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter_Factory;
import com.galvatro.feature.createPathway.view.fragment.AddSmartCardListFragment;
import com.galvatro.feature.createPathway.view.fragment.AddSmartCardListFragment_MembersInjector;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.search.di.modules.SearchModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), since the constructor is private.
 */
public final class DaggerAddSmartCardListComponent implements AddSmartCardListComponent {
  /**
   * Wrapped in DoubleCheck, so the Activity from ActivityModule is obtained on the first get() and
   * the same object is returned afterwards for this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Each provider field is assigned once, in initialize(), and is not reassigned afterwards, so
   * every inject() call on this component reads the same providers.
   */
  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<CreateInsight> createInsightProvider;

  private Provider<GetCardListFromCardIdsUseCase> getCardListFromCardIdsUseCaseProvider;

  /**
   * Memoized with DoubleCheck, so every fragment injected through the same component instance
   * receives the same presenter object.
   */
  private Provider<CreatePathwayPresenter> createPathwayPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Assigned last in initialize() because it captures the presenter and EventBus providers, which
   * must already exist.
   */
  private MembersInjector<AddSmartCardListFragment> addSmartCardListFragmentMembersInjector;

  /**
   * All wiring runs here, so build() returns a component whose providers are already assigned.
   */
  private DaggerAddSmartCardListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory receives the current value of the provider fields passed to
   * it. A dependency must be assigned before anything that takes it. Moving the
   * threadExecutorProvider assignment below bookmarkSmartBitesListProvider, for example, would
   * hand that factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The factory reads builder.activityModule, which build() has already checked is non-null.
    this.activityProvider =
        DoubleCheck.provider(
            ActivityModule_ActivityFactory.create(builder.activityModule));

    // Bridges to the parent ApplicationComponent. The anonymous Factory keeps no cached value, so
    // every get() calls the parent getter again, and whatever scoping the parent applies decides
    // whether the same repository comes back.
    this.learningQueueRepositoryProvider =
        new Factory<LearningQueueRepository>() {
          // Copied from the builder when initialize() runs, so later changes to the Builder do not
          // reach this factory.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public LearningQueueRepository get() {
            // A null from the parent getter fails fast here with a NullPointerException carrying
            // this message, instead of passing null on into a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getLearningQueueRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This executor provider and the post-execution provider below are passed to every use case
    // factory in this component.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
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
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not wrapped in DoubleCheck, so each get() goes back to the factory. The noOp injector sets
    // nothing on the use case after construction. Its inputs are the repository and then the two
    // executor providers.
    this.bookmarkSmartBitesListProvider =
        BookmarkSmartBitesList_Factory.create(
            MembersInjectors.<BookmarkSmartBitesList>noOp(),
            learningQueueRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Follows the same shape as the bookmark use case, in the argument order of
    // GetPathwayDetail_Factory.create: repository, thread executor, post-execution thread.
    this.getPathwayDetailProvider =
        GetPathwayDetail_Factory.create(
            MembersInjectors.<GetPathwayDetail>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getCardProvider =
        GetCard_Factory.create(
            MembersInjectors.<GetCard>noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // InternalSearchUseCase and GetCardListFromCardIdsUseCase both draw on the single
    // smartSearchRepositoryProvider, so both reach the same parent getter.
    this.internalSearchUseCaseProvider =
        InternalSearchUseCase_Factory.create(
            MembersInjectors.<InternalSearchUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // This repository feeds only createInsightProvider.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.createInsightProvider =
        CreateInsight_Factory.create(
            MembersInjectors.<CreateInsight>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getCardListFromCardIdsUseCaseProvider =
        GetCardListFromCardIdsUseCase_Factory.create(
            MembersInjectors.<GetCardListFromCardIdsUseCase>noOp(),
            smartSearchRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // DoubleCheck makes the presenter lazy. Nothing is built until the first injection asks for
    // it, and only then are the six use case providers asked for their values, once.
    this.createPathwayPresenterProvider =
        DoubleCheck.provider(
            CreatePathwayPresenter_Factory.create(
                bookmarkSmartBitesListProvider,
                getPathwayDetailProvider,
                getCardProvider,
                internalSearchUseCaseProvider,
                createInsightProvider,
                getCardListFromCardIdsUseCaseProvider));

    // Reads builder.createPathwayModules, which build() fills with a new CreatePathwayModules when
    // none was supplied, so this never receives null.
    this.eventBusProvider =
        DoubleCheck.provider(
            CreatePathwayModules_EventBusFactory.create(
                builder.createPathwayModules));

    this.addSmartCardListFragmentMembersInjector =
        AddSmartCardListFragment_MembersInjector.create(
            createPathwayPresenterProvider, eventBusProvider);
  }

  /**
   * Delegates to the members injector. Because the presenter and EventBus providers are memoized,
   * a second fragment injected by this same component sees the same two objects.
   */
  @Override
  public void inject(AddSmartCardListFragment target) {
    addSmartCardListFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Returns the memoized Activity; the first call is what makes ActivityModule supply it.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Collects the inputs for build(). ApplicationComponent and ActivityModule are mandatory, while
   * CreatePathwayModules may be left unset.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private CreatePathwayModules createPathwayModules;

    private Builder() {}

    /**
     * Checks run in this order: ActivityModule, then default CreatePathwayModules, then
     * ApplicationComponent. With both required inputs missing, the IllegalStateException names
     * ActivityModule, as its canonical name plus " must be set".
     */
    public AddSmartCardListComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (createPathwayModules == null) {
        this.createPathwayModules = new CreatePathwayModules();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddSmartCardListComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     *     Please remove this unused module.
     */
    @Deprecated
    public Builder editSmartbiteModule(EditSmartbiteModule editSmartbiteModule) {
      // A null argument still throws here even though the module is not stored on the builder.
      Preconditions.checkNotNull(editSmartbiteModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     *     Please remove this unused module.
     */
    @Deprecated
    public Builder learningQueueModule(LearningQueueModule learningQueueModule) {
      Preconditions.checkNotNull(learningQueueModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     *     Please remove this unused module.
     */
    @Deprecated
    public Builder pathwayModule(PathwayModule pathwayModule) {
      Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     *     Please remove this unused module.
     */
    @Deprecated
    public Builder searchModule(SearchModule searchModule) {
      Preconditions.checkNotNull(searchModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     *     Please remove this unused module.
     */
    @Deprecated
    public Builder postInsightModule(PostInsightModule postInsightModule) {
      Preconditions.checkNotNull(postInsightModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull rejects null when the value is set, so a null fails immediately rather than
      // at build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder createPathwayModules(CreatePathwayModules createPathwayModules) {
      // Replaces the default module that build() would otherwise create, so the EventBus comes
      // from the supplied instance.
      this.createPathwayModules = Preconditions.checkNotNull(createPathwayModules);
      return this;
    }

    /**
     * Returns this, like each setter, so calls can be chained before build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
