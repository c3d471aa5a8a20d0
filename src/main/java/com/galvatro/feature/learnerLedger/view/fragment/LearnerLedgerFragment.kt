/*
 * Shows a two-page pager, with activities at page 0 and the GIP ledger at page 1, under two
 * buttons that act as tabs. onCreate takes the user from the host activity when the host
 * implements LearnerLedgerListener, and derives the organization colour from that user.
 * onCreateView binds the views and sets up the pager. Swipes and both button handlers all go
 * through updateTabButtons, which restyles both buttons so exactly one looks selected.
 */
package com.galvatro.feature.learnerLedger.view.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton

/**
 * The ledger screen: two tab buttons over a pager holding the user's activities and the GIP ledger.
 * The fields are set by LearnerLedgerFragment_ViewBinding.
 */
class LearnerLedgerFragment : LoadDataFragment() {

    private var unbinder: Unbinder? = null
    private var listener: LearnerLedgerListener? = null
    private var user: User? = null
    private var themeColor: Int = 0

    @JvmField
    var mLearnerLedgerViewPager: ViewPager? = null

    @JvmField
    var mLedgerGipButton: MaterialButton? = null

    @JvmField
    var mLedgerActivitiesButton: MaterialButton? = null

    @JvmField
    var mWhiteColor: Int = 0

    @JvmField
    var mFullyTransparentBackground: Int = 0

    @JvmField
    var mFontSansSerif: String? = null

    @JvmField
    var mFontSansSerifMedium: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the host does not implement the listener, user stays null and the colour is looked up
        // for organization 0.
        if (activity is LearnerLedgerListener) {
            listener = activity as LearnerLedgerListener
        }
        user = listener?.getUser()
        // Color.parseColor throws IllegalArgumentException if the returned string is not a valid
        // colour.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity,
                user?.organizationId ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_learner_ledger, container, false)
        unbinder = ButterKnife.bind(this, view)
        setupViewPager()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    private fun setupViewPager() {
        // childFragmentManager ties the page fragments to this fragment rather than to the
        // activity.
        mLearnerLedgerViewPager?.adapter = LedgerPagerAdapter(childFragmentManager)
        mLearnerLedgerViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateTabButtons(position)
            }
        })
        // The listener fires only on later changes, so the buttons are styled here for the page
        // shown now. On a fresh pager that is page 0, the activities page.
        updateTabButtons(mLearnerLedgerViewPager?.currentItem ?: ACTIVITIES_PAGE)
    }

    fun ledgerActivitiesButtonClicked() {
        // Setting currentItem fires onPageSelected only when the page actually changes. The
        // explicit call keeps the buttons correct even when this page is already selected.
        mLearnerLedgerViewPager?.currentItem = ACTIVITIES_PAGE
        updateTabButtons(ACTIVITIES_PAGE)
    }

    fun ledgerGipButtonClicked() {
        mLearnerLedgerViewPager?.currentItem = GIP_PAGE
        updateTabButtons(GIP_PAGE)
    }

    // The selected tab is filled with the organisation colour; the other one is see-through.
    private fun updateTabButtons(position: Int) {
        styleTabButton(mLedgerActivitiesButton, position == ACTIVITIES_PAGE)
        styleTabButton(mLedgerGipButton, position == GIP_PAGE)
    }

    private fun styleTabButton(button: MaterialButton?, selected: Boolean) {
        button?.backgroundTintList = ColorStateList.valueOf(if (selected) themeColor else mFullyTransparentBackground)
        button?.setTextColor(if (selected) mWhiteColor else themeColor)
        // A null family name from the bound font strings gives the default typeface.
        button?.typeface = Typeface.create(if (selected) mFontSansSerifMedium else mFontSansSerif, Typeface.NORMAL)
    }

    /**
     * FragmentStatePagerAdapter may destroy page fragments it no longer keeps; getItem builds a
     * new one whenever a page is needed again.
     */
    private class LedgerPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return PAGE_COUNT
        }

        override fun getItem(position: Int): Fragment {
            // Any position other than GIP_PAGE gives the activities page, so position 0 and
            // out-of-range values both land there.
            return if (position == GIP_PAGE) LedgerGIPFragment.newInstance() else MyLedgerActivitiesFragment.newInstance()
        }
    }

    /**
     * This is a separate type from MyLedgerActivitiesFragment's interface of the same name. The
     * host must implement this one for this fragment to see the user.
     */
    interface LearnerLedgerListener {
        fun getUser(): User?
    }

    companion object {
        private const val ACTIVITIES_PAGE = 0
        private const val GIP_PAGE = 1
        private const val PAGE_COUNT = 2

        @JvmStatic
        fun newInstance(): LearnerLedgerFragment {
            return LearnerLedgerFragment()
        }
    }
}
