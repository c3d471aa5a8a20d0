/*
 * Shows payment transaction summaries in a RecyclerView, with an optional trailing loading row
 * while more data is fetched. The adapter edits the list passed to its constructor in place: a new
 * entry is put at the top, a page is appended or replaces the list, and the loading row is added
 * or removed at the end, each edit then telling the adapter what changed. Each entry's viewType
 * string chooses between the loading row and the transaction row. Binding fills the row with
 * title, formatted date, amount with currency, provider label and a status coloured by its value.
 */
package com.galvatro.feature.skillcoin.view.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.PaymentTransactionSummaryDetails
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * Keeps the RecyclerView so inserts can be posted to it and it can be scrolled. If the list is
 * null, the count is zero and every method that edits the list does nothing.
 */
class TransactionSummaryAdapter
(private val mContext: Context, private val recyclerView: RecyclerView, val transactionSummaries: MutableList<PaymentTransactionSummaryDetails>?, private val user: User) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Set only when the RecyclerView already has a LinearLayoutManager; otherwise it stays null.
    private var layoutManager: LinearLayoutManager? = null

    init {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
    }

    override fun getItemCount(): Int {
        return transactionSummaries?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = transactionSummaries?.get(position)?.viewType
        // The match ignores case, so "Progress" or "PROGRESS" both give VIEW_TYPE_PROGRESS; a null
        // or other viewType gives a transaction row.
        return if (isNotNull(viewType) && "progress".equals(viewType, true)) {
            VIEW_TYPE_PROGRESS
        } else {
            VIEW_TYPE_TRANSACTION
        }
    }

    fun addNewItem(transactionSummaryDetails: PaymentTransactionSummaryDetails) {
        try {
            // Inserting at index 0 puts the newest transaction first. Exceptions here are logged
            // only when EdDataConstant.enableFlag is set.
            transactionSummaries?.add(0, transactionSummaryDetails)
            // The notify and scroll run later in a posted runnable, after the list has already
            // changed.
            recyclerView.post { scrollToNewItem(this) }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in addNewItem ==>> %s ", exception.message)
        }
    }

    fun addProgressItem() {
        if (transactionSummaries != null) {
            // A placeholder entry with only viewType set; it is appended, so it sits below the
            // loaded items.
            val paymentTransactionSummaryDetails = PaymentTransactionSummaryDetails()
            paymentTransactionSummaryDetails.viewType = "progress"
            transactionSummaries.add(paymentTransactionSummaryDetails)
            recyclerView.post { notifyLastItemInserted(this) }
        }
    }

    fun setTransactionSummaries(newTransactionSummaries: List<PaymentTransactionSummaryDetails>?, isFromRefreshItem: Boolean){
        // A refresh replaces the list with the new one; otherwise the new items are appended as
        // the next page. A null new list changes nothing and sends no notify.
        if (isFromRefreshItem && isNotNull(newTransactionSummaries)) {
            transactionSummaries?.clear()
            transactionSummaries?.addAll(newTransactionSummaries!!)
            notifyDataSetChanged()
        } else if(isNotNull(newTransactionSummaries)) {
            transactionSummaries?.addAll(newTransactionSummaries!!)
            notifyDataSetChanged()
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, so after an insert at 0 every existing row gets a new id.
        return position.toLong()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.getItemViewType()) {
            VIEW_TYPE_TRANSACTION
            -> bindTransactionItem(viewHolder as TransactionSummaryViewHolder?, position)
            VIEW_TYPE_PROGRESS
            -> ConfigureProgressViewHolder(mContext, user).tintProgress(viewHolder as ProgressViewHolder?)
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            VIEW_TYPE_TRANSACTION
            -> {
                val transactionSummaryItemView = layoutInflater.inflate(R.layout.transaction_summary_item, parent, false)
                viewHolder = TransactionSummaryViewHolder(transactionSummaryItemView)
            }

            VIEW_TYPE_PROGRESS
            -> {
                val progress = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(progress)
            }
            else -> {
            }
        }
        // Only the two view type constants create a holder, and getItemViewType returns nothing
        // else.
        return viewHolder!!
    }

    /*Notify last item inserted*/
    private fun notifyLastItemInserted(adapter: TransactionSummaryAdapter) {
        // The index is size minus one, e.g. 8 entries after the append notify index 7; with a null
        // list the fallback of 1 gives index 0.
        adapter.notifyItemInserted((adapter.transactionSummaries?.size ?: 1) - 1)
    }

    /*Scroll to top i.e., new Item*/
    private fun scrollToNewItem(adapter: TransactionSummaryAdapter) {
        // Scrolling to 0 after the insert notice makes the new top item visible.
        adapter.notifyItemInserted(0)
        adapter.recyclerView.smoothScrollToPosition(0)
    }

    /*Bind data to the transaction summary view item*/
    fun bindTransactionItem(transactionSummaryViewHolder: TransactionSummaryViewHolder?, position: Int) {
        if (transactionSummaryViewHolder != null) {
            // The row reads its entry by adapterPosition, not by the position argument.
            val paymentTransactionSummaryDetails = transactionSummaries?.get(transactionSummaryViewHolder.adapterPosition)
            if (paymentTransactionSummaryDetails != null) {
                transactionSummaryViewHolder.mOrderNameTextView?.text = paymentTransactionSummaryDetails.orderTitle
                // The pattern given here is the input format expected for the entry's date string.
                transactionSummaryViewHolder.mOrderDateTextView?.text = DateTimeUtil.formatDisplayDateCommaUtc(paymentTransactionSummaryDetails.date, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                transactionSummaryViewHolder.mAmountTextView?.text = (paymentTransactionSummaryDetails.amount)

                // An amount that is null or only whitespace counts as missing; currency is treated
                // the same way.
                val amount: String? = if ((isNotNull(paymentTransactionSummaryDetails.amount)
                                && TextUtils.getTrimmedLength(paymentTransactionSummaryDetails.amount) > 0)) paymentTransactionSummaryDetails.amount else null
                val currency = if ((isNotNull(paymentTransactionSummaryDetails.currency)
                                && TextUtils.getTrimmedLength(paymentTransactionSummaryDetails.currency) > 0)) paymentTransactionSummaryDetails.currency else null

                if (amount != null && currency != null) {
                    transactionSummaryViewHolder.mAmountTextView?.text = (paymentTransactionSummaryDetails.amount)
                    // The two_string_binder format gets the currency first and the amount second.
                    transactionSummaryViewHolder.mAmountTextView?.text = String.format(transactionSummaryViewHolder.mSymbolAndAmountText!!, currency!!, amount!!)

                } else if (isNotNull(amount)) {
                    transactionSummaryViewHolder.mAmountTextView?.text = (amount)
                } else {
                    transactionSummaryViewHolder.mAmountTextView?.text = (transactionSummaryViewHolder.mDataNotAvailableText)
                }

                // Without a provider the text is set to empty, so a recycled row does not keep an
                // older provider.
                if (PresentationUtility.hasText(paymentTransactionSummaryDetails.provider))
                    transactionSummaryViewHolder.mProviderTextView?.text = String.format(transactionSummaryViewHolder.mProviderLabel!!, paymentTransactionSummaryDetails.provider)
                else
                    transactionSummaryViewHolder.mProviderTextView?.text = ""

                val status = if ((isNotNull(paymentTransactionSummaryDetails.status)
                                && TextUtils.getTrimmedLength(paymentTransactionSummaryDetails.status) > 0)) paymentTransactionSummaryDetails.status else null
                // Status and amount share one colour, matched without case: "Successful" is green,
                // "failed" or "canceled" is red, anything else is black. Every branch sets a
                // colour because a recycled view keeps its last one.
                if (isNotNull(status)) {
                    if (status!!.equals("Successful", true)) {
                        transactionSummaryViewHolder.mTransactionTypeTextView?.setTextColor(transactionSummaryViewHolder.mGreenColor)
                        transactionSummaryViewHolder.mAmountTextView?.setTextColor(transactionSummaryViewHolder.mGreenColor)
                    } else if (status.equals("failed", true) || status.equals("canceled", true)) {
                        transactionSummaryViewHolder.mTransactionTypeTextView?.setTextColor(transactionSummaryViewHolder.mRedColor)
                        transactionSummaryViewHolder.mAmountTextView?.setTextColor(transactionSummaryViewHolder.mRedColor)
                    } else {
                        transactionSummaryViewHolder.mTransactionTypeTextView?.setTextColor(transactionSummaryViewHolder.mBlackColor)
                        transactionSummaryViewHolder.mAmountTextView?.setTextColor(transactionSummaryViewHolder.mBlackColor)
                    }
                    transactionSummaryViewHolder.mTransactionTypeTextView?.text = (status)
                } else {
                    transactionSummaryViewHolder.mTransactionTypeTextView?.setTextColor(transactionSummaryViewHolder.mBlackColor)
                    transactionSummaryViewHolder.mAmountTextView?.setTextColor(transactionSummaryViewHolder.mBlackColor)
                    transactionSummaryViewHolder.mTransactionTypeTextView?.text = ""
                }
            }
        }
    }

    /*Remove progress load item*/
    fun removeProgressItem() {
        if (isNotNull(transactionSummaries) && isNotEmpty(transactionSummaries)) {
            // Index of the last entry; it is removed only when it is the progress placeholder.
            val lastItemId = transactionSummaries?.size?.minus(1)
            if (transactionSummaries?.get(lastItemId!!)?.viewType.equals("progress", true)) {
                transactionSummaries?.removeAt(lastItemId!!)

                // After removeAt the size equals the removed index, e.g. 6 entries with the
                // loading row at 5 leave size 5, so index 5 is notified.
                notifyItemRemoved(transactionSummaries!!.size)
            }
        }
    }

    /*Clear list items from the adapter*/
    fun clearItems() {
        if(isNotNull(transactionSummaries)) {
            // Clearing is followed by a full refresh, so no row from the old list stays on screen.
            transactionSummaries?.clear()
            notifyDataSetChanged()
        }
    }

    // ButterKnife fills the views, strings and colours from itemView in init, so they are set
    // before bindTransactionItem reads them.
    class TransactionSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.order_text_view)
        lateinit var mOrderNameTextView: AppCompatTextView

        @BindView(R.id.date_text_view)
        lateinit var mOrderDateTextView: AppCompatTextView

        @BindView(R.id.provider_text_view)
        lateinit var mProviderTextView: AppCompatTextView

        @BindView(R.id.amount_text_view)
        lateinit var mAmountTextView: AppCompatTextView

        @BindView(R.id.transaction_type_text_view)
        lateinit var mTransactionTypeTextView: AppCompatTextView

        @BindString(R.string.transactions_type_credited_text)
        lateinit var mCreditedText: String

        @BindString(R.string.two_string_binder)
        lateinit var mSymbolAndAmountText: String

        @BindString(R.string.transactions_type_debited_text)
        lateinit var mDebitedText: String

        @BindString(R.string.hyphen)
        lateinit var mDataNotAvailableText: String

        @BindString(R.string.transaction_provider_label)
        lateinit var mProviderLabel: String

        @BindColor(R.color.red)
        @JvmField
        var mRedColor: Int = 0

        @BindColor(R.color.green)
        @JvmField
        var mGreenColor: Int = 0

        @BindColor(R.color.black)
        @JvmField
        var mBlackColor: Int = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }


    companion object {
        /**
         * getItemViewType returns these values, and onCreateViewHolder and onBindViewHolder switch
         * on them.
         */
        const val VIEW_TYPE_TRANSACTION = 0
        const val VIEW_TYPE_PROGRESS = 1
    }
}
