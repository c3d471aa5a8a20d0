/*
 * Renders a scrolling list of subscription bundles, one row per item. Each row shows the bundle's
 * texts, a subscribe button tinted with the organisation colour, and a nested list of highlights.
 * A scroll listener is registered on the host RecyclerView during construction. When scrolling
 * settles, it writes the isFirstVisibleItemPosition flag into the shared itemList and calls
 * notifyDataSetChanged. Binding then reads that flag to choose each row's border, so the listener
 * and the binding share state only through the items it mutates in place.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SubscriptionBundleHighlight
import com.galvatro.domain.model.SubscriptionGroupBundle
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.DrawableUtil

import kotlin.jvm.JvmField

import timber.log.Timber

class SubscriptionBottomSheetAdapter(
        val mContext: Context,
        val mOrgColorCode: Int,
        var itemList: ArrayList<SubscriptionGroupBundle>,
        var mRecyclerView: RecyclerView) : RecyclerView.Adapter<SubscriptionBottomSheetAdapter.AdapterViewHolder>() {
    var firstVisiblePosition = 0
    private var layoutManager: LinearLayoutManager? = null

    init {
        // The layout manager is read only once, here. If it is set later or is not a
        // LinearLayoutManager, this stays null and firstVisiblePosition stays 0, so every idle
        // scroll selects row 0.
        if (mRecyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        }
        addScrollListener()
    }

    private fun bindBundleRow(position: Int, holder: AdapterViewHolder?) {
        val item = itemList[position]
        holder?.apply {
            // The flag is nullable, so null counts as not selected. Both branches assign a
            // background, so a recycled row never keeps the previous row's border.
            if (item.isFirstVisibleItemPosition == true) {
                mParentItemView.background = mSubscriptionSelectedBorderViewDrawable
            } else {
                mParentItemView.background = mSubscriptionBorderViewDrawable
            }

            if (item.isMostPopular == true) {
                mTvSubscriptionMostPopular.setTextColor(mOrgColorCode)
                mTvSubscriptionMostPopular.text = mMostPopularLabel
            } else {
                // A single space is written rather than leaving the old text, so a recycled row
                // drops a previous "most popular" label.
                mTvSubscriptionMostPopular.text = " "
            }

            // Each text is assigned only when its value is non-null.
            item.bundleName?.let {
                mTvSubscriptionTitle.text = it
            }

            item.bundleShortDescription?.let {
                mTvSubscriptionDescription.text = it
            }

            // The price is shown only when both amount and currency are present. For example,
            // currency "USD" and amount 9.99 become "USD 9.99".
            item.amount?.let { sAmount ->
                item.currency?.let { sCurrency ->
                    mTvSubscriptionAmount.text = "$sCurrency $sAmount"
                }
            }

            // The text is the per-label, then a space, then the duration.
            item.duration?.let { sDuration ->
                mTvSubscriptionDuration.text = "$mPerLabel $sDuration"
            }
        }

        // These two calls run even when the holder is null. Both guard on the holder, but the
        // highlights step still dereferences the item's highlight list first.
        applyFollowButton(holder)
        setBundleHighLightsRecyclerView(item, holder)
    }

    private fun applyFollowButton(holder: AdapterViewHolder?) {
        holder?.apply {
            mSubscribeBtn.background =
                    DrawableUtil.getTintedDrawable(mContext, R.drawable.button_follow_background,
                            mOrgColorCode)
            mSubscribeBtn.text = mSubscribeLabel
            mSubscribeBtn.setTextColor(mWhiteColor)
        }
    }

    private fun setBundleHighLightsRecyclerView(item: SubscriptionGroupBundle?, holder: AdapterViewHolder?) {
        val highLightsList = ArrayList<SubscriptionBundleHighlight>()
        // The item and its subscriptionBundleHighlight list must be non-null; the !! throws
        // otherwise. The entries are copied into a new list that is handed to the nested adapter.
        highLightsList.addAll(item?.subscriptionBundleHighlight!!)

        holder?.apply {
            // A new adapter and a new layout manager are created on every bind of the row.
            val adapter = BundleHighLightsAdapter(mContext, mOrgColorCode, highLightsList)
            adapter.setListener(object : BundleHighLightsAdapter.BundleHighLightsAdapterListener {
                // The click callback does nothing.
                override fun onBundleClicked() {
                }
            })

            mBundleHighLightsRecyclerView.apply {
                layoutManager = WrapContentLinearLayoutManager(mContext)
                this.adapter = adapter
                // Nested scrolling is disabled, so the inner list does not take part in the outer
                // list's scrolling.
                isNestedScrollingEnabled =false
            }
        }
    }

    // Marks the first visible bundle as selected once scrolling stops.
    private fun addScrollListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any exception thrown here is caught. It is logged only when
                // EdDataConstant.enableFlag is true.
                try {
                    // firstVisiblePosition is refreshed on every state change, including dragging
                    // and settling. The flags are rewritten only on idle.
                    layoutManager?.let { mLayoutManager ->
                        firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition()
                    }
                    // findFirstVisibleItemPosition returns -1 when no item is visible, and that
                    // case is skipped. Example: a fling stops with rows 3 to 5 on screen, so item
                    // 3 is flagged true, every other item false, and all rows rebind.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisiblePosition >= 0) {
                        // currentIndex counts alongside forEach, so it always equals the element's
                        // index.
                        var currentIndex = 0
                        itemList.forEach {
                            if (currentIndex == firstVisiblePosition) {
                                itemList[currentIndex].isFirstVisibleItemPosition = true
                            } else {
                                itemList[currentIndex].isFirstVisibleItemPosition = false
                            }
                            currentIndex++
                        }
                        // A full rebind is done because two rows change at once: the old selection
                        // and the new one.
                        notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("exception caught in onScrollStateChanged ==>> %s", e.message)
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        bindBundleRow(position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_subscription_bottom_sheet_item_row, parent, false)
        return AdapterViewHolder(view)
    }

    /**
     * ButterKnife fills the annotated views, strings, colours and drawables in init, so every
     * lateinit field is ready before onBindViewHolder uses it.
     */
    inner class AdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.parent_item_view)
        lateinit var mParentItemView: ConstraintLayout

        @BindView(R.id.tv_subscription_most_popular)
        lateinit var mTvSubscriptionMostPopular: AppCompatTextView

        @BindView(R.id.tv_subscription_title)
        lateinit var mTvSubscriptionTitle: AppCompatTextView

        @BindView(R.id.tv_subscription_description)
        lateinit var mTvSubscriptionDescription: AppCompatTextView

        @BindView(R.id.tv_subscription_amount)
        lateinit var mTvSubscriptionAmount: AppCompatTextView

        @BindView(R.id.tv_subscription_duration)
        lateinit var mTvSubscriptionDuration: AppCompatTextView

        @BindView(R.id.subscribe_btn)
        lateinit var mSubscribeBtn: AppCompatButton

        @BindString(R.string.feed_constants_subscribe_button)
        lateinit var mSubscribeLabel: String

        @BindString(R.string.most_popular_label)
        lateinit var mMostPopularLabel: String

        @BindString(R.string.per_label)
        lateinit var mPerLabel: String

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor: Int = 0

        /**
         * The two border drawables are swapped by the selection flag in bindBundleRow.
         */
        @BindDrawable(R.drawable.subscription_border_view_drawable)
        lateinit var mSubscriptionBorderViewDrawable: Drawable

        @BindDrawable(R.drawable.subscription_selected_border_view_drawable)
        lateinit var mSubscriptionSelectedBorderViewDrawable: Drawable

        @BindColor(R.color.border_color)
        @JvmField
        var mBorderColor: Int = 0

        @BindView(R.id.bundle_high_lights_recycler_view)
        lateinit var mBundleHighLightsRecyclerView: RecyclerView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
