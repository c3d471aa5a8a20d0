/*
 * A Dagger component scoped per activity that injects an OfflineFragment, using bindings from
 * ActivityModule, OfflineAccessModule and UserModule together with those ApplicationComponent
 * exposes.
 */
package com.galvatro.feature.offlineAccess.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule
import com.galvatro.feature.offlineAccess.view.fragment.OfflineFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@Component(dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, OfflineAccessModule::class, UserModule::class])
@PerActivity
interface OfflineAccessActivityComponent {
    /**
     * Accepts a nullable fragment parameter.
     */
    fun inject(offlineFragment: OfflineFragment?)
}
