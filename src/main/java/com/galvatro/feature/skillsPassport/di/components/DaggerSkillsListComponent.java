/*
 * Builds the object graph behind SkillsListComponent. Repository and executor providers that read
 * from ApplicationComponent feed the credential list, user, card and share analytics use cases.
 * The first three build one cached SkillsListPresenter. That presenter and one cached EventBus
 * from UserModule reach the skills, certificate, assessment and badge list fragments through their
 * members injectors, and the badge list injector also gets a ShareBadgePresenter provider that is
 * not cached. On the Builder, ActivityModule and ApplicationComponent must be set before build(),
 * while UserModule falls back to a new default instance.
 */
package com.galvatro.feature.skillsPassport.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsListPresenter_Factory;
import com.galvatro.feature.skillsPassport.view.fragment.AssessmentListFragment;
import com.galvatro.feature.skillsPassport.view.fragment.AssessmentListFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.view.fragment.BadgeListFragment;
import com.galvatro.feature.skillsPassport.view.fragment.BadgeListFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.view.fragment.CertificateListFragment;
import com.galvatro.feature.skillsPassport.view.fragment.CertificateListFragment_MembersInjector;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsListFragment;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires SkillsListComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerSkillsListComponent implements SkillsListComponent {
  /**
   * Provider fields are assigned once in initialize(). Only the presenter and event bus providers
   * are cached through DoubleCheck, and the rest ask their source on every get().
   */
  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialListUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUser> getUserProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  /**
   * Cached, so every list fragment injected by one component instance receives the same presenter.
   */
  private Provider<SkillsListPresenter> skillsListPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<SkillsListFragment> skillsListFragmentMembersInjector;

  private MembersInjector<CertificateListFragment> certificateListFragmentMembersInjector;

  private MembersInjector<AssessmentListFragment> assessmentListFragmentMembersInjector;

  private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;

  /**
   * Unlike the list presenter, this is not wrapped in DoubleCheck, so the component keeps no
   * ShareBadgePresenter of its own between badge list injections.
   */
  private Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private MembersInjector<BadgeListFragment> badgeListFragmentMembersInjector;

  private DaggerSkillsListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call receives the current values of the provider fields it names, so sources are
   * assigned first and consumers after. For instance, userRepositoryProvider is set before both
   * GetUser_Factory and AnalyticsShareBadgeUseCase_Factory read it, even though the latter is
   * created only after three fragment injectors.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.skillsPassportRepositoryProvider =
        new Factory<SkillsPassportRepository>() {
          // Copies the builder's component when initialize() runs, so a component set on the
          // builder later is not seen.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SkillsPassportRepository get() {
            // A null from the component fails here with a NullPointerException carrying this
            // message.
            return Preconditions.checkNotNull(
                applicationComponent.getSkillsPassportRepository(), "Cannot return null from a non-@Nullable component method");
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
    // The no-op members injector means the use case receives only its constructor arguments.
    this.getSkillsPassportCredentialListUseCaseProvider = GetSkillsPassportCredentialListUseCase_Factory.create(MembersInjectors.<GetSkillsPassportCredentialListUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // GetUser and the share analytics use case both draw on userRepositoryProvider.
    this.getUserProvider = GetUser_Factory.create(MembersInjectors.<GetUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Only the list, user and card use cases feed the presenter; DoubleCheck builds it on the
    // first get() and returns that same object afterwards.
    this.skillsListPresenterProvider = DoubleCheck.provider(SkillsListPresenter_Factory.create(getSkillsPassportCredentialListUseCaseProvider, getUserProvider, getCardProvider));
    // Reads builder.userModule, which build() has already filled with a default when none was set,
    // so the module passed here is not null.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Argument order follows each injector's create signature: the certificate injector below
    // takes the event bus first, while the other injectors take the presenter first.
    this.skillsListFragmentMembersInjector = SkillsListFragment_MembersInjector.create(skillsListPresenterProvider, eventBusProvider);
    this.certificateListFragmentMembersInjector = CertificateListFragment_MembersInjector.create(eventBusProvider, skillsListPresenterProvider);
    this.assessmentListFragmentMembersInjector = AssessmentListFragment_MembersInjector.create(skillsListPresenterProvider, eventBusProvider);
    // This factory takes the executors before the repository, unlike the other use case factories
    // here.
    this.analyticsShareBadgeUseCaseProvider = AnalyticsShareBadgeUseCase_Factory.create(MembersInjectors.<AnalyticsShareBadgeUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    this.shareBadgePresenterProvider = ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);
    // The badge list fragment is the only one injected with a second presenter besides the list
    // presenter and the event bus.
    this.badgeListFragmentMembersInjector = BadgeListFragment_MembersInjector.create(skillsListPresenterProvider, shareBadgePresenterProvider, eventBusProvider);
  }

  /**
   * Each inject call reuses the injectors built in initialize(), so fragments injected by one
   * instance share its cached presenter and event bus.
   */
  @Override
  public void inject(SkillsListFragment skillsListFragment) {
    skillsListFragmentMembersInjector.injectMembers(skillsListFragment);
  }

  @Override
  public void inject(CertificateListFragment certificateListFragment) {
    certificateListFragmentMembersInjector.injectMembers(certificateListFragment);
  }

  @Override
  public void inject(AssessmentListFragment assessmentListFragment) {
    assessmentListFragmentMembersInjector.injectMembers(assessmentListFragment);
  }

  @Override
  public void inject(BadgeListFragment badgeListFragment) {
    badgeListFragmentMembersInjector.injectMembers(badgeListFragment);
  }

  /**
   * Holds the component's inputs; the setters reject null at once through checkNotNull and return
   * the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in field order: a missing ActivityModule is reported first, a missing UserModule
     * is replaced, and only then is ApplicationComponent checked.
     */
    public SkillsListComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The default module means callers need not supply one; a module passed through userModule()
      // takes precedence.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSkillsListComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      // Passing null throws a NullPointerException here instead of falling back to the default in
      // build().
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
