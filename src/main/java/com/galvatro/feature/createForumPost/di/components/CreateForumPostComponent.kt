/*
 * Per-activity Dagger component for the create-forum-post screen. It takes app-wide bindings from
 * ApplicationComponent and adds the activity, forum-post, file-resource and user modules, so one
 * object graph serves the fragment.
 */
package com.galvatro.feature.createForumPost.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.createForumPost.di.modules.CreateForumPostModule
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment
import com.galvatro.feature.fileresource.di.modules.FileResourceModule
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, CreateForumPostModule::class, FileResourceModule::class, UserModule::class])
interface CreateForumPostComponent : ActivityComponent {
    /**
     * Fills the fragment's injected fields, which are unset until this is called.
     */
    fun inject(createForumPostFragment: CreateForumPostFragment)

    /**
     * Redeclares ActivityComponent's activity getter for this component.
     */
    override fun getActivity(): Activity
}
