/*
 * Holds the views and resource values for one list row, all filled by ButterKnife.bind while the
 * holder is constructed. That call reaches DiscoverListViewHolder_ViewBinding, which assigns every
 * annotated field below. Nothing in this class writes the fields again, so callers read them
 * directly after construction.
 */
package com.galvatro.feature.discover.view.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

/**
 * One horizontal section of a discover or channel list: its header, the cards' list, a "view all"
 * link and a loading row, with the section titles and sizes the adapters pick from.
 */
class DiscoverListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.discover_list_container)
    lateinit var mDiscoverListContainer: ConstraintLayout

    @BindView(R.id.discover_list_header)
    lateinit var mDiscoverListHeader: AppCompatTextView

    @BindView(R.id.discover_list_recycler_view)
    lateinit var mDiscoverListRecyclerView: RecyclerView

    @BindView(R.id.discover_list_see_more_container)
    lateinit var mDiscoverListSeeMoreContainer: FrameLayout

    @BindView(R.id.discover_list_see_more)
    lateinit var mDiscoverListSeeMore: AppCompatTextView

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * Strings are resolved once at bind time and keep the locale in effect when the holder was
     * created.
     */
    @BindString(R.string.view_all_label)
    lateinit var mViewAll: String

    @BindString(R.string.streams)
    lateinit var mStreamsHeaderText: String

    @BindString(R.string.pathways)
    lateinit var mPathwaysHeaderText: String

    @BindString(R.string.courses_header)
    lateinit var mCoursesHeaderText: String

    @BindString(R.string.smartcards)
    lateinit var mSmartCardHeaderText: String

    @BindString(R.string.journeys)
    lateinit var mJourneysHeaderText: String

    @BindString(R.string.featured)
    lateinit var mFeaturedLabelString: String

    @BindString(R.string.all_content_posts)
    lateinit var mAllContentPostsStaticText: String

    /**
     * Despite the field name, this reads R.string.screen_label_recommended, not R.string.featured.
     */
    @BindString(R.string.screen_label_recommended)
    lateinit var mFeaturedTopRecommenedStaticText: String

    @BindColor(R.color.text_primary_v2)
    @JvmField var mPrimaryTextColor: Int = 0

    /**
     * These sizes are whole pixels, already scaled for the screen by getDimensionPixelSize, and
     * stay 0 only until bind runs.
     */
    @BindDimen(R.dimen.dimen_16sp)
    @JvmField var mLabelSize16: Int = 0

    @BindDimen(R.dimen.dimen_2dp)
    @JvmField var mDimen2Dp: Int = 0

    @BindDimen(R.dimen.dimen_6dp)
    @JvmField var mDimen6Dp: Int = 0

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField var mDimen8dp: Int = 0

    @BindDimen(R.dimen.dimen_10dp)
    @JvmField var mDimen10Dp: Int = 0

    @BindDimen(R.dimen.dimen_16dp)
    @JvmField var mDimen16Dp: Int = 0

    /**
     * Runs during construction, so every field is set before any caller gets the holder; reading a
     * lateinit field before this would throw UninitializedPropertyAccessException. The Unbinder
     * that bind returns is not kept, so the views stay referenced for the holder's whole life.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
