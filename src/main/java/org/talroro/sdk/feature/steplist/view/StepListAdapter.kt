/*
 * Shows a tour's steps in a RecyclerView. Each row has a title, a description, an icon coloured by
 * step type and, depending on the tour's state and the user's permission, edit and delete icons.
 * setTourData must run before the list is bound, because getItemCount and binding read lateinit
 * fields that it fills. setItemSelectListener must also run before any click, since clicks call
 * that listener directly. Row clicks, edit taps and confirmed deletes go to the
 * OnItemSelectListener, while long clicks start a drag through the StepSelectionListener; during a
 * drag moveItem reorders the list in place and onClearView reports the result with the tour id.
 */
package org.talroro.sdk.feature.steplist.view

import GarroNia.OPEN_BRACE.StepSelectionListener
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.player.sdk.R
import java.util.Collections
import org.talroro.sdk.restapi.model.DrawingUtils
import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.restapi.model.TourSteps
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil

/**
 * The given context supplies the toast, confirm dialog, colours and drawables, while row layouts
 * are inflated from the parent's context.
 */
class StepListAdapter(private val context: Context) :
    RecyclerView.Adapter<StepListAdapter.StepListViewHolder>() {

    /**
     * The step list shown by the adapter. moveItem swaps its entries in place with
     * Collections.swap, so the list passed in must support element replacement at runtime even
     * though it is typed as read-only.
     */
    private lateinit var mTourSteps: List<TourSteps>
    /**
     * The tour the steps belong to. Its is_published, tour_type and user_id decide icon visibility
     * and dragging, and setPublished and unlockTour write into it.
     */
    private lateinit var mTour: TourPostTour
    private lateinit var onItemSelectListener: OnItemSelectListener
    /**
     * Stays false until setTourData or setPermission sets it, and while false the edit and delete
     * icons are hidden.
     */
    private var mHasPermission = false
    private lateinit var mAppSessionManager: AppSessionManager
    private var tourId: String? = null
    private var fromStepOrder = 0
    private var toStepOrder = 0
    private var startDragListener: StepSelectionListener? = null
    private var lastPosition = 0

    /**
     * Throws if setTourData has not run yet, since mTourSteps is lateinit.
     */
    override fun getItemCount(): Int {
        return mTourSteps.size
    }

    private fun bindStepText(holder: StepListViewHolder, tourStepList: TourSteps) {

        // The views are looked up with safe calls, so if the layout lacks one of these ids, that
        // assignment is skipped.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_stepListAdapter_stepTitle)?.text =
            tourStepList.step_title
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_stepListAdapter_stepDescription)
            ?.text = tourStepList.step_description

        // Edit and delete icons are only shown for unpublished mobile tours the user may change
        if (mHasPermission && (mTour.is_published.equals("0")) && (((mTour.tour_type.equals("mobile")) ))) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_stepListAdapter_deleteIcon)?.visibility =
                View.VISIBLE
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_stepListAdapter_editIcon)?.visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_stepListAdapter_deleteIcon)?.visibility =
                View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_stepListAdapter_editIcon)?.visibility =
                View.GONE
        }
    }

    /**
     * Stores the flag and rebinds every row, so icon visibility and the long-click setup are
     * recomputed from it.
     */
    fun setPublished(isPublish: String) {
        mTour.is_published = isPublish
        notifyDataSetChanged()
    }

    /**
     * Only updates the flag and shows a toast; rows are not rebound, and no binding code reads
     * is_locked.
     */
    fun unlockTour(isLocked: String) {
        mTour.is_locked = isLocked
        Toast.makeText(
            context,
            context.resources.getString(R.string.ipsdk_guide_unlock),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Replaces all state at once and redraws the whole list.
     */
    fun setTourData(
        tour: TourPostTour, tourSteps: List<TourSteps>,
        hasUserPermission: Boolean,
        startDragListener: StepSelectionListener,
        appSessionManager: AppSessionManager,
    ) {
        mTour = tour
        mTourSteps = tourSteps
        mHasPermission = hasUserPermission
        mAppSessionManager = appSessionManager
        this.startDragListener = startDragListener
        notifyDataSetChanged()
    }

    /**
     * Counts the index by hand while scanning mTourSteps, and removes the entry at that index from
     * mTour.steps; only the first match is removed. For ids [a, b, c] and stepId b, the index is
     * 1. An unknown id changes nothing. If the removal leaves the tour with no steps, the listener
     * is told through onStepsEmpty.
     */
    fun removeStep(stepId: String) {
        var index = -1
        for (tourStep in mTourSteps) {
            index++
            if (mTourSteps[index].step_id == stepId) {
                mTour.steps.removeAt(index)
                notifyDataSetChanged()
                if (mTour.steps.isEmpty()) {
                    onItemSelectListener.onStepsEmpty()
                }
                break
            }
        }
    }

    /**
     * Returns the same list the adapter holds, so the caller sees reorders made by moveItem.
     */
    fun getTourStepList(): List<TourSteps> {
        return mTourSteps
    }

    fun setItemSelectListener(onItemSelectListener: OnItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener
    }

    fun getSteps(): List<TourSteps> {
        return mTourSteps
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepListViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ipsdk_step_list_item, parent, false)
        return StepListViewHolder(view)
    }

    override fun onBindViewHolder(holder: StepListViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val steps = mTourSteps[position]
        // Records the most recently bound position, which need not be a visible or selected row.
        lastPosition = position
        bindStepText(holder, steps)
        setStepIcon(holder, steps)

        // The position is read at click time and passed together with the whole step list.
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemSelectListener.onStepClick(mTourSteps, currentPosition)
            }
        }



        // The captured step is the one bound at this position. The listener is replaced on every
        // bind, so a recycled row forwards the step it currently shows.
        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_stepListAdapter_deleteIcon)
            ?.setOnClickListener {
                confirmDeleteStep(steps.step_id)
            }

        holder.itemView.findViewById<AppCompatImageView>(R.id.iv_stepListAdapter_editIcon)
            ?.setOnClickListener {
                onItemSelectListener.onEditStep(steps)
            }

        // Long click is armed only when the published flag is not "1" and the type is mobile.
        // Otherwise the listener is cleared, so a recycled row keeps none from an earlier binding.
        if ((!mTour.is_published.equals("1")) && (mTour.tour_type.equals("mobile"))) {
            holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    // Only the tour's own owner or creator may drag steps of an unpublished tour
                    if (mAppSessionManager.user.userId.equals(mTour.user_id) && mTour.is_published.equals("0") && (mAppSessionManager.user.role.equals("owner") || mAppSessionManager.user.role.equals("creator"))) {
                        startDragListener?.onStepSelected(holder)
                    } else {
                        // A user who fails the check loses long click on this row until the row is
                        // bound again.
                        holder.itemView.setOnLongClickListener(null)
                    }
                    // Returning false reports the long click as not consumed.
                    return false
                }

            })

        } else {

            holder.itemView.setOnLongClickListener(null)
        }
    }


    /**
     * Rebinds every row so the edit and delete icons follow the new permission.
     */
    fun setPermission(permission: Boolean) {
        mHasPermission = permission
        notifyDataSetChanged()
    }

    /**
     * step_type is matched case-insensitively, so "Video" takes the first branch. "video", "image"
     * and "message" each get their own colour and icon pair, and any other value falls to the last
     * branch.
     */
    private fun setStepIcon(holder: StepListViewHolder, tourSteps: TourSteps) {

        if ("video".equals(tourSteps.step_type, ignoreCase = true)) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_stepListAdapter_iconContainer)
                .background = DrawingUtils.getOrgColorDrawable(
                context,
                R.drawable.ip_sdk_image_corner_bg,
                ContextCompat.getColor(context, R.color.ip_sdk_video_step_bg_color)
            )

            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_stepListAdapter_icon)
                .setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ip_sdk_video_step_icon)
                )
        } else if ("image".equals(tourSteps.step_type, ignoreCase = true)) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_stepListAdapter_iconContainer)
                .background = DrawingUtils.getOrgColorDrawable(
                context,
                R.drawable.ip_sdk_image_corner_bg,
                ContextCompat.getColor(context, R.color.ip_sdk_image_step_bg_color)
            )

            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_stepListAdapter_icon)
                .setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ip_sdk_image_step_icon)
                )
        } else if ("message".equals(tourSteps.step_type, ignoreCase = true)) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_stepListAdapter_iconContainer)
                .background = DrawingUtils.getOrgColorDrawable(
                context,
                R.drawable.ip_sdk_image_corner_bg,
                ContextCompat.getColor(context, R.color.ip_sdk_inline_step_bg_color)
            )

            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_stepListAdapter_icon)
                .setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ip_sdk_inline_step_icon)
                )
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_stepListAdapter_iconContainer)
                .background = DrawingUtils.getOrgColorDrawable(
                context,
                R.drawable.ip_sdk_image_corner_bg,
                ContextCompat.getColor(context, R.color.ip_sdk_message_step_bg_color)
            )

            holder.itemView.findViewById<AppCompatImageView>(R.id.iv_stepListAdapter_icon)
                .setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ip_sdk_message_step_icon)
                )
        }
    }

    /**
     * The listener is asked to delete only when the positive button is chosen, and the row is not
     * removed here.
     */
    private fun confirmDeleteStep(stepId: String) {
        CommonUtil.showTitledConfirmDialog(context, "",
            context.resources.getString(R.string.delete_step_message),
            context.resources.getString(R.string.ipsdk_delete),
            context.resources.getString(R.string.ipsdk_cancel),
            DialogInterface.OnClickListener { di, i ->
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    onItemSelectListener.onDeleteStep(stepId)
                }
            })
    }

    class StepListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Callbacks the host implements. onStepClick receives the whole list with the clicked index
     * rather than a single step.
     */
    interface OnItemSelectListener {
        fun onStepClick(mTourSteps: List<TourSteps>, position: Int)
        fun onEditStep(tour: TourSteps)
        fun onAddStep()
        fun onDeleteStep(step_id: String)

        fun onStepsEmpty()
        fun onOrderChanged(tourId: String?)
    }

    /**
     * Moving from 1 to 3 swaps (1,2) and then (2,3), so the step at 1 ends at 3 while the steps
     * that were at 2 and 3 each shift up by one.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {

        // Moves the step one position at a time towards its target
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mTourSteps, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mTourSteps, i, i - 1)
            }
        }
        // One notifyItemMoved matches the whole chain of swaps, since both describe a single item
        // moving from one position to another.
        notifyItemMoved(fromPosition, toPosition)
        tourId = mTour.tour_id.toString()
        // These orders are read after the swaps, from the steps that now sit at each position.
        fromStepOrder = mTourSteps[fromPosition].step_order.toInt()
        toStepOrder = mTourSteps[toPosition].step_order.toInt()

    }

    /**
     * Runs when a drag ends and reports the tour id once, not after every move. The holder
     * argument is not used.
     */
    fun onClearView(myViewHolder: StepListViewHolder?) {
        onItemSelectListener.onOrderChanged(mTour.tour_id.toString())
    }

    fun onSelectedChanged(myViewHolder: StepListViewHolder?) {
    }
}
