/*
 * Supplies one BrowseContentItemFragment per course content item to a ViewPager, and lets at most
 * one of those fragments start playing on its own. getItem passes autoplay as true only when three
 * things hold: the page is at currentItem, the item has an sd or hls url, and autoPlayed is still
 * false. It then sets autoPlayed, so a page the state adapter builds again later gets false.
 * getCount returns 0 for a null list, but getItem throws NullPointerException when the list is
 * null.
 */
package com.galvatro.feature.newDetailCourse.view.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galvatro.domain.model.CourseContentItem
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment
import com.galvatro.util.kotlinExtensions.isNotNull

import java.util.ArrayList

/**
 * Passing a null FragmentManager throws at construction because of the fm!! assertion.
 */
class CourseContentItemPagerAdapter(
    private val context: Context, fm: FragmentManager?,
    private val courseContentItemList: ArrayList<CourseContentItem>?,
    private val currentItem: Int
) :
    FragmentStatePagerAdapter(fm!!) {
    /**
     * Stays true once set, so autoplay is granted to one fragment for the life of this adapter.
     */
    var autoPlayed = false

    override fun getCount(): Int {
        return courseContentItemList?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        if (isNotNull(courseContentItemList)) {
            val item = courseContentItemList?.get(position)

            if (isNotNull(item) && isNotNull(item?.urls)) {
                if (isNotNull(item?.urls?.sd) || isNotNull(item?.urls?.hls)) {
                    // With currentItem 3 and a video item there, the first getItem(3) returns an
                    // autoplay fragment. A later getItem(3) returns a non-autoplay one.
                    if (!autoPlayed && currentItem == position) {
                        autoPlayed = true
                        /// Autoplay the clicked Content
                        return BrowseContentItemFragment.newInstance(position, true)
                    } else {
                        return BrowseContentItemFragment.newInstance(position, false)
                    }
                } else {
                    return BrowseContentItemFragment.newInstance(position, false)
                }
            } else {
                return BrowseContentItemFragment.newInstance(position, false)
            }
        } else {
            throw NullPointerException()
        }
    }
}
