/*
 * Assembles the app's object graph once. The private constructor runs four initialize methods that
 * assign one Provider or MembersInjector field per binding. The interface methods then either
 * return objects from those providers or fill the fields of objects that Android or the app
 * constructed. A typical chain feeds context and the shared Cloud, Database and Cache into a
 * feature's data-store factory, then a data repository, then an ApplicationModule method exposing
 * the domain repository, then use cases that pair it with the shared executors.
 * DoubleCheck-wrapped providers keep one instance; bare ones build anew on every get().
 */
package com.galvatro.di.components;

import android.content.Context;

import androidx.work.WorkManager;

import com.galvatro.GalvaTroApplication;
import com.galvatro.GalvaTroApplication_MembersInjector;
import com.galvatro.UIThread;
import com.galvatro.UIThread_Factory;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.cache.impl.InMemoryCacheImpl_Factory;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl_Factory;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl_Factory;
import com.galvatro.data.executor.JobExecutor;
import com.galvatro.data.executor.JobExecutor_Factory;
import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository;
import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository_Factory;
import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory;
import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory_Factory;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository_Factory;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataStoreFactory;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataStoreFactory_Factory;
import com.galvatro.data.feature.addManager.datastore.AddManagerDataStoreFactory;
import com.galvatro.data.feature.addManager.datastore.AddManagerDataStoreFactory_Factory;
import com.galvatro.data.feature.addManager.repository.AddManagerDataRepository;
import com.galvatro.data.feature.addManager.repository.AddManagerDataRepository_Factory;
import com.galvatro.data.feature.agora.repository.AgoraDataRepository;
import com.galvatro.data.feature.agora.repository.AgoraDataRepository_Factory;
import com.galvatro.data.feature.agora.repository.datasource.AgoraDataStoreFactory;
import com.galvatro.data.feature.agora.repository.datasource.AgoraDataStoreFactory_Factory;
import com.galvatro.data.feature.analyse.AnalyseDataRepository;
import com.galvatro.data.feature.analyse.AnalyseDataRepository_Factory;
import com.galvatro.data.feature.analyse.AnalyseDataStoreFactory_Factory;
import com.galvatro.data.feature.announcement.repository.AnnouncementDataRepository;
import com.galvatro.data.feature.announcement.repository.AnnouncementDataRepository_Factory;
import com.galvatro.data.feature.announcement.repository.datastore.AnnouncementDataStoreFactory;
import com.galvatro.data.feature.announcement.repository.datastore.AnnouncementDataStoreFactory_Factory;
import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository;
import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository_Factory;
import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory;
import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory_Factory;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker_Factory;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker_MembersInjector;
import com.galvatro.data.feature.card.repository.CardDataRepository;
import com.galvatro.data.feature.card.repository.CardDataRepository_Factory;
import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory;
import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory_Factory;
import com.galvatro.data.feature.channel.repository.ChannelDataRepository;
import com.galvatro.data.feature.channel.repository.ChannelDataRepository_Factory;
import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory;
import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory_Factory;
import com.galvatro.data.feature.channel.worker.ChannelWorker;
import com.galvatro.data.feature.channel.worker.ChannelWorker_Factory;
import com.galvatro.data.feature.channel.worker.ChannelWorker_MembersInjector;
import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory;
import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory_Factory;
import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository;
import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository_Factory;
import com.galvatro.data.feature.comment.repository.CommentDataRepository;
import com.galvatro.data.feature.comment.repository.CommentDataRepository_Factory;
import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory;
import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory_Factory;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;
import com.galvatro.data.feature.comment.worker.CardCommentWorker_Factory;
import com.galvatro.data.feature.comment.worker.CardCommentWorker_MembersInjector;
import com.galvatro.data.feature.course.repository.CourseDataRepository;
import com.galvatro.data.feature.course.repository.CourseDataRepository_Factory;
import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory;
import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory_Factory;
import com.galvatro.data.feature.course.worker.CourseWorker;
import com.galvatro.data.feature.course.worker.CourseWorker_Factory;
import com.galvatro.data.feature.course.worker.CourseWorker_MembersInjector;
import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository;
import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository_Factory;
import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory;
import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory_Factory;
import com.galvatro.data.feature.curate.CurateChannelDataRepository;
import com.galvatro.data.feature.curate.CurateChannelDataRepository_Factory;
import com.galvatro.data.feature.curate.CurateChannelDataStoreFactory;
import com.galvatro.data.feature.curate.CurateChannelDataStoreFactory_Factory;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository_Factory;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory_Factory;
import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository;
import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository_Factory;
import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory;
import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory_Factory;
import com.galvatro.data.feature.edbot.repository.EdBotDataRepository;
import com.galvatro.data.feature.edbot.repository.EdBotDataRepository_Factory;
import com.galvatro.data.feature.edbot.repository.datasource.EdBotDataStoreFactory;
import com.galvatro.data.feature.edbot.repository.datasource.EdBotDataStoreFactory_Factory;
import com.galvatro.data.feature.feed.repository.FeedDataRepository;
import com.galvatro.data.feature.feed.repository.FeedDataRepository_Factory;
import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory;
import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory_Factory;
import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository;
import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository_Factory;
import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory;
import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory_Factory;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker_Factory;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker_MembersInjector;
import com.galvatro.data.feature.fspRegistration.repository.FspRegistrationDataRepository;
import com.galvatro.data.feature.fspRegistration.repository.FspRegistrationDataRepository_Factory;
import com.galvatro.data.feature.fspRegistration.repository.datastore.FspRegistrationDataStoreFactory;
import com.galvatro.data.feature.fspRegistration.repository.datastore.FspRegistrationDataStoreFactory_Factory;
import com.galvatro.data.feature.group.repository.GroupDataRepository;
import com.galvatro.data.feature.group.repository.GroupDataRepository_Factory;
import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory;
import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory_Factory;
import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository;
import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository_Factory;
import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory;
import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory_Factory;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker_Factory;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker_MembersInjector;
import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository;
import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository_Factory;
import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory;
import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory_Factory;
import com.galvatro.data.feature.jciSumtotal.JciSumTotalDataRepository;
import com.galvatro.data.feature.jciSumtotal.JciSumTotalDataRepository_Factory;
import com.galvatro.data.feature.jciSumtotal.JciSumTotalDataStoreFactory_Factory;
import com.galvatro.data.feature.journey.repository.JourneyDataRepository;
import com.galvatro.data.feature.journey.repository.JourneyDataRepository_Factory;
import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory;
import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory_Factory;
import com.galvatro.data.feature.learnerLedger.repository.LearnerLedgerDataRepository;
import com.galvatro.data.feature.learnerLedger.repository.LearnerLedgerDataRepository_Factory;
import com.galvatro.data.feature.learnerLedger.repository.datastore.LearnerLedgerDataStoreFactory;
import com.galvatro.data.feature.learnerLedger.repository.datastore.LearnerLedgerDataStoreFactory_Factory;
import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository;
import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository_Factory;
import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory;
import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory_Factory;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker_Factory;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker_MembersInjector;
import com.galvatro.data.feature.login.repository.LoginUserDataRepository;
import com.galvatro.data.feature.login.repository.LoginUserDataRepository_Factory;
import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository;
import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository_Factory;
import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory;
import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory_Factory;
import com.galvatro.data.feature.managerDashboard.repository.ManagerDashboardDataRepository;
import com.galvatro.data.feature.managerDashboard.repository.ManagerDashboardDataRepository_Factory;
import com.galvatro.data.feature.managerDashboard.repository.datastore.ManagerDashboardDataStoreFactory;
import com.galvatro.data.feature.managerDashboard.repository.datastore.ManagerDashboardDataStoreFactory_Factory;
import com.galvatro.data.feature.mkpCourseDetail.repository.MKPCourseDetailDataRepository;
import com.galvatro.data.feature.mkpCourseDetail.repository.MKPCourseDetailDataRepository_Factory;
import com.galvatro.data.feature.mkpCourseDetail.repository.datastore.MKPCourseDetailDataStoreFactory;
import com.galvatro.data.feature.mkpCourseDetail.repository.datastore.MKPCourseDetailDataStoreFactory_Factory;
import com.galvatro.data.feature.myLearningPlan.repository.MyLearningPlanDataRepository;
import com.galvatro.data.feature.myLearningPlan.repository.MyLearningPlanDataRepository_Factory;
import com.galvatro.data.feature.myLearningPlan.repository.datasource.MyLearningPlanDataStoreFactory;
import com.galvatro.data.feature.myLearningPlan.repository.datasource.MyLearningPlanDataStoreFactory_Factory;
import com.galvatro.data.feature.notification.repository.NotificationDataRepository;
import com.galvatro.data.feature.notification.repository.NotificationDataRepository_Factory;
import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory;
import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory_Factory;
import com.galvatro.data.feature.notification.worker.NotificationWorker;
import com.galvatro.data.feature.notification.worker.NotificationWorker_Factory;
import com.galvatro.data.feature.notification.worker.NotificationWorker_MembersInjector;
import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository;
import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository_Factory;
import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory;
import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory_Factory;
import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository;
import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository_Factory;
import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory;
import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory_Factory;
import com.galvatro.data.feature.pathway.repository.PathwayDataRepository;
import com.galvatro.data.feature.pathway.repository.PathwayDataRepository_Factory;
import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory;
import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory_Factory;
import com.galvatro.data.feature.programRegistration.repository.ProgramRegistrationDataRepository;
import com.galvatro.data.feature.programRegistration.repository.ProgramRegistrationDataRepository_Factory;
import com.galvatro.data.feature.programRegistration.repository.datastore.ProgramRegistrationDataSourceFactory;
import com.galvatro.data.feature.programRegistration.repository.datastore.ProgramRegistrationDataSourceFactory_Factory;
import com.galvatro.data.feature.projectDetailV2.repository.ProjectDetailV2DataRepository;
import com.galvatro.data.feature.projectDetailV2.repository.ProjectDetailV2DataRepository_Factory;
import com.galvatro.data.feature.projectDetailV2.repository.datasource.ProjectDetailV2DataStoreFactory;
import com.galvatro.data.feature.projectDetailV2.repository.datasource.ProjectDetailV2DataStoreFactory_Factory;
import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository;
import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository_Factory;
import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory;
import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory_Factory;
import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository;
import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository_Factory;
import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory;
import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory_Factory;
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository_Factory;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory_Factory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker_Factory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker_MembersInjector;
import com.galvatro.data.feature.search.repository.SearchDataRepository;
import com.galvatro.data.feature.search.repository.SearchDataRepository_Factory;
import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory;
import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory_Factory;
import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository;
import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository_Factory;
import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory;
import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory_Factory;
import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository;
import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository_Factory;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory_Factory;
import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository;
import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository_Factory;
import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory;
import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory_Factory;
import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository;
import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository_Factory;
import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory;
import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory_Factory;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker_Factory;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker_MembersInjector;
import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository;
import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository_Factory;
import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory_Factory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper_Factory;
import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository;
import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository_Factory;
import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory;
import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory_Factory;
import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository;
import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository_Factory;
import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory;
import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory_Factory;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker_Factory;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker_MembersInjector;
import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository;
import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository_Factory;
import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory;
import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory_Factory;
import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository;
import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository_Factory;
import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory;
import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory_Factory;
import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper;
import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper_Factory;
import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository;
import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository_Factory;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory_Factory;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper_Factory;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper_Factory;
import com.galvatro.data.feature.user.repository.UserDataRepository;
import com.galvatro.data.feature.user.repository.UserDataRepository_Factory;
import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory_Factory;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.feature.user.worker.UserWorker_Factory;
import com.galvatro.data.feature.user.worker.UserWorker_MembersInjector;
import com.galvatro.data.feature.wallet.repository.WalletDataRepository;
import com.galvatro.data.feature.wallet.repository.WalletDataRepository_Factory;
import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory;
import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory_Factory;
import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository;
import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository_Factory;
import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory;
import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory_Factory;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.data.mapper.ResponseResultMapper_Factory;
import com.galvatro.data.workmanager.WorkManagerRequestHolder;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.di.modules.ApplicationModule_EventBusFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideAddManagerRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideAgoraRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideAnalyseRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideAnnouncementRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideAssignmentRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCacheFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCardCommentsRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCardNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCardRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideChannelRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCloudFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideContentAnalyticRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCourseRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCreateChannelV2RepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCreateGroupRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCreatePathwayRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCurateChannelRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDatabaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDeepLinkServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDetailedCardRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDetailedCourseNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDownloadFileRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideEdBotChatRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideFeedRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideFileResourceRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideForumPostDataRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideFspRegistrationRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideGetCardUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideGroupListRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideHomeCustomTabRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideInitialSearchResultUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideJciSumTotalRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideJourneyRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLaunchDarklyRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLearnerLedgerRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLearningQueueRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLoginNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLoginUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLogoutUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideMKPCourseDetailRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideManagerDashboardRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideMyLearningPlanRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideNotificationRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideOfflineDataRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideOnBoardingRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideOnboardingNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePDFViewerServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePathwayRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideProfileNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideProgramRegistrationRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideProjectDetailV2RepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePublishVideoStreamRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePushNotificationRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideRestApiServiceRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSearchRepositoryRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSessionManagerServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSessionRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSignUpUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSkillsPassportRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSmartSearchRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSuggestedStreamRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideTeamActivityListRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideThreadExecutorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideTodayLearningRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideTrendingContentRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideVideoStreamingRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideWalletRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideWalletUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideWebRiskRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideWorkManagerRequestHolderFactory;
import com.galvatro.di.modules.ApplicationModule_WorkManagerFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;
import com.galvatro.domain.feature.agora.interactor.GetAgoraDetailsUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraDetailsUseCase_Factory;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.feature.analyse.AnalyseRepository;
import com.galvatro.domain.feature.analyse.interceptor.AnalyseUseCase;
import com.galvatro.domain.feature.analyse.interceptor.AnalyseUseCase_Factory;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.DismissCard_Factory;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.EditSmartbite_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostContentRating_Factory;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption_Factory;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.createPathway.interactor.AddCardLockToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardLockToPathwayUseCase_Factory;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase_Factory;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase_Factory;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase;
import com.galvatro.domain.feature.createPathway.interactor.GetCustomPathwayBadgesUseCase_Factory;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PathwayBadgeUseCase_Factory;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase;
import com.galvatro.domain.feature.createPathway.interactor.PostCustomPathwayBadgeUseCase_Factory;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase_Factory;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList_Factory;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase_Factory;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase_Factory;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase;
import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase_Factory;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization_Factory;
import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase;
import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase_Factory;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.logout.interactor.LogoutUser;
import com.galvatro.domain.feature.logout.interactor.LogoutUser_Factory;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList_Factory;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.interactor.ReadNotification_Factory;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase_Factory;
import com.galvatro.domain.feature.notification.interactor.UnsubscribeAllNotificationUseCase;
import com.galvatro.domain.feature.notification.interactor.UnsubscribeAllNotificationUseCase_Factory;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData_Factory;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase_Factory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket_Factory;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase_Factory;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo_Factory;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest_Factory;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest_Factory;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList_Factory;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource_Factory;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile_Factory;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetAccessToken_Factory;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetNewAccessTokenForRelatedOrganizationSwitchUseCase;
import com.galvatro.domain.feature.user.interactor.GetNewAccessTokenForRelatedOrganizationSwitchUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.PostGTCAcceptUseCase;
import com.galvatro.domain.feature.user.interactor.PostGTCAcceptUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo_Factory;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursUseCase;
import com.galvatro.domain.feature.user.interactor.UserLearningHoursUseCase_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase_Factory;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.domain.service.DeepLinkService;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity_MembersInjector;
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity;
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity_MembersInjector;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter_Factory;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity_MembersInjector;
import com.galvatro.feature.createPathway.view.activity.AddSmartCardListActivity;
import com.galvatro.feature.createPathway.view.activity.AddSmartCardListActivity_MembersInjector;
import com.galvatro.feature.createPathway.view.activity.DynamicPathwayActivity;
import com.galvatro.feature.createPathway.view.activity.DynamicPathwayActivity_MembersInjector;
import com.galvatro.feature.deeplink.presenter.DeepLinkPresenter;
import com.galvatro.feature.deeplink.presenter.DeepLinkPresenter_Factory;
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity;
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity_MembersInjector;
import com.galvatro.feature.groupList.view.activity.GroupListV3Activity;
import com.galvatro.feature.groupList.view.activity.GroupListV3Activity_MembersInjector;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter_Factory;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter_Factory;
import com.galvatro.feature.home.presenter.NotificationCountPresenter;
import com.galvatro.feature.home.presenter.NotificationCountPresenter_Factory;
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter;
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter_Factory;
import com.galvatro.feature.homeV2.presenter.HorizontalCarouselViewAllPresenter;
import com.galvatro.feature.homeV2.presenter.HorizontalCarouselViewAllPresenter_Factory;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity_MembersInjector;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity_MembersInjector;
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity;
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity_MembersInjector;
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity;
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity_MembersInjector;
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Presenter;
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Presenter_Factory;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity_MembersInjector;
import com.galvatro.feature.mfa.view.activity.MFAActivity;
import com.galvatro.feature.mfa.view.activity.MFAActivity_MembersInjector;
import com.galvatro.feature.myLearningPlan.view.activity.MyLearningPlanActivity;
import com.galvatro.feature.myLearningPlan.view.activity.MyLearningPlanActivity_MembersInjector;
import com.galvatro.feature.cardcompletionUI.view.activity.CardCompletionActivity;
import com.galvatro.feature.cardcompletionUI.view.activity.CardCompletionActivity_MembersInjector;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.feature.notification.presenter.NotificationSettingPresenter;
import com.galvatro.feature.notification.presenter.NotificationSettingPresenter_Factory;
import com.galvatro.feature.notification.presenter.UnsubscribeAllNotificationPresenter;
import com.galvatro.feature.notification.presenter.UnsubscribeAllNotificationPresenter_Factory;
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity;
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity_MembersInjector;
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity;
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity_MembersInjector;
import com.galvatro.feature.offlineAccess.view.fragment.BottomSheetFragment;
import com.galvatro.feature.offlineAccess.view.fragment.BottomSheetFragment_MembersInjector;
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity;
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity_MembersInjector;
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Presenter;
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Presenter_Factory;
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity;
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity_MembersInjector;
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow;
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow_MembersInjector;
import com.galvatro.feature.payment.view.activity.PayWallActivity;
import com.galvatro.feature.payment.view.activity.PayWallActivity_MembersInjector;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment_MembersInjector;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity_MembersInjector;
import com.galvatro.feature.searchV3.view.activity.SearchV3Activity;
import com.galvatro.feature.searchV3.view.activity.SearchV3Activity_MembersInjector;
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity;
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateAssessmentActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateAssessmentActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateBadgeActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateBadgeActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateCertificateActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateCertificateActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateSkillsActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateSkillsActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.AssessmentListActivity;
import com.galvatro.feature.skillsPassport.view.activity.AssessmentListActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.BadgeListActivity;
import com.galvatro.feature.skillsPassport.view.activity.BadgeListActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.CertificateListActivity;
import com.galvatro.feature.skillsPassport.view.activity.CertificateListActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.SkillsListActivity;
import com.galvatro.feature.skillsPassport.view.activity.SkillsListActivity_MembersInjector;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity_MembersInjector;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.navigator.DiscoverNavigator_Factory;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.ProfileNavigator_Factory;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.service.CardActionService_MembersInjector;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.service.NewDownloadService;
import com.galvatro.service.NewDownloadService_MembersInjector;
import com.galvatro.service.OfflineAccessDownloadService;
import com.galvatro.service.OfflineAccessDownloadService_MembersInjector;
import com.galvatro.service.PDFViewerService;
import com.galvatro.service.S3FileUploadService;
import com.galvatro.service.S3FileUploadService_MembersInjector;
import com.galvatro.util.AppSyncUtil;
import com.galvatro.util.AppSyncUtil_MembersInjector;
import com.galvatro.util.LinkedInIntegration;
import com.galvatro.util.LinkedInIntegration_MembersInjector;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.galvatro.util.pubnub.PubNubMessagingService_MembersInjector;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent and can only be obtained through builder()...build(), which
 * finishes all four initialize steps before returning. Every accessor reads a DoubleCheck-wrapped
 * provider, so repeated calls on one component return the same object. A second component built
 * from a new builder holds its own separate set of cached objects, because every provider lives in
 * an instance field rather than a static one.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * One EventBus for the whole component, taken from the module and cached. The application,
   * DetailCardV2BaseActivity, HomeV2Activity, HorizontalCarouselViewAllActivity,
   * GroupListV3Activity, both consumption activities, OfflineAccessDownloadService,
   * BottomSheetFragment and MediaBottomSheetFragment all receive this same instance. Events posted
   * from one of them therefore reach subscribers registered in the others.
   */
  private Provider<EventBus> eventBusProvider;
  /**
   * Cached DeepLinkService from the module; within this component its only reader is the
   * application's members injector.
   */
  private Provider<DeepLinkService> deepLinkServiceProvider;
  /**
   * Cached Context from the module. It is the first argument of the cloud, database and cache
   * implementations and of nearly every data-store factory, which is why it is the third field
   * assigned in initialize, ahead of all of them.
   */
  private Provider<Context> contextProvider;
  private Provider<GalvaTroCloudImpl> galvaTroCloudImplProvider;
  private Provider<Cloud> cloudProvider;
  private Provider<LogoutDataStoreFactory> logoutDataStoreFactoryProvider;
  private Provider<LogoutUserDataRepository> logoutUserDataRepositoryProvider;
  private Provider<LogoutUserRepository> logoutUserRepositoryProvider;
  /**
   * Cached JobExecutor with no dependencies. Other code reaches it only through
   * threadExecutorProvider, which hands it to the module's ThreadExecutor method.
   */
  private Provider<JobExecutor> jobExecutorProvider;
  /**
   * Cached ThreadExecutor that the module builds from the JobExecutor. Every use case in this
   * component receives this provider, so all of them share one executor object, and
   * getThreadExecutor() returns that same object.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;
  /**
   * Cached UIThread with no dependencies; the module turns it into the PostExecutionThread below.
   */
  private Provider<UIThread> uiThreadProvider;
  /**
   * Cached PostExecutionThread. It is passed beside threadExecutorProvider to every use case, so
   * all use cases share one object, and getPostExecutionThread() returns it as is.
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Unscoped: each get() builds a new LogoutUser over the cached logout repository and the two
   * shared executors. The application's members injector is its only reader.
   */
  private Provider<LogoutUser> logoutUserProvider;
  /**
   * Declared without a type argument, so its get() is typed as Object. Its only reader is
   * AnalyseDataRepository_Factory.create. It has no DoubleCheck wrapper, while the data repository
   * built from it does.
   */
  private Provider analyseDataStoreFactoryProvider;
  private Provider<AnalyseDataRepository> analyseDataRepositoryProvider;
  private Provider<AnalyseRepository> analyseRepositoryProvider;
  /**
   * Unscoped AnalyseUseCase over the cached AnalyseRepository, read only by the application's
   * members injector.
   */
  private Provider<AnalyseUseCase> analyseUseCaseProvider;
  /**
   * Cached SQLiteDatabaseImpl over the context. Other providers receive it through the Database
   * interface on the next line, never directly.
   */
  private Provider<SQLiteDatabaseImpl> sqliteDatabaseImplProvider;
  /**
   * The one Database handed to the session, channel, user, onboarding, search, detailed-card,
   * group-list, smart-search, pathway, feed, learning-queue, notification, content-analytic,
   * course, comment, team-activity, forum-post and other data-store factories. All of them share
   * the same database object.
   */
  private Provider<Database> databaseProvider;
  private Provider<InMemoryCacheImpl> inMemoryCacheImplProvider;
  /**
   * The one Cache instance, read only by the channel, session, user, search, detailed-card,
   * smart-search, pathway and comment data-store factories.
   */
  private Provider<Cache> cacheProvider;
  /**
   * Cached WorkManager from the module. It reaches only the worker members injectors, never a
   * data-store factory directly.
   */
  private Provider<WorkManager> workManagerProvider;
  /**
   * Cached WorkManagerRequestHolder. Like the WorkManager, the same object is given to every
   * worker's members injector, so all twelve workers share it.
   */
  private Provider<WorkManagerRequestHolder> workManagerRequestHolderProvider;
  /**
   * Sets the shared WorkManager and request holder on the ChannelWorker after its factory
   * constructs it. It must be assigned before channelWorkerProvider, because that factory captures
   * the injector when it is created.
   */
  private MembersInjector<ChannelWorker> channelWorkerMembersInjector;
  /**
   * Cached, so ChannelDataStoreFactory, the only reader, always sees one ChannelWorker.
   */
  private Provider<ChannelWorker> channelWorkerProvider;
  private Provider<ChannelDataStoreFactory> channelDataStoreFactoryProvider;
  private Provider<ChannelDataRepository> channelDataRepositoryProvider;
  /**
   * Cached ChannelRepository shared by RemoveAllCache, GetChannelInfoUseCase, the channel-list use
   * case, GetWritableChannelUseCase and getChannelRepository(). All of them act on one repository
   * object.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<RemoveAllCache> removeAllCacheProvider;
  /**
   * Cached SessionManagerService from the module. It goes to the application, every activity
   * injector, DeepLinkPresenter, CardActionService, AppSyncUtil, NewDownloadService and the
   * messaging service injector, so all of them hold one session object.
   */
  private Provider<SessionManagerService> sessionManagerServiceProvider;
  /**
   * Cached DownloadManagerService passed to the application and to every activity injector.
   */
  private Provider<DownloadManagerService> downloadManagerServiceProvider;
  /**
   * BaseNavigator comes from the module's ProvideLoginNavigator method. It is the first argument
   * to the application injector and to every activity injector.
   */
  private Provider<BaseNavigator> baseNavigatorProvider;
  /**
   * Android, not this component, constructs the Application object. Its dependencies therefore
   * arrive through field injection in inject(GalvaTroApplication) rather than through a constructor.
   */
  private MembersInjector<GalvaTroApplication> galvaTroApplicationMembersInjector;
  /**
   * Cached OnBoardingNavigator from the module; it is the second provider in every activity
   * injector.
   */
  private Provider<OnBoardingNavigator> onBoardingNavigatorProvider;
  /**
   * ProfileNavigator is built by its own factory with no arguments and no module involvement, then
   * cached.
   */
  private Provider<ProfileNavigator> profileNavigatorProvider;
  /**
   * VideoNavigator is supplied by the module's ProvideProfileNavigator method. It is a separate
   * cached object from the ProfileNavigator on the previous line.
   */
  private Provider<VideoNavigator> videoNavigatorProvider;
  /**
   * Cached CardNavigator from the module, fifth in every activity injector.
   */
  private Provider<CardNavigator> cardNavigatorProvider;
  /**
   * CourseNavigator is supplied by the module's ProvideDetailedCourseNavigator method and cached;
   * it is sixth in every activity injector.
   */
  private Provider<CourseNavigator> courseNavigatorProvider;
  /**
   * Built directly by DiscoverNavigator_Factory with no arguments and cached. It is the seventh of
   * the fifteen providers every activity injector starts with.
   */
  private Provider<DiscoverNavigator> discoverNavigatorProvider;
  /**
   * Built only from the shared Database and Cache, with no context, cloud or members injector
   * argument.
   */
  private Provider<SessionDataStoreFactory> sessionDataStoreFactoryProvider;
  private Provider<DatabaseSessionDataRepository> databaseSessionDataRepositoryProvider;
  private Provider<SessionRepository> sessionRepositoryProvider;
  /**
   * Unscoped SessionRequest over the cached session repository. Every activity injector,
   * AppSyncUtil and the messaging service injector read it, so each injected object gets its own
   * instance.
   */
  private Provider<SessionRequest> sessionRequestProvider;
  /**
   * Sets the shared WorkManager and request holder on the RestApiServiceWorker after it is
   * constructed.
   */
  private MembersInjector<RestApiServiceWorker> restApiServiceWorkerMembersInjector;
  private Provider<RestApiServiceWorker> restApiServiceWorkerProvider;
  /**
   * Takes context and its own cached worker but no Cloud, unlike most data-store factories in this
   * component.
   */
  private Provider<RestApiServiceDataStoreFactory> restApiServiceDataStoreFactoryProvider;
  private Provider<RestApiServiceDataRepository> restApiServiceDataRepositoryProvider;
  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;
  /**
   * Unscoped RestApiServiceRequest read by every activity injector, DeepLinkPresenter,
   * HomeV2Presenter and AppSyncUtil. Each of these gets a separate instance over the one cached
   * RestApiServiceRepository.
   */
  private Provider<RestApiServiceRequest> restApiServiceRequestProvider;
  private MembersInjector<UserWorker> userWorkerMembersInjector;
  /**
   * One cached UserWorker is shared by the user, onboarding, search, group-list, pathway, feed,
   * learning-queue, journey, suggested-stream and trending-content data-store factories, so all
   * ten hold the same worker.
   */
  private Provider<UserWorker> userWorkerProvider;
  /**
   * The user feature's data-store factory, taking context, cloud, cache, database and the shared
   * UserWorker in that order.
   */
  private Provider<UserDataStoreFactory> userDataStoreFactoryProvider;
  private Provider<UserDataRepository> userDataRepositoryProvider;
  /**
   * Cached UserRepository that backs thirteen unscoped use cases, from GetAccessToken and
   * GetCurrentUser to AnalyticsShareBadgeUseCase, and is also returned by getUserRepository().
   */
  private Provider<UserRepository> userRepositoryProvider;
  /**
   * Unscoped; read only by the activity injectors, each of which gets its own GetAccessToken.
   */
  private Provider<GetAccessToken> getAccessTokenProvider;
  /**
   * Cached PDFViewerService from the module, read only by the activity injectors.
   */
  private Provider<PDFViewerService> pdfViewerServiceProvider;
  private Provider<OnBoardingDataStoreFactory> onBoardingDataStoreFactoryProvider;
  private Provider<OnBoardingDataRepository> onBoardingDataRepositoryProvider;
  /**
   * Cached OnBoardingRepository read by GetOnBoardingInitialData,
   * GetUserProfileAdditionalInfoUseCase and getOnBoardingRepository().
   */
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;
  /**
   * Unscoped; handed to every activity injector and to DeepLinkPresenter.
   */
  private Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;
  private Provider<SearchDataStoreFactory> searchDataStoreFactoryProvider;
  private Provider<SearchDataRepository> searchDataRepositoryProvider;
  /**
   * Cached SearchRepository; InitialSearchResultUseCase and getSearchRepository() are its readers.
   */
  private Provider<SearchRepository> searchRepositoryProvider;
  /**
   * Unlike most use cases here, this one is built by a module method and wrapped in DoubleCheck.
   * Every GetInitialSearchResultPresenter therefore shares one InitialSearchResultUseCase.
   */
  private Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider;
  /**
   * Unscoped: each activity injection creates a new presenter, but all of them wrap the same
   * cached use case.
   */
  private Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider;
  /**
   * Holds the fifteen providers that every activity injector in this component starts with;
   * inject(BaseActivity) uses it.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  /**
   * Same fifteen providers as BaseActivity, followed by the shared EventBus.
   */
  private MembersInjector<DetailCardV2BaseActivity> detailCardV2BaseActivityMembersInjector;
  /**
   * Written fully qualified because com.galvatro.data.feature.user...UserDataStoreFactory is already
   * imported under the same simple name. This one belongs to the login feature and is a different
   * class.
   */
  private Provider<com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory> loginUserDataStoreFactoryProvider;
  /**
   * Cached UserEntityDataMapper shared by the login and sign-up data repositories.
   */
  private Provider<UserEntityDataMapper> userEntityDataMapperProvider;
  private Provider<LoginUserDataRepository> loginUserDataRepositoryProvider;
  /**
   * Cached LoginUserRepository behind LoginToOrganization, the two other login-related use cases
   * and getLoginUserRepository().
   */
  private Provider<LoginUserRepository> loginUserRepositoryProvider;
  /**
   * Unscoped; ReceptionActivity, DeepLinkPresenter and HomeV2Presenter each receive their own
   * instance.
   */
  private Provider<LoginToOrganization> loginToOrganizationProvider;
  /**
   * Unscoped, over the cached user repository; read by ReceptionActivity, DeepLinkPresenter,
   * HomeV2Presenter and MFAActivity.
   */
  private Provider<GetCurrentUser> getCurrentUserProvider;
  /**
   * This data-store factory has no DoubleCheck wrapper; the cached data repository on the next
   * line is its only reader.
   */
  private Provider<LaunchDarklyDataStoreFactory> launchDarklyDataStoreFactoryProvider;
  private Provider<LaunchDarklyDataRepository> launchDarklyDataRepositoryProvider;
  private Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;
  /**
   * Unscoped; ReceptionActivity, DeepLinkPresenter and BaseDeepLinkActivity each receive a fresh
   * instance over the same cached repository.
   */
  private Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;
  /**
   * Fifteen common providers followed by GetCurrentUser, LoginToOrganization and one more use-case
   * provider.
   */
  private MembersInjector<ReceptionActivity> receptionActivityMembersInjector;
  private Provider<DetailedCardDataStoreFactory> detailedCardDataStoreFactoryProvider;
  private Provider<DetailedCardDataRepository> detailedCardDataRepositoryProvider;
  /**
   * Cached DetailedCardRepository shared by both GetCard bindings, ContentAnalyticsUseCase and
   * getDetailedCardRepository().
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  /**
   * Two GetCard bindings exist. This one is unscoped and comes from GetCard_Factory;
   * DeepLinkPresenter, HorizontalCarouselViewAllPresenter, both consumption presenters and
   * MediaBottomSheetFragment read it. The other, getCardUseCaseProvider, comes from a module
   * method and is cached, and only GetPathwaySmartBitePresenter reads it.
   */
  private Provider<GetCard> getCardProvider;
  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;
  private Provider<GetUser> getUserProvider;
  private Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider;
  private MembersInjector<GroupCommentWorker> groupCommentWorkerMembersInjector;
  /**
   * Cached GroupCommentWorker; its only reader is the group-list data-store factory.
   */
  private Provider<GroupCommentWorker> groupCommentWorkerProvider;
  /**
   * Takes context, database, cloud, the shared UserWorker and its own GroupCommentWorker. It and
   * the learning-queue factory are the data-store factories here that receive two workers.
   */
  private Provider<GroupListDataStoreFactory> groupListDataStoreFactoryProvider;
  private Provider<GroupListDataRepository> groupListDataRepositoryProvider;
  /**
   * Cached GroupListRepository behind GetGroupDetailsUseCase, AcceptDeclineGroupInviteUseCase,
   * GetLeaderBoardGroupListUseCase, AssignCardUseCase, ShareToGroupUseCase and
   * getGroupListRepository().
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;
  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;
  private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;
  /**
   * Unscoped presenter built over twelve providers. BaseDeepLinkActivity receives a fresh one on
   * every injection.
   */
  private Provider<DeepLinkPresenter> deepLinkPresenterProvider;
  private MembersInjector<BaseDeepLinkActivity> baseDeepLinkActivityMembersInjector;
  private MembersInjector<LauncherActivity> launcherActivityMembersInjector;
  private Provider<UserClcDataUseCase> userClcDataUseCaseProvider;
  private Provider<UserLearningHoursUseCase> userLearningHoursUseCaseProvider;
  private Provider<GetSmartBiteScore> getSmartBiteScoreProvider;
  private Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider;
  /**
   * Assigned as the last line of initialize and first read at the start of initialize2. The split
   * methods depend on running in constructor order at this point and at others like it.
   */
  private MembersInjector<SmartSearchWorker> smartSearchWorkerMembersInjector;
  private Provider<SmartSearchWorker> smartSearchWorkerProvider;
  /**
   * Not wrapped in DoubleCheck; the cached SmartSearchDataRepository is its only reader.
   */
  private Provider<SmartSearchDataStoreFactory> smartSearchDataStoreFactoryProvider;
  private Provider<SmartSearchDataRepository> smartSearchDataRepositoryProvider;
  /**
   * Cached SmartSearchRepository behind CandidatesKeyUseCase, DefaultSourceUseCase,
   * SourceContentSmartSearchUseCase and getSmartSearchRepository().
   */
  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;
  private Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider;
  private Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider;
  private Provider<PushNotificationDataStoreFactory> pushNotificationDataStoreFactoryProvider;
  private Provider<PushNotificationDataRepository> pushNotificationDataRepositoryProvider;
  private Provider<PushNotificationRepository> pushNotificationRepositoryProvider;
  private Provider<GetCardInfo> getCardInfoProvider;
  private Provider<FollowUser> followUserProvider;
  private Provider<UpdateProfileInfo> updateProfileInfoProvider;
  private Provider<CardDataStoreFactory> cardDataStoreFactoryProvider;
  private Provider<CardDataRepository> cardDataRepositoryProvider;
  /**
   * Cached CardRepository with fifteen unscoped use cases built over it, covering promoting,
   * bookmarking, likes, poll answers, ratings, completions, edits and dismissals. Every card
   * action therefore goes through one repository object.
   */
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;
  private Provider<BookmarkCard> bookmarkCardProvider;
  private Provider<UnBookmarkCard> unBookmarkCardProvider;
  private Provider<PathwayDataStoreFactory> pathwayDataStoreFactoryProvider;
  private Provider<PathwayDataRepository> pathwayDataRepositoryProvider;
  /**
   * Cached PathwayRepository behind PublishPathway, GetPathwayDetail and getPathwayRepository().
   */
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  /**
   * Unscoped; read by HomeV2Presenter, CardActionService and HorizontalCarouselViewAllPresenter.
   */
  private Provider<PublishPathway> publishPathwayProvider;
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<DeleteCard> deleteCardProvider;
  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;
  private Provider<DismissCard> dismissCardProvider;
  private Provider<AgoraDataStoreFactory> agoraDataStoreFactoryProvider;
  private Provider<AgoraDataRepository> agoraDataRepositoryProvider;
  private Provider<AgoraRepository> agoraRepositoryProvider;
  private Provider<GetAgoraDetailsUseCase> getAgoraDetailsUseCaseProvider;
  private Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;
  private Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;
  private Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;
  private Provider<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider;
  private Provider<PublishVideoStreamDataStoreFactory> publishVideoStreamDataStoreFactoryProvider;
  private Provider<PublishVideoStreamDataRepository> publishVideoStreamDataRepositoryProvider;
  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;
  private Provider<StopVideoStreaming> stopVideoStreamingProvider;
  private Provider<EditSmartbite> editSmartbiteProvider;
  private Provider<ContentAnalyticDataStoreFactory> contentAnalyticDataStoreFactoryProvider;
  private Provider<ContentAnalyticsDataRepository> contentAnalyticsDataRepositoryProvider;
  /**
   * The one cached object on this chain. Its data-store factory and data repository are both
   * unscoped, and the repository's only reader is this module-built provider.
   */
  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;
  private Provider<JourneyPathwayAnalyticsUseCase> journeyPathwayAnalyticsUseCaseProvider;
  private Provider<PostGTCAcceptUseCase> postGTCAcceptUseCaseProvider;
  /**
   * Unscoped presenter taking thirty-two use-case providers. Each HomeV2Activity injection builds
   * its own presenter, and with it fresh instances of its unscoped use cases.
   */
  private Provider<HomeV2Presenter> homeV2PresenterProvider;
  private MembersInjector<AssignmentWorker> assignmentWorkerMembersInjector;
  private Provider<AssignmentWorker> assignmentWorkerProvider;
  private Provider<AssignmentDataStoreFactory> assignmentDataStoreFactoryProvider;
  private Provider<AssignmentDataRepository> assignmentDataRepositoryProvider;
  private Provider<AssignmentRepository> assignmentRepositoryProvider;
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;
  /**
   * Unscoped presenter over DismissAssignmentUseCase. HomeV2Activity and
   * HorizontalCarouselViewAllActivity both read it, each injection getting a new one.
   */
  private Provider<AssignmentPresenter> assignmentPresenterProvider;
  /**
   * Typed as GetCard like getCardProvider, but built by the module and cached, so every reader
   * shares one GetCard.
   */
  private Provider<GetCard> getCardUseCaseProvider;
  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;
  /**
   * Wrapped in DoubleCheck, so every HomeV2Activity injected by this component receives the same
   * GetPathwaySmartBitePresenter object. HomeV2Presenter, by contrast, is new on each injection.
   */
  private Provider<GetPathwaySmartBitePresenter> getPathwaySmartBitePresenterProvider;
  private MembersInjector<NotificationWorker> notificationWorkerMembersInjector;
  private Provider<NotificationWorker> notificationWorkerProvider;
  private Provider<NotificationDataStoreFactory> notificationDataStoreFactoryProvider;
  private Provider<NotificationDataRepository> notificationDataRepositoryProvider;
  /**
   * Cached NotificationRepository behind the reset-count, list, read and unsubscribe-all use cases
   * and getNotificationRepository().
   */
  private Provider<NotificationRepository> notificationRepositoryProvider;
  private Provider<ResetUnseenNotificationCountUseCase> resetUnseenNotificationCountUseCaseProvider;
  private Provider<GetNotificationList> getNotificationListProvider;
  /**
   * Cached like the smart-bite presenter, so all HomeV2Activity instances share one
   * NotificationCountPresenter.
   */
  private Provider<NotificationCountPresenter> notificationCountPresenterProvider;
  /**
   * The fifteen common providers followed by HomeV2Presenter, NotificationCountPresenter,
   * AssignmentPresenter, GetPathwaySmartBitePresenter and EventBus, in that order.
   */
  private MembersInjector<HomeV2Activity> homeV2ActivityMembersInjector;
  private Provider<FileResourceDataStoreFactory> fileResourceDataStoreFactoryProvider;
  private Provider<FileResourceEntityMapper> fileResourceEntityMapperProvider;
  private Provider<FileResourceDataRepository> fileResourceDataRepositoryProvider;
  /**
   * Cached FileResourceRepository behind UploadImageFile, GetFileResource and
   * getFileResourceRepository().
   */
  private Provider<FileResourceRepository> fileResourceRepositoryProvider;
  private Provider<UploadImageFile> uploadImageFileProvider;
  private Provider<GetFileResource> getFileResourceProvider;
  private MembersInjector<ImageViewerActivity> imageViewerActivityMembersInjector;
  private MembersInjector<AppSyncUtil> appSyncUtilMembersInjector;
  private MembersInjector<NewDownloadService> newDownloadServiceMembersInjector;
  private Provider<CreateInsight> createInsightProvider;
  private Provider<AssignCardUseCase> assignCardUseCaseProvider;
  private Provider<ShareToGroupUseCase> shareToGroupUseCaseProvider;
  private Provider<PostToChannelUseCase> postToChannelUseCaseProvider;
  private Provider<CreatePathwayDataStoreFactory> createPathwayDataStoreFactoryProvider;
  private Provider<CreatePathwayDataRepository> createPathwayDataRepositoryProvider;
  /**
   * Cached CreatePathwayRepository behind seven use cases: adding, locking, removing and
   * reordering cards, plus three badge use cases.
   */
  private Provider<CreatePathwayRepository> createPathwayRepositoryProvider;
  private Provider<AddCardToPathwayUseCase> addCardToPathwayUseCaseProvider;
  private Provider<AddCardLockToPathwayUseCase> addCardLockToPathwayUseCaseProvider;
  private Provider<RemoveCardFromPathwayUseCase> removeCardFromPathwayUseCaseProvider;
  private Provider<CustomOrderPathwayUseCase> customOrderPathwayUseCaseProvider;
  private Provider<GetPathwayDetail> getPathwayDetailProvider;
  private Provider<AddSmartBiteToPathwayUseCase> addSmartBiteToPathwayUseCaseProvider;
  /**
   * Thirteen providers: twelve unscoped use cases for creating, editing, sharing and pathway
   * editing, then the shared SessionManagerService.
   */
  private MembersInjector<CardActionService> cardActionServiceMembersInjector;
  private Provider<LoginWithLinkedInUseCase> loginWithLinkedInUseCaseProvider;
  private MembersInjector<LinkedInIntegration> linkedInIntegrationMembersInjector;
  private MembersInjector<OfflineAccessDownloadService> offlineAccessDownloadServiceMembersInjector;
  private MembersInjector<BottomSheetFragment> bottomSheetFragmentMembersInjector;
  private MembersInjector<CreateChannelV2Activity> createChannelV2ActivityMembersInjector;
  private MembersInjector<CreateOrEditChannelV2AdvancedSettingActivity> createOrEditChannelV2AdvancedSettingActivityMembersInjector;
  private Provider<TodayLearningDataStoreFactory> todayLearningDataStoreFactoryProvider;
  private Provider<TodayLearningDataRepository> todayLearningDataRepositoryProvider;
  private Provider<TodayLearningRepository> todayLearningRepositoryProvider;
  private Provider<GetTodayLearningList> getTodayLearningListProvider;
  private Provider<FeedDataStoreFactory> feedDataStoreFactoryProvider;
  private Provider<FeedDataRepository> feedDataRepositoryProvider;
  private Provider<FeedRepository> feedRepositoryProvider;
  private Provider<GetFeedList> getFeedListProvider;
  private Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;
  private Provider<LikeCard> likeCardProvider;
  private Provider<UnLikeCard> unLikeCardProvider;
  private Provider<PostPollCardOption> postPollCardOptionProvider;
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;
  private Provider<PostContentRating> postContentRatingProvider;
  private Provider<GetFeaturedCardList> getFeaturedCardListProvider;
  private MembersInjector<UserAssignmentWorker> userAssignmentWorkerMembersInjector;
  private Provider<UserAssignmentWorker> userAssignmentWorkerProvider;
  private Provider<LearningQueueDataStoreFactory> learningQueueDataStoreFactoryProvider;
  private Provider<LearningQueueDataRepository> learningQueueDataRepositoryProvider;
  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;
  private Provider<GetUserAssignmentList> getUserAssignmentListProvider;
  /**
   * Unscoped presenter over twenty-one use-case providers drawn from the today-learning, feed,
   * card, pathway, learning-queue and content-analytic repositories.
   */
  private Provider<HorizontalCarouselViewAllPresenter> horizontalCarouselViewAllPresenterProvider;
  /**
   * Cached analytics service from the module; only the HorizontalCarouselViewAllActivity injector
   * reads it.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;
  private MembersInjector<HorizontalCarouselViewAllActivity> horizontalCarouselViewAllActivityMembersInjector;
  private MembersInjector<PayWallActivity> payWallActivityMembersInjector;
  private MembersInjector<SkillCoinActivity> skillCoinActivityMembersInjector;
  private Provider<WalletDataStoreFactory> walletDataStoreFactoryProvider;
  private Provider<WalletDataRepository> walletDataRepositoryProvider;
  private Provider<WalletRepository> walletRepositoryProvider;
  /**
   * Module-built and cached, unlike PaymentUseCase below, which is unscoped even though both sit
   * on the same WalletRepository.
   */
  private Provider<WalletUseCase> walletUseCaseProvider;
  private Provider<PaymentUseCase> paymentUseCaseProvider;
  private MembersInjector<PaymentCommonWorkFlow> paymentCommonWorkFlowMembersInjector;
  private MembersInjector<UserAssignmentListActivity> userAssignmentListActivityMembersInjector;
  private MembersInjector<MyLearningPlanActivity> myLearningPlanActivityMembersInjector;
  private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;
  private Provider<ShareBadgePresenter> shareBadgePresenterProvider;
  private MembersInjector<CardCompletionActivity> cardCompletionActivityMembersInjector;
  private MembersInjector<GroupListV3Activity> groupListV3ActivityMembersInjector;
  private Provider<ReadNotification> readNotificationProvider;
  private Provider<NotificationSettingPresenter> notificationSettingPresenterProvider;
  private MembersInjector<NotificationSettingsActivity> notificationSettingsActivityMembersInjector;
  private Provider<UnsubscribeAllNotificationUseCase> unsubscribeAllNotificationUseCaseProvider;
  private Provider<UnsubscribeAllNotificationPresenter> unsubscribeAllNotificationPresenterProvider;
  private MembersInjector<UnsubscribeAllNotificationActivity> unsubscribeAllNotificationActivityMembersInjector;
  private Provider<PathwayBadgeUseCase> pathwayBadgeUseCaseProvider;
  private Provider<GetCustomPathwayBadgesUseCase> getCustomPathwayBadgesUseCaseProvider;
  private Provider<PostCustomPathwayBadgeUseCase> postCustomPathwayBadgeUseCaseProvider;
  private Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider;
  private Provider<CardCreationSettingPresenter> cardCreationSettingPresenterProvider;
  private MembersInjector<CardCreationSettingV2Activity> cardCreationSettingV2ActivityMembersInjector;
  private MembersInjector<AddAndUpdateSkillsActivity> addAndUpdateSkillsActivityMembersInjector;
  private MembersInjector<AddAndUpdateBadgeActivity> addAndUpdateBadgeActivityMembersInjector;
  private MembersInjector<AddAndUpdateCertificateActivity> addAndUpdateCertificateActivityMembersInjector;
  private MembersInjector<AddAndUpdateAssessmentActivity> addAndUpdateAssessmentActivityMembersInjector;
  private MembersInjector<SkillsListActivity> skillsListActivityMembersInjector;
  private MembersInjector<BadgeListActivity> badgeListActivityMembersInjector;
  private MembersInjector<CertificateListActivity> certificateListActivityMembersInjector;
  private MembersInjector<AssessmentListActivity> assessmentListActivityMembersInjector;
  private Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;
  private Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;
  private MembersInjector<S3FileUploadService> s3FileUploadServiceMembersInjector;
  private MembersInjector<PubNubMessagingService> pubNubMessagingServiceMembersInjector;
  private MembersInjector<DynamicPathwayActivity> dynamicPathwayActivityMembersInjector;
  private MembersInjector<AddSmartCardListActivity> addSmartCardListActivityMembersInjector;
  private Provider<JourneyDataStoreFactory> journeyDataStoreFactoryProvider;
  private Provider<JourneyDataRepository> journeyDataRepositoryProvider;
  private Provider<JourneyRepository> journeyRepositoryProvider;
  private Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider;
  private Provider<JourneyConsumptionV2Presenter> journeyConsumptionV2PresenterProvider;
  private MembersInjector<JourneyConsumptionV2Activity> journeyConsumptionV2ActivityMembersInjector;
  private Provider<PathwayConsumptionV2Presenter> pathwayConsumptionV2PresenterProvider;
  private MembersInjector<PathwayConsumptionV2Activity> pathwayConsumptionV2ActivityMembersInjector;
  private MembersInjector<MFAActivity> mfaActivityMembersInjector;
  private Provider<SignUpUserDataStoreFactory> signUpUserDataStoreFactoryProvider;
  /**
   * Cached ResponseResultMapper shared by the sign-up and video-streaming data repositories.
   */
  private Provider<ResponseResultMapper> responseResultMapperProvider;
  private Provider<SignUpUserDataRepository> signUpUserDataRepositoryProvider;
  private Provider<SignUpUserRepository> signUpUserRepositoryProvider;
  private Provider<EdBotDataStoreFactory> edBotDataStoreFactoryProvider;
  private Provider<EdBotDataRepository> edBotDataRepositoryProvider;
  private Provider<EdBotRepository> edBotRepositoryProvider;
  private Provider<ChannelV2DataStoreFactory> channelV2DataStoreFactoryProvider;
  private Provider<CreateChannelV2DataRepository> createChannelV2DataRepositoryProvider;
  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;
  private Provider<OfflineDataStoreFactory> offlineDataStoreFactoryProvider;
  private Provider<OfflineDataRepository> offlineDataRepositoryProvider;
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
  private Provider<HomeCustomTabDataStoreFactory> homeCustomTabDataStoreFactoryProvider;
  private Provider<HomeCustomTabDataRepository> homeCustomTabDataRepositoryProvider;
  private Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider;
  private MembersInjector<CourseWorker> courseWorkerMembersInjector;
  private Provider<CourseWorker> courseWorkerProvider;
  private Provider<CourseDataStoreFactory> courseDataStoreFactoryProvider;
  private Provider<CourseDataRepository> courseDataRepositoryProvider;
  private Provider<CourseRepository> courseRepositoryProvider;
  private MembersInjector<CardCommentWorker> cardCommentWorkerMembersInjector;
  private Provider<CardCommentWorker> cardCommentWorkerProvider;
  private Provider<CommentDataStoreFactory> commentDataStoreFactoryProvider;
  private Provider<CommentDataRepository> commentDataRepositoryProvider;
  private Provider<CommentsRepository> commentsRepositoryProvider;
  private MembersInjector<UserTeamActivityWorker> userTeamActivityWorkerMembersInjector;
  private Provider<UserTeamActivityWorker> userTeamActivityWorkerProvider;
  private Provider<TeamActivityDataStoreFactory> teamActivityDataStoreFactoryProvider;
  private Provider<TeamActivityDataRepository> teamActivityDataRepositoryProvider;
  private Provider<TeamActivityRepository> teamActivityRepositoryProvider;
  private Provider<VideoStreamingDataStoreFactory> videoStreamingDataStoreFactoryProvider;
  private Provider<VideoStreamEntityDataMapper> videoStreamEntityDataMapperProvider;
  private Provider<VideoStreamingDataRepository> videoStreamingDataRepositoryProvider;
  private Provider<VideoStreamingRepository> videoStreamingRepositoryProvider;
  private MembersInjector<ForumPostWorker> forumPostWorkerMembersInjector;
  private Provider<ForumPostWorker> forumPostWorkerProvider;
  private Provider<ForumPostDataStoreFactory> forumPostDataStoreFactoryProvider;
  private Provider<ForumPostDataRepository> forumPostDataRepositoryProvider;
  private Provider<ForumPostRepository> forumPostRepositoryProvider;
  private Provider<SuggestedStreamDataStoreFactory> suggestedStreamDataStoreFactoryProvider;
  /**
   * Uses the SuggetedStreamDataRepository type as spelled; its factory is
   * SuggestedStreamDataStoreFactory.
   */
  private Provider<SuggetedStreamDataRepository> suggetedStreamDataRepositoryProvider;
  private Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;
  private Provider<TrendingContentDataStoreFactory> trendingContentDataStoreFactoryProvider;
  private Provider<TrendingContentDataRepository> trendingContentDataRepositoryProvider;
  /**
   * Domain-side handle for trending content, exposed by getTrendingContentCardRepository().
   */
  private Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider;
  private Provider<DownloadFileDataStoreFactory> downloadFileDataStoreFactoryProvider;
  private Provider<DownloadFileDataRepository> downloadFileDataRepositoryProvider;
  private Provider<DownloadFileRepository> downloadFileRepositoryProvider;
  private Provider<ProjectDetailV2DataStoreFactory> projectDetailV2DataStoreFactoryProvider;
  private Provider<ProjectDetailV2DataRepository> projectDetailV2DataRepositoryProvider;
  private Provider<ProjectDetailV2Repository> projectDetailV2RepositoryProvider;
  private Provider<MyLearningPlanDataStoreFactory> myLearningPlanDataStoreFactoryProvider;
  private Provider<MyLearningPlanDataRepository> myLearningPlanDataRepositoryProvider;
  private Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider;
  /**
   * Declared without a type argument and left unscoped; its only reader is
   * JciSumTotalDataRepository_Factory.create.
   */
  private Provider jciSumTotalDataStoreFactoryProvider;
  private Provider<JciSumTotalDataRepository> jciSumTotalDataRepositoryProvider;
  private Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;
  private Provider<SkillsPassportDataStoreFactory> skillsPassportDataStoreFactoryProvider;
  private Provider<SkillsPassportDataRepository> skillsPassportDataRepositoryProvider;
  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;
  private Provider<CurateChannelDataStoreFactory> curateChannelDataStoreFactoryProvider;
  private Provider<CurateChannelDataRepository> curateChannelDataRepositoryProvider;
  private Provider<CurateChannelRepository> curateChannelRepositoryProvider;
  private Provider<WebRiskDataStoreFactory> webRiskDataStoreFactoryProvider;
  private Provider<WebRiskDataRepository> webRiskDataRepositoryProvider;
  private Provider<WebRiskRepository> webRiskRepositoryProvider;
  private Provider<GroupDataStoreFactory> groupDataStoreFactoryProvider;
  private Provider<GroupDataRepository> groupDataRepositoryProvider;
  private Provider<GroupRepository> groupRepositoryProvider;
  private Provider<AnnouncementDataStoreFactory> announcementDataStoreFactoryProvider;
  private Provider<AnnouncementDataRepository> announcementDataRepositoryProvider;
  private Provider<AnnouncementRepository> announcementRepositoryProvider;
  private Provider<AddManagerDataStoreFactory> addManagerDataStoreFactoryProvider;
  private Provider<AddManagerDataRepository> addManagerDataRepositoryProvider;
  private Provider<AddManagerRepository> addManagerRepositoryProvider;
  private Provider<ProgramRegistrationDataSourceFactory> programRegistrationDataSourceFactoryProvider;
  private Provider<ProgramRegistrationDataRepository> programRegistrationDataRepositoryProvider;
  private Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider;
  private Provider<ManagerDashboardDataStoreFactory> managerDashboardDataStoreFactoryProvider;
  private Provider<ManagerDashboardDataRepository> managerDashboardDataRepositoryProvider;
  /**
   * The only cached object on its chain; both the data-store factory and the data repository are
   * unscoped.
   */
  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;
  private Provider<MKPCourseDetailDataStoreFactory> mkpCourseDetailDataStoreFactoryProvider;
  private Provider<MKPCourseDetailDataRepository> mkpCourseDetailDataRepositoryProvider;
  private Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;
  private Provider<FspRegistrationDataStoreFactory> fspRegistrationDataStoreFactoryProvider;
  private Provider<FspRegistrationDataRepository> fspRegistrationDataRepositoryProvider;
  private Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider;
  private Provider<LearnerLedgerDataStoreFactory> learnerLedgerDataStoreFactoryProvider;
  private Provider<LearnerLedgerDataRepository> learnerLedgerDataRepositoryProvider;
  private Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider;
  /**
   * Injects an unscoped GetCard and the shared EventBus.
   */
  private MembersInjector<MediaBottomSheetFragment> mediaBottomSheetFragmentMembersInjector;
  private MembersInjector<SearchV3Activity> searchV3ActivityMembersInjector;

  /**
   * Runs the four initialize steps in this fixed order. Later steps read fields assigned by
   * earlier ones; initialize3, for example, reads feedDataRepositoryProvider from the end of
   * initialize2. Each create call keeps whatever value a field holds at that moment, so reordering
   * or dropping a step would leave providers holding null in place of a dependency.
   */
  private DaggerApplicationComponent(Builder builder) {  
    initialize(builder);
    initialize2(builder);
    initialize3(builder);
    initialize4(builder);
  }
  
  /**
   * The only entry point for making this component. The returned Builder still needs
   * applicationModule(...) before build() will succeed.
   */
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * First setup step. It builds the shared infrastructure (EventBus, context, cloud, executors,
   * database, cache, WorkManager), then the feature chains and injectors that depend only on it,
   * including the application's injector and BaseActivity's. Everything after this reads these
   * fields, so it must run first.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider makes the module's EventBus method run at most once, on the first
    // get(); later calls, including concurrent first calls, all return that one result.
    this.eventBusProvider = DoubleCheck.provider(ApplicationModule_EventBusFactory.create(builder.applicationModule));
    this.deepLinkServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideDeepLinkServiceImplFactory.create(builder.applicationModule));
    this.contextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // GalvaTroCloudImpl and the Cloud binding are cached separately. The module's Cloud method
    // receives the scoped impl provider, and its result is itself cached, so every consumer of
    // cloudProvider shares one object.
    this.galvaTroCloudImplProvider = DoubleCheck.provider(GalvaTroCloudImpl_Factory.create(contextProvider));
    this.cloudProvider = DoubleCheck.provider(ApplicationModule_ProvideCloudFactory.create(builder.applicationModule, galvaTroCloudImplProvider));
    // Data-store factories receive MembersInjectors.noOp() first, which sets nothing after
    // construction, so only the constructor arguments that follow configure the object. Context
    // and cloud are passed in the order of the constructor's parameters.
    this.logoutDataStoreFactoryProvider = DoubleCheck.provider(LogoutDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    // Cached data repository over the logout data-store factory; the module call on the next line
    // is its only reader.
    this.logoutUserDataRepositoryProvider = DoubleCheck.provider(LogoutUserDataRepository_Factory.create(logoutDataStoreFactoryProvider));
    // The module's Provide...Repository method turns the data repository into the domain
    // LogoutUserRepository, and that result is cached too. Nearly every feature below repeats this
    // three-step shape.
    this.logoutUserRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLogoutUserRepositoryFactory.create(builder.applicationModule, logoutUserDataRepositoryProvider));
    this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());
    // The module receives the JobExecutor provider and returns it as a ThreadExecutor; both layers
    // are cached.
    this.threadExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideThreadExecutorFactory.create(builder.applicationModule, jobExecutorProvider));
    this.uiThreadProvider = DoubleCheck.provider(UIThread_Factory.create());
    // The same two-layer caching as the executor, starting from UIThread.
    this.postExecutionThreadProvider = DoubleCheck.provider(ApplicationModule_ProvidePostExecutionThreadFactory.create(builder.applicationModule, uiThreadProvider));
    // Use cases are left unscoped, so each get() constructs a new LogoutUser with the cached
    // repository and the two shared executors. The arguments after the no-op injector follow each
    // use case's constructor, and that order differs between classes: AnalyseUseCase, two lines
    // down, takes its repository last.
    this.logoutUserProvider = LogoutUser_Factory.create(MembersInjectors.noOp(), logoutUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Assigned to the raw Provider field and not cached; the next line is its only reader.
    this.analyseDataStoreFactoryProvider = AnalyseDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider);
    this.analyseDataRepositoryProvider = DoubleCheck.provider(AnalyseDataRepository_Factory.create(analyseDataStoreFactoryProvider));
    this.analyseRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyseRepositoryFactory.create(builder.applicationModule, analyseDataRepositoryProvider));
    // Executors first and repository last, matching this class's constructor rather than the
    // repository-first order most use cases here use.
    this.analyseUseCaseProvider = AnalyseUseCase_Factory.create(MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, analyseRepositoryProvider);
    this.sqliteDatabaseImplProvider = DoubleCheck.provider(SQLiteDatabaseImpl_Factory.create(contextProvider));
    // The module receives the SQLite implementation and exposes it as Database. Both layers are
    // cached, so one database object is shared.
    this.databaseProvider = DoubleCheck.provider(ApplicationModule_ProvideDatabaseFactory.create(builder.applicationModule, sqliteDatabaseImplProvider));
    this.inMemoryCacheImplProvider = DoubleCheck.provider(InMemoryCacheImpl_Factory.create(contextProvider));
    // Cache is built the same way, from the cached InMemoryCacheImpl over the context.
    this.cacheProvider = DoubleCheck.provider(ApplicationModule_ProvideCacheFactory.create(builder.applicationModule, inMemoryCacheImplProvider));
    this.workManagerProvider = DoubleCheck.provider(ApplicationModule_WorkManagerFactory.create(builder.applicationModule));
    // Created before any worker injector, because every injector below captures this provider and
    // the WorkManager one.
    this.workManagerRequestHolderProvider = DoubleCheck.provider(ApplicationModule_ProvideWorkManagerRequestHolderFactory.create(builder.applicationModule));
    this.channelWorkerMembersInjector = ChannelWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
    // The worker factory gets only its members injector, so the WorkManager and request holder are
    // set on the worker right after construction.
    this.channelWorkerProvider = DoubleCheck.provider(ChannelWorker_Factory.create(channelWorkerMembersInjector));
    // Takes context, cloud, database, cache and the shared ChannelWorker in that order, so all of
    // those must already be assigned.
    this.channelDataStoreFactoryProvider = DoubleCheck.provider(ChannelDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, cacheProvider, channelWorkerProvider));
    this.channelDataRepositoryProvider = DoubleCheck.provider(ChannelDataRepository_Factory.create(channelDataStoreFactoryProvider));
    this.channelRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideChannelRepositoryFactory.create(builder.applicationModule, channelDataRepositoryProvider));
    // Unscoped. It wraps the shared ChannelRepository and is handed to GalvaTroApplication, so the
    // application holds its own RemoveAllCache over the channel data the rest of the app uses.
    this.removeAllCacheProvider = RemoveAllCache_Factory.create(MembersInjectors.noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Cached session manager with no dependencies beyond the module.
    this.sessionManagerServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSessionManagerServiceImplFactory.create(builder.applicationModule));
    this.downloadManagerServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideDownloadManagerServiceImplFactory.create(builder.applicationModule));
    // BaseNavigator is produced by the module's login-navigator method and cached for the whole
    // component.
    this.baseNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideLoginNavigatorFactory.create(builder.applicationModule));
    // The eight providers are positional and must match GalvaTroApplication_MembersInjector.create.
    // Swapping two of the same type would inject the wrong dependency into the application without
    // any compile error.
    this.galvaTroApplicationMembersInjector = GalvaTroApplication_MembersInjector.create(removeAllCacheProvider, eventBusProvider, downloadManagerServiceProvider, sessionManagerServiceProvider, logoutUserProvider, deepLinkServiceProvider, baseNavigatorProvider, analyseUseCaseProvider);
    this.onBoardingNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideOnboardingNavigatorFactory.create(builder.applicationModule));
    // Built by ProfileNavigator_Factory directly, while the video navigator two lines down is the
    // one that comes from the module's ProvideProfileNavigator method.
    this.profileNavigatorProvider = DoubleCheck.provider(ProfileNavigator_Factory.create());
    this.videoNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideProfileNavigatorFactory.create(builder.applicationModule));
    this.cardNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideCardNavigatorFactory.create(builder.applicationModule));
    this.courseNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideDetailedCourseNavigatorFactory.create(builder.applicationModule));
    this.discoverNavigatorProvider = DoubleCheck.provider(DiscoverNavigator_Factory.create());
    // Unlike other data-store factories, this factory takes no members injector, context or cloud,
    // only the shared Database and Cache.
    this.sessionDataStoreFactoryProvider = DoubleCheck.provider(SessionDataStoreFactory_Factory.create(databaseProvider, cacheProvider));
    this.databaseSessionDataRepositoryProvider = DoubleCheck.provider(DatabaseSessionDataRepository_Factory.create(sessionDataStoreFactoryProvider));
    this.sessionRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSessionRepositoryFactory.create(builder.applicationModule, databaseSessionDataRepositoryProvider));
    // Unscoped SessionRequest; each injected activity or utility gets a new one over the cached
    // SessionRepository.
    this.sessionRequestProvider = SessionRequest_Factory.create(MembersInjectors.noOp(), sessionRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.restApiServiceWorkerMembersInjector = RestApiServiceWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
    this.restApiServiceWorkerProvider = DoubleCheck.provider(RestApiServiceWorker_Factory.create(restApiServiceWorkerMembersInjector));
    // No Cloud here: only context and the cached RestApiServiceWorker from the line above.
    this.restApiServiceDataStoreFactoryProvider = DoubleCheck.provider(RestApiServiceDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, restApiServiceWorkerProvider));
    this.restApiServiceDataRepositoryProvider = DoubleCheck.provider(RestApiServiceDataRepository_Factory.create(restApiServiceDataStoreFactoryProvider));
    this.restApiServiceRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideRestApiServiceRepositoryFactory.create(builder.applicationModule, restApiServiceDataRepositoryProvider));
    this.restApiServiceRequestProvider = RestApiServiceRequest_Factory.create(MembersInjectors.noOp(), restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userWorkerMembersInjector = UserWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
    this.userWorkerProvider = DoubleCheck.provider(UserWorker_Factory.create(userWorkerMembersInjector));
    // The first of ten data-store factories that receive the same cached UserWorker; the argument
    // order here is context, cloud, cache, database, worker.
    this.userDataStoreFactoryProvider = DoubleCheck.provider(UserDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, cacheProvider, databaseProvider, userWorkerProvider));
    this.userDataRepositoryProvider = DoubleCheck.provider(UserDataRepository_Factory.create(userDataStoreFactoryProvider));
    this.userRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideUserRepositoryFactory.create(builder.applicationModule, userDataRepositoryProvider));
    // Unscoped GetAccessToken over the cached user repository, read only by the activity
    // injectors.
    this.getAccessTokenProvider = GetAccessToken_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.pdfViewerServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidePDFViewerServiceImplFactory.create(builder.applicationModule));
    // Parameter order here is context, cloud, UserWorker, database, which differs from the user
    // factory's order, so each factory's own constructor decides the order.
    this.onBoardingDataStoreFactoryProvider = DoubleCheck.provider(OnBoardingDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, userWorkerProvider, databaseProvider));
    this.onBoardingDataRepositoryProvider = DoubleCheck.provider(OnBoardingDataRepository_Factory.create(onBoardingDataStoreFactoryProvider));
    this.onBoardingRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideOnBoardingRepositoryFactory.create(builder.applicationModule, onBoardingDataRepositoryProvider));
    this.getOnBoardingInitialDataProvider = GetOnBoardingInitialData_Factory.create(MembersInjectors.noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.searchDataStoreFactoryProvider = DoubleCheck.provider(SearchDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, userWorkerProvider, cacheProvider));
    this.searchDataRepositoryProvider = DoubleCheck.provider(SearchDataRepository_Factory.create(searchDataStoreFactoryProvider));
    this.searchRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchRepositoryRepositoryFactory.create(builder.applicationModule, searchDataRepositoryProvider));
    // One of the few use cases built by a module method and cached, so one
    // InitialSearchResultUseCase serves all presenters.
    this.initialSearchResultUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideInitialSearchResultUseCaseFactory.create(builder.applicationModule, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Unscoped: each of the activity injectors, which all carry it as their fifteenth provider,
    // produces a new presenter on each injection.
    this.getInitialSearchResultPresenterProvider = GetInitialSearchResultPresenter_Factory.create(initialSearchResultUseCaseProvider);
    // Fifteen providers in the order BaseActivity_MembersInjector.create declares them. Every
    // other activity injector below repeats this same prefix and then appends its own extras. Of
    // the fifteen, ten come from cached providers (seven navigators, session manager, PDF viewer,
    // download manager) and five are new on each injection.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    // The BaseActivity prefix followed by EventBus as the sixteenth provider.
    this.detailCardV2BaseActivityMembersInjector = DetailCardV2BaseActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, eventBusProvider);
    // Takes only context and cloud, unlike the user feature's factory of the same simple name,
    // which also takes cache, database and UserWorker.
    this.loginUserDataStoreFactoryProvider = DoubleCheck.provider(com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.userEntityDataMapperProvider = DoubleCheck.provider(UserEntityDataMapper_Factory.create(MembersInjectors.noOp()));
    // OrganizationEntityDataMapper_Factory.create() is passed inline and never stored in a field,
    // so this repository is its only reader. It is unscoped, but the repository built from it is
    // cached.
    this.loginUserDataRepositoryProvider = DoubleCheck.provider(LoginUserDataRepository_Factory.create(loginUserDataStoreFactoryProvider, userEntityDataMapperProvider, OrganizationEntityDataMapper_Factory.create()));
    this.loginUserRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLoginUserRepositoryFactory.create(builder.applicationModule, loginUserDataRepositoryProvider));
    // Unscoped; the login repository is cached, but each reader gets its own LoginToOrganization.
    this.loginToOrganizationProvider = LoginToOrganization_Factory.create(MembersInjectors.noOp(), loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCurrentUserProvider = GetCurrentUser_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // This data-store factory is not cached; the next line's cached repository is its only reader.
    this.launchDarklyDataStoreFactoryProvider = LaunchDarklyDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider);
    this.launchDarklyDataRepositoryProvider = DoubleCheck.provider(LaunchDarklyDataRepository_Factory.create(launchDarklyDataStoreFactoryProvider));
    this.launchDarklyRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLaunchDarklyRepositoryFactory.create(builder.applicationModule, launchDarklyDataRepositoryProvider));
    this.launchDarklyUseCaseProvider = LaunchDarklyUseCase_Factory.create(MembersInjectors.noOp(), launchDarklyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The BaseActivity prefix followed by GetCurrentUser, LoginToOrganization and the flag use
    // case, in that order.
    this.receptionActivityMembersInjector = ReceptionActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, getCurrentUserProvider, loginToOrganizationProvider, launchDarklyUseCaseProvider);
    // Takes context, cloud, database and cache; the resulting repository serves both GetCard
    // bindings.
    this.detailedCardDataStoreFactoryProvider = DoubleCheck.provider(DetailedCardDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, cacheProvider));
    this.detailedCardDataRepositoryProvider = DoubleCheck.provider(DetailedCardDataRepository_Factory.create(detailedCardDataStoreFactoryProvider));
    this.detailedCardRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideDetailedCardRepositoryFactory.create(builder.applicationModule, detailedCardDataRepositoryProvider));
    // The unscoped GetCard used by the deep-link, carousel, consumption and media bottom-sheet
    // code.
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getUserProvider = GetUser_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getPublicProfileUseCaseProvider = GetPublicProfileUseCase_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.groupCommentWorkerMembersInjector = GroupCommentWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
    this.groupCommentWorkerProvider = DoubleCheck.provider(GroupCommentWorker_Factory.create(groupCommentWorkerMembersInjector));
    // Parameter order is context, database, cloud, UserWorker, GroupCommentWorker, with database
    // before cloud, unlike most factories here.
    this.groupListDataStoreFactoryProvider = DoubleCheck.provider(GroupListDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, databaseProvider, cloudProvider, userWorkerProvider, groupCommentWorkerProvider));
    this.groupListDataRepositoryProvider = DoubleCheck.provider(GroupListDataRepository_Factory.create(groupListDataStoreFactoryProvider));
    this.groupListRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideGroupListRepositoryFactory.create(builder.applicationModule, groupListDataRepositoryProvider));
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.acceptDeclineGroupInviteUseCaseProvider = AcceptDeclineGroupInviteUseCase_Factory.create(MembersInjectors.noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Twelve providers, mostly unscoped use cases, plus the cached SessionManagerService in tenth
    // place. Each get() builds a new presenter with fresh use cases from them.
    this.deepLinkPresenterProvider = DeepLinkPresenter_Factory.create(getCardProvider, getChannelInfoUseCaseProvider, getCurrentUserProvider, getUserProvider, getPublicProfileUseCaseProvider, loginToOrganizationProvider, getOnBoardingInitialDataProvider, getGroupDetailsUseCaseProvider, launchDarklyUseCaseProvider, sessionManagerServiceProvider, acceptDeclineGroupInviteUseCaseProvider, restApiServiceRequestProvider);
    // The BaseActivity prefix followed by DeepLinkPresenter and the flag use case.
    this.baseDeepLinkActivityMembersInjector = BaseDeepLinkActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, deepLinkPresenterProvider, launchDarklyUseCaseProvider);
    // LauncherActivity receives only the fifteen common providers.
    this.launcherActivityMembersInjector = LauncherActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.userClcDataUseCaseProvider = UserClcDataUseCase_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userLearningHoursUseCaseProvider = UserLearningHoursUseCase_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSmartBiteScoreProvider = GetSmartBiteScore_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped; read by HomeV2Presenter and by the messaging service injector.
    this.getPubnubChannelListUseCaseProvider = GetPubnubChannelListUseCase_Factory.create(MembersInjectors.noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Created here but first consumed by smartSearchWorkerProvider at the top of initialize2, so
    // initialize must finish before initialize2 starts.
    this.smartSearchWorkerMembersInjector = SmartSearchWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
  }

  /**
   * Second setup step. It completes the smart-search chain started above and builds the
   * push-notification, card, pathway, assignment, notification, file-resource and create-pathway
   * chains. It also builds HomeV2Presenter and the HomeV2Activity, ImageViewerActivity and
   * CardActionService injectors. It reads fields from initialize, for example
   * userRepositoryProvider and channelRepositoryProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // Reads smartSearchWorkerMembersInjector, which initialize assigned on its last line.
    this.smartSearchWorkerProvider = DoubleCheck.provider(SmartSearchWorker_Factory.create(smartSearchWorkerMembersInjector));
    // Left unscoped; its only reader is the cached data repository on the next line.
    this.smartSearchDataStoreFactoryProvider = SmartSearchDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, cacheProvider, smartSearchWorkerProvider);
    this.smartSearchDataRepositoryProvider = DoubleCheck.provider(SmartSearchDataRepository_Factory.create(smartSearchDataStoreFactoryProvider));
    this.smartSearchRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSmartSearchRepositoryFactory.create(builder.applicationModule, smartSearchDataRepositoryProvider));
    this.candidatesKeyUseCaseProvider = CandidatesKeyUseCase_Factory.create(MembersInjectors.noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.defaultSourceUseCaseProvider = DefaultSourceUseCase_Factory.create(MembersInjectors.noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Push-notification data store over context and cloud only.
    this.pushNotificationDataStoreFactoryProvider = DoubleCheck.provider(PushNotificationDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.pushNotificationDataRepositoryProvider = DoubleCheck.provider(PushNotificationDataRepository_Factory.create(pushNotificationDataStoreFactoryProvider));
    this.pushNotificationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePushNotificationRepositoryFactory.create(builder.applicationModule, pushNotificationDataRepositoryProvider));
    // Unscoped; HomeV2Presenter is its only reader.
    this.getCardInfoProvider = GetCardInfo_Factory.create(MembersInjectors.noOp(), pushNotificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.followUserProvider = FollowUser_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.updateProfileInfoProvider = UpdateProfileInfo_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The card data-store factory takes only context and cloud, with no database, cache or worker.
    this.cardDataStoreFactoryProvider = DoubleCheck.provider(CardDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.cardDataRepositoryProvider = DoubleCheck.provider(CardDataRepository_Factory.create(cardDataStoreFactoryProvider));
    this.cardRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCardRepositoryFactory.create(builder.applicationModule, cardDataRepositoryProvider));
    // First of fifteen card use cases; each has the repository-then-executors argument order.
    this.promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Takes context, cloud, database, cache and the shared UserWorker.
    this.pathwayDataStoreFactoryProvider = DoubleCheck.provider(PathwayDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, cacheProvider, userWorkerProvider));
    this.pathwayDataRepositoryProvider = DoubleCheck.provider(PathwayDataRepository_Factory.create(pathwayDataStoreFactoryProvider));
    this.pathwayRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePathwayRepositoryFactory.create(builder.applicationModule, pathwayDataRepositoryProvider));
    // Unscoped; HomeV2Presenter, CardActionService and HorizontalCarouselViewAllPresenter each
    // receive separate PublishPathway objects.
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DeleteCard is built over the user repository, not the card repository.
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped, over the group-list repository; HomeV2Presenter is its only reader.
    this.getLeaderBoardGroupListUseCaseProvider = GetLeaderBoardGroupListUseCase_Factory.create(MembersInjectors.noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.dismissCardProvider = DismissCard_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.agoraDataStoreFactoryProvider = DoubleCheck.provider(AgoraDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.agoraDataRepositoryProvider = DoubleCheck.provider(AgoraDataRepository_Factory.create(agoraDataStoreFactoryProvider));
    this.agoraRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAgoraRepositoryFactory.create(builder.applicationModule, agoraDataRepositoryProvider));
    this.getAgoraDetailsUseCaseProvider = GetAgoraDetailsUseCase_Factory.create(MembersInjectors.noOp(), agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Built over the onboarding repository built in initialize, which must already be assigned.
    this.getUserProfileAdditionalInfoUseCaseProvider = GetUserProfileAdditionalInfoUseCase_Factory.create(MembersInjectors.noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.sourceContentSmartSearchUseCaseProvider = SourceContentSmartSearchUseCase_Factory.create(MembersInjectors.noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getWritableChannelUseCaseProvider = GetWritableChannelUseCase_Factory.create(MembersInjectors.noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Executors first and repository last, matching this use case's constructor.
    this.getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider = GetNewAccessTokenForRelatedOrganizationSwitchUseCase_Factory.create(MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    this.publishVideoStreamDataStoreFactoryProvider = DoubleCheck.provider(PublishVideoStreamDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.publishVideoStreamDataRepositoryProvider = DoubleCheck.provider(PublishVideoStreamDataRepository_Factory.create(publishVideoStreamDataStoreFactoryProvider));
    this.publishVideoStreamRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePublishVideoStreamRepositoryFactory.create(builder.applicationModule, publishVideoStreamDataRepositoryProvider));
    // Unscoped; HomeV2Presenter is its only reader. GetS3BucketConfiguration and
    // UploadVideoToS3Bucket later use the same cached repository.
    this.stopVideoStreamingProvider = StopVideoStreaming_Factory.create(MembersInjectors.noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.editSmartbiteProvider = EditSmartbite_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Neither this data-store factory nor the data repository on the next line is cached; only the
    // module result after them is.
    this.contentAnalyticDataStoreFactoryProvider = ContentAnalyticDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider);
    this.contentAnalyticsDataRepositoryProvider = ContentAnalyticsDataRepository_Factory.create(contentAnalyticDataStoreFactoryProvider);
    this.contentAnalyticRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideContentAnalyticRepositoryFactory.create(builder.applicationModule, contentAnalyticsDataRepositoryProvider));
    // Executors first, repository last. HomeV2Presenter and HorizontalCarouselViewAllPresenter
    // each get their own instance.
    this.journeyPathwayAnalyticsUseCaseProvider = JourneyPathwayAnalyticsUseCase_Factory.create(MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, contentAnalyticRepositoryProvider);
    // Executors first, repository last, over the user repository.
    this.postGTCAcceptUseCaseProvider = PostGTCAcceptUseCase_Factory.create(MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    // Thirty-two providers passed positionally into HomeV2Presenter's factory. Many share a type
    // such as Provider of a use case, so the order must match the factory's parameters exactly.
    this.homeV2PresenterProvider = HomeV2Presenter_Factory.create(userClcDataUseCaseProvider, userLearningHoursUseCaseProvider, getSmartBiteScoreProvider, getPubnubChannelListUseCaseProvider, candidatesKeyUseCaseProvider, defaultSourceUseCaseProvider, getCardInfoProvider, followUserProvider, loginToOrganizationProvider, updateProfileInfoProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, publishPathwayProvider, markUserContentInCompletionsProvider, deleteCardProvider, getLeaderBoardGroupListUseCaseProvider, getCurrentUserProvider, dismissCardProvider, getUserProvider, getAgoraDetailsUseCaseProvider, getUserProfileAdditionalInfoUseCaseProvider, sourceContentSmartSearchUseCaseProvider, getWritableChannelUseCaseProvider, getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider, restApiServiceRequestProvider, stopVideoStreamingProvider, editSmartbiteProvider, journeyPathwayAnalyticsUseCaseProvider, postGTCAcceptUseCaseProvider, getChannelInfoUseCaseProvider);
    this.assignmentWorkerMembersInjector = AssignmentWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
    // Cached AssignmentWorker; the assignment data-store factory is its only reader.
    this.assignmentWorkerProvider = DoubleCheck.provider(AssignmentWorker_Factory.create(assignmentWorkerMembersInjector));
    this.assignmentDataStoreFactoryProvider = DoubleCheck.provider(AssignmentDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, assignmentWorkerProvider));
    this.assignmentDataRepositoryProvider = DoubleCheck.provider(AssignmentDataRepository_Factory.create(assignmentDataStoreFactoryProvider));
    this.assignmentRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAssignmentRepositoryFactory.create(builder.applicationModule, assignmentDataRepositoryProvider));
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped presenter wrapping a new DismissAssignmentUseCase on each get().
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    // Module-built GetCard over the detailed-card repository and cached, separate from the
    // unscoped getCardProvider.
    this.getCardUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideGetCardUseCaseFactory.create(builder.applicationModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // ContentAnalyticsUseCase is built over DetailedCardRepository, not over
    // ContentAnalyticRepository, and is cached.
    this.contentAnalyticsUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideContentAnalyticsUseCaseFactory.create(builder.applicationModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter is cached as well, so it keeps the same two cached use cases for the
    // component's lifetime.
    this.getPathwaySmartBitePresenterProvider = DoubleCheck.provider(GetPathwaySmartBitePresenter_Factory.create(getCardUseCaseProvider, contentAnalyticsUseCaseProvider));
    this.notificationWorkerMembersInjector = NotificationWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
    this.notificationWorkerProvider = DoubleCheck.provider(NotificationWorker_Factory.create(notificationWorkerMembersInjector));
    // Takes context, cloud, database and the cached NotificationWorker.
    this.notificationDataStoreFactoryProvider = DoubleCheck.provider(NotificationDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, notificationWorkerProvider));
    this.notificationDataRepositoryProvider = DoubleCheck.provider(NotificationDataRepository_Factory.create(notificationDataStoreFactoryProvider));
    this.notificationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideNotificationRepositoryFactory.create(builder.applicationModule, notificationDataRepositoryProvider));
    this.resetUnseenNotificationCountUseCaseProvider = ResetUnseenNotificationCountUseCase_Factory.create(MembersInjectors.noOp(), notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getNotificationListProvider = GetNotificationList_Factory.create(MembersInjectors.noOp(), notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Cached presenter over two unscoped notification use cases, created once on its first get().
    this.notificationCountPresenterProvider = DoubleCheck.provider(NotificationCountPresenter_Factory.create(resetUnseenNotificationCountUseCaseProvider, getNotificationListProvider));
    // Twenty providers: the fifteen-provider prefix, then HomeV2Presenter (new per injection),
    // NotificationCountPresenter (shared), AssignmentPresenter (new), GetPathwaySmartBitePresenter
    // (shared) and EventBus (shared).
    this.homeV2ActivityMembersInjector = HomeV2Activity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, homeV2PresenterProvider, notificationCountPresenterProvider, assignmentPresenterProvider, getPathwaySmartBitePresenterProvider, eventBusProvider);
    this.fileResourceDataStoreFactoryProvider = DoubleCheck.provider(FileResourceDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.fileResourceEntityMapperProvider = DoubleCheck.provider(FileResourceEntityMapper_Factory.create());
    // The repository takes the cached data-store factory and the cached FileResourceEntityMapper.
    this.fileResourceDataRepositoryProvider = DoubleCheck.provider(FileResourceDataRepository_Factory.create(fileResourceDataStoreFactoryProvider, fileResourceEntityMapperProvider));
    this.fileResourceRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFileResourceRepositoryFactory.create(builder.applicationModule, fileResourceDataRepositoryProvider));
    this.uploadImageFileProvider = UploadImageFile_Factory.create(MembersInjectors.noOp(), fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getFileResourceProvider = GetFileResource_Factory.create(MembersInjectors.noOp(), fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The fifteen-provider prefix followed by UpdateProfileInfo, UploadImageFile and
    // GetFileResource.
    this.imageViewerActivityMembersInjector = ImageViewerActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, updateProfileInfoProvider, uploadImageFileProvider, getFileResourceProvider);
    // AppSyncUtil receives the shared SessionManagerService plus fresh SessionRequest and
    // RestApiServiceRequest use cases.
    this.appSyncUtilMembersInjector = AppSyncUtil_MembersInjector.create(sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider);
    // NewDownloadService needs only the shared SessionManagerService.
    this.newDownloadServiceMembersInjector = NewDownloadService_MembersInjector.create(sessionManagerServiceProvider);
    // CreateInsight goes to CardActionService and to CardCreationSettingPresenter.
    this.createInsightProvider = CreateInsight_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Both group-sharing use cases sit on the cached GroupListRepository.
    this.assignCardUseCaseProvider = AssignCardUseCase_Factory.create(MembersInjectors.noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.shareToGroupUseCaseProvider = ShareToGroupUseCase_Factory.create(MembersInjectors.noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postToChannelUseCaseProvider = PostToChannelUseCase_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.createPathwayDataStoreFactoryProvider = DoubleCheck.provider(CreatePathwayDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.createPathwayDataRepositoryProvider = DoubleCheck.provider(CreatePathwayDataRepository_Factory.create(createPathwayDataStoreFactoryProvider));
    this.createPathwayRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCreatePathwayRepositoryFactory.create(builder.applicationModule, createPathwayDataRepositoryProvider));
    // The four create-pathway card use cases share the cached CreatePathwayRepository and differ
    // only in the class constructed.
    this.addCardToPathwayUseCaseProvider = AddCardToPathwayUseCase_Factory.create(MembersInjectors.noOp(), createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.addCardLockToPathwayUseCaseProvider = AddCardLockToPathwayUseCase_Factory.create(MembersInjectors.noOp(), createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.removeCardFromPathwayUseCaseProvider = RemoveCardFromPathwayUseCase_Factory.create(MembersInjectors.noOp(), createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.customOrderPathwayUseCaseProvider = CustomOrderPathwayUseCase_Factory.create(MembersInjectors.noOp(), createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // GetPathwayDetail uses the pathway repository, not the create-pathway one.
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.addSmartBiteToPathwayUseCaseProvider = AddSmartBiteToPathwayUseCase_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Thirteen providers in the order CardActionService_MembersInjector.create declares them, with
    // the shared SessionManagerService last.
    this.cardActionServiceMembersInjector = CardActionService_MembersInjector.create(createInsightProvider, editSmartbiteProvider, assignCardUseCaseProvider, shareToGroupUseCaseProvider, postToChannelUseCaseProvider, addCardToPathwayUseCaseProvider, addCardLockToPathwayUseCaseProvider, publishPathwayProvider, removeCardFromPathwayUseCaseProvider, customOrderPathwayUseCaseProvider, getPathwayDetailProvider, addSmartBiteToPathwayUseCaseProvider, sessionManagerServiceProvider);
    // Unscoped use case over the cached login repository; the next line's injector is its only
    // reader.
    this.loginWithLinkedInUseCaseProvider = LoginWithLinkedInUseCase_Factory.create(MembersInjectors.noOp(), loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.linkedInIntegrationMembersInjector = LinkedInIntegration_MembersInjector.create(loginWithLinkedInUseCaseProvider);
    // OfflineAccessDownloadService and the bottom-sheet fragment on the next line both receive
    // only the shared EventBus.
    this.offlineAccessDownloadServiceMembersInjector = OfflineAccessDownloadService_MembersInjector.create(eventBusProvider);
    this.bottomSheetFragmentMembersInjector = BottomSheetFragment_MembersInjector.create(eventBusProvider);
    // CreateChannelV2Activity and the advanced-setting activity below receive only the fifteen
    // common providers.
    this.createChannelV2ActivityMembersInjector = CreateChannelV2Activity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.createOrEditChannelV2AdvancedSettingActivityMembersInjector = CreateOrEditChannelV2AdvancedSettingActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    // Not cached; the cached TodayLearningDataRepository on the next line is its only reader.
    this.todayLearningDataStoreFactoryProvider = TodayLearningDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider);
    this.todayLearningDataRepositoryProvider = DoubleCheck.provider(TodayLearningDataRepository_Factory.create(todayLearningDataStoreFactoryProvider));
    this.todayLearningRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideTodayLearningRepositoryFactory.create(builder.applicationModule, todayLearningDataRepositoryProvider));
    this.getTodayLearningListProvider = GetTodayLearningList_Factory.create(MembersInjectors.noOp(), todayLearningRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Takes context, cloud, database and the shared UserWorker.
    this.feedDataStoreFactoryProvider = DoubleCheck.provider(FeedDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, userWorkerProvider));
    // Last line of initialize2; feedRepositoryProvider at the top of initialize3 reads this field.
    this.feedDataRepositoryProvider = DoubleCheck.provider(FeedDataRepository_Factory.create(feedDataStoreFactoryProvider));
  }

  /**
   * Third setup step. It builds the feed, learning-queue, wallet, notification-settings,
   * card-creation, journey, sign-up, channel-v2, offline, course, comment, team-activity and
   * video-streaming chains. It also builds the injectors for most list and settings activities. It
   * reads fields assigned in both earlier steps.
   */
  @SuppressWarnings("unchecked")
  private void initialize3(final Builder builder) {
    // Reads feedDataRepositoryProvider, assigned on the last line of initialize2.
    this.feedRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFeedRepositoryFactory.create(builder.applicationModule, feedDataRepositoryProvider));
    this.getFeedListProvider = GetFeedList_Factory.create(MembersInjectors.noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getFeedCustomTabCardListProvider = GetFeedCustomTabCardList_Factory.create(MembersInjectors.noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Like and unlike go through the cached CardRepository built in initialize2.
    this.likeCardProvider = LikeCard_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postPollCardOptionProvider = PostPollCardOption_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.postContentRatingProvider = PostContentRating_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // GetFeaturedCardList sits on the feed repository, like the two feed list use cases above.
    this.getFeaturedCardListProvider = GetFeaturedCardList_Factory.create(MembersInjectors.noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userAssignmentWorkerMembersInjector = UserAssignmentWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
    // Cached UserAssignmentWorker; the learning-queue data-store factory is its only reader.
    this.userAssignmentWorkerProvider = DoubleCheck.provider(UserAssignmentWorker_Factory.create(userAssignmentWorkerMembersInjector));
    // Receives both the shared UserWorker and its own UserAssignmentWorker, after context, cloud
    // and database.
    this.learningQueueDataStoreFactoryProvider = DoubleCheck.provider(LearningQueueDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, userWorkerProvider, userAssignmentWorkerProvider));
    this.learningQueueDataRepositoryProvider = DoubleCheck.provider(LearningQueueDataRepository_Factory.create(learningQueueDataStoreFactoryProvider));
    this.learningQueueRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLearningQueueRepositoryFactory.create(builder.applicationModule, learningQueueDataRepositoryProvider));
    this.getUserAssignmentListProvider = GetUserAssignmentList_Factory.create(MembersInjectors.noOp(), learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Twenty-one providers passed positionally; several have the same Provider type, so the order
    // must match the presenter factory's parameters.
    this.horizontalCarouselViewAllPresenterProvider = HorizontalCarouselViewAllPresenter_Factory.create(getTodayLearningListProvider, getFeedListProvider, getFeedCustomTabCardListProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardProvider, postPollCardOptionProvider, getCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getFeaturedCardListProvider, getPathwayDetailProvider, dismissCardProvider, getUserAssignmentListProvider, journeyPathwayAnalyticsUseCaseProvider);
    // Cached analytics service with no dependencies beyond the module.
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.applicationModule));
    // The fifteen-provider prefix followed by the carousel presenter, AssignmentPresenter, the
    // analytics service and EventBus, in that order.
    this.horizontalCarouselViewAllActivityMembersInjector = HorizontalCarouselViewAllActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, horizontalCarouselViewAllPresenterProvider, assignmentPresenterProvider, galvaTroAnalyticsServiceProvider, eventBusProvider);
    // PayWallActivity and SkillCoinActivity, on the next line, receive only the common prefix.
    this.payWallActivityMembersInjector = PayWallActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.skillCoinActivityMembersInjector = SkillCoinActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.walletDataStoreFactoryProvider = DoubleCheck.provider(WalletDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.walletDataRepositoryProvider = DoubleCheck.provider(WalletDataRepository_Factory.create(walletDataStoreFactoryProvider));
    this.walletRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideWalletRepositoryFactory.create(builder.applicationModule, walletDataRepositoryProvider));
    // The module wraps the WalletRepository into a WalletUseCase that is cached, so
    // PaymentCommonWorkFlow instances share one.
    this.walletUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideWalletUseCaseFactory.create(builder.applicationModule, walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // PaymentUseCase is unscoped, so each injected PaymentCommonWorkFlow gets its own.
    this.paymentUseCaseProvider = PaymentUseCase_Factory.create(MembersInjectors.noOp(), walletRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.paymentCommonWorkFlowMembersInjector = PaymentCommonWorkFlow_MembersInjector.create(paymentUseCaseProvider, walletUseCaseProvider);
    this.userAssignmentListActivityMembersInjector = UserAssignmentListActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.myLearningPlanActivityMembersInjector = MyLearningPlanActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    // The fifteen-provider prefix followed by EventBus.
    this.groupListV3ActivityMembersInjector = GroupListV3Activity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, eventBusProvider);
    // ReadNotification feeds NotificationSettingPresenter and no other reader.
    this.readNotificationProvider = ReadNotification_Factory.create(MembersInjectors.noOp(), notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.notificationSettingPresenterProvider = NotificationSettingPresenter_Factory.create(readNotificationProvider);
    this.notificationSettingsActivityMembersInjector = NotificationSettingsActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, notificationSettingPresenterProvider);
    this.unsubscribeAllNotificationUseCaseProvider = UnsubscribeAllNotificationUseCase_Factory.create(MembersInjectors.noOp(), notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped presenter over a fresh UnsubscribeAllNotificationUseCase on each get().
    this.unsubscribeAllNotificationPresenterProvider = UnsubscribeAllNotificationPresenter_Factory.create(unsubscribeAllNotificationUseCaseProvider);
    this.unsubscribeAllNotificationActivityMembersInjector = UnsubscribeAllNotificationActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, unsubscribeAllNotificationPresenterProvider);
    // Repository first, executors after, whereas the two custom-badge use cases on the next lines
    // take the same repository last.
    this.pathwayBadgeUseCaseProvider = PathwayBadgeUseCase_Factory.create(MembersInjectors.noOp(), createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCustomPathwayBadgesUseCaseProvider = GetCustomPathwayBadgesUseCase_Factory.create(MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, createPathwayRepositoryProvider);
    this.postCustomPathwayBadgeUseCaseProvider = PostCustomPathwayBadgeUseCase_Factory.create(MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, createPathwayRepositoryProvider);
    // Executors first, then the login repository.
    this.getOrgConfigDetailUseCaseProvider = GetOrgConfigDetailUseCase_Factory.create(MembersInjectors.noOp(), threadExecutorProvider, postExecutionThreadProvider, loginUserRepositoryProvider);
    // Six providers: CreateInsight, three badge use cases, EditSmartbite and
    // GetOrgConfigDetailUseCase, in that order.
    this.cardCreationSettingPresenterProvider = CardCreationSettingPresenter_Factory.create(createInsightProvider, pathwayBadgeUseCaseProvider, getCustomPathwayBadgesUseCaseProvider, postCustomPathwayBadgeUseCaseProvider, editSmartbiteProvider, getOrgConfigDetailUseCaseProvider);
    // The fifteen-provider prefix followed by CardCreationSettingPresenter.
    this.cardCreationSettingV2ActivityMembersInjector = CardCreationSettingV2Activity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, cardCreationSettingPresenterProvider);
    // The eight skills-passport activities here, from this line to 1368, all receive only the
    // common fifteen providers.
    this.addAndUpdateSkillsActivityMembersInjector = AddAndUpdateSkillsActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.addAndUpdateBadgeActivityMembersInjector = AddAndUpdateBadgeActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.addAndUpdateCertificateActivityMembersInjector = AddAndUpdateCertificateActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.addAndUpdateAssessmentActivityMembersInjector = AddAndUpdateAssessmentActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.skillsListActivityMembersInjector = SkillsListActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.badgeListActivityMembersInjector = BadgeListActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.certificateListActivityMembersInjector = CertificateListActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.assessmentListActivityMembersInjector = AssessmentListActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    // Both upload use cases sit on the cached publish-video-stream repository built in
    // initialize2.
    this.getS3BucketConfigurationProvider = GetS3BucketConfiguration_Factory.create(MembersInjectors.noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.uploadVideoToS3BucketProvider = UploadVideoToS3Bucket_Factory.create(MembersInjectors.noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Injects those two unscoped use cases into S3FileUploadService.
    this.s3FileUploadServiceMembersInjector = S3FileUploadService_MembersInjector.create(getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider);
    // The channel-list use case and SessionRequest are fresh on each injection;
    // SessionManagerService is shared.
    this.pubNubMessagingServiceMembersInjector = PubNubMessagingService_MembersInjector.create(getPubnubChannelListUseCaseProvider, sessionManagerServiceProvider, sessionRequestProvider);
    this.dynamicPathwayActivityMembersInjector = DynamicPathwayActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.addSmartCardListActivityMembersInjector = AddSmartCardListActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    // Takes context, cloud and the shared UserWorker, with no database.
    this.journeyDataStoreFactoryProvider = DoubleCheck.provider(JourneyDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, userWorkerProvider));
    this.journeyDataRepositoryProvider = DoubleCheck.provider(JourneyDataRepository_Factory.create(journeyDataStoreFactoryProvider));
    this.journeyRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideJourneyRepositoryFactory.create(builder.applicationModule, journeyDataRepositoryProvider));
    this.getJourneySectionDetailUseCaseProvider = GetJourneySectionDetailUseCase_Factory.create(MembersInjectors.noOp(), journeyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unscoped presenter over the unscoped GetCard and the journey section use case.
    this.journeyConsumptionV2PresenterProvider = JourneyConsumptionV2Presenter_Factory.create(getCardProvider, getJourneySectionDetailUseCaseProvider);
    // The fifteen-provider prefix, then EventBus, then the journey presenter. Here EventBus comes
    // before the presenter, unlike the HomeV2 injector where it comes last.
    this.journeyConsumptionV2ActivityMembersInjector = JourneyConsumptionV2Activity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, eventBusProvider, journeyConsumptionV2PresenterProvider);
    // This presenter takes only the unscoped GetCard.
    this.pathwayConsumptionV2PresenterProvider = PathwayConsumptionV2Presenter_Factory.create(getCardProvider);
    this.pathwayConsumptionV2ActivityMembersInjector = PathwayConsumptionV2Activity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, eventBusProvider, pathwayConsumptionV2PresenterProvider);
    // The fifteen-provider prefix followed by GetCurrentUser.
    this.mfaActivityMembersInjector = MFAActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, getCurrentUserProvider);
    this.signUpUserDataStoreFactoryProvider = DoubleCheck.provider(SignUpUserDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.responseResultMapperProvider = DoubleCheck.provider(ResponseResultMapper_Factory.create());
    // Shares the cached UserEntityDataMapper with the login repository and the cached
    // ResponseResultMapper with video streaming.
    this.signUpUserDataRepositoryProvider = DoubleCheck.provider(SignUpUserDataRepository_Factory.create(signUpUserDataStoreFactoryProvider, userEntityDataMapperProvider, responseResultMapperProvider));
    this.signUpUserRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSignUpUserRepositoryFactory.create(builder.applicationModule, signUpUserDataRepositoryProvider));
    // The EdBot data store takes context, cloud and database.
    this.edBotDataStoreFactoryProvider = DoubleCheck.provider(EdBotDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider));
    this.edBotDataRepositoryProvider = DoubleCheck.provider(EdBotDataRepository_Factory.create(edBotDataStoreFactoryProvider));
    this.edBotRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideEdBotChatRepositoryFactory.create(builder.applicationModule, edBotDataRepositoryProvider));
    this.channelV2DataStoreFactoryProvider = DoubleCheck.provider(ChannelV2DataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.createChannelV2DataRepositoryProvider = DoubleCheck.provider(CreateChannelV2DataRepository_Factory.create(channelV2DataStoreFactoryProvider));
    this.createChannelV2RepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCreateChannelV2RepositoryFactory.create(builder.applicationModule, createChannelV2DataRepositoryProvider));
    // The offline data-store factory takes context and database but no Cloud.
    this.offlineDataStoreFactoryProvider = DoubleCheck.provider(OfflineDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, databaseProvider));
    this.offlineDataRepositoryProvider = DoubleCheck.provider(OfflineDataRepository_Factory.create(offlineDataStoreFactoryProvider));
    this.offlineAccessRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideOfflineDataRepositoryFactory.create(builder.applicationModule, offlineDataRepositoryProvider));
    // Neither this factory nor the next line's repository is cached; only the module result on
    // 1399 is.
    this.homeCustomTabDataStoreFactoryProvider = HomeCustomTabDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider);
    this.homeCustomTabDataRepositoryProvider = HomeCustomTabDataRepository_Factory.create(homeCustomTabDataStoreFactoryProvider);
    this.homeCustomTabRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideHomeCustomTabRepositoryFactory.create(builder.applicationModule, homeCustomTabDataRepositoryProvider));
    this.courseWorkerMembersInjector = CourseWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
    this.courseWorkerProvider = DoubleCheck.provider(CourseWorker_Factory.create(courseWorkerMembersInjector));
    // Takes context, cloud, database and the cached CourseWorker.
    this.courseDataStoreFactoryProvider = DoubleCheck.provider(CourseDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, courseWorkerProvider));
    this.courseDataRepositoryProvider = DoubleCheck.provider(CourseDataRepository_Factory.create(courseDataStoreFactoryProvider));
    this.courseRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCourseRepositoryFactory.create(builder.applicationModule, courseDataRepositoryProvider));
    this.cardCommentWorkerMembersInjector = CardCommentWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
    this.cardCommentWorkerProvider = DoubleCheck.provider(CardCommentWorker_Factory.create(cardCommentWorkerMembersInjector));
    // Takes context, cloud, database, cache and the cached CardCommentWorker.
    this.commentDataStoreFactoryProvider = DoubleCheck.provider(CommentDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, cacheProvider, cardCommentWorkerProvider));
    this.commentDataRepositoryProvider = DoubleCheck.provider(CommentDataRepository_Factory.create(commentDataStoreFactoryProvider));
    this.commentsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCardCommentsRepositoryFactory.create(builder.applicationModule, commentDataRepositoryProvider));
    this.userTeamActivityWorkerMembersInjector = UserTeamActivityWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
    this.userTeamActivityWorkerProvider = DoubleCheck.provider(UserTeamActivityWorker_Factory.create(userTeamActivityWorkerMembersInjector));
    // Takes context, cloud, database and the cached UserTeamActivityWorker.
    this.teamActivityDataStoreFactoryProvider = DoubleCheck.provider(TeamActivityDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, userTeamActivityWorkerProvider));
    this.teamActivityDataRepositoryProvider = DoubleCheck.provider(TeamActivityDataRepository_Factory.create(teamActivityDataStoreFactoryProvider));
    this.teamActivityRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideTeamActivityListRepositoryFactory.create(builder.applicationModule, teamActivityDataRepositoryProvider));
    this.videoStreamingDataStoreFactoryProvider = DoubleCheck.provider(VideoStreamingDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.videoStreamEntityDataMapperProvider = DoubleCheck.provider(VideoStreamEntityDataMapper_Factory.create());
    // The repository is built from its data store, the shared ResponseResultMapper and the cached
    // VideoStreamEntityDataMapper, in that order.
    this.videoStreamingDataRepositoryProvider = DoubleCheck.provider(VideoStreamingDataRepository_Factory.create(videoStreamingDataStoreFactoryProvider, responseResultMapperProvider, videoStreamEntityDataMapperProvider));
    this.videoStreamingRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideVideoStreamingRepositoryFactory.create(builder.applicationModule, videoStreamingDataRepositoryProvider));
    // Created here and first read at the top of initialize4.
    this.forumPostWorkerMembersInjector = ForumPostWorker_MembersInjector.create(workManagerProvider, workManagerRequestHolderProvider);
  }

  /**
   * Fourth and last setup step. It builds the remaining repository chains, the
   * MediaBottomSheetFragment, SearchV3Activity and CardCompletionActivity injectors, and the
   * share-badge presenter. Its first line depends on forumPostWorkerMembersInjector from the end
   * of initialize3.
   */
  @SuppressWarnings("unchecked")
  private void initialize4(final Builder builder) {
    // Reads forumPostWorkerMembersInjector, assigned on the last line of initialize3.
    this.forumPostWorkerProvider = DoubleCheck.provider(ForumPostWorker_Factory.create(forumPostWorkerMembersInjector));
    this.forumPostDataStoreFactoryProvider = DoubleCheck.provider(ForumPostDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, forumPostWorkerProvider));
    this.forumPostDataRepositoryProvider = DoubleCheck.provider(ForumPostDataRepository_Factory.create(forumPostDataStoreFactoryProvider));
    this.forumPostRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideForumPostDataRepositoryFactory.create(builder.applicationModule, forumPostDataRepositoryProvider));
    // Takes context, cloud, database and the shared UserWorker.
    this.suggestedStreamDataStoreFactoryProvider = DoubleCheck.provider(SuggestedStreamDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider, userWorkerProvider));
    this.suggetedStreamDataRepositoryProvider = DoubleCheck.provider(SuggetedStreamDataRepository_Factory.create(suggestedStreamDataStoreFactoryProvider));
    this.suggestedStreamRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSuggestedStreamRepositoryFactory.create(builder.applicationModule, suggetedStreamDataRepositoryProvider));
    // Takes context, cloud, UserWorker and database, in that order.
    this.trendingContentDataStoreFactoryProvider = DoubleCheck.provider(TrendingContentDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, userWorkerProvider, databaseProvider));
    this.trendingContentDataRepositoryProvider = DoubleCheck.provider(TrendingContentDataRepository_Factory.create(trendingContentDataStoreFactoryProvider));
    this.getTrendingContentCardRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideTrendingContentRepositoryFactory.create(builder.applicationModule, trendingContentDataRepositoryProvider));
    this.downloadFileDataStoreFactoryProvider = DoubleCheck.provider(DownloadFileDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.downloadFileDataRepositoryProvider = DoubleCheck.provider(DownloadFileDataRepository_Factory.create(downloadFileDataStoreFactoryProvider));
    this.downloadFileRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideDownloadFileRepositoryFactory.create(builder.applicationModule, downloadFileDataRepositoryProvider));
    this.projectDetailV2DataStoreFactoryProvider = DoubleCheck.provider(ProjectDetailV2DataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.projectDetailV2DataRepositoryProvider = DoubleCheck.provider(ProjectDetailV2DataRepository_Factory.create(projectDetailV2DataStoreFactoryProvider));
    this.projectDetailV2RepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideProjectDetailV2RepositoryFactory.create(builder.applicationModule, projectDetailV2DataRepositoryProvider));
    this.myLearningPlanDataStoreFactoryProvider = DoubleCheck.provider(MyLearningPlanDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.myLearningPlanDataRepositoryProvider = DoubleCheck.provider(MyLearningPlanDataRepository_Factory.create(myLearningPlanDataStoreFactoryProvider));
    this.myLearningPlanRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideMyLearningPlanRepositoryFactory.create(builder.applicationModule, myLearningPlanDataRepositoryProvider));
    // Stored in the raw field and not cached; the next line is its only reader.
    this.jciSumTotalDataStoreFactoryProvider = JciSumTotalDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider);
    this.jciSumTotalDataRepositoryProvider = DoubleCheck.provider(JciSumTotalDataRepository_Factory.create(jciSumTotalDataStoreFactoryProvider));
    this.jciSumTotalRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideJciSumTotalRepositoryFactory.create(builder.applicationModule, jciSumTotalDataRepositoryProvider));
    // Skills-passport data store over context, cloud and database.
    this.skillsPassportDataStoreFactoryProvider = DoubleCheck.provider(SkillsPassportDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider, databaseProvider));
    this.skillsPassportDataRepositoryProvider = DoubleCheck.provider(SkillsPassportDataRepository_Factory.create(skillsPassportDataStoreFactoryProvider));
    this.skillsPassportRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSkillsPassportRepositoryFactory.create(builder.applicationModule, skillsPassportDataRepositoryProvider));
    this.curateChannelDataStoreFactoryProvider = DoubleCheck.provider(CurateChannelDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.curateChannelDataRepositoryProvider = DoubleCheck.provider(CurateChannelDataRepository_Factory.create(curateChannelDataStoreFactoryProvider));
    this.curateChannelRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCurateChannelRepositoryFactory.create(builder.applicationModule, curateChannelDataRepositoryProvider));
    this.webRiskDataStoreFactoryProvider = DoubleCheck.provider(WebRiskDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.webRiskDataRepositoryProvider = DoubleCheck.provider(WebRiskDataRepository_Factory.create(webRiskDataStoreFactoryProvider));
    this.webRiskRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideWebRiskRepositoryFactory.create(builder.applicationModule, webRiskDataRepositoryProvider));
    // GroupDataStoreFactory takes only the shared Cloud, with no members injector or context.
    this.groupDataStoreFactoryProvider = DoubleCheck.provider(GroupDataStoreFactory_Factory.create(cloudProvider));
    this.groupDataRepositoryProvider = DoubleCheck.provider(GroupDataRepository_Factory.create(groupDataStoreFactoryProvider));
    // The module method that exposes GroupRepository is ProvideCreateGroupRepository.
    this.groupRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCreateGroupRepositoryFactory.create(builder.applicationModule, groupDataRepositoryProvider));
    this.announcementDataStoreFactoryProvider = DoubleCheck.provider(AnnouncementDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.announcementDataRepositoryProvider = DoubleCheck.provider(AnnouncementDataRepository_Factory.create(announcementDataStoreFactoryProvider));
    this.announcementRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAnnouncementRepositoryFactory.create(builder.applicationModule, announcementDataRepositoryProvider));
    this.addManagerDataStoreFactoryProvider = DoubleCheck.provider(AddManagerDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.addManagerDataRepositoryProvider = DoubleCheck.provider(AddManagerDataRepository_Factory.create(addManagerDataStoreFactoryProvider));
    this.addManagerRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAddManagerRepositoryFactory.create(builder.applicationModule, addManagerDataRepositoryProvider));
    // ProgramRegistrationDataSourceFactory is built the same way as the data-store factories, over
    // context and cloud.
    this.programRegistrationDataSourceFactoryProvider = DoubleCheck.provider(ProgramRegistrationDataSourceFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.programRegistrationDataRepositoryProvider = DoubleCheck.provider(ProgramRegistrationDataRepository_Factory.create(programRegistrationDataSourceFactoryProvider));
    this.programRegistrationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideProgramRegistrationRepositoryFactory.create(builder.applicationModule, programRegistrationDataRepositoryProvider));
    // Not cached; the data repository on the next line, also not cached, is its only reader.
    this.managerDashboardDataStoreFactoryProvider = ManagerDashboardDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider);
    this.managerDashboardDataRepositoryProvider = ManagerDashboardDataRepository_Factory.create(managerDashboardDataStoreFactoryProvider);
    // The first cached object on the manager-dashboard chain.
    this.managerDashboardRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideManagerDashboardRepositoryFactory.create(builder.applicationModule, managerDashboardDataRepositoryProvider));
    this.mkpCourseDetailDataStoreFactoryProvider = DoubleCheck.provider(MKPCourseDetailDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.mkpCourseDetailDataRepositoryProvider = DoubleCheck.provider(MKPCourseDetailDataRepository_Factory.create(mkpCourseDetailDataStoreFactoryProvider));
    this.mkpCourseDetailRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideMKPCourseDetailRepositoryFactory.create(builder.applicationModule, mkpCourseDetailDataRepositoryProvider));
    this.fspRegistrationDataStoreFactoryProvider = DoubleCheck.provider(FspRegistrationDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.fspRegistrationDataRepositoryProvider = DoubleCheck.provider(FspRegistrationDataRepository_Factory.create(fspRegistrationDataStoreFactoryProvider));
    this.fspRegistrationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFspRegistrationRepositoryFactory.create(builder.applicationModule, fspRegistrationDataRepositoryProvider));
    this.learnerLedgerDataStoreFactoryProvider = DoubleCheck.provider(LearnerLedgerDataStoreFactory_Factory.create(MembersInjectors.noOp(), contextProvider, cloudProvider));
    this.learnerLedgerDataRepositoryProvider = DoubleCheck.provider(LearnerLedgerDataRepository_Factory.create(learnerLedgerDataStoreFactoryProvider));
    this.learnerLedgerRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLearnerLedgerRepositoryFactory.create(builder.applicationModule, learnerLedgerDataRepositoryProvider));
    // MediaBottomSheetFragment receives an unscoped GetCard and the shared EventBus.
    this.mediaBottomSheetFragmentMembersInjector = MediaBottomSheetFragment_MembersInjector.create(getCardProvider, eventBusProvider);
    this.searchV3ActivityMembersInjector = SearchV3Activity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    // The explicit type argument on noOp() fixes the injector's type for this use case. Executors
    // come before the user repository here.
    this.analyticsShareBadgeUseCaseProvider = AnalyticsShareBadgeUseCase_Factory.create(MembersInjectors.<AnalyticsShareBadgeUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    // Unscoped presenter; each CardCompletionActivity injection gets a fresh presenter and a fresh
    // use case.
    this.shareBadgePresenterProvider = ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);
    // The fifteen-provider prefix followed by ShareBadgePresenter.
    this.cardCompletionActivityMembersInjector = CardCompletionActivity_MembersInjector.create(baseNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pdfViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, shareBadgePresenterProvider);
  }

  /**
   * Returns the cached SessionRepository, which is the same object SessionRequest uses internally.
   */
  @Override
  public SessionRepository getSessionRepository() {  
    return sessionRepositoryProvider.get();
  }

  /**
   * Returns the cached DetailedCardRepository, which is also shared by both GetCard bindings and
   * ContentAnalyticsUseCase.
   */
  @Override
  public DetailedCardRepository getDetailedCardRepository() {  
    return detailedCardRepositoryProvider.get();
  }

  /**
   * Sets the channel-list use case, the shared SessionManagerService and a fresh SessionRequest on
   * the given service.
   */
  @Override
  public void inject(PubNubMessagingService pubNubMessagingService) {  
    pubNubMessagingServiceMembersInjector.injectMembers(pubNubMessagingService);
  }

  /**
   * Returns the cached LogoutUserRepository, the same one the application's LogoutUser wraps.
   */
  @Override
  public LogoutUserRepository getLogoutUserRepository() {  
    return logoutUserRepositoryProvider.get();
  }

  /**
   * Fills the fifteen common fields plus EventBus. If the argument's static type is BaseActivity
   * instead, Java picks inject(BaseActivity) and EventBus is left unset.
   */
  @Override
  public void inject(DetailCardV2BaseActivity detailCardV2BaseActivity) {  
    detailCardV2BaseActivityMembersInjector.injectMembers(detailCardV2BaseActivity);
  }

  /**
   * Returns the cached ProjectDetailV2Repository; in this component the getter is its only reader.
   */
  @Override
  public ProjectDetailV2Repository getProjectDetailV2Repository() {  
    return projectDetailV2RepositoryProvider.get();
  }

  /**
   * Returns the cached CardRepository behind all fifteen card use cases.
   */
  @Override
  public CardRepository getCardRepository() {  
    return cardRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields on the certificate add-or-update activity.
   */
  @Override
  public void inject(AddAndUpdateCertificateActivity addAndUpdateCertificateActivity) {  
    addAndUpdateCertificateActivityMembersInjector.injectMembers(addAndUpdateCertificateActivity);
  }

  /**
   * Sets the shared EventBus on the download service.
   */
  @Override
  public void inject(OfflineAccessDownloadService offlineAccessDownloadService) {  
    offlineAccessDownloadServiceMembersInjector.injectMembers(offlineAccessDownloadService);
  }

  /**
   * Fills the fifteen common fields plus three profile and image use cases, each new for this
   * activity.
   */
  @Override
  public void inject(ImageViewerActivity imageViewerActivity) {  
    imageViewerActivityMembersInjector.injectMembers(imageViewerActivity);
  }

  /**
   * Fills only the fifteen common fields on the assessment list activity.
   */
  @Override
  public void inject(AssessmentListActivity assessmentListActivity) {  
    assessmentListActivityMembersInjector.injectMembers(assessmentListActivity);
  }

  /**
   * Fills the fifteen common fields plus a new carousel presenter and AssignmentPresenter, the
   * shared analytics service and the shared EventBus.
   */
  @Override
  public void inject(HorizontalCarouselViewAllActivity horizontalCarouselViewAllActivity) {  
    horizontalCarouselViewAllActivityMembersInjector.injectMembers(horizontalCarouselViewAllActivity);
  }

  /**
   * Returns the cached AssignmentRepository that DismissAssignmentUseCase also uses.
   */
  @Override
  public AssignmentRepository getAssignmentRepository() {  
    return assignmentRepositoryProvider.get();
  }

  /**
   * Returns the cached SuggestedStreamRepository, backed by the SuggetedStreamDataRepository.
   */
  @Override
  public SuggestedStreamRepository getSuggestedStreamRepository() {  
    return suggestedStreamRepositoryProvider.get();
  }

  /**
   * Returns the cached EdBotRepository; this getter is its only reader here.
   */
  @Override
  public EdBotRepository getEdBotRepository() {  
    return edBotRepositoryProvider.get();
  }

  /**
   * Returns the cached OfflineAccessRepository, which is built over context and database without
   * Cloud.
   */
  @Override
  public OfflineAccessRepository getOfflineAccessRepository() {  
    return offlineAccessRepositoryProvider.get();
  }

  /**
   * Returns the one cached PostExecutionThread that every use case here also receives.
   */
  @Override
  public PostExecutionThread getPostExecutionThread() {  
    return postExecutionThreadProvider.get();
  }

  /**
   * Returns the cached AnalyseRepository, the same one the application's AnalyseUseCase wraps.
   */
  @Override
  public AnalyseRepository getAnalyseRepository() {  
    return analyseRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields; the MyLearningPlanRepository reaches callers through
   * getMyLearningPlanRepository() instead.
   */
  @Override
  public void inject(MyLearningPlanActivity myLearningPlanActivity) {  
    myLearningPlanActivityMembersInjector.injectMembers(myLearningPlanActivity);
  }

  /**
   * Fills the fifteen common fields plus a new ShareBadgePresenter.
   */
  @Override
  public void inject(CardCompletionActivity cardCompletionActivity) {
    cardCompletionActivityMembersInjector.injectMembers(cardCompletionActivity);
  }

  /**
   * Fills the fifteen common fields, the shared EventBus and a new PathwayConsumptionV2Presenter.
   */
  @Override
  public void inject(PathwayConsumptionV2Activity pathwayConsumptionV2Activity) {  
    pathwayConsumptionV2ActivityMembersInjector.injectMembers(pathwayConsumptionV2Activity);
  }

  /**
   * Returns the cached FileResourceRepository used by the image upload and fetch use cases.
   */
  @Override
  public FileResourceRepository getFileResourceRepository() {  
    return fileResourceRepositoryProvider.get();
  }

  /**
   * Returns the cached GroupListRepository shared by five group use cases.
   */
  @Override
  public GroupListRepository getGroupListRepository() {  
    return groupListRepositoryProvider.get();
  }

  /**
   * Fills the fifteen common fields plus a new CardCreationSettingPresenter, which itself gets six
   * fresh use cases.
   */
  @Override
  public void inject(CardCreationSettingV2Activity cardCreationSettingV2Activity) {  
    cardCreationSettingV2ActivityMembersInjector.injectMembers(cardCreationSettingV2Activity);
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(UserAssignmentListActivity userAssignmentActivity) {  
    userAssignmentListActivityMembersInjector.injectMembers(userAssignmentActivity);
  }

  /**
   * Returns the cached ChannelRepository that RemoveAllCache and the channel use cases also use.
   */
  @Override
  public ChannelRepository getChannelRepository() {  
    return channelRepositoryProvider.get();
  }

  /**
   * Returns the cached SearchRepository that also backs the cached InitialSearchResultUseCase.
   */
  @Override
  public SearchRepository getSearchRepository() {  
    return searchRepositoryProvider.get();
  }

  /**
   * Returns the cached SkillsPassportRepository; the skills-passport activities are not injected
   * with it.
   */
  @Override
  public SkillsPassportRepository getSkillsPassportRepository() {  
    return skillsPassportRepositoryProvider.get();
  }

  /**
   * Returns the cached HomeCustomTabRepository. Its data store and data repository are unscoped,
   * but the getter always sees the one cached result.
   */
  @Override
  public HomeCustomTabRepository getHomeCustomTabRepository() {  
    return homeCustomTabRepositoryProvider.get();
  }

  /**
   * Returns the cached CurateChannelRepository.
   */
  @Override
  public CurateChannelRepository getCurateChannelRepository() {  
    return curateChannelRepositoryProvider.get();
  }

  /**
   * Sets twelve fresh use cases and the shared SessionManagerService on the card action service.
   */
  @Override
  public void inject(CardActionService cardActionService) {  
    cardActionServiceMembersInjector.injectMembers(cardActionService);
  }

  /**
   * Returns the cached DownloadFileRepository despite the method's name.
   */
  @Override
  public DownloadFileRepository getLocalStorageRepository() {  
    return downloadFileRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields on the assessment add-or-update activity.
   */
  @Override
  public void inject(AddAndUpdateAssessmentActivity addAndUpdateAssessmentActivity) {  
    addAndUpdateAssessmentActivityMembersInjector.injectMembers(addAndUpdateAssessmentActivity);
  }

  /**
   * Sets a fresh login use case built over the cached LoginUserRepository.
   */
  @Override
  public void inject(LinkedInIntegration linkedInIntegration) {  
    linkedInIntegrationMembersInjector.injectMembers(linkedInIntegration);
  }

  /**
   * Returns the cached NotificationRepository, the same one behind the notification use cases and
   * presenters.
   */
  @Override
  public NotificationRepository getNotificationRepository() {  
    return notificationRepositoryProvider.get();
  }

  /**
   * Returns the cached ManagerDashboardRepository; only this top layer of its chain is cached.
   */
  @Override
  public ManagerDashboardRepository getManagerDashboardRepository() {  
    return managerDashboardRepositoryProvider.get();
  }

  /**
   * Returns the cached trending-content repository.
   */
  @Override
  public GetTrendingContentCardRepository getTrendingContentCardRepository() {  
    return getTrendingContentCardRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(AddSmartCardListActivity addSmartCardListActivity) {  
    addSmartCardListActivityMembersInjector.injectMembers(addSmartCardListActivity);
  }

  /**
   * Sets the shared SessionManagerService and fresh SessionRequest and RestApiServiceRequest
   * objects.
   */
  @Override
  public void inject(AppSyncUtil appSyncUtil) {  
    appSyncUtilMembersInjector.injectMembers(appSyncUtil);
  }

  /**
   * Returns the cached PathwayRepository behind PublishPathway and GetPathwayDetail.
   */
  @Override
  public PathwayRepository getPathwayRepository() {  
    return pathwayRepositoryProvider.get();
  }

  /**
   * Returns the cached PushNotificationRepository that GetCardInfo also uses.
   */
  @Override
  public PushNotificationRepository getPushNotificationRepository() {  
    return pushNotificationRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields on the skills add-or-update activity.
   */
  @Override
  public void inject(AddAndUpdateSkillsActivity addAndUpdateSkillsActivity) {  
    addAndUpdateSkillsActivityMembersInjector.injectMembers(addAndUpdateSkillsActivity);
  }

  /**
   * Fills twenty fields. HomeV2Presenter and AssignmentPresenter are new per call, while
   * NotificationCountPresenter, GetPathwaySmartBitePresenter and EventBus are the same objects for
   * every HomeV2Activity this component injects.
   */
  @Override
  public void inject(HomeV2Activity homeV2Activity) {  
    homeV2ActivityMembersInjector.injectMembers(homeV2Activity);
  }

  /**
   * Returns the cached CreateChannelV2Repository.
   */
  @Override
  public CreateChannelV2Repository getCreateChannelV2Repository() {  
    return createChannelV2RepositoryProvider.get();
  }

  /**
   * Returns the cached GroupRepository, whose data store depends on Cloud alone.
   */
  @Override
  public GroupRepository getGroupRepository() {  
    return groupRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(DynamicPathwayActivity dynamicPathwayActivity) {  
    dynamicPathwayActivityMembersInjector.injectMembers(dynamicPathwayActivity);
  }

  /**
   * Returns the cached repository; its data store is unscoped and held in a raw Provider.
   */
  @Override
  public JciSumTotalRepository getJciSumTotalRepository() {  
    return jciSumTotalRepositoryProvider.get();
  }

  /**
   * Sets the shared SessionManagerService on the download service.
   */
  @Override
  public void inject(NewDownloadService newDownloadService) {  
    newDownloadServiceMembersInjector.injectMembers(newDownloadService);
  }

  /**
   * Sets eight fields on the Application instance Android created; it should run before the
   * application reads any of them.
   */
  @Override
  public void inject(GalvaTroApplication galvaTroApplication) {  
    galvaTroApplicationMembersInjector.injectMembers(galvaTroApplication);
  }

  /**
   * Returns the cached LearningQueueRepository that GetUserAssignmentList also uses.
   */
  @Override
  public LearningQueueRepository getLearningQueueRepository() {  
    return learningQueueRepositoryProvider.get();
  }

  /**
   * Fills the fifteen common fields plus a new NotificationSettingPresenter.
   */
  @Override
  public void inject(NotificationSettingsActivity notificationSettingsActivity) {  
    notificationSettingsActivityMembersInjector.injectMembers(notificationSettingsActivity);
  }

  /**
   * Fills the fifteen common fields plus a fresh GetCurrentUser.
   */
  @Override
  public void inject(MFAActivity mfaActivity) {  
    mfaActivityMembersInjector.injectMembers(mfaActivity);
  }

  /**
   * Fills the fifteen common fields plus a new UnsubscribeAllNotificationPresenter.
   */
  @Override
  public void inject(UnsubscribeAllNotificationActivity unsubscribeAllNotificationActivity) {  
    unsubscribeAllNotificationActivityMembersInjector.injectMembers(unsubscribeAllNotificationActivity);
  }

  /**
   * Returns the cached MKPCourseDetailRepository.
   */
  @Override
  public MKPCourseDetailRepository getMkpCourseDetailRepository() {  
    return mkpCourseDetailRepositoryProvider.get();
  }

  /**
   * Returns the cached LearnerLedgerRepository.
   */
  @Override
  public LearnerLedgerRepository getLearnerLedgerRepository() {  
    return learnerLedgerRepositoryProvider.get();
  }

  /**
   * Java chooses this overload by static type, so a subclass passed through a BaseActivity-typed
   * variable gets only the fifteen common fields and none of its own extras.
   */
  @Override
  public void inject(BaseActivity baseActivity) {  
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(CreateChannelV2Activity createChannelV2Activity) {  
    createChannelV2ActivityMembersInjector.injectMembers(createChannelV2Activity);
  }

  /**
   * Sets the shared EventBus on the fragment.
   */
  @Override
  public void inject(BottomSheetFragment bottomSheetFragment) {  
    bottomSheetFragmentMembersInjector.injectMembers(bottomSheetFragment);
  }

  /**
   * Returns the cached CreatePathwayRepository shared by seven use cases.
   */
  @Override
  public CreatePathwayRepository getCreatePathwayRepository() {  
    return createPathwayRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields on the badge add-or-update activity.
   */
  @Override
  public void inject(AddAndUpdateBadgeActivity addAndUpdateBadgeActivity) {  
    addAndUpdateBadgeActivityMembersInjector.injectMembers(addAndUpdateBadgeActivity);
  }

  /**
   * Returns the cached CourseRepository, whose data store holds the cached CourseWorker.
   */
  @Override
  public CourseRepository getCourseRepository() {  
    return courseRepositoryProvider.get();
  }

  /**
   * Returns the cached WalletRepository behind both wallet and payment use cases.
   */
  @Override
  public WalletRepository getWalletRepository() {  
    return walletRepositoryProvider.get();
  }

  /**
   * Fills the fifteen common fields, the shared EventBus and a new JourneyConsumptionV2Presenter.
   */
  @Override
  public void inject(JourneyConsumptionV2Activity journeyConsumptionV2Activity) {  
    journeyConsumptionV2ActivityMembersInjector.injectMembers(journeyConsumptionV2Activity);
  }

  /**
   * Returns the cached TeamActivityRepository.
   */
  @Override
  public TeamActivityRepository getTeamActivityRepository() {  
    return teamActivityRepositoryProvider.get();
  }

  /**
   * Returns the cached TodayLearningRepository that GetTodayLearningList also uses.
   */
  @Override
  public TodayLearningRepository getTodayLearningRepository() {  
    return todayLearningRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(SearchV3Activity searchV3Activity) {  
    searchV3ActivityMembersInjector.injectMembers(searchV3Activity);
  }

  /**
   * Returns the cached MyLearningPlanRepository.
   */
  @Override
  public MyLearningPlanRepository getMyLearningPlanRepository() {  
    return myLearningPlanRepositoryProvider.get();
  }

  /**
   * Returns the cached AnnouncementRepository.
   */
  @Override
  public AnnouncementRepository getAnnouncementRepository() {  
    return announcementRepositoryProvider.get();
  }

  /**
   * Returns the cached ThreadExecutor that every use case here shares.
   */
  @Override
  public ThreadExecutor getThreadExecutor() {  
    return threadExecutorProvider.get();
  }

  /**
   * Returns the cached OnBoardingRepository.
   */
  @Override
  public OnBoardingRepository getOnBoardingRepository() {  
    return onBoardingRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(BadgeListActivity badgeListActivity) {  
    badgeListActivityMembersInjector.injectMembers(badgeListActivity);
  }

  /**
   * Returns the cached repository behind GetAgoraDetailsUseCase.
   */
  @Override
  public AgoraRepository getAgoraRepository() {  
    return agoraRepositoryProvider.get();
  }

  /**
   * Returns the cached AddManagerRepository.
   */
  @Override
  public AddManagerRepository getAddManagerRepository() {  
    return addManagerRepositoryProvider.get();
  }

  /**
   * Returns the one cached Context given to the cloud, database, cache and data-store factories.
   */
  @Override
  public Context getContext() {  
    return contextProvider.get();
  }

  /**
   * Sets a fresh GetCard and the shared EventBus on the fragment.
   */
  @Override
  public void inject(MediaBottomSheetFragment mediaBottomSheetFragment) {  
    mediaBottomSheetFragmentMembersInjector.injectMembers(mediaBottomSheetFragment);
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(SkillsListActivity skillsListActivity) {  
    skillsListActivityMembersInjector.injectMembers(skillsListActivity);
  }

  /**
   * Returns the cached ContentAnalyticRepository, the only cached layer of its chain.
   */
  @Override
  public ContentAnalyticRepository getContentAnalyticRepository() {  
    return contentAnalyticRepositoryProvider.get();
  }

  /**
   * Returns the cached JourneyRepository behind GetJourneySectionDetailUseCase.
   */
  @Override
  public JourneyRepository getJourneyRepository() {  
    return journeyRepositoryProvider.get();
  }

  /**
   * Returns the cached ProgramRegistrationRepository.
   */
  @Override
  public ProgramRegistrationRepository getProgramRegistrationRepository() {  
    return programRegistrationRepositoryProvider.get();
  }

  /**
   * Returns the cached ForumPostRepository, whose data store holds the cached ForumPostWorker.
   */
  @Override
  public ForumPostRepository getForumPostRepository() {  
    return forumPostRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(LauncherActivity launcherActivity) {  
    launcherActivityMembersInjector.injectMembers(launcherActivity);
  }

  /**
   * Returns the cached UserRepository shared by thirteen use cases.
   */
  @Override
  public UserRepository getUserRepository() {  
    return userRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(CreateOrEditChannelV2AdvancedSettingActivity createOrEditChannelV2AdvancedSettingActivity) {  
    createOrEditChannelV2AdvancedSettingActivityMembersInjector.injectMembers(createOrEditChannelV2AdvancedSettingActivity);
  }

  /**
   * Returns the cached SignUpUserRepository.
   */
  @Override
  public SignUpUserRepository getSignUpUserRepository() {  
    return signUpUserRepositoryProvider.get();
  }

  /**
   * Returns the cached repository behind the flag use case.
   */
  @Override
  public LaunchDarklyRepository getLaunchDarklyRepository() {  
    return launchDarklyRepositoryProvider.get();
  }

  /**
   * Returns the cached VideoStreamingRepository.
   */
  @Override
  public VideoStreamingRepository getVideoStreamingRepository() {  
    return videoStreamingRepositoryProvider.get();
  }

  /**
   * Returns the cached FspRegistrationRepository.
   */
  @Override
  public FspRegistrationRepository getFspRegistrationRepository() {  
    return fspRegistrationRepositoryProvider.get();
  }

  /**
   * Returns the cached CommentsRepository, whose data store holds the cached CardCommentWorker.
   */
  @Override
  public CommentsRepository getCommentsRepository() {  
    return commentsRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(PayWallActivity payWallActivity) {  
    payWallActivityMembersInjector.injectMembers(payWallActivity);
  }

  /**
   * Returns the cached SmartSearchRepository.
   */
  @Override
  public SmartSearchRepository getSmartSearchRepository() {  
    return smartSearchRepositoryProvider.get();
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(CertificateListActivity certificateListActivity) {  
    certificateListActivityMembersInjector.injectMembers(certificateListActivity);
  }

  /**
   * Fills the fifteen common fields plus three fresh login-related use cases.
   */
  @Override
  public void inject(ReceptionActivity receptionActivity) {  
    receptionActivityMembersInjector.injectMembers(receptionActivity);
  }

  /**
   * Sets a fresh PaymentUseCase and the shared WalletUseCase.
   */
  @Override
  public void inject(PaymentCommonWorkFlow paymentCommonWorkFlow) {  
    paymentCommonWorkFlowMembersInjector.injectMembers(paymentCommonWorkFlow);
  }

  /**
   * Returns the cached FeedRepository behind the three feed list use cases.
   */
  @Override
  public FeedRepository getFeedRepository() {  
    return feedRepositoryProvider.get();
  }

  /**
   * Returns the cached WebRiskRepository.
   */
  @Override
  public WebRiskRepository getWebRiskRepository() {  
    return webRiskRepositoryProvider.get();
  }

  /**
   * Returns the cached PublishVideoStreamRepository shared by the stop and upload use cases.
   */
  @Override
  public PublishVideoStreamRepository getPublishVideoStreamRepository() {  
    return publishVideoStreamRepositoryProvider.get();
  }

  /**
   * Returns the cached LoginUserRepository.
   */
  @Override
  public LoginUserRepository getLoginUserRepository() {  
    return loginUserRepositoryProvider.get();
  }

  /**
   * Returns the cached RestApiServiceRepository that RestApiServiceRequest wraps.
   */
  @Override
  public RestApiServiceRepository getRestApiServiceRepository() {  
    return restApiServiceRepositoryProvider.get();
  }

  /**
   * Fills the fifteen common fields plus a new DeepLinkPresenter and a fresh flag use case.
   */
  @Override
  public void inject(BaseDeepLinkActivity baseDeepLinkActivity) {  
    baseDeepLinkActivityMembersInjector.injectMembers(baseDeepLinkActivity);
  }

  /**
   * Fills the fifteen common fields plus the shared EventBus.
   */
  @Override
  public void inject(GroupListV3Activity groupListV3Activity) {  
    groupListV3ActivityMembersInjector.injectMembers(groupListV3Activity);
  }

  /**
   * Sets fresh S3 configuration and upload use cases.
   */
  @Override
  public void inject(S3FileUploadService s3FileUploadService) {  
    s3FileUploadServiceMembersInjector.injectMembers(s3FileUploadService);
  }

  /**
   * Fills only the fifteen common fields.
   */
  @Override
  public void inject(SkillCoinActivity skillCoinActivity) {  
    skillCoinActivityMembersInjector.injectMembers(skillCoinActivity);
  }
  
  /**
   * Collects the single required ApplicationModule. build() may be called more than once, and each
   * call creates a new component with its own cached objects.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called; build() checks it.
     */
    private ApplicationModule applicationModule;
    
    private Builder() {  
    }
    
    /**
     * Throws IllegalStateException, naming ApplicationModule, if no module was supplied. Otherwise
     * it constructs the component, which runs all four initialize steps at once.
     */
    public ApplicationComponent build() {  
      if(applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
    
    public Builder applicationModule(ApplicationModule applicationModule) {  
      // Preconditions.checkNotNull throws at this call on a null module, so build()'s own check
      // only fires when the setter was never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
