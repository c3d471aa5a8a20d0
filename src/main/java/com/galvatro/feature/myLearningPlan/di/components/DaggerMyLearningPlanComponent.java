/*
 * Builds the object graph for the learning plan screen. The builder collects an activity module,
 * an optional learning plan module and the application component, and the constructor runs
 * initialize once to link the providers. The repository and executors come from the application
 * component. The module makes the event bus and the two assignment list use cases, and the
 * presenter factory receives those use case providers. inject hands a fragment to the members
 * injector, which is given the event bus and presenter providers.
 */
package com.galvatro.feature.myLearningPlan.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;
import com.galvatro.feature.myLearningPlan.di.modules.MyLearningPlanModule;
import com.galvatro.feature.myLearningPlan.di.modules.MyLearningPlanModule_EventBusFactory;
import com.galvatro.feature.myLearningPlan.di.modules.MyLearningPlanModule_ProvideGetMLPAssignmentListUseCaseFactory;
import com.galvatro.feature.myLearningPlan.di.modules.MyLearningPlanModule_ProvideGetMLPCompletedAssignmentListUseCaseFactory;
import com.galvatro.feature.myLearningPlan.presenter.MyLearningPlanPresenter;
import com.galvatro.feature.myLearningPlan.presenter.MyLearningPlanPresenter_Factory;
import com.galvatro.feature.myLearningPlan.view.fragment.MyLearningPlanFragment;
import com.galvatro.feature.myLearningPlan.view.fragment.MyLearningPlanFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires MyLearningPlanComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerMyLearningPlanComponent implements MyLearningPlanComponent {
  /**
   * Wrapped in DoubleCheck, so every fragment injected by one component instance gets the same
   * event bus.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetMLPAssignmentListUseCase> getMLPAssignmentListUseCaseProvider;

  private Provider<GetMLPCompletedAssignmentListUseCase> getMLPCompletedAssignmentListUseCaseProvider;

  /**
   * Not wrapped in DoubleCheck, so each request goes straight to the presenter factory with no
   * caching in this class.
   */
  private Provider<MyLearningPlanPresenter> myLearningPlanPresenterProvider;

  private MembersInjector<MyLearningPlanFragment> myLearningPlanFragmentMembersInjector;

  private DaggerMyLearningPlanComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each provider is assigned before the providers that take it as an argument are
   * created, because create stores the field's value at that moment and a later assignment would
   * not reach it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.eventBusProvider = DoubleCheck.provider(MyLearningPlanModule_EventBusFactory.create(builder.myLearningPlanModule));
    // Adapts the application component's getter to a Provider. It captures the component at
    // initialize time, calls the getter on each get() with no caching, and throws if the getter
    // returns null.
    this.myLearningPlanRepositoryProvider =
        new Factory<MyLearningPlanRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public MyLearningPlanRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getMyLearningPlanRepository(), "Cannot return null from a non-@Nullable component method");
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
    // DoubleCheck keeps the first use case built. So for this use case, the repository and
    // executors are fetched from the application component only once per component instance.
    this.getMLPAssignmentListUseCaseProvider = DoubleCheck.provider(MyLearningPlanModule_ProvideGetMLPAssignmentListUseCaseFactory.create(builder.myLearningPlanModule, myLearningPlanRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getMLPCompletedAssignmentListUseCaseProvider = DoubleCheck.provider(MyLearningPlanModule_ProvideGetMLPCompletedAssignmentListUseCaseFactory.create(builder.myLearningPlanModule, myLearningPlanRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Receives the DoubleCheck-wrapped providers, so any use case it obtains is the single cached
    // one for this component.
    this.myLearningPlanPresenterProvider = MyLearningPlanPresenter_Factory.create(getMLPAssignmentListUseCaseProvider, getMLPCompletedAssignmentListUseCaseProvider);
    this.myLearningPlanFragmentMembersInjector = MyLearningPlanFragment_MembersInjector.create(eventBusProvider, myLearningPlanPresenterProvider);
  }

  @Override
  public void inject(MyLearningPlanFragment myLearningPlanFragment) {
    // Delegates to the injector built in initialize, which holds the cached event bus provider and
    // the uncached presenter provider.
    myLearningPlanFragmentMembersInjector.injectMembers(myLearningPlanFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private MyLearningPlanModule myLearningPlanModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The checks run in order. A missing activity module throws IllegalStateException first. A
     * missing learning plan module is replaced by a new default instance. A missing application
     * component then throws.
     */
    public MyLearningPlanComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (myLearningPlanModule == null) {
        this.myLearningPlanModule = new MyLearningPlanModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyLearningPlanComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // The setters reject null at once through checkNotNull, so build() sees null only for
      // setters that were never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder myLearningPlanModule(MyLearningPlanModule myLearningPlanModule) {
      this.myLearningPlanModule = Preconditions.checkNotNull(myLearningPlanModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
