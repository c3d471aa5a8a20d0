/*
 * Builds the object graph for the live-streaming, scheduling and search-option screens and injects
 * it into their fragments. Builder.build() checks the required modules and fills in defaults, then
 * the private constructor runs initialize(). initialize() chains providers so that each presenter
 * receives its use cases, and each use case receives a repository, a ThreadExecutor and a
 * PostExecutionThread taken from the ApplicationComponent. Providers wrapped in DoubleCheck hand
 * out one instance per component, so every fragment injected through the same component shares the
 * presenters, services and EventBus, while the plain _Factory use cases build a new object on each
 * request. The fragment inject methods push these objects in through MembersInjector fields, and
 * the activity inject methods forward to the ApplicationComponent.
 */
package com.galvatro.feature.publishVideoStreaming.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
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
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase_Factory;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetLiveStreamConfigUseCase;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetLiveStreamConfigUseCase_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetScheduledStreamConfigUseCase;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetScheduledStreamConfigUseCase_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned;
import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode;
import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter_Factory;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBottomViewFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBroadCasterParticipantsBottomSheetFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraLiveStreamEndFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraTopViewFragment;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideCacheCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideGetCardCommentListUseCaseFactory;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment_MembersInjector;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideAgoraLiveStreamServiceImplFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideAgoraRTMServiceImplFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.view.fragment.RecordVideoSettingFragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamV2Fragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamV2Fragment_MembersInjector;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.service.IrisVideoCaptureService;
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
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * All state sits in the fields below. initialize() assigns each of them exactly once, and it is
 * called only from the constructor, so one component object always holds one fixed set of scoped
 * instances for its whole lifetime.
 */
public final class DaggerPublishVideoStreamingComponent implements PublishVideoStreamingComponent {
  /**
   * Only the activity inject methods read this field. The factories in initialize() take
   * builder.applicationComponent directly, so they do not depend on this assignment happening
   * first.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, so getActivity() and activity() both return the single Activity that
   * ActivityModule yields on the first call.
   */
  private Provider<Activity> activityProvider;

  /**
   * This and the next two service providers come from PublishVideoStreamingModule and are
   * DoubleCheck-wrapped. The first get() asks the module, and every later call on the same
   * component returns that same object.
   */
  private Provider<AgoraLiveStreamService> provideAgoraLiveStreamServiceImplProvider;

  private Provider<AgoraRTMService> provideAgoraRTMServiceImplProvider;

  private Provider<IrisVideoCaptureService> provideIrisVideoCaptureServiceImplProvider;

  /**
   * Scoped to the component. Its nine use-case providers are plain _Factory providers, so each
   * get() on them builds a fresh use case rather than a shared one.
   */
  private Provider<AgoraPresenter> agoraPresenterProvider;

  private Provider<AcquireRecordingResourceUseCase> acquireRecordingResourceUseCaseProvider;

  /**
   * Adapter over ApplicationComponent.getThreadExecutor(). Together with
   * postExecutionThreadProvider it goes into every use-case factory in initialize(), which is why
   * both are assigned before any use case is created.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<AgoraRepository> agoraRepositoryProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetHistoricalMessagesUseCase> getHistoricalMessagesUseCaseProvider;

  private Provider<StartAgoraCloudRecordingUseCase> startAgoraCloudRecordingUseCaseProvider;

  private Provider<StopAgoraCloudRecordingUseCase> stopAgoraCloudRecordingUseCaseProvider;

  private Provider<GetAgoraCloudRecordingStatusUseCase> getAgoraCloudRecordingStatusUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * First of two GetUser bindings. This unscoped one comes from GetUser_Factory and feeds only
   * AgoraPresenter; provideGetUserUseCaseProvider is a separate, scoped binding.
   */
  private Provider<GetUser> getUserUseCaseProvider;

  private Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider;

  private Provider<GetAgoraRtcTokenUseCase> getAgoraRtcTokenUseCaseProvider;

  private Provider<GetAgoraRtmTokenUseCase> getAgoraRtmTokenUseCaseProvider;

  /**
   * Injector for the irisLiveStreamingV2 LiveStreamingFragment.
   * liveStreamingFragmentMembersInjector1 serves the agoraLiveStream class of the same simple
   * name, which is why that one is written fully qualified.
   */
  private MembersInjector<LiveStreamingFragment> liveStreamingFragmentMembersInjector;

  private Provider<CreateVideoStream> provideCreateVideoStreamUseCaseProvider;

  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  private Provider<GetLiveStreamConfigUseCase> getLiveStreamConfigUseCaseProvider;

  private Provider<GetScheduledStreamConfigUseCase> getScheduledStreamConfigUseCaseProvider;

  private Provider<PingVideoStream> providePingVideoStreamUseCaseProvider;

  private Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider;

  private Provider<StartVideoStream> provideStartVideoStreamUseCaseProvider;

  private Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider;

  private Provider<StopVideoStreaming> provideStopVideoStreamingUseCaseProvider;

  private Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider;

  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> provideLikCardUseCaseProvider;

  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;

  private Provider<GetVideoStreamPreSigned> provideGetVideoStreamPreSignedUseCaseProvider;

  private Provider<PutVideoStreamRetranscode> providePutVideoStreamRetranscodeUseCaseProvider;

  private Provider<UploadVideoStreamToAWS> provideUploadVideoStreamToAWSUseCaseProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> provideGetCardUseCaseProvider;

  private Provider<EditSmartbite> provideEditSmartbiteUseCaseProvider;

  private Provider<CreateInsight> createInsightProvider;

  /**
   * One CreateVideoStreamPresenter per component. It is handed to three injectors
   * (ScheduleStreamV2Fragment and both LiveStreamingFragment types), so all of them share the same
   * presenter object.
   */
  private Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider;

  /**
   * Its only dependency is createVideoStreamPresenterProvider, so a scheduled-stream fragment and
   * a live fragment injected by one component see the same presenter state.
   */
  private MembersInjector<ScheduleStreamV2Fragment> scheduleStreamV2FragmentMembersInjector;

  private Provider<VideoStreamingRepository> videoStreamingRepositoryProvider;

  private Provider<GetVideoStreamViewers> provideGetVideoStreamViewersUseCaseProvider;

  private Provider<CacheCardComment> provideCacheCardCommentUseCaseProvider;

  private Provider<GetCardCommentList> provideGetCardCommentListUseCaseProvider;

  private Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider;

  private Provider<FollowUser> provideFollowUserUseCaseProvider;

  private Provider<UnFollowUser> provideUnFollowUserUseCaseProvider;

  /**
   * Second GetUser binding, from UserModule and DoubleCheck-wrapped. Only
   * FollowUnfollowUserPresenter receives it, so it is never the instance AgoraPresenter obtains.
   */
  private Provider<GetUser> provideGetUserUseCaseProvider;

  private Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  /**
   * One EventBus per component, taken from UserModule. Both LiveStreamingFragment injectors
   * receive this same provider.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  private Provider<GetNotCuratorsUseCase> getNotCuratorsUseCaseProvider;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<UserSmartSearchUseCase> userSmartSearchUseCaseProvider;

  private Provider<GetNotContributorsUseCase> getNotContributorsUseCaseProvider;

  /**
   * Scoped presenter for the search-option bottom sheet. Its nine use cases draw on four different
   * repositories: group list, manager dashboard, channel V2 and smart search.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Suffix 1 separates this field from the irisLiveStreamingV2 injector. It serves
   * com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment and takes the largest
   * set of dependencies, ten providers.
   */
  private MembersInjector<com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment> liveStreamingFragmentMembersInjector1;

  /**
   * Private so a component can only come from builder().build(), which checks the required
   * modules first.
   */
  private DaggerPublishVideoStreamingComponent(Builder builder) {  
    // Every inject method dereferences fields that initialize() sets. Running it here, before the
    // object is returned from build(), means no caller can reach a component whose fields are
    // still null.
    initialize(builder);
  }

  /**
   * Callers set the modules on the returned Builder and then call build(). Calling build() twice
   * on one Builder yields two components that share module objects but hold separate DoubleCheck
   * instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Copied for the activity inject methods. The builder reference itself is not stored, so later
    // changes to the Builder do not affect this component.
    this.applicationComponent = builder.applicationComponent;
    // Every provider below must be assigned before it is passed to another factory. Java passes
    // the field's current value, so a provider assigned later would arrive as null.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.provideAgoraLiveStreamServiceImplProvider = DoubleCheck.provider(PublishVideoStreamingModule_ProvideAgoraLiveStreamServiceImplFactory.create(builder.publishVideoStreamingModule));
    this.provideAgoraRTMServiceImplProvider = DoubleCheck.provider(PublishVideoStreamingModule_ProvideAgoraRTMServiceImplFactory.create(builder.publishVideoStreamingModule));
    this.provideIrisVideoCaptureServiceImplProvider = DoubleCheck.provider(PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory.create(builder.publishVideoStreamingModule));
    // Each adapter re-queries the ApplicationComponent on every get() and caches nothing. Whether
    // the same executor or repository object comes back each time is decided inside the
    // ApplicationComponent.
    this.threadExecutorProvider = new com_galvatro_di_components_ApplicationComponent_threadExecutor(builder.applicationComponent);
    this.agoraRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_agoraRepository(builder.applicationComponent);
    this.postExecutionThreadProvider = new com_galvatro_di_components_ApplicationComponent_postExecutionThread(builder.applicationComponent);
    // Unscoped: each get() builds a new GetHistoricalMessagesUseCase from agoraRepository,
    // threadExecutor and postExecutionThread, and the noOp() injector adds nothing after the
    // constructor runs. The next four Agora use cases follow the same pattern.
    this.getHistoricalMessagesUseCaseProvider = GetHistoricalMessagesUseCase_Factory.create(MembersInjectors.<GetHistoricalMessagesUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.acquireRecordingResourceUseCaseProvider = AcquireRecordingResourceUseCase_Factory.create(MembersInjectors.<AcquireRecordingResourceUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.startAgoraCloudRecordingUseCaseProvider = StartAgoraCloudRecordingUseCase_Factory.create(MembersInjectors.<StartAgoraCloudRecordingUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.stopAgoraCloudRecordingUseCaseProvider = StopAgoraCloudRecordingUseCase_Factory.create(MembersInjectors.<StopAgoraCloudRecordingUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAgoraCloudRecordingStatusUseCaseProvider = GetAgoraCloudRecordingStatusUseCase_Factory.create(MembersInjectors.<GetAgoraCloudRecordingStatusUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // userRepositoryProvider feeds both unscoped user use cases here and, further down, the three
    // UserModule use cases that FollowUnfollowUserPresenter takes.
    this.userRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_userRepository(builder.applicationComponent);
    this.getUserUseCaseProvider = GetUser_Factory.create(MembersInjectors.<GetUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getPublicProfileUseCaseProvider = GetPublicProfileUseCase_Factory.create(MembersInjectors.<GetPublicProfileUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAgoraRtcTokenUseCaseProvider = GetAgoraRtcTokenUseCase_Factory.create(MembersInjectors.<GetAgoraRtcTokenUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAgoraRtmTokenUseCaseProvider = GetAgoraRtmTokenUseCase_Factory.create(MembersInjectors.<GetAgoraRtmTokenUseCase>noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The nine use-case providers must already be set, since the factory takes them positionally
    // in this order. Swapping two providers of different types would not compile, and a null
    // provider would surface only when the presenter is first requested.
    this.agoraPresenterProvider = DoubleCheck.provider(AgoraPresenter_Factory.create(getHistoricalMessagesUseCaseProvider, acquireRecordingResourceUseCaseProvider, startAgoraCloudRecordingUseCaseProvider, stopAgoraCloudRecordingUseCaseProvider, getAgoraCloudRecordingStatusUseCaseProvider, getUserUseCaseProvider, getPublicProfileUseCaseProvider, getAgoraRtcTokenUseCaseProvider, getAgoraRtmTokenUseCaseProvider));
    // The publish-video-stream repository backs the two config use cases and the six
    // module-provided stream use cases below. Each of them shares the same executor pair.
    this.publishVideoStreamRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_publishVideoStreamRepository(builder.applicationComponent);
    // Two unscoped config use cases. Each get() makes a new one, but because
    // CreateVideoStreamPresenter is scoped, it asks for them only when it is itself first built.
    this.getLiveStreamConfigUseCaseProvider = GetLiveStreamConfigUseCase_Factory.create(MembersInjectors.<GetLiveStreamConfigUseCase>noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getScheduledStreamConfigUseCaseProvider = GetScheduledStreamConfigUseCase_Factory.create(MembersInjectors.<GetScheduledStreamConfigUseCase>noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unlike the _Factory use cases above, the use cases provided by PublishVideoStreamingModule
    // are DoubleCheck-wrapped. The module method runs once per component, on first use.
    this.provideCreateVideoStreamUseCaseProvider = DoubleCheck.provider(PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePingVideoStreamUseCaseProvider = DoubleCheck.provider(PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The ping presenter depends only on the scoped ping use case. Both LiveStreamingFragment
    // injectors receive it, so the two fragment types share one ping presenter per component.
    this.pingVideoStreamServerPresenterProvider = DoubleCheck.provider(PingVideoStreamServerPresenter_Factory.create(providePingVideoStreamUseCaseProvider));
    this.provideStartVideoStreamUseCaseProvider = DoubleCheck.provider(PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Start and stop presenters follow the same pattern: one scoped use case each, and each
    // presenter is shared by both LiveStreamingFragment types.
    this.startVideoStreamPresenterProvider = DoubleCheck.provider(StartVideoStreamPresenter_Factory.create(provideStartVideoStreamUseCaseProvider));
    this.provideStopVideoStreamingUseCaseProvider = DoubleCheck.provider(PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.stopVideoStreamingPresenterProvider = DoubleCheck.provider(StopVideoStreamingPresenter_Factory.create(provideStopVideoStreamingUseCaseProvider));
    this.commentsRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_commentsRepository(builder.applicationComponent);
    // CommentModule is never null here, because build() creates a default one when none was set.
    // The delete-comment use case goes to CreateVideoStreamPresenter, not to the viewers
    // presenter.
    this.provideDeleteCardCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_cardRepository(builder.applicationComponent);
    // Like and unlike come from CardModule over cardRepository. They are scoped, so one LikeCard
    // and one UnLikeCard exist per component.
    this.provideLikCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The pre-signed, retranscode and upload use cases are all built over
    // publishVideoStreamRepository and all go only into CreateVideoStreamPresenter.
    this.provideGetVideoStreamPreSignedUseCaseProvider = DoubleCheck.provider(PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePutVideoStreamRetranscodeUseCaseProvider = DoubleCheck.provider(PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUploadVideoStreamToAWSUseCaseProvider = DoubleCheck.provider(PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory.create(builder.publishVideoStreamingModule, publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.detailedCardRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_detailedCardRepository(builder.applicationComponent);
    // GetCard is built over detailedCardRepository rather than cardRepository, so its adapter has
    // to be assigned first.
    this.provideGetCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // EditSmartbite comes from EditSmartbiteModule but shares cardRepository with the CardModule
    // use cases.
    this.provideEditSmartbiteUseCaseProvider = DoubleCheck.provider(EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory.create(builder.editSmartbiteModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Unscoped, so CreateVideoStreamPresenter receives a provider that builds a new CreateInsight
    // on each get().
    this.createInsightProvider = CreateInsight_Factory.create(MembersInjectors.<CreateInsight>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Twelve providers in a fixed order. All of them are assigned above, which is why this
    // presenter is built only after the comment, card, smartbite and insight use cases.
    this.createVideoStreamPresenterProvider = DoubleCheck.provider(CreateVideoStreamPresenter_Factory.create(getLiveStreamConfigUseCaseProvider, getScheduledStreamConfigUseCaseProvider, provideCreateVideoStreamUseCaseProvider, provideDeleteCardCommentUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideGetVideoStreamPreSignedUseCaseProvider, providePutVideoStreamRetranscodeUseCaseProvider, provideUploadVideoStreamToAWSUseCaseProvider, provideGetCardUseCaseProvider, provideEditSmartbiteUseCaseProvider, createInsightProvider));
    this.scheduleStreamV2FragmentMembersInjector = ScheduleStreamV2Fragment_MembersInjector.create(createVideoStreamPresenterProvider);
    // The viewers use case reads from videoStreamingRepository, a different repository from the
    // publish-stream one used above.
    this.videoStreamingRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_videoStreamingRepository(builder.applicationComponent);
    this.provideGetVideoStreamViewersUseCaseProvider = DoubleCheck.provider(PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory.create(builder.publishVideoStreamingModule, videoStreamingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Caching and listing card comments both go through commentsRepository, the same repository as
    // the delete use case, and feed only VideoStreamViewersPresenter.
    this.provideCacheCardCommentUseCaseProvider = DoubleCheck.provider(CommentModule_ProvideCacheCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCardCommentListUseCaseProvider = DoubleCheck.provider(CommentModule_ProvideGetCardCommentListUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.videoStreamViewersPresenterProvider = DoubleCheck.provider(VideoStreamViewersPresenter_Factory.create(provideGetVideoStreamViewersUseCaseProvider, provideCacheCardCommentUseCaseProvider, provideGetCardCommentListUseCaseProvider));
    this.provideFollowUserUseCaseProvider = DoubleCheck.provider(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowUserUseCaseProvider = DoubleCheck.provider(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // This scoped GetUser is independent of getUserUseCaseProvider. Within one component, calling
    // it twice returns the same object, whereas the other binding does not.
    this.provideGetUserUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.followUnfollowUserPresenterProvider = DoubleCheck.provider(FollowUnfollowUserPresenter_Factory.create(provideFollowUserUseCaseProvider, provideUnFollowUserUseCaseProvider, provideGetUserUseCaseProvider));
    // EventBus is created here because the iris fragment injector on the next statement needs it.
    // Moving this assignment below that statement would hand the injector a null provider.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Injects eight dependencies into the irisLiveStreamingV2 fragment: three presenters for the
    // stream lifecycle, the capture service, the event bus, the create, viewers and follow
    // presenters. Every provider here must already be non-null.
    this.liveStreamingFragmentMembersInjector = LiveStreamingFragment_MembersInjector.create(startVideoStreamPresenterProvider, pingVideoStreamServerPresenterProvider, provideIrisVideoCaptureServiceImplProvider, eventBusProvider, createVideoStreamPresenterProvider, stopVideoStreamingPresenterProvider, videoStreamViewersPresenterProvider, followUnfollowUserPresenterProvider);
    // From here on, the providers serve only the search-option bottom sheet. Five search use cases
    // read groupListRepository.
    this.groupListRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_groupListRepository(builder.applicationComponent);
    this.getSearchTeamsUseCaseProvider = GetSearchTeamsUseCase_Factory.create(MembersInjectors.<GetSearchTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSearchUsersUseCaseProvider = GetSearchUsersUseCase_Factory.create(MembersInjectors.<GetSearchUsersUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSearchChannelsUseCaseProvider = GetSearchChannelsUseCase_Factory.create(MembersInjectors.<GetSearchChannelsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAssignedTeamsUseCaseProvider = GetAssignedTeamsUseCase_Factory.create(MembersInjectors.<GetAssignedTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSharedTeamsAndIndividualUseCaseProvider = GetSharedTeamsAndIndividualUseCase_Factory.create(MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.managerDashboardRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_managerDashboardRepository(builder.applicationComponent);
    // GetReportersUseCase_Factory takes the executors before the repository, unlike the other
    // factories. The argument order here matches that signature.
    this.getReportersUseCaseProvider = GetReportersUseCase_Factory.create(MembersInjectors.<GetReportersUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
    this.createChannelV2RepositoryProvider = new com_galvatro_di_components_ApplicationComponent_createChannelV2Repository(builder.applicationComponent);
    // The not-curators and not-contributors use cases both read createChannelV2Repository, whose
    // adapter is assigned just above.
    this.getNotCuratorsUseCaseProvider = GetNotCuratorsUseCase_Factory.create(MembersInjectors.<GetNotCuratorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.smartSearchRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_smartSearchRepository(builder.applicationComponent);
    this.userSmartSearchUseCaseProvider = UserSmartSearchUseCase_Factory.create(MembersInjectors.<UserSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotContributorsUseCaseProvider = GetNotContributorsUseCase_Factory.create(MembersInjectors.<GetNotContributorsUseCase>noOp(), createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Needs all nine search use-case providers set above. Being scoped, it builds its use cases
    // only on the first get() and keeps that presenter for the component.
    this.searchOptionPresenterProvider = DoubleCheck.provider(SearchOptionPresenter_Factory.create(getSearchTeamsUseCaseProvider, getSearchUsersUseCaseProvider, getSearchChannelsUseCaseProvider, getAssignedTeamsUseCaseProvider, getSharedTeamsAndIndividualUseCaseProvider, getReportersUseCaseProvider, getNotCuratorsUseCaseProvider, userSmartSearchUseCaseProvider, getNotContributorsUseCaseProvider));
    this.searchOptionBottomSheetFragmentMembersInjector = SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
    // Assigned last because it needs providers from every earlier group: the two Agora services,
    // AgoraPresenter, all stream presenters, the viewers and follow presenters, and the EventBus.
    this.liveStreamingFragmentMembersInjector1 = com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment_MembersInjector.create(provideAgoraLiveStreamServiceImplProvider, agoraPresenterProvider, provideAgoraRTMServiceImplProvider, createVideoStreamPresenterProvider, startVideoStreamPresenterProvider, stopVideoStreamingPresenterProvider, followUnfollowUserPresenterProvider, pingVideoStreamServerPresenterProvider, videoStreamViewersPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectAgoraLiveStreaming(com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment fragment) {
    // Uses the suffixed injector, which is the one for the agoraLiveStream class. Every field it
    // fills is taken from scoped providers, so repeated injections of different fragments share
    // those objects.
    liveStreamingFragmentMembersInjector1.injectMembers(fragment);
  }

  @Override
  public void injectIrisLiveStreaming(LiveStreamingFragment fragment) {
    // Uses the unsuffixed injector, which is the one for the irisLiveStreamingV2 class.
    liveStreamingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectScheduleStream(ScheduleStreamV2Fragment fragment) {
    // Only the CreateVideoStreamPresenter is injected, and it is the same instance that the live
    // fragments receive.
    scheduleStreamV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public Activity getActivity() {
    // Returns the scoped Activity, so repeated calls give the same object.
    return activityProvider.get();
  }

  @Override
  public Activity activity() {
    // Same provider as getActivity(), so the two methods always agree.
    return activityProvider.get();
  }

  @Override
  public void injectSearchOptionBottomSheet(SearchOptionBottomSheetFragment fragment) {
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectRecordVideoSetting(RecordVideoSettingFragment fragment) {
    // noOp() injects nothing, so the fragment is left exactly as passed in. This fragment receives
    // no presenter from this component.
    MembersInjectors.<RecordVideoSettingFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectAgoraLiveStreamEnd(AgoraLiveStreamEndFragment fragment) {
    // Another no-op injection; the end-of-stream fragment gets nothing from this component.
    MembersInjectors.<AgoraLiveStreamEndFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectAgoraParticipants(
      AgoraBroadCasterParticipantsBottomSheetFragment fragment) {
    // No-op as well; calling it has no effect on the participants sheet.
    MembersInjectors.<AgoraBroadCasterParticipantsBottomSheetFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectAgoraBottomView(AgoraBottomViewFragment fragment) {
    // No-op: the bottom-view fragment receives no dependencies here.
    MembersInjectors.<AgoraBottomViewFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectAgoraTopView(AgoraTopViewFragment fragment) {
    // No-op: the top-view fragment receives no dependencies here.
    MembersInjectors.<AgoraTopViewFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(EdBotActivity edBotActivity) {
    // The cast makes Java pick the ApplicationComponent.inject overload that takes BaseActivity.
    // Only that overload's injection runs; nothing from this component's own providers is used.
    applicationComponent.inject((BaseActivity) edBotActivity);
  }

  @Override
  public void inject(LoginToOrgActivity loginToOrgActivity) {
    // Same forwarding through the BaseActivity overload.
    applicationComponent.inject((BaseActivity) loginToOrgActivity);
  }

  @Override
  public void inject(LoginViaEnterpriseSSOActivity loginViaEnterpriseSSOActivity) {
    // Same forwarding through the BaseActivity overload.
    applicationComponent.inject((BaseActivity) loginViaEnterpriseSSOActivity);
  }

  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {
    // No cast here, so the call goes to whichever inject overload best matches
    // DetailCardV2BaseActivity at compile time, which may differ from the BaseActivity one.
    applicationComponent.inject(detailCardV2BaseActivity);
  }

  @Override
  public void inject(DarkThemeSettingActivity darkThemeSettingActivity) {
    // Forwards through the BaseActivity overload.
    applicationComponent.inject((BaseActivity) darkThemeSettingActivity);
  }

  @Override
  public void inject(CoursewareActivity coursewareActivity) {
    // Forwards through the BaseActivity overload.
    applicationComponent.inject((BaseActivity) coursewareActivity);
  }

  @Override
  public void inject(CourseContentItemActivity courseContentItemActivity) {
    // Forwards through the BaseActivity overload, the same as the other activity methods.
    applicationComponent.inject((BaseActivity) courseContentItemActivity);
  }

  /**
   * Holds the module and parent-component references until build(). The private constructor means
   * the only way to obtain one is DaggerPublishVideoStreamingComponent.builder().
   */
  public static final class Builder {
    private PublishVideoStreamingModule publishVideoStreamingModule;

    private CommentModule commentModule;

    private CardModule cardModule;

    private EditSmartbiteModule editSmartbiteModule;

    private ActivityModule activityModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks run in a fixed order: ActivityModule, then PublishVideoStreamingModule, then
     * defaults, then ApplicationComponent. If both ActivityModule and ApplicationComponent are
     * missing, the exception names ActivityModule.
     */
    public PublishVideoStreamingComponent build() {
      // ActivityModule has no default because the Activity comes from it; leaving it unset throws
      // IllegalStateException rather than failing later.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // PublishVideoStreamingModule is also required; it supplies the services and all
      // module-provided stream use cases.
      if (publishVideoStreamingModule == null) {
        throw new IllegalStateException(PublishVideoStreamingModule.class.getCanonicalName() + " must be set");
      }
      // These four modules are created with no-arg constructors when unset, so callers may skip
      // their setters entirely.
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (editSmartbiteModule == null) {
        this.editSmartbiteModule = new EditSmartbiteModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // The parent component cannot be defaulted; every repository and both executors come from
      // it.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor runs initialize() with this Builder, copying references, so the component
      // holds the same module objects set here.
      return new DaggerPublishVideoStreamingComponent(this);
    }

    /**
     * @deprecated As per dependencies requirement does not need {@code FileResourceModule}. Using this method for setting it will have no effect. 
     */
    @Deprecated
    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      // The argument is still checked for null, so passing null throws NullPointerException, but a
      // non-null module is discarded and affects nothing.
      Preconditions.checkNotNull(fileResourceModule);
      return this;
    }

    /**
     * Required before build(). A null argument throws NullPointerException at once; calling the
     * setter again replaces the earlier module.
     */
    public Builder publishVideoStreamingModule(
        PublishVideoStreamingModule publishVideoStreamingModule) {
      this.publishVideoStreamingModule = Preconditions.checkNotNull(publishVideoStreamingModule);
      return this;
    }

    /**
     * Optional. If it is never called, build() supplies new CommentModule().
     */
    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    /**
     * Optional. If it is never called, build() supplies new CardModule().
     */
    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    /**
     * Optional. If it is never called, build() supplies new EditSmartbiteModule().
     */
    public Builder editSmartbiteModule(EditSmartbiteModule editSmartbiteModule) {
      this.editSmartbiteModule = Preconditions.checkNotNull(editSmartbiteModule);
      return this;
    }

    /**
     * Required before build(); the Activity provider is created from this module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional. If it is never called, build() supplies new UserModule(), which also provides the
     * EventBus.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Required before build(); every repository and executor adapter reads from this component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts one ApplicationComponent getter to the Provider interface. The remaining nested classes
   * repeat this shape, one per repository type.
   */
  private static class com_galvatro_di_components_ApplicationComponent_threadExecutor implements Factory<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_threadExecutor(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      // Asks the parent component on each call. A null result throws NullPointerException with the
      // given message instead of passing null into a use case.
      return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_agoraRepository implements Factory<AgoraRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_agoraRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AgoraRepository get() {
      // Supplies the Agora repository to the historical-message, recording and token use cases.
      return Preconditions.checkNotNull(applicationComponent.getAgoraRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_postExecutionThread implements Factory<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_postExecutionThread(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      // Same null check; every use case built here receives this PostExecutionThread.
      return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_userRepository implements Factory<UserRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_userRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      // Read freshly on each get(), by both the unscoped and the UserModule user use cases.
      return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_publishVideoStreamRepository implements Factory<PublishVideoStreamRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_publishVideoStreamRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PublishVideoStreamRepository get() {
      // Backs the config use cases and all module-provided stream use cases.
      return Preconditions.checkNotNull(applicationComponent.getPublishVideoStreamRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_commentsRepository implements Factory<CommentsRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_commentsRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CommentsRepository get() {
      // Shared by the delete, cache and list comment use cases.
      return Preconditions.checkNotNull(applicationComponent.getCommentsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_cardRepository implements Factory<CardRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_cardRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CardRepository get() {
      // Used by like, unlike, EditSmartbite and CreateInsight.
      return Preconditions.checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_detailedCardRepository implements Factory<DetailedCardRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_detailedCardRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DetailedCardRepository get() {
      // Used only by the GetCard use case.
      return Preconditions.checkNotNull(applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_videoStreamingRepository implements Factory<VideoStreamingRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_videoStreamingRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public VideoStreamingRepository get() {
      // Used only by the viewers use case.
      return Preconditions.checkNotNull(applicationComponent.getVideoStreamingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_groupListRepository implements Factory<GroupListRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_groupListRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GroupListRepository get() {
      // Backs the five group-list search use cases.
      return Preconditions.checkNotNull(applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_managerDashboardRepository implements Factory<ManagerDashboardRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_managerDashboardRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ManagerDashboardRepository get() {
      // Used only by GetReportersUseCase.
      return Preconditions.checkNotNull(applicationComponent.getManagerDashboardRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_createChannelV2Repository implements Factory<CreateChannelV2Repository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_createChannelV2Repository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CreateChannelV2Repository get() {
      // Used by the not-curators and not-contributors use cases.
      return Preconditions.checkNotNull(applicationComponent.getCreateChannelV2Repository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_galvatro_di_components_ApplicationComponent_smartSearchRepository implements Factory<SmartSearchRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_smartSearchRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SmartSearchRepository get() {
      // Used only by UserSmartSearchUseCase.
      return Preconditions.checkNotNull(applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
