/*
 * Supplies one AnnouncementViewPagerFragment page per announcement to a FragmentStatePagerAdapter,
 * pairing each announcement with the same user. The page count is fixed once at construction from
 * the list size, so later changes to the list are not reflected in the pager. Page titles come
 * from each announcement's label.
 */
package com.galvatro.feature.announcement.view.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galvatro.domain.model.AnnouncementModel
import com.galvatro.domain.model.User
import com.galvatro.feature.announcement.view.fragment.AnnouncementViewPagerFragment

import java.util.ArrayList

class AnnouncementPagerAdapter(var context: Context?, private var announcementModelList: ArrayList<AnnouncementModel>? = null, fm: FragmentManager, user: User) : FragmentStatePagerAdapter(fm) {

    private var user: User? = user

    /**
     * Number of pages reported to the pager; stays 0 when no list was passed in.
     */
    private var count: Int = 0

    init {
        if (announcementModelList != null) {
            setCount(announcementModelList!!.size)
        }
    }

    private fun setCount(numberOfTabs: Int) {
        this.count = numberOfTabs
    }

    override fun getCount(): Int {
        return this.count
    }

    override fun getItem(position: Int): Fragment {
        val announcementModel = if (announcementModelList == null) null else announcementModelList!![position]
        var fragment: AnnouncementViewPagerFragment? = null
        if (user != null && announcementModel != null) {
            fragment = AnnouncementViewPagerFragment.newInstance(announcementModel!!, user!!)
        }
        return fragment!!
    }

    /**
     * Falls back to an empty title when the list is null, the element is null or its label is
     * missing.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return if (announcementModelList == null) "" else if (announcementModelList!!.get(position) != null) announcementModelList!!.get(position).label ?: "" else ""
    }
}
