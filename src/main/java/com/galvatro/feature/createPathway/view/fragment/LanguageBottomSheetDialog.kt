/*
 * Builds and shows a bottom-sheet dialog that lists language entries and passes the tapped entry
 * to the caller's listener. show() builds anything only when the collection is non-empty and a
 * listener is set. It inflates the layout, attaches an adapter wired to adapterListener, creates
 * the dialog, then calls configureBottomSheet to size the sheet before displaying it. The dialog
 * is kept in bottomSheetDialog so that dismiss(), the cancel icon and the hidden-state callback
 * all close the same instance. mContext must be an Activity, because configureBottomSheet casts it
 * to one.
 */
package com.galvatro.feature.createPathway.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.feature.createPathway.view.adapter.LanguageBottomSheetAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.SimpleDividerItemDecoration
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class LanguageBottomSheetDialog(
    private var mContext: Context?,
    private var mCollection: List<LanguageListItemsEntity>?,
    private val mTitle: String,
    private val mSelectedValue: String?,
    private var mListener: LanguageBottomSheetDialogListener?
) {

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    // Adapter Listener
    val adapterListener = object : LanguageBottomSheetAdapter.LanguageBottomSheetAdapterDialogListener {

        override fun onLanguageSelected(position: Int, selectedLanguage: LanguageListItemsEntity) {
            mListener?.onLanguageSelected(position, selectedLanguage)
        }

    }

    /**
     * Callback the caller implements to receive the tapped entry and its position in the list.
     */
    interface LanguageBottomSheetDialogListener {
        fun onLanguageSelected(position: Int, selectedLanguage: LanguageListItemsEntity?)
    }

    /**
     * Configure the bottom sheet, related to size and translucent navigation bar.
     */
    private fun configureBottomSheet(view: View) {
        // The sheet view's parent is the dialog's bottom-sheet container inside a
        // CoordinatorLayout, so this must run after setContentView; with no parent yet, the cast
        // throws.
        val layoutParams = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        (layoutParams.behavior as? BottomSheetBehavior<*>)?.setBottomSheetCallback(bottomSheetCallback)
        // The same container is flagged fitsSystemWindows before its behavior is fetched, so the
        // sheet content is laid out against the system bar insets.
        bottomSheetBehavior =
            BottomSheetBehavior.from((view.parent as View).apply {
                fitsSystemWindows = true })

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val size = DisplayMetrics()
        // On API 30 and above, metrics come from the Activity's display; if that display is null,
        // size keeps a height of zero. Older versions read the deprecated default display instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (mContext as Activity).display?.getRealMetrics(size)
        } else {
            @Suppress("DEPRECATION")
            (mContext as Activity).windowManager.defaultDisplay.getMetrics(size)
        }

        val screenHeight = size.heightPixels

        // The peek height equals the full screen height, so the sheet opens fully expanded. For
        // example, a 2400 px tall screen gives a peekHeight of 2400.
        bottomSheetBehavior?.peekHeight = screenHeight
        (layoutParams.behavior as? BottomSheetBehavior<*>)?.setBottomSheetCallback(bottomSheetCallback)
        // The container height comes from SystemUtil, and assigning the params back to the parent
        // makes the new height take effect.
        layoutParams.height = SystemUtil.getScreenHeight(mContext as Activity)
        (view.parent as? View)?.layoutParams = layoutParams
    }

    /**
     * Bottom Sheet callback helper.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // not required to implement
        }
    }

    /**
     * Method to dismiss helper.
     */
    fun dismiss(){
        bottomSheetDialog?.dismiss()
    }

    /**
     * Displays the bottom sheet with provided values inside.
     * */
    fun show() {
        // If there are no entries or no listener, no view or dialog is built and nothing appears.
        if (!mCollection.isNullOrEmpty() && isNotNull(mListener)) {
            val adapter = LanguageBottomSheetAdapter(mContext, mCollection, mSelectedValue, adapterListener)
            val sheetView =
                View.inflate(mContext, R.layout.bottom_sheet_language_filter, null)
            val recyclerViewIdea: RecyclerView = sheetView.findViewById(R.id.rv_commonFilter_filterList)
            recyclerViewIdea.addItemDecoration(SimpleDividerItemDecoration(mContext))
            sheetView.findViewById<AppCompatImageView>(R.id.tv_commonFilter_cancel).setOnClickListener {
                // Close the sheet
                bottomSheetDialog?.dismiss()
            }
            val labelHeading = sheetView.findViewById<AppCompatTextView>(R.id.tv_commonFilter_heading)
            labelHeading.text = mTitle

            // The dialog is created only when the adapter reports at least one item; otherwise the
            // inflated view is discarded.
            if (adapter.itemCount > 0) {
                // Initialize RecyclerView
                recyclerViewIdea.setHasFixedSize(true)
                recyclerViewIdea.layoutManager = WrapContentLinearLayoutManager(mContext)
                recyclerViewIdea.adapter = adapter
                bottomSheetDialog = mContext?.let { BottomSheetDialog(it, R.style.MLPBottomSheetDialog) }
                bottomSheetDialog?.setContentView(sheetView)

                // The design_bottom_sheet container is looked up through the dialog window so it
                // can get the rounded-corner background.
                val dialogWindow = bottomSheetDialog?.window
                if (isNotNull(dialogWindow)) {
                    val bottomSheet: FrameLayout? = dialogWindow?.findViewById(R.id.design_bottom_sheet)
                    bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                }

                // Sizing happens after setContentView, which gives sheetView its parent, and
                // before show(), so the first frame already has the full height.
                configureBottomSheet(sheetView)
                bottomSheetDialog?.show()
            }
        }
    }
}
