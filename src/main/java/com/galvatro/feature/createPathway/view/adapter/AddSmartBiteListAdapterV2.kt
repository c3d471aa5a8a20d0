/*
 * Feeds a RecyclerView with the cards of a pathway. Each entry is drawn as a content row, or as a
 * load-more spinner when its type is "progress". bindCard chooses one of four row states: hidden,
 * unauthorized, fully bound, or shimmer placeholder. The screenType string then decides whether
 * numbering, divider, reorder grip and menu appear. The adapter mutates smartBites in place for
 * drags, updates and removals, and replaces it with a copy when cards are added, with a notify
 * call after each edit. A scroll listener installed at construction asks loadMoreListener for more
 * data near the end, and user and organization exist only after setAdapterListener runs.
 */
package com.galvatro.feature.createPathway.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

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
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.createPathway.helper.ItemTouchHelperAdapter
import com.galvatro.feature.createPathway.helper.OnStartDragListener
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.ShimmerFrameLayout

import java.util.Collections

import timber.log.Timber

/**
 * Takes the context, the owning pathway card (whose packData drives lock visibility), the initial
 * card list, a screen type string, and the RecyclerView this adapter serves, whose layout manager
 * is read once in init.
 */
class AddSmartBiteListAdapterV2(
    mContext: Context,
    mPathwayCard: Card?,
    mSmartBiteCollection: MutableList<Card?>?,
    mScreenType: String,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {
    /**
     * Starts as the very list the caller passed in, so in-place edits here are visible to the
     * caller until addSmartBites or addCard replace it with a copy.
     */
    var smartBites: MutableList<Card?>?
    private val pathwayCard: Card?
    private val context: Context
    /**
     * Compared case-insensitively with "create_pathway_screen", "bookmark_pathway_screen",
     * "add_to_pathway_screen" and "search_screen_type" to decide the number, divider and reorder
     * controls of each row.
     */
    private val screenType: String
    /**
     * Kept to attach the pagination scroll listener and to read its layout manager.
     */
    private val recyclerView: RecyclerView
    private val inflater: LayoutInflater
    /**
     * Receives lock toggles, three-dot clicks and swipe dismissals, and is the only source of user
     * and organization.
     */
    private var adapterListener: AdapterListener? = null
    /**
     * Null until setAdapterListener runs; while null, color lookups pass organization id 0 and the
     * owner and completion checks see no user.
     */
    private var user: User? = null
    /**
     * Read by the lock, provider-visibility, card-type label and skill-level logic; null until
     * setAdapterListener supplies it.
     */
    private var organization: Organization? = null
    /**
     * Notified when the reorder grip is pressed on the create screen so the host's touch helper
     * can begin a drag.
     */
    private var dragListener: OnStartDragListener? = null

    //Pagination specific
    var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Refreshed from the layout manager on every scroll event, together with totalItemCount below.
     */
    private var lastVisiblePosition: Int = 0
    private var totalItemCount = 0
    /**
     * Set true right after a load-more request so further scrolls do not repeat it; only
     * resetLoadingFlag clears it.
     */
    private var loadingMore: Boolean = false
    /**
     * A request fires once lastVisiblePosition + 2 reaches the item count, e.g. 20 items and last
     * visible index 18 gives 20, which is not greater than 20, so it loads.
     */
    private val visibleThreshold = 2
    /**
     * Null when the RecyclerView's layout manager is not a LinearLayoutManager, and then the
     * scroll listener does nothing.
     */
    private var layoutManager: LinearLayoutManager?

    override fun onItemMove(sourcePosition: Int, targetPosition: Int): Boolean {
        if (isNotNull(smartBites)) {
            Collections.swap(smartBites, sourcePosition, targetPosition)
            notifyItemMoved(sourcePosition, targetPosition)
        }
        return true
    }

    /**
     * Rebinds every row once the drag ends so each shown number (position + 1) matches the row's
     * new place.
     */
    override fun onItemMoveCompleted(sourcePosition: Int, targetPosition: Int) {
        notifyDataSetChanged()
    }

    /**
     * A swipe does not remove the entry here; the card and its position are reported to the
     * listener as a click, and any removal is left to the host.
     */
    override fun onItemDismiss(position: Int) {
        if (isNotNull(smartBites)) {
            val smartBite = smartBites?.get(position)
            if (isNotNull(smartBite)) {
                adapterListener?.onSmartBiteClick(smartBite, position)
            }
        }
    }
    /**
     * Only TYPE_SMART_BITE gets the card layout; the progress type and any other type both inflate
     * the load-more row.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_SMART_BITE -> {
                val viewTimelineCard =
                    this.inflater.inflate(R.layout.add_smart_card_item_view, viewGroup, false)
                viewHolder = PathwaySubCardBiteViewHolder(viewTimelineCard)
            }
            TYPE_PROGRESS -> {
                val viewProgress =
                    this.inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                viewHolder = ProgressViewHolder(viewProgress)
            }
            else -> {
                val viewProgress =
                    this.inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                viewHolder = ProgressViewHolder(viewProgress)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Dispatches on the type from getItemViewType; progress rows are tinted for the current
        // user through ConfigureProgressViewHolder and bind no data.
        when (viewHolder.itemViewType) {
            TYPE_SMART_BITE -> {
                val mViewHolder = viewHolder as PathwaySubCardBiteViewHolder
                bindCard(mViewHolder, position)
            }
            TYPE_PROGRESS -> {
                val mProgressViewHolder = viewHolder as ProgressViewHolder
                val configureProgressViewHolder = ConfigureProgressViewHolder(context, user)
                configureProgressViewHolder.tintProgress(mProgressViewHolder)
            }
        }
    }

    /**
     * Uses the position as the id, so a row's id changes whenever items move, are inserted or are
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * An entry whose type is "progress" in any letter case becomes a spinner row; every other
     * entry, null ones included, is a card row. The placeholder from addProgressItem therefore
     * yields TYPE_PROGRESS.
     */
    override fun getItemViewType(position: Int): Int {
        return if ("progress".equals(
                            this.smartBites?.get(position)?.type,
                            ignoreCase = true
                    )
            ) {
            TYPE_PROGRESS
        } else {
            TYPE_SMART_BITE
        }
    }

    /**
     * A null list reports zero rows.
     */
    override fun getItemCount(): Int {
        return this.smartBites?.size ?: 0
    }

    /**
     * The order of checks matters. A card locked for this user is hidden first, then a card
     * carrying the unauthorized message. A card with a cardType gets the full bind. A null entry
     * or a card without cardType shows the shimmer placeholder.
     */
    private fun bindCard(
        holder: PathwaySubCardBiteViewHolder?,
        position: Int
    ) {
        val smartCard: Card? = this.smartBites?.get(position)
        if (PresentationUtility.isCardLocked(smartCard, organization, user)) {
            hideHiddenCard(holder, smartCard, position)
        } else if (isNotNull(smartCard) && "You are not authorized to access this card".equals(
                        smartCard?.message,
                        true
                )
        ) {
            hideUnauthorizedCard(holder)
        } else if (isNotNull(smartCard) && isNotNull(smartCard?.cardType)) {
            // Stops the shimmer and clears its backgrounds before binding, so a recycled holder
            // that last showed a placeholder does not keep the grey blocks.
            stopShimmer(holder)
            bindTitle(holder, position, smartCard!!)
            bindCardImage(holder, smartCard!!)
            bindCompletion(holder, smartCard!!)
            bindLockIcon(holder, smartCard!!)
            bindCardInfo(holder, smartCard!!)
            // Only the create screen gets the grip and menu; bookmark and add screens hide the
            // grip, and any other screen type leaves the grip as the recycled view had it.
            when {
                "create_pathway_screen".equals(this.screenType, true) -> bindReorderControls(holder, smartCard!!)
                "bookmark_pathway_screen".equals(this.screenType, true) ||
                        "add_to_pathway_screen".equals(this.screenType, true) ->
                    hideReorderIcon(holder, smartCard!!)
            }
            bindMediaIcon(holder, smartCard!!)
            // Shows the row before bindLockState runs, so the lock rule can still hide it
            // afterward.
            showMainLayout(holder)
            bindLockState(holder, position)
        } else {
            startShimmer(holder)
        }
    }

    private fun bindTitle(
        pathwayHolder: PathwaySubCardBiteViewHolder?,
        position: Int,
        card: Card
    ) {
        // The null guard returns before the try block, so none of the title, number or divider
        // state is touched for a null holder.
        if (pathwayHolder == null) return
        try {
            // One-based display number: position 0 shows "1", position 4 shows "5".
            val displayPosition =
                position + 1
            val smartBiteIndexStrBuilder: StringBuilder = StringBuilder()
            smartBiteIndexStrBuilder.append(displayPosition)
            // Only the create screen shows the number badge, colored with the organization's
            // primary color; every other screen hides the badge but keeps its space (INVISIBLE).
            if ("create_pathway_screen".equals(this.screenType, ignoreCase = true)) {
                pathwayHolder.mSmartBiteTitle
                        .setTypeface(null, Typeface.NORMAL)
                if (position >= 0) {
                    pathwayHolder.mSmartBiteCount
                            .setTextColor(
                                    Color.parseColor(
                                            PresentationUtility.getOrgPrimaryColorString(
                                                    context,
                                                    user?.organizationId ?: 0
                                            )
                                    )
                            )
                    pathwayHolder.mSmartBiteCount.text =
                        smartBiteIndexStrBuilder.toString()
                    pathwayHolder.mSmartBiteCount.visibility = View.VISIBLE
                } else {
                    pathwayHolder.mSmartBiteCount.visibility = View.INVISIBLE
                }
            } else {
                pathwayHolder.mSmartBiteCount.visibility = View.INVISIBLE
            }
            val spannableBuilder = SpannableStringBuilder()
            // The search screen shows the divider; bookmark and add screens leave it untouched;
            // every other screen hides it.
            if ("search_screen_type".equals(
                            this.screenType,
                            true
                    )
            ) {
                pathwayHolder.mDividerView.visibility = View.VISIBLE
            } else if (!"bookmark_pathway_screen".equals(
                            this.screenType,
                            true
                    ) &&
                    !"add_to_pathway_screen".equals(
                            this.screenType,
                            true
                    )
            ) {
                pathwayHolder.mDividerView.visibility = View.GONE
                spannableBuilder.append(smartBiteIndexStrBuilder.toString())
                spannableBuilder.setSpan(
                        ForegroundColorSpan(
                                Color.parseColor(
                                        PresentationUtility.getOrgPrimaryColorString(
                                                context,
                                                user?.organizationId ?: 0
                                        )
                                )
                        ),
                        spannableBuilder.length - smartBiteIndexStrBuilder.length,
                        spannableBuilder.length,
                        0
                )
                spannableBuilder.append(" ")
            }
            // Falls back to the message when the title has no text, so a card that only carries a
            // message still shows a line.
            var title =
                if (PresentationUtility.hasText(card.title)) card.title else card.message
            if (PresentationUtility.hasText(title)) {
                MarkDownToHtmlUtil.setMarkdownText(
                        this.context,
                        pathwayHolder.mSmartBiteTitle,
                        title
                )
            }
        } catch (exception: Exception) {
            // Any exception is swallowed, for example Color.parseColor rejecting a malformed color
            // string. It is logged only when EdDataConstant.enableFlag is true.
            if (EdDataConstant.enableFlag) {
                Timber.e(
                        "Exception caught in setCardTitle : %s",
                        exception.message
                )
            }
        }
    }

    /**
     * Shows a play badge for a "video" or "audio" templateType or a "video_stream" cardType. Audio
     * templates get the audio icon and the other two get the video icon; anything else hides the
     * badge.
     */
    private fun bindMediaIcon(
        pathwayHolder: PathwaySubCardBiteViewHolder?,
        smartCard: Card?
    ) {
        if (pathwayHolder == null) return
        if ("video".equals(smartCard?.templateType, ignoreCase = true)
                || "video_stream".equals(smartCard?.cardType, ignoreCase = true)
                || "audio".equals(smartCard?.templateType, ignoreCase = true)
        ) {

            pathwayHolder.mSmartBiteImagePlayButton.visibility = View.VISIBLE
            val pathwaySmartCardMediaIcon: Drawable =
                if ("audio".equals(smartCard?.templateType, ignoreCase = true))
                    pathwayHolder.mAudioPlayIcon
                else
                    pathwayHolder.mVideoPlayIcon
            pathwayHolder.mSmartBiteImagePlayButton
                .setImageDrawable(pathwaySmartCardMediaIcon)
        } else {
            pathwayHolder.mSmartBiteImagePlayButton.visibility = View.GONE
        }
    }

    /**
     * With a profile image URL, the image is loaded into the thumbnail and the card-type icon
     * overlay is hidden. Without one, a rectangle drawable tinted with the card type's color
     * (MULTIPLY) becomes the thumbnail, with the card type's default icon laid over it when one
     * exists.
     */
    private fun bindCardImage(
        pathwayHolder: PathwaySubCardBiteViewHolder?,
        smartCard: Card
    ) {

        val url = ImageUtil.getCardProfileImageUrl(smartCard)
        if (isNotNull(url)) {
            ImageUtil.getInstance()
                    .loadImage(
                            this.context,
                            url,
                            pathwayHolder?.mSmartBiteImage,
                            false,
                            user
                    )
            pathwayHolder?.mCardTypeDefaultPlaceHolder?.visibility = View.GONE
        } else {
            val placeholerDrawable: Drawable? =
                ContextCompat.getDrawable(context, R.drawable.rectangle_bg)
            if (isNotNull(placeholerDrawable)) {
                placeholerDrawable?.setColorFilter(
                        PorterDuffColorFilter(
                                CardTypeUtil.getDefaultCardTypeColor(
                                        context,
                                        smartCard
                                ), PorterDuff.Mode.MULTIPLY
                        )
                )
                pathwayHolder?.mSmartBiteImage?.setImageDrawable(placeholerDrawable)
            }
            val cardTypeDrawable: Drawable? = CardTypeUtil.getCardTypeDefaultIcon(context, smartCard)
            if (isNotNull(cardTypeDrawable)) {
                pathwayHolder?.mCardTypeDefaultPlaceHolder?.setImageDrawable(cardTypeDrawable)
                pathwayHolder?.mCardTypeDefaultPlaceHolder?.visibility = View.VISIBLE
            } else {
                pathwayHolder?.mCardTypeDefaultPlaceHolder?.visibility = View.GONE
            }
        }
        // Clips the thumbnail to the view's outline so the loaded image or placeholder takes the
        // outline's shape.
        pathwayHolder?.mSmartBiteImage?.clipToOutline = true
    }

    /**
     * The check-mark overlay needs the user's permission to mark complete plus either a completed
     * state (any case) or hasAttempted. When shown, it also hides the play badge.
     */
    private fun bindCompletion(
        pathwayHolder: PathwaySubCardBiteViewHolder?,
        smartCard: Card
    ) {
        if (UserPermissionUtil.canMarkAsComplete(user) && (
                        Assignment.TYPE_COMPLETED.equals(
                                smartCard.completionState,
                                true
                        ) || smartCard.hasAttempted
                        )
        ) {
            pathwayHolder?.mCardCompletedLayout?.visibility = View.VISIBLE
            pathwayHolder?.mSmartBiteImagePlayButton?.visibility = View.GONE
        } else {
            pathwayHolder?.mCardCompletedLayout?.visibility = View.GONE
        }
    }

    /**
     * Sets the card-type label, then the skill level, then the footer. The footer's "by ..."
     * source is chosen in this order: the provider (when the card has a provider image and the
     * organization shows providers), the author, the ECL source (when it has a logo), the source
     * type name, and last the ECL display name.
     */
    private fun bindCardInfo(
        pathwayHolder: PathwaySubCardBiteViewHolder?,
        smartCard: Card
    ) {
        if (pathwayHolder == null) return
        pathwayHolder.mTvCardType.text = CardTypeUtil.buildCardTypeLabel(
                context,
                smartCard,
                true,
                organization
        )
        bindCardLevel(
                pathwayHolder.mTvCardLevel,
                pathwayHolder.mCardTypeDivider,
                smartCard
        )
        var cardFooterText = ""
        if (PresentationUtility.hasText(smartCard.providerImage) &&
                OrganizationUtil.isProviderVisible(organization)) {
            pathwayHolder.mProfileName.visibility = View.VISIBLE
            cardFooterText =
                if (PresentationUtility.hasText(smartCard.provider)) {
                    "by " + smartCard.provider
                } else {
                    ""
                }
        } else if (isNotNull(smartCard.author)) {
            pathwayHolder.mProfileName.visibility = View.VISIBLE
            cardFooterText = "by " + smartCard.author?.name
        } else if (PresentationUtility.hasText(smartCard.eclSourceLogoUrl)) {
            pathwayHolder.mProfileName.visibility = View.VISIBLE
            // The length check keeps substring(0, 1) from throwing on an empty name; "library"
            // becomes "by Library".
            if (PresentationUtility.hasText(smartCard.eclSourceDisplayName) &&
                    smartCard.eclSourceDisplayName.length > 0
            ) {
                val runtimePourSourceDisplayName: String =
                    smartCard.eclSourceDisplayName
                val pourSourceDisplayName =
                    (runtimePourSourceDisplayName.substring(
                            0,
                            1
                    ).uppercase() + runtimePourSourceDisplayName.substring(1))
                cardFooterText = "by $pourSourceDisplayName"
            } else {
                // With a logo but no display name, the footer reads just "by ".
                cardFooterText = "by "
            }
        } else if (PresentationUtility.hasText(smartCard.sourceTypeName)) {
            pathwayHolder.mProfileName.visibility = View.VISIBLE
            cardFooterText = "by " + smartCard.sourceTypeName
        } else {
            cardFooterText =
                "by " + PresentationUtility.getCardSourceName(smartCard)
            cardFooterText = "by " + smartCard.eclSourceDisplayName
            pathwayHolder.mProfileName.visibility = View.VISIBLE
        }
        pathwayHolder.mProfileName.text = cardFooterText
    }

    /**
     * Looks up the card at the same index in the pathway's packData. The row is hidden when that
     * card is locked, some earlier card in smartBites is neither completed nor attempted, and the
     * user is not the pathway author. Example: position 3 locked, cards 0–2 completed gives a
     * visible row. Without packData the row is left as it is.
     */
    private fun bindLockState(
        pathwayHolder: PathwaySubCardBiteViewHolder?,
        position: Int
    ) {
        if (isNotNull(pathwayCard) &&
                isNotNull(pathwayCard?.packData) &&
                isNotEmpty(pathwayCard?.packData)
        ) {
            // Compares author and user ids, with a null author id read as 0; both author and user
            // must be present.
            val isPathwayOwner =
                isNotNull(pathwayCard?.author) &&
                        isNotNull(user) &&
                        (pathwayCard?.author?.id ?: 0) == user?.id
            val smartCard = pathwayCard?.packData?.get(position)
            val isLockedCard = null != smartCard && smartCard.locked == true
            val hideLockedCard = isLockedCard &&
                    !isPrecedingCompleted(position) &&
                    !isPathwayOwner
            if (hideLockedCard) {
                pathwayHolder?.mMainLayout
                        ?.visibility = View.GONE
            } else {
                pathwayHolder
                        ?.mMainLayout
                        ?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Locked cards get the lock icon tinted with the organization's primary color, and unlocked
     * cards get the plain unlock icon.
     */
    private fun bindLockIcon(
        pathwayHolder: PathwaySubCardBiteViewHolder?,
        smartCard: Card
    ) {
        if (pathwayHolder == null) return
        if (smartCard.locked == true) {
            pathwayHolder.mPrivateViewIconIV.setImageDrawable(
                    DrawableUtil.tintDrawable(
                            pathwayHolder.mLockIcon,
                            Color.parseColor(
                                    PresentationUtility.getOrgPrimaryColorString(
                                            context,
                                            user?.organizationId ?: 0
                                    )
                            )
                    )
            )
        } else {
            pathwayHolder.mPrivateViewIconIV.setImageDrawable(pathwayHolder.mUnlockIcon)
        }
        // The click listener is replaced on each bind, so it always acts on the card currently
        // bound. It flips the card model's locked flag itself, reports the new value to the
        // listener and swaps the icon at once, without a rebind.
        pathwayHolder.mPrivateViewIconIV
                .setOnClickListener { v ->
                    smartCard.locked = !smartCard.locked!!
                    adapterListener?.onLockChanged(
                            smartCard.id,
                            smartCard.locked!!
                    )
                    if (smartCard.locked == true) {
                        pathwayHolder.mPrivateViewIconIV
                                .setImageDrawable(
                                        DrawableUtil.tintDrawable(
                                                pathwayHolder.mLockIcon,
                                                Color.parseColor(
                                                        PresentationUtility.getOrgPrimaryColorString(
                                                                context,
                                                                user?.organizationId ?: 0
                                                        )
                                                )
                                        )
                                )
                    } else {
                        pathwayHolder.mPrivateViewIconIV
                                .setImageDrawable(pathwayHolder.mUnlockIcon)
                    }
                }
    }

    /**
     * The level is shown only when the card has a skill level and the organization has enabledBIA
     * true. The resolved values "beginner", "intermediate" and "advanced" are replaced by the
     * organization's custom label for the matching string; any other value is shown as it is.
     */
    private fun bindCardLevel(
        tvCardLevel: AppCompatTextView?,
        viewCardV2CardLevelDivider: View?,
        smartCard: Card
    ) {
        if (isNotNull(smartCard.skillLevel) && organization?.enabledBIA == true) {
            tvCardLevel?.visibility = View.VISIBLE
            var cardLevel = PresentationUtility.resolveRelativeUrl(smartCard.skillLevel)
            if ("beginner" == cardLevel) {
                cardLevel = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                    context,
                    organization,
                    context.resources.getString(R.string.beginner_radio_text)
                )
            } else if ("intermediate" == cardLevel) {
                cardLevel = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                    context,
                    organization,
                    context.resources.getString(R.string.intermediate_radio_text)
                )
            } else if ("advanced" == cardLevel) {
                cardLevel = OrganizationUtil.getOrgCustomLabelForSkillLevel(
                    context,
                    organization,
                    context.resources.getString(R.string.advanced_radio_text)
                )
            }
            tvCardLevel?.text = cardLevel
        } else {
            tvCardLevel?.visibility = View.GONE
        }
        // The divider copies the level's visibility, so it disappears together with a hidden
        // level.
        if (tvCardLevel != null && viewCardV2CardLevelDivider != null) {
            viewCardV2CardLevelDivider.visibility = tvCardLevel.visibility
        }
    }

    /**
     * Shows the drag grip and the three-dot menu. The menu reports adapterPosition at click time
     * rather than the bound position, so the position stays correct after rows have been dragged.
     */
    private fun bindReorderControls(
        pathwayHolder: PathwaySubCardBiteViewHolder?,
        smartCard: Card
    ) {
        if (pathwayHolder == null) return
        pathwayHolder.mSmartCardReorderIcon
                .setImageDrawable(pathwayHolder.mReOrderIcon)
        pathwayHolder.mSmartCardReorderIcon
                .visibility = View.VISIBLE
        pathwayHolder.mThreeDotsView.setImageDrawable(pathwayHolder.mThreeDotIcon)
        pathwayHolder.mThreeDotsView.visibility = View.VISIBLE
        pathwayHolder.mThreeDotsView
                .setOnClickListener { v ->
                    adapterListener?.onSmartBiteClick(smartCard, pathwayHolder.adapterPosition)
                }
        // Starts a drag on ACTION_DOWN. Returning true consumes every touch event on the grip, so
        // taps on it never reach the row.
        pathwayHolder
                .mSmartCardReorderIcon
                .setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        dragListener?.onStartDrag(pathwayHolder)
                    }
                    true
                }
    }

    /**
     * Hides only the grip; the three-dot menu keeps whatever state the recycled view had.
     */
    private fun hideReorderIcon(
        pathwayHolder: PathwaySubCardBiteViewHolder?,
        smartCard: Card
    ) {
        pathwayHolder?.mSmartCardReorderIcon?.visibility = View.GONE
    }

    /**
     * A card locked for this user collapses its row entirely (GONE) after the shimmer stops.
     */
    private fun hideHiddenCard(
        pathwayHolder: PathwaySubCardBiteViewHolder?,
        smartCard: Card?,
        position: Int
    ) {
        pathwayHolder?.mShimmerFrameLayout?.stopShimmer()
        pathwayHolder?.mMainLayout
                ?.visibility = View.GONE
    }

    /**
     * Collapses the row the same way as hideHiddenCard for cards whose message says access is not
     * authorized.
     */
    private fun hideUnauthorizedCard(pathwayHolder: PathwaySubCardBiteViewHolder?) {
        pathwayHolder?.mShimmerFrameLayout?.stopShimmer()
        pathwayHolder?.mMainLayout
                ?.visibility = View.GONE
    }

    private fun showMainLayout(pathwayHolder: PathwaySubCardBiteViewHolder?) {
        pathwayHolder?.mMainLayout
                ?.visibility = View.VISIBLE
    }

    /**
     * Callbacks supplied by the host. getUser and getOrganization are read once, inside
     * setAdapterListener.
     */
    interface AdapterListener {
        fun onLockChanged(
            cardId: String?,
            locked: Boolean
        )

        fun onSmartBiteClick(
            smartCard: Card?,
            position: Int
        )

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManagerService(): SessionManagerService?

        fun onSmartBitesSelected(
            smartCards: List<Card>?,
            selectedItemPosition: Int
        )
    }

    /**
     * Starts the shimmer animation and puts the placeholder background on the title, image frame,
     * footer and grip.
     */
    private fun startShimmer(pathwayHolder: PathwaySubCardBiteViewHolder?) {
        pathwayHolder?.mShimmerFrameLayout?.startShimmer()
        applyShimmer(pathwayHolder, pathwayHolder?.mShimmerBg)
    }

    /**
     * Stops the animation and sets those four views' backgrounds to null, which removes any
     * background they had.
     */
    private fun stopShimmer(pathwayHolder: PathwaySubCardBiteViewHolder?) {
        pathwayHolder?.mShimmerFrameLayout?.stopShimmer()
        applyShimmer(pathwayHolder, null)
    }

    /**
     * ButterKnife.bind in init injects every view, color, drawable and string below, so the
     * lateinit fields are ready once the constructor returns. A required view id missing from the
     * inflated layout makes bind throw.
     */
    class PathwaySubCardBiteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindDrawable(R.drawable.shimmer_bg)
        lateinit var mShimmerBg: Drawable
        @BindView(R.id.shimmer_view_container)
        lateinit var mShimmerFrameLayout: ShimmerFrameLayout
        @BindView(R.id.main_content)
        lateinit var mMainLayout: ConstraintLayout
        @BindView(R.id.pathway_smartcard_title_tv)
        lateinit var mSmartBiteTitle: AppCompatTextView
        @BindView(R.id.tv_pathwaySmartcard_number)
        lateinit var mSmartBiteCount: AppCompatTextView
        @BindView(R.id.card_price)
        lateinit var mTvSmartBiteCardPrice: AppCompatTextView
        @BindView(R.id.smartbite_image)
        lateinit var mSmartBiteImage: AppCompatImageView
        @BindView(R.id.place_holder_image)
        lateinit var mCardTypeDefaultPlaceHolder: AppCompatImageView
        @BindView(R.id.check_mark_button_container)
        lateinit var mCardCompletedLayout: RelativeLayout
        @BindView(R.id.play_button)
        lateinit var mSmartBiteImagePlayButton: AppCompatImageView
        @BindView(R.id.smartbite_image_layout)
        lateinit var mSmartBiteImageLayout: RelativeLayout
        @BindView(R.id.pathway_smart_card_footer_name)
        lateinit var mProfileName: AppCompatTextView
        @BindView(R.id.view_detailCardV2_cardLevelDivider)
        lateinit var mCardTypeDivider: View
        @BindView(R.id.appCompatTextView_detailCardV2_cardContentType)
        lateinit var mTvCardType: AppCompatTextView
        @BindView(R.id.appCompatTextView_detailCardV2_cardLevel)
        lateinit var mTvCardLevel: AppCompatTextView
        @BindView(R.id.iv_addSmartCard_reOrderIcon)
        lateinit var mSmartCardReorderIcon: AppCompatImageView
        @BindView(R.id.three_dots)
        lateinit var mThreeDotsView: AppCompatImageView
        @BindView(R.id.pathway_smart_card_divider)
        lateinit var mDividerView: View
        @BindColor(R.color.text_color_v2)
        @JvmField
        var mDefaultColor: Int = 0
        @BindColor(R.color.light_black)
        @JvmField
        var mColorBlack: Int = 0
        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0
        @BindColor(R.color.primaryColor)
        @JvmField
        var mLightBlue: Int = 0
        @BindView(R.id.private_view_icon_iv)
        lateinit var mPrivateViewIconIV: AppCompatImageView
        @BindView(R.id.progressBar_PathwaySubCardPaymentUi)
        lateinit var mProgressBar: ProgressBar
        @BindDrawable(R.drawable.smartcard_selected_background)
        lateinit var mSmartCardSelectedBackgroundDrawable: Drawable
        @BindDrawable(R.drawable.ic_double_tick_indicator)
        lateinit var mCompletedStatusImage: Drawable
        @BindDrawable(R.drawable.smartcard_unselected_background)
        lateinit var mSmartCardUnSelectedBackground: Drawable
        @BindDrawable(R.drawable.ic_right_tick_white)
        lateinit var mRightTickWhiteIcon: Drawable
        @BindDrawable(R.drawable.ic_plus_blue)
        lateinit var mPlusBlueIcon: Drawable
        @BindDrawable(R.drawable.ic_more_horizontally)
        lateinit var mThreeDotIcon: Drawable
        @BindDrawable(R.drawable.ic_grip_vertical)
        lateinit var mReOrderIcon: Drawable
        @BindDrawable(R.drawable.ic_mini_card_video_play)
        lateinit var mVideoPlayIcon: Drawable
        @BindDrawable(R.drawable.ic_private_card_lock_v2)
        lateinit var mLockIcon: Drawable
        @BindDrawable(R.drawable.ic_unlock_alt)
        lateinit var mUnlockIcon: Drawable
        @BindDrawable(R.drawable.ic_audio_play)
        lateinit var mAudioPlayIcon: Drawable
        @BindString(R.string.of_label)
        lateinit var mOfLabel: String
        @BindString(R.string.shared_on)
        lateinit var mSharedOn: String
        @BindString(R.string.screen_label_quiz)
        lateinit var mQuizString: String
        @BindString(R.string.api_unavailable_error_message)
        lateinit var mApiFailureMsg: String
        @BindString(R.string.private_data)
        lateinit var mPrivateDataString: String
        @BindString(R.string.paid_content_message)
        lateinit var mPaidContentMessage: String
        @BindString(R.string.lock_card_message)
        lateinit var mPrivateContentLockCardMsg: String
        @BindString(R.string.screen_label_add)
        lateinit var mScreenLabelAdd: String
        @BindString(R.string.added_label)
        lateinit var mAddedLabel: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * On each scroll, reads the item count and the last visible index. It requests more only when
     * not already loading and the end is within visibleThreshold. loadingMore becomes true even
     * when no load listener is set, and the host must call resetLoadingFlag before another request
     * can fire.
     */
    private fun setupScrollListener() {
        this.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = this@AddSmartBiteListAdapterV2.layoutManager
                if (layoutManager != null) {
                    totalItemCount = layoutManager.itemCount
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    if (loadingMore || totalItemCount > lastVisiblePosition + visibleThreshold) {
                        return
                    }
                    loadMoreListener?.onLoadMore()
                    loadingMore = true
                }
            }
        })
    }

    /**
     * Shared by startShimmer and stopShimmer; passing null clears the placeholder backgrounds.
     */
    private fun applyShimmer(
        pathwayHolder: PathwaySubCardBiteViewHolder?,
        mShimmerBg: Drawable?
    ) {
        if (pathwayHolder != null) {
            ViewCompat.setBackground(pathwayHolder.mSmartBiteTitle, mShimmerBg)
            ViewCompat.setBackground(pathwayHolder.mSmartBiteImageLayout, mShimmerBg)
            ViewCompat.setBackground(pathwayHolder.mProfileName, mShimmerBg)
            ViewCompat.setBackground(pathwayHolder.mSmartCardReorderIcon, mShimmerBg)
        }
    }

    /**
     * Replaces the first entry whose id equals the incoming card's id, compared case-sensitively.
     * An unauthorized-message update only copies the message onto the existing card. Otherwise the
     * incoming card takes the slot but first inherits the existing locked flag, so a lock the user
     * toggled survives a refresh.
     */
    fun updateSmartBite(smartCard: Card?) {
        try {
            if (isNotNull(this.smartBites)) {
                var position = 0
                var cardToUpdate: Card?
                while (position < (this.smartBites?.size ?: 0)) {
                    cardToUpdate = this.smartBites?.get(position)
                    if (cardToUpdate?.id == smartCard?.id) {
                        if ("You are not authorized to access this card".equals(
                                        smartCard?.message,
                                        true
                                )
                        ) {
                            val previousCard: Card? = this.smartBites?.get(position)
                            previousCard?.message = smartCard?.message
                            this.smartBites?.set(position, previousCard)
                            notifyItemChanged(position, previousCard)
                            return
                        }
                        val mCard: Card? = smartCard
                        // Writes the old locked value into the incoming object itself, so the
                        // caller's instance changes too.
                        mCard?.locked = cardToUpdate!!.locked
                        this.smartBites?.set(position, mCard)
                        // The payload reaches the default onBindViewHolder, so the whole row is
                        // rebound.
                        notifyItemChanged(position, mCard)
                        return
                    }
                    position += 1
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                        "Exception caught in updateSmartBiteCollection ==>> %s",
                        exception.message
                )
            }
        }
    }

    /**
     * Replaces the first entry that matches by any of four rules, all ignoring case: the same id,
     * the ECL form of the incoming eclId, the ECL form of the incoming id, or the incoming
     * externalId equal to the entry's eclId. Unlike updateSmartBite, the entry's locked flag is
     * not carried over.
     */
    fun updateCard(card: Card?) {
        var index: Int
        var updateCard: Card?
        try {
            if (isNotNull(card) && isNotNull(this.smartBites)) {
                index = 0
                while (index < (this.smartBites?.size ?: 0)) {
                    updateCard = this.smartBites?.get(index)
                    if (isNotNull(updateCard) &&
                            ((isNotNull(card?.id) && card?.id.equals(
                                    updateCard?.id,
                                    true
                            )) ||
                                    (isNotNull(card?.eclId) && CardTypeUtil.toEclId(
                                            card?.eclId
                                    ).equals(updateCard?.id, true)) ||
                                    (isNotNull(card?.id) && CardTypeUtil.toEclId(
                                            card?.id
                                    ).equals(updateCard?.id, true)) ||
                                    (isNotNull(card?.externalId) && card?.externalId.equals(
                                            updateCard?.eclId,
                                            true
                                    )))
                    ) {
                        this.smartBites?.set(index, card)
                        notifyItemChanged(index)
                        return
                    }
                    index += 1
                }
            }
        } catch (exception: Exception) {
            // As in updateSmartBite, a failure leaves the list unchanged from that point and is
            // logged only when the flag is set.
            if (EdDataConstant.enableFlag) {
                Timber.e(
                        "Exception caught in updateCard ==>> %s ",
                        exception.message
                )
            }
        }
    }

    fun attachLoadMoreListener(onItemClickListener: OnLoadMoreListener?) {
        this.loadMoreListener = onItemClickListener
    }

    /**
     * Appends a blank Card typed "progress", which getItemViewType draws as the spinner row at the
     * end.
     */
    fun addProgressItem() {
        if (isNotNull(this.smartBites)) {
            val mProgressCard = Card()
            mProgressCard.type = "progress"
            this.smartBites?.add(mProgressCard)
            notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * Removes the last entry only if it is the progress placeholder. The notified index is the new
     * size, which equals the removed entry's old index; e.g. 11 entries leave 10 and notify index
     * 10.
     */
    fun removeProgressItem() {
        if (isNotNull(this.smartBites) && isNotEmpty(
                        this.smartBites
                )
        ) {
            val smartCardToRemove: Card? = this.smartBites?.let { it[it.size - 1] }
            if (isNotNull(smartCardToRemove) && "progress".equals(
                            smartCardToRemove?.type,
                            true
                    )
            ) {
                this.smartBites?.let { it.removeAt(it.size - 1) }
                notifyItemRemoved(this.smartBites?.size ?: 0)
            }
        }
    }

    /**
     * Counts entries flagged isSmartCardSelected; null entries and a null list count as zero.
     */
    fun countSelectedCards(): Int {
        var tquizSelectedCardCount = 0
        val smartBites = this.smartBites
        if (null != smartBites) {
            val cardIterator =
                smartBites.iterator()
            while (cardIterator.hasNext()) {
                val card: Card? = cardIterator.next()
                if (isNotNull(card) && card?.isSmartCardSelected == true) {
                    tquizSelectedCardCount += 1
                }
            }
        }
        return tquizSelectedCardCount
    }

    /**
     * Also snapshots the user and organization, so it must run before rows bind for colors,
     * permissions and locks to use them. Passing null leaves the earlier snapshot in place.
     */
    fun setAdapterListener(adapterListener: AdapterListener?) {
        this.adapterListener = adapterListener
        if (adapterListener != null) {
            this.user = adapterListener.getUser()
            this.organization = adapterListener.getOrganization()
        }
    }

    /**
     * Ignores a null or empty id. Otherwise it removes the first entry whose id matches ignoring
     * case, then refreshes every row; returning at once keeps the iterator from being used after
     * the list changed.
     */
    fun removeCard(cardId: String?) {
        if (isNotNull(cardId) && cardId!!.length > 0
                && isNotNull(this.smartBites)
                && isNotEmpty(
                        this.smartBites
                )
        ) {
            val smartCardIterator =
                this.smartBites?.iterator() ?: return
            while (smartCardIterator.hasNext()) {
                val smartCard: Card? = smartCardIterator.next()
                if (isNotNull(smartCard?.id) &&
                        smartCard?.id.equals(cardId, true)
                ) {
                    this.smartBites?.remove(smartCard)
                    this.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    /**
     * Empties the shared list in place and refreshes every row.
     */
    fun clearCards() {
        if (isNotNull(this.smartBites)) {
            this.smartBites?.clear()
            this.notifyDataSetChanged()
        }
    }

    /**
     * Builds a click handler for a profile, passing the given user and this adapter's user
     * snapshot.
     */
    fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?
    ): UserOnClickListener {
        return UserOnClickListener(
                context,
                sessionManagerService,
                user,
                this.user,
                null
        )
    }

    /**
     * Appends to the current list, then swaps smartBites for a copy from DataUtils.copyList; from
     * then on the caller's original list is no longer the one being shown.
     */
    fun addSmartBites(smartBiteCollection: List<Card>?) {
        if (isNotNull(smartBiteCollection) && isNotEmpty(
                        smartBiteCollection
                )
        ) {
            if (null != smartBiteCollection) {
                this.smartBites?.addAll(smartBiteCollection)
            }
            this.smartBites = DataUtils.copyList(this.smartBites)
            this.notifyDataSetChanged()
        }
    }

    /**
     * Appends one card and, like addSmartBites, replaces the list with a copy before a full
     * refresh.
     */
    fun addCard(smartCard: Card?) {
        if (isNotNull(smartCard) && isNotNull(this.smartBites)) {
            this.smartBites?.add(smartCard)
            this.smartBites = DataUtils.copyList(this.smartBites)
            this.notifyDataSetChanged()
        }
    }

    /**
     * Removes whichever entry is last, card or progress row, unlike removeProgressItem which
     * checks the type.
     */
    fun removeLastItem() {
        if (isNotNull(this.smartBites)) {
            val smartCardToRemoveIndex: Int = (itemCount - 1)
            this.smartBites?.removeAt(smartCardToRemoveIndex)
            notifyItemRemoved(smartCardToRemoveIndex)
        }
    }

    /**
     * Returns the live list, so changes made by the caller skip the notify calls.
     */
    fun getSmartBiteCards(): MutableList<Card?>? {
        return this.smartBites
    }

    fun setDragListener(dragListener: OnStartDragListener?) {
        this.dragListener = dragListener
    }

    /**
     * Re-arms pagination after a load completes; until called, the scroll listener makes no
     * further requests.
     */
    fun resetLoadingFlag() {
        loadingMore = false
    }

    // True when every card before the given position is completed or attempted.
    private fun isPrecedingCompleted(cardPagePosition: Int): Boolean {
        if (isNotNull(smartBites) &&
                isNotEmpty(smartBites)
        ) {
            // Position 0 checks card 0 itself, so even the first locked card stays hidden until
            // card 0 is completed or attempted.
            if (cardPagePosition == 0) {
                val smartCard: Card? = smartBites?.get(0)
                return (Assignment.TYPE_COMPLETED.equals(
                                smartCard?.completionState,
                                true
                        ) ||
                        smartCard?.hasAttempted == true)
            } else if (cardPagePosition > 0) {
                // For position 3, cards 0, 1 and 2 are checked, and the first one neither
                // completed nor attempted returns false.
                var i = 0
                while (i < cardPagePosition) {
                    val card: Card? = smartBites?.get(i)
                    if (!Assignment.TYPE_COMPLETED.equals(
                                    card?.completionState,
                                    true
                            ) && card?.hasAttempted != true
                    ) {
                        return false
                    }
                    i += 1
                }
                return true
            }
        }
        // A null or empty list, or a negative position, gives false.
        return false
    }

    companion object {

        /**
         * The two view types must differ; getItemViewType returns them and the create and bind
         * switches dispatch on them.
         */
        const val TYPE_SMART_BITE =
            1
        const val TYPE_PROGRESS = 2
    }

    /**
     * Runs after the property initializers. The layout manager is read only here, so one set on
     * the RecyclerView later is not seen. Each adapter instance adds its own scroll listener to
     * the RecyclerView.
     */
    init {
        this.context = mContext
        this.inflater = LayoutInflater.from(mContext)
        this.smartBites = mSmartBiteCollection
        this.pathwayCard = mPathwayCard
        this.screenType = mScreenType
        this.recyclerView = recyclerView
        this.layoutManager = this.recyclerView.layoutManager as? LinearLayoutManager
        setupScrollListener()
    }
}
