/*
 * Dagger component scoped per activity that combines application-level bindings with
 * ReportItModule and injects the dependencies of a ReportItFragment, including its presenter's use
 * cases.
 */
package com.galvatro.feature.repotIt.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.feature.repotIt.di.module.ReportItModule
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment
import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ReportItModule::class))
interface ReportItComponent  {

    fun inject(reportItFragment: ReportItFragment)

}
