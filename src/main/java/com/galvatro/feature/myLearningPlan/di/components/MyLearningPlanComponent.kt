/*
 * Declares the learning plan screen's injection graph. It draws on the application component's
 * exposed objects plus the activity and learning plan modules. The PerActivity scope makes each
 * scoped binding one instance per built component.
 */
package com.galvatro.feature.myLearningPlan.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.myLearningPlan.di.modules.MyLearningPlanModule
import com.galvatro.feature.myLearningPlan.view.fragment.MyLearningPlanFragment

import dagger.Component

@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, MyLearningPlanModule::class]
)
interface MyLearningPlanComponent {
    fun inject(myLearningPlanFragment: MyLearningPlanFragment)
}
