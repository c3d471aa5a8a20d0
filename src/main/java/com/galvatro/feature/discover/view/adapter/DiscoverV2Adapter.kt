/*
 * Drives the discover tab's list. The screen pushes whole section lists with setSections, or
 * single sections with addSection and addCarouselSection. The update and remove methods patch
 * items inside shown sections in place and refresh only the rows that changed. Binding builds a
 * ConfigureDiscoverItem carrying the section, its position, the full list, the listeners, the
 * organization color and the shared mini-card adapter map, then dispatches on the section type.
 * The sections list is the one passed to the constructor, and the mini-card map lives as long as
 * the adapter.
 */
package com.galvatro.feature.discover.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.listener.DiscoverV2AdapterListener
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.discover.view.ConfigureDiscoverItem
import com.galvatro.feature.discover.view.viewholder.BindDiscoverCustomCardCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverJourneyCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverPathwayCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverPremiumCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverStreamCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverTrendingCardCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverUsersCarousel
import com.galvatro.feature.discover.view.viewholder.BindDiscoverVirtualLabCarousel
import com.galvatro.feature.discover.view.viewholder.DiscoverV2ItemViewHolder
import com.galvatro.util.PresentationUtility

/**
 * The sections (carousels) of the discover tab, one row each, kept in the order of their
 * carousel index. A section is one Discover item of a type (streams, pathways, journeys, trending,
 * premium content, virtual labs, users, custom carousels); adding a section of a type already
 * shown replaces it. Each row is bound by the carousel binder of its type, and the mini-card
 * adapters of the carousels are kept so a rebind reuses them.
 */
class DiscoverV2Adapter(
    private val context: Context?,
    private val recyclerView: RecyclerView?,
    private val sections: ArrayList<Discover>,
    private val user: User?,
    private val organization: Organization?,
    private val sessionManagerService: SessionManagerService?,
    private val screenType: String?,
    private val miniCardListener: MiniCardListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Handed by reference to every binder, so entries the binders store outlive a single bind;
     * only clearItems and resetItems empty it.
     */
    private val miniCardAdapters = HashMap<String, MiniCardAdapter>()
    private var adapterListener: DiscoverV2AdapterListener? = null
    private var fragmentListener: DiscoverV2FragmentListener? = null
    /**
     * Computed once when the adapter is created, using organization id 0 when user is null.
     * Color.parseColor throws IllegalArgumentException for an unparsable string, which would fail
     * construction.
     */
    private val orgPrimaryColor: Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))

    fun setAdapterListener(listener: DiscoverV2AdapterListener?) {
        adapterListener = listener
    }

    fun setFragmentListener(listener: DiscoverV2FragmentListener?) {
        fragmentListener = listener
    }

    fun getSections(): List<Discover> = sections

    /**
     * Replaces the shown sections with the given ones, in their order.
     */
    fun setSections(newSections: List<Discover>) {
        // The target is the list passed to the constructor, so the caller's list is emptied and
        // refilled as well.
        sections.clear()
        sections.addAll(newSections)
        notifyDataSetChanged()
    }

    /**
     * Adds the section, or replaces the shown section of the same type (and label).
     */
    fun addSection(section: Discover) {
        // Type and subType must both match. For example, with two shown sections of one type whose
        // subTypes are A and B, adding that type with subType B replaces only the B section.
        val index = sections.indexOfFirst { it.type == section.type && it.subType == section.subType }
        // A replaced section keeps its old position even if its carouselIndex changed.
        if (index >= 0) {
            sections[index] = section
            notifyItemChanged(index)
        } else {
            insertInOrder(section)
        }
    }

    /**
     * Adds a custom carousel, or replaces the shown carousel with the same id.
     */
    fun addCarouselSection(section: Discover) {
        // A null carouselId never matches, so carousels without an id are always inserted as new
        // rows, even when repeated.
        val index = sections.indexOfFirst { it.carouselId != null && it.carouselId == section.carouselId && it.type == section.type }
        if (index >= 0) {
            sections[index] = section
            notifyItemChanged(index)
        } else {
            insertInOrder(section)
        }
    }

    private fun insertInOrder(section: Discover) {
        // Inserts before the first section with a strictly greater carouselIndex, so equal indexes
        // keep arrival order. With indexes 1, 3, 3, 5, a new 3 lands at position 3, after both 3s.
        var position = sections.indexOfFirst { it.carouselIndex > section.carouselIndex }
        // No greater index was found, so the section goes last; this also covers an empty list,
        // giving position 0.
        if (position < 0) position = sections.size
        sections.add(position, section)
        notifyItemInserted(position)
    }

    /**
     * Removes the sections of this type (or with this label).
     */
    fun removeSection(type: String?) {
        // A non-null argument matches either type or subType; a null argument removes only
        // sections whose type is null.
        val removed = sections.removeAll { it.type == type || (type != null && it.subType == type) }
        // A full refresh is used because the removed rows may be scattered; nothing is notified
        // when no section matched.
        if (removed) notifyDataSetChanged()
    }

    /**
     * Forgets the carousels' card adapters, so the next bind of each carousel builds a fresh one.
     */
    fun clearItems() {
        // No notify is sent, so rows already on screen keep their current adapters until they are
        // bound again.
        miniCardAdapters.clear()
    }

    /**
     * Empties the tab.
     */
    fun resetItems() {
        miniCardAdapters.clear()
        sections.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the card with the same id in every section that shows it.
     */
    fun updateCardItem(card: Card?) {
        // A card shown in several sections is replaced in each, and each affected row is
        // refreshed; within a section, only the first card with that id is replaced.
        if (card == null) return
        sections.forEachIndexed { index, section ->
            val cards = section.cardList ?: return@forEachIndexed
            val cardIndex = cards.indexOfFirst { it?.id == card.id }
            if (cardIndex >= 0) {
                (cards as? MutableList<Card>)?.set(cardIndex, card)
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Unlike updateCardItem, this removes every card with the id from every section and refreshes
     * each row that lost one. A null id does nothing, and a section whose cardList is not a
     * MutableList is skipped.
     */
    fun removeCardById(cardId: String?, type: String?) {
        if (cardId == null) return
        sections.forEachIndexed { index, section ->
            val cards = section.cardList as? MutableList<Card> ?: return@forEachIndexed
            if (cards.removeAll { it.id == cardId }) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The parameter shadows the adapter's own user, which stays unchanged and is still the one
     * passed to binders. Only the first influencer with a matching id in each section is replaced.
     */
    fun updateUserItem(user: User?) {
        if (user == null) return
        sections.forEachIndexed { index, section ->
            val users = section.influencers as? MutableList<User> ?: return@forEachIndexed
            val userIndex = users.indexOfFirst { it.id == user.id }
            if (userIndex >= 0) {
                users[userIndex] = user
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Follows the same pattern for channels: the first match per section is replaced, and sections
     * with a null or non-mutable channel list are skipped.
     */
    fun updateChannelItem(channel: Channel?) {
        if (channel == null) return
        sections.forEachIndexed { index, section ->
            val channels = section.channels as? MutableList<Channel> ?: return@forEachIndexed
            val channelIndex = channels.indexOfFirst { it.id == channel.id }
            if (channelIndex >= 0) {
                channels[channelIndex] = channel
                notifyItemChanged(index)
            }
        }
    }

    fun updateCourseEnrollment(course: PromotionalCourse?) {
        if (course == null) return
        sections.forEachIndexed { index, section ->
            val courses = section.promotionalCourses as? MutableList<PromotionalCourse> ?: return@forEachIndexed
            val courseIndex = courses.indexOfFirst { it.id == course.id }
            if (courseIndex >= 0) {
                courses[courseIndex] = course
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int = sections.size

    /**
     * Every row uses one layout and one holder class; what differs by type is filled in at bind
     * time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.discover_v2_item, parent, false)
        return DiscoverV2ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        // A new ConfigureDiscoverItem is built on each bind; besides the section itself, it
        // carries the whole section list and this row's position.
        val item = ConfigureDiscoverItem.Builder()
            .withContext(context)
            .withRecyclerView(recyclerView)
            .withViewHolder(holder)
            .withDiscover(section)
            .withCarouselItemList(sections)
            .withCarouselPosition(position)
            .withScreenType(screenType)
            .withUser(user)
            .withOrganization(organization)
            .withSessionManager(sessionManagerService)
            .withMiniCardListener(miniCardListener)
            .withMiniCardAdapters(miniCardAdapters)
            .withFragmentListener(fragmentListener)
            .withAdapterListener(adapterListener)
            .withOrgPrimaryColor(orgPrimaryColor)
            .build()
        // Besides the constants, the literal strings pathways and journeys are accepted; any other
        // type, including null, falls through to the custom card carousel. Each branch builds a
        // binder from the item and keeps no reference to it.
        when (section.type) {
            Discover.TYPE_STREAM -> BindDiscoverStreamCarousel(item)
            Discover.TYPE_PATHWAY, "pathways" -> BindDiscoverPathwayCarousel(item)
            Discover.TYPE_JOURNEY, Discover.TYPE_SEARCH_JOURNEY, "journeys" -> BindDiscoverJourneyCarousel(item)
            Discover.TYPE_TRENDING_CONTENT -> BindDiscoverTrendingCardCarousel(item)
            Discover.TYPE_PREMIUM_CONTENT -> BindDiscoverPremiumCarousel(item)
            Discover.TYPE_PREMIUM_CONTENT_VIRTUAL_LAB -> BindDiscoverVirtualLabCarousel(item)
            Discover.TYPE_INFLUENCER, Discover.TYPE_USER_CAROUSEL -> BindDiscoverUsersCarousel(item)
            else -> BindDiscoverCustomCardCarousel(item)
        }
    }
}
