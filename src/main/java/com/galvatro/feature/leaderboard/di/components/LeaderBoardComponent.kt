/*
 * Dagger component, scoped per activity, that builds on the application component's bindings plus
 * the activity, user and group-list modules to inject the leaderboard fragment and expose the
 * hosting activity.
 */
package com.galvatro.feature.leaderboard.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [ActivityModule::class, UserModule::class,
    GroupListModule::class])
interface LeaderBoardComponent : ActivityComponent {

    /**
     * Fills the fragment's injected fields, so it must run before the fragment uses them.
     */
    fun inject(leaderBoardFragment: LeaderBoardFragment)
    override fun getActivity(): Activity
}
