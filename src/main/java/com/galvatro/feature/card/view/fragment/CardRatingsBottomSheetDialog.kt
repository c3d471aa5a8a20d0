/*
 * Builds and shows a bottom-sheet dialog summarizing a card's ratings: the average as text plus a
 * read-only star bar, the total count, and one progress bar with a percentage label per star
 * level, all tinted with the organization's primary color. show() inflates the layout, fills it
 * from the card, wraps it in a BottomSheetDialog and only then calls configureBottomSheet, which
 * needs the content to already have its sheet container as parent. The shared bottomSheetCallback
 * dismisses the dialog once the sheet is hidden. Tapping the calculate label only notifies the
 * listener, leaving any follow-up to the caller.
 */
package com.galvatro.feature.card.view.fragment

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Organization, card and listener may be null, but show() force-unwraps the context, so a non-null
 * Activity context is required before show() is called.
 */
class CardRatingsBottomSheetDialog constructor(
    private val mContext: Context?, private val mOrganization: Organization?, private val mCard: Card?,
    private val mBottomSheetListener: CardRatingsBottomSheetDialogListener?
) {
    /**
     * Null until show() runs; each show() creates a new dialog and overwrites this reference, so
     * dismiss() acts on the latest one.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set in configureBottomSheet from the sheet container and used there to apply the peek
     * height.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null


    /**
     * Implemented by the host to react when the user taps the calculate-ratings label; the dialog
     * itself takes no other action on that tap.
     */
    interface CardRatingsBottomSheetDialogListener {
        fun onClickRatingCalculateInfo()
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            // Hiding the sheet, for example by dragging it down, does not close the dialog window
            // by itself, so reaching STATE_HIDDEN calls dismiss().
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
            }
        }

    // Attaches the hide callback, sets the peek height and stretches the sheet to screen height
    private fun configureBottomSheet(view: View) {
        // view.parent is the sheet container created by setContentView; before that call the
        // parent is null and this cast fails, which is why show() runs this method afterwards.
        val layoutParams =
            (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>) (behavior as BottomSheetBehavior<*>).setBottomSheetCallback(
            bottomSheetCallback
        )
        val parent = view.parent as View
        parent.setFitsSystemWindows(true)
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val displaymetrics = DisplayMetrics()
        (mContext as Activity?)!!.windowManager.defaultDisplay.getMetrics(displaymetrics)
        val screenHeight = displaymetrics.heightPixels
        // getDimension returns pixels as a float and toInt() truncates it, e.g. 1050.5 becomes
        // 1050; if resources is null the default peek height stays.
        val height = mContext!!.resources?.getDimension(R.dimen.dimen_400dp)?.toInt()
        if (height != null) bottomSheetBehavior?.setPeekHeight(height)
        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            val behavior = (layoutParams.behavior as BottomSheetBehavior<*>)
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // Making the container as tall as the screen lets the fully expanded sheet reach the full
        // display height instead of wrapping its content.
        layoutParams.height = screenHeight
        (view.getParent() as View).setLayoutParams(layoutParams)
    }


    /**
     * Forwards the tap to the listener; with no listener the tap does nothing.
     */
    private fun onCalculateRatingsClick(cardRatingsBottomSheetDialog: CardRatingsBottomSheetDialog, view: View) {
        mBottomSheetListener?.onClickRatingCalculateInfo()
    }

    /**
     * Does nothing if show() has not yet created a dialog.
     */
    fun dismiss() {
        if (null != bottomSheetDialog) bottomSheetDialog!!.dismiss()
    }

    fun show() {
        val mainView = View.inflate(mContext, R.layout.card_ratings_bottom_sheet_layout, null)

        val cardRatingOutOfCount: AppCompatTextView =
            mainView.findViewById(R.id.ratingBarBottomSheet_cardRatingOutOfCount)
        val cardRatingStar: AppCompatRatingBar = mainView.findViewById(R.id.ratingBarBottomSheet_cardRatingStar)
        // Disabled so the star bar only displays the average and cannot be changed by touch.
        cardRatingStar.setEnabled(false)
        // With an average, the label shows it formatted into the template and the bar gets it as a
        // float, e.g. 4.2 becomes setRating(4.2f); with no card or no average, the run branch
        // formats "0" and sets the rating to 0.
        mCard?.averageRating?.let { averageRating ->
            cardRatingOutOfCount.setText(
                mContext?.getString(R.string.ratings_out_of_count_label)?.let {
                    String.format(
                        it,
                        averageRating
                    )
                }
            )
            cardRatingStar.setRating(averageRating.toFloat())
            // The organization id falls back to 0 when there is no organization, and the same tint
            // is applied in both branches.
            cardRatingStar.setProgressTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            mContext,
                            mOrganization?.id ?: 0
                        )
                    )
                )
            )
        } ?: run {
            cardRatingOutOfCount.setText(
                mContext?.getString(R.string.ratings_out_of_count_label)?.let { String.format(it, "0") }
            )
            cardRatingStar.setRating(0f)
            cardRatingStar.setProgressTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            mContext,
                            mOrganization?.id ?: 0
                        )
                    )
                )
            )
        }
        val calculateRatingsLabel: AppCompatTextView =
            mainView.findViewById(R.id.ratingBarBottomSheet_calculateRatingsLabel)
        val cardRatingCount: AppCompatTextView = mainView.findViewById(R.id.ratingBarBottomSheet_cardRatingCount)
        val fiveStarRatingProgressBar: ProgressBar =
            mainView.findViewById(R.id.ratingBarBottomSheet_fiveStarRatingProgressBar)
        val fourStarRatingProgressBar: ProgressBar =
            mainView.findViewById(R.id.ratingBarBottomSheet_fourStarRatingProgressBar)
        val threeStarRatingProgressBar: ProgressBar =
            mainView.findViewById(R.id.ratingBarBottomSheet_threeStarRatingProgressBar)
        val twoStarRatingProgressBar: ProgressBar =
            mainView.findViewById(R.id.ratingBarBottomSheet_twoStarRatingProgressBar)
        val oneStarRatingProgressBar: ProgressBar =
            mainView.findViewById(R.id.ratingBarBottomSheet_oneStarRatingProgressBar)
        // All five per-star bars get the same organization color, looked up and parsed separately
        // for each bar.
        fiveStarRatingProgressBar.progressTintList = ColorStateList.valueOf(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    mContext,
                    mOrganization?.id ?: 0
                )
            )
        )
        fourStarRatingProgressBar.progressTintList = ColorStateList.valueOf(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    mContext,
                    mOrganization?.id ?: 0
                )
            )
        )
        threeStarRatingProgressBar.progressTintList = ColorStateList.valueOf(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    mContext,
                    mOrganization?.id ?: 0
                )
            )
        )
        twoStarRatingProgressBar.progressTintList = ColorStateList.valueOf(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    mContext,
                    mOrganization?.id ?: 0
                )
            )
        )
        oneStarRatingProgressBar.progressTintList = ColorStateList.valueOf(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    mContext,
                    mOrganization?.id ?: 0
                )
            )
        )
        val fiveStarPercentageRatingLabel: AppCompatTextView =
            mainView.findViewById(R.id.ratingBarBottomSheet_fiveStarPercentageRatingLabel)
        val fourStarPercentageRatingLabel: AppCompatTextView =
            mainView.findViewById(R.id.ratingBarBottomSheet_fourStarPercentageRatingLabel)
        val threeStarPercentageRatingLabel: AppCompatTextView =
            mainView.findViewById(R.id.ratingBarBottomSheet_threeStarPercentageRatingLabel)
        val twoStarPercentageRatingLabel: AppCompatTextView =
            mainView.findViewById(R.id.ratingBarBottomSheet_twoStarPercentageRatingLabel)
        val oneStarPercentageRatingLabel: AppCompatTextView =
            mainView.findViewById(R.id.ratingBarBottomSheet_oneStarPercentageRatingLabel)
        mCard?.allRatings?.let { allRatings ->
            if (allRatings.totalRating > 0) {
                cardRatingCount.visibility = View.VISIBLE
                cardRatingCount.text = mContext?.getString(R.string.card_total_rating_label)
                    ?.let {
                        // The last argument is a plural suffix: a total of 1 passes "", while a
                        // total of 2 or more passes "s".
                        String.format(
                            it, allRatings.totalRating,
                            (if (allRatings.totalRating > 1) "s" else "")
                        )
                    }
                // Strip the parentheses from the formatted total
                cardRatingCount.setText(cardRatingCount.getText().toString().replace("(","").replace(")",""))
                // Each bar uses the total as its maximum and that star's count as its progress,
                // e.g. a total of 8 with five = 6 fills the five-star bar three-quarters.
                fiveStarRatingProgressBar.max =
                    allRatings.totalRating.toInt()
                fiveStarRatingProgressBar.progress =
                    allRatings.five
                fourStarRatingProgressBar.max =
                    allRatings.totalRating.toInt()
                fourStarRatingProgressBar.progress =
                    allRatings.four
                threeStarRatingProgressBar.max =
                    allRatings.totalRating.toInt()
                threeStarRatingProgressBar.progress =
                    allRatings.three
                twoStarRatingProgressBar.max =
                    allRatings.totalRating.toInt()
                twoStarRatingProgressBar.progress =
                    allRatings.two
                oneStarRatingProgressBar.max =
                    allRatings.totalRating.toInt()
                oneStarRatingProgressBar.progress =
                    allRatings.one

                // toInt() truncates instead of rounding: 2 of 3 gives 66.66… and shows "66%", so
                // the five labels can add up to less than 100.
                fiveStarPercentageRatingLabel.text =
                    (allRatings.five.toDouble() / allRatings.totalRating.toDouble() * 100).toInt()
                        .toString() + "%"
                fourStarPercentageRatingLabel.text =
                    (allRatings.four.toDouble() / allRatings.totalRating.toDouble() * 100).toInt()
                        .toString() + "%"
                threeStarPercentageRatingLabel.text =
                    (allRatings.three.toDouble() / allRatings.totalRating.toDouble() * 100).toInt()
                        .toString() + "%"
                twoStarPercentageRatingLabel.text =
                    (allRatings.two.toDouble() / allRatings.totalRating.toDouble() * 100).toInt()
                        .toString() + "%"
                oneStarPercentageRatingLabel.text =
                    (allRatings.one.toDouble() / allRatings.totalRating.toDouble() * 100).toInt()
                        .toString() + "%"
            } else {
                cardRatingCount.visibility = View.GONE
            }
        } ?: run {
            // A missing rating breakdown hides the count line, just as a zero total does.
            cardRatingCount.visibility = View.GONE
        }
        // Passes this dialog and the tapped view to onCalculateRatingsClick, which only notifies
        // the listener.
        calculateRatingsLabel.setOnClickListener(View.OnClickListener { view ->
            onCalculateRatingsClick(
                this@CardRatingsBottomSheetDialog,
                view
            )
        })
        bottomSheetDialog = BottomSheetDialog(mContext!!, R.style.MLPBottomSheetDialog)
        bottomSheetDialog!!.setContentView(mainView)
        // design_bottom_sheet is the Material library's container around the content, so the
        // rounded-corner background shapes the whole sheet rather than only the inflated layout.
        val framelayout: FrameLayout? =
            bottomSheetDialog!!.window?.findViewById(R.id.design_bottom_sheet)
        framelayout?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

        // Must follow setContentView, since configureBottomSheet reads the content's parent
        // container and its CoordinatorLayout params.
        configureBottomSheet(mainView)

        bottomSheetDialog!!.show()
    }
}
