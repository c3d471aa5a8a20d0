/*
 * Builds the object graph that injects TeamActivityFragment. The Builder collects modules and an
 * ApplicationComponent. build() requires the ActivityModule and the ApplicationComponent, creates
 * default instances of the other three modules, and passes itself to the constructor. initialize
 * links providers in dependency order. Repositories, the thread executor and the post-execution
 * thread are fetched from ApplicationComponent on every request. The two use cases, the presenter
 * and the event bus are wrapped in DoubleCheck, so each is created once per component. inject()
 * hands the fragment to a members injector that holds the presenter and event bus providers.
 */
package com.galvatro.feature.teamActvityList.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter_Factory;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires TeamActivityComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerTeamActivityComponent implements TeamActivityComponent {
  /**
   * Fields are assigned once in initialize and not reassigned afterwards. Later fields are built
   * from earlier ones.
   */
  private Provider<TeamActivityRepository> teamActivityRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetTeamActivityList> getTeamActivityListProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<TeamActivityPresenter> teamActivityPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<TeamActivityFragment> teamActivityFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * inputs.
   */
  private DaggerTeamActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous factory forwards to ApplicationComponent on every get() and caches nothing. A
    // null result throws NullPointerException with the given message.
    this.teamActivityRepositoryProvider =
        new Factory<TeamActivityRepository>() {
          // The application component is copied from the builder when the factory is created, so
          // later changes to the builder do not affect this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public TeamActivityRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getTeamActivityRepository(), "Cannot return null from a non-@Nullable component method");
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
    // Order matters. This line reads the repository, executor and post-execution thread providers,
    // which must already be assigned above, otherwise null would be passed in.
    this.getTeamActivityListProvider = DoubleCheck.provider(TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory.create(builder.teamActivityModule, teamActivityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Uses the same executor and post-execution thread providers as the team activity use case.
    // Both use cases therefore receive whatever ApplicationComponent returns for those.
    this.getCardProvider = DoubleCheck.provider(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The first get() builds the presenter from the two cached use cases, and every later get()
    // returns that same object. Every fragment injected by this component therefore shares one
    // presenter.
    this.teamActivityPresenterProvider = DoubleCheck.provider(TeamActivityPresenter_Factory.create(getTeamActivityListProvider, getCardProvider));
    // Cached once per component. A second component built from a separate UserModule would get its
    // own event bus only if the module creates a new one, which its code decides.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Assigned last because it needs both the presenter provider and the event bus provider.
    this.teamActivityFragmentMembersInjector = TeamActivityFragment_MembersInjector.create(teamActivityPresenterProvider, eventBusProvider);
  }

  @Override
  public void inject(TeamActivityFragment teamActivityFragment) {
    // Can be called for several fragments. Each receives the same presenter and event bus held by
    // this component.
    teamActivityFragmentMembersInjector.injectMembers(teamActivityFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private TeamActivityModule teamActivityModule;

    private CardModule cardModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public TeamActivityComponent build() {
      // The checks run in this order, so when both required values are missing, the ActivityModule
      // error is reported first.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // An optional module left unset gets a default instance made with its no-argument
      // constructor. A caller only needs to set one to supply its own instance.
      if (teamActivityModule == null) {
        this.teamActivityModule = new TeamActivityModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // ApplicationComponent has no default, because every repository, executor and thread
      // provider above reads from it.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTeamActivityComponent(this);
    }

    /**
     * Setters throw on null, so a required value can only be missing if its setter was never
     * called, which build() then reports.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder teamActivityModule(TeamActivityModule teamActivityModule) {
      this.teamActivityModule = Preconditions.checkNotNull(teamActivityModule);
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
