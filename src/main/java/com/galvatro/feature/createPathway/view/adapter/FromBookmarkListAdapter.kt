/*
 * Shows a paged, reorderable list of cards for the pathway screens, with one normal row type and
 * one loading-spinner row type chosen by each card's type. Cards live in smartBiteCollection; rows
 * are created by view type and then bound by bindCardItem, which hides the row, shows a shimmer
 * placeholder, or fills in the title, image, byline, checkbox and badges. setAdapterListener must
 * run before any row binds, because it is the only place user and organization are set, and
 * reading an unset lateinit throws. Scrolling near the end calls loadMoreListener once, and
 * resetLoading must be called before the next request can fire. Checkbox clicks post EventBus
 * events, and drag and swipe come in through the ItemTouchHelperAdapter methods.
 */
package com.galvatro.feature.createPathway.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.createPathway.helper.ItemTouchHelperAdapter
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.ShimmerFrameLayout

import de.greenrobot.event.EventBus

import java.util.Collections
import java.util.Locale

import timber.log.Timber

/**
 * screenType is compared case-insensitively against fixed screen names to switch the title prefix,
 * the divider, the checkbox and which event a click posts.
 */
class FromBookmarkListAdapter(
    private val context: Context,
    smartBiteCollection: MutableList<Card>?,
    private val screenType: String,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {
    /**
     * Only the adapter can reassign this. When it is null, itemCount is 0 and most mutators do
     * nothing. addCards and addCard replace it with what DataUtils.distinctCards returns, so a
     * caller's reference to the original list may stop matching what is shown.
     */
    var smartBiteCollection: MutableList<Card>? = smartBiteCollection
        private set
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Set only through setAdapterListener. onItemDismiss reads it directly, so it must be set
     * before a swipe happens.
     */
    private lateinit var adapterListener: AdapterListener
    /**
     * Called from the scroll listener. It must be set, either directly or through
     * setLoadMoreListenerIfPresent, before the list first scrolls.
     */
    lateinit var loadMoreListener: OnLoadMoreListener


    /**
     * Filled from the adapter listener and read during binding: user for the title colour, the
     * completed badge and progress rows, and organization for lock checks, labels and checkbox
     * tint.
     */
    private lateinit var user: User
    private lateinit var organization: Organization

    /**
     * Scroll-paging state. lastVisibleItem and totalItemCount are refreshed on every scroll event.
     */
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * Stays true from the moment a page is requested until resetLoading is called.
     */
    private var loading = false
    private val visibleThreshold = 2
    /**
     * Captured once, at construction, from the RecyclerView's current layout manager.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * The layout manager must already be attached to the RecyclerView when the adapter is built,
     * or it is not captured.
     */
    init {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        setupScrollListener()
    }

    /**
     * The badge shows only when the user is allowed to mark items complete and the card is either
     * completed (checked case-insensitively) or attempted. Because this runs after updateTypeIcon,
     * showing the badge also hides the play button that updateTypeIcon may have just shown.
     */
    private fun updateCompletedVisibility(
        viewHolder: PathwaySubCardBiteViewHolder?,
        card: Card
    ) {
        if (UserPermissionUtil.canMarkAsComplete(user)
            && (Assignment.TYPE_COMPLETED.equals(
                card.completionState,
                ignoreCase = true
            ) || card.hasAttempted)
        ) {
            viewHolder?.mCardCompletedLayout?.visibility = View.VISIBLE
            viewHolder?.mSmartBiteImagePlayButton?.visibility = View.GONE
        } else viewHolder?.mCardCompletedLayout?.visibility = View.GONE
    }

    /**
     * When a profile image URL exists, it is loaded and the type placeholder is hidden. Otherwise
     * the image shows a rectangle tinted with the card-type colour, with the card-type icon on top
     * when one is available. clipToOutline is set on both paths.
     */
    private fun bindCardImage(
        holder: PathwaySubCardBiteViewHolder?,
        card: Card
    ) {
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)
        if (isNotNull(imageUrl)) {
            ImageUtil.getInstance().loadImage(
                context, imageUrl, holder?.mSmartBiteImage, false,
                user
            )
            holder?.mCardTypeDefaultPlaceHolder?.visibility = View.GONE
        } else {
            val drawableRectangle =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.rectangle_bg
                )

            if (isNotNull(drawableRectangle)) {
                // MULTIPLY blends the card-type colour into the rectangle background.
                drawableRectangle?.colorFilter =
                    PorterDuffColorFilter(
                        CardTypeUtil.getDefaultCardTypeColor(
                            context,
                            card
                        ),
                        PorterDuff.Mode.MULTIPLY
                    )
                holder?.mSmartBiteImage?.setImageDrawable(drawableRectangle)
            }
            val drawable = CardTypeUtil.getCardTypeDefaultIcon(context, card)
            if (isNotNull(drawable)) {
                holder?.mCardTypeDefaultPlaceHolder?.setImageDrawable(drawable)
                holder?.mCardTypeDefaultPlaceHolder?.visibility = View.VISIBLE
            } else {
                holder?.mCardTypeDefaultPlaceHolder?.visibility = View.GONE
            }
        }
        holder?.mSmartBiteImage?.clipToOutline = true
    }

    /**
     * The title may get a coloured index prefix. For example, position 2 on a screen not listed
     * below gives "3 " in the org primary colour, followed by the rendered title.
     */
    private fun setCardTitle(
        holder: PathwaySubCardBiteViewHolder,
        position: Int,
        card: Card
    ) {
        try {
            // The prefix is 1-based, so adapter position 0 is labelled "1".
            val indexLabel = (position + 1).toString()

            // Only this screen forces a normal typeface. Other screens keep whatever style the
            // layout or an earlier bind set.
            if ("create_pathway_screen".equals(screenType, ignoreCase = true)) {
                holder.mSmartBiteTitle.setTypeface(null, Typeface.NORMAL)
            }

            val heading = SpannableStringBuilder()
            // The search screen shows the divider and gets no prefix. The bookmark and add screens
            // leave the divider untouched and get no prefix. Every other screen hides the divider
            // and gets the index prefix.
            when {
                "search_screen_type".equals(screenType, ignoreCase = true) -> {
                    holder.mDividerView.visibility = View.VISIBLE
                }
                "bookmark_pathway_screen".equals(
                    screenType,
                    ignoreCase = true
                )
                        || "add_to_pathway_screen".equals(
                    screenType,
                    ignoreCase = true
                ) -> {
                    // no index prefix on these screens
                }
                else -> {
                    holder.mDividerView.visibility = View.GONE
                    heading.append(indexLabel)
                    val colorSpan = ForegroundColorSpan(
                        Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorString(
                                context,
                                user.organizationId
                            )
                        )
                    )
                    // The span covers only the digits, from heading.length minus the label length
                    // to heading.length. For "12" that is the range 0 to 2, before the space is
                    // appended.
                    heading.setSpan(
                        colorSpan, heading.length - indexLabel.length,
                        heading.length, 0
                    )
                    heading.append(" ")
                }
            }

            // The message is used when the title has no text.
            val title =
                if (PresentationUtility.hasText(card.title)) card.title else card.message

            if (PresentationUtility.hasText(title)) {
                MarkDownToHtmlUtil.setMarkdownText(context, holder.mSmartBiteTitle, title)
                // The markdown is rendered into the view first. Then the rendered text is appended
                // after the prefix, which keeps both the prefix colour and the markdown styling.
                if (heading.length > 0) holder.mSmartBiteTitle.text = heading.append(holder.mSmartBiteTitle.text)
            }
        } catch (exception: Exception) {
            // Any exception, such as Color.parseColor rejecting the org colour string, is
            // swallowed. It is logged only when EdDataConstant.enableFlag is on, and the view
            // keeps whatever title it had at that point.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCardTitle : %s", exception.message)
            }
        }
    }

    /**
     * Paging trigger. It reads linearLayoutManager on every scroll event.
     */
    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // request the next page once the end of the list comes near
                if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    loadMoreListener.onLoadMore()
                    // Set after the callback returns, so further scroll events do nothing until
                    // resetLoading.
                    loading = true
                }
            }
        })
    }

    /**
     * One drawable is applied to the title, the image block and the byline together. Passing null
     * clears all three.
     */
    private fun setShimmerBackground(
        holder: PathwaySubCardBiteViewHolder?,
        shimmerBackground: Drawable?
    ) {
        if (holder != null) {
            ViewCompat.setBackground(holder.mSmartBiteTitle, shimmerBackground)
            ViewCompat.setBackground(holder.mSmartBiteImageLayout, shimmerBackground)
            ViewCompat.setBackground(holder.mProfileName, shimmerBackground)
        }
    }

    /**
     * The checkbox state comes from card.isSmartCardSelected. A click flips that model flag to
     * match the checkbox, which toggles itself.
     */
    private fun setupCheckBox(
        holder: PathwaySubCardBiteViewHolder,
        card: Card
    ) {
        holder.mAddSmartCardButtonView.visibility = View.VISIBLE
        holder.mAddSmartCardButtonView.tintCheckBox(holder)
        holder.mAddSmartCardButtonView.isChecked = card.isSmartCardSelected
        // Each bind replaces the listener, so a recycled holder always acts on the card it was
        // last bound to.
        holder.mAddSmartCardButtonView.setOnClickListener {
            card.isSmartCardSelected = !card.isSmartCardSelected
            // The add-to-pathway screen posts a PathwayCardEvent. Every other screen that reaches
            // here (the bookmark screen) posts an UpdateCardEvent.
            if ("add_to_pathway_screen".equals(
                    screenType,
                    ignoreCase = true
                )
            )
                postPathwayCardEvent(card)
            else {
                postUpdateCardEvent(card)
            }
        }

    }

    /**
     * A two-state tint: unchecked uses the holder's secondary text colour, and checked uses the
     * org primary colour looked up by organization.id. setCardTitle instead uses
     * user.organizationId for its colour.
     */
    fun AppCompatCheckBox.tintCheckBox(holder: PathwaySubCardBiteViewHolder) {
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ), intArrayOf(
                holder.mColorTextSecondary,
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                        this@FromBookmarkListAdapter.context,
                        organization.id
                    )
                )
            )
        )

        buttonTintList = colorStateList

        // Both branches apply SRC_IN. BlendMode needs API level Q (29) or higher, and PorterDuff
        // mode is used below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) buttonTintBlendMode =
            BlendMode.SRC_IN
        else buttonTintMode = PorterDuff.Mode.SRC_IN

        // Forces a redraw after the tint changes.
        invalidate()
    }

    /**
     * A null argument is ignored and any earlier listener is kept.
     */
    fun setLoadMoreListenerIfPresent(listener: OnLoadMoreListener?) {
        if (listener != null) this.loadMoreListener = listener
    }

    /**
     * Re-arms the scroll trigger. It is meant to be called once a requested page has been handled.
     */
    fun resetLoading() {
        loading = false
    }

    /**
     * A null listener changes nothing. user and organization are overwritten only when the
     * listener returns non-null values, so otherwise they keep their earlier value or stay unset.
     */
    fun setAdapterListener(adapterListener: AdapterListener?) {

        if (isNotNull(adapterListener)) {

            if (adapterListener != null) {
                this.adapterListener = adapterListener
            }

            this.adapterListener.getUser()?.let {
                this.user = it
            }
            this.adapterListener.getOrganization()?.let {
                this.organization = it
            }

        }
    }

    /**
     * Null or empty input is ignored. New cards are appended only when the current list is
     * non-null. The whole list is then refreshed, because the field is reassigned rather than
     * extended in place.
     */
    fun addCards(smartBitesCollection: List<Card>?) {
        if (isNotNull(smartBitesCollection) && isNotEmpty(smartBitesCollection)) {
            smartBitesCollection?.let { smartBiteCollection?.addAll(it) }
            smartBiteCollection = DataUtils.distinctCards(smartBiteCollection)
            notifyDataSetChanged()
        }
    }

    /**
     * A null card, or a null current list, is ignored. Otherwise the card is appended, the list is
     * passed through DataUtils.distinctCards, and every row is refreshed.
     */
    fun addCard(smartCard: Card?) {
        if (isNotNull(smartCard)) {
            if (smartBiteCollection?.let { isNotNull(it) } == true) {
                smartBiteCollection!!.add(smartCard!!)
                smartBiteCollection = DataUtils.distinctCards(smartBiteCollection)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Appends a placeholder Card whose type is "progress", which getItemViewType turns into the
     * spinner row. With 10 cards, the list becomes 11 long and position 10 is reported as
     * inserted.
     */
    fun addProgressItem() {
        if (isNotNull(smartBiteCollection)) {
            smartBiteCollection?.add(Card().apply { type = "progress" })
            notifyItemInserted(itemCount - 1)
        }
    }

    private fun showMainLayout(
        holder: PathwaySubCardBiteViewHolder?
    ) {
        holder?.mMainLayout?.visibility = View.VISIBLE
    }


    /**
     * A play overlay is shown for "video" or "audio" template types and for the "video_stream"
     * card type, all matched case-insensitively. Audio gets the audio icon and the others get the
     * video icon. Every other card hides the overlay.
     */
    private fun updateTypeIcon(holder: PathwaySubCardBiteViewHolder?, card: Card) {
        when {
            "video".equals(
                card.templateType,
                ignoreCase = true
            ) || "video_stream".equals(card.cardType, ignoreCase = true)
                    || "audio".equals(card.templateType, ignoreCase = true) -> {
                holder?.mSmartBiteImagePlayButton?.visibility = View.VISIBLE
                val drawable = if ("audio".equals(
                        card.templateType,
                        ignoreCase = true
                    )
                ) {
                    holder?.mAudioPlayIcon
                } else {
                    holder?.mVideoPlayIcon
                }
                holder?.mSmartBiteImagePlayButton?.setImageDrawable(drawable)
            }
            else -> {
                holder?.mSmartBiteImagePlayButton?.visibility = View.GONE
            }
        }
    }


    /**
     * Stops the shimmer and hides the main content. The card and position arguments are not read,
     * and the shimmer backgrounds stay as they were.
     */
    private fun hideCardAndStopShimmer(
        holder: PathwaySubCardBiteViewHolder?,
        card: Card?,
        position: Int
    ) {
        holder?.mShimmerFrameLayout?.stopShimmer()
        holder?.mMainLayout?.visibility = View.GONE
    }

    /**
     * Same effect as hideCardAndStopShimmer. It is used for cards whose message says access is
     * denied.
     */
    private fun stopShimmerAndHideMain(holder: PathwaySubCardBiteViewHolder?) {
        holder?.mShimmerFrameLayout?.stopShimmer()
        holder?.mMainLayout?.visibility = View.GONE
    }

    /**
     * Placeholder state: the shimmer animates over the title, image and byline, which all get the
     * shimmer background.
     */
    private fun startShimmer(holder: PathwaySubCardBiteViewHolder?) {
        holder?.mShimmerFrameLayout?.startShimmer()
        setShimmerBackground(holder, holder?.mShimmerBg)
    }

    /**
     * Stops the animation and removes the shimmer backgrounds, so the real content shows.
     */
    private fun stopShimmer(holder: PathwaySubCardBiteViewHolder?) {
        holder?.mShimmerFrameLayout?.stopShimmer()
        setShimmerBackground(holder, null)
    }


    private fun postPathwayCardEvent(card: Card) {
        val event = PathwayCardEvent()
        // screenType travels as the event action so subscribers can tell which screen posted it.
        event.action = screenType
        event.card = card
        EventBus.getDefault().post(event)
    }

    private fun postUpdateCardEvent(card: Card) {
        val event = UpdateCardEvent()
        event.card = card
        EventBus.getDefault().post(event)
    }

    /**
     * Sets the type label and level, then fills the byline from the first rule that matches:
     * provider image with an organization where duration is mandatory, then the author, then the
     * external source logo, then the source type name, then the fallback source name.
     */
    private fun setCardAuthor(
        holder: PathwaySubCardBiteViewHolder, card: Card
    ) {
        holder.mTvCardType.text =
            CardTypeUtil.buildCardTypeLabel(context, card, true, organization)
        CardDetailUtil.setCardLevel(
            context,
            holder.mTvCardLevel,
            holder.mCardTypeDivider,
            card,
            organization
        )
        var authorName = ""
        when {
            PresentationUtility.hasText(card.providerImage) &&
                    OrganizationUtil.isSmartCardDurationMandatory(
                        organization
                    )
            -> {
                // This branch writes the provider name without "by" and does not change
                // visibility, so the view keeps whatever visibility it had from an earlier bind.
                holder.mProfileName.text =
                    if (PresentationUtility.hasText(card.provider)) card.provider else ""

            }

            isNotNull(card.author) -> {
                holder.mProfileName.visibility = View.VISIBLE
                holder.mProfileName.text =
                    "by " + card
                        .author.name
            }

            PresentationUtility.hasText(card.eclSourceLogoUrl) -> {
                // The display name gets its first letter upper-cased in the default locale. For
                // example, "news feed" becomes "by News feed". An empty name gives just "by ".
                authorName = if (PresentationUtility.hasText(card.eclSourceDisplayName) && card.eclSourceDisplayName.isNotEmpty()
                ) {
                    card.eclSourceDisplayName.substring(
                        0,
                        1
                    )
                        .uppercase(Locale.getDefault()) +
                            card.eclSourceDisplayName.substring(1)
                } else {
                    ""
                }
                holder.mProfileName.text =
                    "by " + authorName
                holder.mProfileName.visibility = View.VISIBLE
            }

            PresentationUtility.hasText(card.sourceTypeName) -> {
                authorName = card.sourceTypeName
                holder.mProfileName.text =
                    "by " + authorName
                holder.mProfileName.visibility = View.VISIBLE

            }
            else -> {
                val sourceName = PresentationUtility.getCardSourceName(card)
                holder.mProfileName.text = "by " + sourceName
                holder.mProfileName.visibility = View.VISIBLE
            }
        }
    }

    /**
     * onItemMove only moves rows and does not rebind them, so the 1-based index prefixes are stale
     * until this full refresh renumbers them.
     */
    override fun onItemMoveCompleted(fromPosition: Int, toPosition: Int) {
        notifyDataSetChanged()
    }

    /**
     * The list itself is not changed here. The swiped card and its position are handed to the
     * adapter listener.
     */
    override fun onItemDismiss(position: Int) {
        smartBiteCollection?.let {
            if (isNotNull(it))
                adapterListener.onCardDismissed(it.get(position), position)
        }
    }

    /**
     * Swaps the two entries in the backing list and animates the move. It returns true even when
     * the list is null.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (isNotNull(smartBiteCollection)) {
            Collections.swap(smartBiteCollection!!, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
        }
        return true
    }


    override fun getItemCount(): Int {
        return smartBiteCollection?.size?:0
    }

    /**
     * The "progress" type is matched case-insensitively. Any other type, including null, gives a
     * normal card row.
     */
    override fun getItemViewType(position: Int): Int {
        val type = smartBiteCollection?.get(position)?.type
        return if ("progress".equals(type, ignoreCase = true)) {
            VIEW_TYPE_PROGRESS
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                bindCardItem(viewHolder as PathwaySubCardBiteViewHolder, position)
            }
            VIEW_TYPE_PROGRESS -> {
                val progressViewHolder = viewHolder as ProgressViewHolder
                // A new configurator is built on each bind and tints the spinner, using the user
                // set by setAdapterListener.
                val configureProgressViewHolder = ConfigureProgressViewHolder(context, user)
                configureProgressViewHolder.tintProgress(progressViewHolder)
            }
        }
    }

    /**
     * Only VIEW_TYPE_ITEM and VIEW_TYPE_PROGRESS are handled. Any other view type leaves
     * viewHolder null, and the !! throws a NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val itemView =
                    layoutInflater.inflate(R.layout.from_bookmark_subcard_item, parent, false)
                viewHolder = PathwaySubCardBiteViewHolder(itemView)
            }
            VIEW_TYPE_PROGRESS -> {
                val progressView =
                    layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(progressView)
            }
        }
        return viewHolder!!
    }

    /**
     * Counts the non-null cards whose isSmartCardSelected flag is set. A null list gives 0.
     */
    fun getSelectedCount(): Int {
        return smartBiteCollection?.count {
            isNotNull(it) && it.isSmartCardSelected
        }?:0
    }

    /**
     * Passes the given context, session manager and user, along with the adapter's own user, so
     * setAdapterListener must have supplied that user first.
     */
    fun createUserClickListener(
        context: Context?,
        sessionManagerService: SessionManagerService?, user: User?
    ): UserOnClickListener {
        return UserOnClickListener(
            context, sessionManagerService, user, this.user, null
        )
    }

    /**
     * Replaces the first card that matches, then refreshes only that row. Errors are swallowed and
     * logged only when EdDataConstant.enableFlag is on.
     */
    fun updateCard(cardToUpdate: Card?) {
        try {
            if (isNotNull(cardToUpdate) && isNotNull(smartBiteCollection)) {
                var position = -1
                smartBiteCollection?.let {
                    for (card in it) {
                        ++position
                        if (isNotNull(card)) {
                            // && binds tighter than ||, so any one of four pairs can match: id
                            // against id, toEclId(eclId) against id, toEclId(id) against id, or
                            // externalId against eclId. All of them compare case-insensitively.
                            if (isNotNull(cardToUpdate!!.id)
                                && cardToUpdate.id.equals(card.id, ignoreCase = true)
                                || isNotNull(cardToUpdate.eclId)
                                && CardTypeUtil.toEclId(cardToUpdate.eclId)
                                    .equals(card.id, ignoreCase = true)
                                || isNotNull(cardToUpdate.id)
                                && CardTypeUtil.toEclId(cardToUpdate.id)
                                    .equals(card.id, ignoreCase = true)
                                || isNotNull(cardToUpdate.externalId)
                                && cardToUpdate.externalId
                                    .equals(card.eclId, ignoreCase = true)
                            ) {

                                smartBiteCollection!![position] = cardToUpdate
                                notifyItemChanged(position)
                                break
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateCard ==>> %s ", exception.message)
            }
        }
    }

    /**
     * Matches by exact, case-sensitive id and stops at the first match. The payload passed to
     * notifyItemChanged falls through to the two-argument onBindViewHolder, so the whole row
     * rebinds.
     */
    fun updateCardInCollection(updatedCard: Card) {
        try {
            if (isNotNull(smartBiteCollection)) {
                var position = -1
                smartBiteCollection?.let {
                    for (card in it) {
                        ++position
                        if (card.id == updatedCard.id && "You are not authorized to access this card".equals(
                                updatedCard.message,
                                ignoreCase = true
                            ) || card.id == updatedCard.id
                        ) {
                            // For the access-denied message, the existing card keeps its data and
                            // takes only the new message, so bindCardItem then hides it. Otherwise
                            // the new card replaces it but keeps the old card's locked flag.
                            if (card.id == updatedCard.id && "You are not authorized to access this card".equals(
                                    updatedCard.message,
                                    ignoreCase = true
                                )
                            ) {
                                card.message = updatedCard.message
                                it[position] = card
                                notifyItemChanged(position, card)
                            } else {
                                updatedCard.locked = card.locked
                                it[position] = updatedCard
                                notifyItemChanged(position, updatedCard)
                            }
                            break
                        }
                    }
                }

            }

        } catch (exception: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                    "Exception caught in updateSmartBiteCollection ==>> %s",
                    exception.message
                )
            }
        }
    }

    /**
     * Removes the first card whose id matches case-insensitively. Null or empty ids, and a null or
     * empty list, are ignored.
     */
    fun removeCardById(cardId: String?) {

        if (isNotNull(cardId) && cardId != null && cardId.isNotEmpty() && isNotNull(
                smartBiteCollection
            )
            && isNotEmpty(smartBiteCollection)
        ) {
            smartBiteCollection?.let {
                for (card in it) {
                    if (isNotNull(card.id) && card.id.equals(cardId, ignoreCase = true)) {
                        smartBiteCollection?.remove(card)
                        notifyDataSetChanged()
                        // Leaving the loop right after removing stops the for-each from continuing
                        // over a list it has just changed, which would throw
                        // ConcurrentModificationException.
                        break
                    }
                }
            }

        }

    }

    /**
     * Removes the last entry only if it is the progress placeholder. With 11 entries, index 10 is
     * removed and the new size, 10, is reported as the removed position.
     */
    fun removeProgressItem() {
        if (isNotNull(smartBiteCollection) && (smartBiteCollection?.size ?: 0) > 0) {
            val card = smartBiteCollection?.last()
            if (isNotNull(card) && card?.type.equals("progress", ignoreCase = true)) {
                smartBiteCollection?.removeAt(smartBiteCollection!!.size - 1)
                notifyItemRemoved(smartBiteCollection?.size?:0)
            }
        }
    }

    /**
     * Empties the list in place, so the field keeps pointing to the same list object.
     */
    fun clearCards() {
        if (isNotNull(smartBiteCollection)) {
            smartBiteCollection?.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Ids are positions, so they change whenever items move or are removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Checks are made in order: a locked card is hidden, an access-denied card is hidden, a card
     * with a cardType is fully bound, and anything else (including a null card) shows the shimmer
     * placeholder.
     */
    private fun bindCardItem(
        holder: PathwaySubCardBiteViewHolder,
        position: Int
    ) {

        val card = smartBiteCollection?.get(position)

        when {
            // The lock check comes first and receives the card even when it is null.
            PresentationUtility.isCardLocked(card, organization, user) -> {
                hideCardAndStopShimmer(holder, card, position)
            }

            isNotNull(card) && "You are not authorized to access this card".equals(
                card?.message,
                ignoreCase = true
            ) -> {
                stopShimmerAndHideMain(holder)
            }
            isNotNull(card?.cardType) && isNotNull(holder)
            -> {
                if (card != null) {
                    stopShimmer(holder)
                    setCardTitle(holder, position, card)
                    bindCardImage(holder, card)
                    setCardAuthor(holder, card)
                    // Only these two screens get a checkbox. Other screens never touch it, so it
                    // keeps the visibility set in the layout.
                    if ("bookmark_pathway_screen".equals(
                            screenType, ignoreCase = true
                        )
                        || "add_to_pathway_screen".equals(screenType, ignoreCase = true)
                    )
                        setupCheckBox(holder, card)

                    // updateTypeIcon must run before updateCompletedVisibility, so the completed
                    // badge can hide the play button.
                    updateTypeIcon(holder, card)
                    updateCompletedVisibility(holder, card)
                    showMainLayout(holder)
                }
            }
            else -> {

                startShimmer(holder)
            }
        }
    }

    /**
     * The host supplies the user and organization read in setAdapterListener, and receives
     * swipe-dismiss callbacks through onCardDismissed.
     */
    interface AdapterListener {
        fun onCardDismissed(card: Card?, position: Int)

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManager(): SessionManagerService?
        fun onSmartBitesSelected(smartBites: List<Card>?, selectedItemPosition: Int)
    }

    /**
     * Values returned by getItemViewType and switched on in the create and bind methods.
     */
    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_PROGRESS = 2

    }

    /**
     * Holds every view and resource the row needs. All of them are assigned by ButterKnife when
     * the holder is constructed.
     */
    class PathwaySubCardBiteViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindColor(R.color.text_color_v2)
        var mDefaultColor = 0

        @JvmField
        @BindColor(R.color.light_black)
        var mColorBlack = 0

        @JvmField
        @BindColor(R.color.white)
        var mWhiteColor = 0

        @JvmField
        @BindColor(R.color.primaryColor)
        var mLightBlue = 0

        @JvmField
        @BindColor(R.color.text_secondary_v2)
        var mColorTextSecondary = 0

        @BindView(R.id.play_button)
        lateinit var mSmartBiteImagePlayButton: AppCompatImageView

        @BindView(R.id.check_mark_button_container)
        lateinit var mCardCompletedLayout: RelativeLayout

        @BindView(R.id.card_price)
        lateinit var mTvSmartBiteCardPrice: AppCompatTextView

        @BindView(R.id.pathway_smartcard_title_tv)
        lateinit var mSmartBiteTitle: AppCompatTextView

        @BindView(R.id.place_holder_image)
        lateinit var mCardTypeDefaultPlaceHolder: AppCompatImageView

        @BindView(R.id.smartbite_image_layout)
        lateinit var mSmartBiteImageLayout: RelativeLayout

        @BindView(R.id.smartbite_image)
        lateinit var mSmartBiteImage: AppCompatImageView

        @BindView(R.id.shimmer_view_container)
        lateinit var mShimmerFrameLayout: ShimmerFrameLayout

        @BindView(R.id.add_smart_card_button_view)
        lateinit var mAddSmartCardButtonView: AppCompatCheckBox

        @BindDrawable(R.drawable.ic_move)
        internal lateinit var mReOrderIcon: Drawable

        @BindDrawable(R.drawable.ic_plus_blue)
        internal lateinit var mPlusBlueIcon: Drawable

        @BindDrawable(R.drawable.smartcard_selected_background)
        internal lateinit var mSmartCardSelectedBackgroundDrawable: Drawable

        @BindDrawable(R.drawable.ic_right_tick_white)
        internal lateinit var mRightTickWhiteIcon: Drawable

        @BindDrawable(R.drawable.smartcard_unselected_background)
        internal lateinit var mSmartCardUnSelectedBackground: Drawable

        @BindDrawable(R.drawable.ic_three_dot_menu)
        internal lateinit var mThreeDotIcon: Drawable

        @BindDrawable(R.drawable.ic_mini_card_video_play)
        internal lateinit var mVideoPlayIcon: Drawable

        @BindDrawable(R.drawable.ic_audio_play)
        internal lateinit var mAudioPlayIcon: Drawable

        @BindDrawable(R.drawable.ic_double_tick_indicator)
        internal lateinit var mCompletedStatusImage: Drawable

        @BindDrawable(R.drawable.shimmer_bg)
        lateinit var mShimmerBg: Drawable

        @BindString(R.string.of_label)
        internal lateinit var mOfLabel: String

        @BindString(R.string.shared_on)
        lateinit var mSharedOn: String

        @BindString(R.string.screen_label_quiz)
        internal lateinit var mQuizString: String

        @BindString(R.string.api_unavailable_error_message)
        internal lateinit var mApiFailureMsg: String

        @BindString(R.string.private_data)
        internal lateinit var mPrivateDataString: String

        @BindString(R.string.paid_content_message)
        internal lateinit var mPaidContentMessage: String

        @BindString(R.string.lock_card_message)
        internal lateinit var mPrivateContentLockCardMsg: String

        @BindString(R.string.screen_label_add)
        internal lateinit var mScreenLabelAdd: String

        @BindString(R.string.added_label)
        internal lateinit var mAddedLabel: String

        @BindView(R.id.pathway_smart_card_footer_name)
        lateinit var mProfileName: AppCompatTextView

        @BindView(R.id.main_content)
        lateinit var mMainLayout: ConstraintLayout

        @BindView(R.id.appCompatTextView_detailCardV2_cardContentType)
        lateinit var mTvCardType: AppCompatTextView

        @BindView(R.id.appCompatTextView_detailCardV2_cardLevel)
        lateinit var mTvCardLevel: AppCompatTextView

        @BindView(R.id.view_detailCardV2_cardLevelDivider)
        lateinit var mCardTypeDivider: View

        @BindView(R.id.pathway_smart_card_divider)
        lateinit var mDividerView: View

        @BindView(R.id.progressBar_PathwaySubCardPaymentUi)
        lateinit var mProgressBar: ProgressBar

        /**
         * Binding in init makes every annotated field ready before the adapter's first bind reads
         * it.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
