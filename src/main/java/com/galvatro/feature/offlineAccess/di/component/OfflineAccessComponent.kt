/*
 * An activity-scoped Dagger component that injects an OfflineAccessHelper, using only
 * OfflineAccessModule and the bindings ApplicationComponent exposes.
 */
package com.galvatro.feature.offlineAccess.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ OfflineAccessModule::class ])
interface OfflineAccessComponent {
    fun inject(offlineAccessHelper: OfflineAccessHelper)
}
