/*
 * Shows an organization's announcements one per page in a pager that the user moves through only
 * with back and forward buttons, with a page counter and an empty-state view. When the hosting
 * activity implements AnnouncementListener, it supplies the user and organization, which
 * onCreateView reads. onActivityCreated then injects and attaches the presenter and starts the
 * fetch, and the presenter answers through showAnnouncements. That callback stores the data model,
 * builds the pager adapter and sets up the footer. From then on updateNavigation keeps the counter
 * and arrow states in step with the current page, using the model's total to find the last page.
 */
package com.galvatro.feature.announcement.view.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.AnnouncementDataModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.announcement.di.components.AnnouncementComponent
import com.galvatro.feature.announcement.presenter.AnnouncementPresenter
import com.galvatro.feature.announcement.view.AnnouncementView
import com.galvatro.feature.announcement.view.adapter.AnnouncementPagerAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton

import javax.inject.Inject

import kotlin.jvm.JvmField

/**
 * If the host activity does not implement AnnouncementListener, no data loads: the organization
 * stays null, so no fetch is started.
 */
class AnnouncementFragment : LoadDataFragment(), AnnouncementView {

    private var pagerAdapter: AnnouncementPagerAdapter? = null
    @Inject
    lateinit var mAnnouncementPresenter: AnnouncementPresenter

    @BindString(R.string.announcement_list_empty_msg)
    lateinit var mStringAnnouncementListEmptyMSG: String
    @BindDrawable(R.drawable.ic_backward_arrow)
    lateinit var mDrawableBackArrow: Drawable
    @BindDrawable(R.drawable.ic_forward_arrow)
    lateinit var mDrawableForwardArrow: Drawable
    /**
     * This field and the next load the same drawables as the enabled arrows; initViews tints them
     * with mColorDisabled to give them their disabled look.
     */
    @BindDrawable(R.drawable.ic_backward_arrow)
    lateinit var mDrawableBackArrowDisabled: Drawable
    @BindDrawable(R.drawable.ic_forward_arrow)
    lateinit var mDrawableForwardArrowDisabled: Drawable
    @BindColor(R.color.button_background_color_enabled)
    @JvmField
    var mColorEnabled: Int = 0
    @BindColor(R.color.button_background_color_disabled)
    @JvmField
    var mColorDisabled: Int = 0

    @BindView(R.id.current_page_number)
    lateinit var mCurrentPageNumber: AppCompatTextView
    @BindView(R.id.total_page_number)
    lateinit var mTotalPageNumber: AppCompatTextView
    @BindView(R.id.viewPager_Announcement)
    lateinit var mViewPager: NonSwipeableViewPager
    @BindView(R.id.iv_footer_backArrow)
    lateinit var mIvBackArrow: FloatingActionButton
    @BindView(R.id.iv_footer_forwardArrow)
    lateinit var mIvForwardArrow: FloatingActionButton
    @BindView(R.id.announcement_footer_container)
    lateinit var mFooterContainer: ConstraintLayout
    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView
    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView
    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout
    @BindView(R.id.coordinatorLayout_announcementFragment_parent)
    lateinit var mCoordinatorLayoutParent: CoordinatorLayout

    /**
     * Set to the host activity in onCreate; used for resources and passed on to the pager adapter.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var themeColor: Int = 0
    /**
     * Latest non-empty result from the presenter; its total drives the page counter and the
     * last-page check.
     */
    private var dataModel: AnnouncementDataModel? = null
    private var listener: AnnouncementListener? = null
    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = getActivity()

        if (getActivity() is AnnouncementListener) {

            listener = getActivity() as AnnouncementListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.announcement_fragment, container, false)
        unbinder = ButterKnife.bind(this, rootView!!)

        if (listener != null) {
            user = listener!!.getUser()

            organization = listener!!.getOrganization()
        }


        // When there is no user, organization id 0 is passed to the color lookup.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, if (user != null) user!!.organizationId else 0))

        initViews()
        return rootView
    }

    private fun initViews() {
        mDrawableBackArrowDisabled = DrawableUtil.tintDrawable(mDrawableBackArrowDisabled, mColorDisabled)
        mDrawableForwardArrowDisabled = DrawableUtil.tintDrawable(mDrawableForwardArrowDisabled, mColorDisabled)
        mEmptyResultIcon.setImageDrawable(if (context == null) null else ContextCompat.getDrawable(context!!, R.drawable.ic_announcement_empty_icon))
        mTvEmptyResultMessage.text = mStringAnnouncementListEmptyMSG
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupPresenter()
    }

    private fun setupPresenter() {
        // Injection has to happen here because the presenter is used on the next lines.
        val component = getComponent(AnnouncementComponent::class.java)
        component?.inject(this)

        // Attaching this fragment as the view lets the presenter deliver its result through
        // showAnnouncements.
        mAnnouncementPresenter!!.attachView(this)
        loadAnnouncements()
    }

    private fun setupPagerAdapter() {
        // Cleared first so that, without a user, the pager gets a null adapter and shows no pages.
        pagerAdapter = null

        if (user != null) {
            pagerAdapter =
                    AnnouncementPagerAdapter(context, dataModel?.pronouncements, childFragmentManager, user!!)
        }

        mViewPager.adapter = pagerAdapter
        mViewPager.currentItem = 0
        // With swiping off, pages change only through the arrow click handlers. Each change
        // reaches updateNavigation through the listener added below.
        mViewPager.setPagingEnabled(false)
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updateNavigation()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun updateNavigation() {
        // The counter is 1-based. For example, on page index 2 it reads "3/", and the total
        // appears in its own view beside it.
        var position = mViewPager.currentItem + 1
        mCurrentPageNumber.text = position.toString() + "/"

        // The back arrow is disabled only on the first page.
        if (mViewPager.currentItem != 0) {
            mIvBackArrow.setImageDrawable(mDrawableBackArrow)
            mIvBackArrow.imageTintList = ColorStateList.valueOf(mColorEnabled)
        } else {
            mIvBackArrow.setImageDrawable(mDrawableBackArrowDisabled)
            mIvBackArrow.imageTintList = ColorStateList.valueOf(mColorDisabled)
        }

        position = mViewPager.currentItem

        val total = dataModel?.total
        // The last page is index total - 1, so with a total of 5, index 4 disables the forward
        // arrow. A null total leaves the forward arrow enabled.
        val status = dataModel != null && total != null && position == total - 1

        if (!status) {
            mIvForwardArrow.setImageDrawable(mDrawableForwardArrow)
            mIvForwardArrow.imageTintList = ColorStateList.valueOf(mColorEnabled)
        } else {
            mIvForwardArrow.setImageDrawable(mDrawableForwardArrowDisabled)
            mIvForwardArrow.imageTintList = ColorStateList.valueOf(mColorDisabled)
        }
    }

    private fun loadAnnouncements() {
        showLoading()
        if (organization != null) {
            // Runs only when there is an organization. Otherwise no fetch is issued, and nothing
            // here hides the loading state shown above.
            mAnnouncementPresenter.fetchAnnouncements(true,
                    organization!!.id, "Organization", 0, 0)
        }
    }

    private fun showContent() {
        mEmptyResultContainer.visibility = View.GONE
        mTvEmptyResultMessage.visibility = View.GONE
        mFooterContainer.visibility = View.VISIBLE

        if (dataModel != null) {
            val total = dataModel!!.total

            // A single announcement needs no navigation, so both arrows are hidden. Other totals
            // leave the arrows' visibility unchanged.
            if (total != null && total == 1) {
                mIvBackArrow.visibility = View.GONE
                mIvForwardArrow.visibility = View.GONE
            }
        }
    }

    private fun showEmptyResult() {
        mEmptyResultContainer.visibility = View.VISIBLE
        mEmptyResultIcon.visibility = View.VISIBLE
        mTvEmptyResultMessage.visibility = View.VISIBLE
        mFooterContainer.visibility = View.GONE
    }

    /**
     * Loading is hidden first in every case. A null model or a total of 0 shows the empty state
     * and keeps any earlier dataModel.
     */
    override fun showAnnouncements(announcementDataModel: AnnouncementDataModel?) {
        hideLoading()
        if (announcementDataModel == null) {
            showEmptyResult()
        } else {
            if (announcementDataModel.total != null && announcementDataModel.total == 0) {
                showEmptyResult()
            } else {
                dataModel = announcementDataModel
                mTotalPageNumber.text = announcementDataModel.total.toString()
                // The order matters: dataModel and the adapter must be in place before
                // updateNavigation reads the current item and total.
                setupPagerAdapter()
                showContent()
                updateNavigation()
            }
        }
    }

    @OnClick(R.id.iv_footer_backArrow)
    fun onClickBackArrow() {
        if (mViewPager.currentItem != 0) {
            mViewPager.currentItem = mViewPager.currentItem - 1
        }
    }

    @OnClick(R.id.iv_footer_forwardArrow)
    fun onClickForwardArrow() {
        val position = mViewPager.currentItem
        val total = dataModel?.total
        // This is the same last-page test as in updateNavigation; with a null total, the pager is
        // always asked to advance.
        val status = dataModel != null && total != null && position == total - 1
        if (!status) {
            mViewPager.currentItem = mViewPager.currentItem + 1
        }
    }

    /**
     * Releases the presenter's work and the ButterKnife bindings; the bound view fields must not
     * be used after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAnnouncementPresenter!!.dispose()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    companion object {

        const val PROGRESS = "progress"

        fun newInstance(): AnnouncementFragment {
            return AnnouncementFragment()
        }
    }

    /**
     * Implemented by the host activity to hand this fragment the user and organization; either may
     * be null.
     */
    interface AnnouncementListener {

        fun getUser(): User?

        fun getOrganization(): Organization?
    }
}
