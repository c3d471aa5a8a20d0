/*
 * Declares the Dagger component for one activity scope that supplies the home screen's fragments.
 * Dagger builds its graph from the listed feature modules and from what ApplicationComponent
 * exposes, and generates the implementation at compile time. Each inject method fills the injected
 * members of one fragment from that graph, so a fragment must call it before it reads those
 * members. Bindings under this scope are shared by every fragment injected through the same
 * instance.
 */
package com.galvatro.feature.home.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment
import com.galvatro.feature.course.di.modules.CourseModule
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule
import com.galvatro.feature.discover.di.modules.DiscoverModule
import com.galvatro.feature.discover.view.fragment.DiscoverV2Fragment
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.di.modules.FeedModule
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.fileresource.di.modules.FileResourceModule
import com.galvatro.feature.forumPost.di.modules.ForumPostModule
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.di.modules.HomeV2Module
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.learning.view.ELearningFragment
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment
import com.galvatro.feature.learningqueue.view.fragment.LearningQueueFragment
import com.galvatro.feature.login.di.modules.LoginModule
import com.galvatro.feature.notification.di.modules.NotificationModule
import com.galvatro.feature.notification.view.fragment.NotificationListFragment
import com.galvatro.feature.pathway.di.modules.PathwayModule
import com.galvatro.feature.perfectPitch.view.fragment.PitchHomeCardListFragment
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule
import com.galvatro.feature.restapiservice.RestApiServiceModule
import com.galvatro.feature.search.di.modules.SearchModule
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.session.di.modules.SessionModule
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment
import dagger.Component

/**
 * Each dependency of every fragment below must come from one of these modules or be exposed by
 * ApplicationComponent. A type that is missing, or that is bound twice, fails the build rather
 * than failing at runtime.
 */
@Component(
    modules = [
        ActivityModule::class, FeedModule::class,
        FeaturedCardModule::class, TodayLearningModule::class,
        UserModule::class, CourseModule::class,
        CardModule::class, NotificationModule::class,
        ChannelModule::class, RestApiServiceModule::class,
        SessionModule::class, DiscoverModule::class,
        PathwayModule::class, SearchModule::class,
        ContentAnalyticsModule::class, LearningQueueModule::class, UserAssignmentModule::class,
        GroupListModule::class, TeamActivityModule::class,
        ForumPostModule::class, HomeCustomTabModule::class, DetailedCourseModule::class,
        LoginModule::class, CommentModule::class, FileResourceModule::class,
        HomeV2Module::class,
        PublishVideoStreamingModule::class
    ],
    dependencies = [ApplicationComponent::class]
)
/**
 * Bindings annotated with this scope are created once per component instance, so fragments
 * injected through the same instance receive the same objects.
 */
@PerActivity
interface HomeComponent : ActivityComponent {
    /**
     * Members injection works on the declared parameter type. A subclass passed here gets only the
     * members that this type declares, so each fragment class needs its own method.
     */
    fun injectGroupListV3TypeFragment(groupListV3TypeFragment: GroupListV3TypeFragment)

    fun injectHomeFeedTabV2Fragment(homeFeedTabV2Fragment: HomeFeedTabV2Fragment)

    fun injectFeaturedCardListFragment(featuredCardListFragment: FeaturedCardListFragment)

    fun injectHomeCustomTabFragment(homeCustomTabFragment: HomeCustomTabFragment)

    fun injectDiscoverV2Fragment(discoverV2Fragment: DiscoverV2Fragment)

    fun injectGroupListV3Fragment(groupListV3Fragment: GroupListV3Fragment)

    /**
     * Overrides the provision method inherited from ActivityComponent. The graph must contain an
     * Activity binding, or compilation fails.
     */
    override fun getActivity(): Activity

    /**
     * Calling an inject method again on the same fragment assigns its members again. Unscoped
     * bindings are then created anew, while scoped ones are reused.
     */
    fun injectSearchAllFragment(searchAllFragment: SearchAllFragment)

    fun injectInsightsFragment(insightsFragment: InsightsFragment)

    fun injectRequiredTabFragment(requiredTabFragment: RequiredTabFragment)

    fun injectPitchHomeCardListFragment(pitchHomeCardListFragment: PitchHomeCardListFragment)

    /**
     * Injecting one fragment does not reach fragments it hosts, so the list fragment and its tab
     * fragment each have their own method.
     */
    fun injectChannelListFragment(channelListFragment: ChannelListFragment)

    fun injectCourseFragment(courseFragment: CourseFragment)

    fun injectELearningFragment(eLearningFragment: ELearningFragment)

    fun injectContentAnalyticsAllTabFragment(contentAnalyticsAllTabFragment: ContentAnalyticsAllTabFragment)

    fun injectOrganizationSwitcherV2Fragment(organizationSwitcherV2Fragment: OrganizationSwitcherV2Fragment)

    fun injectChannelListTabFragment(channelListTabFragment: ChannelListTabFragment)

    fun injectNavigationDrawerHomeV2Fragment(navigationDrawerHomeV2Fragment: NavigationDrawerHomeV2Fragment)

    /**
     * A bottom sheet fragment is injected the same way as the others and draws the same scoped
     * objects from this instance.
     */
    fun injectMediaBottomSheetFragment(mediaBottomSheetFragment: MediaBottomSheetFragment)

    fun injectTodayLearningFragment(todayLearningFragment: TodayLearningFragment)

    fun injectTeamActivityFragment(teamActivityFragment: TeamActivityFragment)

    fun injectNotificationListFragment(notificationListFragment: NotificationListFragment)

    fun injectUserAssignmentListFragment(userAssignmentListFragment: UserAssignmentListFragment)

    fun injectFeedListFragment(feedListFragment: FeedListFragment)

    /**
     * Listing a fragment here makes the build check that the graph can supply all of its injected
     * members. A fragment with no method here is never injected by this component.
     */
    fun injectLearningQueueFragment(learningQueueFragment: LearningQueueFragment)
}
