/*
 * Declares the per-activity Dagger component for the change-password screen, built from
 * ActivityModule and ChangePasswordModule on top of ApplicationComponent; it injects
 * ChangePasswordFragment and restates getActivity from ActivityComponent.
 */
package com.galvatro.feature.changePassword.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.changePassword.di.modules.ChangePasswordModule
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment
import dagger.Component

@PerActivity
@Component(modules = arrayOf(ActivityModule::class, ChangePasswordModule::class), dependencies = arrayOf(ApplicationComponent::class))
interface ChangePasswordComponent : ActivityComponent{
    fun inject(changePasswordFragment: ChangePasswordFragment)
    override fun getActivity(): Activity
}
