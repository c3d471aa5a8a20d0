/*
 * Declares the @PerActivity injector for the forum post list screen. It draws shared objects from
 * ApplicationComponent and bindings from ActivityModule, ForumPostModule and CardModule.
 */
package com.galvatro.feature.forumPost.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.forumPost.di.modules.ForumPostModule
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment

import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ActivityModule::class, ForumPostModule::class, CardModule::class))
interface ForumPostComponent : ActivityComponent {

    /**
     * Sets the fragment's injected presenter and event bus fields.
     */
    fun inject(forumPostListFragment: ForumPostListFragment)

    override fun getActivity(): Activity
}
