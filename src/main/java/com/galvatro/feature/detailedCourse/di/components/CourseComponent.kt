/*
 * Declares the per-activity Dagger component for the course screens. It takes the bindings exposed
 * by ApplicationComponent as a dependency and combines them with the activity, course,
 * detailed-course and user modules. The generated implementation must be given an
 * ApplicationComponent instance when it is built. Each fragment then calls its matching inject
 * method so that Dagger fills its injected fields from this graph.
 */
package com.galvatro.feature.detailedCourse.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.course.di.modules.CourseModule
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, CourseModule::class, DetailedCourseModule::class, UserModule::class])
interface CourseComponent : ActivityComponent {

    override fun getActivity(): Activity

    fun injectCourseFragment(courseFragment: CourseFragment?)

    fun injectDetailedCourseFragment(detailedCourseFragment: DetailedCourseFragment?)

    fun injectCoursewareFragment(coursewareFragment: CoursewareFragment?)

    fun injectCourseVerticalFragment(courseVerticalFragment: CourseVerticalFragment?)

    fun injectNewDetailedCourseFragment(newDetailedCourseFragment: NewDetailedCourseFragment?)

    fun injectBrowseContentItemFragment(browseContentItemFragment: BrowseContentItemFragment?)
}
