/*
 * Shows a list of AvailableSubscriptions as RecyclerView rows, using one of three row layouts per
 * item depending on its flags. The flow is getItemViewType, then onCreateViewHolder to inflate the
 * matching layout and holder, then onBindViewHolder to fill it. Individual and subscription rows
 * show a title, an amount, an included-courses count, an optional view-courses link and a radio
 * indicator. Only one option is selected at a time. That state lives in each item's
 * isOptionSelected flag: updateSelection changes it, and a full rebind redraws the indicators.
 * Clicks go to an AdapterListener set through setAdapterListener.
 */
package com.galvatro.feature.subscription.view.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.AvailableSubscriptions
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.google.android.material.button.MaterialButton

/**
 * itemList is read on every bind and changed in place by updateSelection. mPrimaryColor is a color
 * int used to tint the selected radio indicator and to color the view-courses link.
 */
class CardSubscriptionBottomSheetAdapter(
    val mContext: Context,
    val mPrimaryColor: Int,
    var itemList: ArrayList<AvailableSubscriptions>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The three ids must stay distinct. onCreateViewHolder and onBindViewHolder both take the
     * first branch that matches, so equal ids would send rows of different kinds into the same
     * layout and cast.
     */
    var individualViewType: Int = 1
    var subscriptionViewType: Int = 2
    var comparePriceViewType: Int = 3

    /**
     * Stays null until setAdapterListener is called. Every callback uses a safe call, so clicks
     * that happen before then are dropped.
     */
    private var listener: AdapterListener? = null

    fun setAdapterListener(adapterListener: AdapterListener) {
        listener = adapterListener
    }

    /**
     * Makes the selection exclusive by writing isOptionSelected on every item: true at position,
     * false elsewhere. For a list of three items and position 1, the flags become false, true,
     * false. A position outside the list leaves every flag false.
     */
    private fun updateSelection(position: Int) {

        for ((count, item) in itemList.withIndex()) {
            itemList[count].isOptionSelected = count == position
        }

        // Rebinds every row because the previously selected row is not tracked. Each visible row
        // must redraw its radio background from the new flags.
        notifyDataSetChanged()

    }

    /**
     * The type comes from the item's flags through resolveViewType, and onCreateViewHolder
     * receives this same value.
     */
    override fun getItemViewType(position: Int): Int {
        return resolveViewType(position, itemList)
    }

    /**
     * holder.itemViewType is the value onCreateViewHolder was given for this holder, so each cast
     * below matches the holder class created for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            comparePriceViewType -> {
                bindComparePriceOption(position, holder as ComparePriceOptionAdapterViewHolder)
            }

            individualViewType -> {
                bindIndividualOption(position, holder as IndividualOptionAdapterViewHolder)
            }

            subscriptionViewType -> {
                bindSubscriptionOption(position, holder as SubscriptionOptionAdapterViewHolder)
            }
        }
    }

    /**
     * Binds the compare-plans row. Its only per-position state is the divider, and its only action
     * is the compare button.
     */
    private fun bindComparePriceOption(
        position: Int,
        holder: ComparePriceOptionAdapterViewHolder
    ) {
        val option = itemList[position]
        // Only the row at position 0 hides its divider. The else branch must show it again because
        // a recycled view may come from the first row.
        if (position == 0) {
            holder.mDivider.hideView()
        } else {
            holder.mDivider.showView()
        }

        holder.mComparePlansBtn.setOnClickListener {
            listener?.onCompareClicked()
        }
    }

    /**
     * Fills an individual-purchase row. Each optional field either sets the view or leaves it as
     * it was, and the visibility pairs below reset recycled views in both directions.
     */
    private fun bindIndividualOption(
        position: Int,
        holder: IndividualOptionAdapterViewHolder
    ) {
        val option = itemList[position]

        // set subscription option title
        option.bundleName?.let { bundleName ->
            holder.mTvSubscriptionTitle.text = bundleName
        }

        // set subscription option amount
        option.amount?.let { amount ->
            if (isNotNullOrEmpty(option.duration)) {
                // For example, currency "USD", amount 10 and duration "month" give "USD 10/month".
                // With no duration the text is "USD 10".
                val amountText = "${option.currency} $amount/${option.duration}"
                holder.mTvSubscriptionAmount.text = amountText
            } else {
                val amountText = "${option.currency} $amount"
                holder.mTvSubscriptionAmount.text = amountText
            }
        }

        // set courses included label
        option.includedIn?.let { includedIn ->
            holder.mTvSubscriptionIncluded.showView()
            // The count is followed by the bound courses label, so includedIn 5 shows as "5 " plus
            // that label.
            holder.mTvSubscriptionIncluded.text = "$includedIn ${holder.mCoursesLabel}"
        } ?: kotlin.run {
            // Hidden when includedIn is null. The showView call in the other branch is what brings
            // the view back after recycling.
            holder.mTvSubscriptionIncluded.hideView()
        }

        // set course URL if course url is available
        if (isNotNullOrEmpty(option.channelUrl)) {
            holder.mTvSubscriptionViewCourse.showView()
            holder.mTvSubscriptionViewCourse.text = holder.mViewCoursesLabel
            // The bitwise or keeps the existing paint flags and only adds underlining, so binding
            // the same view repeatedly leaves the flags unchanged.
            holder.mTvSubscriptionViewCourse.paintFlags =
                holder.mTvSubscriptionViewCourse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            holder.mTvSubscriptionViewCourse.apply {
                setTextColor(mPrimaryColor)
                setOnClickListener {
                    option.channelUrl?.apply {
                        // channelUrl must hold a decimal integer here. String.toInt throws
                        // NumberFormatException for any other text, and the result is passed on as
                        // a channel id.
                        listener?.onChannelSelected(this.toInt())
                    }
                }
            }
        } else {
            holder.mTvSubscriptionViewCourse.hideView()
        }

        // handle radio button for detect user selected option
        holder.mSubscriptionRadioSelection.setOnClickListener {
            // The position is the one captured at bind time. The flags are updated before the
            // listener is told, so onOptionSelected sees the new selection already stored in
            // itemList.
            updateSelection(position)

            listener?.onOptionSelected(availableSubscriptions = option)
        }

        // handle compare plans button click
        holder.mComparePlansBtn.setOnClickListener {

        }

        // Both branches set the background, so a recycled row never keeps the indicator of the row
        // it showed before. Only the selected row gets the check drawable, tinted with
        // mPrimaryColor.
        if (option.isOptionSelected) {
            val drawable: Drawable =
                holder.mDrawableCorrectRadioCheck.let { DrawableCompat.wrap(it) }
            DrawableCompat.setTint(drawable, mPrimaryColor)
            holder.mSubscriptionRadioSelection.background = drawable
        } else {
            holder.mSubscriptionRadioSelection.background = holder.mDrawableDefaultRadioCheck
        }
    }

    /**
     * Binds a plain subscription row with the same rules as bindIndividualOption: amount format,
     * includedIn label, a numeric channelUrl and exclusive selection. This layout has no compare
     * button.
     */
    private fun bindSubscriptionOption(
        position: Int,
        holder: SubscriptionOptionAdapterViewHolder
    ) {
        val option = itemList[position]

        // set subscription option title
        option.bundleName?.let { bundleName ->
            holder.mTvSubscriptionTitle.text = bundleName
        }

        // set subscription option amount
        option.amount?.let { amount ->
            if (isNotNullOrEmpty(option.duration)) {
                val amountText = "${option.currency} $amount/${option.duration}"
                holder.mTvSubscriptionAmount.text = amountText
            } else {
                val amountText = "${option.currency} $amount"
                holder.mTvSubscriptionAmount.text = amountText
            }
        }

        // set courses included label
        option.includedIn?.let { includedIn ->
            holder.mTvSubscriptionIncluded.showView()
            holder.mTvSubscriptionIncluded.text = "$includedIn ${holder.mCoursesLabel}"
        } ?: kotlin.run {
            holder.mTvSubscriptionIncluded.hideView()
        }

        // set course URL if course url is available
        if (isNotNullOrEmpty(option.channelUrl)) {
            holder.mTvSubscriptionViewCourse.showView()
            holder.mTvSubscriptionViewCourse.text = holder.mViewCoursesLabel
            holder.mTvSubscriptionViewCourse.paintFlags =
                holder.mTvSubscriptionViewCourse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            holder.mTvSubscriptionViewCourse.apply {
                setTextColor(mPrimaryColor)
                setOnClickListener {
                    option.channelUrl?.apply {
                        // As in the individual row, toInt requires channelUrl to be a decimal
                        // integer string.
                        listener?.onChannelSelected(this.toInt())
                    }
                }
            }
        } else {
            holder.mTvSubscriptionViewCourse.hideView()
        }

        // handle radio button for detect user selected option
        holder.mSubscriptionRadioSelection.setOnClickListener {
            updateSelection(position)
            listener?.onOptionSelected(availableSubscriptions = option)
        }

        if (option.isOptionSelected) {
            val drawable: Drawable =
                holder.mDrawableCorrectRadioCheck.let { DrawableCompat.wrap(it) }
            DrawableCompat.setTint(drawable, mPrimaryColor)
            holder.mSubscriptionRadioSelection.background = drawable
        } else {
            holder.mSubscriptionRadioSelection.background = holder.mDrawableDefaultRadioCheck
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the inflated view to the parent itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(viewGroup.context)
        when (viewType) {
            comparePriceViewType -> {
                val comparePriceOptionView = inflater.inflate(
                    R.layout.layout_compare_price_bottom_sheet_item_row,
                    viewGroup, false
                )
                viewHolder =
                    ComparePriceOptionAdapterViewHolder(comparePriceOptionView)
            }

            individualViewType -> {
                val individualCoursePurchaseOptionView = inflater.inflate(
                    R.layout.layout_individual_course_purchase_bottom_sheet_item_row,
                    viewGroup, false
                )
                viewHolder =
                    IndividualOptionAdapterViewHolder(individualCoursePurchaseOptionView)
            }

            subscriptionViewType -> {
                // The subscription type inflates the card subscription layout, even though the
                // local name repeats the one used for individual rows.
                val individualCoursePurchaseOptionView = inflater.inflate(
                    R.layout.layout_card_subscription_bottom_sheet_item_row,
                    viewGroup, false
                )
                viewHolder =
                    SubscriptionOptionAdapterViewHolder(individualCoursePurchaseOptionView)
            }
        }

        // viewHolder stays null only for a viewType outside the three ids, and then !! throws
        // NullPointerException. resolveViewType returns only those three ids.
        return viewHolder!!
    }

    /**
     * Counts every item, compare-plans rows included, so positions index itemList directly.
     */
    override fun getItemCount(): Int = itemList.size

    /**
     * Gets a channel id parsed from channelUrl, compare-plans clicks, and the option the user just
     * selected.
     */
    interface AdapterListener {
        fun onChannelSelected(channelId: Int)
        fun onCompareClicked()
        fun onOptionSelected(availableSubscriptions: AvailableSubscriptions)
    }

    /**
     * The checks run in order, so an item flagged both as individual purchase and as promoted plan
     * gets the individual layout. An item with neither flag gets the subscription layout.
     */
    private fun resolveViewType(
        position: Int,
        itemList: ArrayList<AvailableSubscriptions>
    ): Int {
        val option = itemList[position]
        return when {
            option.isIndividualCoursePurchaseOption -> {
                individualViewType
            }
            option.isPromotedPlanOption -> {
                comparePriceViewType
            }
            else -> {
                subscriptionViewType
            }
        }
    }

    /**
     * ButterKnife.bind in init fills the annotated fields from itemView and its resources when the
     * holder is built. Every lateinit field is set before onBindViewHolder reads it.
     */
    inner class ComparePriceOptionAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.border_color)
        @JvmField
        var mBorderColor: Int = 0

        @BindView(R.id.parent_item_view)
        lateinit var mParentItemView: ConstraintLayout

        @BindView(R.id.divider)
        lateinit var mDivider: View

        @BindView(R.id.compare_plans_btn)
        lateinit var mComparePlansBtn: MaterialButton

        /**
         * Binding has to happen in init; reading a lateinit view before bind throws.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holds the views and resources for an individual-purchase row. Besides the subscription row's
     * fields, it has a compare button bound from the same id as the compare-plans row.
     */
    inner class IndividualOptionAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.border_color)
        @JvmField
        var mBorderColor: Int = 0

        @BindString(R.string.feed_constants_subscribe_button)
        lateinit var mSubscribeLabel: String

        @BindString(R.string.per_label)
        lateinit var mPerLabel: String

        @BindString(R.string.most_popular_label)
        lateinit var mMostPopularLabel: String

        /**
         * Appended after the included count in mTvSubscriptionIncluded.
         */
        @BindString(R.string.courses_header)
        lateinit var mCoursesLabel: String

        /**
         * Becomes the underlined link text whenever the item has a channelUrl.
         */
        @BindString(R.string.view_courses_label)
        lateinit var mViewCoursesLabel: String

        @BindView(R.id.parent_item_view)
        lateinit var mParentItemView: ConstraintLayout

        @BindDrawable(R.drawable.subscription_border_view_drawable)
        lateinit var mSubscriptionBorderViewDrawable: Drawable

        @BindDrawable(R.drawable.subscription_selected_border_view_drawable)
        lateinit var mSubscriptionSelectedBorderViewDrawable: Drawable

        /**
         * Drawn tinted with mPrimaryColor when the row is selected; mDrawableDefaultRadioCheck is
         * shown otherwise.
         */
        @BindDrawable(R.drawable.ic_mini_quiz_radio_correct_check)
        lateinit var mDrawableCorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_default_check)
        lateinit var mDrawableDefaultRadioCheck: Drawable

        /**
         * Both the indicator and the click target for selection; its background shows the selected
         * state.
         */
        @BindView(R.id.subscription_radioSelection)
        lateinit var mSubscriptionRadioSelection: AppCompatImageView

        @BindView(R.id.tv_subscription_title)
        lateinit var mTvSubscriptionTitle: AppCompatTextView

        @BindView(R.id.tv_subscription_amount)
        lateinit var mTvSubscriptionAmount: AppCompatTextView

        @BindView(R.id.tv_subscription_included)
        lateinit var mTvSubscriptionIncluded: AppCompatTextView

        @BindView(R.id.tv_subscription_view_course)
        lateinit var mTvSubscriptionViewCourse: AppCompatTextView

        @BindView(R.id.compare_plans_btn)
        lateinit var mComparePlansBtn: MaterialButton

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holds the views and resources for a plain subscription row. The bind code reads its title,
     * amount, included, link and radio views, plus its labels and radio drawables.
     */
    inner class SubscriptionOptionAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.border_color)
        @JvmField
        var mBorderColor: Int = 0

        @BindString(R.string.feed_constants_subscribe_button)
        lateinit var mSubscribeLabel: String

        @BindString(R.string.per_label)
        lateinit var mPerLabel: String

        @BindString(R.string.most_popular_label)
        lateinit var mMostPopularLabel: String

        @BindString(R.string.courses_header)
        lateinit var mCoursesLabel: String

        @BindString(R.string.view_courses_label)
        lateinit var mViewCoursesLabel: String

        @BindView(R.id.parent_item_view)
        lateinit var mParentItemView: ConstraintLayout

        @BindDrawable(R.drawable.subscription_border_view_drawable)
        lateinit var mSubscriptionBorderViewDrawable: Drawable

        @BindDrawable(R.drawable.subscription_selected_border_view_drawable)
        lateinit var mSubscriptionSelectedBorderViewDrawable: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_correct_check)
        lateinit var mDrawableCorrectRadioCheck: Drawable

        @BindDrawable(R.drawable.ic_mini_quiz_radio_default_check)
        lateinit var mDrawableDefaultRadioCheck: Drawable

        @BindView(R.id.subscription_radioSelection)
        lateinit var mSubscriptionRadioSelection: AppCompatImageView

        @BindView(R.id.tv_subscription_title)
        lateinit var mTvSubscriptionTitle: AppCompatTextView

        @BindView(R.id.tv_subscription_amount)
        lateinit var mTvSubscriptionAmount: AppCompatTextView

        @BindView(R.id.tv_subscription_included)
        lateinit var mTvSubscriptionIncluded: AppCompatTextView

        @BindView(R.id.tv_subscription_view_course)
        lateinit var mTvSubscriptionViewCourse: AppCompatTextView

        /**
         * As in the other holders, bind runs once per holder. Recycled holders keep their bound
         * views and only get new data in onBindViewHolder.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
