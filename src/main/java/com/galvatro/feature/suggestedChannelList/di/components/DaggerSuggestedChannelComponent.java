/*
 * Assembles the object graph for the suggested channel list screen. It builds channel and group
 * use-case providers out of repositories, executors and the post-execution thread taken from an
 * ApplicationComponent, feeds six of those use cases into the presenter provider, and hands the
 * presenter and an event bus to the fragment's members injector. Builder must be given an
 * ActivityModule and an ApplicationComponent before build(); the other three modules are
 * default-constructed if absent. initialize() runs once from the constructor and must create each
 * provider before any provider that consumes it, while the activity-specific inject methods bypass
 * these providers and forward straight to the application component.
 */
package com.galvatro.feature.suggestedChannelList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetFollowingChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGroupChannelListFactory;
import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter;
import com.galvatro.feature.suggestedChannelList.presenter.SuggestedChannelListPresenter_Factory;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.darkTheme.DarkThemeSettingActivity;
import com.galvatro.feature.detailedCourse.view.activity.CourseContentItemActivity;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.edBot.view.activity.EdBotActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity;
import com.galvatro.view.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires SuggestedChannelComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerSuggestedChannelComponent implements SuggestedChannelComponent {
  /**
   * Kept for the forwarding inject methods below; the anonymous factories capture their own copy
   * from the builder instead of reading this field.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Cached through DoubleCheck, so getActivity() and activity() return the same Activity for the
   * life of this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Cached once per component, so every fragment injected through this component receives the same
   * EventBus instance.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Not cached: each get() asks the application component again, and any reuse depends on how that
   * component scopes the repository.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetSuggestedChannelList> getSuggestedChannelsProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupChannelListUseCase> getGroupChannelListInfoProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<GetFollowingChannelList> getFollowingChannelsProvider;

  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  /**
   * Its factory builds a new presenter per get(), but the DoubleCheck wrapper means this component
   * hands out only one. For example, injecting two fragments with the same component gives both
   * the same presenter object.
   */
  private Provider<SuggestedChannelListPresenter> suggestedChannelListPresenterProvider;

  private MembersInjector<SuggestedChannelListFragment> suggestedChannelListFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already validated and
   * defaulted the modules.
   */
  private DaggerSuggestedChannelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // DoubleCheck.provider wraps the module factory so that the first get() computes the value and
    // later calls return it. The wrapper belongs to this component instance, so another component
    // keeps its own cache.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // The factory copies the application component into a final field when it is created, so it
    // reads the builder's value now rather than at each get().
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            // Preconditions.checkNotNull turns a null from the application component into a
            // NullPointerException with this message at the moment the repository is requested,
            // not when this component is built.
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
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
    // create() takes the provider references as they stand at this point.
    // channelRepositoryProvider, threadExecutorProvider and postExecutionThreadProvider must
    // therefore already be assigned above; moving this line earlier would hand null providers to
    // the factory.
    this.getSuggestedChannelsProvider = DoubleCheck.provider(ChannelModule_ProvideGetSuggestedChannelsUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.followChannelProvider = DoubleCheck.provider(ChannelModule_ProvideFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Uses the same executors as the channel use cases but the group list repository, whose
    // provider is assigned just above for the same ordering reason.
    this.getGroupChannelListInfoProvider = DoubleCheck.provider(GroupListModule_ProvideGroupChannelListFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unFollowChannelProvider = DoubleCheck.provider(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getFollowingChannelsProvider = DoubleCheck.provider(ChannelModule_ProvideGetFollowingChannelsUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getCarouselsChannelListProvider = DoubleCheck.provider(ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Must follow all six use-case providers it takes. Because they are DoubleCheck-wrapped, the
    // presenter gets this component's single instance of each use case.
    this.suggestedChannelListPresenterProvider = DoubleCheck.provider(SuggestedChannelListPresenter_Factory.create(getSuggestedChannelsProvider, followChannelProvider, getGroupChannelListInfoProvider, unFollowChannelProvider, getFollowingChannelsProvider, getCarouselsChannelListProvider));
    // Runs last because it needs both the event bus and presenter providers. It only stores them,
    // so nothing is constructed until inject() runs.
    this.suggestedChannelListFragmentMembersInjector = SuggestedChannelListFragment_MembersInjector.create(eventBusProvider, suggestedChannelListPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SuggestedChannelListFragment suggestedChannelListFragment) {
    // Every provider here is lazy, so the first call constructs the presenter and its use cases,
    // and later calls reuse the cached ones.
    suggestedChannelListFragmentMembersInjector.injectMembers(suggestedChannelListFragment);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast picks the BaseActivity overload of ApplicationComponent.inject, so the application
    // component injects this activity as a BaseActivity and this component's own providers take no
    // part.
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  @Override
  public void inject(LoginToOrgActivity loginToOrgActivity) {
    applicationComponent.inject((BaseActivity) loginToOrgActivity);
  }

  @Override
  public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
    applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
  }

  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
    // Unlike the other forwarding methods, this passes no cast, so the call binds to whichever
    // ApplicationComponent.inject overload best matches DetailCardV2BaseActivity.
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
  }

  @Override
  public void inject(CoursewareActivity coursewareActivity) {
    applicationComponent.inject((BaseActivity) coursewareActivity);
  }

  @Override
  public void inject(CourseContentItemActivity courseContentItemActivity) {
    applicationComponent.inject((BaseActivity) courseContentItemActivity);
  }

  /**
   * Collects the modules and the application component. Setters may be called in any order, and a
   * later call replaces an earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ChannelModule channelModule;

    private UserModule userModule;

    private GroupListModule groupListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public SuggestedChannelComponent build() {
      // ActivityModule is never default-constructed here; if it is missing, build() stops with an
      // IllegalStateException naming the class.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The channel, user and group list modules are created with their no-argument constructors
      // when not supplied, so callers need to set them only to replace them.
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      // This check runs after the defaults are filled in, so a missing application component
      // throws while the builder already holds the defaulted modules.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuggestedChannelComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here with NullPointerException, so it can never be mistaken for an
      // unset module in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
