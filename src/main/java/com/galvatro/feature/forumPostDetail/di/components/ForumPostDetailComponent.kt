/*
 * Declares the Dagger component that builds the forum post detail screen's object graph for one
 * activity scope. It combines ApplicationComponent bindings with the activity, post detail, user
 * and card modules, and injects the result into ForumPostDetailFragment.
 */
package com.galvatro.feature.forumPostDetail.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.forumPostDetail.di.modules.ForumPostDetailModule
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ActivityModule::class, ForumPostDetailModule::class, UserModule::class, CardModule::class))
interface ForumPostDetailComponent : ActivityComponent {

    fun inject(forumPostDetailFragment: ForumPostDetailFragment)

    override fun getActivity(): Activity
}
