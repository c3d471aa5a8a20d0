/*
 * Shows a vertical list of titled horizontal carousels, one row per HorizontalCarouselItem, whose
 * cardList feeds a fresh MiniCardAdapter in a nested horizontal RecyclerView. Each bind stores
 * that inner adapter in miniCardAdapters under the item's label. updateCard and
 * setEmptyTextForCard later use that map to patch a single card without rebinding the row. A row
 * shows a shimmer placeholder or its card list depending on isLoading, and only the group details
 * screen type shows per-type empty messages. miniCardListener is read at bind time, so it must be
 * set before rows are bound.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.ShimmerFrameLayout

import kotlin.jvm.JvmField

/**
 * Among screenType values, only "group_details_screen_type" turns on the empty-state view; a null
 * or any other value leaves that view as the layout inflated it.
 */
class GroupCarouselItemAdapter(val context: Context, private var screenType: String?,
                               user: User?,
                               val organization: Organization?) : RecyclerView.Adapter<GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder>() {

    /**
     * Exposed both as a plain Java field and through getCarouselItems; edits made through either
     * reference reach the RecyclerView only through the notify calls this class makes.
     */
    @JvmField val carouselItems: MutableList<HorizontalCarouselItem> = ArrayList()
    private var carouselItemListener: GroupCarouselItemAdapterListener? = null
    /**
     * Holds the constructor context; inflation, inner adapters, layout managers and card URL
     * resolution all use it.
     */
    private var displayContext: Context = context
    /**
     * Parsed once at construction from the primary color string for the user's organizationId,
     * using id 0 when user is null; Color.parseColor throws IllegalArgumentException for a string
     * it cannot parse.
     */
    private var themeColor: Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
    private var miniCardListener: MiniCardListener? = null
    private var user: User?
    private var currentOrganization: Organization?
    private var miniCardAdapters: HashMap<String, MiniCardAdapter>?  = null

    init {
        // Maps label to the MiniCardAdapter from the latest bind of a row with that label, so two
        // rows sharing a label overwrite each other's entry.
        miniCardAdapters = HashMap()
        this.user = user
        this.currentOrganization = organization
    }

    /**
     * Receives the bound item when its View all text is tapped.
     */
    interface GroupCarouselItemAdapterListener {
        fun onCarouselItemClick(carouselItem: HorizontalCarouselItem)
    }

    /**
     * Clearing and refilling keeps the same list instance that outside holders of carouselItems
     * see; notifyDataSetChanged then rebinds every row, so each gets a new inner adapter.
     */
    fun replaceCarouselItems(carouselItemList: List<HorizontalCarouselItem>) {
        if (carouselItems.isNotEmpty()) {
            carouselItems.clear()
        }
        carouselItems.addAll(carouselItemList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return carouselItems.size
    }

    /**
     * Returns the live backing list typed as read-only, not a copy.
     */
    fun getCarouselItems(): List<HorizontalCarouselItem> {
        return carouselItems
    }

    /**
     * Removes only the first row whose label equals carouselType; a null carouselType or an empty
     * list does nothing.
     */
    fun removeCarouselItem(carouselType: String?) {
        carouselType?.takeIf { carouselItems.isNotEmpty() }?.let {
            carouselItems.find {
                it.label == carouselType
            }.let {
                val itemPosition = carouselItems.indexOf(it)
                // When no label matches, find gives null and indexOf(null) gives -1, so this guard
                // skips the removal and the notify.
                if (itemPosition > -1 && it != null) {
                    carouselItems.removeAt(itemPosition)
                    notifyItemRemoved(itemPosition)
                }
            }
        }
    }

    /**
     * Each bind builds a new MiniCardAdapter and layout manager for the inner list instead of
     * reusing those of the recycled holder, and registers the adapter in miniCardAdapters.
     */
    override fun onBindViewHolder(viewHolder: HorizontalCarouselItemViewHolder, position: Int) {
        val item = carouselItems[position]
        // These resets are needed because bindEmptyState hides the title and the whole row for an
        // empty Featured item, and a recycled holder would otherwise keep that hidden state.
        viewHolder.mCarouselTitleTv.visibility = View.VISIBLE
        viewHolder.mConstraintLayout.visibility = View.VISIBLE
        viewHolder.mConstraintLayout.setBackgroundColor(viewHolder.mBackgroundColor)
        bindTitle(viewHolder, item)

        val miniCardAdapter = MiniCardAdapter(displayContext, item.cardList, screenType, themeColor, true,
                user, currentOrganization, viewHolder.mCarouselItemRecyclerView, false)
        miniCardAdapter.setListener(miniCardListener)
        viewHolder.mCarouselItemRecyclerView.layoutManager = WrapContentLinearLayoutManager(displayContext,
                LinearLayoutManager.HORIZONTAL, false)
        // Keeps the inner horizontal list out of nested scrolling, so vertical scrolling is left
        // to the outer list.
        viewHolder.mCarouselItemRecyclerView.isNestedScrollingEnabled = false
        viewHolder.mCarouselItemRecyclerView.adapter = miniCardAdapter

        miniCardAdapters?.put(item.label, miniCardAdapter)
        // While loading, the shimmer replaces the card list; once loaded, the shimmer is stopped
        // before it is hidden.
        if (item.isLoading) {
            viewHolder.mCarouselItemRecyclerView.visibility = View.GONE
            viewHolder.mShimmerEffectContainer.visibility = View.VISIBLE
            viewHolder.mShimmerEffectContainer.startShimmer()
        } else {
            viewHolder.mShimmerEffectContainer.stopShimmer()
            viewHolder.mShimmerEffectContainer.visibility = View.GONE
            viewHolder.mCarouselItemRecyclerView.visibility = View.VISIBLE
        }


        // The empty-state view is only touched on the group details screen. It is hidden first and
        // shown again only after loading, when cardList is non-null and empty.
        if ("group_details_screen_type" == screenType) {
            viewHolder.mConstraintLayoutContentEmptyView.visibility = View.GONE
        }
        if (!item.isLoading) {
            if ("group_details_screen_type" == screenType) {
                if (item.cardList != null) {
                    if (item.cardList.size == 0) {
                        viewHolder.mConstraintLayoutContentEmptyView.visibility = View.VISIBLE
                        bindEmptyState(item, viewHolder)

                    } else {
                        viewHolder.mConstraintLayoutContentEmptyView.visibility = View.GONE
                    }
                }
            }
        }



        // View all shows only when total is 10 or more; for example, total 9 hides it. The click
        // sends the item captured at this bind, and the listener is read at click time, so a
        // listener set later still receives clicks.
        viewHolder.mCarouselViewAllTv.setVisibility(if(item.total >= 10) View.VISIBLE else View.GONE)
        viewHolder.mCarouselViewAllTv.setOnClickListener {
            carouselItemListener?.onCarouselItemClick(item)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): HorizontalCarouselItemViewHolder {
        val view = LayoutInflater.from(displayContext).inflate(R.layout.layout_home_v2_horizontal_caraousel_item, viewGroup, false)
        return HorizontalCarouselItemViewHolder(view)
    }

    fun setCarouselItemListener(groupCarouselItemAdapterListener: GroupCarouselItemAdapterListener) {
        this.carouselItemListener = groupCarouselItemAdapterListener
    }

    fun setMiniCardListener(miniCardListener: MiniCardListener) {
        this.miniCardListener = miniCardListener
    }

    /**
     * In every row with a non-empty cardList, replaces the first card whose id equals card.id
     * ignoring case, then sends the resolveCardUrls result to that row's inner adapter at the same
     * index. break leaves only the inner loop, so every row is checked, and this outer adapter is
     * never notified.
     */
    fun updateCard(card: Card) {

        carouselItems.forEachIndexed { carouselPosition, horizontalCarouselItem ->
            val carouselItemItem = if (horizontalCarouselItem.cardList.isNotNull() && horizontalCarouselItem.cardList.isNotEmpty())
                horizontalCarouselItem.cardList else null

            if (carouselItemItem.isNotNull()) {
                carouselItemItem?.let { cards ->
                    for ((cardPosition, cardItem) in cards.withIndex()) {
                        if (card.id.equals(cardItem.id, true)) {
                            // Setting an element by index does not change the list's size, so the
                            // ongoing withIndex iteration does not throw; the break below ends it
                            // anyway.
                            cards[cardPosition] = card
                            horizontalCarouselItem.cardList = cards
                            carouselItems[carouselPosition] = horizontalCarouselItem
                            // If no adapter is stored for this label yet, only cardList changes,
                            // and the new card appears when the row is next bound.
                            miniCardAdapters?.let { adapters ->
                                horizontalCarouselItem.label?.let { label ->
                                    adapters[label]?.let { adapter ->
                                        val cardItem = PresentationUtility.resolveCardUrls(displayContext, card, user)
                                        adapter.updateCardAt(cardItem, cardPosition)
                                    }
                                }
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * A positive carouselId always uses the label. Otherwise carouselType, compared ignoring case,
     * picks the title, and Channels and Assigned prefer a non-empty newTabNameForPicasso. A null
     * carouselType sets no text, so a recycled holder keeps the previous row's title.
     */
    private fun bindTitle(viewHolder: HorizontalCarouselItemViewHolder, horizontalCarouselItem: HorizontalCarouselItem) {
        val carouselType = horizontalCarouselItem.carouselType
        if (carouselType != null) {
            if (horizontalCarouselItem.carouselId > 0) {
                viewHolder.mCarouselTitleTv.text = horizontalCarouselItem.label
            } else if ("Channels".equals(carouselType, true)) {
                if (horizontalCarouselItem.newTabNameForPicasso.isNotNullOrEmpty()) {
                    viewHolder.mCarouselTitleTv.text = horizontalCarouselItem.newTabNameForPicasso
                } else {
                    viewHolder.mCarouselTitleTv.text = viewHolder.mChannelsStr
                }

            } else if ("Assigned".equals(carouselType, true)) {

                if (horizontalCarouselItem.newTabNameForPicasso.isNotNullOrEmpty()) {
                    viewHolder.mCarouselTitleTv.text = horizontalCarouselItem.newTabNameForPicasso
                } else {
                    // Uses the organization's localized my-assignments label and falls back to
                    // mAssignedStr only when that lookup returns null.
                    viewHolder.mCarouselTitleTv.text = CustomTabConfigUtil.getLocalizedLabel(context, currentOrganization?.mobile?.feed?.myAssignments?.languages,
                            currentOrganization?.mobile?.feed?.myAssignments?.label,
                            currentOrganization?.mobile?.feed?.myAssignments?.defaultLabel)
                            ?: viewHolder.mAssignedStr
                }

            } else if ("Featured".equals(carouselType, true)) {
                viewHolder.mCarouselTitleTv.text = viewHolder.mFeaturedStr
            } else if ("Shared".equals(carouselType, true)) {
                viewHolder.mCarouselTitleTv.text = viewHolder.mSharedStr
            } else {
                viewHolder.mCarouselTitleTv.text = horizontalCarouselItem.label
            }
        }
    }

    /**
     * Reached only for a loaded, empty cardList on the group details screen. The Channels texts
     * need both the type and the label to equal Channels; a type that matches no branch keeps the
     * texts the holder showed last.
     */
    private fun bindEmptyState(horizontalCarouselItem: HorizontalCarouselItem, viewHolder: HorizontalCarouselItemViewHolder) {
        if ("Channels".equals(horizontalCarouselItem.carouselType, true) &&
                "Channels".equals(horizontalCarouselItem.label, true)) {
            viewHolder.mTextViewEmptyTitle.setText(viewHolder.mNoChannelsGroupTitle)
            viewHolder.mTextViewEmptyMessage.setText(viewHolder.mNoChannelGroupMessage)
        } else if ("Assigned".equals(horizontalCarouselItem.carouselType, true)) {
            viewHolder.mTextViewEmptyTitle.setText(viewHolder.mNoAssignedCardGroupTitle)
            viewHolder.mTextViewEmptyMessage.setText(viewHolder.mNoAssignedCardGroupMessage)
        } else if ("Featured".equals(horizontalCarouselItem.carouselType, true)) {
            viewHolder.mTextViewEmptyTitle.setText(viewHolder.mNoFeaturedCardTitle)
            viewHolder.mTextViewEmptyMessage.setText(viewHolder.mNoFeaturedContentMessage)
            // An empty featured carousel is hidden entirely
            viewHolder.mCarouselTitleTv.visibility = View.GONE
            viewHolder.mCarouselViewAllTv.visibility = View.GONE
            viewHolder.mConstraintLayoutContentEmptyView.visibility = View.GONE
            // Hiding mConstraintLayout removes the row body; the next onBindViewHolder makes it
            // visible again.
            viewHolder.mConstraintLayout.visibility = View.GONE
        } else if ("Shared".equals(horizontalCarouselItem.carouselType, true)) {
            viewHolder.mTextViewEmptyTitle.setText(viewHolder.mNoCardSharedGroupTitle)
            viewHolder.mTextViewEmptyMessage.setText(viewHolder.mNoCardSharedGroupMessage)
        }
    }

    /**
     * For each row whose non-empty cardList holds a card with an id equal to cardId ignoring case,
     * asks that row's inner adapter to remove the card, passing emptyString. A null cardId matches
     * only a card whose id is also null.
     */
    fun setEmptyTextForCard(cardId: String?, emptyString: String) {
        carouselItems.forEachIndexed { carouselPosition, horizontalCarouselItem ->
            val carouselItemItem = if (horizontalCarouselItem.cardList.isNotNull() && horizontalCarouselItem.cardList.isNotEmpty())
                horizontalCarouselItem.cardList else null

            if (carouselItemItem.isNotNull()) {
                carouselItemItem?.let { cards ->
                    for (cardItem in cards) {
                        if (cardId.equals(cardItem.id, true)) {
                            // Writes back the same list and item objects, so these two assignments
                            // change no contents by themselves.
                            horizontalCarouselItem.cardList = cards
                            carouselItems[carouselPosition] = horizontalCarouselItem
                            miniCardAdapters?.let { adapters ->
                                horizontalCarouselItem.label?.let {
                                    adapters[it]?.let { adapter ->
                                        adapter.removeCard(cardId, emptyString, null);
                                    }
                                }
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the first row whose label equals the new item's label; if no row matches, nothing
     * is added or notified. position counts up with the loop, so a match on the third row gives 2.
     */
    fun updateCarouselItem(horizontalCarouselItem: HorizontalCarouselItem) {
        var position = -1
        var isItemFound = false
        label@ for (item in carouselItems) {
            position++
            if (item.label == horizontalCarouselItem.label) {
                carouselItems[position] = horizontalCarouselItem
                isItemFound = true
                break@label
            }
        }

        if (position >= 0 && isItemFound) {
            // The whole list is passed as payload, but only the two-argument onBindViewHolder is
            // overridden, so the row is fully rebound anyway.
            notifyItemChanged(position, carouselItems)
        }
    }

    /**
     * Holds one row's views and resources. Its init binds them, so every lateinit field is set
     * before onBindViewHolder reads it.
     */
    class HorizontalCarouselItemViewHolder(itemViewHolder: View) : RecyclerView.ViewHolder(itemViewHolder) {

        @BindView(R.id.constraintLayout_homeTabV2_horizontalCarouseItem)
        lateinit var mConstraintLayout: ConstraintLayout

        @BindView(R.id.shimmer_homeTabV2_container)
        lateinit var mShimmerEffectContainer: ShimmerFrameLayout

        @BindView(R.id.appCompatTextView_homeTabV2_carouselTitle)
        lateinit var mCarouselTitleTv: AppCompatTextView

        @BindView(R.id.appCompatTextView_homeTabV2_carouselViewAll)
        lateinit var mCarouselViewAllTv: AppCompatTextView

        @BindView(R.id.recyclerView_homeTabV2_horizontalCarouseItem)
        lateinit var mCarouselItemRecyclerView: RecyclerView

        /**
         * Stays 0 until binding replaces it with the default_background color.
         */
        @BindColor(R.color.default_background)
        @JvmField var mBackgroundColor: Int = 0

        @BindString(R.string.channels_label)
        lateinit var mChannelsStr: String

        @BindString(R.string.assigned_card_string)
        lateinit var mAssignedStr: String

        @BindString(R.string.screen_label_featured)
        lateinit var mFeaturedStr: String

        @BindString(R.string.shared_card_string)
        lateinit var mSharedStr: String

        @BindDrawable(R.drawable.shimmer_bg)
        lateinit var mShimmerBg: Drawable

        // Normal Content View in case of empty state.
        @BindView(R.id.constraintLayout_contentTab_emptyView)
        lateinit var mConstraintLayoutContentEmptyView: ConstraintLayout

        @BindView(R.id.appCompactTextView_contentTabV2_emptyTitle)
        lateinit var mTextViewEmptyTitle: AppCompatTextView

        @BindView(R.id.appCompactTextView_contentTabV2_EmptyMessage)
        lateinit var mTextViewEmptyMessage: AppCompatTextView

        @BindString(R.string.no_featured_card_title)
        lateinit var mNoFeaturedCardTitle: String

        @BindString(R.string.no_channel_title_group)
        lateinit var mNoChannelsGroupTitle: String

        @BindString(R.string.no_channel_message_group)
        lateinit var mNoChannelGroupMessage: String

        @BindString(R.string.no_card_shared_title_group)
        lateinit var mNoCardSharedGroupTitle: String

        @BindString(R.string.no_card_shared_message_group)
        lateinit var mNoCardSharedGroupMessage: String

        @BindString(R.string.no_assigned_card_title_group)
        lateinit var mNoAssignedCardGroupTitle: String

        @BindString(R.string.no_assigned_card_message_group)
        lateinit var mNoAssignedCardGroupMessage: String

        @BindString(R.string.featured_content_message)
        lateinit var mNoFeaturedContentMessage: String

        /**
         * Binding must run in init, because onCreateViewHolder returns the holder right away and
         * onBindViewHolder reads these fields next.
         */
        init {
            ButterKnife.bind(this, itemViewHolder)
        }
    }
}
