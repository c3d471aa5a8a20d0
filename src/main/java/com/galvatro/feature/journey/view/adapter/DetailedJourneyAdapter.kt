/*
 * Shows a journey as a vertical list of sections. Each section has a title, a card count, a
 * progress bar, an optional time-restriction notice and a horizontal row of cards driven by its
 * own MiniCardAdapter. A host supplies an OnDetailedJourneyAdapterListener through setListener,
 * which snapshots the user, organization and current card for later binds, so it should be set
 * before the list is bound. Card actions from every inner adapter arrive at one shared
 * MiniCardListener, which mostly forwards them to that host. Tapping a section's arrow collapses
 * every section, expands at most the tapped one and may ask the host to load cards; the host
 * pushes results back through the update and remove methods.
 */
package com.galvatro.feature.journey.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.amplitude.AmplitudeConstants.AmplitudeScreenType
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isNotNull

import rx.Single

import timber.log.Timber

/**
 * Mutates the caller's sections list in place. A null list gives zero items, and
 * replaceJourneySections and updateSection then store nothing but still notify.
 */
class DetailedJourneyAdapter(private val context: Context, val journeySections: MutableList<JourneySection>?, private val screenType: String?) : RecyclerView.Adapter<DetailedJourneyAdapter.DetailedJourneyAdapterViewHolder>() {
    private var listener: OnDetailedJourneyAdapterListener? = null
    /**
     * Snapshot taken in setListener; until then it is null and uid and organizationId fall back to
     * 0.
     */
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Snapshot read only by updateTimeRestriction, so later changes on the host are not seen
     * there.
     */
    private var currentCard: Card? = null
    /**
     * Inner adapters keyed by the position they were last bound at. Each bind replaces the entry,
     * and a section whose cardList is null never gets one, so lookups for it return null.
     */
    private val miniCardAdapters = SparseArray<MiniCardAdapter>()

    /**
     * Shared by every MiniCardAdapter created in onBindViewHolder. The follow, join and progress
     * callbacks do nothing and requestFollowCard returns null; the rest forward to the host or
     * call tracking and utility helpers.
     */
    private val miniCardListener: MiniCardListener = object : MiniCardListener {
        override fun fetchCardStatus(cardId: String?, positionInList: Int, apiCallback: ApiCallback<Int>?) {

            // Forwards positionInList into the listener's completedPercentage slot.
            listener?.submitCardRequest(cardId, positionInList, apiCallback)
        }

        override fun likeCard(smartBite: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {

            listener?.sendLikeRequest(smartBite, isLikeRequest, apiRequestCallback)
        }

        override fun followUser(expert: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        override fun followTeam(team: TeamListItem?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {

        }

        override fun followChannel(channel: Channel?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {

        }

        override fun joinTeam(team: TeamListItem?, isJoinRequest: Boolean) {

        }

        override fun getCardType(smartBite: Card?): String {

            // Returns the offline file path resolved for the card, using user id 0 when no user
            // was captured.
            return PresentationUtility.getOfflineFilePath(context, user?.uid ?: 0, smartBite)
        }

        override fun shareCardWithUsers(mContext: Context?, userId: String?, packIds: ArrayList<String>?) {
            // Uses the adapter's own context and ignores the mContext argument.
            listener?.openCardList(context, userId, packIds)
        }

        override fun updateCardProgress(smartBite: Card?, position: Int) {

        }

        override fun removeCard(smartBite: Card?) {
            // Records a card-viewed event for the journey screen before the host handles the
            // click.
            AmplitudeUtil.trackCardViewedEvent(smartBite, user, AmplitudeScreenType.Journey.destinationName)
            listener?.onCardClick(smartBite)
        }

        override fun trackCardEvent(card: Card?, templateType: String?, type: String?) {

            // Only the card and templateType reach the host; the type argument is dropped.
            listener?.openCardDetail(card, templateType)
        }

        override fun setCardSelected(smartBite: Card?, isSelected: Boolean) {

            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isSelected)
        }

        override fun requestCardCount(smartBite: Card?): Single<Int> {

            // Checks offline access for the card id, with user id 0 when no user is set.
            return PresentationUtility.checkOfflineAccess(context, user?.uid ?: 0, smartBite?.id)
        }

        override fun requestFollowCard(smartBite: Card?, isFollowRequest: Boolean): Single<ResponseResult>? {

            return null
        }

        override fun onCardSelected(smartBite: Card?) {
            listener?.onCardDownloadRequested(smartBite)
        }

        override fun hideCardMenu() {
            listener?.onCardsRefresh()
        }

        override fun showMessage(message: String?) {

            listener?.showMessage(message)
        }

        override fun showUserPopup(mView: View?, context: Context?, smartBite: User?, actionType: String?) {

            // Builds a fresh UserOnClickListener with the current session service and fires it at
            // once on the given view.
            createUserOnClickListener(context, listener?.getSessionManagerService(), smartBite).onClick(mView)
        }

        override fun getCurrentCard(): Card? {
            // Asks the host on each call instead of reading the currentCard snapshot.
            return listener?.getCurrentCard()
        }
    }

    /**
     * Host contract. Every call into it goes through a null-safe reference, so without a listener
     * card actions are silently dropped.
     */
    interface OnDetailedJourneyAdapterListener {
        fun onCardClick(card: Card?)
        fun onSectionExpanded(section: JourneySection)
        fun sendLikeRequest(card: Card?, isLike: Boolean, apiCallback: ApiRequestCallback?)
        fun submitCardRequest(cardId: String?, completedPercentage: Int, apiCallback: ApiCallback<Int>?)
        fun getUser(): User?
        fun getCurrentCard(): Card?
        fun onCardUpdated(card: Card?)
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun openCardList(context: Context?, cardId: String?, packIds: ArrayList<String>?)
        fun onCardsRefresh()
        fun openCardDetail(card: Card?, templateType: String?)
        fun showMessage(message: String?)
        fun onCardDownloadRequested(card: Card?)
    }

    inner class DetailedJourneyAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatTextView_journeySection_tile)
        lateinit var mJourneySectionTitleTV: AppCompatTextView

        @BindView(R.id.appCompatTextView_journeySection_cardCount)
        lateinit var mCardCountTV: AppCompatTextView

        @BindView(R.id.appCompatTextView_journeySection_downArrow)
        lateinit var mExpandArrow: AppCompatImageView

        @BindDrawable(R.drawable.ic_related_org_down_arrow)
        lateinit var mDownArrowDrawable: Drawable

        @BindDrawable(R.drawable.ic_arrow_up)
        lateinit var mUpArrowDrawable: Drawable

        @BindView(R.id.progressBar_journeySection_sectionProgress)
        lateinit var mJourneySectionProgress: ProgressBar

        @BindView(R.id.recyclerView_journeySection_cardList)
        lateinit var mJourneySectionCardListRV: RecyclerView

        /**
         * These two bound strings serve only as the arrow's tag, one for the collapsed state and
         * one for the expanded state.
         */
        @BindString(R.string.secret_enable_log_true)
        lateinit var mHiddenContainerTrue: String

        @BindString(R.string.secret_enable_log_false)
        lateinit var mHiddenContainerFalse: String

        @BindString(R.string.smartcards)
        lateinit var mSmartCardHeaderText: String

        @BindString(R.string.less_than_a_day_message)
        lateinit var mLessThanDayLeftMessage: String

        @BindString(R.string.days_left_message)
        lateinit var mDaysLeftMessage: String

        /**
         * Shown as a prefix before the formatted start date when access is more than a week away.
         */
        @BindString(R.string.you_will_be_access_it_on)
        lateinit var mYouWillBeAccessMessage: String

        @BindView(R.id.group_journeySection_timeRestrictedGroup)
        lateinit var mTimeRestrictedGroup: Group

        @BindView(R.id.appCompatTextView_journeySection_timeRestrictedTitle)
        lateinit var mTvTimeRestrictedTitle: AppCompatTextView

        /**
         * Binds all annotated views, drawables and strings; reading any lateinit field before this
         * runs throws.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Visibility depends on the journey's current card, not on the section's cards. With no card
     * the notice hides; otherwise it shows only while CommonAdapterMethods reports the section
     * start date as still ahead.
     */
    private fun updateTimeRestriction(mHolder: DetailedJourneyAdapterViewHolder, card: Card?, section: JourneySection) {

        if (card == null) {
            mHolder.mTimeRestrictedGroup.visibility = View.GONE
            return
        }

        val startDate = section.startDate
        if (CommonAdapterMethods.isStartDateInFuture(card, user, startDate)) {
            val diffDays = DateTimeUtil.dayDifferenceFromNow(DateTimeUtil.parseDateToMillis(startDate))
            // A start 0 days away shows the less-than-a-day text. At 3 days the pattern gets 3 and
            // "s", at 1 day it gets 1 and an empty suffix, and at 10 days the dated access message
            // is used.
            when {
                diffDays == 0L -> {
                    mHolder.mTvTimeRestrictedTitle.text = mHolder.mLessThanDayLeftMessage
                }
                diffDays <= 7 -> {
                    val message = String.format(mHolder.mDaysLeftMessage, diffDays, if (diffDays > 1) "s" else "")
                    mHolder.mTvTimeRestrictedTitle.text = message
                }
                else -> {
                    // Reformats the start date to day, short month and year for display.
                    mHolder.mTvTimeRestrictedTitle.text = mHolder.mYouWillBeAccessMessage + " " + DateTimeUtil.reformatToDefaultZone(startDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'", "dd MMM yyyy")
                }
            }
            mHolder.mTimeRestrictedGroup.visibility = View.VISIBLE
        } else {
            mHolder.mTimeRestrictedGroup.visibility = View.GONE
        }
    }

    /**
     * Looks up the tapped section by the holder's live adapter position. Any exception, such as an
     * out-of-range index when the holder has no position, is caught and logged only when
     * EdDataConstant.enableFlag is set.
     */
    private fun onExpandArrowClick(detailedJourneyAdapter: DetailedJourneyAdapter, mHolder: DetailedJourneyAdapterViewHolder,
                                   journeyCard: JourneySection, section: JourneySection, mView: View?) {
        try {
            // True only when the tapped section's expand is exactly false. A null expand counts as
            // already open, so tapping it collapses everything.
            val isNeedToExpand = detailedJourneyAdapter.journeySections?.get(mHolder.absoluteAdapterPosition)?.let { it.expand == false } ?: false
            if (isNeedToExpand) {
// Collapse Expanded Card and expand current item
                detailedJourneyAdapter.journeySections?.forEach { it.expand = false }
                detailedJourneyAdapter.journeySections?.get(mHolder.absoluteAdapterPosition)?.expand = true

// Ask the listener to load the section when its first card has no timestamp.
                val isNeedToFetchCardData = journeyCard.cardList?.firstOrNull()?.let { it.timestamp.isNullOrEmpty() } == true
                if (isNeedToFetchCardData) {
                    listener?.onSectionExpanded(section)
                }
            } else {
// Collapse expanded Card
                detailedJourneyAdapter.journeySections?.forEach { it.expand = false }
            }
            // Rebinds every row so arrows and card lists reflect the new flags; this also
            // recreates each bound section's MiniCardAdapter.
            detailedJourneyAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside Journey Fragment V2 in mExpandArrow : ${e.message}")
            }
        }
    }

    /**
     * Switches between zero and the supplied section.completedPercentage; it does not compute a
     * percentage from the count. For example, 2 completed cards of 5 with completedPercentage 40
     * shows 40, while no completed card shows 0 whatever the percentage says.
     */
    private fun updateProgress(mHolder: DetailedJourneyAdapterViewHolder, individualJourneyCardList: List<Card>, section: JourneySection, primaryColor: Int) {
        var completedCardCount = 0.0
        for (card in individualJourneyCardList) {
            if (Assignment.TYPE_COMPLETED.equals(card.completionState, ignoreCase = true)) {
                completedCardCount++
            }
            // Copies the section start date onto every card, mutating the shared Card objects
            // before they reach the inner adapter.
            card.startDate = section.startDate
        }
        if (completedCardCount > 0) {
            mHolder.mJourneySectionProgress.progress = section.completedPercentage
        } else {
            mHolder.mJourneySectionProgress.progress = 0
        }


    }

    /**
     * Pairs the tapped user with the adapter's own user and screen type.
     */
    private fun createUserOnClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?): UserOnClickListener {

        return UserOnClickListener(context, sessionManagerService, user, this.user, screenType)
    }

    override fun getItemCount() = journeySections?.size ?: 0

    override fun onBindViewHolder(mHolder: DetailedJourneyAdapterViewHolder, position: Int) {
        // Returns early when the section is missing, leaving the recycled holder showing its
        // previous content.
        val section = journeySections?.getOrNull(position) ?: return
        /*Set Journey Section Title*/
        mHolder.mJourneySectionTitleTV.text = HtmlUtils.fromHtml(section.blockTitle)
        mHolder.mJourneySectionTitleTV.tag = position
        // Counts packData entries, which need not match the number of cards in cardList.
        val cardCount = section.packData?.size ?: 0
        val cardText = "$cardCount ${mHolder.mSmartCardHeaderText}"
        mHolder.mCardCountTV.text = cardText
        // Looks up the organization colour by the user's organizationId, or 0 when there is no
        // user; Color.parseColor throws if the string is not a valid colour.
        val primaryOrgColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))

        val colorStateList = ColorStateList.valueOf(primaryOrgColor)
        mHolder.mJourneySectionProgress.progressTintList = colorStateList

/*Update TimeRestrictions*/
        updateTimeRestriction(mHolder, currentCard, section)
        /*Update Progress*/
        if (section.cardList != null) {
            updateProgress(mHolder, section.cardList!!, section, primaryOrgColor)
        }
/*Update Card list*/
        section.cardList?.let {
            val mLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // A new inner adapter is built on every bind, so any state kept in the previous one is
            // discarded.
            val cardAdapter = MiniCardAdapter(context, it, "detailed_journey_screen", primaryOrgColor,
                    false, user, organization, mHolder.mJourneySectionCardListRV, false)

            cardAdapter.setListener(miniCardListener)
            // Passes the holder's adapter position, which equals position during a normal bind.
            cardAdapter.setSelectedJourneySectionIndex(mHolder.adapterPosition)

            // Stores the adapter by bound position, replacing any earlier one, so
            // updateCardInSection and removeCardFromSection reach the adapter on screen.
            miniCardAdapters.put(position, cardAdapter)

            mHolder.mJourneySectionCardListRV.layoutManager = mLayoutManager
            // Keeps the horizontal list out of the parent's nested scrolling.
            mHolder.mJourneySectionCardListRV.isNestedScrollingEnabled = false
            (mHolder.mJourneySectionCardListRV.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            mHolder.mJourneySectionCardListRV.adapter = cardAdapter
        }

/*Expand arrow*/
        if (section.expand.isNotNull() && section.expand == false) {
            // Only an explicit false collapses the section; null or true shows the up arrow and
            // the card list.
            mHolder.mExpandArrow.tag = mHolder.mHiddenContainerTrue
            mHolder.mExpandArrow.setImageDrawable(mHolder.mDownArrowDrawable)
            mHolder.mJourneySectionCardListRV.visibility = View.GONE
        } else {
            mHolder.mExpandArrow.tag = mHolder.mHiddenContainerFalse
            mHolder.mExpandArrow.setImageDrawable(mHolder.mUpArrowDrawable)
            mHolder.mJourneySectionCardListRV.visibility = View.VISIBLE
        }

        // Passes the bound section twice, both as the source of cards and as the section sent to
        // onSectionExpanded.
        mHolder.mExpandArrow.setOnClickListener { onExpandArrowClick(this, mHolder, section, section, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailedJourneyAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_journey_detail_recycler_item, parent, false)
        return DetailedJourneyAdapterViewHolder(view)
    }

    /**
     * The index must match the position the section was bound at. Negative indices, and sections
     * without a stored adapter, are ignored.
     */
    fun updateCardInSection(card: Card, sectionIndex: Int) {
        if (sectionIndex > -1) {
            miniCardAdapters.get(sectionIndex)?.updateCard(card)
        }
    }

    /**
     * Replaces the contents rather than the reference, so the caller's list object stays shared; a
     * full refresh follows.
     */
    fun replaceJourneySections(updatedSections: List<JourneySection>) {
        journeySections?.clear()
        journeySections?.addAll(updatedSections)
        notifyDataSetChanged()
    }

    /**
     * Reads the user, organization and current card once; later host changes reach binds only
     * after setListener is called again.
     */
    fun setListener(listener: OnDetailedJourneyAdapterListener?) {
        this.listener = listener
        user = this.listener?.getUser()
        organization = this.listener?.getOrganization()
        currentCard = this.listener?.getCurrentCard()
    }

    /**
     * Only -1 is filtered out; any other index without a stored adapter does nothing because the
     * lookup returns null.
     */
    fun removeCardFromSection(card: Card, sectionIndex: Int) {
        if (sectionIndex != -1) {
            miniCardAdapters.get(sectionIndex)?.removeCard(card.id, null, null)
        }

    }

    /**
     * Compares sectionId with each section's cardId as text, ignoring case, and updates only the
     * first match. A null or empty list, or no match, does nothing.
     */
    fun updateSectionCards(sectionId: String, updatedSectionModel: CardInnerModel) {
        val sections = journeySections
        if (sections != null && sections.isNotEmpty()) {
            sections.firstOrNull { sectionId.equals(it.cardId.toString(), true) }?.let { originalJourneySection ->
                val position = sections.indexOf(originalJourneySection)
                // Resolves the new cards for this section's id with the current user and replaces
                // cardList on the existing section object.
                originalJourneySection.cardList = PresentationUtility.resolveCardsForSection(context, updatedSectionModel.cards, originalJourneySection.cardId, user)
                sections[position] = originalJourneySection
                // Rebinding the row builds a new MiniCardAdapter from the fresh cardList.
                notifyItemChanged(position)
            }
        }
    }

    fun updateSection(updatedSection: JourneySection, sectionIndex: Int) {
        // Throws if sectionIndex is outside the list. With a null list nothing is stored, but the
        // notify calls still run.
        journeySections?.set(sectionIndex, updatedSection)
        // Reads the current card live from the host. The range below is sized from that card's
        // journeySection list, not from journeySections.
        val cardRef = listener?.getCurrentCard()
        /*If the journey uses progressive unlocking*/
        if ("progressive_unlocking".equals(cardRef?.templateType, true) && cardRef?.journeySection != null) {
            // Under progressive unlocking, every section but the last refreshes a run of items
            // starting at its index. For example, index 1 of 4 sections calls
            // notifyItemRangeChanged(1, 3).
            if (sectionIndex != cardRef.journeySection.size - 1) {
                /*Refresh this section and the ones after it.*/
                notifyItemRangeChanged(sectionIndex, cardRef.journeySection.size - sectionIndex)
            } else {
                // The last section has nothing after it, so only it is refreshed.
                notifyItemChanged(sectionIndex)
            }
        } else {
            // Without progressive unlocking, or when the current card has no section data, only
            // the updated row refreshes.
            notifyItemChanged(sectionIndex)
        }
    }
}
