package com.galvatro.di.modules

import android.content.Context

import androidx.work.WorkManager

import com.galvatro.GalvaTroApplication
import com.galvatro.UIThread
import com.galvatro.data.cache.Cache
import com.galvatro.data.cache.impl.InMemoryCacheImpl
import com.galvatro.data.cloud.Cloud
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl
import com.galvatro.data.database.Database
import com.galvatro.data.database.impl.SQLiteDatabaseImpl
import com.galvatro.data.executor.JobExecutor
import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository
import com.galvatro.data.feature.addManager.repository.AddManagerDataRepository
import com.galvatro.data.feature.agora.repository.AgoraDataRepository
import com.galvatro.data.feature.analyse.AnalyseDataRepository
import com.galvatro.data.feature.announcement.repository.AnnouncementDataRepository
import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository
import com.galvatro.data.feature.card.repository.CardDataRepository
import com.galvatro.data.feature.channel.repository.ChannelDataRepository
import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository
import com.galvatro.data.feature.comment.repository.CommentDataRepository
import com.galvatro.data.feature.course.repository.CourseDataRepository
import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository
import com.galvatro.data.feature.curate.CurateChannelDataRepository
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository
import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository
import com.galvatro.data.feature.edbot.repository.EdBotDataRepository
import com.galvatro.data.feature.feed.repository.FeedDataRepository
import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository
import com.galvatro.data.feature.fspRegistration.repository.FspRegistrationDataRepository
import com.galvatro.data.feature.group.repository.GroupDataRepository
import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository
import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository
import com.galvatro.data.feature.jciSumtotal.JciSumTotalDataRepository
import com.galvatro.data.feature.journey.repository.JourneyDataRepository
import com.galvatro.data.feature.learnerLedger.repository.LearnerLedgerDataRepository
import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository
import com.galvatro.data.feature.login.repository.LoginUserDataRepository
import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository
import com.galvatro.data.feature.managerDashboard.repository.ManagerDashboardDataRepository
import com.galvatro.data.feature.mkpCourseDetail.repository.MKPCourseDetailDataRepository
import com.galvatro.data.feature.myLearningPlan.repository.MyLearningPlanDataRepository
import com.galvatro.data.feature.notification.repository.NotificationDataRepository
import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository
import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository
import com.galvatro.data.feature.pathway.repository.PathwayDataRepository
import com.galvatro.data.feature.programRegistration.repository.ProgramRegistrationDataRepository
import com.galvatro.data.feature.projectDetailV2.repository.ProjectDetailV2DataRepository
import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository
import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository
import com.galvatro.data.feature.search.repository.SearchDataRepository
import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository
import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository
import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository
import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository
import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository
import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository
import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository
import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository
import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository
import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository
import com.galvatro.data.feature.user.repository.UserDataRepository
import com.galvatro.data.feature.wallet.repository.WalletDataRepository
import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository
import com.galvatro.data.workmanager.WorkManagerRequestHolder
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository
import com.galvatro.domain.feature.agora.repository.AgoraRepository
import com.galvatro.domain.feature.analyse.AnalyseRepository
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository
import com.galvatro.domain.feature.comment.repository.CommentsRepository
import com.galvatro.domain.feature.course.repository.CourseRepository
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository
import com.galvatro.domain.feature.edbot.repository.EdBotRepository
import com.galvatro.domain.feature.feed.repository.FeedRepository
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository
import com.galvatro.domain.feature.group.repository.GroupRepository
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository
import com.galvatro.domain.feature.journey.JourneyRepository
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.login.repository.LoginUserRepository
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase
import com.galvatro.domain.feature.notification.repository.NotificationRepository
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.feature.pathways.repository.PathwayRepository
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase
import com.galvatro.domain.feature.search.repository.SearchRepository
import com.galvatro.domain.feature.session.interactor.SessionRequest
import com.galvatro.domain.feature.session.repository.SessionRepository
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetAccessToken
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase
import com.galvatro.domain.feature.wallet.repository.WalletRepository
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository
import com.galvatro.domain.service.DeepLinkService
import com.galvatro.domain.service.PerformanceMeasurementService
import com.galvatro.domain.service.PerformanceMonitoringService
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.service.impl.DeepLinkServiceImpl
import com.galvatro.domain.service.impl.PerformanceMeasurementServiceImpl
import com.galvatro.domain.service.impl.SessionManagerServiceImpl
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity
import com.galvatro.feature.reception.view.activity.ReceptionActivity
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.DownloadManagerService
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.service.PDFViewerService
import com.galvatro.service.impl.DownloadManagerServiceImpl
import com.galvatro.service.impl.GalvaTroAnalyticsServiceImpl
import com.galvatro.service.impl.PDFViewerServiceImpl

import dagger.Module
import dagger.Provides

import de.greenrobot.event.EventBus

import javax.inject.Named
import javax.inject.Singleton

@Module
class ApplicationModule {

    /**
     * Only the GalvaTroApplication constructor sets this. A module built from either activity
     * constructor leaves it uninitialized, so resolving Context or WorkManager from such a module
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var application: GalvaTroApplication
    private var deepLinkActivity: BaseDeepLinkActivity? = null
    private var receptionActivity: ReceptionActivity? = null
    /**
     * Null until the first call to provideSessionManagerServiceImpl fills it.
     */
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Declared as the implementation type but handed out as PerformanceMeasurementService. It is
     * filled once, under a lock on this module, by providePerformanceMeasurementServiceImpl.
     */
    private var performanceMeasurementService: PerformanceMeasurementServiceImpl? = null

    /**
     * This is the only constructor that sets application. A component that resolves Context or
     * WorkManager must be built with this form.
     */
    constructor(application: GalvaTroApplication) {
        this.application = application
    }

    /**
     * This form stores the activity and leaves application uninitialized. Context and WorkManager
     * must not be resolved through a module built this way.
     */
    constructor(baseDeepLinkActivity: BaseDeepLinkActivity) {
        this.deepLinkActivity = baseDeepLinkActivity
    }

    /**
     * This form stores the activity and leaves application uninitialized. Context and WorkManager
     * must not be resolved through a module built this way.
     */
    constructor(receptionActivity: ReceptionActivity) {
        this.receptionActivity = receptionActivity
    }

    /**
     * Allow the application context to be injected.
     *
     * @return application context instance
     */

    @Provides
    @Singleton
    fun provideApplicationContext(): Context {
        // The application itself is the Context binding. Anything injecting Context gets the
        // process-lived application object, never an activity.
        return application
    }

    @Provides
    @Singleton
    fun eventBus(): EventBus {
        // This is the library's process-wide default bus. Injected code and code calling
        // EventBus.getDefault() directly post to and receive from the same bus.
        return EventBus.getDefault()
    }
    /**
     * Allow the thread executor to be injected.
     *
     * @param jobExecutor job executor instance
     * @return Thread executor instance
     */

    @Provides
    @Singleton
    fun provideThreadExecutor(jobExecutor: JobExecutor): ThreadExecutor {
        // JobExecutor is the only ThreadExecutor binding in this module. Every use case built
        // below is given this same instance.
        return jobExecutor
    }

    /**
     * Allow the post execution thread to be injected.
     *
     * @param uiThread UI thread instance
     * @return Post execution thread instance
     */

    @Provides
    @Singleton
    fun providePostExecutionThread(uiThread: UIThread): PostExecutionThread {

        // UIThread is bound as the PostExecutionThread passed to every use case built below.
        return uiThread
    }

    /**
     * Allow the in memory cache to be injected
     *
     * @param cache The in memory cache object
     * @return The in memory cache implement object
     */

    @Provides
    @Singleton
    fun provideCache(cache: InMemoryCacheImpl): Cache {

        // All Cache consumers in a component share this one InMemoryCacheImpl instance.
        return cache
    }

    /**
     * Allow the database interface to be injected
     *
     * @param database The SQLite database object
     * @return The SQLite database implement object
     */

    @Provides
    @Singleton
    fun provideDatabase(database: SQLiteDatabaseImpl): Database {

        // All Database consumers in a component share this one SQLiteDatabaseImpl instance.
        return database
    }

    /**
     * Allow the remote server to be injected
     *
     * @param cloud The remote server object
     * @return The remote server implement object
     */

    @Provides
    @Singleton
    fun provideCloud(cloud: GalvaTroCloudImpl): Cloud {

        // All Cloud consumers in a component share this one GalvaTroCloudImpl instance.
        return cloud
    }
    /**
     * Allow the user repository to be injected.
     *
     * @param userDataRepository The user repository instance
     * @return The user domain layer interface
     */
    @Provides
    @Singleton
    fun provideUserRepository(userDataRepository: UserDataRepository): UserRepository {

        // Injecting UserRepository yields this UserDataRepository. Dagger must be able to build
        // UserDataRepository from its own bindings. The same pattern holds for each repository
        // provider below.
        return userDataRepository
    }

    @Provides
    @Singleton
    fun provideFileResourceRepository(fileResourceDataRepository: FileResourceDataRepository): FileResourceRepository {

        return fileResourceDataRepository
    }

    /**
     *  Allow the login user repository to be injected.
     *
     * @param loginUserDataRepository the login user repository instance
     * @return The login repository interface
     */
    @Provides
    @Singleton
    fun provideLoginUserRepository(loginUserDataRepository: LoginUserDataRepository): LoginUserRepository {

        return loginUserDataRepository
    }

    /**
     *  Allow the signup user repository to be injected.
     *
     * @param signUpUserDataRepository the signUp user repository instance
     * @return The signUp repository interface
     */
    @Provides
    @Singleton
    fun provideSignUpUserRepository(signUpUserDataRepository: SignUpUserDataRepository): SignUpUserRepository {

        return signUpUserDataRepository
    }

    /**
     * Allow the logout user repository to be injected.
     *
     * @param logoutUserDataRepository the logout user repository instance
     * @return The logout repository interface
     */
    @Provides
    @Singleton
    fun provideLogoutUserRepository(logoutUserDataRepository: LogoutUserDataRepository): LogoutUserRepository {

        return logoutUserDataRepository
    }

    /**
     * Allow the on boarding repository to be injected.
     * @param onBoardingDataRepository the OnBoarding Repository instance
     * @return The onboarding repository interface
     */
    @Provides
    @Singleton
    fun provideOnBoardingRepository(onBoardingDataRepository: OnBoardingDataRepository): OnBoardingRepository {

        return onBoardingDataRepository
    }

    @Provides
    @Singleton
    fun provideNotificationRepository(notificationDataRepository: NotificationDataRepository): NotificationRepository {
        return notificationDataRepository
    }

    /**
     * Allow the card repository to be injected.
     *
     * @param cardDataRepository The card repository instance
     * @return The card domain layer interface
     */
    @Provides
    @Singleton
    fun provideCardRepository(cardDataRepository: CardDataRepository): CardRepository {

        return cardDataRepository
    }

    /**
     * Allow the feed repository to be injected.
     *
     * @param feedDataRepository The feed repository instance
     * @return The feed domain layer interface
     */
    @Provides
    @Singleton
    fun provideFeedRepository(feedDataRepository: FeedDataRepository): FeedRepository {

        return feedDataRepository
    }

    /**
     * Allow the detailed card repository to be injected.
     * @param detailedCardDataRepository the Detailed Card Repository instance
     * @return The detailed card repository interface
     */
    @Provides
    @Singleton
    fun provideDetailedCardRepository(detailedCardDataRepository: DetailedCardDataRepository): DetailedCardRepository {

        return detailedCardDataRepository
    }

    /**
     * Allow the comments repository to be injected
     * @param cardCommentDataRepository the Comment Data Repository instance
     * @return The comments repository interface
     */
    @Provides
    @Singleton
    fun provideCardCommentsRepository(cardCommentDataRepository: CommentDataRepository): CommentsRepository {

        return cardCommentDataRepository
    }

    /**
     * Allow the push notification repository to be injected
     * @param pushNotificationDataRepository the Push Notification Repository instance
     * @return The push notification repository interface
     */
    @Provides
    @Singleton
    fun providePushNotificationRepository(pushNotificationDataRepository: PushNotificationDataRepository): PushNotificationRepository {

        return pushNotificationDataRepository
    }

    /**
     * Allow the course repository to be injected
     * @param courseDataRepository the Course Data Repository instance
     * @return The course repository interface
     */
    @Provides
    @Singleton
    fun provideCourseRepository(courseDataRepository: CourseDataRepository): CourseRepository {

        return courseDataRepository
    }

    /**
     * Allow the MKP course detail repository to be injected
     * @param mkpCourseDetailDataRepository the Detailed Course Repository instance
     * @return The detailed course repository interface
     */
    @Provides
    @Singleton
    fun provideMKPCourseDetailRepository(mkpCourseDetailDataRepository: MKPCourseDetailDataRepository): MKPCourseDetailRepository {

        return mkpCourseDetailDataRepository
    }

    /**
     * Allow the pathway repository to be injected
     * @param pathwayDataRepository the Pathway Repository instance
     * @return The pathway repository interface
     */
    @Provides
    @Singleton
    fun providePathwayRepository(pathwayDataRepository: PathwayDataRepository): PathwayRepository {

        return pathwayDataRepository
    }

    /**
     * Allow the wallet repository to be injected
     * @param walletDataRepository the Wallet Repository instance
     * @return The wallet repository interface
     */
    @Provides
    @Singleton
    fun provideWalletRepository(walletDataRepository: WalletDataRepository): WalletRepository {

        return walletDataRepository
    }

    /**
     *  Allow the downloadFile repository to be injected
     *  @param downloadFileDataRepository the Download File Repository instance
     *  @return The download repository interface
     */

    @Provides
    @Singleton
    fun provideDownloadFileRepository(downloadFileDataRepository: DownloadFileDataRepository): DownloadFileRepository {

        return downloadFileDataRepository
    }

    /**
     * Allow the search repository to be injected
     *
     * @return The search repository interface
     */

    @Provides
    @Singleton
    fun provideSearchRepositoryRepository(searchDataRepository: SearchDataRepository): SearchRepository {

        return searchDataRepository
    }

    /**
     * Allow the create group repository to be injected
     * @param groupDataRepository the group repository instance
     * @return The group repository interface
     */
    @Provides
    @Singleton
    fun provideCreateGroupRepository(groupDataRepository: GroupDataRepository): GroupRepository {
        return groupDataRepository
    }

    /**
     * Allow the group list repository to be injected.
     *
     * @param groupListDataRepository group list repository instance
     * @return Group List repository interface.
     */
    @Provides
    @Singleton
    fun provideGroupListRepository(groupListDataRepository: GroupListDataRepository): GroupListRepository {
        return groupListDataRepository
    }

    /**
     * Allow the team activity repository to be injected
     * @param teamActivityDataRepository the Team Activity List Repository instance
     * @return The teamActivity list repository interface
     */

    @Provides
    @Singleton
    fun provideTeamActivityListRepository(teamActivityDataRepository: TeamActivityDataRepository) : TeamActivityRepository {

        return teamActivityDataRepository
    }

    /**
     * Allow the assignment repository to be injected
     * @param assignmentDataRepository The Assignment Repository instance
     * @return The assignment repository interface
     */

    @Provides
    @Singleton
    fun provideAssignmentRepository(assignmentDataRepository: AssignmentDataRepository) : AssignmentRepository {

        return assignmentDataRepository

    }

    @Provides
    @Singleton
    fun provideAgoraRepository(agoraDataRepository: AgoraDataRepository): AgoraRepository {
        return agoraDataRepository
    }

    @Provides
    @Singleton
    fun provideLearningQueueRepository(learningQueueDataRepository: LearningQueueDataRepository): LearningQueueRepository {
        return learningQueueDataRepository
    }

    @Provides
    @Singleton
    fun provideHomeCustomTabRepository(homeCustomTabDataRepository: HomeCustomTabDataRepository): HomeCustomTabRepository {
        return homeCustomTabDataRepository
    }

    /**
     * Allow the create pathway repository to be injected
     * @param createPathwayDataRepository the create pathway repository instance
     * @return The pathway repository interface
     */

    @Provides
    @Singleton
    fun provideCreatePathwayRepository(createPathwayDataRepository: CreatePathwayDataRepository) : CreatePathwayRepository {

        return createPathwayDataRepository
    }

    /**
     * Allow the Announcement Repository interface to be injected
     * @param announcementDataRepository the Announcement repository instance
     * @return The Announcement interface
     */
    @Provides
    @Singleton
    fun provideAnnouncementRepository(announcementDataRepository: AnnouncementDataRepository) : AnnouncementRepository {
        return announcementDataRepository
    }

    /**
     * Allow the Curate Channel interface to be injected
     * @param curateChannelDataRepository the Get Curate Channel Repository instance
     * @return The Curate interface
     */

    @Provides
    @Singleton
    fun provideCurateChannelRepository(curateChannelDataRepository: CurateChannelDataRepository) : CurateChannelRepository {
        return curateChannelDataRepository
    }

    @Provides
    @Singleton
    fun provideChannelRepository(channelDataRepository: ChannelDataRepository): ChannelRepository {
        return channelDataRepository
    }

    @Provides
    @Singleton
    fun provideSessionRepository(sessionDataRepository: DatabaseSessionDataRepository): SessionRepository {
        return sessionDataRepository
    }

    /**
     * Allow the Smart Search Repository interface to be injected
     *
     * @param smartSearchRepository the smart search repository instance
     * @return Smart Search Repository interface
     */
    @Provides
    @Singleton
    fun provideSmartSearchRepository(smartSearchRepository: SmartSearchDataRepository): SmartSearchRepository {
        return smartSearchRepository
    }

    /**
     * Allow the Analyse Repository interface to be injected
     *
     * @param analyseDataRepository the analyse repository instance
     * @return Analyse Repository interface
     */

    @Provides
    @Singleton
    fun provideAnalyseRepository(analyseDataRepository: AnalyseDataRepository): AnalyseRepository {
        return analyseDataRepository
    }

    /**
     * Allow the Suggested Stream Repository interface to be injected
     *
     * @param suggetedStreamDataRepository the suggested stream repository instance
     * @return Suggested Stream Repository interface
     */
    @Provides
    @Singleton
    fun provideSuggestedStreamRepository(suggetedStreamDataRepository: SuggetedStreamDataRepository): SuggestedStreamRepository {
        return suggetedStreamDataRepository
    }

   /**
     * Allow the Add Manager Repository interface to be injected.
     *
     * @param addManagerDataRepository add manager repository instance
     * @return AddManagerRepository repository interface.
     */
    @Provides
    @Singleton
    fun provideAddManagerRepository(addManagerDataRepository: AddManagerDataRepository): AddManagerRepository {
        return addManagerDataRepository
    }

    /**
     * Allow the Offline Data Repository interface to be injected
     * @param offlineDataRepository the Offline Data Repository instance
     * @return The OfflineAccess interface
     */
    @Provides
    @Singleton
    fun provideOfflineDataRepository(offlineDataRepository:OfflineDataRepository): OfflineAccessRepository {
        return offlineDataRepository
    }

    /**
     * Allow the Manager Dashboard Repository interface to be injected
     * @param managerDashboardDataRepository the Manager Dashboard Repository instance
     * @return The Manager Dashboard interface
     */
    @Provides
    @Singleton
    fun provideManagerDashboardRepository(managerDashboardDataRepository:ManagerDashboardDataRepository):ManagerDashboardRepository {
        return managerDashboardDataRepository
    }

    /**
     * Allow the Learner Ledger Repository interface to be injected
     * @param learnerLedgerDataRepository the Learner Ledger Repository instance
     * @return The Learner Ledger interface
     */
    @Provides
    @Singleton
    fun provideLearnerLedgerRepository(learnerLedgerDataRepository:LearnerLedgerDataRepository): LearnerLedgerRepository {
        return learnerLedgerDataRepository
    }

    @Provides
    @Singleton
    fun provideTrendingContentRepository(trendingContentDataRepository: TrendingContentDataRepository) : GetTrendingContentCardRepository {
        return trendingContentDataRepository
    }

    /**
     * Allow the videoStreaming repository to be injected
     * @param videoStreamingDataRepository the video streaming repository instance
     * @return The videoStreaming repository interface
     */

    @Provides
    @Singleton
    fun provideVideoStreamingRepository(videoStreamingDataRepository: VideoStreamingDataRepository) : VideoStreamingRepository {
        return videoStreamingDataRepository
    }

    /**
     * Allow the launch darkly repository to be injected
     * @param launchDarklyDataRepository the launchDarkly repository instance
     * @return The launchDarkly repository interface
     */

    @Provides
    @Singleton
    fun provideLaunchDarklyRepository(launchDarklyDataRepository: LaunchDarklyDataRepository): LaunchDarklyRepository {
        return launchDarklyDataRepository
    }

    /**
     * Allow the my learning plan repository to be injected
     * @param myLearningPlanDataRepository the my learning plan repository instance
     * @return The my learning plan repository interface
     */

    @Provides
    @Singleton
    fun provideMyLearningPlanRepository(myLearningPlanDataRepository: MyLearningPlanDataRepository): MyLearningPlanRepository {
        return myLearningPlanDataRepository
    }

    /**
     * Allow the today's learning repository to be injected
     * @param todayLearningDataRepository the today learning repository instance
     * @return The today learning repository interface
     */

    @Provides
    @Singleton
    fun provideTodayLearningRepository(todayLearningDataRepository: TodayLearningDataRepository): TodayLearningRepository {
        return todayLearningDataRepository
    }

    /**
     * Allow the program registration repository to be injected
     * @param programRegistrationDataRepository the program registration repository instance
     * @return The program registration repository interface
     */

    @Provides
    @Singleton
    fun provideProgramRegistrationRepository(programRegistrationDataRepository: ProgramRegistrationDataRepository): ProgramRegistrationRepository {
        return programRegistrationDataRepository
    }

    /**
     * Allow the content analytic repository to be injected
     *
     * @return The analytics interface
     */
    @Provides
    @Singleton
    fun provideContentAnalyticRepository(contentAnalyticsDataRepository: ContentAnalyticsDataRepository): ContentAnalyticRepository {
        return contentAnalyticsDataRepository
    }

    /**
     * Allow the Journey Repository interface to be injected
     * @param journeyDataRepository the Journey Repository instance
     * @return The Journey Repository interface
     */
    @Provides
    @Singleton
    fun provideJourneyRepository(journeyDataRepository: JourneyDataRepository): JourneyRepository {
        return journeyDataRepository
    }

    /**
     * Provide the onboarding navigator
     *
     * @return onboarding navigator instance
     */

    @Provides
    @Singleton
    fun provideOnboardingNavigator(): OnBoardingNavigator {
        // This navigator is created without dependencies and shared by every injection point in
        // the component.
        return OnBoardingNavigator()
    }

    @Provides
    @Singleton
    fun provideLoginNavigator(): BaseNavigator {
        // Bound by return type. Anything injecting BaseNavigator gets this one instance, whatever
        // the method is called.
        return BaseNavigator()
    }
    @Provides
    @Singleton
    fun provideDownloadManagerServiceImpl(): DownloadManagerService {
        // The service has no injected dependencies, and @Singleton makes it one instance per
        // component.
        return DownloadManagerServiceImpl()
    }
    @Provides
    @Singleton
    fun provideDeepLinkServiceImpl(): DeepLinkService {
        // The service has no injected dependencies, and @Singleton makes it one instance per
        // component.
        return DeepLinkServiceImpl()
    }

    @Provides
    @Singleton
    fun provideSessionManagerServiceImpl() : SessionManagerService {

        // The instance is cached on the module object as well as scoped by @Singleton. Direct
        // calls to this method on the same module therefore return the same
        // SessionManagerServiceImpl, not just calls made through the component.
        if (sessionManagerService == null) {
            sessionManagerService = SessionManagerServiceImpl()
        }
        // The field is assigned just above whenever it is null, and nothing in this class sets it
        // back to null, so the assertion holds on this path.
        return sessionManagerService!!
    }

    @Provides
    @Singleton
    fun providePerformanceMonitoringServiceImpl(): PerformanceMonitoringService? {
        // This always returns null. Every injection point for PerformanceMonitoringService
        // receives null and must declare the type nullable.
        return null
    }
    @Provides
    @Singleton
    fun providePerformanceMeasurementServiceImpl(): PerformanceMeasurementService? {
        // The check is done twice. The outer null test skips the lock once the instance exists.
        // The inner test stops two threads that both saw null from each creating an instance. The
        // lock is this module instance.
        if(performanceMeasurementService == null) {
            synchronized(this) {
                if (performanceMeasurementService == null) {
                    performanceMeasurementService = PerformanceMeasurementServiceImpl()
                }
            }
        }
        // The return type is nullable only because the backing field is. When execution gets here
        // the field has just been filled, so this method never returns null.
        return performanceMeasurementService
    }
    @Provides
    @Singleton
    fun provideGalvaTroAnalyticsServiceImpl() : GalvaTroAnalyticsService {

        // This builds a new GalvaTroAnalyticsServiceImpl only on the first request in a component.
        // Later requests reuse it.
        return GalvaTroAnalyticsServiceImpl()
    }

    /**
     * Allow the push notification usecase to be injected
     *
     * @param pushNotificationRepository The Push Notification Repository
     * @param threadExecutor The thread executor instance
     * @param postExecutionThread the post execution thread
     * @return the push notification usecase instance
     */

    @Provides
    @Named("getCardInfo")
    @Singleton
    fun provideGetCardInfoUseCase(pushNotificationRepository: PushNotificationRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetCardInfo {
        // Qualified as "getCardInfo". Only injection points carrying the same @Named string
        // receive this instance; an unqualified GetCardInfo request does not match it.
        return GetCardInfo(pushNotificationRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @Named("getPathwayCard")
    @Singleton
    fun provideGetCardUseCase(detailedCardRepository: DetailedCardRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetCard {
        // GetCard and ContentAnalyticsUseCase below are both built on the same scoped
        // DetailedCardRepository instance. The qualifier string "getPathwayCard" differs from the
        // type name and is what injection sites must match.
        return GetCard(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @Named("contentAnalytic")
    @Singleton
    fun provideContentAnalyticsUseCase(detailedCardRepository: DetailedCardRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): ContentAnalyticsUseCase {
        // Qualified as "contentAnalytic". It shares its DetailedCardRepository instance with the
        // "getPathwayCard" GetCard.
        return ContentAnalyticsUseCase(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * create a new Pubnub Channel list use case
     *
     * @param channelRepository channel repository interface
     * @return Pubnub channel list use case
     *
     */
    @Provides
    @Named("getPubnubChannelList")
    @Singleton
    fun provideGetPubnubChannelListUseCaseUseCase(channelRepository: ChannelRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetPubnubChannelListUseCase {
        // Qualified as "getPubnubChannelList". RemoveAllCache below is built on the same
        // ChannelRepository binding.
        return GetPubnubChannelListUseCase(channelRepository, threadExecutor, postExecutionThread)
    }

    /**
     * followUser (used to provide follow user useCase)
     *
     * @param userRepository  user repository interface
     * @return followUser use case
     */
    @Provides
    @Named("followUser")
    @Singleton
    fun provideFollowUserUseCase(userRepository: UserRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): FollowUser {
        // Qualified as "followUser". It is built on the same scoped UserRepository as the
        // "getAccessToken" use case.
        return FollowUser(userRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @Singleton
    fun provideRestApiServiceRepository(restApiServiceDataRepository: RestApiServiceDataRepository): RestApiServiceRepository {
        return restApiServiceDataRepository
    }

   /**
     * getAccessToken (used to provide getAccessToken use case)
     *
     * @param userRepository  user repository interface
     * @param threadExecutor Thread executor
     * @param postExecutionThread Post execution thread.
     */
    @Provides
    @Named("getAccessToken")
    @Singleton
    fun provideGetAccessTokenUseCase(userRepository: UserRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetAccessToken {
        // Qualified as "getAccessToken". Because of @Singleton, all injection points with this
        // name share one GetAccessToken.
        return GetAccessToken(userRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @Singleton
    fun providePDFViewerServiceImpl(): PDFViewerService {
        // The service has no injected dependencies, and @Singleton makes it one instance per
        // component.
        return PDFViewerServiceImpl()
    }

    /**
     * Allow the login to organization
     *
     * @param loginUserRepository The Login Repository
     * @param threadExecutor The thread executor instance
     * @param postExecutionThread the post execution thread
     * @return the login to organization instance
     */
    @Provides
    @Named("loginToOrganization")
    @Singleton
    fun provideLoginToOrganizationUseCase(loginUserRepository: LoginUserRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): LoginToOrganization {
        // Qualified as "loginToOrganization". It uses the scoped LoginUserRepository bound above.
        return LoginToOrganization(loginUserRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @Singleton
    fun provideCardNavigator() : CardNavigator {
        // This navigator is created without dependencies and shared by every injection point in
        // the component.
        return CardNavigator()
    }

    @Provides
    @Singleton
    fun provideDetailedCourseNavigator() : CourseNavigator {
        // Bound by return type. Injection sites request CourseNavigator, and the method name plays
        // no part.
        return CourseNavigator()
    }

    @Provides
    @Singleton
    fun provideProfileNavigator() : VideoNavigator {
        // Bound by return type. Injection sites request VideoNavigator, and the method name plays
        // no part.
        return VideoNavigator()
    }

    /**
     * Allow the dismiss card
     *
     * @param carRepository The Card Repository instance
     * @param threadExecutor The thread executor instance
     * @param postExecutionThread the post execution thread
     * @return the dismiss card use case
     */
    @Provides
    @Named("dismissCard")
    @Singleton
    fun provideDismissCardCardUseCase(carRepository: CardRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): DismissCard {
        // Qualified as "dismissCard". It uses the scoped CardRepository bound above.
        return DismissCard(carRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Allow the initial search result use case
     *
     * @param searchRepository the Search Repository instance
     * @param threadExecutor The thread executor instance
     * @param postExecutionThread the post execution thread
     * @return the initial search result use case
     */
    @Provides
    @Named("initialSearch")
    @Singleton
    fun provideInitialSearchResultUseCase(searchRepository: SearchRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): InitialSearchResultUseCase {
        // Qualified as "initialSearch", not by the type name. Injection sites must use that exact
        // string.
        return InitialSearchResultUseCase(searchRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @Named("removeAllCache")
    @Singleton
    fun provideRemoveAllCacheUseCase(channelRepository: ChannelRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): RemoveAllCache {
        // Qualified as "removeAllCache". It shares the ChannelRepository binding with the Pubnub
        // channel list use case.
        return RemoveAllCache(channelRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @Named("resetUnseenNotificationCountUseCase")
    @Singleton
    fun provideResetUnseenNotificationCountUseCase(notificationRepository: NotificationRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : ResetUnseenNotificationCountUseCase {
        // The qualifier string repeats the type name with a lower-case first letter. Injection
        // sites must match it exactly.
        return ResetUnseenNotificationCountUseCase(notificationRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Allow the session activity request to be injected
     *
     * @param sessionRepository the SessionRepository instance
     * @param threadExecutor The thread executor instance
     * @param postExecutionThread the post execution thread
     * @return the session request instance
     */

    @Provides
    @Named("setSessionRequest")
    @Singleton
    fun provideSetSessionRequestUseCase(sessionRepository: SessionRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): SessionRequest {
        // Qualified as "setSessionRequest" while the type is SessionRequest. The @Named string,
        // not the type name, is what injection sites must match.
        return SessionRequest(sessionRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Allow the initial REST API Service request to be injected
     *
     * @param restApiServiceRepository The RestApiService Repository instance
     * @param threadExecutor The thread executor instance
     * @param postExecutionThread the post execution thread
     * @return the initial REST API Service request instance
     */

    @Provides
    @Named("initializeRestApiService")
    @Singleton
    fun provideRestApiServiceRequestUseCase(restApiServiceRepository: RestApiServiceRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): RestApiServiceRequest {
        // Qualified as "initializeRestApiService". Its RestApiServiceRepository comes from the
        // provider above.
        return RestApiServiceRequest(restApiServiceRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Allow the WebRisk Repository interface to be injected
     * @param webRiskDataRepository the WebRisk Repository instance
     * @return The WebRisk Repository interface
     */
    @Provides
    @Singleton
    fun provideWebRiskRepository(webRiskDataRepository: WebRiskDataRepository): WebRiskRepository {
        return webRiskDataRepository
    }

    /**
     * Allow the Publish Video Stream Repository interface to be injected
     * @param publishVideoStreamDataRepository the Publish Video Stream Repository instance
     * @return The Publish Video Stream Repository interface
     */
    @Provides
    @Singleton
    fun providePublishVideoStreamRepository(publishVideoStreamDataRepository: PublishVideoStreamDataRepository): PublishVideoStreamRepository {
        return publishVideoStreamDataRepository
    }

    /**
     * Allow the FSP Registration Repository interface to be injected
     * @param fspRegistrationDataRepository the FSP Registration Repository instance
     * @return The FSP Registration Repository interface
     */
    @Provides
    @Singleton
    fun provideFspRegistrationRepository(fspRegistrationDataRepository: FspRegistrationDataRepository) : FspRegistrationRepository {
        return fspRegistrationDataRepository
    }

    /**
     * Allow the Project Detail V2 Repository interface to be injected
     * @param projectDetailV2DataRepository the Project Detail V2 Repository instance
     * @return The Project Detail V2 Repository interface
     */
    @Provides
    @Singleton
    fun provideProjectDetailV2Repository(projectDetailV2DataRepository: ProjectDetailV2DataRepository) : ProjectDetailV2Repository {
        return projectDetailV2DataRepository
    }

    /**
     * Allow the EDBot chat Repository interface to be injected
     * @param edBotDataRepository EDBot chat Repository instance
     * @return The EDBot chat Repository interface
     */
    @Provides
    @Singleton
    fun provideEdBotChatRepository(edBotDataRepository: EdBotDataRepository) : EdBotRepository {
        return edBotDataRepository
    }

    @Provides
    @Singleton
    fun provideSkillsPassportRepository(skillsPassportDataRepository: SkillsPassportDataRepository) : SkillsPassportRepository {
        return skillsPassportDataRepository
    }

    /**
     * Allow the Create Channel V2 repository to be injected.
     *
     * @param createChannelV2DataRepository Create Channel V2 repository instance.
     * @return CreateChannelV2Repository interface.
     */
    @Provides
    @Singleton
    fun provideCreateChannelV2Repository(createChannelV2DataRepository: CreateChannelV2DataRepository): CreateChannelV2Repository {
        return createChannelV2DataRepository
    }

    @Provides
    @Singleton
    fun provideForumPostDataRepository(forumPostDataRepository: ForumPostDataRepository): ForumPostRepository {
        // Despite the method name, the key is ForumPostRepository. Injecting
        // ForumPostDataRepository by its own type does not go through this method.
        return forumPostDataRepository
    }

    @Provides
    @Singleton
    fun workManager(): WorkManager {
        // This calls provideApplicationContext directly instead of taking Context as a parameter,
        // so it only works on a module built with the application constructor.
        // WorkManager.getInstance returns the process-wide WorkManager, so every component gets
        // the same object whatever its scope.
        return WorkManager.getInstance(provideApplicationContext())
    }

    @Provides
    @Singleton
    fun provideWorkManagerRequestHolder() : WorkManagerRequestHolder {
        // One holder per component. Every consumer in that component shares this same instance.
        return WorkManagerRequestHolder()
    }

    @Provides
    @Singleton
    fun provideJciSumTotalRepository(jciSumTotalDataRepository : JciSumTotalDataRepository) : JciSumTotalRepository {
        return jciSumTotalDataRepository
    }

    @Provides
    @Singleton
    fun provideWalletUseCase(walletRepository: WalletRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread) : WalletUseCase {
        // This is the only use case here with no @Named qualifier, so it is injected by type
        // alone. A second unqualified WalletUseCase provider would clash with it.
        return WalletUseCase(walletRepository, threadExecutor, postExecutionThread)
    }
}
