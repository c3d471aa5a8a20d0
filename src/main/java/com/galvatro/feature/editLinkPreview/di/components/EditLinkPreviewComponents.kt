/*
 * Declares the injection component for the link preview fragment. It draws on the application
 * component and on the activity and post-insight modules, and its one method fills an
 * EditLinkPreviewFragment's members.
 */
package com.galvatro.feature.editLinkPreview.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.createInsight.di.modules.PostInsightModule
import com.galvatro.feature.editLinkPreview.view.fragment.EditLinkPreviewFragment

import dagger.Component

/**
 * Injects the link preview editor.
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, PostInsightModule::class]
)
interface EditLinkPreviewComponents {
    fun inject(editLinkPreviewFragment: EditLinkPreviewFragment)
}
