/*
 * Lists strings in a RecyclerView, one text row each, and puts a check-mark drawable at the end of
 * the row whose text equals the selected value, ignoring case. A tap reports the row's current
 * position and text to the listener. The list, the selection and the listener are set at
 * construction, and no member here changes them afterwards.
 */
package com.galvatro.feature.onboardingPicasso.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R

class AdditionalInfoAdapterV5(private val mContext: Context?,
                              private val mCollection: List<String>?,
                              private val mSelectedValue: String?,
                              private val mListener: AdditionalInfoAdapterListener?) :
    RecyclerView.Adapter<AdditionalInfoAdapterV5.AdditionalInfoViewHolder>() {

    /**
     * The second argument is the view type, which is ignored because every row uses the same
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdditionalInfoViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_simple_textview, parent, false)
        return AdditionalInfoViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null collection shows an empty list.
        return mCollection?.size ?: 0
    }

    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
        if (null != mCollection) {
            holder.mTvItem.text = mCollection[position]
            // A null selection never matches, so no row is checked; "yes" and "YES" do match.
            if (mCollection[position].equals(mSelectedValue, ignoreCase = true)) {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDrawableCheckMark, null)
            } else {
                // Holders are recycled, so without this a reused row would keep another row's
                // check mark.
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            holder.mTvItem.setOnClickListener {
                // The position is read at click time because rows may have moved since binding;
                // NO_POSITION means the holder is no longer laid out.
                if (holder.adapterPosition != RecyclerView.NO_POSITION && holder.adapterPosition < mCollection.size) {
                    mListener?.onItemSelected(holder.adapterPosition, mCollection[holder.adapterPosition])
                }
            }
        }
    }

    interface AdditionalInfoAdapterListener {
        fun onItemSelected(position: Int, selectedText: String)
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching ViewBinding class, so init
     * must run before any bind reads them.
     */
    inner class AdditionalInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }
}
