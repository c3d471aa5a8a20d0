/*
 * Shows subscription bundles as selectable cards in a staggered grid and reports the picked bundle
 * to an optional listener. When a card is bound, it sets the card's span, its title size, its
 * selected or normal colours and its texts, and attaches a click handler. A click calls the
 * listener, then marks as selected every bundle whose bundleSku matches the clicked one, then
 * redraws the whole list. The adapter and that handler share itemList, and the isSelected flags on
 * its items are the only record of what is selected. The holder's fields are filled by
 * ButterKnife.bind when it is built.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.SubscriptionGroupBundle
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import kotlin.jvm.JvmField

/**
 * mOrgColorCode is the accent used for the selected card's border and title background.
 */
class ComparePlansSubscriptionAdapter(val mContext:Context,
                                      private val mOrgColorCode:Int,
                                      var itemList : ArrayList<SubscriptionGroupBundle>): RecyclerView.Adapter<ComparePlansSubscriptionAdapter.AdapterViewHolder>() {

    // title lengths above which the smaller text size is used
    val shortTitleLimit = 15;
    val longTitleLimit = 30;
    /**
     * Optional; clicks still update the selection when no listener is set.
     */
    private var listener:ComparePlansSubscriptionAdapterListener? = null

    interface ComparePlansSubscriptionAdapterListener{
        fun onBundleSelected(subscriptionGroupBundle: SubscriptionGroupBundle)
    }

    private fun bindItem(position: Int, holder: AdapterViewHolder?) {
        val item = itemList[position]
        holder?.apply {
            //to handle full span item
            if ((position + 1) % 2 != 0 && position == itemList.size - 1){
                val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // set manually
                layoutParams.isFullSpan = true
                // A full-width card allows titles up to 30 characters at the larger size, but a
                // half-width card only 15.
                if(item.bundleName.isNotNullOrEmpty() && textLength(item.bundleName) > longTitleLimit){
                    mTvTitle!!.textSize = mInteger12.toFloat()
                } else {
                    mTvTitle!!.textSize = mInteger14.toFloat()
                }
            } else {
                (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = false
                // With an empty name the text size is not touched.
                if (item.bundleName.isNotNullOrEmpty()) {
                    if (textLength(item.bundleName) > shortTitleLimit) {
                        mTvTitle!!.textSize = mInteger12.toFloat()
                    } else {
                        mTvTitle!!.textSize = mInteger14.toFloat()
                    }
                }
            }
            //Handle selected item
            if(item.isSelected){
                // The stroke is changed only when the background is a GradientDrawable; otherwise
                // only the card and text colours change.
                val gradientDrawable = mParentItemView!!.background as? GradientDrawable
                gradientDrawable?.setStroke(mDimen1Dp,mOrgColorCode)
                mCardTitle!!.setCardBackgroundColor(mOrgColorCode)
                mTvTitle!!.setTextColor(mWhiteColor)
            } else{
                val gradientDrawable = mParentItemView!!.background as? GradientDrawable
                gradientDrawable?.setStroke(mDimen1Dp,mBorderColor)
                mCardTitle!!.setCardBackgroundColor(mContentAnalyticsBackgroundColor)
                mTvTitle!!.setTextColor(mBlackColor)
            }
            mParentItemView!!.setOnClickListener {
                listener?.onBundleSelected(item)
                // Selection is matched by bundleSku, so items sharing a sku are all selected
                // together. The listener gets the item before the flags change.
                itemList.forEachIndexed { index, subscriptionGroupBundle ->
                    itemList[index].isSelected = item.bundleSku == subscriptionGroupBundle.bundleSku
                }
                // Refreshes every row so the card that was selected before loses its highlight.
                notifyDataSetChanged()
            }
            // The title, price and duration are set only when their values are present. Otherwise
            // a recycled view keeps its earlier text.
            if(item.bundleName.isNotNullOrEmpty()) {
                this.mTvTitle!!.text = item.bundleName
            }
            if(item.amount.isNotNullOrEmpty() && item.currency.isNotNullOrEmpty()) {
                // With currency "USD" and amount "9.99", this shows "USD 9.99".
                this.mTvPrice!!.text ="${item.currency} ${item.amount}"
            } else if(item.amount.isNotNullOrEmpty()) {
                this.mTvPrice!!.text = item.amount
            }
            if(item.duration.isNotNullOrEmpty()) {
                this.mTvDuration!!.text = "$mPerLabel ${item.duration}"
            }
        }
    }

    /**
     * A null string counts as length 0, so it never goes over either title limit.
     */
    private fun textLength(text: String?): Int {
        return text?.length ?: 0
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        bindItem(position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_compare_plan_subscription_item_view, parent, false)
        return AdapterViewHolder(view)
    }

    /**
     * Keeps the passed list itself rather than a copy, so later clicks change its items'
     * isSelected flags.
     */
    fun updateItemList(subscriptionGroupBundleList: ArrayList<SubscriptionGroupBundle>) {
        itemList = subscriptionGroupBundleList
        notifyDataSetChanged()
    }

    fun setListener(listener: ComparePlansSubscriptionAdapterListener) {
        this.listener = listener
    }

    /**
     * The fields below keep their defaults of 0 or null until ButterKnife.bind in init fills them.
     */
    inner class AdapterViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor: Int = 0

        @BindColor(R.color.content_analytics_background_color)
        @JvmField
        var mContentAnalyticsBackgroundColor: Int = 0

        @BindColor(R.color.border_color)
        @JvmField
        var mBorderColor: Int = 0

        @BindColor(R.color.disable_state_grey)
        @JvmField
        var mDisableStateGreyColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.black)
        @JvmField
        var mBlackColor: Int = 0

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var mDimen1Dp: Int = 0

        /**
         * The view fields are nullable because unbind sets them back to null.
         */
        @BindView(R.id.parent_item_view)
        var mParentItemView: LinearLayout? = null
        @BindView(R.id.card_title)
        var mCardTitle: CardView? = null
        @BindView(R.id.tv_title)
        var mTvTitle: AppCompatTextView? = null
        @BindView(R.id.tv_price)
        var mTvPrice: AppCompatTextView? = null
        @BindView(R.id.tv_duration)
        var mTvDuration: AppCompatTextView? = null
        @BindDrawable(R.drawable.compare_plan_background_item)
        var mSubscriptionBorderViewDrawable: Drawable? = null

        @BindInt(R.integer.integer_12)
        @JvmField
        var mInteger12: Int = 0

        @BindInt(R.integer.integer_14)
        @JvmField
        var mInteger14: Int = 0

        @BindString(R.string.per_label)
        lateinit var mPerLabel: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
