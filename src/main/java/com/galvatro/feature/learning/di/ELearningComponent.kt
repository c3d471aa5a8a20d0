/*
 * Declares the injector for the full-screen e-learning list, scoped per activity. Application-wide
 * services come from ApplicationComponent, and the item-list use case comes from
 * HomeCustomTabModule.
 */
package com.galvatro.feature.learning.di

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule
import com.galvatro.feature.learning.view.ELearningFragment

import dagger.Component

/**
 * Injects the e-learning list when it is shown full screen (ELearningViewAllActivity).
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, HomeCustomTabModule::class]
)
interface ELearningComponent {
    /**
     * Each call sets a new presenter; all presenters from one component share a single use case.
     */
    fun inject(eLearningFragment: ELearningFragment)
}
