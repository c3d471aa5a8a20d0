/*
 * Shows recent dates as tappable labels and highlights the one whose day matches the static
 * ShareAssignOptionAdapter.selectedDateMillis, using the organisation's primary colour. A click
 * resets that shared value to 0 and requests a full rebind. It then reports the chosen
 * AssignDateModel to the listener, together with the owning option row's holder and the label's
 * width, height and window x position. Because selectedDateMillis is shared state, what is
 * highlighted depends on whatever value the listener or other code writes back.
 */
package com.galvatro.feature.shareassign.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.AssignDateModel
import com.galvatro.domain.model.User
import com.galvatro.feature.shareassign.view.adapter.ShareAssignOptionAdapter.ShareAssignOptionViewHolder
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility

import kotlin.jvm.JvmField

class ShareAssignRecentDateListAdapter(mContext: Context, mRecentDateList: List<AssignDateModel>?, holder: ShareAssignOptionViewHolder, user:User?) : RecyclerView.Adapter<ShareAssignRecentDateListAdapter.ShareAssignRecentListAdapterViewHolder>() {

     private val context: Context = mContext
     private val dateList: List<AssignDateModel>? = mRecentDateList
    private var listener: ShareAssignRecentDateListAdapterListener? = null
    /**
     * The colour is resolved once at construction; a null user passes organization id 0 to the
     * lookup.
     */
    private val color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext,user?.organizationId?: 0))
    /**
     * This is returned on every selection so the listener knows which option row the date list
     * belongs to.
     */
    private val optionHolder: ShareAssignOptionViewHolder = holder

    inner class ShareAssignRecentListAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_date)
        lateinit var mTvDate: AppCompatTextView

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mTextPrimaryColor: Int = 0

        @BindDrawable(R.drawable.selected_date_background)
        lateinit var mSelectedBackground: Drawable

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var mStrokeWidth: Int = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    private fun onDateClicked(holder: ShareAssignRecentListAdapterViewHolder, adapter: ShareAssignRecentDateListAdapter, it: View?) {
        // Read the position before notifyDataSetChanged invalidates it
        val adapterPosition = holder.adapterPosition
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // Resetting to 0 before the rebind means no row keeps its highlight unless something
            // sets selectedDateMillis again, for example inside onDateSelected.
            ShareAssignOptionAdapter.selectedDateMillis = 0L
            adapter.notifyDataSetChanged()
            val dateModel = adapter.dateList?.get(adapterPosition)
            // getLocationInWindow writes x into index 0 and y into index 1; only x is forwarded.
            val coordinates = IntArray(2)
            holder.mTvDate.getLocationInWindow(coordinates)
            val x = coordinates[0]
            adapter.listener?.onDateSelected(adapter.optionHolder, dateModel, holder.mTvDate.width, holder.mTvDate.height, x)
            // This colours the tapped label white at once; the background is still decided later
            // in onBindViewHolder from selectedDateMillis when the requested rebind runs.
            holder.mTvDate.setTextColor(holder.mWhiteColor)

        }
    }

    fun setListener(listener: ShareAssignRecentDateListAdapterListener?) {
        this.listener = listener
    }

    interface ShareAssignRecentDateListAdapterListener {
        fun onDateSelected(holder: ShareAssignOptionViewHolder?, dateModel: AssignDateModel?, width: Int, height: Int, x: Int)
    }

    override fun onBindViewHolder(holder: ShareAssignRecentListAdapterViewHolder, position: Int) {
        // A null list or null entry leaves the row's views as they were last bound.
        val dateModel = dateList?.get(position)
        dateModel?.let { model ->
            holder.mTvDate.text = model.dateLabel
            if (DateTimeUtil.isSameDayOfMonth(model.dateInMillis,ShareAssignOptionAdapter.selectedDateMillis)) {
                holder.mTvDate.background = holder.mSelectedBackground
                holder.mTvDate.setTextColor(holder.mWhiteColor)
                // The cast relies on selected_date_background being a GradientDrawable; both fill
                // and stroke are set to the organisation colour.
                val shape = holder.mTvDate.background as GradientDrawable
                shape.setColor(color)
                shape.setStroke(holder.mStrokeWidth, color)
            }else{
                // Clearing the background and text colour stops recycled rows from keeping an
                // earlier highlight.
                holder.mTvDate.background = null
                holder.mTvDate.setTextColor(holder.mTextPrimaryColor)
            }
            // The click listener is reattached on every bind, and this refers to the adapter
            // passed to onDateClicked.
            holder.mTvDate.setOnClickListener {
              onDateClicked(holder,this,it)
            }
        }
    }

    override fun getItemCount(): Int {
        return dateList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareAssignRecentListAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.assign_recent_date_list_item, parent, false)
        return ShareAssignRecentListAdapterViewHolder(view)
    }
}
