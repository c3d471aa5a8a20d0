/*
 * Pager adapter that makes one fragment per entry in tabConfigs, choosing the fragment from the
 * entry's type and the page title from its label. No pages appear until setTabConfigs() supplies a
 * list, because the starting list is empty.
 */
package com.galvatro.feature.learningqueue.view.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.learning.view.ELearningFragment
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment
import com.galvatro.feature.myLearningPlan.view.fragment.MyLearningPlanFragment

/**
 * One page per tab the organization configured for the Learn screen: courses, bookmarks (the
 * learning plan) and assignments. On R2 domains the courses tab lists the e-learning catalogue.
 */
class LearningQueueTabPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val user: User?,
    private val isDomainTypeR2: Boolean
) : FragmentStatePagerAdapter(fragmentManager) {

    private var tabConfigs: MutableList<CustomTabConfig?> = ArrayList()

    fun setTabConfigs(tabConfigs: MutableList<CustomTabConfig?>) {
        this.tabConfigs = tabConfigs
        // The list is kept as passed, and notifyDataSetChanged() makes the pager read the new
        // count.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = tabConfigs.size

    override fun getItem(position: Int): Fragment {
        // Types match without regard to case, so "Bookmarks" and "bookmarks" both give the
        // learning plan. A null entry, a null type or any other value gives the courses fragment.
        return when (tabConfigs.getOrNull(position)?.type?.lowercase()) {
            "bookmarks" -> MyLearningPlanFragment.newInstance()
            "assignments" -> RequiredTabFragment.newInstance()
            else -> if (isDomainTypeR2) ELearningFragment.newInstance() else CourseFragment.newInstance()
        }
    }

    /**
     * Returns null for an out-of-range position, a null entry or a missing label.
     */
    override fun getPageTitle(position: Int): CharSequence? = tabConfigs.getOrNull(position)?.label
}
