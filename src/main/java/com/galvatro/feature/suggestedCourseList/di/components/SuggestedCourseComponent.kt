/*
 * Declares the activity-scoped Dagger component for the suggested course screen. It inherits
 * bindings from ApplicationComponent, adds activity, course and user modules, and exposes the
 * Activity and an inject method for SuggestedCourseListFragment.
 */
package com.galvatro.feature.suggestedCourseList.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.course.di.modules.CourseModule
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, CourseModule::class, UserModule::class]
)
interface SuggestedCourseComponent : ActivityComponent {

    fun activity(): Activity

    /**
     * Fills the fragment's injected members from this component's graph, which
     * SuggestedCourseActivity builds in initComponent.
     */
    fun inject(suggestedCourseListFragment: SuggestedCourseListFragment)
}
