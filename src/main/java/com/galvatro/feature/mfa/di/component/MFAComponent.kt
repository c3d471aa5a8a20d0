/*
 * Dagger component scoped per activity that draws bindings from ApplicationComponent and
 * ActivityModule; the override gives ActivityComponent's getActivity a non-null Activity return
 * type.
 */
package com.galvatro.feature.mfa.di.component

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule

import dagger.Component

@PerActivity
@Component(
    dependencies = [
        ApplicationComponent::class],
    modules = [
        ActivityModule::class])
interface MFAComponent : ActivityComponent {
    override fun getActivity(): Activity
}
