/*
 * Shows a bottom sheet of download actions for one card: cancel while its download is pending or
 * in progress, delete afterwards, and share once it is complete. The caller passes the card, its
 * position and a listener before the dialog is set up, since setupDialog builds the buttons from
 * the card's status as it finishes. setupDialog also makes the sheet's container transparent,
 * dismisses the dialog when the sheet is hidden, and registers on the injected event bus. Update
 * events for the same card copy its new status and rebuild the buttons, and onDestroy unregisters.
 */
package com.galvatro.feature.offlineAccess.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent
import com.galvatro.feature.offlineAccess.view.listener.BottomSheetFragmentListener
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import timber.log.Timber

class BottomSheetFragment : BottomSheetDialogFragment() {
    private var context: Context? = null

    /**
     * List index handed back unchanged through onDelete.
     */
    private var position = 0

    /**
     * While null, updateButtons changes no visibility and attaches no click listeners.
     */
    private var card: Card? = null

    private var listener: BottomSheetFragmentListener? = null

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.cancel_download_group)
    lateinit var mCancelDownloadGroup: Group

    @BindView(R.id.tv_cancel_download)
    lateinit var mTVCancelDownload: AppCompatTextView

    @BindView(R.id.delete_download_group)
    lateinit var mDeleteDownloadGroup: Group

    @BindView(R.id.tv_share_external)
    lateinit var mTVShareExternal: AppCompatTextView

    @BindView(R.id.tv_delete)
    lateinit var mTVDeleteDownload: AppCompatTextView

    @BindView(R.id.tv_cancel)
    lateinit var mCancelBottomsheet: AppCompatButton

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // The style argument is replaced by this dialog style.
        super.setupDialog(dialog, R.style.MLPBottomSheetDialog)

        // Set the content view
        @SuppressLint("InflateParams")
        val contentView = View.inflate(
                getContext(),
                R.layout.delete_downloads_bottomsheet,
                null)

        // The view must be the dialog's content before ButterKnife binds, so that the container
        // lookups below find a parent.
        dialog.setContentView(contentView)

        // Bind views to fragment
        ButterKnife.bind(this, contentView)

        // Make the bottom sheet container transparent
        val window = dialog.window
        if (window.isNotNull()) {
            // design_bottom_sheet is the Material container that wraps the inflated content.
            val bottomSheet = window?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.fully_transparent))
        }

        // Manage state changes for the bottom sheet
        val parent = contentView.parent as View
        // The cast assumes the content's parent sits in a CoordinatorLayout; any other parent
        // throws ClassCastException here.
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            // Swiping the sheet fully down reaches STATE_HIDDEN, which the callback turns into
            // dismiss().
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        if (activity.isNotNull()) {
            try {
                context = activity?.applicationContext
                // Injection must succeed before registering, since mEventBus is lateinit; if it
                // throws, the event bus is not registered and the error is logged only when
                // enableFlag is set.
                GalvaTroApplication.getApplicationComponent().inject(this)
                // The isRegistered check keeps a second setupDialog call from registering twice;
                // 10 is the subscriber priority.
                if (!mEventBus.isRegistered(this)) mEventBus.register(this, 10)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Error occurred in setupDialog ===>> %s", e.message)
            }
        }

        // Uses whatever card was set by setCardAndPosition before this point.
        updateButtons()
    }

    private fun updateButtons() {
        if (card != null) {
            // Pending or in progress shows only the cancel group; CANCEL, COMPLETE or FAILED shows
            // the delete group, and any other status leaves both groups as inflated.
            if (card?.downloadStatus == Card.DOWNLOAD_STATUS_IN_PROGRESS || card?.downloadStatus == Card.DOWNLOAD_STATUS_PENDING) {
                mCancelDownloadGroup.visibility = View.VISIBLE
                mDeleteDownloadGroup.visibility = View.GONE
                mTVCancelDownload.setOnClickListener {
                    dismiss()
                    // The sheet is dismissed before the listener is told, on every action.
                    listener?.onCancel()
                }
            } else if (card?.downloadStatus == Card.DOWNLOAD_STATUS_CANCEL ||
                    card?.downloadStatus == Card.DOWNLOAD_STATUS_COMPLETE ||
                    card?.downloadStatus == Card.DOWNLOAD_STATUS_FAILED) {
                mCancelDownloadGroup.visibility = View.GONE
                mDeleteDownloadGroup.visibility = View.VISIBLE
                mTVDeleteDownload.setOnClickListener {
                        dismiss()
                        listener?.onDelete(position)
                }
                // For CANCEL or FAILED no click listener is attached to the share view here.
                if (card?.downloadStatus == Card.DOWNLOAD_STATUS_COMPLETE)
                    mTVShareExternal.setOnClickListener {
                        dismiss()
                        listener?.onShareExternal()
                    }
            }
            // The plain cancel button only closes the sheet and notifies no listener.
            mCancelBottomsheet.setOnClickListener {
                dismiss()
            }
        }
    }

    fun setListener(listener: BottomSheetFragmentListener?) {
        this.listener = listener
    }

    fun setCardAndPosition(card: Card?, position: Int) {
        this.card = card
        this.position = position
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Called when the state of the BottomSheetBehavior changes.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Dragging needs no handling
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards the case where injection failed and mEventBus was never assigned.
        if (::mEventBus.isInitialized) mEventBus.unregister(this)
    }

    /**
     * Named for EventBus's main-thread delivery, so updateButtons runs on the UI thread.
     */
    fun onEventMainThread(event: OfflineAccessUpdateEvent?) {
        if (event != null && PresentationUtility.hasText(event.message)) {
            // Message strings other than these five are ignored.
            when (event.message) {
                "download_start",
                "download_complete",
                "download_cancel",
                "download_failed",
                "download_status_changed_pending"
                -> try {
                    val message = event.card
                    if (card.isNotNull() && message.isNotNull()) {
                        // Ids match ignoring case; events for other cards are dropped.
                        if (card?.id.equals(message?.id, ignoreCase = true)) {
                            // Only the status is copied; the held card keeps its other fields.
                            card?.downloadStatus = message!!.downloadStatus
                            updateButtons()
                        }
                    }
                } catch (e: Exception) {
                    // Failures while applying an event are swallowed, logged only when enableFlag
                    // is set.
                    if (EdDataConstant.enableFlag) Timber.e("Error occurred in BottomSheetFragment==>>> %s", e.message)
                }
          }
      }
    }

}
