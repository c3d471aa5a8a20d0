/*
 * Shows a bottom sheet with three reasons for rejecting a card and passes the one the user picks
 * to a listener. newInstance stores the card and the listener. setupDialog then inflates the
 * layout, binds the ButterKnife fields, rounds and sizes the sheet, and calls initViews last.
 * initViews starts Done disabled and grey; picking a row records selectedOption and turns Done on
 * and green. Done dismisses the sheet and forwards the recorded option, while Cancel only
 * dismisses it.
 */
package com.galvatro.feature.curate.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CurateStateEnum
import com.galvatro.domain.model.RejectOption
import com.galvatro.feature.curate.interfaces.RejectOptionSelectionListener
import com.galvatro.feature.curate.view.adapter.CurateCardRejectOptionItemAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmField

class ReasonForRejectionBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * These fields keep their zero defaults until ButterKnife.bind runs in setupDialog, so nothing
     * may read them earlier.
     */
    @BindDimen(R.dimen.dimen_300dp) @JvmField var mPeekHeight = 0
    @BindColor(R.color.shamrock_green_shade) @JvmField var mGreenShadeColor = 0
    @BindColor(R.color.disable_button_text_color) @JvmField var mDisableColor = 0
    /**
     * These lateinit strings are filled by the bind call, and buildRejectOptions reads them, so it
     * must run after binding, as initViews does.
     */
    @BindString(R.string.reject_reason_defer) lateinit var mRejectReasonDefer: String
    @BindString(R.string.reject_reason_skip) lateinit var mRejectReasonSkip: String
    @BindString(R.string.reject_reason_block) lateinit var mRejectReasonBlock: String
    @BindView(R.id.rv_bigCard_rejectOptionsListItem) lateinit var mRejectionOptionListRecyclerView: RecyclerView
    @BindView(R.id.tv_bigCard_rejectCancel) lateinit var mCancelButtonLabel: AppCompatTextView
    @BindView(R.id.tv_bigCard_rejectOptionSelection) lateinit var mDoneButtonLabel: AppCompatTextView

    private var context: Context? = null
    private var dialog: Dialog? = null
    /**
     * Stays null until the adapter reports a choice; while it is null, Done forwards nothing.
     */
    private var selectedOption: RejectOption? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var unbinder: Unbinder? = null
    private var card: Card? = null
    /**
     * Set only through newInstance; a fragment created any other way keeps it null, and Done then
     * just dismisses.
     */
    private var selectionListener: RejectOptionSelectionListener? = null

    /**
     * Each newInstance call sets both values on the instance it returns, so only that instance
     * reports its Done result to the listener passed in.
     */
    companion object {
        fun newInstance(card: Card?,
                        rejectOptionSelectionListener: RejectOptionSelectionListener): ReasonForRejectionBottomSheetFragment {
            val fragment = ReasonForRejectionBottomSheetFragment()
            fragment.card = card
            fragment.selectionListener = rejectOptionSelectionListener
            return fragment
        }
    }

    /**
     * Builds the list in a fixed order (Defer, Skip, Block), each pairing a bound label with the
     * CurateStateEnum value the listener later receives.
     */
    private fun buildRejectOptions(): List<RejectOption> {
        val rejectOptionList = ArrayList<RejectOption>()
        val rejectOptionDefer = RejectOption()
        rejectOptionDefer.label = mRejectReasonDefer
        rejectOptionDefer.curateState = CurateStateEnum.DEFERRED_CONTENTS
        rejectOptionList.add(rejectOptionDefer)
        val rejectOptionSkip = RejectOption()
        rejectOptionSkip.label = mRejectReasonSkip
        rejectOptionSkip.curateState = CurateStateEnum.SKIPPED_CONTENTS
        rejectOptionList.add(rejectOptionSkip)
        val rejectOptionBlocked = RejectOption()
        rejectOptionBlocked.label = mRejectReasonBlock
        rejectOptionBlocked.curateState = CurateStateEnum.BLOCKED_CONTENTS
        rejectOptionList.add(rejectOptionBlocked)
        return rejectOptionList
    }


    private fun initViews() {
        // Done starts disabled so it cannot fire before a row is chosen; the adapter callback
        // below enables it.
        mDoneButtonLabel.setEnabled(false)
        mDoneButtonLabel.setTextColor(mDisableColor)
        mCancelButtonLabel.setOnClickListener { view -> onCancelClicked(this@ReasonForRejectionBottomSheetFragment, view) }
        mDoneButtonLabel.setOnClickListener { view -> onDoneClicked(this@ReasonForRejectionBottomSheetFragment, view) }
        mRejectionOptionListRecyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        // This inner listener only records the choice and re-enables Done. The outer
        // selectionListener hears of it only when Done is pressed, so picking another row first
        // just overwrites selectedOption.
        val rejectOptionAdapter = CurateCardRejectOptionItemAdapter(getContext(), object : RejectOptionSelectionListener {
            override fun onRejectOptionSelected(rejectOption: RejectOption) {
                selectedOption = rejectOption
                mDoneButtonLabel.setEnabled(true)
                mDoneButtonLabel.setTextColor(mGreenShadeColor)

            }
        }, buildRejectOptions())
        mRejectionOptionListRecyclerView.setAdapter(rejectOptionAdapter)
    }

    private fun onCancelClicked(rejectOptionSelectionBottomSheetFragment: ReasonForRejectionBottomSheetFragment, view: View) {
        val dialog = rejectOptionSelectionBottomSheetFragment.getDialog()
        dialog?.dismiss()
    }

    /**
     * Dismisses first, then forwards the last recorded option; with no choice or no listener the
     * sheet closes with no callback.
     */
    private fun onDoneClicked(rejectOptionSelectionBottomSheetFragment: ReasonForRejectionBottomSheetFragment, view: View) {
        val dialog = rejectOptionSelectionBottomSheetFragment.getDialog()
        dialog?.dismiss()
        val bottomSelectedOption = rejectOptionSelectionBottomSheetFragment.selectedOption
        if (bottomSelectedOption != null && selectionListener != null) {
            selectionListener?.onRejectOptionSelected(bottomSelectedOption)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        context = getContext()
        this.dialog = dialog
        val contentView = View.inflate(context, R.layout.layout_card_curate_reject_options_bottom_view, null)
        // The views and strings must be bound before initViews and buildRejectOptions use them;
        // the returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this@ReasonForRejectionBottomSheetFragment, contentView)
        dialog.setContentView(contentView)
        val window = dialog.getWindow()
        window?.let {
            (window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }

        // After setContentView, contentView.parent is the sheet container, so its
        // CoordinatorLayout params and BottomSheetBehavior can only be read from this point on.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams

        val view = contentView.parent as View
        view.setFitsSystemWindows(true)

        bottomSheetBehavior = BottomSheetBehavior.from<View>(view)

        // context must be an Activity here, since it is cast to one to read the full display
        // height in pixels.
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels

        // The container is made as tall as the display but first shows only the peek height. For
        // example, on a 1920-pixel display the container is 1920 px high, the sheet shows
        // dimen_300dp of it, and dragging up reveals the rest.
        bottomSheetBehavior?.setPeekHeight(mPeekHeight)

        params.height = height
        view.layoutParams = params

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // initViews runs only after binding and sizing, because it needs the bound views and
        // colours.
        initViews()
    }
}
