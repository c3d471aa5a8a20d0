/*
 * Builds the object graph behind AddAndUpdateSkillsComponent. Repository and executor providers
 * that read from ApplicationComponent feed five use case factories, and those feed one presenter
 * factory; its cached provider goes to the members injectors of the three fragments. The Builder
 * must receive an ActivityModule and an ApplicationComponent before build(), and the constructor
 * wires every provider once, in dependency order. Each inject call then hands the fragment the
 * presenter from that cached provider, so all fragments injected by the same instance share one
 * presenter.
 */
package com.galvatro.feature.skillsPassport.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics_Factory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportCredentialUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.interactor.PostSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.PostSkillsPassportCredentialUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportCredentialUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportCredentialUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter;
import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter_Factory;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateBadgeFragment;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateAssessmentFragment;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateAssessmentFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateBadgeFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateSkillsFragment;
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateSkillsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires AddAndUpdateSkillsComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerAddAndUpdateSkillsComponent implements AddAndUpdateSkillsComponent {
  /**
   * Provider fields are assigned once in initialize() and are not changed afterwards; any provider
   * not wrapped in DoubleCheck asks its source again on every get().
   */
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetSearchTopics> getSearchTopicsProvider;

  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  private Provider<PostSkillsPassportCredentialUseCase> postSkillsPassportCredentialUseCaseProvider;

  private Provider<UpdateSkillsPassportCredentialUseCase> updateSkillsPassportCredentialUseCaseProvider;

  private Provider<DeleteSkillsPassportCredentialUseCase> deleteSkillsPassportCredentialUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<CreateInsight> createInsightProvider;

  /**
   * This is the only cached binding in this component, and all three members injectors read it.
   */
  private Provider<AddAndUpdateSkillsPresenter> addAndUpdateSkillsPresenterProvider;

  private MembersInjector<AddAndUpdateSkillsFragment> addAndUpdateSkillsFragmentMembersInjector;

  private MembersInjector<AddAndUpdateBadgeFragment> addAndUpdateBadgeFragmentMembersInjector;

  private MembersInjector<AddAndUpdateAssessmentFragment> addAndUpdateAssessmentFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), after it has checked the required
   * inputs.
   */
  private DaggerAddAndUpdateSkillsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the current values of the provider fields
   * it names, so a provider must be assigned before any factory that uses it. For example, moving
   * the threadExecutorProvider assignment below the getSearchTopicsProvider line would pass null
   * into GetSearchTopics_Factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.onBoardingRepositoryProvider =
        new Factory<OnBoardingRepository>() {
          // Copies the builder's component when initialize() runs, so setting a different
          // component on the builder afterwards does not affect this provider.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public OnBoardingRepository get() {
            // A null from the component fails here with a NullPointerException carrying this
            // message, instead of reaching a use case constructor.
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
    // The no-op members injector means the use case receives nothing beyond its constructor
    // arguments; the binding is not wrapped in DoubleCheck, so nothing is cached at this level.
    this.getSearchTopicsProvider = GetSearchTopics_Factory.create(MembersInjectors.<GetSearchTopics>noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.skillsPassportRepositoryProvider =
        new Factory<SkillsPassportRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SkillsPassportRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSkillsPassportRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Post, update and delete take the same three providers and differ only in the use case type
    // they build.
    this.postSkillsPassportCredentialUseCaseProvider = PostSkillsPassportCredentialUseCase_Factory.create(MembersInjectors.<PostSkillsPassportCredentialUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.updateSkillsPassportCredentialUseCaseProvider = UpdateSkillsPassportCredentialUseCase_Factory.create(MembersInjectors.<UpdateSkillsPassportCredentialUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.deleteSkillsPassportCredentialUseCaseProvider = DeleteSkillsPassportCredentialUseCase_Factory.create(MembersInjectors.<DeleteSkillsPassportCredentialUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // CreateInsight reads CardRepository rather than the skills passport repository; the presenter
    // calls only its getFilestackMetaData and unsubscribe.
    this.createInsightProvider = CreateInsight_Factory.create(MembersInjectors.<CreateInsight>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter factory calls get() on all five use case providers, but DoubleCheck lets that
    // happen at most once per component instance; every later get() returns the first presenter.
    this.addAndUpdateSkillsPresenterProvider = DoubleCheck.provider(AddAndUpdateSkillsPresenter_Factory.create(getSearchTopicsProvider, postSkillsPassportCredentialUseCaseProvider, updateSkillsPassportCredentialUseCaseProvider, deleteSkillsPassportCredentialUseCaseProvider, createInsightProvider));
    // All three injectors take the same cached provider. The presenter keeps a single view, so an
    // attachView call from one of these fragments replaces the view set by another.
    this.addAndUpdateSkillsFragmentMembersInjector = AddAndUpdateSkillsFragment_MembersInjector.create(addAndUpdateSkillsPresenterProvider);
    this.addAndUpdateBadgeFragmentMembersInjector = AddAndUpdateBadgeFragment_MembersInjector.create(addAndUpdateSkillsPresenterProvider);
    this.addAndUpdateAssessmentFragmentMembersInjector = AddAndUpdateAssessmentFragment_MembersInjector.create(addAndUpdateSkillsPresenterProvider);
  }

  /**
   * Each call reuses the injector built in initialize(), so injecting several fragments, or the
   * same one twice, gives them the same presenter.
   */
  @Override
  public void inject(AddAndUpdateSkillsFragment addAndUpdateSkillsFragment) {
    addAndUpdateSkillsFragmentMembersInjector.injectMembers(addAndUpdateSkillsFragment);
  }

  @Override
  public void inject(AddAndUpdateBadgeFragment addAndUpdateBadgeFragment) {
    addAndUpdateBadgeFragmentMembersInjector.injectMembers(addAndUpdateBadgeFragment);
  }

  @Override
  public void inject(AddAndUpdateAssessmentFragment addAndUpdateAssessmentFragment) {
    addAndUpdateAssessmentFragmentMembersInjector.injectMembers(addAndUpdateAssessmentFragment);
  }

  /**
   * Collects the component's inputs; each setter rejects null at once through checkNotNull and
   * returns the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks the inputs in declaration order, so when both are missing the message names
     * ActivityModule first.
     */
    public AddAndUpdateSkillsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddAndUpdateSkillsComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Passing null throws a NullPointerException here, before build() could report the input as
      // unset.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
