/*
 * Bundles everything needed to bind one Discover entry in a RecyclerView: the item and its
 * carousel siblings, the user and organization, the session service, and the listeners and
 * mini-card adapter map used for callbacks. Callers either pass all fourteen values to the
 * constructor, or chain the Builder's with-methods in any order and finish with build(). Every
 * value is optional. The builder starts the colour and carousel position at -1, whereas an object
 * made with the constructor starts with a null position.
 */
package com.galvatro.feature.discover.view

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.domain.model.Discover
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.discover.listener.DiscoverV2AdapterListener
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener

import java.util.ArrayList
import java.util.HashMap

/**
 * Every property is a mutable var, so any holder of this object can swap a value after
 * construction. The carousel item list and the adapter map are held by reference, so changes made
 * through them are seen by everyone who holds the same collections.
 */
class ConfigureDiscoverItem(

    var context: Context?,
    var orgPrimaryColor: Int?, var recyclerView: RecyclerView?,
    var holder: RecyclerView.ViewHolder?,
    var discover: Discover?,
    var carouselItemList: ArrayList<Discover>?,
    var user: User?,
    var screenType: String?,
    var organization: Organization?,
    var sessionManagerService: SessionManagerService?,
    var miniCardListener: MiniCardListener?,
    var miniCardAdapterInstanceList: HashMap<String, MiniCardAdapter>?,
    var discoverV2FragmentListener: DiscoverV2FragmentListener?,
    var discoverV2AdapterListener: DiscoverV2AdapterListener?
) {

    /**
     * This is kept outside the constructor, so it starts as null when the class is made directly.
     * It is filled only by Builder.build() or by assigning it afterwards.
     */
    var carouselPosition: Int? = null

    /**
     * Each with-method stores one value and returns the same Builder so calls can be chained.
     * Calling one twice keeps the last value, and a field that is never set stays null.
     */
    class Builder {
        private var context: Context? = null
        private var recyclerView: RecyclerView? = null
        private var viewHolder: RecyclerView.ViewHolder? = null
        private var carouselItemList: ArrayList<Discover>? = null
        private var user: User? = null
        private var discover: Discover? = null
        private var screenType: String? = null
        private var organization: Organization? = null
        private var sessionManager: SessionManagerService? = null
        private var miniCardListener: MiniCardListener? = null
        private var miniCardAdapters: HashMap<String, MiniCardAdapter>? = null
        private var fragmentListener: DiscoverV2FragmentListener? = null
        private var adapterListener: DiscoverV2AdapterListener? = null

        /**
         * Unlike the other fields, these start at -1 rather than null, so a built item carries -1
         * for colour and position unless the caller overrides them. Passing null explicitly
         * replaces the -1 with null.
         */
        private var orgPrimaryColor: Int? = -1
        private var carouselPosition: Int? = -1

        fun withContext(context: Context?): Builder {
            this.context = context
            return this
        }

        fun withRecyclerView(recyclerView: RecyclerView?): Builder {
            this.recyclerView = recyclerView
            return this
        }

        fun withViewHolder(holder: RecyclerView.ViewHolder?): Builder {
            this.viewHolder = holder
            return this
        }

        fun withDiscover(discover: Discover?): Builder {
            this.discover = discover
            return this
        }

        fun withCarouselItemList(carouselItemList: ArrayList<Discover>?): Builder {
            this.carouselItemList = carouselItemList
            return this
        }

        fun withCarouselPosition(carouselPosition: Int?): Builder {
            this.carouselPosition = carouselPosition
            return this
        }

        fun withScreenType(screenType: String?): Builder {
            this.screenType = screenType
            return this
        }

        fun withUser(user: User?): Builder {
            this.user = user
            return this
        }

        fun withOrganization(organization: Organization?): Builder {
            this.organization = organization
            return this
        }

        fun withSessionManager(sessionManagerService: SessionManagerService?): Builder {
            this.sessionManager = sessionManagerService
            return this
        }

        fun withMiniCardListener(miniCardListener: MiniCardListener?): Builder {
            this.miniCardListener = miniCardListener
            return this
        }

        fun withMiniCardAdapters(miniCardAdapterInstanceList: HashMap<String, MiniCardAdapter>?): Builder {
            this.miniCardAdapters = miniCardAdapterInstanceList
            return this
        }

        fun withFragmentListener(fragmentListener: DiscoverV2FragmentListener?): Builder {
            this.fragmentListener = fragmentListener
            return this
        }

        fun withAdapterListener(adapterListener: DiscoverV2AdapterListener?): Builder {
            this.adapterListener = adapterListener
            return this
        }

        fun withOrgPrimaryColor(orgPrimaryColor: Int?): Builder {
            this.orgPrimaryColor = orgPrimaryColor
            return this
        }

        /**
         * Arguments are passed by position, so their order must match the constructor, where
         * orgPrimaryColor comes second, before recyclerView. carouselPosition is then set on the
         * new instance through also. Each call returns a new object that shares the same
         * collections and listeners.
         */
        fun build(): ConfigureDiscoverItem {
            return ConfigureDiscoverItem(
                context, orgPrimaryColor, recyclerView, viewHolder,
                discover, carouselItemList, user, screenType, organization,
                sessionManager, miniCardListener, miniCardAdapters,
                fragmentListener, adapterListener
            ).also { it.carouselPosition = carouselPosition }
        }
    }
}
