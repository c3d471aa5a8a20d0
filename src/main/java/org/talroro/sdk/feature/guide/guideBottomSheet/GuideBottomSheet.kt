/*
 * Shows a bottom sheet of guide actions (edit, publish or unpublish, unlock, delete, cancel) for
 * one tour, choosing which actions appear from the user's role and id and the tour's lock, publish
 * and step-count fields. Callers build it with Factory.create, which packs position, tour and user
 * into the arguments. setupDialog inflates the layout, reads those arguments, seeds the shared
 * result Intent and then calls updateActions. A tapped action adds an integer "type" to that
 * Intent and hands it to the target fragment's onActivityResult with result code 1 before
 * dismissing. Cancel only dismisses.
 */
package org.talroro.sdk.feature.guide.guideBottomSheet

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.player.sdk.R
import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.restapi.model.User
import org.talroro.sdk.util.CommonUtil

class GuideBottomSheet : BottomSheetDialogFragment() {

    private var rootView: View? = null
    private var position = 0
    /**
     * Set from the arguments in setupDialog, so updateActions must not run before it.
     */
    private lateinit var tour: TourPostTour
    private lateinit var user: User
    /**
     * The single Intent reused for every action. It carries "position" and "tour" from setup, and
     * each click overwrites its "type".
     */
    private val resultIntent: Intent = Intent()
    private var stepCount = 0
    /**
     * Assigned in setupDialog and used for the toast in updateActions.
     */
    private lateinit var context: Context

    /**
     * Each visibility helper toggles a button together with its divider, switching between VISIBLE
     * and GONE so hidden rows take no space.
     */
    private fun setDeleteVisible(isVisible: Boolean) {
        if (isVisible) {
            rootView?.findViewById<AppCompatTextView>(R.id.button_delete)?.visibility = View.VISIBLE
            rootView?.findViewById<View>(R.id.view_deleteDivider)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<AppCompatTextView>(R.id.button_delete)?.visibility = View.GONE
            rootView?.findViewById<View>(R.id.view_deleteDivider)?.visibility = View.GONE
        }
    }

    private fun setCancelButtonVisible(isVisible: Boolean) {
        if (isVisible) {
            rootView?.findViewById<AppCompatTextView>(R.id.button_cancel)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<AppCompatTextView>(R.id.button_cancel)?.visibility = View.VISIBLE
        }
    }

    private fun setEditVisible(isVisible: Boolean) {
        if (isVisible) {
            rootView?.findViewById<AppCompatTextView>(R.id.button_edit)?.visibility = View.VISIBLE
            rootView?.findViewById<View>(R.id.view_editDivider)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<AppCompatTextView>(R.id.button_edit)?.visibility = View.GONE
            rootView?.findViewById<View>(R.id.view_editDivider)?.visibility = View.GONE
        }
    }

    private fun setPublishVisible(isVisible: Boolean) {
        if (isVisible) {
            rootView?.findViewById<AppCompatTextView>(R.id.button_publish)?.visibility = View.VISIBLE
            rootView?.findViewById<View>(R.id.view_publishDivider)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<AppCompatTextView>(R.id.button_publish)?.visibility = View.GONE
            rootView?.findViewById<View>(R.id.view_publishDivider)?.visibility = View.GONE
        }
    }

    private fun setUnlockVisible(isVisible: Boolean) {
        if (isVisible) {
            rootView?.findViewById<AppCompatTextView>(R.id.button_unlock)?.visibility = View.VISIBLE
            rootView?.findViewById<View>(R.id.view_unlockDivider)?.visibility = View.VISIBLE
        } else {
            rootView?.findViewById<AppCompatTextView>(R.id.button_unlock)?.visibility = View.GONE
            rootView?.findViewById<View>(R.id.view_unlockDivider)?.visibility = View.GONE
        }
    }

    /*
        * Shows the actions allowed for the user's role and the guide's
        * lock, publish and step count state, then wires up the buttons.
        * */
    private fun updateActions() {
        // The step count decides the first four cases and the fallback toast.
        stepCount = tour.step_count.toInt()
        // Cases are tested in order and the first match wins, so the narrower checks must come
        // before the broader ones. For example, for an owner with a locked, unpublished tour of 3
        // steps, a matching userId selects the second case, which shows every action. A different
        // userId falls through to the third case, which shows only publish and unlock.
        when {
            // A creator who does not own a locked, unpublished tour with steps sees only cancel.
            user.role.equals("creator") && tour.is_locked.equals("1") && tour.is_published.equals("0") && stepCount > 0 && !user.userId.equals(tour.user_id) -> {
                setEditVisible(false)
                setPublishVisible(false)
                setUnlockVisible(false)
                setDeleteVisible(false)
                setCancelButtonVisible(true)
            }

            user.role.equals("owner") && tour.is_locked.equals("1") && tour.is_published.equals("0") && stepCount > 0 && user.userId.equals(tour.user_id) -> {
                setEditVisible(true)
                setPublishVisible(true)
                setUnlockVisible(true)
                setDeleteVisible(true)
                setCancelButtonVisible(true)
            }

            // An owner role on a locked, unpublished tour with steps who is not the tour's user.
            user.role.equals("owner") && tour.is_locked.equals("1") && tour.is_published.equals("0") && stepCount > 0 -> {
                setEditVisible(false)
                setPublishVisible(true)
                setUnlockVisible(true)
                setDeleteVisible(false)
                setCancelButtonVisible(true)
            }

            // An owner role on an unlocked, unpublished tour with steps gets edit, publish and
            // delete, but no unlock.
            user.role.equals("owner") && tour.is_locked.equals("0") && tour.is_published.equals("0") && stepCount > 0 -> {
                setEditVisible(true)
                setPublishVisible(true)
                setUnlockVisible(false)
                setDeleteVisible(true)
                setCancelButtonVisible(true)
            }

            // These three cases ignore the step count. For example, a non-owner role whose userId
            // matches a locked, unpublished tour with 0 steps lands here and gets edit and unlock.
            tour.is_locked.equals("1") && tour.is_published.equals("0") && user.userId.equals(tour.user_id) -> {
                setEditVisible(true)
                setPublishVisible(false)
                setUnlockVisible(true)
                setDeleteVisible(false)
                setCancelButtonVisible(true)
            }

            tour.is_locked.equals("1") && tour.is_published.equals("0") -> {
                setEditVisible(false)
                setPublishVisible(false)
                setUnlockVisible(true)
                setDeleteVisible(false)
                setCancelButtonVisible(true)
            }

            // An unlocked, unpublished tour for any other role shows edit and delete.
            tour.is_locked.equals("0") && tour.is_published.equals("0") -> {
                setEditVisible(true)
                setPublishVisible(false)
                setUnlockVisible(false)
                setDeleteVisible(true)
                setCancelButtonVisible(true)
            }

            user.role.equals("owner") && tour.is_locked.equals("0") && tour.is_published.equals("1") -> {
                // The publish button is relabelled as unpublish but still reports type 2 when
                // tapped.
                rootView?.findViewById<AppCompatTextView>(R.id.button_publish)?.text =
                    resources.getString(R.string.unpublish)
                setEditVisible(false)
                setPublishVisible(true)
                setUnlockVisible(false)
                setDeleteVisible(false)
                setCancelButtonVisible(true)
            }

            else -> {
                // Example: role "viewer" with a published tour and 0 steps matches no case, so
                // only a toast appears and no visibility is changed.
                if (stepCount == 0) {
                    CommonUtil.showToast(
                        context,
                        resources.getString(R.string.ipsdk_no_step_in_this_guide),
                        ""
                    )
                } else {
                    setEditVisible(false)
                    setPublishVisible(false)
                    setUnlockVisible(false)
                    setDeleteVisible(false)
                    setCancelButtonVisible(true)
                }
            }

        }
        // Action type codes sent back are 4 for unlock, 3 for edit, 2 for publish or unpublish and
        // 1 for delete.
        rootView?.findViewById<AppCompatTextView>(R.id.button_unlock)?.setOnClickListener {
            getResultIntent().putExtra("type", 4)
            // Passes requestCode targetRequestCode and result code 1. Nothing is delivered when no
            // target fragment is set.
            getTargetFragment()?.onActivityResult(targetRequestCode, 1, getResultIntent())
            dismiss()
        }
        rootView?.findViewById<AppCompatTextView>(R.id.button_edit)?.setOnClickListener {
            getResultIntent().putExtra("type", 3)
            getTargetFragment()?.onActivityResult(targetRequestCode, 1, getResultIntent())
            dismiss()
        }
        rootView?.findViewById<AppCompatTextView>(R.id.button_publish)?.setOnClickListener {
            getResultIntent().putExtra("type", 2)
            getTargetFragment()?.onActivityResult(targetRequestCode, 1, getResultIntent())
            dismiss()
        }

        rootView?.findViewById<AppCompatTextView>(R.id.button_delete)?.setOnClickListener {
            getResultIntent().putExtra("type", 1)
            getTargetFragment()?.onActivityResult(targetRequestCode, 1, getResultIntent())
            dismiss()
        }

        // Cancel dismisses without notifying the target fragment.
        rootView?.findViewById<AppCompatTextView>(R.id.button_cancel)?.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Returns the same shared instance, so callers see and modify the extras the clicks use.
     */
    fun getResultIntent(): Intent {
        return resultIntent
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Captured here because updateActions needs a context for its toast.
        context = requireContext()
        rootView = View.inflate(getContext(), R.layout.ipsdk_tour_bottomsheet_layout, null)
        rootView?.let { dialog.setContentView(it) }
        val window = dialog.window
        window?.let {
            // Finds the Material bottom sheet container in the dialog window to give it the
            // rounded-corner background. The cast fails if that view is absent.
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(R.drawable.ip_sdk_bottom_sheet_rounded_corner)
        }
        // The !! throws if no arguments Bundle was set. If the Bundle lacks the key, getInt yields
        // 0.
        position = arguments?.getInt("position")!!
        // Both parcelables must be present, or the non-null casts throw.
        tour = arguments?.getParcelable<TourPostTour>("tour") as TourPostTour
        user = arguments?.getParcelable<User>("user") as User

        // The position and tour are written before any click, so every result Intent includes
        // them.
        resultIntent.putExtra("position", position)
        resultIntent.putExtra("tour", tour)

        // Runs last because it reads tour, user and rootView, which are all set above.
        updateActions()
    }

    companion object Factory {
        /**
         * The only path shown that fills the "position", "tour" and "user" arguments setupDialog
         * requires. The context parameter is not used.
         */
        fun create(context: Context, position: Int, tour: TourPostTour, user: User): GuideBottomSheet {
            val guideBottomSheet = GuideBottomSheet()
            val args = Bundle().apply {
                putInt("position", position)
                putParcelable("tour", tour)
                putParcelable("user", user)
            }
            guideBottomSheet.arguments = args
            return guideBottomSheet
        }
    }


}
