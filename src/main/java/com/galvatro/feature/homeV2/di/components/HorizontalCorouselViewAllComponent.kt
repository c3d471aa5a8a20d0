/*
 * Builds a per-activity Dagger object graph that takes shared bindings from ApplicationComponent
 * and adds the bindings of many feature modules, so one activity can have objects from all those
 * features injected. Dagger generates the implementation from these annotations, and creating it
 * needs an ApplicationComponent instance as its dependency. The graph exposes the activity through
 * the accessor inherited from ActivityComponent.
 */
package com.galvatro.feature.homeV2.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule
import com.galvatro.feature.discover.di.modules.DiscoverModule
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule
import com.galvatro.feature.feed.di.modules.FeedModule
import com.galvatro.feature.fileresource.di.modules.FileResourceModule
import com.galvatro.feature.forumPost.di.modules.ForumPostModule
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule
import com.galvatro.feature.login.di.modules.LoginModule
import com.galvatro.feature.notification.di.modules.NotificationModule
import com.galvatro.feature.pathway.di.modules.PathwayModule
import com.galvatro.feature.restapiservice.RestApiServiceModule
import com.galvatro.feature.search.di.modules.SearchModule
import com.galvatro.feature.session.di.modules.SessionModule
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule
import dagger.Component

/**
 * Bindings marked PerActivity in these modules are created once per instance of this component, so
 * each activity that builds its own instance gets its own copies; unscoped bindings are created
 * anew at each injection.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, FeedModule::class,
    FeaturedCardModule::class, TodayLearningModule::class, UserModule::class, ChannelModule::class, CardModule::class,
    NotificationModule::class, ChannelModule::class, RestApiServiceModule::class, SessionModule::class,
    DiscoverModule::class, PathwayModule::class, SearchModule::class, ContentAnalyticsModule::class,
    LearningQueueModule::class, UserAssignmentModule::class,GroupListModule::class,TeamActivityModule::class,
    ForumPostModule::class,HomeCustomTabModule::class, DetailedCourseModule::class, LoginModule::class,GroupListModule::class,CommentModule::class,
    FileResourceModule::class])
/**
 * Extending ActivityComponent makes this component usable wherever that type is expected.
 */
interface HorizontalCorouselViewAllComponent : ActivityComponent {

    /**
     * Redeclared with the same Activity return type, so callers get the activity bound in this
     * graph.
     */
    override fun getActivity(): Activity
}
