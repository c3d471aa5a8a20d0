/*
 * Shows a chat conversation in a RecyclerView, drawing each EdBotChatItem as a message bubble, a
 * horizontal row of cards or a loading row, chosen by getItemViewType from the item's type. The
 * chatItems list passed in is changed in place by addChatItem, addChatItems, clearChat and the
 * card update and removal methods, and each of them then notifies the adapter about the rows it
 * touched. Actions on cards and topic options are passed through miniCardListener and
 * onItemClickListener to the EdBotAdapterListener given to setEdBotAdapterListener, so until that
 * is called they have no effect. A scroll listener added at construction calls loadMore near the
 * end of the list and then waits until resetLoadingMore is called before it can fire again.
 */
package com.galvatro.feature.edBot.view.adapter

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.EdBotChatItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.onboarding.view.adapter.OnBoardingInterestAdapter
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import kotlin.jvm.JvmField
import rx.Single
import timber.log.Timber

/**
 * When chatItems is null the adapter always reports zero items and the add, update and remove
 * methods change nothing. The recyclerView is read in init for its layout manager and scroll
 * listener, and again when scrolling to new items.
 */
class EdBotAdapter(context: Context, private var recyclerView: RecyclerView?, var coordinatorLayout: CoordinatorLayout?, val chatItems: MutableList<EdBotChatItem>?, private val currentUser: User?, private var organization: Organization?) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    private val context: Context = context
    private val onBoardingAdapters: MutableList<OnBoardingInterestAdapter> = ArrayList()
    /**
     * Set by init only when the RecyclerView already has a LinearLayoutManager at construction.
     * While it is null the scroll listener never asks for more items.
     */
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Example: with 20 items loaded, loadMore fires once the last visible position reaches 18,
     * because 20 <= 18 + 2.
     */
    private val visibleThreshold: Int = 2
    private var lastVisiblePosition: Int = 0
    private var loadedItemCount: Int = 0
    /**
     * Stops loadMore from being requested again on every scroll event while a load is running. It
     * is set to true on the first trigger and is cleared only by resetLoadingMore.
     */
    private var loadingMore: Boolean = false
    /**
     * Passed to every MiniCardAdapter built in bindCardList.
     */
    private val showCardDetails = true

    private var miniCardAdapter: MiniCardAdapter? = null

    /**
     * One instance is shared by every MiniCardAdapter that bindCardList creates. Calls that
     * forward go through the nullable listener, so they do nothing before setEdBotAdapterListener
     * has been called.
     */
    private val miniCardListener = object : MiniCardListener {
        override fun updateCardProgress(card: Card?, progress: Int) {
            //util not implemented
        }

        override fun getCurrentCard(): Card? {
            //util not implemented
            return null
        }

        override fun requestCardCount(card: Card?): Single<Int>? {
            // Uses uid 0 when there is no listener or no user.
            return PresentationUtility.checkOfflineAccess(context, listener?.getUser()?.uid ?: 0, card?.id)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus((smartBite), isLikeRequest)
        }

        override fun trackCardEvent(card: Card?, screenType: String?, viewType: String?) {
            listener?.trackCardEvent((card), screenType, viewType)
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            // A UserOnClickListener is built, and its onClick run with the tapped view, only when
            // the listener supplies a SessionManagerService. Otherwise the tap does nothing.
            listener?.getSessionManagerService()?.let { buildUserClickListener(context, it, user, cardId) }?.onClick(view)
        }

        override fun onCardSelected(smartBite: Card?) {
            listener?.onCardSelected((smartBite))
        }

        override fun followTeam(team: TeamListItem?, isFollowRequest: Boolean, callback: ApiRequestCallback?) {
            //util not implemented
        }

        override fun showMessage(message: String?) {
            listener?.showMessage(message)
        }

        override fun followUser(user: User?, isFollowRequest: Boolean, callback: ApiRequestCallback?) {
            //util not implemented
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            listener?.likeCard(card, isLikeRequest, apiRequestCallback)
        }

        override fun removeCard(card: Card?) {
            listener?.removeCard(card)
        }

        override fun followChannel(channel: Channel?, isFollowChannel: Boolean, apiRequestCallback: ApiRequestCallback?) {
            //util not implemented
        }

        override fun joinTeam(team: TeamListItem?, isFollowRequest: Boolean) {
            //util not implemented
        }

        override fun shareCardWithUsers(context: Context?, type: String?, cardIds: java.util.ArrayList<String>?) {
            listener?.shareCardWithUsers(context, type, cardIds)
        }

        override fun hideCardMenu() {
            listener?.hideCardMenu()
        }

        override fun requestFollowCard(card: Card?, isFollow: Boolean): Single<ResponseResult>? {
            //util not implemented
            return null
        }

        override fun fetchCardStatus(cardId: String?, position: Int, apiCallback: ApiCallback<Int>?) {
            //util not implemented
        }

        override fun getCardType(card: Card?): String? {
            // Returns the result of PresentationUtility.getOfflineFilePath for the card, using uid
            // 0 when there is no user.
            return PresentationUtility.getOfflineFilePath(context, listener?.getUser()?.uid ?: 0, card)
        }
    }


    /**
     * Attached to every OnBoardingInterestAdapter created in bindChatViewHolder. Of its three
     * callbacks, only option clicks are forwarded to the host.
     */
    var onItemClickListener: OnBoardingInterestAdapter.OnItemClickListener = object : OnBoardingInterestAdapter.OnItemClickListener {
        override fun onOptionClicked(option: String?, screenName: String?) {
            listener?.onOptionSelected(option, screenName)
        }

        override fun onInterestSelected(topic: Topic?) {
            //util not implemented
        }

        override fun onInterestUnselected(topic: Topic?) {
            //util not implemented
        }
    }


    private var listener: EdBotAdapterListener? = null

    fun setEdBotAdapterListener(edBotAdapterListener: EdBotAdapterListener?) {
        listener = edBotAdapterListener
    }

    /**
     * The host screen implements this to supply the user and session, load more items, and act on
     * card, option and sharing events raised from the rows.
     */
    interface EdBotAdapterListener {
        fun getUser(): User?
        fun getSessionManagerService(): SessionManagerService?
        fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?)
        fun loadMore()
        fun onCardSelected(card: Card?)
        fun updateChatItem(chatItem: EdBotChatItem?)
        fun showMessage(message: String?)
        fun removeCard(card: Card?)
        fun onOptionSelected(option: String?, type: String?)
        fun openVideoStream(videoStreamCard: Card?)
        fun openCardById(cardId: String?)
        fun openCard(card: Card?)
        fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?)
        fun hideCardMenu()
        fun onCardItemChanged(itemPosition: Int, cardId: String?)
        fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?)
    }

    /**
     * Attaching the scroll listener here is the only place it is attached, so pagination works
     * only with the RecyclerView given at construction.
     */
    init {
        if (recyclerView?.layoutManager is LinearLayoutManager) {
            this.linearLayoutManager = recyclerView?.layoutManager as LinearLayoutManager
        }
        if (isNotNull(recyclerView)) {
            this.recyclerView = recyclerView
        }
        addScrollListener()
        if (isNotNull(organization)) {
            this.organization = organization
        }
    }

    private fun addScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll, reading the item count and last visible position fresh from
            // the layout manager each time.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager? = linearLayoutManager
                if (layoutManager != null) {
                    loadedItemCount = layoutManager.itemCount
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    if (!loadingMore && loadedItemCount <= (lastVisiblePosition + visibleThreshold)) {
                        if (isNotNull(listener)) {
                            listener?.loadMore()
                        }
                        // Set even when no listener is registered. In that case pagination stays
                        // blocked until resetLoadingMore is called.
                        loadingMore = true
                    }
                }
            }
        })
    }

    /**
     * The popup is always built with a fixed screen type, and currentUser is passed as the viewing
     * user.
     */
    private fun buildUserClickListener(context: Context?, sessionManagerService: SessionManagerService, user: User?, cardId: String?): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, currentUser, "discover_tab_screen_type")
    }

    /**
     * Its views, colours and string are filled by ButterKnife.bind in init. The two colours are
     * used as text colours for coach and user bubbles.
     */
    class ChatViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @BindView(R.id.profile_icon)
        lateinit var mProfileIcon: AppCompatImageView

        @BindView(R.id.chat_item_rv)
        lateinit var mChatItemRV: RelativeLayout

        @BindView(R.id.chat_message)
        lateinit var mChatMessage: AppCompatTextView

        @BindColor(R.color.black)
        @JvmField
        var mCoachChatColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mUserChatColor: Int = 0

        @BindView(R.id.tag_list_layout)
        lateinit var mTagListLayout: CloudTagLayout

        @BindString(R.string.edbot_string_other)
        lateinit var mStringOther: String

        init {
            ButterKnife.bind(this, v)
        }
    }

    /**
     * Scans every chat item rather than stopping at the first hit. In each item whose searchCards
     * holds a card with the same id (compared ignoring case), the first such card is replaced by a
     * URL-resolved copy of cardItem. That row is then rebound and the host is told about the
     * changed item.
     */
    fun updateCard(cardItem: Card) {
        chatItems?.let {
            for (chatItem in it) {
                val list = chatItem.searchCards
                if (isNotNull(list) && list != null && list.size > 0) {
                    list.indexOfFirst {
                        it.id.equals(cardItem.id, true)
                    }.let { index ->
                        if (index != -1) {
                            val resolveCardUrls: Card = PresentationUtility.resolveCardUrls(context, cardItem, currentUser)
                            // The chat item's own row is rebound with its updated card list.
                            list[index] = resolveCardUrls
                            // indexOf finds the row by equality, which gives the position of the
                            // first chat item equal to this one.
                            notifyItemChanged(it.indexOf(chatItem))
                            listener?.updateChatItem(chatItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * For example, "42" becomes "ECL-42".
     */
    private fun toEclId(id: String): String {
        return "ECL-$id"
    }

    /**
     * Replaces at most one card, the first one that matches, and then returns. Each card is tested
     * in this order: "ECL-" plus cardToUpdate.eclId equals card.id, then "ECL-" plus
     * cardToUpdate.id equals card.id, then the plain ids are equal, all ignoring case. For
     * example, a card with id "ECL-7" is replaced by an update whose eclId is "7". Exceptions are
     * logged only when EdDataConstant.enableFlag is on.
     */
    fun updateCardInList(cardToUpdate: Card?, searchCards: MutableList<Card>?) {
        try {
            if (isNotNull(searchCards) && (searchCards?.size ?: 0) > 0 && isNotNull(cardToUpdate) && searchCards?.indices != null) {
                // Iterates by index so the matched slot can be overwritten in place without
                // disturbing iteration.
                for (i in 0..searchCards.size - 1) {
                    val card = searchCards[i]
                    if (isNotNull(cardToUpdate?.eclId)) {
                        val eclId = cardToUpdate?.eclId
                        if (cardToUpdate != null && eclId != null && toEclId(eclId).equals(card.id, true)) {
                            searchCards[i] = cardToUpdate
                            // The row of the chat item that holds searchCards is refreshed.
                            notifyCardListChanged(searchCards)
                            return
                        }
                    }
                    if (isNotNull(cardToUpdate?.id)) {
                        val id = cardToUpdate?.id
                        if (cardToUpdate != null && id != null && toEclId(id).equals(card.id, true)) {
                            searchCards[i] = cardToUpdate
                            notifyCardListChanged(searchCards)
                            return
                        }
                    }
                    if (isNotNull(cardToUpdate?.id) && cardToUpdate?.id.equals(card.id, true)) {
                        if (cardToUpdate != null) {
                            searchCards[i] = cardToUpdate
                        }
                        notifyCardListChanged(searchCards)
                        return
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateCardInList ==>> %s ", e.message)
            }
        }
    }

    /**
     * Finds the row by identity (===), so only the chat item that holds this exact list instance
     * is refreshed. A copied list gives -1, and nothing is notified.
     */
    private fun notifyCardListChanged(searchCards: MutableList<Card>?) {
        val row = chatItems?.indexOfFirst { it.searchCards === searchCards } ?: -1
        if (row != -1) {
            notifyItemChanged(row)
        }
    }

    /**
     * Chat items are matched by id. When edBotChatItem is null, its id is null, so any chat item
     * with a null id matches. The card update is attempted in every matching item.
     */
    fun updateCardInChatItems(cardToUpdate: Card?, edBotChatItem: EdBotChatItem?) {
        if (isNotNull(cardToUpdate)) {
            chatItems?.let {
                for (chats in it) {
                    if (isNotNull(chats) && chats?.id == edBotChatItem?.id) {
                        val searchCards = chats?.searchCards
                        updateCardInList(cardToUpdate, searchCards)
                    }
                }
            }
        }
    }


    /**
     * Holds the horizontal list that bindCardList fills with a fresh layout manager and adapter on
     * every bind.
     */
    inner class CardViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @BindView(R.id.card_list_recycler_view)
        lateinit var mCardListRecyclerView: RecyclerView

        init {
            ButterKnife.bind(this, v)
        }
    }

    /**
     * Card URLs are resolved before insertion, and only when the item has at least one card. The
     * item is appended at the end, the insertion is announced, and the list scrolls smoothly to
     * it.
     */
    fun addChatItem(edBotChatItem: EdBotChatItem) {
        if (isNotNull(edBotChatItem) && isNotNull(edBotChatItem.searchCards) && (edBotChatItem.searchCards?.size ?: 0) > 0) {
            edBotChatItem.searchCards = PresentationUtility.resolveCardList(context, edBotChatItem.searchCards, currentUser)
        }
        val insertedPosition = chatItems?.size ?: 0
        chatItems?.add(insertedPosition, edBotChatItem)
        notifyItemInserted(insertedPosition)

        if (isNotNull(recyclerView?.layoutManager)) {
            recyclerView?.layoutManager?.smoothScrollToPosition(recyclerView, null, insertedPosition)
        }
    }

    override fun getItemCount(): Int {
        return chatItems?.size ?: 0
    }

    /**
     * The type is compared ignoring case. EdBotChatItem.CARD_TYPE_CARD gives TYPE_CARD, "progress"
     * gives TYPE_PROGRESS, and anything else, including a null item or type, is drawn as a chat
     * bubble.
     */
    override fun getItemViewType(position: Int): Int {
        val chatItem: EdBotChatItem? = chatItems?.get(position)
        var viewItemType = TYPE_CHAT
        if (isNotNull(chatItem) && isNotNull(chatItem?.type) && (chatItem?.type).equals(EdBotChatItem.CARD_TYPE_CARD, true)) {
            viewItemType = TYPE_CARD
        } else if (isNotNull(chatItem) && isNotNull(chatItem?.type) && (chatItem?.type).equals("progress", true)) {
            viewItemType = TYPE_PROGRESS
        }
        return viewItemType
    }

    /**
     * Progress rows are tinted through a new ConfigureProgressViewHolder on every bind.
     */
    override fun onBindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            TYPE_CARD -> bindCardList(viewHolder as CardViewHolder, position)
            TYPE_CHAT -> bindChatViewHolder(viewHolder as ChatViewHolder, position)
            TYPE_PROGRESS -> ConfigureProgressViewHolder(context, currentUser).tintProgress((viewHolder as ProgressViewHolder))
        }
    }

    /**
     * viewType must be one of the three TYPE_ constants. Any other value leaves the holder null,
     * and the !! on return then throws a NullPointerException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var recyclerView: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(viewGroup.context)
        var v: View? = null
        when (viewType) {
            TYPE_CARD -> {
                v = inflater.inflate(R.layout.edbot_chat_card_list_view, viewGroup, false)
                recyclerView = CardViewHolder(v)
            }
            TYPE_CHAT -> {
                v = inflater.inflate(R.layout.edbot_chat_list_item, viewGroup, false)
                recyclerView = ChatViewHolder(v)
            }
            TYPE_PROGRESS -> {
                v = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                recyclerView = ProgressViewHolder(v)
            }
        }
        return recyclerView!!
    }


    /**
     * configure ChatView holder
     *
     * @param chatViewHolder [.ChatViewHolder]
     * @param position       [Integer]
     */
    fun bindChatViewHolder(chatViewHolder: ChatViewHolder?, position: Int) {
        // Any exception thrown while binding is logged, and the row is left as far as it got.
        try {
            val chatItem: EdBotChatItem? = chatItems?.get(position)
            chatViewHolder?.mChatMessage?.setText(chatItem?.message)
            // Fresh layout params are built on every bind so that an alignment rule from an
            // earlier bind of a recycled holder does not carry over. Otherwise a row could end up
            // with both ALIGN_PARENT_START and ALIGN_PARENT_END.
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A message from EdBot (compared ignoring case) gets the coach bubble, black text, a
            // visible profile icon and start alignment. Any other sender, including null, gets the
            // user bubble aligned to the end.
            if (isNotNull(chatItem?.messageFrom) && (chatItem?.messageFrom).equals(EdBotChatItem.CHAT_MESSAGE_FROM_EDBOT, true)) {
                chatViewHolder?.mChatMessage?.setBackgroundResource(R.drawable.edbot_coach_message)
                chatViewHolder?.mChatMessage?.setTextColor(chatViewHolder.mCoachChatColor)
                chatViewHolder?.mProfileIcon?.visibility = View.VISIBLE
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            } else {
                chatViewHolder?.mProfileIcon?.visibility = View.GONE
                chatViewHolder?.mChatMessage?.setBackgroundResource(R.drawable.edbot_user_message)
                chatViewHolder?.mChatMessage?.setTextColor(chatViewHolder.mUserChatColor)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            }
            chatViewHolder?.mChatMessage?.layoutParams = layoutParams
            // The topic tags are shown only when userTopic is non-null and has entries.
            val isMustSelect = isNotNull(chatItem?.userTopic) && isNotEmptyList(chatItem?.userTopic)
            if (isMustSelect) {
                // A new adapter is created on every bind that has topics and is kept in
                // onBoardingAdapters. That list therefore grows with each rebind until clearChat
                // empties it.
                val mOnBoardingInterestAdapter = OnBoardingInterestAdapter(context, chatViewHolder?.mTagListLayout, ArrayList(), listener?.getUser(), "from_edbot")
                onBoardingAdapters.add(mOnBoardingInterestAdapter)
                mOnBoardingInterestAdapter.clear()
                mOnBoardingInterestAdapter.setInterests(chatItem?.userTopic)
                mOnBoardingInterestAdapter.setListener(onItemClickListener)
                chatViewHolder?.mTagListLayout?.visibility = View.VISIBLE
            } else {
                chatViewHolder?.mTagListLayout?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Timber.e("Exception caught in configureChatViewHolder ==>> %s", e.message)
        }
    }

    /**
     * configure the card list
     *
     * @param cardListViewHolder [.CardViewHolder]
     * @param position           the item position in list
     */
    private fun bindCardList(cardListViewHolder: CardViewHolder?, position: Int) {
        // Every bind builds a new horizontal layout manager and a new MiniCardAdapter. The
        // adapter's colour comes from the organisation's primary colour string, using organisation
        // id 0 when there is no user.
        val edBotChatItem: EdBotChatItem? = chatItems?.get(position)
        if (isNotNull(edBotChatItem)) {
            val cardList = edBotChatItem?.searchCards
            if (isNotNull(cardList)) {
                val mLinearLayoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                cardListViewHolder?.mCardListRecyclerView?.setLayoutManager(mLinearLayoutManager)
                // The field is overwritten on every bind, so it always refers to the adapter of
                // the most recently bound card row.
                miniCardAdapter = if (cardList != null && cardListViewHolder != null) {
                    MiniCardAdapter(context, cardList, "from_edbot", Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentUser?.organizationId ?: 0)), showCardDetails, currentUser, organization, cardListViewHolder.mCardListRecyclerView, false)
                } else
                    null

                miniCardAdapter?.setListener(miniCardListener)
                cardListViewHolder?.mCardListRecyclerView?.adapter = miniCardAdapter
            }
        }
    }

    /**
     * Removes the first matching card (id compared ignoring case) from each chat item's list, then
     * keeps going through the remaining items. Each affected row is rebound and reported to the
     * host. After the loop, screenName is shown as a message once, if anything was removed and it
     * has text.
     */
    fun removeCardFromList(cardID: String?, screenName: String?) {
        var removed = false
        chatItems?.let {
            for (chatItem in it) {
                val cardList = chatItem.searchCards
                if (isNotNull(cardList)) {
                    if (cardList != null && cardList.size > 0) {
                        val iterator: MutableIterator<Card?>? = cardList.iterator()
                        while (iterator?.hasNext() ?: false) {
                            val card = iterator?.next()
                            if (card?.id.equals(cardID, true)) {
                                // The card is removed from this chat item's own list and its row
                                // is rebound.
                                iterator?.remove()
                                removed = true
                                notifyItemChanged(it.indexOf(chatItem))
                                if (isNotNull(listener)) {
                                    listener?.updateChatItem(chatItem)
                                }
                                break
                            }
                        }
                    }
                }
            }
        }
        // The message is shown once, and only when it has text.
        if (removed && PresentationUtility.hasText(screenName)) listener?.showMessage(screenName)
    }

    /**
     * The onboarding adapters are cleared before the list that holds them is emptied. A full
     * data-set change then redraws the now empty list.
     */
    fun clearChat() {
        chatItems?.clear()

        for (adapter in onBoardingAdapters) {
            adapter.clear()
        }
        onBoardingAdapters.clear()
        notifyDataSetChanged()
    }

    /**
     * Unlike addChatItem, this does not resolve card URLs. It refreshes the whole list and then
     * scrolls toward its end.
     */
    fun addChatItems(edbotChatCollection: List<EdBotChatItem>) {
        chatItems?.addAll(edbotChatCollection)
        notifyDataSetChanged()
        if (isNotNull(recyclerView?.layoutManager)) {
            recyclerView?.layoutManager?.smoothScrollToPosition(recyclerView, null, chatItems?.size ?: 0)
        }
    }

    /**
     * The host must call this after a loadMore request finishes. Otherwise the scroll listener
     * never requests more items again.
     */
    fun resetLoadingMore() {
        this.loadingMore = false
    }

    /**
     * These distinct values link getItemViewType, onCreateViewHolder and onBindViewHolder, so all
     * three must change together.
     */
    companion object {
        const val TYPE_CHAT: Int = 1
        const val TYPE_PROGRESS: Int = 2
        const val TYPE_CARD: Int = 3
    }
}
