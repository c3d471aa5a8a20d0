/*
 * Builds the dependency chain for AddSkillFragment once, at construction. Three providers read the
 * repository, the thread executor and the post-execution thread from the ApplicationComponent.
 * GetSearchTopics_Factory combines them, AddSkillPresenter_Factory wraps that, and the members
 * injector assigns the result to the fragment. Nothing in the chain is cached, so each inject call
 * builds a fresh GetSearchTopics and AddSkillPresenter and calls the application component's
 * getters again. The Builder must get both an ActivityModule and an ApplicationComponent before
 * build(), though no binding here reads the module.
 */
package com.galvatro.feature.addSkills.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics_Factory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.feature.addSkills.presenter.AddSkillPresenter;
import com.galvatro.feature.addSkills.presenter.AddSkillPresenter_Factory;
import com.galvatro.feature.addSkills.view.fragment.AddSkillFragment;
import com.galvatro.feature.addSkills.view.fragment.AddSkillFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires AddSkillComponents. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerAddSkillComponents implements AddSkillComponents {
  /**
   * The providers are assigned once in initialize and never change afterwards. They form a chain
   * from the repository up to the fragment injector.
   */
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetSearchTopics> getSearchTopicsProvider;

  private Provider<AddSkillPresenter> addSkillPresenterProvider;

  private MembersInjector<AddSkillFragment> addSkillFragmentMembersInjector;

  private DaggerAddSkillComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory captures builder.applicationComponent when it is created, so the
    // Builder is not needed after construction. get() throws NullPointerException if the component
    // returns null.
    this.onBoardingRepositoryProvider =
        new Factory<OnBoardingRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OnBoardingRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getOnBoardingRepository(), "Cannot return null from a non-@Nullable component method");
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
    // The noOp members injector gives GetSearchTopics no field injection, only its three
    // constructor arguments.
    this.getSearchTopicsProvider = GetSearchTopics_Factory.create(MembersInjectors.<GetSearchTopics>noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.addSkillPresenterProvider = AddSkillPresenter_Factory.create(getSearchTopicsProvider);
    this.addSkillFragmentMembersInjector = AddSkillFragment_MembersInjector.create(addSkillPresenterProvider);
  }

  @Override
  public void inject(AddSkillFragment addSkillFragment) {
    // Each call runs the whole chain again. For example, injecting two fragments gives them two
    // separate presenters and two separate GetSearchTopics.
    addSkillFragmentMembersInjector.injectMembers(addSkillFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public AddSkillComponents build() {
      // Both inputs are required even though only applicationComponent feeds a binding. A missing
      // one fails here with IllegalStateException rather than later, during injection.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddSkillComponents(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at once with NullPointerException, so build() only finds null when this
      // setter was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
