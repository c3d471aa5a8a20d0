/*
 * Connects a MySubscriptionViewHolder to the views of its inflated row. The constructor looks up
 * each required child view by id and stores it in the matching holder field. It then reads the
 * colors, the dot drawable and the per-label string from the row's context. All of this runs once,
 * on the UI thread, when the holder binds itself, and the adapter reads the filled fields on every
 * bind that follows. unbind only drops the stored holder reference and may be called once.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.view.View
import android.widget.LinearLayout

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding"
class `UserV2MySubscriptionAdapter$MySubscriptionViewHolder_ViewBinding` @UiThread constructor(
    target: UserV2MySubscriptionAdapter.MySubscriptionViewHolder,
    view: View
) : Unbinder {
    /**
     * Kept only so unbind can tell a first call from a repeat call; null means the bindings were
     * already cleared.
     */
    private var mTarget: UserV2MySubscriptionAdapter.MySubscriptionViewHolder? = target

    init {
        // findRequiredViewAsType throws IllegalStateException when the id is missing under view or
        // the view found is not of the given class. The quoted field text is used only in that
        // message. The row layout must therefore contain every id below, or the holder cannot be
        // built.
        target.mSubscriptionImage = Utils.findRequiredViewAsType(
            view, R.id.iv_subscription_image,
            "field 'mSubscriptionImage'", AppCompatImageView::class.java
        )
        target.mSubscriptionName = Utils.findRequiredViewAsType(
            view, R.id.tv_subscription_name,
            "field 'mSubscriptionName'", AppCompatTextView::class.java
        )
        target.mStatusLabel = Utils.findRequiredViewAsType(
            view, R.id.status_label,
            "field 'mStatusLabel'", AppCompatTextView::class.java
        )
        target.mStatusValue = Utils.findRequiredViewAsType(
            view, R.id.status_value, "field 'mStatusValue'",
            AppCompatTextView::class.java
        )
        target.mStatusIcon = Utils.findRequiredViewAsType(
            view, R.id.status_icon, "field 'mStatusIcon'",
            AppCompatImageView::class.java
        )
        target.mStartDateLabel = Utils.findRequiredViewAsType(
            view, R.id.start_date_label, "field 'mStartDateLabel'",
            AppCompatTextView::class.java
        )
        target.mStartDateValue = Utils.findRequiredViewAsType(
            view, R.id.start_date_value, "field 'mStartDateValue'",
            AppCompatTextView::class.java
        )
        target.mRenewalDateLabel = Utils.findRequiredViewAsType(
            view, R.id.renewal_date_label,
            "field 'mRenewalDateLabel'", AppCompatTextView::class.java
        )
        target.mRenewalDateValue = Utils.findRequiredViewAsType(
            view, R.id.renewal_date_value,
            "field 'mRenewalDateValue'", AppCompatTextView::class.java
        )
        target.mPriceLabel = Utils.findRequiredViewAsType(
            view, R.id.price_label, "field 'mPriceLabel'",
            AppCompatTextView::class.java
        )
        target.mPriceValue = Utils.findRequiredViewAsType(
            view, R.id.price_value, "field 'mPriceValue'",
            AppCompatTextView::class.java
        )
        target.mEditPaymentIcon = Utils.findRequiredViewAsType(
            view, R.id.edit_payment_icon,
            "field 'mEditPaymentIcon'", AppCompatImageView::class.java
        )
        target.mPaymentModeLabel = Utils.findRequiredViewAsType(
            view, R.id.payment_mode_label,
            "field 'mPaymentModeLabel'", AppCompatTextView::class.java
        )
        target.mPaymentModeValue = Utils.findRequiredViewAsType(
            view, R.id.payment_mode_value,
            "field 'mPaymentModeValue'", AppCompatTextView::class.java
        )
        target.mPaymentMethodLabel = Utils.findRequiredViewAsType(
            view, R.id.payment_method_label,
            "field 'mPaymentMethodLabel'", AppCompatTextView::class.java
        )
        target.mPaymentMethodValue = Utils.findRequiredViewAsType(
            view, R.id.payment_method_value,
            "field 'mPaymentMethodValue'", AppCompatTextView::class.java
        )
        target.mNextBillingDateLabel = Utils.findRequiredViewAsType(
            view, R.id.next_billing_date_label,
            "field 'mNextBillingDateLabel'", AppCompatTextView::class.java
        )
        target.mNextBillingDateValue = Utils.findRequiredViewAsType(
            view, R.id.next_billing_date_value,
            "field 'mNextBillingDateValue'", AppCompatTextView::class.java
        )
        // The container and its text children are separate fields so the adapter can show the
        // button area while hiding only one of the texts inside it.
        target.mActiveRenewButtonContainer = Utils.findRequiredViewAsType(
            view, R.id.active_renew_button_container,
            "field 'mActiveRenewButtonContainer'", ConstraintLayout::class.java
        )
        target.mRenewSubscription = Utils.findRequiredViewAsType(
            view, R.id.tv_renew_subscription,
            "field 'mRenewSubscription'", AppCompatTextView::class.java
        )
        target.mCancelSubscription = Utils.findRequiredViewAsType(
            view, R.id.tv_cancel_subscription,
            "field 'mCancelSubscription'", AppCompatTextView::class.java
        )
        target.mViewSubscriptionContainer = Utils.findRequiredViewAsType(
            view, R.id.cl_view_subscription_container,
            "field 'mViewSubscriptionContainer'", ConstraintLayout::class.java
        )
        target.mViewSubscription = Utils.findRequiredViewAsType(
            view, R.id.tv_view_subscription,
            "field 'mViewSubscription'", AppCompatTextView::class.java
        )
        target.mViewCoursesContainer = Utils.findRequiredViewAsType(
            view, R.id.tv_view_courses_container,
            "field 'mViewCoursesContainer'", ConstraintLayout::class.java
        )
        target.mViewCourses = Utils.findRequiredViewAsType(
            view, R.id.tv_view_courses, "field 'mViewCourses'",
            AppCompatTextView::class.java
        )
        // Unlike the other containers this one is looked up as a LinearLayout, so the layout must
        // declare that type or the lookup throws.
        target.mViewSubscriptionErrorContainer = Utils.findRequiredViewAsType(
            view, R.id.view_subscription_error_container,
            "field 'mViewSubscriptionErrorContainer'", LinearLayout::class.java
        )
        target.mTvViewErrorMessage = Utils.findRequiredViewAsType(
            view, R.id.tv_view_error_message,
            "field 'mTvViewErrorMessage'", AppCompatTextView::class.java
        )
        // Colors, drawable and string are read once from the row view's context when the holder is
        // built; later configuration changes do not update them on this holder.
        val context = view.context
        val resources = context.resources

        // Colors are stored as ARGB ints, so the adapter can pass them straight to setTextColor
        // and to the tinting helper.
        target.mActiveColor = ContextCompat.getColor(
            context, R.color.subscription_icon_color)
        target.mFailedColor = ContextCompat.getColor(
            context, R.color.assignment_overdue_color)
        target.mDarkGrayishBlue = ContextCompat.getColor(
            context, R.color.dark_grayish_blue)
        target.mTextPrimaryV2 = ContextCompat.getColor(
            context, R.color.text_primary_v2)
        target.mSubscriptionErrorBackgroundColor = ContextCompat.getColor(
            context, R.color.subscription_error_background_color)
        // The !! makes a null drawable fail here, when the holder is built, instead of later when
        // the field is read.
        target.mDOTDrawable = ContextCompat.getDrawable(
            context, R.drawable.ic_live_stream_red_oval)!!
        target.mPerLabel = resources.getString(R.string.per_label)
    }

    /**
     * A second call throws IllegalStateException. Only the stored reference is cleared; the views
     * and values assigned in init stay on the holder.
     */
    override fun unbind() {
        if (mTarget == null) throw IllegalStateException("Bindings already cleared.")

        mTarget = null
    }
}
