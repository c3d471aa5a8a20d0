/*
 * Shows a paged list of pin codes, marks the selected one with a check mark, and loads more as the
 * user scrolls. A scroll listener attached at construction calls onLoadMore when the end comes
 * within two rows, sets isLoading and appends a placeholder model whose type marks it as a
 * progress row. appendPinCodes then removes that placeholder, clears isLoading and adds the new
 * page. setHasMore(false) stops further requests, and clearPinCodes empties the list. The
 * selection is held as a string and compared with each row's pin code when it is bound; a tap
 * changes it and reports the model to the listener.
 */
package com.galvatro.feature.onboardingPicasso.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

class PinCodeSearchAdapterV5(val mContext: Context?,
                             val mUser: User?,
                             val mRecyclerView: RecyclerView,
                             val mPinCodeSearchAdapterListener: PinCodeSearchAdapterListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the pin codes plus, while a page is loading, a progress placeholder at the end; it is
     * a val set here, so it is never null despite its type.
     */
    val mPinCodeCollection: ArrayList<PinCodeModel>? = ArrayList()
    /**
     * Compared with PinCodeModel.type to tell placeholder rows from pin code rows.
     */
    private val viewTypeProgress = 1
    private val viewTypeItem = 2
    /**
     * True from a load request until appendPinCodes or clearPinCodes; while it is true, the scroll
     * listener makes no further requests.
     */
    private var isLoading: Boolean = false
    private var hasMore = true
    private var selectedPinCode: String? = null
    private var totalItemCount: Int = 0
    private var lastVisiblePosition: Int = 0

    /**
     * Captured once at construction: if the RecyclerView has no LinearLayoutManager by then, this
     * stays null and no page is ever requested, so the layout manager must be set before the
     * adapter is created.
     */
    private var layoutManager: LinearLayoutManager? = null

    init {
        if (mRecyclerView.layoutManager is LinearLayoutManager) {
            this.layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        }
        attachScrollListener()
    }

    private fun attachScrollListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                layoutManager?.let {
                    totalItemCount = it.itemCount
                    lastVisiblePosition = it.findLastVisibleItemPosition()
                    // Load the next page once the end of the list is within two items
                    if (!isLoading && hasMore && totalItemCount <= (lastVisiblePosition + 2)) {
                        // Example: with 20 rows, showing row 18 requests a page (20 <= 18 + 2),
                        // but row 17 does not (20 > 19). The listener runs before isLoading is set
                        // and before the placeholder is added.
                        mPinCodeSearchAdapterListener?.onLoadMore()
                        isLoading = true
                        addProgressItem()
                    }
                }
            }
        })
    }

    fun setSelectedPinCode(selectedValue: String?) {
        selectedPinCode = selectedValue
    }

    fun setHasMore(isMoreDataAvailable: Boolean) {
        hasMore = isMoreDataAvailable
    }

    override fun getItemCount(): Int {
        return if (isNotNullOrEmpty(mPinCodeCollection))
            mPinCodeCollection!!.size
        else
            0
    }

    override fun getItemViewType(position: Int): Int {
        return if (isNotNullOrEmpty(mPinCodeCollection)) {
            // The row type comes from the model, so a placeholder in the list is what turns that
            // position into a progress row.
            val model = mPinCodeCollection!![position]
            if (model.type != null && viewTypeProgress == model.type)
                viewTypeProgress
            else
                viewTypeItem
        } else {
            viewTypeItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder.itemViewType == viewTypeProgress) {
            val progressViewHolder = holder as ProgressViewHolder
            // A new ConfigureProgressViewHolder is built on each bind from the adapter's context
            // and user to tint the progress row.
            val configureViewHolder = ConfigureProgressViewHolder(mContext, mUser)
            configureViewHolder.tintProgress(progressViewHolder)
        } else {
            val viewHolder: PinCodeSearchViewHolder = holder as PinCodeSearchViewHolder
            bindPinCodeItem(viewHolder, position)
        }
    }

    private fun bindPinCodeItem(holder: PinCodeSearchViewHolder, position: Int) {
        val pinCode = mPinCodeCollection!![position]
        holder.mTvItem.text = pinCode.pinCode.toString()
        if (isNotNullOrEmpty(selectedPinCode)) {
            // Pin codes are compared with the stored selection as strings, exactly.
            if (pinCode.pinCode!!.toString().equals(
                    selectedPinCode)) {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDrawableCheckMark, null)
                mPinCodeCollection?.let {
                    // The listener hears of the selected row on every bind, not only on taps, so a
                    // tap reports it again when the rebind from notifyDataSetChanged reaches that
                    // row.
                    mPinCodeSearchAdapterListener?.onPinCodeSelected(it[holder.adapterPosition])
                }

            } else {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        holder.itemView.setOnClickListener { onPinCodeClick(holder) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == viewTypeProgress) {
            val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            ProgressViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_simple_textview, parent, false)
            PinCodeSearchViewHolder(view)
        }
    }

    private fun addProgressItem() {
        mPinCodeCollection?.let {
            val model = PinCodeModel()
            model.type = viewTypeProgress
            it.add(model)
            // Example: with 10 pin codes, the placeholder goes in at index 10 and only that row is
            // announced.
            notifyItemInserted(it.size - 1)
        }
    }

    private fun removeProgressItem() {
        mPinCodeCollection?.let {
            // Expects a non-empty list; it removes the last element only when that element is the
            // placeholder.
            val model = it[it.size - 1]
            if (model.type != null && model.type!! == viewTypeProgress) {
                it.removeAt(it.size - 1)
                // After removal, the old last index equals the new size: a placeholder at index 10
                // of 11 rows leaves a size of 10.
                notifyItemRemoved(it.size)
            }
        }
    }

    fun clearPinCodes() {
        mPinCodeCollection?.let {
            it.clear()
            notifyDataSetChanged()
        }
        // Resets loading so that the next scroll can request again; hasMore is left as it was.
        isLoading = false
    }

    fun appendPinCodes(pinCodeCollection: ArrayList<PinCodeModel>?) {
        // The placeholder is removed first so that new items follow the last real pin code.
        if (isLoading) {
            removeProgressItem()
            isLoading = false
        }

        // A null or empty page still ends the loading state; call setHasMore(false) to stop
        // further requests.
        if (isNotNullOrEmpty(pinCodeCollection)) {
            mPinCodeCollection!!.addAll(pinCodeCollection!!)
            notifyDataSetChanged()
        }
    }

    /**
     * Its two fields are filled by ButterKnife.bind through the matching ViewBinding class.
     */
    inner class PinCodeSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }

    private fun onPinCodeClick(holder: PinCodeSearchViewHolder) {
        try {
            mPinCodeCollection?.let {
                // If the holder has no adapter position, indexing with -1 throws before anything
                // changes, and the catch below logs it.
                selectedPinCode = it[holder.adapterPosition].pinCode?.toString()
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDrawableCheckMark,
                    null)
                mPinCodeSearchAdapterListener?.onPinCodeSelected(it[holder.adapterPosition])
            }
            // Rebinding every row moves the check mark off the previously selected row.
            notifyDataSetChanged()
        } catch (e: Exception) {
            Timber.e("Exception caught in ==>> %s ", e.message)
        }
    }

    interface PinCodeSearchAdapterListener {
        fun onPinCodeSelected(pinCodeModel: PinCodeModel)
        fun onLoadMore()
    }

}
