/*
 * Declares an activity-scoped Dagger component that takes bindings from ApplicationComponent plus
 * the activity, file-resource and user modules, and exposes the Activity as the ActivityComponent
 * contract requires.
 */
package com.galvatro.feature.imageViewer.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.fileresource.di.modules.FileResourceModule
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, FileResourceModule::class, UserModule::class]
)
interface ImageViewerComponent : ActivityComponent {
    override fun getActivity(): Activity
}
