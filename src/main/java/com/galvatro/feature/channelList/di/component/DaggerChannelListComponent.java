/*
 * Builds the channel list component. initialize wraps the application component's repositories and
 * executors in providers, layers use-case factories on top of them, and feeds eleven use-case
 * providers into the presenter factory. That factory's output reaches both fragments through their
 * members injectors. The presenter factory itself is not cached, so every inject call builds a new
 * presenter. The Builder requires the activity module and the application component, and creates
 * the other three modules itself when they are unset.
 */
package com.galvatro.feature.channelList.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetAllChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetMyChannelsSubCategoryListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetStructuredItemByIdsUseCaseFactory;
import com.galvatro.feature.channelList.presenter.ChannelListPresenter;
import com.galvatro.feature.channelList.presenter.ChannelListPresenter_Factory;
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment;
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment_MembersInjector;
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment;
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment_MembersInjector;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetChannelFollowersUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires ChannelListComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerChannelListComponent implements ChannelListComponent {
  /**
   * Every provider field is assigned once in initialize and never replaced.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetChannelList> getChannelListProvider;

  private Provider<GetAllChannelUseCase> getAllChannelUseCaseProvider;

  private Provider<GetMyChannelsSubCategoryListUseCase> getMyChannelsSubCategoryListUseCaseProvider;

  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private Provider<GetStructuredItemByIdsUseCase> getStructuredItemByIdsUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<ChannelSearchUseCase> channelSearchUseCaseProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;

  private Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;

  private Provider<ChannelListPresenter> channelListPresenterProvider;

  /**
   * Holds the presenter provider; each injection asks it for a new presenter.
   */
  private MembersInjector<ChannelListFragment> channelListFragmentMembersInjector;

  /**
   * Cached through DoubleCheck, so every tab fragment injected by one component instance receives
   * the same bus.
   */
  private Provider<EventBus> eventBusProvider;

  private MembersInjector<ChannelListTabFragment> channelListTabFragmentMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked the required parts.
   */
  private DaggerChannelListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous factory keeps the application component taken from the builder and calls it
    // on every get(). A null answer becomes a NullPointerException with the quoted message.
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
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
    // Order matters here: create receives the provider objects as they are at this moment. The
    // repository and executor providers must therefore be assigned above; assigning them later
    // would hand null to this factory.
    this.getChannelListProvider = GetChannelList_Factory.create(MembersInjectors.<GetChannelList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DoubleCheck builds this module-provided use case on first request and reuses it for the life
    // of this component, so every presenter it creates shares it.
    this.getAllChannelUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideGetAllChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getMyChannelsSubCategoryListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideGetMyChannelsSubCategoryListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not cached, so each presenter gets its own carousel use case.
    this.getCarouselsChannelListProvider = GetCarouselsChannelList_Factory.create(MembersInjectors.<GetCarouselsChannelList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getStructuredItemByIdsUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideGetStructuredItemByIdsUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.smartSearchRepositoryProvider =
        new Factory<SmartSearchRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SmartSearchRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Reads from the search repository instead of the channel repository, with the same executor
    // providers as the other use cases.
    this.channelSearchUseCaseProvider = ChannelSearchUseCase_Factory.create(MembersInjectors.<ChannelSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.followChannelProvider = FollowChannel_Factory.create(MembersInjectors.<FollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowChannelProvider = UnFollowChannel_Factory.create(MembersInjectors.<UnFollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Supplied by the user module rather than the channel module, and cached like the other
    // module-provided use cases.
    this.getChannelFollowersUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetChannelFollowersUseCaseFactory.create(builder.userModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getGroupChannelListUseCaseProvider = GetGroupChannelListUseCase_Factory.create(MembersInjectors.<GetGroupChannelListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSuggestedChannelListProvider = GetSuggestedChannelList_Factory.create(MembersInjectors.<GetSuggestedChannelList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Each get() builds a presenter and asks every use-case provider in turn. The three
    // DoubleCheck-wrapped use cases and the one from the user module are shared; the rest are new.
    this.channelListPresenterProvider = ChannelListPresenter_Factory.create(getChannelListProvider, getAllChannelUseCaseProvider, getMyChannelsSubCategoryListUseCaseProvider, getCarouselsChannelListProvider, getStructuredItemByIdsUseCaseProvider, channelSearchUseCaseProvider, followChannelProvider, unFollowChannelProvider, getChannelFollowersUseCaseProvider, getGroupChannelListUseCaseProvider, getSuggestedChannelListProvider);
    // The list fragment receives only the presenter.
    this.channelListFragmentMembersInjector = ChannelListFragment_MembersInjector.create(channelListPresenterProvider);
    // One bus per component instance, made by the user module on first request.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Assigned after eventBusProvider, since create takes that provider's current value.
    this.channelListTabFragmentMembersInjector = ChannelListTabFragment_MembersInjector.create(channelListPresenterProvider, eventBusProvider);
  }

  @Override
  public void inject(ChannelListFragment channelListFragment) {
    // Each call gets a new presenter from the uncached provider.
    channelListFragmentMembersInjector.injectMembers(channelListFragment);
  }

  @Override
  public void inject(ChannelListTabFragment channelListTabFragment) {
    channelListTabFragmentMembersInjector.injectMembers(channelListTabFragment);
  }

  /**
   * Setters return the builder for chaining; calling one twice keeps the last value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ChannelModule channelModule;

    private GroupListModule groupListModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in field order, so a missing activity module is reported before a missing
     * application component.
     */
    public ChannelListComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are written back into the builder, so a second build reuses these module
      // instances.
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // initialize reads the builder's modules and application component once, so later setter
      // calls do not affect the built component.
      return new DaggerChannelListComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument is rejected right away with a NullPointerException rather than at build
      // time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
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
