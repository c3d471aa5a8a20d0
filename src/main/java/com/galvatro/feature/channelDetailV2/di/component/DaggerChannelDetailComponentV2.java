package com.galvatro.feature.channelDetailV2.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ChannelDetailComponentV2. Scoped bindings are cached per built instance through DoubleCheck; the
 * dependencies' bindings are fetched from their components on every request.
 */
public final class DaggerChannelDetailComponentV2 implements ChannelDetailComponentV2 {
  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider;

  private MembersInjector<GroupChannelBottomSheetWrapper> groupChannelBottomSheetWrapperMembersInjector;

  private DaggerChannelDetailComponentV2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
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
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.<GetChannelInfoUseCase>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAllGroupMemberListUseCaseProvider = GetAllGroupMemberListUseCase_Factory.create(MembersInjectors.<GetAllGroupMemberListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.followUserProvider = FollowUser_Factory.create(MembersInjectors.<FollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowUserProvider = UnFollowUser_Factory.create(MembersInjectors.<UnFollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardDetailGroupChannelBottomSheetPresenterProvider = CardDetailGroupChannelBottomSheetPresenter_Factory.create(getGroupDetailsUseCaseProvider, getChannelInfoUseCaseProvider, getAllGroupMemberListUseCaseProvider, followUserProvider, unFollowUserProvider);
    this.groupChannelBottomSheetWrapperMembersInjector = CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector.create(cardDetailGroupChannelBottomSheetPresenterProvider);
  }

  @Override
  public void inject(GroupChannelBottomSheetWrapper cardDetailGroupChannelBottomSheetFragment) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(cardDetailGroupChannelBottomSheetFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ChannelDetailV2Module channelDetailV2Module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ChannelDetailComponentV2 build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (channelDetailV2Module == null) {
        this.channelDetailV2Module = new ChannelDetailV2Module();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChannelDetailComponentV2(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder channelDetailV2Module(ChannelDetailV2Module channelDetailV2Module) {
      this.channelDetailV2Module = Preconditions.checkNotNull(channelDetailV2Module);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
