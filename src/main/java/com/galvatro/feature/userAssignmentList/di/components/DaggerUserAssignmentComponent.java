/*
 * Builds the dependency graph for UserAssignmentListFragment: it turns the assignment list module
 * and the ApplicationComponent into providers, chains them into a presenter provider and a members
 * injector, and applies that injector to each fragment passed to inject. Builder collects and
 * checks the inputs before a component can exist. initialize then wires every provider once, in
 * dependency order, from the constructor. The event bus, the status update use case and the card
 * use case are held once per component, while each presenter built gets its own list use case.
 * Repository and executor objects are read from ApplicationComponent on each request.
 */
package com.galvatro.feature.userAssignmentList.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_EventBusFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_ProvideGetUserAssignmentListUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_galvaTroAppReleaseFactory;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter_Factory;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires UserAssignmentComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerUserAssignmentComponent implements UserAssignmentComponent {
  /**
   * Wrapped in DoubleCheck, so every fragment injected by one component receives the same
   * EventBus, while a second component makes its own.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  private Provider<UpdateUserAssignmentStatus> updateUserAssignmentStatusProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  /**
   * Unscoped: each get() constructs a new UserAssignmentPresenter through
   * UserAssignmentPresenter_Factory.
   */
  private Provider<UserAssignmentPresenter> userAssignmentPresenterProvider;

  private MembersInjector<UserAssignmentListFragment> userAssignmentListFragmentMembersInjector;

  private DaggerUserAssignmentComponent(Builder builder) {
    // All wiring happens here, so a component is ready for inject as soon as the builder returns
    // it.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.eventBusProvider = DoubleCheck.provider(UserAssignmentModuleV2_EventBusFactory.create(builder.userAssignmentModuleV2));
    this.learningQueueRepositoryProvider =
        new Factory<LearningQueueRepository>() {
          // Copied from the builder when initialize runs, so calling the builder's setter again
          // after build does not change which ApplicationComponent this component reads from.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LearningQueueRepository get() {
            // Asks ApplicationComponent on every get() and caches nothing; a null repository ends
            // in a NullPointerException carrying this message instead of reaching a use case.
            return Preconditions.checkNotNull(
                applicationComponent.getLearningQueueRepository(), "Cannot return null from a non-@Nullable component method");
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
    // Needs the three dependency providers above to be assigned already; moving this line up would
    // hand null providers to the factory. Left unscoped, so each presenter built gets its own
    // GetUserAssignmentList.
    this.getUserAssignmentListProvider = UserAssignmentModuleV2_ProvideGetUserAssignmentListUseCase$presentation_galvaTroAppReleaseFactory.create(builder.userAssignmentModuleV2, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DoubleCheck makes the first get() create the UpdateUserAssignmentStatus and every later
    // get() on this component return that same object, so all presenters from one component share
    // it.
    this.updateUserAssignmentStatusProvider = DoubleCheck.provider(UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_galvaTroAppReleaseFactory.create(builder.userAssignmentModuleV2, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Reads the card repository provider assigned just above; like the status use case, one
    // GetCard is made on first use and then shared for the component's lifetime.
    this.getCardProvider = DoubleCheck.provider(UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_galvaTroAppReleaseFactory.create(builder.userAssignmentModuleV2, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Combines one unscoped and two cached use case providers, so two presenters from this
    // component hold different list use cases but the same status and card use cases.
    this.userAssignmentPresenterProvider = UserAssignmentPresenter_Factory.create(getUserAssignmentListProvider, updateUserAssignmentStatusProvider, getCardProvider);
    this.userAssignmentListFragmentMembersInjector = UserAssignmentListFragment_MembersInjector.create(eventBusProvider, userAssignmentPresenterProvider);
  }

  @Override
  public void inject(UserAssignmentListFragment userAssignmentListFragment) {
    // Sets the fragment's injected members from the event bus and presenter providers; the caller
    // supplies the fragment, since the component never creates one.
    userAssignmentListFragmentMembersInjector.injectMembers(userAssignmentListFragment);
  }

  public static final class Builder {
    private UserAssignmentModuleV2 userAssignmentModuleV2;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fills in a default UserAssignmentModuleV2 when none was given, then requires the other two
     * inputs; for example, a builder given only applicationComponent fails here because
     * activityModule is still null.
     */
    public UserAssignmentComponent build() {
      if (userAssignmentModuleV2 == null) {
        this.userAssignmentModuleV2 = new UserAssignmentModuleV2();
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserAssignmentComponent(this);
    }

    public Builder userAssignmentModuleV2(UserAssignmentModuleV2 userAssignmentModuleV2) {
      // Null is rejected at set time with a NullPointerException, so build sees a null field only
      // when the setter was never called.
      this.userAssignmentModuleV2 = Preconditions.checkNotNull(userAssignmentModuleV2);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
