/*
 * Shows a paged list of cards as tappable share links and asks for more pages as the user nears
 * the end of the list. The constructor keeps the given list and grabs the RecyclerView's
 * LinearLayoutManager. It then attaches a scroll listener that calls onLoadMore once and stays
 * quiet until finishLoading is called. The caller is expected to add a trailing "progress" card
 * with addProgressItem while a page loads, and drop it with removeProgressItem. New cards arrive
 * through addCards, which appends them, removes duplicates and redraws. View types are chosen from
 * each card's type string: progress cards get a spinner row and every other card gets a link row.
 */
package com.galvatro.feature.cardCreation.view.adapter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureProgressView
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder
import com.galvatro.util.DataUtils
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

class DuplicateLinkListAdapter(
    var context: Context?,
    cardList: ArrayList<Card>,
    var recyclerView: RecyclerView,
    listener: DuplicateLinkListAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var sourceCardList: ArrayList<Card> = cardList
    companion object {
        /**
         * The view-type ids live in the companion, so changing them through the setters affects
         * every instance of this adapter at once.
         */
        private var progressViewType = 1
        private var linkViewType = 0
        private const val PROGRESS_TYPE = "progress"


        fun getProgressViewType(): Int {
            return progressViewType
        }

        fun getLinkViewType(): Int {
            return linkViewType
        }

        fun setProgressViewType(progressViewType: Int) {
            Companion.progressViewType = progressViewType
        }

        fun setLinkViewType(linkViewType: Int) {
            Companion.linkViewType = linkViewType
        }

    }

    private var cardList: ArrayList<Card> = arrayListOf()

    private var listener: DuplicateLinkListAdapterListener? = null
    private var visibleThreshold: Int = 2

    private var lastVisiblePosition = 0
    private var totalItemCount = 0
    private var primaryColor = 0

    private var isLoading = false

    private var scrollOffset = 0

    private var layoutManager: LinearLayoutManager? = null

    init {
        this.cardList = cardList
        this.listener = listener

        // Paging works only if the layout manager is already set and is a LinearLayoutManager when
        // the adapter is built; otherwise layoutManager stays null and the scroll listener never
        // requests more.
        if (this.recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        }

        primaryColor =
            if (context == null) 0 else ContextCompat.getColor(context!!, R.color.primaryColor)


        this.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                if (layoutManager.isNotNull()) {
                    totalItemCount = (layoutManager as LinearLayoutManager).itemCount
                    lastVisiblePosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Loads when the last visible row is within visibleThreshold of the end: with
                    // 20 items and row 18 visible, 20 <= 18 + 2 triggers. isLoading then blocks
                    // repeat calls until finishLoading resets it.
                    if (!isLoading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                        this@DuplicateLinkListAdapter.listener?.onLoadMore()
                        isLoading = true
                    }
                }


            }
        })

    }


    /**
     * Removes the last card only when it is a progress card, so calling this with no placeholder
     * present changes nothing.
     */
    fun removeProgressItem() {
        if (cardList.size > 0) {
            val lastCard = cardList[cardList.size - 1]
            if (PROGRESS_TYPE.equals(lastCard.type, ignoreCase = true)) {
                cardList.removeAt(cardList.size - 1)
                // After the removal the size equals the old last index, so this reports the
                // position that was just removed.
                notifyItemRemoved(cardList.size)
            }
        }
    }


    /**
     * A null batch is ignored. The merged list is de-duplicated and fully redrawn, because
     * duplicates may be dropped anywhere and not just at the end.
     */
    fun addCards(items: ArrayList<Card>?) {
        if (items != null) {
            cardList.addAll(items)

            cardList = DataUtils.removeDuplicateCards(cardList) as ArrayList<Card>

            notifyDataSetChanged()
        }
    }

    /**
     * Must be called once a requested page has been handled, or the scroll listener will never ask
     * for more again.
     */
    fun finishLoading() {
        isLoading = false
    }



    override fun getItemCount(): Int {
        return cardList.size
    }

    /**
     * The type match ignores case, so "Progress" and "PROGRESS" also get the spinner row.
     */
    override fun getItemViewType(position: Int): Int {
        val cardItem = cardList[position]
        return if (PROGRESS_TYPE.equals(
                cardItem.type,
                ignoreCase = true
            )
        ) Companion.progressViewType else Companion.linkViewType

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = cardList[position]
        when (holder.itemViewType) {
            progressViewType -> {
                val bigCardProgressViewHolder = holder as BigCardProgressViewHolder
                // With no context the progress row is left unbound and keeps its inflated default
                // look.
                context?.let { ConfigureProgressView(it) }
                    ?.bindProgress(bigCardProgressViewHolder, primaryColor)
            }
            else -> {
                val linkListItemViewHolder = holder as LinkListItemViewHolder
                linkListItemViewHolder.bindCard(card)
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == progressViewType) {
            val progressView = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            viewHolder = BigCardProgressViewHolder(progressView)
        }
        else {
            val linkCardView = layoutInflater.inflate(R.layout.layout_link_card_item, parent, false)
            viewHolder = LinkListItemViewHolder(linkCardView)
        }

        return viewHolder
    }

    inner class LinkListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_duplicateCardList_item)
        lateinit var mLinkLabelTv: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindCard(card: Card) {
            // Cards without a share URL get no text and no click handler in this bind.
            if (card.shareUrl.isNotNullOrEmpty()) {
                mLinkLabelTv.text = card.shareUrl

                // Opens the shared link inside this app when one of its activities can handle it
                mLinkLabelTv.setOnClickListener {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        // Restricting the package, with the DEFAULT and BROWSABLE categories,
                        // means only this app's own link-handling activities can match.
                        // resolveActivity returns null when none does, and then the tap does
                        // nothing.
                        intent.setPackage(context?.packageName)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.data = Uri.parse(card.shareUrl)

                        val resolveInfo = context?.packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        if (resolveInfo.isNotNull()) {
                            context?.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                        // Failures are swallowed, and are logged only when the flag is on.
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught while starting applink ==>> %s", e.message)

                        }
                    }
                }
            }
        }

    }


    /**
     * Appends the placeholder only to a non-empty list. The insert notice is posted so it runs
     * after any scroll or layout pass in progress, such as one that reached this call through
     * onLoadMore.
     */
    fun addProgressItem() {
        if (cardList.size > 0) {
            val card = Card()
            card.type = PROGRESS_TYPE
            cardList.add(card)
            recyclerView.post { notifyItemInserted(cardList.size - 1) }
        }
    }

    /**
     * Implemented by the screen hosting the list, which fetches the next page when asked.
     */
    interface DuplicateLinkListAdapterListener {
        fun onLoadMore()
    }
}
