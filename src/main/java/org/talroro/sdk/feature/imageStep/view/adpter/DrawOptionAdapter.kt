/*
 * Shows a fixed row of drawing-option icons, tints the selected icon with the primary color and
 * all others white, and reports taps to an optional DrawOptionListener. The selection is stored as
 * the drawable resource id, not the position. A tap updates selectedOption, notifies the listener,
 * and then redraws every row so that only the new choice stays tinted.
 */
package org.talroro.sdk.feature.imageStep.view.adpter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.player.sdk.R

class DrawOptionAdapter(mContext: Context) : RecyclerView.Adapter<DrawOptionAdapter.DrawOptionViewHolder>() {
    private val inflater: LayoutInflater
    private val context: Context
    /**
     * Order and size never change, so a bound position always maps to the same icon.
     */
    private var options = intArrayOf(R.drawable.ic_ipsdk_circle, R.drawable.ic_ipsdk_rectangle, R.drawable.ic_ipsdk_rounded_rectangle, R.drawable.ic_ipsdk_title, R.drawable.ic_ipsdk_blur, R.drawable.ic_ipsdk_opacity, R.drawable.ic_ipsdk_color_png)
    var selectedOption = 0
    var listener: DrawOptionListener? = null
    init {

        context = mContext
        inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The second entry starts selected, so that icon is tinted on first display. Callers
        // comparing selectedOption must compare against drawable ids, not indexes.
        selectedOption = options[1]
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawOptionViewHolder {
        val view = inflater.inflate(R.layout.layout_drawoption_item, parent, false)
        return DrawOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: DrawOptionAdapter.DrawOptionViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.iconView.setImageResource(options[position])
        // Every bind resets the tint explicitly, so a recycled holder never keeps a stale
        // highlight from its previous row.
        if (selectedOption == options[position]){
            holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.ilsdk_colorPrimary), PorterDuff.Mode.SRC_IN)
        }else{
            holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
        }

        holder.itemView.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Uses the position captured at bind time, which stays valid because the
                    // options array is fixed.
                    selectedOption = options[position]
                    listener?.onOptionSelected(selectedOption)
                    // A full refresh is needed so the previously selected row is rebound and loses
                    // its tint.
                    notifyDataSetChanged()
                }

            }
        )
    }


    /**
     * Ids equal positions, which works only because the option list never reorders.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    interface DrawOptionListener{
        fun onOptionSelected(option: Int)
    }

    class DrawOptionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var iconView: AppCompatImageView
        var coverView: ConstraintLayout
        init {
            coverView = itemView.findViewById(R.id.cv_drawOptionItem_background)
            iconView = itemView.findViewById(R.id.iv_drawOptionsItem_icon)

        }

    }
}
