/*
 * Lists pin codes page by page. A scroll listener added at construction asks the listener for more
 * data as the end of the list nears and appends a progress row; appendItems later removes that row
 * and adds the new page. pinCodeCollection holds both pin code rows and progress rows, told apart
 * by the model's type field, which getItemViewType maps to the two holder kinds. The loading and
 * moreDataAvailable flags gate further requests. The selected pin code, kept as a string, decides
 * which row shows the check mark.
 */
package com.galvatro.feature.onboardingV2.view.adapter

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
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

class PinCodeSearchAdapter(
    internal val context: Context?,
    internal val user: User?,
    val recyclerView: RecyclerView,
    val listener: PinCodeSearchAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pinCodeCollection: ArrayList<PinCodeModel>? = null
        private set

    private var lastVisibleItem = 0

    private var totalItemCount = 0

    private var loading = false

    private var selectedPinCode: String? = null

    private var moreDataAvailable = true

    private val progressViewType = 1

    private val itemViewType = 2

    private var layoutManager: LinearLayoutManager? = null

    init {
        pinCodeCollection = ArrayList()
        // Paging is enabled only by a LinearLayoutManager present at construction. With none, or
        // with another type, layoutManager stays null and the scroll listener never requests a
        // page.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        }
        attachScrollListener()
    }

    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // request the next page when the end of the list comes into view
                if (layoutManager != null) {
                    totalItemCount = layoutManager!!.itemCount
                    lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()

                    // With 20 items and the last visible row at position 18, 20 <= 20 triggers a
                    // request. loading stays true until appendItems or clearItems resets it, so
                    // later scroll events do not request again.
                    if (!loading && moreDataAvailable &&
                        totalItemCount <= lastVisibleItem + 2
                    ) {
                        listener?.onLoadMore()
                        loading = true
                        addLoadingItem()
                    }
                }

            }
        })
    }

    private fun addLoadingItem() {
        // A progress row is a PinCodeModel marked with progressViewType, so getItemViewType
        // returns the progress type for it.
        val progress = PinCodeModel()
        progress.type = progressViewType
        pinCodeCollection?.let {
            it.add(progress)
            notifyItemInserted(it.size - 1)
        }
    }

    inner class PinCodeSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView

        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }

    private fun bindSearchItem(holder: PinCodeSearchViewHolder, position: Int) {
        val pinCodeModel = pinCodeCollection!![position]
        holder.mTvItem.text = pinCodeModel.pinCode.toString()
        if (selectedPinCode.isNotNullOrEmpty()) {
            if (pinCodeModel.pinCode!!.toString() == selectedPinCode) {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    holder.mDrawableCheckMark,
                    null
                )
                // Binding the row that matches selectedPinCode reports it to the listener, so the
                // callback fires each time that row is bound, including after the
                // notifyDataSetChanged in the click handler.
                pinCodeCollection?.let {
                    listener?.onPinCodeSelected(it[holder.adapterPosition])
                }
            } else {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        holder.itemView.setOnClickListener {
            try {
                pinCodeCollection?.let {
                    // A tap stores that pin code's text as the new selection. notifyDataSetChanged
                    // then rebinds every row, so the previously checked row loses its mark.
                    selectedPinCode = it[holder.adapterPosition].pinCode?.toString()
                    holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        holder.mDrawableCheckMark,
                        null
                    )
                    listener?.onPinCodeSelected(it[holder.adapterPosition])
                }
                notifyDataSetChanged()
            } catch (e: Exception) {
                Timber.e("Exception caught in ==>> %s ", e.message)
            }
        }
    }

    private fun removeLoadingItem() {
        pinCodeCollection?.let {
            // The last entry is checked because addLoadingItem always appends the progress row at
            // the end.
            val item = it[it.size - 1]
            if (item.type != null && item.type == progressViewType) {
                it.removeAt(it.size - 1)
                // After removeAt, size equals the removed index, so it is the position reported as
                // removed.
                notifyItemRemoved(it.size)
            }
        }
    }

    /**
     * Pass false once the last page has arrived, so the scroll listener stops requesting more.
     */
    fun setMoreDataAvailable(isMoreDataAvailable: Boolean) {
        this.moreDataAvailable = isMoreDataAvailable
    }

    fun setSelectedPinCode(selectedValue: String?) {
        // The value is only compared at bind time, so rows already on screen change only after a
        // notify call.
        this.selectedPinCode = selectedValue
    }

    override fun getItemCount(): Int {
        return if (pinCodeCollection.isNotEmpty()) pinCodeCollection!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        if (pinCodeCollection.isNotEmpty()) {
            // A row whose type is null, or any value other than progressViewType, is treated as a
            // pin code row.
            pinCodeCollection!![position].type?.let {
                if (progressViewType == it) {
                    return progressViewType
                }
            }
        }
        return itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == progressViewType) {
            val viewHolder = holder as com.galvatro.feature.card.view.viewholder.ProgressViewHolder
            // A new ConfigureProgressViewHolder is built on each bind to tint the progress
            // indicator using the context and user.
            var configureProgressViewHolder = ConfigureProgressViewHolder(context, user)
            configureProgressViewHolder.tintProgress(viewHolder)
        } else {
            bindSearchItem(holder as PinCodeSearchViewHolder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == progressViewType) {
            val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            holder = com.galvatro.feature.card.view.viewholder.ProgressViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_simple_textview, parent, false)
            holder = PinCodeSearchViewHolder(view)
        }
        return holder!!
    }

    /**
     * Clear pin code list
     */
    fun clearItems() {
        pinCodeCollection?.let {
            it.clear()
            notifyDataSetChanged()
        }
        // Resetting loading lets the scroll listener request pages again. moreDataAvailable is
        // left as it was, so callers set it through setMoreDataAvailable.
        loading = false
    }

    /**
     * Append pin code list
     */
    fun appendItems(items: ArrayList<PinCodeModel>?) {
        // The progress row exists only while loading is true. It is removed before the new page is
        // appended, so it never sits in the middle of the list.
        if (loading) {
            removeLoadingItem()
            loading = false
        }

        if (items.isNotEmpty()) {
            pinCodeCollection!!.addAll(items!!)
            notifyDataSetChanged()

        }
    }

    interface PinCodeSearchAdapterListener {
        fun onLoadMore()

        fun onPinCodeSelected(pinCodeModel: PinCodeModel)
    }
}
