/*
 * Builds the object graph that gives a MultiQuestionQuizConsumptionFragment its presenter. The
 * thread executor, post-execution thread and card repository are fetched from the
 * ApplicationComponent on each request. A SubmitQuizUseCase is made from them, then the presenter,
 * then the fragment's members injector. Callers set both the ActivityModule and the
 * ApplicationComponent on the Builder, call build(), then pass each fragment to inject().
 */
package com.galvatro.feature.quiz.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter_Factory;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires MultiQuestionQuizConsumptionComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerMultiQuestionQuizConsumptionComponent implements MultiQuestionQuizConsumptionComponent {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;

  private Provider<MultiQuestionQuizConsumptionPresenter> multiQuestionQuizConsumptionPresenterProvider;

  private MembersInjector<MultiQuestionQuizConsumptionFragment> multiQuestionQuizConsumptionFragmentMembersInjector;

  private DaggerMultiQuestionQuizConsumptionComponent(Builder builder) {
    // initialize() runs inside the constructor, so every provider exists before inject() can be
    // called.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get() asks the application component again and throws NullPointerException with the
    // quoted message if it returns null. Nothing is cached here.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          // Read once, when this factory is created inside initialize(), so later changes to the
          // builder do not reach this component.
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
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The three providers above must be assigned before this line, since create() keeps the
    // references it is given; reordering would pass null. No DoubleCheck wraps this provider, so
    // each get() makes a new SubmitQuizUseCase. The no-op members injector adds no field injection
    // after construction.
    this.submitQuizUseCaseProvider = SubmitQuizUseCase_Factory.create(MembersInjectors.<SubmitQuizUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, cardRepositoryProvider);
    this.multiQuestionQuizConsumptionPresenterProvider = MultiQuestionQuizConsumptionPresenter_Factory.create(submitQuizUseCaseProvider);
    // Each inject() therefore receives a fresh presenter holding a fresh use case, and nothing in
    // initialize() calls get(), so no dependency is created before the first inject().
    this.multiQuestionQuizConsumptionFragmentMembersInjector = MultiQuestionQuizConsumptionFragment_MembersInjector.create(multiQuestionQuizConsumptionPresenterProvider);
  }

  @Override
  public void inject(MultiQuestionQuizConsumptionFragment multiQuestionQuizConsumptionFragment) {
    multiQuestionQuizConsumptionFragmentMembersInjector.injectMembers(multiQuestionQuizConsumptionFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type. activityModule is checked first,
     * so with neither value set the message names ActivityModule.
     */
    public MultiQuestionQuizConsumptionComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMultiQuestionQuizConsumptionComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected at the setter, so build() only has to test for values that were never
      // set.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
