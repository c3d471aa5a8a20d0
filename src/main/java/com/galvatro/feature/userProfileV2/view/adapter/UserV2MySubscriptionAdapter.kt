/*
 * Shows a user's subscriptions in a RecyclerView, one inflated card per UserSubscriptionItem. The
 * adapter owns a single mutable list that replaceItems, clearItems and updateSubscription change
 * in place before they notify RecyclerView. onBindViewHolder hands each item to bindItem, which
 * sets every view's visibility, text and color from that item's fields. Each holder has its views
 * and resources filled by ButterKnife when it is created. Taps on a card go to the one
 * AdapterListener given to setListener; until that call, taps do nothing.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserSubscriptionItem
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * context is used for inflation, the theme check and tinting. primaryColor tints the view-courses
 * button and decides whether its text is black or white. user is passed on to the logo loader.
 */
class UserV2MySubscriptionAdapter(
    val context: Context,
    val user: User?,
    val organization: Organization?,
    val isPublicProfile: Boolean,
    val primaryColor: Int
) : RecyclerView.Adapter<UserV2MySubscriptionAdapter.MySubscriptionViewHolder>() {
    /**
     * The list object is never replaced, only cleared and refilled, so anyone holding this
     * reference sees later changes; the private setter stops outside code from swapping it.
     */
    var subscriptionItems: ArrayList<UserSubscriptionItem> = ArrayList()
        private set
    /**
     * Null until setListener is called; every click handler checks it or calls it with ?. so taps
     * before then are ignored.
     */
    private var adapterListener: AdapterListener? = null

    interface AdapterListener {
        fun onSubscriptionClicked(subscription: UserSubscriptionItem)
        fun onEditPaymentUrlClicked(url: String)
        /**
         * Receives the item's channelUrl parsed as an Int, not the URL text.
         */
        fun onChannelIdClicked(channelId:Int)
        fun onItemDetailsRequested(subscription: UserSubscriptionItem)
        fun onRenewRequested(subscription: UserSubscriptionItem)
        fun onCancelRequested(subscription: UserSubscriptionItem)
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setListener(up2SkillTabAdapterListener: AdapterListener) {
        adapterListener = up2SkillTabAdapterListener
    }

    /**
     * Matches on subscriptionSku and copies every field of the update onto the existing object
     * instead of swapping in a new one, so click lambdas already bound to that object read the new
     * values. Only the first match is changed: with skus A, B, C, an update for B changes index 1
     * and calls notifyItemChanged(1). A null update or no match changes nothing. Because == is
     * used, an update with a null sku matches the first item whose sku is also null.
     */
    fun updateSubscription(updatedSubscription: UserSubscriptionItem?) {
        subscriptionItems?.let { initialItems ->
            updatedSubscription?.let { subscription ->
                try {
                    val iterator: ListIterator<UserSubscriptionItem> = initialItems.listIterator()
                    // index is counted by hand beside the iterator so the notify call gets the
                    // matched item's position.
                    var index = 0
                    while (iterator.hasNext()) {
                        val item: UserSubscriptionItem = iterator.next()
                        if (item.subscriptionSku == subscription.subscriptionSku) {
                            item.error = subscription.error
                            item.amount = subscription.amount
                            item.status = subscription.status
                            item.currency = subscription.currency
                            item.duration = subscription.duration
                            item.startDate = subscription.startDate
                            item.channelUrl = subscription.channelUrl
                            item.paymentMode = subscription.paymentMode
                            item.paymentMethod = subscription.paymentMethod
                            item.editPaymentUrl = subscription.editPaymentUrl
                            item.nextBillingDate = subscription.nextBillingDate
                            item.subscriptionSku = subscription.subscriptionSku
                            item.subscriptionLogo = subscription.subscriptionLogo
                            item.subscriptionName = subscription.subscriptionName
                            item.cancelSubscriptionUrl = subscription.cancelSubscriptionUrl
                            item.renewSubscriptionUrl = subscription.renewSubscriptionUrl
                            item.changeSubscriptionUrl = subscription.changeSubscriptionUrl
                            notifyItemChanged(index)
                            // Returning here ends the scan after the first match.
                            return
                        }
                        ++index
                    }
                } catch (e: Exception) {
                    Timber.e("Exception caught while update course Enroll Status ==>> " + e.message)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return subscriptionItems.size
    }

    /**
     * Copies the elements of itemList into the adapter's own list, so later changes to the
     * caller's list are not seen. An empty itemList is ignored and the current items stay on
     * screen; clearItems is the way to empty the adapter.
     */
    fun replaceItems(itemList: ArrayList<UserSubscriptionItem>) {
        if (itemList.isNotEmpty()) {
            subscriptionItems.clear()
            subscriptionItems.addAll(itemList)
            notifyDataSetChanged()
        }
    }

    /**
     * Every section has both a show branch and a hide branch because RecyclerView reuses holders,
     * and any view left untouched would keep the state of the item it showed before.
     */
    fun bindItem(holder: MySubscriptionViewHolder, item: UserSubscriptionItem) {
        // limit dark theme on SOME TEXT VIEWS
        if (ThemeHelper.isDarkTheme(context)) {
            holder.mStatusLabel?.setTextColor(Color.WHITE)
            holder.mStartDateLabel?.setTextColor(Color.WHITE)
            holder.mRenewalDateLabel?.setTextColor(Color.WHITE)
            holder.mPriceLabel?.setTextColor(Color.WHITE)
            holder.mPaymentModeLabel?.setTextColor(Color.WHITE)
            holder.mPaymentMethodLabel?.setTextColor(Color.WHITE)
            holder.mNextBillingDateLabel?.setTextColor(Color.WHITE)
        } else {
            holder.mStatusLabel?.setTextColor(holder.mDarkGrayishBlue)
            holder.mStartDateLabel?.setTextColor(holder.mDarkGrayishBlue)
            holder.mRenewalDateLabel?.setTextColor(holder.mDarkGrayishBlue)
            holder.mPriceLabel?.setTextColor(holder.mDarkGrayishBlue)
            holder.mPaymentModeLabel?.setTextColor(holder.mDarkGrayishBlue)
            holder.mPaymentMethodLabel?.setTextColor(holder.mDarkGrayishBlue)
            holder.mNextBillingDateLabel?.setTextColor(holder.mDarkGrayishBlue)
        }

        holder.mSubscriptionName?.text = item.subscriptionName
        // Without a logo the image is set to GONE, so it is removed from the layout and takes no
        // space.
        val isLogoExists = item.subscriptionLogo.isNotNullOrEmpty()
        if (isLogoExists) {
            holder.mSubscriptionImage?.visibility = View.VISIBLE
            ImageUtil.getInstance().loadImageWithRetry(
                context, item.subscriptionLogo,
                holder.mSubscriptionImage, null as Drawable?, false, user
            )
        } else {
            holder.mSubscriptionImage?.visibility = View.GONE
        }

        // The first rule that matches picks the style. A non-empty error beats any status, then
        // FAILED, Active, Expired and Cancelled are tried in that order, and anything else gets
        // primary text. contains is case-sensitive: status "Inactive" matches none of them and
        // gets the fallback, while status "Active" with error "card declined" is styled as failed.
        if (item.status.isNotNullOrEmpty()) {
            holder.mStatusLabel?.showView()
            holder.mStatusValue?.showView()
            holder.mStatusIcon?.showView()
            holder.mStatusValue?.text = item.status
            if (item.error != null && item.error.isNotNullOrEmpty()) {
                applyStatusStyle(holder, holder.mFailedColor, R.drawable.drawable_oval_failed)
            } else if (item.status != null && item.status!!.contains("FAILED")) {
                applyStatusStyle(holder, holder.mFailedColor, R.drawable.drawable_oval_failed)
            } else if (item.status != null && item.status!!.contains("Active")) {
                applyStatusStyle(holder, holder.mActiveColor, R.drawable.drawable_oval_active)
            } else if (item.status != null && item.status!!.contains("Expired")) {
                // Expired and Cancelled share the grayish color and the expired oval.
                applyStatusStyle(holder, holder.mDarkGrayishBlue, R.drawable.drawable_oval_expired)
            } else if (item.status != null && item.status!!.contains("Cancelled")) {
                applyStatusStyle(holder, holder.mDarkGrayishBlue, R.drawable.drawable_oval_expired)
            } else {
                applyStatusStyle(holder, holder.mTextPrimaryV2, R.drawable.drawable_oval_primary)
            }
        } else {
            holder.mStatusLabel?.hideView()
            holder.mStatusValue?.hideView()
            holder.mStatusIcon?.hideView()
        }

        if (item.startDate.isNotNullOrEmpty()) {
            holder.mStartDateLabel?.showView()
            holder.mStartDateValue?.showView()
            holder.mStartDateValue?.text = item.startDate
        } else {
            holder.mStartDateLabel?.hideView()
            holder.mStartDateValue?.hideView()
        }

        // This renewal row and the next-billing row further down both show nextBillingDate, so
        // they appear and hide together.
        if (item.nextBillingDate.isNotNullOrEmpty()) {
            holder.mRenewalDateLabel?.showView()
            holder.mRenewalDateValue?.showView()
            holder.mRenewalDateValue?.text = item.nextBillingDate
        } else {
            holder.mRenewalDateLabel?.hideView()
            holder.mRenewalDateValue?.hideView()
        }

        // Only amount is checked; currency, the per label and duration are joined as they are,
        // with single spaces. For example, currency USD, amount 10 and duration month give USD,
        // 10, the per label and month, in that order.
        if (item.amount.isNotNullOrEmpty()) {
            holder.mPriceLabel?.showView()
            holder.mPriceValue?.showView()
            holder.mPriceValue?.text = item.currency + " " + item.amount + " " + holder.mPerLabel + " " + item.duration
        } else {
            holder.mPriceLabel?.hideView()
            holder.mPriceValue?.hideView()
        }

        // A renew URL takes precedence: when both URLs are set only the renew text shows. The
        // cancel text shows only when there is no renew URL. The shared container is hidden only
        // when neither URL is set.
        if (item.renewSubscriptionUrl.isNotNullOrEmpty()) {
            holder.mActiveRenewButtonContainer?.showView()
            holder.mRenewSubscription?.showView()
            holder.mCancelSubscription?.hideView()
        } else if (item.cancelSubscriptionUrl.isNotNullOrEmpty()) {
            holder.mRenewSubscription?.hideView()
            holder.mActiveRenewButtonContainer?.showView()
            // The cancel text gets the failed color on every bind where it is shown.
            holder.mCancelSubscription?.setTextColor(holder.mFailedColor)
            holder.mCancelSubscription?.showView()
        } else {
            holder.mActiveRenewButtonContainer?.hideView()
            holder.mRenewSubscription?.hideView()
            holder.mCancelSubscription?.hideView()
        }
        if (item.changeSubscriptionUrl.isNotNullOrEmpty()) {
            holder.mViewSubscriptionContainer?.showView()
            holder.mViewSubscription?.showView()
        } else {
            holder.mViewSubscriptionContainer?.hideView()
            holder.mViewSubscription?.hideView()
        }

        // The container background is a rounded drawable tinted with primaryColor.
        if (item.channelUrl.isNotNullOrEmpty()) {
            holder.mViewCourses?.showView()
            holder.mViewCoursesContainer?.background = DrawableUtil.getTintedDrawable(context, R.drawable.rounded_corners_without_bg, primaryColor)
            holder.mViewCoursesContainer?.showView()
        } else {
            holder.mViewCourses?.hideView()
            holder.mViewCoursesContainer?.hideView()
        }

        // Text contrast follows primaryColor: black on a light color, white otherwise. This runs
        // even when the button is hidden.
        if (ActionBarUtil.isLightColor(primaryColor)) {
            holder.mViewCourses?.setTextColor(Color.BLACK)
        } else {
            holder.mViewCourses?.setTextColor(Color.WHITE)
        }

        // Listeners are set again on every bind, replacing the earlier ones, so a reused holder
        // reports the item it shows now.
        holder.mViewSubscriptionContainer?.setOnClickListener {
            if (null != adapterListener) {
                adapterListener?.onSubscriptionClicked(item)
            }
        }
        holder.mViewCoursesContainer?.setOnClickListener {
            // channelUrl must hold decimal integer text; "42", for example, is passed on as 42.
            if (null != adapterListener && null != item.channelUrl) {
                adapterListener?.onChannelIdClicked(item.channelUrl!!.toInt())
            }
        }
        // Renew and cancel requests need a non-null subscriptionSku, and no call is made while no
        // listener is set.
        holder.mRenewSubscription?.setOnClickListener {
            if (item.subscriptionSku != null) adapterListener?.onRenewRequested(item)
        }
        holder.mCancelSubscription?.setOnClickListener {
            if (item.subscriptionSku != null) adapterListener?.onCancelRequested(item)
        }

        if (item.paymentMode.isNotNullOrEmpty()) {
            holder.mPaymentModeLabel?.showView()
            holder.mPaymentModeValue?.showView()
            holder.mPaymentModeValue?.text = item.paymentMode
        } else {
            holder.mPaymentModeLabel?.hideView()
            holder.mPaymentModeValue?.hideView()
        }

        // The payment method row and the edit-payment icon show only when paymentMethod is
        // non-empty and status is non-null and contains neither Expired nor Cancelled. A null
        // status hides them even when a method is present.
        if (item.paymentMethod.isNotNullOrEmpty()) {
            if (item.status != null && !item.status!!
                    .contains("Expired") && !item.status!!
                    .contains("Cancelled")
            ) {
                holder.mEditPaymentIcon?.showView()
                holder.mPaymentMethodLabel?.showView()
                holder.mPaymentMethodValue?.showView()
                holder.mPaymentMethodValue?.text = item.paymentMethod
            } else {
                holder.mEditPaymentIcon?.hideView()
                holder.mPaymentMethodLabel?.hideView()
                holder.mPaymentMethodValue?.hideView()
            }
        } else {
            holder.mEditPaymentIcon?.hideView()
            holder.mPaymentMethodLabel?.hideView()
            holder.mPaymentMethodValue?.hideView()
        }

        // The tap passes editPaymentUrl whenever it is non-null, including an empty string.
        holder.mEditPaymentIcon?.setOnClickListener {
            if (null != adapterListener && null != item.editPaymentUrl) {
                adapterListener?.onEditPaymentUrlClicked(item.editPaymentUrl!!)
            }
        }

        if (item.nextBillingDate.isNotNullOrEmpty()) {
            holder.mNextBillingDateLabel?.showView()
            holder.mNextBillingDateValue?.showView()
            holder.mNextBillingDateValue?.text = item.nextBillingDate
        } else {
            holder.mNextBillingDateLabel?.hideView()
            holder.mNextBillingDateValue?.hideView()
        }

        // While an error exists, the error box gets a rounded background tinted with the error
        // background color on every bind.
        if (item.error.isNotNullOrEmpty()) {
            holder.mViewSubscriptionErrorContainer?.background = DrawableUtil.getTintedDrawable(context, R.drawable.background_rounded_corners, holder.mSubscriptionErrorBackgroundColor)
            holder.mViewSubscriptionErrorContainer?.showView()
            holder.mTvViewErrorMessage?.showView()
            holder.mTvViewErrorMessage?.text = item.error
        } else {
            holder.mViewSubscriptionErrorContainer?.hideView()
            holder.mTvViewErrorMessage?.hideView()
        }
    }

    /**
     * Styles the status value and its dot together. The text takes color, and the icon background
     * is drawableId tinted with the same color, so text and dot match.
     */
    fun applyStatusStyle(holder: MySubscriptionViewHolder, color: Int, drawableId:Int) {
        holder.mStatusValue?.setTextColor(color)
        holder.mStatusIcon?.background = DrawableUtil.getTintedDrawable(context, drawableId, color)
    }

    /**
     * position indexes subscriptionItems directly, so the list may only change together with a
     * matching notify call.
     */
    override fun onBindViewHolder(holder: MySubscriptionViewHolder, position: Int) {
        bindItem(holder, subscriptionItems[position])
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. parent is still passed so
     * the row's layout params are made for it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MySubscriptionViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.user_subscription_item,
                parent,
                false
            )
        )

    inner class MySubscriptionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        // These lateinit views are assigned during ButterKnife.bind in init, so nothing reads them
        // before the constructor has finished.
        @BindView(R.id.iv_subscription_image) lateinit var mSubscriptionImage: AppCompatImageView

        @BindView(R.id.tv_subscription_name) lateinit var mSubscriptionName: AppCompatTextView

        @BindView(R.id.status_label) lateinit var mStatusLabel: AppCompatTextView

        @BindView(R.id.status_value) lateinit var mStatusValue: AppCompatTextView

        @BindView(R.id.status_icon) lateinit var mStatusIcon: AppCompatImageView

        @BindView(R.id.start_date_label) lateinit var mStartDateLabel: AppCompatTextView

        @BindView(R.id.start_date_value) lateinit var mStartDateValue: AppCompatTextView

        @BindView(R.id.renewal_date_label) lateinit var mRenewalDateLabel: AppCompatTextView

        @BindView(R.id.renewal_date_value) lateinit var mRenewalDateValue: AppCompatTextView

        @BindView(R.id.price_label) lateinit var mPriceLabel: AppCompatTextView

        @BindView(R.id.price_value) lateinit var mPriceValue: AppCompatTextView

        @BindView(R.id.edit_payment_icon) lateinit var mEditPaymentIcon: AppCompatImageView

        @BindView(R.id.payment_mode_label) lateinit var mPaymentModeLabel: AppCompatTextView

        @BindView(R.id.payment_mode_value) lateinit var mPaymentModeValue: AppCompatTextView

        @BindView(R.id.payment_method_label) lateinit var mPaymentMethodLabel: AppCompatTextView

        @BindView(R.id.payment_method_value) lateinit var mPaymentMethodValue: AppCompatTextView

        @BindView(R.id.next_billing_date_label) lateinit var mNextBillingDateLabel: AppCompatTextView

        @BindView(R.id.next_billing_date_value) lateinit var mNextBillingDateValue: AppCompatTextView

        @BindView(R.id.tv_renew_subscription) lateinit var mRenewSubscription: AppCompatTextView

        @BindView(R.id.active_renew_button_container) lateinit var mActiveRenewButtonContainer: ConstraintLayout

        @BindView(R.id.tv_cancel_subscription) lateinit var mCancelSubscription: AppCompatTextView

        @BindView(R.id.cl_view_subscription_container) lateinit var mViewSubscriptionContainer: ConstraintLayout

        @BindView(R.id.tv_view_subscription) lateinit var mViewSubscription: AppCompatTextView

        @BindView(R.id.tv_view_courses_container) lateinit var mViewCoursesContainer: ConstraintLayout

        @BindView(R.id.tv_view_courses) lateinit var mViewCourses: AppCompatTextView

        @BindView(R.id.view_subscription_error_container) lateinit var mViewSubscriptionErrorContainer: LinearLayout

        @BindView(R.id.tv_view_error_message) lateinit var mTvViewErrorMessage: AppCompatTextView

        @BindString(R.string.per_label) lateinit var mPerLabel:String

        // @JvmField exposes the Int as a plain field that the binding class can assign directly;
        // the 0 holds only until init runs.
        @BindColor(R.color.subscription_icon_color) @JvmField var mActiveColor: Int = 0

        @BindColor(R.color.assignment_overdue_color) @JvmField var mFailedColor: Int = 0

        @BindColor(R.color.dark_grayish_blue) @JvmField var mDarkGrayishBlue: Int = 0

        @BindColor(R.color.text_primary_v2) @JvmField var mTextPrimaryV2: Int = 0

        @BindColor(R.color.subscription_error_background_color) @JvmField var mSubscriptionErrorBackgroundColor: Int = 0

        @BindDrawable(R.drawable.ic_live_stream_red_oval) lateinit var mDOTDrawable: Drawable

        // Runs in init so every field is filled before onCreateViewHolder returns the holder and
        // bindItem reads it.
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Notifies only when items were actually removed, so clearing an empty adapter causes no
     * redraw.
     */
    fun clearItems() {
        if (subscriptionItems.isNotEmpty()) {
            subscriptionItems.clear()
            notifyDataSetChanged()
        }
    }
}
