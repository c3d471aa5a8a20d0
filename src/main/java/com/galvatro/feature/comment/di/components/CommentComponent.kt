/*
 * Dagger component scoped per activity that combines bindings from ApplicationComponent with the
 * activity, comment, user and card modules to inject a CommentListFragment, and re-exposes
 * getActivity from ActivityComponent.
 */
package com.galvatro.feature.comment.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.comment.view.fragment.CommentListFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(
    dependencies = [
        (ApplicationComponent::class)
    ],
    modules = [
        (ActivityModule::class),
        (CommentModule::class),
        (UserModule::class),
        (CardModule::class)
    ]
)
interface CommentComponent : ActivityComponent {
    override fun getActivity(): Activity

    /**
     * Call this with the fragment before it uses any of its injected fields.
     */
    fun injectCommentListFragment(commentListFragment: CommentListFragment)
}
