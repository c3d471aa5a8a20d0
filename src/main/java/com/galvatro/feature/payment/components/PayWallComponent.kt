/*
 * Dagger component for the pay wall screen. It is built with the application component as a
 * dependency and only the activity module, and it injects PayWallFragment within a per-activity
 * scope.
 */
package com.galvatro.feature.payment.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.payment.view.fragment.PayWallFragment
import dagger.Component

/**
 * Provides PayWall dependencies.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface PayWallComponent : ActivityComponent {

    fun inject(payWallFragment: PayWallFragment)

    override fun getActivity(): Activity
}
