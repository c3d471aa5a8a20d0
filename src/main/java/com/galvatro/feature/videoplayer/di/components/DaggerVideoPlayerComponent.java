/*
 * Builds the dependency graph for the video player and live stream screens and injects fragments
 * from it. The Builder needs an ApplicationComponent, an ActivityModule and a VideoPlayerModule.
 * It creates the card, channel, user and comment modules itself when they are not supplied.
 * initialize then creates providers in dependency order. Repository, executor and
 * post-execution-thread providers call through to the ApplicationComponent. Use-case providers
 * feed presenter providers, which feed per-fragment member injectors. Each inject method hands a
 * fragment to its injector, so dependencies are resolved at injection time and not at build time.
 */
package com.galvatro.feature.videoplayer.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.interactor.AcquireRecordingResourceUseCase;
import com.galvatro.domain.feature.agora.interactor.AcquireRecordingResourceUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.GetAgoraCloudRecordingStatusUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraCloudRecordingStatusUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtcTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtcTokenUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtmTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtmTokenUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.GetHistoricalMessagesUseCase;
import com.galvatro.domain.feature.agora.interactor.GetHistoricalMessagesUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.StartAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.agora.interactor.StartAgoraCloudRecordingUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.StopAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.agora.interactor.StopAgoraCloudRecordingUseCase_Factory;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter_Factory;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBroadCasterParticipantsBottomSheetFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraTopViewFragment;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelInfoUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideCacheCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideGetCardCommentListUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment_MembersInjector;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter_Factory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideAgoraLiveStreamServiceImplFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideAgoraRTMServiceImplFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter_Factory;
import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter;
import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter_Factory;
import com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment;
import com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment_MembersInjector;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.service.IrisMediaPlayerService;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * Wires VideoPlayerComponent. Scoped bindings are cached per built instance through DoubleCheck; the
 * repositories, executor and main-thread scheduler come from the ApplicationComponent.
 */
public final class DaggerVideoPlayerComponent implements VideoPlayerComponent {
  /**
   * Each repository provider calls the matching ApplicationComponent getter on every get() and
   * does not cache the result.
   */
  private Provider<com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Every use case in this graph receives this thread executor and the post-execution thread
   * below, both taken from the ApplicationComponent.
   */
  private Provider<com.galvatro.domain.executor.ThreadExecutor> threadExecutorProvider;

  private Provider<com.galvatro.domain.executor.PostExecutionThread> postExecutionThreadProvider;

  private Provider<com.galvatro.domain.feature.card.repository.CardRepository> cardRepositoryProvider;

  private Provider<com.galvatro.domain.feature.comment.repository.CommentsRepository> commentsRepositoryProvider;

  private Provider<com.galvatro.domain.feature.user.repository.UserRepository> userRepositoryProvider;

  private Provider<com.galvatro.domain.feature.channel.repository.ChannelRepository> channelRepositoryProvider;

  private Provider<com.galvatro.domain.feature.groupDetails.repository.GroupListRepository> groupListRepositoryProvider;

  private Provider<com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository> videoStreamingRepositoryProvider;

  private Provider<com.galvatro.domain.feature.agora.repository.AgoraRepository> agoraRepositoryProvider;

  /**
   * Use-case providers without DoubleCheck build a new use case on each get(), so two presenters
   * never share one of these instances unless a module method returns a shared object.
   */
  private Provider<GetCard> getCardProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  /**
   * This and the leave-streaming provider are wrapped in DoubleCheck, so one component instance
   * creates at most one of each.
   */
  private Provider<JoinVideoStreaming> joinVideoStreamingProvider;

  private Provider<LeaveVideoStreaming> leaveVideoStreamingProvider;

  /**
   * Cached per component: the live stream viewer fragments in both packages and the end-overview
   * fragment, when injected by the same component, all receive the same presenter instance.
   */
  private Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenterProvider;

  /**
   * Not wrapped in DoubleCheck; whether fragments share one EventBus depends on what the
   * UserModule method returns.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Cached per component, like the two Agora service providers further down.
   */
  private Provider<IrisMediaPlayerService> irisMediaPlayerServiceProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  private Provider<GetUser> getUserProvider;

  /**
   * Uncached, so each fragment injection builds its own follow/unfollow presenter from fresh use
   * cases.
   */
  private Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  private Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider;

  private Provider<AgoraRTMService> agoraRTMServiceProvider;

  private Provider<GetHistoricalMessagesUseCase> getHistoricalMessagesUseCaseProvider;

  private Provider<AcquireRecordingResourceUseCase> acquireRecordingResourceUseCaseProvider;

  private Provider<StartAgoraCloudRecordingUseCase> startAgoraCloudRecordingUseCaseProvider;

  private Provider<StopAgoraCloudRecordingUseCase> stopAgoraCloudRecordingUseCaseProvider;

  private Provider<GetAgoraCloudRecordingStatusUseCase> getAgoraCloudRecordingStatusUseCaseProvider;

  private Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider;

  private Provider<GetAgoraRtcTokenUseCase> getAgoraRtcTokenUseCaseProvider;

  private Provider<GetAgoraRtmTokenUseCase> getAgoraRtmTokenUseCaseProvider;

  /**
   * Uncached: each injection of the Agora viewer fragment gets a new presenter.
   */
  private Provider<AgoraPresenter> agoraPresenterProvider;

  private Provider<PostCardComment> postCardCommentProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<CacheCardComment> cacheCardCommentProvider;

  private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  /**
   * Cached per component, so repeated injections of VideoRecordingPlayerFragment share one comment
   * list presenter.
   */
  private Provider<VideoCardCommentListPresenter> videoCardCommentListPresenterProvider;

  /**
   * Two fragment classes share the simple name LiveStreamViewerFragment, so both injector fields
   * use fully qualified types.
   */
  private MembersInjector<com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment> liveStreamViewerFragmentMembersInjector;

  private MembersInjector<com.galvatro.feature.agoraLiveSteamViewer.view.fragment.LiveStreamViewerFragment> agoraLiveStreamViewerFragmentMembersInjector;

  private MembersInjector<LiveStreamEndOverviewFragment> liveStreamEndOverviewFragmentMembersInjector;

  private MembersInjector<VideoRecordingPlayerFragment> videoRecordingPlayerFragmentMembersInjector;

  /**
   * Private, so a component can be obtained only through Builder.build, which has already checked
   * the required inputs.
   */
  private DaggerVideoPlayerComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on every call; builders do not share state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each create call copies the provider references it is given
   * at that moment. A provider must therefore be assigned before any provider that depends on it.
   * For example, getCardProvider is assigned before the live streaming presenter provider; if the
   * two were swapped, the presenter factory would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The anonymous factory copies builder.applicationComponent into its own field when it is
    // constructed, so later calls on the builder do not change this provider. A null from the
    // getter becomes a NullPointerException carrying the message shown.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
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
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.videoStreamingRepositoryProvider =
        new Factory<VideoStreamingRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public VideoStreamingRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getVideoStreamingRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.agoraRepositoryProvider =
        new Factory<AgoraRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AgoraRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAgoraRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Module-provided use cases use the builder's module instance, which is either supplied by the
    // caller or created by build.
    this.getCardProvider = CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCardCommentListProvider = CommentModule_ProvideGetCardCommentListUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getUserSuggestionListProvider = UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.likeCardProvider = CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.followChannelProvider = ChannelModule_ProvideFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowChannelProvider = ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getChannelInfoUseCaseProvider = ChannelModule_ProvideGetChannelInfoUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Constructor-injected use cases receive a no-op members injector, so only their constructor
    // arguments are filled.
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.joinLeaveGroupUseCaseProvider = JoinLeaveGroupUseCase_Factory.create(MembersInjectors.<JoinLeaveGroupUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DoubleCheck creates the value on the first get() and returns that same object on every later
    // get(), with locking so that concurrent first calls still yield one instance.
    this.joinVideoStreamingProvider = DoubleCheck.provider(VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory.create(builder.videoPlayerModule, videoStreamingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.leaveVideoStreamingProvider = DoubleCheck.provider(VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory.create(builder.videoPlayerModule, videoStreamingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Eleven use-case providers go in: nine uncached, which give the presenter fresh use cases
    // when it is built, and the two cached streaming ones.
    this.liveStreamingPlayerPresenterProvider = DoubleCheck.provider(LiveStreamingPlayerPresenter_Factory.create(getCardProvider, getCardCommentListProvider, getUserSuggestionListProvider, likeCardProvider, followChannelProvider, unFollowChannelProvider, getChannelInfoUseCaseProvider, getGroupDetailsUseCaseProvider, joinLeaveGroupUseCaseProvider, joinVideoStreamingProvider, leaveVideoStreamingProvider));
    // Takes only the module, with no other dependencies.
    this.eventBusProvider = UserModule_EventBusFactory.create(builder.userModule);
    this.irisMediaPlayerServiceProvider = DoubleCheck.provider(VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory.create(builder.videoPlayerModule));
    this.followUserProvider = UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowUserProvider = UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getUserProvider = UserModule_ProvideGetUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Built from three uncached providers and itself uncached, so every get() produces a new
    // presenter with new follow, unfollow and get-user use cases.
    this.followUnfollowUserPresenterProvider = FollowUnfollowUserPresenter_Factory.create(followUserProvider, unFollowUserProvider, getUserProvider);
    this.agoraLiveStreamServiceProvider = DoubleCheck.provider(VideoPlayerModule_ProvideAgoraLiveStreamServiceImplFactory.create(builder.videoPlayerModule));
    this.agoraRTMServiceProvider = DoubleCheck.provider(VideoPlayerModule_ProvideAgoraRTMServiceImplFactory.create(builder.videoPlayerModule));
    this.getHistoricalMessagesUseCaseProvider = GetHistoricalMessagesUseCase_Factory.create(MembersInjectors.<GetHistoricalMessagesUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.acquireRecordingResourceUseCaseProvider = AcquireRecordingResourceUseCase_Factory.create(MembersInjectors.<AcquireRecordingResourceUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.startAgoraCloudRecordingUseCaseProvider = StartAgoraCloudRecordingUseCase_Factory.create(MembersInjectors.<StartAgoraCloudRecordingUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.stopAgoraCloudRecordingUseCaseProvider = StopAgoraCloudRecordingUseCase_Factory.create(MembersInjectors.<StopAgoraCloudRecordingUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAgoraCloudRecordingStatusUseCaseProvider = GetAgoraCloudRecordingStatusUseCase_Factory.create(MembersInjectors.<GetAgoraCloudRecordingStatusUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getPublicProfileUseCaseProvider = GetPublicProfileUseCase_Factory.create(MembersInjectors.<GetPublicProfileUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAgoraRtcTokenUseCaseProvider = GetAgoraRtcTokenUseCase_Factory.create(MembersInjectors.<GetAgoraRtcTokenUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAgoraRtmTokenUseCaseProvider = GetAgoraRtmTokenUseCase_Factory.create(MembersInjectors.<GetAgoraRtmTokenUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // getUserProvider is shared with the follow/unfollow presenter's wiring, but it is uncached,
    // so each presenter still gets its own GetUser.
    this.agoraPresenterProvider = AgoraPresenter_Factory.create(getHistoricalMessagesUseCaseProvider, acquireRecordingResourceUseCaseProvider, startAgoraCloudRecordingUseCaseProvider, stopAgoraCloudRecordingUseCaseProvider, getAgoraCloudRecordingStatusUseCaseProvider, getUserProvider, getPublicProfileUseCaseProvider, getAgoraRtcTokenUseCaseProvider, getAgoraRtmTokenUseCaseProvider);
    this.postCardCommentProvider = CommentModule_ProvidePostCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unLikeCardProvider = CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cacheCardCommentProvider = CommentModule_ProvideCacheCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.deleteCardCommentUseCaseProvider = CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // getCardCommentListProvider, likeCardProvider and getUserSuggestionListProvider are reused
    // from the live streaming presenter's wiring; because these are uncached, the instances are
    // still separate.
    this.videoCardCommentListPresenterProvider = DoubleCheck.provider(VideoCardCommentListPresenter_Factory.create(getCardCommentListProvider, postCardCommentProvider, likeCardProvider, unLikeCardProvider, cacheCardCommentProvider, getUserSuggestionListProvider, deleteCardCommentUseCaseProvider));
    // Injectors hold providers, not values; the presenter and services are fetched when inject is
    // called.
    this.liveStreamViewerFragmentMembersInjector = com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment_MembersInjector.create(eventBusProvider, irisMediaPlayerServiceProvider, liveStreamingPlayerPresenterProvider, followUnfollowUserPresenterProvider);
    // The Agora viewer receives both the Agora presenter and the cached live streaming presenter,
    // so it shares the latter with the other viewer and the end-overview fragment.
    this.agoraLiveStreamViewerFragmentMembersInjector = com.galvatro.feature.agoraLiveSteamViewer.view.fragment.LiveStreamViewerFragment_MembersInjector.create(agoraLiveStreamServiceProvider, agoraPresenterProvider, agoraRTMServiceProvider, eventBusProvider, followUnfollowUserPresenterProvider, liveStreamingPlayerPresenterProvider);
    this.liveStreamEndOverviewFragmentMembersInjector = LiveStreamEndOverviewFragment_MembersInjector.create(liveStreamingPlayerPresenterProvider, followUnfollowUserPresenterProvider);
    // Only the comment list presenter provider is passed, so this fragment receives that one
    // dependency from this component.
    this.videoRecordingPlayerFragmentMembersInjector = VideoRecordingPlayerFragment_MembersInjector.create(videoCardCommentListPresenterProvider);
  }

  /**
   * Each inject call runs the injector again, so injecting the same fragment twice replaces its
   * fields with values from the providers' latest get().
   */
  @Override
  public void inject(com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment liveStreamViewerFragment) {
    liveStreamViewerFragmentMembersInjector.injectMembers(liveStreamViewerFragment);
  }

  @Override
  public void inject(com.galvatro.feature.agoraLiveSteamViewer.view.fragment.LiveStreamViewerFragment liveStreamViewerFragment) {
    agoraLiveStreamViewerFragmentMembersInjector.injectMembers(liveStreamViewerFragment);
  }

  @Override
  public void inject(LiveStreamEndOverviewFragment liveStreamEndOverviewFragment) {
    liveStreamEndOverviewFragmentMembersInjector.injectMembers(liveStreamEndOverviewFragment);
  }

  /**
   * The no-op injector sets nothing, so this fragment receives no dependencies from this
   * component.
   */
  @Override
  public void inject(AgoraBroadCasterParticipantsBottomSheetFragment participantsBottomSheetFragment) {
    MembersInjectors.<AgoraBroadCasterParticipantsBottomSheetFragment>noOp().injectMembers(participantsBottomSheetFragment);
  }

  /**
   * Named differently from the other inject methods, but it also uses a no-op injector and leaves
   * the fragment unchanged.
   */
  @Override
  public void injectAgoraTopView(AgoraTopViewFragment agoraTopViewFragment) {
    MembersInjectors.<AgoraTopViewFragment>noOp().injectMembers(agoraTopViewFragment);
  }

  @Override
  public void inject(VideoRecordingPlayerFragment videoRecordingPlayerFragment) {
    videoRecordingPlayerFragmentMembersInjector.injectMembers(videoRecordingPlayerFragment);
  }

  /**
   * Collects modules and the parent component. Setters may be called in any order; build validates
   * them and fills in defaults.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private VideoPlayerModule videoPlayerModule;

    private CardModule cardModule;

    private ChannelModule channelModule;

    private UserModule userModule;

    private CommentModule commentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule, VideoPlayerModule and ApplicationComponent must be set. The other four
     * modules are created with their no-argument constructors when missing, which changes the
     * builder's own fields.
     */
    public VideoPlayerComponent build() {
      // The checks run in this order, so when several inputs are missing, only the first missing
      // one is reported.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (videoPlayerModule == null) {
        throw new IllegalStateException(VideoPlayerModule.class.getCanonicalName() + " must be set");
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      // Checked after the defaults are filled in, so a failure here leaves the builder holding the
      // default modules it just created.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each build returns a separate component with its own DoubleCheck caches; scoped objects
      // are not shared between two builds.
      return new DaggerVideoPlayerComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException at the setter, not at build; calling a setter
      // again replaces the earlier value.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder videoPlayerModule(VideoPlayerModule videoPlayerModule) {
      this.videoPlayerModule = Preconditions.checkNotNull(videoPlayerModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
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

    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
