/*
 * Declares the per-activity Dagger component that adds the activity and content-analytics modules
 * to the application component's bindings and injects the content-analytics fragments and bottom
 * sheet. A fragment must call its matching inject method before it reads its injected fields.
 */
package com.galvatro.feature.contentAnalytics.di.component

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragmentV2
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragmentV2
import com.galvatro.feature.contentAnalytics.view.fragment.LikedCommentedBottomSheetFragment

import dagger.Component

/**
 * Because the component carries the PerActivity scope, each PerActivity binding in
 * ContentAnalyticsModule is created once per component instance and shared by every fragment it
 * injects.
 */
@PerActivity
@Component(
    dependencies = arrayOf(ApplicationComponent::class),
    modules = arrayOf(ActivityModule::class, ContentAnalyticsModule::class)
)
interface ContentAnalyticsComponent : ActivityComponent {
  /**
   * Dagger matches members-injection by exact parameter type, so each fragment class, V1 or V2,
   * needs its own method.
   */
  fun injectFragment(fragment: ContentAnalyticsFragment?)
  fun injectFragmentV2(fragmentV2: ContentAnalyticsFragmentV2?)
  fun injectAllTabFragment(fragment: ContentAnalyticsAllTabFragment?)
  fun injectAllTabFragmentV2(fragmentV2: ContentAnalyticsAllTabFragmentV2?)

  fun injectLikedCommentedBottomSheetFragment(likedCommentedBottomSheetFragment: LikedCommentedBottomSheetFragment?)

  /**
   * Exposes the Activity bound in this graph to code holding the component.
   */
  override fun getActivity(): Activity
}
