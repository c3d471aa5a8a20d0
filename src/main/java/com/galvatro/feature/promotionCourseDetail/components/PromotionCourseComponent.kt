/*
 * Per-activity Dagger component that takes ApplicationComponent's bindings plus the activity and
 * course modules and injects the promotion course detail fragment. PromotionCourseDetailActivity
 * builds it in initComponent and returns it from getComponent.
 */
package com.galvatro.feature.promotionCourseDetail.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.course.di.modules.CourseModule
import com.galvatro.feature.promotionCourseDetail.view.fragment.PromotionCourseDetailFragment
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, CourseModule::class]
)
interface PromotionCourseComponent : ActivityComponent {

    fun inject(fragment: PromotionCourseDetailFragment?)

    override fun getActivity(): Activity

}
