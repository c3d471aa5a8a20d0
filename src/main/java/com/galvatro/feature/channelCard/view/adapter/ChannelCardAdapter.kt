/*
 * Shows a channel page as a vertical list of sections, where each ChannelCard row holds a
 * horizontal strip of cards. getItemViewType turns each row's type string into a view type, and
 * onBindViewHolder sends each row to a type-specific bind method. Each bind method picks one of
 * three states (list, spinner or hidden), builds the header and "see more" link, and installs a
 * new MiniCardAdapter on the row's inner RecyclerView. Those inner adapters are kept in
 * typeAdapters (by section type) or customCarouselAdapters (by carousel id), so updateCard,
 * updateCardStatus and getChannelCardCount can change one card without rebinding the row. Public
 * mutators edit the shared channelCards list and then send the matching RecyclerView notification.
 * Set the listeners before rows bind, because each inner adapter takes miniCardListener when it is
 * created.
 */
package com.galvatro.feature.channelCard.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.channelCard.view.ChannelFeaturedCardCommonListener
import com.galvatro.feature.discover.view.viewholder.DiscoverListViewHolder
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.viewholder.NoViewHolder

import timber.log.Timber

/**
 * Outer adapter whose items are ChannelCard sections. The constructor arguments are stored in init
 * at the bottom of the class; the discoverCollection reference is kept as channelCards, not
 * copied.
 */
class ChannelCardAdapter(
    mContext: Context,
    discoverCollection: ArrayList<ChannelCard>?,
    currentUser: User?,
    channel: Channel?,
    private val screenType: String,
    organization: Organization
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only when a "see more" click happens, so it can be set or replaced after binding. While
     * it is null, most "see more" clicks do nothing.
     */
    private var featuredCardListener: ChannelFeaturedCardCommonListener? = null
    /**
     * Given to each MiniCardAdapter when a bind method creates it. A row bound before setListener
     * keeps the old value until it is bound again.
     */
    private var miniCardListener: MiniCardListener? = null
    /**
     * The holder most recently bound as TYPE_CHANNEL. updateChannelHeader writes straight into its
     * header without going through a rebind.
     */
    private var channelViewHolder: DiscoverListViewHolder? = null
    /**
     * The live backing list, which is the same list object the caller passed in, so changes made
     * here are visible to the caller. When it is null, getItemCount returns 0 and every mutator
     * does nothing.
     */
    @JvmField val channelCards: MutableList<ChannelCard>?
    private val context: Context
    private val user: User?
    private val organization: Organization
    /**
     * Colour string worked out once in init from the user's organization. It is parsed with
     * Color.parseColor on each bind, both for the spinner tint and for the inner adapters.
     */
    private val primaryColor: String

    /**
     * Gives the fallback section counts used in headers and "see more" thresholds, and the id
     * passed to openCardList. Only a non-null value from setChannel replaces it.
     */
    private var channel: Channel?

    private val customCarouselAdapters: MutableMap<Int?, Any?> = LinkedHashMap()
    /**
     * Holds one inner adapter per fixed section type, keyed by the ChannelCard type string; a
     * later bind of the same type overwrites the entry. Custom carousels go into
     * customCarouselAdapters instead, keyed by carousel id, because several of them can exist at
     * the same time.
     */
    private val typeAdapters: MutableMap<String?, MiniCardAdapter?> = LinkedHashMap()

    /**
     * Installs a new horizontal layout manager on every bind, so a recycled holder never keeps the
     * orientation or scroll state of a previous row.
     */
    private fun setupLayoutManager(discoverHolder: DiscoverListViewHolder?) {
        val layoutManager = WrapContentLinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL,
            false
        )
        // Both calls are skipped when the holder or its inner RecyclerView is null.
        discoverHolder?.mDiscoverListRecyclerView?.layoutManager = layoutManager
        discoverHolder?.mDiscoverListRecyclerView?.setHasFixedSize(true)
    }

    /**
     * Builds the strip adapter for one row and installs it on the row's inner RecyclerView. It
     * returns null, and installs nothing, when the holder or its inner RecyclerView is null. The
     * cards argument is the row's own cardList reference.
     */
    private fun createMiniCardAdapter(
        discoverHolder: DiscoverListViewHolder?,
        cards: MutableList<Card>,
        context: Context,
        screenType: String,
        listener: MiniCardListener?,
        orgPrimaryColor: Int
    ): MiniCardAdapter? {
        val recyclerView = discoverHolder?.mDiscoverListRecyclerView
        val adapter: MiniCardAdapter? = if (recyclerView != null) MiniCardAdapter(
            context, cards, screenType, orgPrimaryColor, true, user, organization,
            recyclerView, false
        ) else null
        // The listener is attached before the adapter goes onto the RecyclerView, so the first
        // items already have it.
        adapter?.setListener(listener)
        discoverHolder?.mDiscoverListRecyclerView?.adapter = adapter
        // Turns off nested scrolling so the horizontal strip does not take part in the outer
        // list's vertical scrolling.
        discoverHolder?.mDiscoverListRecyclerView?.isNestedScrollingEnabled = false
        return adapter
    }

    /**
     * Tints the indeterminate spinner with the organization colour using SRC_IN, which keeps the
     * drawable's shape and replaces its colour. Nothing happens when the holder, its progress bar
     * or the drawable is missing.
     */
    private fun applyProgressBarColor(discoverHolder: DiscoverListViewHolder?) {
        if (isNotNull(discoverHolder?.mProgressBar) && discoverHolder != null && discoverHolder.mProgressBar != null && discoverHolder.mProgressBar.indeterminateDrawable != null) {
            discoverHolder.mProgressBar.indeterminateDrawable.setColorFilter(
                Color.parseColor(primaryColor),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Binds a "pathways" row. When its cardList has items, the strip is shown. When the list is
     * empty and the row is loading, only the spinner is shown. Otherwise the whole section is
     * hidden. When no row can be read, the container is hidden.
     */
    private fun bindPathwaysCard(holder: DiscoverListViewHolder?, pos: Int) {
        // The row is read through holder.adapterPosition, not through pos.
        val discover = if (holder != null) channelCards?.get(holder.adapterPosition) else null
        if (isNotNull(discover)) {
            applyProgressBarColor(holder)
            val cards = discover!!.cardList
            if (isNotNull(cards) && isNotEmpty(cards)) {
                holder?.mDiscoverListContainer?.visibility = View.VISIBLE
                holder?.mDiscoverListRecyclerView?.visibility = View.VISIBLE
                holder?.mProgressBarLayout?.visibility = View.GONE
                setupLayoutManager(holder)
                val adapter: MiniCardAdapter?
                adapter = if (cards == null) null else createMiniCardAdapter(
                    holder, cards, context, "videos", miniCardListener, Color.parseColor(
                        primaryColor
                    )
                )
                // Recorded so updateCard and updateCardStatus can later reach this strip under the
                // key "pathways".
                typeAdapters["pathways"] = adapter
                val label = holder?.mViewAll
                holder?.mDiscoverListSeeMore?.text = label
                holder?.mDiscoverListSeeMore?.setTextColor(PresentationUtility.getOrgPrimaryColorForTV(context, user?.organizationId ?: 0))
                // The "see more" threshold here always uses the channel's publishedPathwaysCount,
                // even when the row has its own count. For example, 12 shows the link and 9 or a
                // null channel hides it.
                holder?.mDiscoverListSeeMoreContainer?.visibility =
                    if (((channel?.publishedPathwaysCount ?: 0) >= 10)) View.VISIBLE else View.GONE
                val mHeaderLabel: String?
                if (isNotNull(channel)) {
                    // With a channel set, the count is appended to the header, for example
                    // "<pathways header> (12)". Without a channel, the header text has no count.
                    mHeaderLabel = holder?.mPathwaysHeaderText + " (" + channel?.publishedPathwaysCount + ")"
                } else {
                    mHeaderLabel = holder?.mPathwaysHeaderText
                }
                var label2 = mHeaderLabel
                // When the row has its own count, that count replaces the channel's figure in the
                // header. For example, a count of 4 gives "<pathways header> (4)" whatever the
                // channel reports.
                if (discover.isCardsCount) {
                    label2 = holder!!.mPathwaysHeaderText + " (" + discover.count + ")"
                }
                holder?.mDiscoverListHeader?.text = label2

            } else {
                // An empty row that is still loading keeps its space and shows the spinner, so the
                // section does not jump in later. An empty row that has finished loading
                // collapses.
                if (discover.isLoading) {
                    holder!!.mDiscoverListContainer.visibility = View.VISIBLE
                    holder.mProgressBarLayout.visibility = View.VISIBLE
                    holder.mDiscoverListRecyclerView.visibility = View.GONE
                    holder.mDiscoverListSeeMoreContainer.visibility = View.GONE
                } else {
                    holder?.mDiscoverListContainer?.visibility = View.GONE
                    holder?.mDiscoverListSeeMoreContainer?.visibility = View.GONE
                }
            }
            // Unlike the other sections, this handler goes on the "see more" text rather than its
            // container. It is attached in every state and asks for the "pack" card type, but only
            // when both a channel and a featured listener are present.
            holder?.mDiscoverListSeeMore?.setOnClickListener { view ->
                val types = java.util.ArrayList<String>()
                types.add("pack")
                if (channel != null && featuredCardListener != null) {
                    featuredCardListener!!.openCardList(
                        channel!!.id,
                        types,
                        "pathways",
                        "pathways"
                    )
                }
            }
        } else {
            holder?.mDiscoverListContainer?.visibility = View.GONE
        }
    }

    /**
     * Binds a "courses" row. The states and header follow bindPathwaysCard, but here the "see
     * more" threshold also prefers the row's own count.
     */
    private fun bindCoursesCard(holder: DiscoverListViewHolder?, pos: Int) {
        val discover = if (holder != null) channelCards?.get(holder.adapterPosition) else null
        if (isNotNull(discover)) {
            applyProgressBarColor(holder)
            val cards = discover!!.cardList
            if (isNotNull(cards) && isNotEmpty(cards)) {
                holder?.mDiscoverListContainer?.visibility = View.VISIBLE
                holder?.mDiscoverListRecyclerView?.visibility = View.VISIBLE
                holder?.mProgressBarLayout?.visibility = View.GONE
                setupLayoutManager(holder)
                val adapter: MiniCardAdapter?
                adapter = if (cards == null) null else createMiniCardAdapter(
                    holder,
                    cards,
                    context,
                    "videos",
                    miniCardListener, Color.parseColor(
                        primaryColor
                    )
                )
                typeAdapters["courses"] = adapter
                val label = holder?.mViewAll
                holder?.mDiscoverListSeeMore?.text = label
                holder?.mDiscoverListSeeMore?.setTextColor(
                    PresentationUtility.getOrgPrimaryColorForTV(
                        context,
                        user?.organizationId ?: 0
                    )
                )
                // For example, with isCardsCount set and a row count of 15 the link is shown. With
                // isCardsCount unset, channel.coursesCount decides instead, and a null channel
                // counts as 0.
                if (discover.isCardsCount) {
                    holder!!.mDiscoverListSeeMoreContainer.visibility =
                        if ((discover.count >= 10)) View.VISIBLE else View.GONE
                } else {
                    holder?.mDiscoverListSeeMoreContainer?.visibility =
                        if (((channel?.coursesCount ?: 0) >= 10)) View.VISIBLE else View.GONE
                }
                // Opens the full list filtered to both "course" and "scorm" cards. The click does
                // nothing unless a channel and a featured listener are both set.
                holder?.mDiscoverListSeeMoreContainer?.setOnClickListener { view ->
                    val types = java.util.ArrayList<String>()
                    types.add("course")
                    types.add("scorm")
                    if (channel != null && featuredCardListener != null) {
                        featuredCardListener!!.openCardList(
                            channel!!.id,
                            types,
                            "courses",
                            "courses"
                        )
                    }
                }
                val mHeaderLabel: String?
                if (isNotNull(channel)) {
                    mHeaderLabel = holder?.mCoursesHeaderText + " (" + channel?.coursesCount + ")"
                } else {
                    mHeaderLabel = holder?.mCoursesHeaderText
                }
                var label2: String? = mHeaderLabel
                // The row's own count overrides the channel's coursesCount in the header, just as
                // it does in the threshold above.
                if (discover.isCardsCount) {
                    label2 = holder!!.mCoursesHeaderText + " (" + discover.count + ")"
                }
                holder?.mDiscoverListHeader?.text = label2
            } else {
                // Same three-way split as the other binders: list, spinner while loading, or
                // collapsed.
                if (discover.isLoading) {
                    holder!!.mDiscoverListContainer.visibility = View.VISIBLE
                    holder.mProgressBarLayout.visibility = View.VISIBLE
                    holder.mDiscoverListRecyclerView.visibility = View.GONE
                    holder.mDiscoverListSeeMoreContainer.visibility = View.GONE
                } else {
                    holder?.mDiscoverListContainer?.visibility = View.GONE
                    holder?.mDiscoverListSeeMoreContainer?.visibility = View.GONE
                }
            }
        } else {
            holder?.mDiscoverListContainer?.visibility = View.GONE
        }
    }

    /**
     * Shared binder for the "Channel", "smartbite" and "journey" rows. First it works out
     * mCardCount, then it binds the strip, the header and the "see more" link from that one
     * number.
     */
    private fun bindCardWithType(holder: DiscoverListViewHolder?, pos: Int, type: String) {
        val discover = if (holder != null) channelCards?.get(holder.adapterPosition) else null
        if (isNotNull(discover)) {
            applyProgressBarColor(holder)
            val cards = discover!!.cardList
            var mCardCount = 0
            // The when matches exact case, so a type with any other casing leaves mCardCount at 0.
            // For "smartbite" and "journey" the count comes from the row when isCardsCount is set,
            // or else from the channel. For "Channel" it comes from the row's count or else from
            // the size of cardList.
            when (type) {
                "smartbite" -> {
                    if (isNotNull(discover) && discover.isCardsCount) {
                        mCardCount = discover.count!!
                    } else if (isNotNull(channel)) {
                        mCardCount = channel!!.smartbitesCount
                    }
                }
                "journey" -> {
                    if (isNotNull(discover) && discover.isCardsCount) {
                        mCardCount = discover.count!!
                    } else if (isNotNull(channel)) {
                        mCardCount = channel!!.publishedJourneysCount
                    }
                }
                "Channel" -> {
                    if (isNotNull(discover) && discover.isCardsCount) {
                        mCardCount = discover.count!!
                    } else if (isNotNull(cards)) {
                        mCardCount = cards!!.size
                    }
                }
            }
            if (isNotNull(cards) && isNotEmpty(cards)) {
                holder?.mDiscoverListContainer?.visibility = View.VISIBLE
                holder?.mDiscoverListRecyclerView?.visibility = View.VISIBLE
                holder?.mProgressBarLayout?.visibility = View.GONE
                setupLayoutManager(holder)
                // Change animations are turned off so that updateCardAt, used by updateCard,
                // redraws the card in place instead of cross-fading it.
                if (isNotNull(holder?.mDiscoverListRecyclerView?.itemAnimator)) {
                    (holder?.mDiscoverListRecyclerView?.itemAnimator as SimpleItemAnimator?)?.setSupportsChangeAnimations(
                        false
                    )
                }
                val adapter: MiniCardAdapter?
                adapter = if (cards == null) null else createMiniCardAdapter(
                    holder,
                    cards,
                    context,
                    "videos",
                    miniCardListener, Color.parseColor(
                        primaryColor
                    )
                )
                // The key is the row's own type, not the type argument. For the featured row this
                // is "Channel", which getChannelCardCount looks up.
                typeAdapters[discover.type] = adapter
                val label = holder?.mViewAll
                holder?.mDiscoverListSeeMore?.text = label
                holder?.mDiscoverListSeeMore?.setTextColor(
                    PresentationUtility.getOrgPrimaryColorForTV(
                        context,
                        user?.organizationId ?: 0
                    )
                )
                // The link is shown only for smartbite and journey rows with at least 10 cards;
                // the featured "Channel" row never shows it. For example, a journey row with
                // publishedJourneysCount 10 shows it, and one with 9 does not.
                holder?.mDiscoverListSeeMoreContainer?.visibility =
                    if (!"Channel".equals(
                            type,
                            ignoreCase = true
                        ) && ("smartbite"
                            .equals(type, ignoreCase = true)
                            || "journey"
                            .equals(type, ignoreCase = true)) && mCardCount >= 10
                    ) View.VISIBLE else View.GONE
                // "journey" asks for journey cards only; any other type asks for the poll and
                // media types from CardTypeUtil. When there is no channel, id 0 is passed, and a
                // null listener makes the click do nothing.
                holder?.mDiscoverListSeeMoreContainer?.setOnClickListener { view ->
                    val types = java.util.ArrayList<String>()
                    if ("journey".equals(
                            type,
                            ignoreCase = true
                        )
                    ) {
                        types.add("journey")
                    } else {
                        types.addAll(CardTypeUtil.getPollMediaCardTypes())
                    }
                    featuredCardListener?.openCardList(
                        if (channel != null) channel!!.id else 0,
                        types,
                        type,
                        type
                    )
                }
                var mHeaderLabel: String? = null
                // A smartbite header shows the count only when it is above 0. The Channel and
                // journey headers always show it, so an empty count reads as "(0)". A type outside
                // these three leaves the header null.
                when (type) {
                    "smartbite" -> if (mCardCount > 0) mHeaderLabel = holder?.mSmartCardHeaderText + " (" + mCardCount + ")" else
                        mHeaderLabel = holder?.mSmartCardHeaderText
                    "Channel" -> mHeaderLabel = holder?.mFeaturedLabelString + " (" + mCardCount + ")"
                    "journey" -> mHeaderLabel = holder?.mJourneysHeaderText + " (" + mCardCount + ")"
                }
                holder?.mDiscoverListHeader?.text = mHeaderLabel
            } else {
                // Empty rows either show the spinner while loading or collapse, as in the other
                // binders.
                if (discover.isLoading) {
                    holder!!.mDiscoverListContainer.visibility = View.VISIBLE
                    holder.mProgressBarLayout.visibility = View.VISIBLE
                    holder.mDiscoverListRecyclerView.visibility = View.GONE
                    holder.mDiscoverListSeeMoreContainer.visibility = View.GONE
                } else {
                    holder?.mDiscoverListContainer?.visibility = View.GONE
                    holder?.mDiscoverListSeeMoreContainer?.visibility = View.GONE
                }
            }
        } else {
            holder?.mDiscoverListContainer?.visibility = View.GONE
        }
    }

    /**
     * Binds a "videos" row. The header prefers the row's own label over the holder's streams text.
     * The count is the row's count when isCardsCount is set, or else the channel's
     * videoStreamsCount.
     */
    private fun bindVideosCard(holder: DiscoverListViewHolder?, pos: Int) {
        val discover = if (holder != null) channelCards?.get(holder.adapterPosition) else null
        if (isNotNull(discover)) {
            applyProgressBarColor(holder)
            val cards = discover!!.cardList
            if (isNotNull(cards) && isNotEmpty(cards)) {
                holder?.mDiscoverListContainer?.visibility = View.VISIBLE
                holder?.mDiscoverListRecyclerView?.visibility = View.VISIBLE
                holder?.mProgressBarLayout?.visibility = View.GONE
                setupLayoutManager(holder)
                val adapter: MiniCardAdapter?
                adapter = if (cards == null) null else createMiniCardAdapter(
                    holder,
                    cards,
                    context,
                    "videos",
                    miniCardListener, Color.parseColor(
                        primaryColor
                    )
                )
                typeAdapters["videos"] = adapter
                val label = holder?.mViewAll
                holder?.mDiscoverListSeeMore?.text = label
                holder?.mDiscoverListSeeMore?.setTextColor(
                    PresentationUtility.getOrgPrimaryColorForTV(
                        context,
                        user?.organizationId ?: 0
                    )
                )
                // For example, isCardsCount set with count 10 shows the link. Without
                // isCardsCount, a channel with 3 video streams hides it.
                if (discover.isCardsCount) {
                    holder!!.mDiscoverListSeeMoreContainer.visibility =
                        if ((discover.count >= 10)) View.VISIBLE else View.GONE
                } else {
                    holder?.mDiscoverListSeeMoreContainer?.visibility =
                        if (((channel?.videoStreamsCount ?: 0) >= 10)) View.VISIBLE else View.GONE
                }

                var mHeaderLabel: String?
                if (isNotNull(discover.label)) {
                    mHeaderLabel = discover.label
                    if (discover.isCardsCount) {
                        if (isNotNull(channel)) {
                            mHeaderLabel = discover.label + " (" + discover.count + ")"
                        }
                    } else {
                        if (isNotNull(channel)) {
                            mHeaderLabel =
                                discover.label + " (" + channel?.videoStreamsCount + ")"
                        } else {
                            mHeaderLabel = discover.label
                        }
                    }
                } else {
                    // Without a label, the holder's streams header is used with the same rules:
                    // the count comes from the row or from the channel, and it is appended only
                    // when a channel is set.
                    if (discover.isCardsCount) {
                        if (isNotNull(channel)) {
                            mHeaderLabel =
                                holder!!.mStreamsHeaderText + " (" + discover.count + ")"
                        } else {
                            mHeaderLabel = holder!!.mStreamsHeaderText
                        }
                    } else {
                        if (isNotNull(channel)) {
                            mHeaderLabel =
                                holder?.mStreamsHeaderText + " (" + channel?.videoStreamsCount + ")"
                        } else {
                            mHeaderLabel = holder?.mStreamsHeaderText
                        }
                    }
                }

                holder?.mDiscoverListHeader?.text = mHeaderLabel
            } else {
                // The loading state hides the strip and shows the spinner. An empty row that is
                // not loading collapses.
                if (discover.isLoading) {
                    holder!!.mDiscoverListContainer.visibility = View.VISIBLE
                    holder.mDiscoverListRecyclerView.visibility = View.GONE
                    holder.mProgressBarLayout.visibility = View.VISIBLE
                    holder.mDiscoverListSeeMoreContainer.visibility = View.GONE
                } else {
                    holder?.mDiscoverListContainer?.visibility = View.GONE
                    holder?.mDiscoverListSeeMoreContainer?.visibility = View.GONE
                }
            }
            // This handler is attached in every state, including loading and collapsed. It asks
            // for "video_stream" cards and needs both a channel and a featured listener.
            holder?.mDiscoverListSeeMoreContainer?.setOnClickListener { view ->
                val types = java.util.ArrayList<String>()
                types.add("video_stream")
                if (channel != null && featuredCardListener != null) {
                    featuredCardListener!!.openCardList(
                        channel!!.id,
                        types,
                        "videos",
                        "videos"
                    )
                }
            }
        } else {
            holder?.mDiscoverListContainer?.visibility = View.GONE
        }
    }

    /**
     * Binds a custom carousel row. The header always shows the row's label with its count, and the
     * strip uses this adapter's screenType instead of "videos". Unlike the other binders, the
     * spinner is tinted before the null check.
     */
    private fun bindCustomCarouselCard(holder: DiscoverListViewHolder?, pos: Int) {
        val discover = if (holder != null) channelCards?.get(holder.adapterPosition) else null

        applyProgressBarColor(holder)
        if (isNotNull(discover)) {
            if (isNotNull(discover!!.cardList) && isNotEmpty(
                    discover.cardList
                )
            ) {
                holder?.mDiscoverListContainer?.visibility = View.VISIBLE
                holder?.mDiscoverListRecyclerView?.visibility = View.VISIBLE
                holder?.mProgressBarLayout?.visibility = View.GONE
                if (isNotNull(holder?.mDiscoverListRecyclerView?.itemAnimator)) {
                    (holder?.mDiscoverListRecyclerView?.itemAnimator as SimpleItemAnimator?)?.setSupportsChangeAnimations(
                        false
                    )
                }
                val totalSize = discover.count
                holder?.mDiscoverListHeader?.text =
                    discover.label + " (" + totalSize + ")"

                // A null count is treated as 0. For example, a count of 25 shows the link in the
                // organization colour, and 9 hides it.
                if ((totalSize ?: 0) < 10) {
                    holder?.mDiscoverListSeeMoreContainer?.visibility = View.GONE
                } else {
                    val label = holder?.mViewAll
                    holder?.mDiscoverListSeeMore?.text = label
                    holder?.mDiscoverListSeeMore?.setTextColor(PresentationUtility.getOrgPrimaryColorForTV(context, user?.organizationId ?: 0))

                    holder?.mDiscoverListSeeMoreContainer?.visibility = View.VISIBLE
                }
                setupLayoutManager(holder)
                val adapter: MiniCardAdapter?
                val cards = discover.cardList
                adapter = if (cards == null) null else createMiniCardAdapter(
                    holder,
                    cards,
                    context,
                    screenType,
                    miniCardListener, Color.parseColor(
                        primaryColor
                    )
                )
                // Keyed by carousel id, so two carousels never overwrite each other's adapter.
                // updateCard and updateCardStatus find the adapter by this id.
                customCarouselAdapters[discover.id] = adapter
                holder?.mDiscoverListSeeMoreContainer?.setOnClickListener { view ->
                    // The card is looked up again by the holder's position at click time
                    val card = channelCards?.getOrNull(holder!!.adapterPosition)
                    if (card != null) {
                        // Passes the carousel's own id and label, with null card types and the
                        // custom carousel entity type, so the listener opens this carousel and not
                        // a channel type filter.
                        featuredCardListener?.openCardList(card.id, null, "custom_carousel_entity_type", card.label)
                    }
                }
            } else {
                // Empty carousels show the spinner while loading and collapse otherwise.
                if (discover.isLoading) {
                    holder!!.mDiscoverListContainer.visibility = View.VISIBLE
                    holder.mProgressBarLayout.visibility = View.VISIBLE
                    holder.mDiscoverListRecyclerView.visibility = View.GONE
                    holder.mDiscoverListSeeMoreContainer.visibility = View.GONE
                } else {
                    holder?.mDiscoverListContainer?.visibility = View.GONE
                    holder?.mDiscoverListSeeMoreContainer?.visibility = View.GONE
                }
            }
        } else {
            holder?.mDiscoverListContainer?.visibility = View.GONE
        }
    }

    /**
     * Clears the shared list in place, so the caller's list is emptied too, and then redraws
     * everything. The stored inner adapters in both maps keep their entries.
     */
    fun clearCards() {
        if (isNotNull(channelCards)) {
            channelCards!!.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * A null channel is ignored, so the channel can be replaced but never cleared. Every row is
     * rebound so headers and thresholds pick up the new counts.
     */
    fun setChannel(channel: Channel?) {
        if (isNotNull(channel)) {
            this.channel = channel
            notifyDataSetChanged()
        }
    }

    /**
     * A "Channel" row, matched ignoring case, is put at the top so the featured strip stays first.
     * Every other row is appended. A null argument is ignored. When channelCards is null, nothing
     * is added but the full refresh still runs.
     */
    fun addCard(channelCard: ChannelCard?) {
        if (isNotNull(channelCard)) {
            if (isNotNull(channelCard!!.type) && channelCard.type
                    .equals("Channel", ignoreCase = true)
            ) {
                channelCards?.add(0, channelCard)
            } else {
                channelCards?.add(channelCard)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Appends the whole collection in order without checking for duplicate rows. A null or empty
     * collection does nothing.
     */
    fun addCards(collection: List<ChannelCard>?) {
        if (isNotNull(collection) && isNotEmpty(
                collection
            )
        ) {
            channelCards?.addAll(collection!!)
            notifyDataSetChanged()
        }
    }

    /**
     * Only inner adapters created after this call receive the new listener; see miniCardListener.
     */
    fun setListener(miniCardListener: MiniCardListener?) {
        this.miniCardListener = miniCardListener
    }

    /**
     * Takes effect on the next "see more" click, because every handler reads the field at click
     * time.
     */
    fun setFeaturedCardListener(channelFeaturedCardCommonListener: ChannelFeaturedCardCommonListener?) {
        featuredCardListener = channelFeaturedCardCommonListener
    }

    /**
     * Replaces the card with the same id (ignoring case) in every section that holds it, not just
     * the first section. In each section only the first match is replaced. The row's list receives
     * the card as given, while the inner adapter receives a copy with resolved URLs at the same
     * index. The outer adapter is not notified, so the row is not rebound.
     */
    fun updateCard(card: Card) {
        if (channelCards != null) {

            for (i in 0 until channelCards.size) {

                val discoverCard = channelCards.get(i)

                var smallCards: MutableList<Card>? = null

                if (isNotNull(discoverCard?.cardList) && isNotEmpty(discoverCard?.cardList)) {
                    smallCards = discoverCard?.cardList
                }

                if (isNotNull(smallCards)) {
                    if (smallCards != null) {
                        for (j in 0 until smallCards.size) {
                            val mCard = smallCards.get(j)

                            // For example, with id "ab12", a section holding "AB12" at index 3
                            // gets index 3 replaced, and updateCardAt(…, 3) is sent to that
                            // section's strip.
                            if (card.id.equals(mCard.id, ignoreCase = true)) {

                                smallCards.set(j, card)
                                discoverCard?.cardList = smallCards

                                var adapter: MiniCardAdapter? = null

                                // Custom carousels are found by id and fixed sections by type. Any
                                // other row type, or a row not yet bound, has no adapter, so only
                                // its list is updated.
                                when (discoverCard?.type) {
                                    "custom_carousel" -> {
                                        val mappedObj = customCarouselAdapters[discoverCard.id] as? MiniCardAdapter
                                        if (mappedObj != null) {
                                            adapter = mappedObj
                                        }
                                    }

                                    "Channel",
                                    "smartbite",
                                    "journey",
                                    "videos",
                                    "courses",
                                    "pathways" -> adapter = typeAdapters.get(discoverCard.type)
                                }

                                if (adapter != null) {
                                    val cardWithCorrectUrl =
                                        PresentationUtility.resolveCardUrls(
                                            context,
                                            card,
                                            user
                                        )
                                    adapter.updateCardAt(cardWithCorrectUrl, j)
                                }

                                channelCards.set(i, discoverCard)
                                // Stops scanning this section after its first match; the outer
                                // loop still moves on to the next section.
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the first row that matches the incoming section, or adds the section as a new row
     * when nothing matches. Custom carousel rows match only by id, and all other rows match by
     * type ignoring case. For example, rows [Channel, videos] and an incoming "VIDEOS" replace
     * index 1.
     */
    fun updateChannelCard(newChannelCard: ChannelCard) {

        var hasCardUpdated = false

        if (isNotNull(channelCards)) {
            if (channelCards != null) {
                for (i in 0 until channelCards.size) {
                    val channelCard = channelCards.get(i)
                    if (channelCard?.isCustomCarousel == true) {
                        if (channelCard.id == newChannelCard.id) {
                            // Resolves card URLs and keeps the old row's label only when the new
                            // list has items. An empty incoming section replaces the row with its
                            // own label.
                            if (isNotNull(newChannelCard.cardList) && newChannelCard.cardList.size > 0) {
                                newChannelCard.cardList =
                                    PresentationUtility.resolveCardList(
                                        context,
                                        newChannelCard.cardList,
                                        user
                                    )
                                //Set original card label to respective channel card
                                newChannelCard.label = channelCard.label
                            }
                            channelCards.set(i, newChannelCard)
                            hasCardUpdated = true
                            // The old row is passed as a payload, but there is no payload-aware
                            // bind override, so RecyclerView does a full onBindViewHolder for this
                            // position.
                            notifyItemChanged(i, channelCard)
                            break
                        }
                    } else if (channelCard?.type.equals(newChannelCard.type, ignoreCase = true)) {
                        if (isNotNull(newChannelCard.cardList) && newChannelCard.cardList.size > 0) {
                            newChannelCard.cardList =
                                PresentationUtility.resolveCardList(
                                    context,
                                    newChannelCard.cardList,
                                    user
                                )
                            //Set original card label to respective channel card
                            newChannelCard.label = channelCard?.label
                        }
                        channelCards.set(i, newChannelCard)
                        hasCardUpdated = true
                        notifyItemChanged(i, channelCard)
                        break
                    }
                }
            }
        }

        // The fallback goes through addCard, so an unmatched "Channel" section goes to the top and
        // any other section goes to the end.
        if (!hasCardUpdated) {
            addCard(newChannelCard)
        }
    }

    /**
     * Finds the row with the given carousel id, replaces its cards and total count from the loaded
     * page in place, and rebinds only that position. An unknown id changes nothing.
     */
    fun updateCarouselCards(cardInnerModel: CardInnerModel, carouselId: Int) {
        var card: ChannelCard? = null
        var index = -1
        if (channelCards != null) {
            val map = channelCards
            for (cardModel in map) {
                if (cardModel?.id == carouselId) {
                    card = cardModel
                    card?.cardList = cardInnerModel.cards
                    card?.count = cardInnerModel.total
                    index = channelCards.indexOf(card)
                    break
                }
            }
        }

        if (index != -1) {
            channelCards!!.set(index, card!!)
            notifyItemChanged(index)
        }
    }

    /**
     * Rewrites only the featured header, using the number of cards the "Channel" strip currently
     * holds. It does nothing if no Channel row has been bound yet.
     */
    fun updateChannelHeader() {
        val s: String? = channelViewHolder?.mFeaturedLabelString + " (" + getChannelCardCount() + ")"
        channelViewHolder?.mDiscoverListHeader?.text = s
    }

    override fun getItemCount(): Int {
        return channelCards?.size ?: 0
    }

    /**
     * Matches exact case. A null type or any string not listed, such as "Videos", becomes -5,
     * which onCreateViewHolder and onBindViewHolder treat as an empty placeholder row.
     */
    override fun getItemViewType(position: Int): Int {

        val type: String? = channelCards?.get(position)?.type

        if (isNotNull(type)) {
            when (type) {
                "custom_carousel" -> return TYPE_CUSTOM_CAROUSEL
                "Channel" -> return TYPE_CHANNEL
                "pathways" -> return TYPE_PATHWAYS
                "smartbite" -> return TYPE_SMARTBITE
                "journey" -> return TYPE_JOURNEY
                "courses" -> return TYPE_COURSES
                "videos" -> return TYPE_VIDEOS
            }
        }
        return -5
    }

    /**
     * Adds one card to the featured strip, but only when the list already has at least one row.
     * Only index 0 is checked for a "Channel" row. If it is there, the card is put first in that
     * row's cards. If not, a new Channel row holding just this card is inserted at the top.
     */
    fun addCardToChannel(card: Card?) {
        if (isNotNull(channelCards) && isNotEmpty(channelCards)) {
            val cardIndex =
                if ("Channel".equals(
                        channelCards!![0]?.type,
                        ignoreCase = true
                    )
                ) 0 else -1

            if (cardIndex != -1) {
                var discover = channelCards!![cardIndex]
                var cards = discover?.cardList
                // A featured row without a list gets a new one, so the first card can still be
                // added.
                if (cards == null) cards = java.util.ArrayList()
                cards.add(0, card)

                discover?.cardList = cards

                channelCards!![0] = discover!!
                notifyItemChanged(0)
            } else {
                val discover = ChannelCard()
                discover.type = "Channel"
                val cards: MutableList<Card?> = java.util.ArrayList()
                cards.add(card)
                discover.cardList = cards

                channelCards?.add(0, discover)
                // An insert notification rather than a full refresh, so the existing rows keep
                // their positions and move down by one.
                notifyItemInserted(0)
            }
        }
    }

    /**
     * Finds the given card id in each section's strip and asks that section's inner adapter to
     * remove it with msg; this method itself does not edit cardList. Without isForFeatureCardOnly,
     * every section is searched. With it, only the first row is searched, whether or not it held
     * the card.
     */
    fun updateCardStatus(cardID: String?, msg: String?, isForFeatureCardOnly: Boolean) {
        if (channelCards != null) {
            for (index in 0 until channelCards.size) {
                val card: ChannelCard? = channelCards.get(index)
                var smallCards: MutableList<Card>? = null

                if (isNotNull(card?.cardList) && isNotEmpty(card?.cardList)) {
                    smallCards = card?.cardList
                }

                if (isNotNull(smallCards)) {
                    for (cardIndex in (smallCards ?: mutableListOf()).indices) {
                        val smallCard: Card = smallCards!!.get(cardIndex)

                        if (smallCard.id.equals(cardID, ignoreCase = true)) {
                            var cardAdapter: MiniCardAdapter? = null

                            when (card?.type) {
                                "custom_carousel" -> cardAdapter = customCarouselAdapters[card!!.id] as MiniCardAdapter?

                                "Channel",
                                "smartbite",
                                "journey",
                                "videos",
                                "courses",
                                "pathways" -> cardAdapter = typeAdapters.get(card!!.type)
                            }

                            // The section has no adapter when its row was never bound, and then
                            // nothing is removed.
                            cardAdapter?.removeCard(cardID, msg, null)
                            break
                        }
                    }
                }

                // Only the first carousel is processed; the header is refreshed in that case alone
                if (isForFeatureCardOnly) {
                    updateChannelHeader()
                    break
                }
            }
        }
    }

    /**
     * All seven section types share the discover_list layout, with the same header font, size,
     * colour and paddings applied once here rather than on each bind. getItemViewType returns only
     * those seven values or -5, so viewHolder is always assigned before the final non-null
     * assertion.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater =
            LayoutInflater.from(viewGroup.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            TYPE_CHANNEL, TYPE_SMARTBITE, TYPE_JOURNEY, TYPE_VIDEOS, TYPE_COURSES, TYPE_PATHWAYS, TYPE_CUSTOM_CAROUSEL -> {
                val discoverListViewHolder: DiscoverListViewHolder =
                    DiscoverListViewHolder(
                        inflater.inflate(
                            R.layout.discover_list,
                            viewGroup,
                            false
                        )
                    )
                discoverListViewHolder.mDiscoverListHeader.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                discoverListViewHolder.mDiscoverListHeader.textSize = discoverListViewHolder.mLabelSize16.toFloat()
                discoverListViewHolder.mDiscoverListHeader.setTextColor(discoverListViewHolder.mPrimaryTextColor)
                discoverListViewHolder.mDiscoverListHeader.setPadding(discoverListViewHolder.mDimen6Dp, discoverListViewHolder.mDimen10Dp, 0, discoverListViewHolder.mDimen2Dp)
                discoverListViewHolder.mDiscoverListRecyclerView.setPadding(discoverListViewHolder.mDimen8dp, 0, discoverListViewHolder.mDimen16Dp, 0)
                viewHolder = discoverListViewHolder

            }
            -5 -> {
                // Unknown types get an empty placeholder view. A debug line is logged only when
                // EdDataConstant.enableFlag is set.
                viewHolder = NoViewHolder(inflater.inflate(R.layout.common_list_item_no_view, viewGroup, false))
                if (EdDataConstant.enableFlag) {
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented")
                }
            }
        }
        return viewHolder!!
    }

    /**
     * Sends each holder to its binder. Smartbite and journey rows share bindCardWithType with the
     * featured row, while the other four types have their own binders.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            TYPE_CHANNEL -> {
                // Remembered so updateChannelHeader and updateCardStatus can refresh the featured
                // header later without a rebind.
                channelViewHolder = viewHolder as DiscoverListViewHolder
                bindCardWithType(channelViewHolder, position, "Channel")
            }
            TYPE_SMARTBITE -> bindCardWithType(
                viewHolder as DiscoverListViewHolder,
                position,
                "smartbite"
            )
            TYPE_JOURNEY -> bindCardWithType(
                viewHolder as DiscoverListViewHolder,
                position,
                "journey"
            )
            TYPE_VIDEOS -> bindVideosCard(viewHolder as DiscoverListViewHolder, position)
            TYPE_PATHWAYS -> bindPathwaysCard(viewHolder as DiscoverListViewHolder, position)
            TYPE_COURSES -> bindCoursesCard(viewHolder as DiscoverListViewHolder, position)
            TYPE_CUSTOM_CAROUSEL -> bindCustomCarouselCard(viewHolder as DiscoverListViewHolder, position)
            -5 -> if (EdDataConstant.enableFlag) Timber.d("onBindViewHolder() ==>> View Not Implemented")
        }
    }

    /**
     * Returns the live list itself, so changes the caller makes bypass the notifications this
     * adapter sends.
     */
    fun getChannelCards(): List<ChannelCard>? {
        return channelCards
    }


    /**
     * The count comes from the featured strip's adapter, not from the row's count field. It is 0
     * until a Channel row has been bound, or when that strip is empty.
     */
    fun getChannelCardCount(): Int {
        val mAdapter = typeAdapters["Channel"]

        return if (isNotNull(mAdapter) && isNotEmpty(mAdapter!!.getCards())) mAdapter.getCards()?.size ?: 0 else 0
    }

    /**
     * Removes the first row with the given carousel id and animates only that removal. An unknown
     * id changes nothing. The entry in customCarouselAdapters is left in place.
     */
    fun removeCarousel(carouselId: Int) {
        var card: ChannelCard? = null
        var index = -1
        if (channelCards != null) {
            for (cardModel in channelCards) {
                if (cardModel?.id == carouselId) {
                    card = cardModel
                    index = channelCards.indexOf(card)
                    break
                }
            }
        }
        if (index != -1) {
            channelCards!!.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Removes the first row whose type matches ignoring case, then tells RecyclerView the removed
     * position and that the positions after it have changed. For example, with rows [Channel,
     * videos, courses], removing "videos" removes index 1 and then refreshes 1 more row from index
     * 1.
     */
    fun removeCardByType(type: String?) {
        if (isNotNull(type)) {
            if (isNotNull(channelCards) && isNotEmpty(
                    channelCards
                )
            ) {
                var index = -1
                if (channelCards != null) {
                    for (card in channelCards) {
                        // The index is increased before the comparison, so it starts at 0 for the
                        // first row and always stays equal to the current row's position.
                        index++
                        if (card?.type.equals(type, ignoreCase = true)) {
                            channelCards.removeAt(index)
                            notifyItemRemoved(index)
                            notifyItemRangeChanged(index, channelCards.size)
                            // The loop stops right after removeAt; iterating on would use the
                            // list's iterator after the list changed, which Java's list iterators
                            // reject with a ConcurrentModificationException.
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * View type ids used by getItemViewType, onCreateViewHolder and onBindViewHolder; -5, written
     * as a literal in those methods, stands for an unknown type.
     */
    companion object {
        private const val TYPE_CHANNEL = 0
        private const val TYPE_PATHWAYS = 1
        private const val TYPE_VIDEOS = 2
        private const val TYPE_SMARTBITE = 3
        private const val TYPE_COURSES = 4
        private const val TYPE_JOURNEY = 5
        private const val TYPE_CUSTOM_CAROUSEL = 6
    }

    /**
     * The fields are assigned here, after all property initialisers. primaryColor is worked out
     * only once, using organization id 0 when there is no user, so a later change of organization
     * colour is not picked up.
     */
    init {
        channelCards = discoverCollection
        user = currentUser

        this.organization = organization
        this.channel = channel
        // This call uses the constructor's currentUser and mContext directly, because the context
        // field is assigned only on the next step.
        primaryColor = PresentationUtility.getOrgPrimaryColorString(
            mContext,
            currentUser?.organizationId ?: 0
        )
        context = mContext
    }
}
