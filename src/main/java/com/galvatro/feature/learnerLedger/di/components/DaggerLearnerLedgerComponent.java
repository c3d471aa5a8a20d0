/*
 * Builds the object graph for the learner ledger screens. The Builder collects an activity module
 * and an application component, build() checks that both are set, and initialize() then wires
 * providers from the bottom up. Three anonymous factories pull the executor, the post-execution
 * thread and the ledger repository from the application component. Four use-case factories combine
 * these, and three presenters are wrapped in DoubleCheck and passed to one members injector per
 * fragment. Fragments injected by the same component instance therefore share that instance's
 * presenters.
 */
package com.galvatro.feature.learnerLedger.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learnerLedger.interactor.ApplyForGOIIncentiveUseCase;
import com.galvatro.domain.feature.learnerLedger.interactor.ApplyForGOIIncentiveUseCase_Factory;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveAmountUseCase;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveAmountUseCase_Factory;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveListUseCase;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveListUseCase_Factory;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerListUseCase;
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerListUseCase_Factory;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;
import com.galvatro.feature.learnerLedger.presenter.LedgerDetailPresenter;
import com.galvatro.feature.learnerLedger.presenter.LedgerDetailPresenter_Factory;
import com.galvatro.feature.learnerLedger.presenter.LedgerGIPPresenter;
import com.galvatro.feature.learnerLedger.presenter.LedgerGIPPresenter_Factory;
import com.galvatro.feature.learnerLedger.presenter.LedgerMyActivitiesPresenter;
import com.galvatro.feature.learnerLedger.presenter.LedgerMyActivitiesPresenter_Factory;
import com.galvatro.feature.learnerLedger.view.fragment.LedgerDetailFragment;
import com.galvatro.feature.learnerLedger.view.fragment.LedgerDetailFragment_MembersInjector;
import com.galvatro.feature.learnerLedger.view.fragment.LedgerGIPFragment;
import com.galvatro.feature.learnerLedger.view.fragment.LedgerGIPFragment_MembersInjector;
import com.galvatro.feature.learnerLedger.view.fragment.MyLedgerActivitiesFragment;
import com.galvatro.feature.learnerLedger.view.fragment.MyLedgerActivitiesFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires LearnerLedgerComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerLearnerLedgerComponent implements LearnerLedgerComponent {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider;

  private Provider<GetLedgerIncentiveAmountUseCase> getLedgerIncentiveAmountUseCaseProvider;

  private Provider<ApplyForGOIIncentiveUseCase> applyForGOIIncentiveUseCaseProvider;

  private Provider<LedgerDetailPresenter> ledgerDetailPresenterProvider;

  private MembersInjector<LedgerDetailFragment> ledgerDetailFragmentMembersInjector;

  private Provider<GetLedgerIncentiveListUseCase> getLedgerIncentiveListUseCaseProvider;

  private Provider<LedgerGIPPresenter> ledgerGIPPresenterProvider;

  private MembersInjector<LedgerGIPFragment> ledgerGIPFragmentMembersInjector;

  private Provider<GetLedgerListUseCase> getLedgerListUseCaseProvider;

  private Provider<LedgerMyActivitiesPresenter> ledgerMyActivitiesPresenterProvider;

  private MembersInjector<MyLedgerActivitiesFragment> myLedgerActivitiesFragmentMembersInjector;

  private DaggerLearnerLedgerComponent(Builder builder) {
    // All wiring happens once here, so the provider graph stays fixed for the component's
    // lifetime.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Not cached: each get() asks the application component again, so sharing depends on that
    // component's own scoping.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          // Captures the application component when wiring runs, so the factory no longer needs
          // the builder afterwards.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            // A null from the application component becomes a NullPointerException with this
            // message at the moment of the request, rather than a null reaching a use case.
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
    this.learnerLedgerRepositoryProvider =
        new Factory<LearnerLedgerRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LearnerLedgerRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLearnerLedgerRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The noOp injector adds no field injection beyond the constructor arguments. Use cases are
    // unscoped, so each presenter creation gets new use-case instances.
    this.getLedgerIncentiveAmountUseCaseProvider = GetLedgerIncentiveAmountUseCase_Factory.create(MembersInjectors.<GetLedgerIncentiveAmountUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, learnerLedgerRepositoryProvider);
    this.applyForGOIIncentiveUseCaseProvider = ApplyForGOIIncentiveUseCase_Factory.create(MembersInjectors.<ApplyForGOIIncentiveUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, learnerLedgerRepositoryProvider);
    // DoubleCheck keeps the first presenter built, and every later request from this component
    // returns that same LedgerDetailPresenter. Because the use-case providers are only asked
    // during that first build, the presenter's use cases end up one per component as well.
    this.ledgerDetailPresenterProvider = DoubleCheck.provider(LedgerDetailPresenter_Factory.create(getLedgerIncentiveAmountUseCaseProvider, applyForGOIIncentiveUseCaseProvider));
    // The injector receives the cached provider, so every LedgerDetailFragment injected by this
    // component gets the same presenter.
    this.ledgerDetailFragmentMembersInjector = LedgerDetailFragment_MembersInjector.create(ledgerDetailPresenterProvider);
    this.getLedgerIncentiveListUseCaseProvider = GetLedgerIncentiveListUseCase_Factory.create(MembersInjectors.<GetLedgerIncentiveListUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, learnerLedgerRepositoryProvider);
    this.ledgerGIPPresenterProvider = DoubleCheck.provider(LedgerGIPPresenter_Factory.create(getLedgerIncentiveListUseCaseProvider));
    this.ledgerGIPFragmentMembersInjector = LedgerGIPFragment_MembersInjector.create(ledgerGIPPresenterProvider);
    // Argument order differs here: the repository comes first, then the executor and
    // post-execution thread, unlike the other three use-case factories.
    this.getLedgerListUseCaseProvider = GetLedgerListUseCase_Factory.create(MembersInjectors.<GetLedgerListUseCase>noOp(), learnerLedgerRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.ledgerMyActivitiesPresenterProvider = DoubleCheck.provider(LedgerMyActivitiesPresenter_Factory.create(getLedgerListUseCaseProvider));
    this.myLedgerActivitiesFragmentMembersInjector = MyLedgerActivitiesFragment_MembersInjector.create(ledgerMyActivitiesPresenterProvider);
  }

  @Override
  public void inject(LedgerDetailFragment ledgerDetailFragment) {
    // Delegates to the injector wired in initialize. Injecting the same fragment twice assigns the
    // same cached presenter again.
    ledgerDetailFragmentMembersInjector.injectMembers(ledgerDetailFragment);
  }

  @Override
  public void inject(LedgerGIPFragment ledgerGIPFragment) {
    ledgerGIPFragmentMembersInjector.injectMembers(ledgerGIPFragment);
  }

  @Override
  public void inject(MyLedgerActivitiesFragment myLedgerActivitiesFragment) {
    myLedgerActivitiesFragmentMembersInjector.injectMembers(myLedgerActivitiesFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both fields must be set, or build throws IllegalStateException naming the missing type. The
     * setters already reject null through checkNotNull.
     */
    public LearnerLedgerComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLearnerLedgerComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Returns the builder, so the setters can be chained in any order before build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
