/*
 * Dagger component for the search screen. It draws on bindings exposed by ApplicationComponent and
 * installs the activity, user assignment, pathway, search, user, card, channel, featured card and
 * course modules. Scoped providers yield one instance per component, under @PerActivity scope.
 */
package com.galvatro.feature.search.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.course.di.modules.CourseModule
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule
import com.galvatro.feature.pathway.di.modules.PathwayModule
import com.galvatro.feature.search.di.modules.SearchModule
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class], modules = [ActivityModule::class,
        UserAssignmentModule::class, PathwayModule::class, SearchModule::class,
        UserModule::class, CardModule::class, ChannelModule::class,
        FeaturedCardModule::class, CourseModule::class]
)
interface SearchComponent : ActivityComponent {

    override fun getActivity(): Activity

    /**
     * Pass the fragment instance to fill its injected members; SearchAllFragment is the only
     * target with an inject entry here.
     */
    fun inject(searchAllFragment: SearchAllFragment)
}
