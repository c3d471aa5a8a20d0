/*
 * Shows a bottom sheet of more-options items for one comment, or reports a permission message when
 * there are none. showDialog inflates the sheet layout and binds the string resource. It then
 * hands the options, card, comment and session data to a CommentBottomSheetAdapter, and builds and
 * shows a BottomSheetDialog. Callbacks from the adapter come back through adapterListener, which
 * passes messages and cancels to the caller's listener and dismisses the dialog it holds.
 */
package com.galvatro.feature.comment.view.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetDialog

class CommentBottomSheetDialog(
    private val mContext: Context?,
    private val mMoreOptionList: ArrayList<CreateBottomSheetItem>?,
    private val mCard: Card?,
    private val comment: Comment?,
    private val mOrgId: Int?,
    private val mSessionManagerService: SessionManagerService?,
    private val mUser: User?,
    val mCommentBottomSheetDialogListener: CommentBottomSheetDialog.CommentBottomSheetDialogListener?
) {

    /**
     * Receives results from the sheet: text to show the user, and a cancel when a delete was
     * confirmed.
     */
    interface CommentBottomSheetDialogListener {
        fun onMessage(message: String?)

        fun onCancel()
    }

    /**
     * Set only by showDialog; until then adapterListener's dismiss has nothing to close.
     */
    private var dialog: BottomSheetDialog? = null

    @BindString(R.string.cancel_required_permission)
    lateinit var mRequiredPermission: String

    fun showDialog() {
        val sheetView =
            View.inflate(mContext, R.layout.bottom_sheet_main, null)
        val recyclerView: RecyclerView? = sheetView.findViewById(R.id.bottom_sheet_rv)
        // Binding must come before the empty check below, since that path reads
        // mRequiredPermission; the cast needs mContext to be an Activity.
        ButterKnife.bind(this, mContext as Activity)

        if (!isNotNull(mMoreOptionList) || (mMoreOptionList?.size ?: 0) <= 0) {
            // no options to show: report the required-permission message instead
            mCommentBottomSheetDialogListener?.onMessage(mRequiredPermission)
            return
        }

        if(null != recyclerView) {
            recyclerView!!.setHasFixedSize(true)
            recyclerView!!.setLayoutManager(WrapContentLinearLayoutManager(recyclerView!!.getContext()))
            recyclerView!!.setAdapter(
                CommentBottomSheetAdapter(
                    this.mContext,
                    this.mMoreOptionList,
                    this.mCard,
                    this.comment,
                    this.mOrgId,
                    this.mSessionManagerService,
                    this.mUser,
                    this.adapterListener
                )
            )
        }
        dialog = BottomSheetDialog(mContext, R.style.MLPBottomSheetDialog)
        dialog?.setContentView(sheetView)

        // Looked up after setContentView, which places the content in the sheet container that
        // gets the rounded-corner background.
        val window: Window? = dialog?.getWindow()
        if (window != null) {
            val bottomSheet = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }

        dialog?.show()
    }


    /**
     * Built with the object, so it is ready when showDialog passes it to the adapter.
     */
    private val adapterListener: CommentBottomSheetAdapter.CommentBottomSheetAdapterListener = object : CommentBottomSheetAdapter.CommentBottomSheetAdapterListener {
        override fun showMessage(message : String) {
            mCommentBottomSheetDialogListener?.onMessage(message)
        }

        // This forwards the cancel only; closing the sheet is left to onItemActionHandled.
        override fun onDeleteConfirmed() {
            mCommentBottomSheetDialogListener?.onCancel()
        }

        // The only place the sheet is closed; calls before showDialog do nothing.
        override fun onItemActionHandled() {
            dialog?.dismiss()
        }
    }
}
