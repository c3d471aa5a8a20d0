/*
 * Shows a vertical list of profile content sections. Each section is a MeTabContentList, and its
 * type string picks a view type. Every known type inflates the same profile_content_list row,
 * which one of two bind helpers fills with a header, a horizontal MiniCardAdapter carousel, a
 * loading bar or an empty-state message. Each carousel adapter is stored in carouselAdapters under
 * its section type when the section is bound. Card-level calls (updateCard, updateCardAuthor,
 * removeItem by card id, focusCard) reach carousels only through that map, so the visible carousel
 * changes only for sections bound at least once. Section-level changes edit contentList and then
 * send the matching notify call.
 */
package com.galvatro.feature.profile.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MeTabContentList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.profile.viewHolder.ProfileContentViewHolder
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.viewholder.NoViewHolder

import timber.log.Timber

/**
 * The meTabContentLists argument is stored as the same list object, so later removals and
 * additions made here also change the caller's list.
 */
class ProfileContentAdapter(
    mContext: Context,
    recyclerView: RecyclerView,
    meTabContentLists: ArrayList<MeTabContentList>?,
    screenType: String,
    loggedInUser: User?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These codes are returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. A section whose type matches none of them gets the code -5 instead.
     */
    companion object {
        const val VIEW_TYPE_SMARTBITE = 1
        const val VIEW_TYPE_PATHWAYS = 2
        const val VIEW_TYPE_VIDEOS = 3
        const val VIEW_TYPE_PITCHES = 4
        const val VIEW_TYPE_JOURNEY = 6
        const val VIEW_TYPE_SHARED = 7
        const val VIEW_TYPE_COMPLETED = 8
        const val VIEW_TYPE_PRIVATE = 9
        const val VIEW_TYPE_TEAM_SHARED = 10
        const val VIEW_TYPE_DISMISSED = 11
    }

    /**
     * Never reassigned in the code shown. It is passed unchanged to every MiniCardAdapter that the
     * bind helpers create.
     */
    private var showOptions: Boolean = false
    /**
     * Threshold for the "View all" link: a section with 9 cards hides it and a section with 10 or
     * more shows it, in both bind helpers.
     */
    private val maxVisibleCount = 10
    /**
     * Only read and written through getLayoutManager and setLayoutManager. Binding never uses it;
     * each carousel gets its own horizontal manager.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var miniCardListener: MiniCardListener? = null
    /**
     * Sections in display order. A section's index here is its adapter position, and both bind
     * helpers read it by position.
     */
    @JvmField var contentList: MutableList<MeTabContentList>? = null
    private val loggedInUser: User?
    private val context: Context
    private val screenType: String
    /**
     * Set only from OnItemClickListener.getOrganization in setOnItemClickListener. While non-null
     * and not on the public profile, section headers can be replaced by organization labels.
     */
    private var organization: Organization? = null
    /**
     * One carousel adapter per section type. Binding a section of the same type again replaces the
     * entry, so the map always holds the most recently bound carousel for each type.
     */
    private val carouselAdapters: HashMap<String, MiniCardAdapter>?

    init {
        this.context = mContext
        // Kept only when the host uses a LinearLayoutManager; otherwise it stays null until
        // setLayoutManager.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        }
        contentList = meTabContentLists
        this.loggedInUser = loggedInUser
        this.screenType = screenType
        carouselAdapters = HashMap<String, MiniCardAdapter>()
    }

    /**
     * Returns 0 while contentList is null.
     */
    override fun getItemCount(): Int {
        return if (contentList != null) {
            contentList?.size ?: 0
        } else {
            0
        }
    }

    /**
     * Matches the type string exactly and is case-sensitive. A null list, a null type or an
     * unknown string all give -5, and so does "Pathways" with a capital letter.
     * removeSectionByType and updateContentList, by contrast, match types ignoring case.
     */
    override fun getItemViewType(position: Int): Int {
        val meTabContentList: MeTabContentList? =
            if (contentList == null) null else contentList!![position]
        if (meTabContentList != null) {
            if (meTabContentList.type != null) {
                when (meTabContentList.type) {
                    "smartbite" -> {
                        return VIEW_TYPE_SMARTBITE
                    }
                    "pathways" -> {
                        return VIEW_TYPE_PATHWAYS
                    }
                    "videos" -> {
                        return VIEW_TYPE_VIDEOS
                    }
                    "pitches" -> {
                        return VIEW_TYPE_PITCHES
                    }
                    "journey" -> {
                        return VIEW_TYPE_JOURNEY
                    }
                    "shared" -> {
                        return VIEW_TYPE_SHARED
                    }
                    "completed" -> {
                        return VIEW_TYPE_COMPLETED
                    }
                    "private" -> {
                        return VIEW_TYPE_PRIVATE
                    }
                    "team_shared" -> return VIEW_TYPE_TEAM_SHARED
                    "dismissed" -> return VIEW_TYPE_DISMISSED
                }
            }
        }
        return -5
    }

    /**
     * The only codes getItemViewType produces are the ten section types and -5, so the empty else
     * branch below is not reached from this adapter's own view types.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(viewGroup.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        // Unknown sections get an inflated placeholder row and NoViewHolder. onBindViewHolder only
        // logs for this code.
        if (viewType == -5) {
            val noView: View
            noView = layoutInflater.inflate(
                R.layout.common_list_item_no_view,
                viewGroup, false
            )
            val noViewHolder = NoViewHolder(noView)
            // The log line is written only while EdDataConstant.enableFlag is true.
            if (EdDataConstant.enableFlag) {
                Timber.d("onCreateViewHolder() ==>> View Not Implemented")
            }
            return noViewHolder
        }
        when (viewType) {
            // All ten section types share one layout and holder class. The bind helpers decide per
            // type which header and empty texts to show.
            VIEW_TYPE_SMARTBITE, VIEW_TYPE_PATHWAYS, VIEW_TYPE_VIDEOS, VIEW_TYPE_PITCHES, VIEW_TYPE_JOURNEY, VIEW_TYPE_SHARED, VIEW_TYPE_COMPLETED, VIEW_TYPE_PRIVATE, VIEW_TYPE_TEAM_SHARED, VIEW_TYPE_DISMISSED -> {
                val publicProfileMeTabView: View =
                    layoutInflater.inflate(R.layout.profile_content_list, viewGroup, false)
                viewHolder = ProfileContentViewHolder(publicProfileMeTabView)
            }
            else -> {
            }
        }
        // Any code outside the listed ones would leave viewHolder null, and this !! would throw
        // NullPointerException.
        return viewHolder!!
    }

    /**
     * Binds every section type except videos and pitches. The state checks run in a fixed order:
     * isLoading first, then a non-empty card list, then the empty case. A section that is still
     * loading therefore shows only the progress bar, even if it already has cards.
     */
    private fun bindContentSection(
        smartBiteCardViewHolder: ProfileContentViewHolder?,
        position: Int,
        type: Int
    ) {
        if (smartBiteCardViewHolder == null) {
            return
        }
        // Reads the section straight from contentList at the adapter position, so contentList must
        // match what the RecyclerView was last notified about.
        val meTabContentList = if (contentList == null) null else contentList!![position]
        if (meTabContentList == null) {
            return
        }
        // The holder may be recycled, so the progress bar is tinted again on every bind.
        tintLoadingBar(smartBiteCardViewHolder)
        val smartBiteCardList: MutableList<Card>?
        smartBiteCardList = meTabContentList.cardList
        var contentType: String? = null
        // On the public profile, the smartbite, pathways and journey headers get the section total
        // appended through withTotalCount. The other types use the same header on both screens.
        // contentType is recorded alongside for the organization label lookup below.
        var headerText: String? = when (type) {
            VIEW_TYPE_SMARTBITE -> {
                contentType = "smartbite"
                if ("public_profile_page".equals(screenType, ignoreCase = true)) {
                    withTotalCount(
                        smartBiteCardViewHolder.mSmartCardHeaderText, meTabContentList
                    )
                } else {
                    smartBiteCardViewHolder.mSmartCardHeaderText
                }
            }
            VIEW_TYPE_PATHWAYS -> {
                contentType = "pathways"
                if ("public_profile_page".equals(screenType, ignoreCase = true)) {
                    withTotalCount(
                        smartBiteCardViewHolder.mPathwaysHeaderText, meTabContentList
                    )
                } else {
                    smartBiteCardViewHolder.mSmartBitePathwayHeaderText
                }
            }
            VIEW_TYPE_JOURNEY -> {
                contentType = "journey"
                if ("public_profile_page".equals(screenType, ignoreCase = true)) {
                    withTotalCount(
                        smartBiteCardViewHolder.mJourneysHeaderText, meTabContentList
                    )
                } else {
                    smartBiteCardViewHolder.mMyJourneyHeaderText
                }
            }
            VIEW_TYPE_SHARED -> {
                contentType = "shared"
                smartBiteCardViewHolder.mMySharedCardHeaderText
            }
            VIEW_TYPE_COMPLETED -> {
                contentType = "completed"
                smartBiteCardViewHolder.mMyCompletedCardHeaderText
            }
            VIEW_TYPE_PRIVATE -> {
                contentType = "private"
                smartBiteCardViewHolder.mMyPrivateCardHeaderText
            }
            VIEW_TYPE_TEAM_SHARED -> {
                contentType = "team_shared"
                smartBiteCardViewHolder.mSharedWithTeamHeaderText
            }
            VIEW_TYPE_DISMISSED -> {
                contentType = "dismissed"
                smartBiteCardViewHolder.mDismissedLabel
            }
            else -> null
        }
        // Only off the public profile: a non-null label from CustomTabConfigUtil for this content
        // type overrides the default header, and a null label keeps the default.
        if (isNotNull(organization) && !"public_profile_page".equals(
                screenType,
                ignoreCase = true
            )
        ) {
            val tabLabel =
                CustomTabConfigUtil.getMyContentLabel(organization, contentType, context)
            if (tabLabel != null) {
                headerText = tabLabel
            }
        }
        smartBiteCardViewHolder.mContentListHeader.text = headerText
        // The link text is colored with the organization's primary color. A missing user or
        // organizationId falls back to organization id 0.
        smartBiteCardViewHolder.mContentListSeeMore.text = smartBiteCardViewHolder.mViewAll
        smartBiteCardViewHolder.mContentListSeeMore.setTextColor(
            PresentationUtility.getOrgPrimaryColorForTV(
                context,
                loggedInUser?.organizationId ?: 0
            )
        )

        // Loading state: only the progress bar is shown. The See more link keeps whatever
        // visibility the recycled holder last had.
        if (meTabContentList.isLoading) {
            smartBiteCardViewHolder.mContentListRecyclerView.visibility = View.GONE
            smartBiteCardViewHolder.mEmptyTitle.visibility = View.GONE
            smartBiteCardViewHolder.mEmptyMessage.visibility = View.GONE
            smartBiteCardViewHolder.mProgressBarLayout.visibility = View.VISIBLE
        } else if (isNotNull(smartBiteCardList) && smartBiteCardList!!.size > 0) {
            smartBiteCardViewHolder.mContentListRecyclerView.visibility = View.VISIBLE
            smartBiteCardViewHolder.mEmptyTitle.visibility = View.GONE
            smartBiteCardViewHolder.mEmptyMessage.visibility = View.GONE
            smartBiteCardViewHolder.mProgressBarLayout.visibility = View.GONE
            if (smartBiteCardList.size < maxVisibleCount) {
                smartBiteCardViewHolder.mContentListSeeMore.visibility = View.GONE
            } else {
                smartBiteCardViewHolder.mContentListSeeMore.visibility = View.VISIBLE
            }
            // Each bind creates a fresh layout manager and carousel adapter. Nested scrolling is
            // turned off so the horizontal carousel does not take part in the outer list's nested
            // scrolling.
            val layoutManager: LinearLayoutManager =
                WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            smartBiteCardViewHolder.mContentListRecyclerView.layoutManager = layoutManager
            smartBiteCardViewHolder.mContentListRecyclerView.isNestedScrollingEnabled = false
            // Disable change animations of the carousel when a mini card is updated
            if (isNotNull(smartBiteCardViewHolder.mContentListRecyclerView.itemAnimator)) {
                (smartBiteCardViewHolder.mContentListRecyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations =
                    false
            }
            // The carousel receives the organization's primary color as a parsed int. The last
            // argument is false for every carousel created here.
            val miniCardAdapter = MiniCardAdapter(
                context,
                smartBiteCardList,
                screenType,
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                        context,
                        loggedInUser?.organizationId ?: 0
                    )
                ),
                showOptions,
                loggedInUser,
                organization,
                smartBiteCardViewHolder.mContentListRecyclerView, false
            )
            // Only carousels created after setMiniCardListener receive the new listener. Already
            // bound carousels keep the listener they were given.
            miniCardAdapter.setListener(miniCardListener)
            smartBiteCardViewHolder.mContentListRecyclerView.adapter = miniCardAdapter
            // The click passes the section's type string on. Nothing happens if no
            // OnItemClickListener is set.
            smartBiteCardViewHolder.mContentListSeeMore.setOnClickListener {
                onItemClickListener?.onContentTypeClick(
                    meTabContentList.type
                )
            }
            // type is non-null here, because this section reached a known view type only through a
            // matched type string. The put replaces any older carousel stored for the same type.
            carouselAdapters?.put(meTabContentList.type!!, miniCardAdapter)
        } else {
            // On the public profile, an empty section that is not loading is dropped right after
            // it is bound. Every later section moves up one position, and nothing is drawn for
            // this row.
            if (isNotNull(loggedInUser) && "public_profile_page".equals(
                    screenType,
                    ignoreCase = true
                )
            ) {
                // remove the empty section from the public profile
                Handler(Looper.getMainLooper()).post {
                    // The posted block runs after binding finishes, when positions may already
                    // have shifted. It therefore finds the section by identity, not by position.
                    // If the section was already removed, the index is -1 and nothing changes.
                    val index = contentList?.indexOfFirst { it === meTabContentList } ?: -1
                    if (index >= 0) {
                        contentList?.removeAt(index)
                        notifyItemRemoved(index)
                    }
                }
                // Returns without setting up the empty state, because the row is about to be
                // removed.
                return
            }
            smartBiteCardViewHolder.mContentListRecyclerView.visibility = View.GONE
            smartBiteCardViewHolder.mEmptyTitle.visibility = View.VISIBLE
            smartBiteCardViewHolder.mEmptyMessage.visibility = View.VISIBLE
            smartBiteCardViewHolder.mProgressBarLayout.visibility = View.GONE
            smartBiteCardViewHolder.mContentListSeeMore.visibility = View.GONE

            // Default texts, overwritten for each type below. trimIndent strips the shared
            // indentation and the blank first and last lines, so with messages A and B the result
            // is "A\nB".
            var emptyTitle = smartBiteCardViewHolder.mNoSmartBitesTitle
            var emptyTitleMsg = """
                        ${smartBiteCardViewHolder.mNoSmartCardMessage}
                        ${smartBiteCardViewHolder.mNoSmartBiteMessage1}
                        """.trimIndent()
            // On the public profile the smartbite, pathways and journey sections show a single
            // message. On other screens they show two lines joined with a newline.
            when (type) {
                VIEW_TYPE_SMARTBITE -> {
                    emptyTitle =
                        smartBiteCardViewHolder.mNoSmartBitesTitle
                    emptyTitleMsg =
                            if ("public_profile_page".equals(
                                    screenType,
                                    ignoreCase = true
                                )
                            ) smartBiteCardViewHolder.mNoSmartBiteMessage else """
     ${smartBiteCardViewHolder.mNoSmartCardMessage}
     ${smartBiteCardViewHolder.mNoSmartBiteMessage1}
     """.trimIndent()
                }
                VIEW_TYPE_PATHWAYS -> {
                    emptyTitle =
                        smartBiteCardViewHolder.mNoPathwayTitle
                    emptyTitleMsg =
                            if ("public_profile_page".equals(
                                    screenType,
                                    ignoreCase = true
                                )
                            ) smartBiteCardViewHolder.mNoPathwayMessage else """
     ${smartBiteCardViewHolder.mNoPathwayMessage}
     ${smartBiteCardViewHolder.mNoPathwayMessage1}
     """.trimIndent()
                }
                // Shared and team-shared sections use the same empty texts.
                VIEW_TYPE_SHARED, VIEW_TYPE_TEAM_SHARED -> {
                    emptyTitle =
                            smartBiteCardViewHolder.mNoSharedCardTitle
                    emptyTitleMsg =
                            smartBiteCardViewHolder.mNoSharedCardMsg
                }
                VIEW_TYPE_JOURNEY -> {
                    emptyTitle =
                        smartBiteCardViewHolder.mNoJourneyTitle
                    emptyTitleMsg =
                            if ("public_profile_page".equals(
                                    screenType,
                                    ignoreCase = true
                                )
                            ) smartBiteCardViewHolder.mNoJourneyMessage else """
     ${smartBiteCardViewHolder.mNoJourneyMessage}
     ${smartBiteCardViewHolder.mNoPathwayMessage1}
     """.trimIndent()
                }
                VIEW_TYPE_COMPLETED -> {
                    emptyTitle =
                        smartBiteCardViewHolder.mNoCompletedCardTitle
                    emptyTitleMsg =
                            smartBiteCardViewHolder.mNoCompletedCardMsg
                }
                VIEW_TYPE_PRIVATE -> {
                    emptyTitle =
                        smartBiteCardViewHolder.mNoPrivateCardTitle
                    emptyTitleMsg =
                            smartBiteCardViewHolder.mNoPrivateCardTitle
                }
                VIEW_TYPE_DISMISSED -> {
                    emptyTitle = smartBiteCardViewHolder.mNoDismissedCard
                    emptyTitleMsg = smartBiteCardViewHolder.mNoDismissedCardMessage
                }
            }
            // A type missing from the when above keeps the smartbite default texts.
            smartBiteCardViewHolder.mEmptyTitle.text = emptyTitle
            smartBiteCardViewHolder.mEmptyMessage.text = emptyTitleMsg
        }
    }

    /**
     * Binds the videos and pitches sections. Unlike bindContentSection, it checks the card list
     * before isLoading, so a loading section that already has cards shows its carousel. Empty
     * public-profile sections are kept rather than removed, and carousel change animations are
     * left untouched.
     */
    private fun bindVideosOrPitchesSection(
        smartBiteCardViewHolder: ProfileContentViewHolder?,
        position: Int,
        type: Int
    ) {
        if (smartBiteCardViewHolder == null) {
            return
        }
        val meTabContentList = if (contentList == null) null else contentList!![position]
        if (meTabContentList == null) {
            return
        }
        tintLoadingBar(smartBiteCardViewHolder)
        val cardList: MutableList<Card>?
        var contentType: String? = null
        cardList = meTabContentList.cardList
        // The public-profile videos header gets the section total. The public-profile pitches
        // header uses mPitchesTitle with no count.
        var headerText: String? = when (type) {
            VIEW_TYPE_VIDEOS -> {
                contentType = "videos"
                if ("public_profile_page".equals(screenType, ignoreCase = true)) {
                    withTotalCount(
                        smartBiteCardViewHolder.mStreamsHeaderText, meTabContentList
                    )
                } else {
                    smartBiteCardViewHolder.mLiveStreamHeaderText
                }
            }
            VIEW_TYPE_PITCHES -> {
                contentType = "pitches"
                if ("public_profile_page".equals(screenType, ignoreCase = true)) {
                    smartBiteCardViewHolder.mPitchesTitle
                } else {
                    smartBiteCardViewHolder.mMyPitchesHeaderText
                }
            }
            else -> null
        }
        // Here the organization label override also requires an OnItemClickListener. organization
        // itself is only set through that listener.
        if (isNotNull(onItemClickListener)) {
            if (isNotNull(organization) && !"public_profile_page".equals(
                    screenType,
                    ignoreCase = true
                )
            ) {
                val tabLabel =
                    CustomTabConfigUtil.getMyContentLabel(organization, contentType, context)
                if (tabLabel != null) {
                    headerText = tabLabel
                }
            }
        }
        smartBiteCardViewHolder.mContentListHeader.text = headerText
        smartBiteCardViewHolder.mContentListSeeMore.text = smartBiteCardViewHolder.mViewAll
        smartBiteCardViewHolder.mContentListSeeMore.setTextColor(
            PresentationUtility.getOrgPrimaryColorForTV(
                context,
                loggedInUser?.organizationId ?: 0
            )
        )

        // Same carousel setup as bindContentSection: the same ten-card "View all" threshold, a
        // fresh horizontal carousel, and registration under the section type.
        if (isNotNull(cardList) && cardList!!.size > 0) {
            smartBiteCardViewHolder.mContentListRecyclerView.visibility = View.VISIBLE
            smartBiteCardViewHolder.mEmptyTitle.visibility = View.GONE
            smartBiteCardViewHolder.mEmptyMessage.visibility = View.GONE
            smartBiteCardViewHolder.mProgressBarLayout.visibility = View.GONE
            if (cardList.size < maxVisibleCount) {
                smartBiteCardViewHolder.mContentListSeeMore.visibility = View.GONE
            } else {
                smartBiteCardViewHolder.mContentListSeeMore.visibility = View.VISIBLE
            }
            val layoutManager: LinearLayoutManager =
                WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            smartBiteCardViewHolder.mContentListRecyclerView.layoutManager = layoutManager
            smartBiteCardViewHolder.mContentListRecyclerView.isNestedScrollingEnabled = false
            val miniCardAdapter = MiniCardAdapter(
                context,
                cardList,
                screenType,
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                        context,
                        loggedInUser?.organizationId ?: 0
                    )
                ),
                showOptions,
                loggedInUser,
                organization,
                smartBiteCardViewHolder.mContentListRecyclerView, false
            )
            miniCardAdapter.setListener(miniCardListener)
            smartBiteCardViewHolder.mContentListRecyclerView.adapter = miniCardAdapter
            smartBiteCardViewHolder.mContentListSeeMore.setOnClickListener {
                onItemClickListener?.onContentTypeClick(
                    meTabContentList.type
                )
            }
            carouselAdapters?.put(meTabContentList.type!!, miniCardAdapter)
        } else {
            // Empty and loading: the progress bar is shown and the See more link is hidden.
            if (meTabContentList.isLoading) {
                smartBiteCardViewHolder.mContentListRecyclerView.visibility = View.GONE
                smartBiteCardViewHolder.mEmptyTitle.visibility = View.GONE
                smartBiteCardViewHolder.mEmptyMessage.visibility = View.GONE
                smartBiteCardViewHolder.mProgressBarLayout.visibility = View.VISIBLE
                smartBiteCardViewHolder.mContentListSeeMore.visibility = View.GONE
            } else {
                smartBiteCardViewHolder.mContentListRecyclerView.visibility = View.GONE
                smartBiteCardViewHolder.mEmptyTitle.visibility = View.VISIBLE
                smartBiteCardViewHolder.mEmptyMessage.visibility = View.VISIBLE
                smartBiteCardViewHolder.mProgressBarLayout.visibility = View.GONE
                smartBiteCardViewHolder.mContentListSeeMore.visibility = View.GONE

                // Defaults, replaced for videos and pitches below. This helper is only called with
                // those two types.
                var emptyTitle = smartBiteCardViewHolder.mNoStreamTitle
                var emptyTitleMsg = """
                            ${smartBiteCardViewHolder.mNoSmartBiteMessage}
                            ${smartBiteCardViewHolder.mNoSmartBiteMessage1}
                            """.trimIndent()
                when (type) {
                    VIEW_TYPE_VIDEOS -> {
                        emptyTitle =
                            smartBiteCardViewHolder.mNoStreamTitle
                        // On the public profile the videos section shows one line. On other
                        // screens it shows two lines joined by trimIndent.
                        emptyTitleMsg =
                                if ("public_profile_page".equals(
                                        screenType,
                                        ignoreCase = true
                                    )
                                ) smartBiteCardViewHolder.mNoLiveStreamMessage else """
     ${smartBiteCardViewHolder.mNoLiveStreamMessage}
     ${smartBiteCardViewHolder.mNoLiveStreamMessage1}
     """.trimIndent()
                    }
                    VIEW_TYPE_PITCHES -> {
                        emptyTitle =
                            smartBiteCardViewHolder.mNoPitchesTitle
                        // The pitches empty message is the same two-line text on every screen.
                        emptyTitleMsg = """
                                ${smartBiteCardViewHolder.mNoPitchesRecordedMessage}
                                ${smartBiteCardViewHolder.mNoLiveStreamMessage1}
                                """.trimIndent()
                    }
                }
                smartBiteCardViewHolder.mEmptyTitle.text = emptyTitle
                smartBiteCardViewHolder.mEmptyMessage.text = emptyTitleMsg
            }
        }
    }

    /**
     * Appends the total only when it is above zero: "Pathways" with total 3 gives "Pathways (3)",
     * and total 0 returns the title unchanged. A null title is concatenated as the text "null".
     */
    private fun withTotalCount(cardTitle: String?, meTabContentList: MeTabContentList): String {
        return cardTitle + (if (meTabContentList.total > 0) " (" + meTabContentList.total + ")" else "")
    }

    /**
     * Removes one section by position. The range change then makes every later row rebind at its
     * new position, so the bind helpers read the right section. An index outside contentList makes
     * removeAt throw IndexOutOfBoundsException.
     */
    fun removeItem(index: Int) {
        contentList?.removeAt(index)
        notifyItemRemoved(index)
        contentList?.let { notifyItemRangeChanged(index, it.size) }
    }

    /**
     * Tints the progress bar's indeterminate drawable with the organization's primary color in
     * SRC_IN mode. Nothing happens if the holder, the bar or its drawable is null.
     */
    private fun tintLoadingBar(holder: ProfileContentViewHolder?) {
        if (holder != null && holder.mProgressBar != null && holder.mProgressBar!!.indeterminateDrawable != null) {
            holder.mProgressBar!!.indeterminateDrawable.setColorFilter(
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(
                        context,
                        loggedInUser?.organizationId ?: 0
                    )
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Dispatches on the holder's view type: videos and pitches go to bindVideosOrPitchesSection,
     * and the other eight section types go to bindContentSection with their own code.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            -5 -> if (EdDataConstant.enableFlag) {
                Timber.d("onBindViewHolder() ==>> View Not Implemented")
            }
            VIEW_TYPE_TEAM_SHARED -> bindContentSection(
                viewHolder as ProfileContentViewHolder, position,
                VIEW_TYPE_TEAM_SHARED
            )
            VIEW_TYPE_COMPLETED -> bindContentSection(
                viewHolder as ProfileContentViewHolder, position,
                VIEW_TYPE_COMPLETED
            )
            VIEW_TYPE_SHARED -> bindContentSection(
                viewHolder as ProfileContentViewHolder, position,
                VIEW_TYPE_SHARED
            )
            VIEW_TYPE_JOURNEY -> bindContentSection(
                viewHolder as ProfileContentViewHolder, position,
                VIEW_TYPE_JOURNEY
            )
            VIEW_TYPE_VIDEOS -> bindVideosOrPitchesSection(
                viewHolder as ProfileContentViewHolder, position,
                VIEW_TYPE_VIDEOS
            )
            VIEW_TYPE_PITCHES -> bindVideosOrPitchesSection(
                viewHolder as ProfileContentViewHolder, position,
                VIEW_TYPE_PITCHES
            )
            VIEW_TYPE_PATHWAYS -> bindContentSection(
                viewHolder as ProfileContentViewHolder, position,
                VIEW_TYPE_PATHWAYS
            )
            VIEW_TYPE_PRIVATE -> {
                bindContentSection(
                    viewHolder as ProfileContentViewHolder, position,
                    VIEW_TYPE_PRIVATE
                )
            }
            VIEW_TYPE_DISMISSED -> {
                bindContentSection(
                    viewHolder as ProfileContentViewHolder, position,
                    VIEW_TYPE_DISMISSED
                )
            }
            VIEW_TYPE_SMARTBITE -> bindContentSection(
                viewHolder as ProfileContentViewHolder, position,
                VIEW_TYPE_SMARTBITE
            )
            else -> {
            }
        }
    }

    /**
     * Calls removeCard(cardId, null, null) on the carousel stored for carouselType. Nothing
     * happens for a null or empty id, an empty map, or a type whose section was never bound.
     */
    fun scrollCarouselToCard(cardId: String?, carouselType: String) {
        if (isNotNull(cardId) && cardId!!.length > 0 && isNotNull(carouselAdapters) && isNotEmpty(
                carouselAdapters
            )
        ) {
            if (isNotNull(carouselAdapters!!.get(carouselType))) {
                carouselAdapters[carouselType]?.removeCard(cardId, null, null)
            }
        }
    }

    /**
     * Removes the card with this id from every carousel that has been bound.
     */
    fun removeItem(cardId: String) {
        // Iterates over a copy of the key set, so the loop does not depend on the map staying
        // unchanged while the carousels run removeCard.
        carouselAdapters?.keys?.toList()?.forEach { carouselType -> scrollCarouselToCard(cardId, carouselType) }
    }

    /**
     * Removes only the first section whose type matches, ignoring case. For example, with
     * [smartbite, videos, pitches] and "VIDEOS" the counter stops at 1. The carouselAdapters entry
     * for that type is left in place.
     */
    fun removeSectionByType(type: String?) {
        if (isNotNull(type) && isNotEmpty(contentList)) {
            var index = -1
            var found = false
            contentList?.let {
                for (temp in it) {
                    index = index.inc()
                    if (temp.type.equals(type, ignoreCase = true)) {
                        found = true
                        break
                    }
                }
                if (found) {
                    removeItem(index)
                }
            }
        }
    }

    /**
     * Walks sections in list order and stops acting after the first card whose id matches,
     * ignoring case. That card's section type is passed to scrollCarouselToCard, which calls
     * removeCard on that section's carousel.
     */
    fun focusCard(cardId: String?) {
        if (isNotNull(cardId) && cardId!!.length > 0 && isNotNull(contentList) && isNotEmpty(contentList)) {
            contentList?.let {
                var isMatchFound = false
                for (temp in it) {
                    // Once a match is found, every later section is given an empty list, so the
                    // outer loop keeps running but does no further work.
                    val smartcardList = (if (!isMatchFound && temp.cardList != null && isNotEmpty(
                            temp.cardList
                        )
                    )
                        temp.cardList
                    else
                        ArrayList<Card>())
                    if (smartcardList.size > 0) {
                        for (smartCardModel in smartcardList) {
                            if (isNotNull(smartCardModel.id) && smartCardModel.id.equals(
                                    cardId,
                                    ignoreCase = true
                                )
                            ) {
                                isMatchFound = true
                                scrollCarouselToCard(cardId, temp.type!!)
                            }
                            if (isMatchFound) {
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the manager taken from the host RecyclerView at construction or set later. It may be
     * null.
     */
    fun getLayoutManager(): LinearLayoutManager? {
        return layoutManager
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager?) {
        this.layoutManager = layoutManager
    }

    /**
     * Returns the live list, not a copy. Edits made through it bypass the notify calls.
     */
    fun getContentList(): MutableList<MeTabContentList>? {
        return contentList
    }

    /**
     * A null argument is ignored. The new sections are added, the list is passed through
     * DataUtils.makeDistinct, and contentList is replaced by the result. All rows are then redrawn
     * rather than an inserted range. If contentList is null, addAll is skipped.
     */
    fun appendContentList(meTabContentListList: List<MeTabContentList>?) {
        if (meTabContentListList != null) {
            contentList?.addAll(meTabContentListList)
            contentList = DataUtils.makeDistinct(contentList)
            notifyDataSetChanged()
        }
    }

    fun setMiniCardListener(miniCardListener: MiniCardListener?) {
        this.miniCardListener = miniCardListener
    }

    /**
     * The organization is read from the listener once, here. Calling this before sections are
     * bound lets organization labels apply. A later change on the listener's side is not seen
     * until this is called again.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
        this.organization = onItemClickListener?.getOrganization()
    }


    /**
     * Replaces every card whose id matches, ignoring case. break leaves only the inner loop, so a
     * card that appears in several sections is updated in each. No notify is sent on this adapter;
     * a bound carousel receives the URL-resolved card through updateCardAt.
     */
    fun updateCard(smartcard: Card) {
        contentList?.let {
            for ((index, temp) in it.withIndex()) {
                temp.cardList?.let {
                    for ((cardIndex, tempSmartCard) in temp.cardList!!.withIndex()) {
                        if (smartcard.id.equals(tempSmartCard.id, ignoreCase = true)) {
                            it[cardIndex] = smartcard
                            temp.cardList = it
                            // Update the smartcard in the carousel adapter
                            if (isNotNull(carouselAdapters) && isNotNull(temp.type)) {
                                val adapter = carouselAdapters?.get(temp.type)
                                if (adapter != null) {
                                    val updatedSmartCard =
                                        PresentationUtility.resolveCardUrls(context, smartcard, loggedInUser)
                                    // The carousel index reuses cardIndex, which assumes the
                                    // carousel holds its cards in the same order as the section's
                                    // cardList.
                                    adapter.updateCardAt(updatedSmartCard, cardIndex)
                                }
                            }
                            contentList?.set(index, temp)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the section by type, ignoring case. A match is replaced in place and its row is
     * refreshed; for example, "videos" in [smartbite, videos] replaces row 1. An unknown type such
     * as "journey" is appended through appendContentList. Nothing happens while contentList is
     * null.
     */
    fun updateContentList(meTabContentList: MeTabContentList) {
        contentList?.let {
            var found = false
            val galvatroMiniCardListLocal: MutableList<Card>?
            var index = -1
            for ((i, tempMeTabContentList) in it.withIndex()) {
                if (tempMeTabContentList.type.equals(meTabContentList.type, ignoreCase = true)) {
                    found = true
                    index = i
                    break
                }
            }

            if (found) {
                // Non-empty card lists are run through resolveCardList before storing. This
                // replaces the cardList on the caller's object.
                if (isNotNull(meTabContentList.cardList) && meTabContentList.cardList!!.size > 0) {
                    galvatroMiniCardListLocal = meTabContentList.cardList
                    val galvatroMiniCardList = PresentationUtility.resolveCardList(context, galvatroMiniCardListLocal, loggedInUser)
                    meTabContentList.cardList = galvatroMiniCardList
                }
                contentList?.set(index, meTabContentList)
                // The payload is passed on, but onBindViewHolder takes no payloads. The default
                // three-argument RecyclerView method calls it, so the whole row rebinds.
                notifyItemChanged(index, meTabContentList)
            }
            if (!found) {
                appendContentList(listOf(meTabContentList))
            }
        }
    }

    /**
     * Sets the author to the given user on every card whose author id matches user.id, across all
     * sections, by changing the card objects themselves. There is no early exit. Bound carousels
     * get each URL-resolved card at the same index, and no notify is sent on this adapter.
     */
    fun updateCardAuthor(user: User) {
        contentList?.let {
            var galvatroMiniCardList: MutableList<Card>?
            for ((index, tempMeTabContentList) in it.withIndex()) {
                if (isNotNull(tempMeTabContentList.cardList)) {
                    galvatroMiniCardList = tempMeTabContentList.cardList
                    for ((cardIndex, galvatroMiniCard) in galvatroMiniCardList!!.withIndex()) {
                        if (isNotNull(galvatroMiniCard.author) && user.id == galvatroMiniCard.author?.id) {
                            galvatroMiniCard.author = user
                            galvatroMiniCardList[cardIndex] =
                                galvatroMiniCard
                            // Update the smartcard in the carousel adapter
                            if (isNotNull(carouselAdapters) && isNotNull(
                                    tempMeTabContentList.type
                                )
                            ) {
                                val adapter =
                                    carouselAdapters?.get(tempMeTabContentList.type)
                                if (adapter != null) {
                                    val card = PresentationUtility.resolveCardUrls(context, galvatroMiniCard, loggedInUser)
                                    adapter.updateCardAt(card, cardIndex)
                                }
                            }
                        }
                    }
                    tempMeTabContentList.cardList = galvatroMiniCardList
                    contentList?.set(index, tempMeTabContentList)
                }
            }
        }
    }


    /**
     * Implemented by the host screen. onContentTypeClick receives the section type from a "View
     * all" tap. getOrganization is read only when the listener is set.
     */
    interface OnItemClickListener {
        fun onContentTypeClick(contentType: String?)
        fun getOrganization(): Organization?
    }

}
