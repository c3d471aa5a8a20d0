/*
 * Builds and shows a confirmation bottom sheet for removing and unassigning content from either a
 * user or a group, choosing the user whenever one is given. The caller constructs it with the
 * target and a card position, can register an OnRemoveItemCallback, then calls showBottomSheet,
 * which inflates the layout, wires the two buttons and sizes the sheet. The confirm button only
 * forwards the target and position to the callback. Closing happens through the cancel button,
 * dismissDialog, or dragging the sheet to the hidden state.
 */
package com.galvatro.feature.shareAssignV2.view.fragment

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.NonNull
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.galvatro.R
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * group is used, for both the message and the callback, only when user is null; cardPosition is
 * handed back to the callback unchanged.
 */
class RemoveUnassignContentBottomSheetDialog(private val context: Context,private val user: User?,private val group: TeamListItem?,private val cardPosition: Int) {
    /**
     * A new dialog is created on each showBottomSheet call, so this is null until the first show.
     */
    private var bottomSheetDialog : BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var removeItemCallback : OnRemoveItemCallback? = null

    private val bottomSheetCallback: BottomSheetCallback = object : BottomSheetCallback() {
        override fun onSlide(@NonNull bottomSheet: View, slideOffset: Float) {

        }

        override fun onStateChanged(@NonNull bottomSheet: View, newState: Int) {
            // Only the hidden state is handled, so swiping the sheet fully down dismisses the
            // dialog.
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> dismissDialog()
            }
        }
    }

    /**
     * Does nothing when no dialog has been created yet or it is not currently showing.
     */
    fun dismissDialog(){
        if(bottomSheetDialog.isNotNull()){
            if(bottomSheetDialog?.isShowing == true){
                bottomSheetDialog?.dismiss()
            }
        }
    }

    fun setRemoveItemCallback(removeItemCallback: OnRemoveItemCallback?) {
        this.removeItemCallback = removeItemCallback
    }

    fun showBottomSheet(){
        val contentView: View =
            View.inflate(context, R.layout.layout_remove_unassign_content_bottom_sheet, null)
        val tvMsg : AppCompatTextView = contentView.findViewById<AppCompatTextView>(R.id.msg)
        if(user.isNotNull()){
            tvMsg.text = String.format(context.getString(R.string.remove_and_unassign_content_msg),user?.name)
        }else{
            tvMsg.text = String.format(context.getString(R.string.remove_and_unassign_content_msg),group?.name)
        }
        val tvRemoveUnassignedContent : AppCompatButton = contentView.findViewById<AppCompatButton>(R.id.remove_unassign_text_view)
        val tvCancel : AppCompatButton = contentView.findViewById<AppCompatButton>(R.id.cancle_text_view)
        // The sheet is not dismissed here; closing it after a confirm is left to the callback or
        // the caller.
        tvRemoveUnassignedContent.setOnClickListener{
           if(user.isNotNull()){
               removeItemCallback?.onUserRemove(user, cardPosition)
           }else{
               removeItemCallback?.onGroupRemove(group, cardPosition)
           }
        }
        tvCancel.setOnClickListener{
            bottomSheetDialog?.dismiss()
        }
        bottomSheetDialog = BottomSheetDialog(context, R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setContentView(contentView)

        // Make the sheet container transparent so the layout's own background shows
        val window = bottomSheetDialog?.window
        if (window.isNotNull()) {
            val bottomSheet = window?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet?.setBackgroundColor(ContextCompat.getColor(context, R.color.fully_transparent))
        }
        // contentView has a parent only after setContentView has run; the casts assume that parent
        // is the sheet container and that it sits in a CoordinatorLayout.
        val params: CoordinatorLayout.LayoutParams =
            (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        (contentView.parent as View).fitsSystemWindows = true
        val bottomSheet = contentView.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet)
        contentView.measure(0, 0)
        // The context must be an Activity, because it is cast to one to read the screen height in
        // pixels.
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        val bottomSheetHeight: Float =
            context.resources.getDimension(R.dimen.dimen_280dp)
        // getDimension converts 280dp to pixels and toInt truncates the result, for example 560
        // pixels at a density of 2.0.
        bottomSheetBehavior?.setPeekHeight(bottomSheetHeight.toInt())
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        // Sizing the container to the full screen height lets the sheet expand beyond its peek
        // height.
        params.height = screenHeight
        bottomSheet.layoutParams = params
        bottomSheetDialog?.show()
    }

    /**
     * Both methods receive the same cardPosition that was given to the constructor.
     */
    interface OnRemoveItemCallback{
       fun onUserRemove(user : User?, cardPosition: Int)
       fun onGroupRemove(group : TeamListItem?, cardPosition: Int)
    }

    companion object {
        const val editScript = "edit_script"
        const val deleteScript = "delete_script"
    }
}
