/*
 * Declares the app-wide Dagger graph, built from ApplicationModule under @Singleton scope. Its
 * inject overloads fill the @Inject members of services, activities, fragments, helper classes and
 * the application object. Its properties act as provision methods that publish repositories,
 * executors and a Context. Those properties are the only bindings a dependent component such as
 * ActivityComponent can reach, so the inject list and the property list serve different callers.
 * Dagger generates the implementing class at compile time, so every entry here must be satisfiable
 * from the graph or the build fails.
 */
package com.galvatro.di.components

import android.content.Context

import com.galvatro.GalvaTroApplication
import com.galvatro.di.modules.ApplicationModule
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository
import com.galvatro.domain.feature.agora.repository.AgoraRepository
import com.galvatro.domain.feature.analyse.AnalyseRepository
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository
import com.galvatro.domain.feature.comment.repository.CommentsRepository
import com.galvatro.domain.feature.course.repository.CourseRepository
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository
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
import com.galvatro.domain.feature.login.repository.LoginUserRepository
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository
import com.galvatro.domain.feature.notification.repository.NotificationRepository
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import com.galvatro.domain.feature.pathways.repository.PathwayRepository
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository
import com.galvatro.domain.feature.search.repository.SearchRepository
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
import com.galvatro.domain.feature.user.repository.UserRepository
import com.galvatro.domain.feature.wallet.repository.WalletRepository
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity
import com.galvatro.feature.createPathway.view.activity.AddSmartCardListActivity
import com.galvatro.feature.createPathway.view.activity.DynamicPathwayActivity
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity
import com.galvatro.feature.groupList.view.activity.GroupListV3Activity
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.launcher.view.activity.LauncherActivity
import com.galvatro.feature.mfa.view.activity.MFAActivity
import com.galvatro.feature.myLearningPlan.view.activity.MyLearningPlanActivity
import com.galvatro.feature.cardcompletionUI.view.activity.CardCompletionActivity
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity
import com.galvatro.feature.offlineAccess.view.fragment.BottomSheetFragment
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow
import com.galvatro.feature.payment.view.activity.PayWallActivity
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.reception.view.activity.ReceptionActivity
import com.galvatro.feature.searchV3.view.activity.SearchV3Activity
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateAssessmentActivity
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateBadgeActivity
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateCertificateActivity
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateSkillsActivity
import com.galvatro.feature.skillsPassport.view.activity.AssessmentListActivity
import com.galvatro.feature.skillsPassport.view.activity.BadgeListActivity
import com.galvatro.feature.skillsPassport.view.activity.CertificateListActivity
import com.galvatro.feature.skillsPassport.view.activity.SkillsListActivity
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity
import com.galvatro.service.CardActionService
import com.galvatro.service.NewDownloadService
import com.galvatro.service.OfflineAccessDownloadService
import com.galvatro.service.S3FileUploadService
import com.galvatro.util.AppSyncUtil
import com.galvatro.util.LinkedInIntegration
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.BaseActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {
    //Injector
    fun inject(pubNubMessagingService: PubNubMessagingService)
    /**
     * Through this overload the activity's fields may use any binding in this graph, whereas
     * through ActivityComponent they are limited to ActivityModule and the properties below; a
     * field type that only this graph binds works here but would fail there.
     */
    fun inject(detailCardV2BaseActivity: DetailCardV2BaseActivity)
    fun inject(addAndUpdateCertificateActivity: AddAndUpdateCertificateActivity)
    fun inject(offlineAccessDownloadService: OfflineAccessDownloadService)
    fun inject(imageViewerActivity: ImageViewerActivity)
    fun inject(assessmentListActivity: AssessmentListActivity)
    fun inject(horizontalCarouselViewAllActivity: HorizontalCarouselViewAllActivity)
    fun inject(myLearningPlanActivity: MyLearningPlanActivity)
    fun inject(cardCompletionActivity: CardCompletionActivity)
    fun inject(pathwayConsumptionV2Activity: PathwayConsumptionV2Activity)
    fun inject(cardCreationSettingV2Activity: CardCreationSettingV2Activity)
    fun inject(userAssignmentListActivity: UserAssignmentListActivity)
    fun inject(cardActionService: CardActionService)
    fun inject(addAndUpdateAssessmentActivity: AddAndUpdateAssessmentActivity)
    fun inject(linkedInIntegration: LinkedInIntegration)
    fun inject(addSmartCardListActivity: AddSmartCardListActivity)
    fun inject(appSyncUtil: AppSyncUtil)
    fun inject(addAndUpdateSkillsActivity: AddAndUpdateSkillsActivity)
    fun inject(homeV2Activity: HomeV2Activity)
    fun inject(dynamicPathwayActivity: DynamicPathwayActivity)
    fun inject(newDownloadService: NewDownloadService)
    /**
     * The application object is created by the platform rather than by Dagger, so its fields are
     * filled through this call after the component has been built.
     */
    fun inject(galvaTroApplication: GalvaTroApplication)
    fun inject(notificationSettingsActivity: NotificationSettingsActivity)
    fun inject(mfaActivity: MFAActivity)
    fun inject(unsubscribeAllNotificationActivity: UnsubscribeAllNotificationActivity)
    fun inject(baseActivity: BaseActivity)
    fun inject(createChannelV2Activity: CreateChannelV2Activity)
    /**
     * The overloads differ only in parameter type, and the parameter name has no effect on
     * resolution. Supporting a new type means adding an overload and rebuilding so that Dagger
     * regenerates the component.
     */
    fun inject(injectBottomSheetFragment: BottomSheetFragment)
    fun inject(addAndUpdateBadgeActivity: AddAndUpdateBadgeActivity)
    fun inject(journeyConsumptionV2Activity: JourneyConsumptionV2Activity)
    fun inject(searchV3Activity: SearchV3Activity)
    fun inject(badgeListActivity: BadgeListActivity)
    fun inject(mediaBottomSheetFragment: MediaBottomSheetFragment)
    fun inject(skillsListActivity: SkillsListActivity)
    fun inject(launcherActivity: LauncherActivity)
    fun inject(createOrEditChannelV2AdvancedSettingActivity: CreateOrEditChannelV2AdvancedSettingActivity)
    fun inject(payWallActivity: PayWallActivity)
    fun inject(certificateListActivity: CertificateListActivity)
    fun inject(receptionActivity: ReceptionActivity)
    fun inject(paymentCommonWorkFlow: PaymentCommonWorkFlow)
    /**
     * The same rule applies here: an object passed as BaseDeepLinkActivity receives only the
     * members declared on BaseDeepLinkActivity and its supertypes.
     */
    fun inject(baseDeepLinkActivity: BaseDeepLinkActivity)
    fun inject(groupListV3Activity: GroupListV3Activity)
    fun inject(s3FileUploadService: S3FileUploadService)
    /**
     * The order of these overloads has no effect on code generation or on injection. Calling
     * inject with a type that matches no overload, directly or through a supertype, does not
     * compile.
     */
    fun inject(skillCoinActivity: SkillCoinActivity)

    //Repository
    val courseRepository: CourseRepository
    /**
     * Each property compiles to a getter with no parameters, which Dagger treats as a provision
     * method. It returns the graph's binding for that type and is what makes the type visible to
     * ActivityComponent. Removing one breaks, at compile time, every injection through a dependent
     * component that needs that type.
     */
    val channelRepository: ChannelRepository
    /**
     * The executors are published alongside the repositories, so objects built in a dependent
     * component can receive them as constructor parameters or fields.
     */
    val threadExecutor: ThreadExecutor
    val postExecutionThread: PostExecutionThread
    val mkpCourseDetailRepository: MKPCourseDetailRepository
    val createChannelV2Repository: CreateChannelV2Repository
    val jciSumTotalRepository: JciSumTotalRepository
    val trendingContentCardRepository: GetTrendingContentCardRepository
    val sessionRepository: SessionRepository
    val userRepository: UserRepository
    val assignmentRepository: AssignmentRepository
    val myLearningPlanRepository: MyLearningPlanRepository
    val onBoardingRepository: OnBoardingRepository
    val contentAnalyticRepository: ContentAnalyticRepository
    val cardRepository: CardRepository
    val feedRepository: FeedRepository
    val todayLearningRepository: TodayLearningRepository
    val learningQueueRepository: LearningQueueRepository
    val programRegistrationRepository: ProgramRegistrationRepository
    val fspRegistrationRepository: FspRegistrationRepository
    val journeyRepository: JourneyRepository
    val detailedCardRepository : DetailedCardRepository
    val curateChannelRepository: CurateChannelRepository
    /**
     * This Context carries no qualifier, so exactly one unqualified Context binding must exist in
     * this graph; a second one would be a duplicate-binding error.
     */
    val context: Context
    val createPathwayRepository: CreatePathwayRepository
    val commentsRepository: CommentsRepository
    val forumPostRepository: ForumPostRepository
    /**
     * Bindings are keyed by type, so GroupListRepository here and GroupRepository below are
     * separate entries despite their similar names.
     */
    val groupListRepository: GroupListRepository
    val notificationRepository: NotificationRepository
    val agoraRepository: AgoraRepository
    val teamActivityRepository: TeamActivityRepository
    val pathwayRepository: PathwayRepository
    val projectDetailV2Repository: ProjectDetailV2Repository
    val walletRepository: WalletRepository
    val searchRepository: SearchRepository
    val skillsPassportRepository: SkillsPassportRepository
    val restApiServiceRepository: RestApiServiceRepository
    val smartSearchRepository: SmartSearchRepository
    val logoutUserRepository: LogoutUserRepository
    val groupRepository: GroupRepository
    val analyseRepository: AnalyseRepository
    val videoStreamingRepository: VideoStreamingRepository
    val publishVideoStreamRepository: PublishVideoStreamRepository
    val homeCustomTabRepository: HomeCustomTabRepository
    val pushNotificationRepository: PushNotificationRepository
    val loginUserRepository: LoginUserRepository
    val signUpUserRepository: SignUpUserRepository
    val launchDarklyRepository: LaunchDarklyRepository
    val webRiskRepository: WebRiskRepository
    val suggestedStreamRepository: SuggestedStreamRepository
    /**
     * The binding is chosen by the type DownloadFileRepository, and the property name only sets
     * the name of the generated getter, so dependent components receive it by type alone.
     */
    val localStorageRepository: DownloadFileRepository
    val offlineAccessRepository: OfflineAccessRepository
    val learnerLedgerRepository: LearnerLedgerRepository
    val fileResourceRepository: FileResourceRepository
    val edBotRepository: EdBotRepository
    val addManagerRepository: AddManagerRepository
    val managerDashboardRepository: ManagerDashboardRepository
    val announcementRepository: AnnouncementRepository
}
