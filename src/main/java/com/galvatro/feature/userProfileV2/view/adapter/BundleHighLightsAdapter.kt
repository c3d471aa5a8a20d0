/*
 * Shows subscription bundle highlights in a RecyclerView, one row per item, with the item's name
 * and an icon. An included item gets a tinted check and primary text colour, and any other item
 * gets a grey cross and grey text. Each view holder binds its row views and colours through
 * ButterKnife when it is constructed, and bindItem then reads the item at the bound position to
 * fill them. updateItems replaces the whole list and redraws every row.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.SubscriptionBundleHighlight
import com.galvatro.util.DrawableUtil

import kotlin.jvm.JvmField

/**
 * itemList is a public var, so assigning it directly instead of through updateItems leaves the
 * rows stale until a notify call.
 */
class BundleHighLightsAdapter(val mContext: Context, private val mOrgColorCode: Int, var itemList: ArrayList<SubscriptionBundleHighlight>) :
    RecyclerView.Adapter<BundleHighLightsAdapter.AdapterViewHolder>() {

    private var listener: BundleHighLightsAdapterListener? = null

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val rootView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_bundle_highlights_view_item, parent, false)
        return AdapterViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        bindItem(position, holder)
    }

    /**
     * Both branches set the title colour as well as the icon because holders are recycled. A row
     * last bound to an excluded item would otherwise keep grey text when it is reused for an
     * included one.
     */
    private fun bindItem(position: Int, viewHolder: AdapterViewHolder?) {
        with(itemList[position]) {
            viewHolder?.apply {
                mBundleTitle.text = name
                if (isIncluded) {
                    // The tinted drawable is set as the view's background, not its image source.
                    mIvTickOrCross.background = DrawableUtil.getTintedDrawable(
                        mContext,
                        R.drawable.ic_topic_check,
                        mPrimaryTextColor
                    )
                    mBundleTitle.setTextColor(mPrimaryTextColor)
                } else {
                    mIvTickOrCross.background = DrawableUtil.getTintedDrawable(
                        mContext,
                        R.drawable.ic_close,
                        mDisableStateGreyColor
                    )
                    mBundleTitle.setTextColor(mDisableStateGreyColor)
                }
            }
        }
    }

    /**
     * Colours and drawables are resolved once per holder when ButterKnife binds it in init, not on
     * each bind.
     */
    inner class AdapterViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.disable_state_grey)
        @JvmField
        var mDisableStateGreyColor: Int = 0

        @BindDrawable(R.drawable.ic_topic_check)
        lateinit var mCheckDrawable: Drawable

        @BindDrawable(R.drawable.ic_close)
        lateinit var mCloseDrawable: Drawable

        @BindView(R.id.tv_bundle_title)
        lateinit var mBundleTitle: AppCompatTextView

        @BindView(R.id.iv_tick_or_cross)
        lateinit var mIvTickOrCross: AppCompatImageView

        init {
            ButterKnife.bind(this, itemView)
        }

    }

    interface BundleHighLightsAdapterListener {
        fun onBundleClicked()
    }

    /**
     * The list passed in is stored by reference, not copied, and notifyDataSetChanged redraws all
     * rows without item animations.
     */
    fun updateItems(subscriptionBundleHighlightList: ArrayList<SubscriptionBundleHighlight>) {
        itemList = subscriptionBundleHighlightList
        notifyDataSetChanged()
    }

    fun setListener(listener: BundleHighLightsAdapterListener) {
        this.listener = listener
    }
}
