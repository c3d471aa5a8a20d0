/*
 * Builds the dependency graph for PeopleFragment from an ActivityModule, a UserModule and an
 * ApplicationComponent. The Builder collects these three, the private constructor runs
 * initialize() once, and inject() later hands the fragment its EventBus and PeoplePresenter
 * through a members injector. Repositories and executors are fetched from the ApplicationComponent
 * on every request. The Activity, the EventBus, the five use cases and the presenter are each
 * wrapped in DoubleCheck, so one component instance creates each of them at most once and then
 * reuses it.
 */
package com.galvatro.feature.user.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetChannelFollowersUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetFollowerUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetFollowingUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.user.presenter.PeoplePresenter;
import com.galvatro.feature.user.presenter.PeoplePresenter_Factory;
import com.galvatro.feature.user.view.fragment.PeopleFragment;
import com.galvatro.feature.user.view.fragment.PeopleFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerUserComponent implements UserComponent {
  /**
   * Holds a DoubleCheck wrapper, so every activity() call on this component returns the Activity
   * that the first call obtained from ActivityModule.
   */
  private Provider<Activity> activityProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetFollowingUserList> getFollowingUserListProvider;

  private Provider<GetFollowerUserList> getFollowerUserListProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  private Provider<PeoplePresenter> peoplePresenterProvider;

  private MembersInjector<PeopleFragment> peopleFragmentMembersInjector;

  /**
   * The only way to get an instance: set activityModule and applicationComponent on the returned
   * Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // This provider is deliberately not wrapped in DoubleCheck, so each get() asks the
    // ApplicationComponent again. The null check turns a null result into a NullPointerException
    // at the point of injection, so the null is not passed on.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      // Reads the builder's component once, when this factory object is created during
      // initialize(). A value set on the builder after build() is never seen here.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        UserRepository provided = applicationComponent.getUserRepository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        ThreadExecutor provided = applicationComponent.getThreadExecutor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        PostExecutionThread provided = applicationComponent.getPostExecutionThread();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The four user use-case factories share the same three upstream providers. DoubleCheck makes
    // each of them build its use case on the first get() and return that same instance afterwards.
    this.getFollowingUserListProvider = DoubleCheck.provider(UserModule_ProvideGetFollowingUserListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getFollowerUserListProvider = DoubleCheck.provider(UserModule_ProvideGetFollowerUserListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.followUserProvider = DoubleCheck.provider(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unFollowUserProvider = DoubleCheck.provider(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.channelRepositoryProvider = new Factory<ChannelRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChannelRepository get() {
        ChannelRepository provided = applicationComponent.getChannelRepository();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // This is the only use case here built from channelRepositoryProvider instead of the user
    // repository. It still uses the shared executor providers.
    this.getChannelFollowersUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetChannelFollowersUseCaseFactory.create(builder.userModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter factory receives the five memoized use-case providers. Because the presenter
    // provider is itself memoized, every get() through it returns one presenter for this
    // component.
    this.peoplePresenterProvider = DoubleCheck.provider(PeoplePresenter_Factory.create(getFollowingUserListProvider, getFollowerUserListProvider, followUserProvider, unFollowUserProvider, getChannelFollowersUseCaseProvider));
    // Gives the injector providers rather than instances, so the EventBus and the presenter are
    // resolved only when inject() runs.
    this.peopleFragmentMembersInjector = PeopleFragment_MembersInjector.create(eventBusProvider, peoplePresenterProvider);
  }

  @Override
  public void inject(PeopleFragment fragment) {
    peopleFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public Activity activity() {
    // Returns the memoized Activity from ActivityModule, so repeated calls on this component yield
    // the same object.
    return activityProvider.get();
  }

  /**
   * Private, so Builder.build() is the only caller. That guarantees the required modules were
   * checked before initialize() reads them.
   */
  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }


  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {  }

    /**
     * activityModule and applicationComponent are required, while userModule falls back to a
     * default. For example, builder().applicationComponent(c).build() throws IllegalStateException
     * naming ActivityModule, because the activity module check runs first.
     */
    public UserComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        // UserModule has a public no-argument constructor and no fields, so a default instance
        // works when the caller supplies none.
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null at once, so an explicit null cannot pass through to build() looking like an
      // unset module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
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
