/*
 * Declares an activity-scoped Dagger component built on ApplicationComponent with ActivityModule
 * and JciSumTotalModule. Its inject() fills a RenderJciSumTotalContentFragment's injected fields.
 */
package com.galvatro.feature.jciSumtotal.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule
import com.galvatro.feature.jciSumtotal.view.fragment.RenderJciSumTotalContentFragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, JciSumTotalModule::class])
interface JciSumTotalComponent {

    fun inject(renderJciSumTotalContentFragment: RenderJciSumTotalContentFragment)
}
