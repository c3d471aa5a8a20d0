/*
 * Binds a poll mini card into a MiniCardV2PollViewHolder. The constructor copies context, card,
 * user, organization, listener, screen type and display mode out of the builder, and it calls
 * bind() only when the builder's holder is a poll holder. bind() runs in a fixed order: the shared
 * header/footer binder, then the title, more-options hint and option list, then the disabled
 * state, and the lock state last. Taps on the card container and on the options list both report
 * the card through the listener's removeCard.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.MiniCardV2PollOptionListAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PollViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * Construction is the binding call, because all of the work starts in init. With a null builder,
 * or a holder of another type, no views are touched, and every field keeps its null or 0 default.
 */
class BindMiniCardV2PollUI(builder: ConfigureBuilder?) {
    private var builderLocal: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var sourceId: String? = null
    /**
     * Defaults to 0 when there is no builder, and it is passed unchanged to the option list
     * adapter.
     */
    private var displayMode: Int = 0
    private var viewHolder: MiniCardV2PollViewHolder? = null


    init {
        this.builderLocal = builder
        builder?.let {
            this.context = it.getContext()
            this.card = it.getCard()
            this.user= it.getUser()
            this.organization = it.getOrganization()
            this.adapter = it.getAdapter()
            this.listener = it.getMiniCardListener()
            this.sourceId = it.getScreenType()
            this.displayMode = it.getDisplayMode()
            val holder =  it.getViewHolder()
            // bind() reads viewHolder with !!, so it may only run once this check has succeeded.
            // Calling bind() on an instance whose holder failed the check throws as soon as card
            // is non-null.
            if (holder is MiniCardV2PollViewHolder) {
                this.viewHolder = holder
                bind()
            }

        }
    }

    fun bind() {
        // The header/footer binder is built for its side effects and the instance is not kept. It
        // receives the same builder, so it works from the same card and holder.
        BindMiniCardV2HeaderFooterViewUI(builderLocal)
        bindCardContent()
        bindState()
        // Skipped when card is null. The adapter position comes from builderLocal and is null when
        // there is no builder.
        card?.let {
            AdapterItemCommonMethod.applyLockState(
                context, viewHolder!!.getLockLayout(), viewHolder!!.getLockTextView(),
                it, user, sourceId,
                listener, builderLocal?.getPosition(), viewHolder!!.getLockOverlayLayout(), viewHolder!!.getLockIconView()
            )
        }
    }


    /**
     * Does nothing unless both card and viewHolder are non-null. The title is bound with the
     * organization id, which falls back to 0 when organization or its id is null.
     */
    private fun bindCardContent() {
        card?.let { localCard ->
            this.viewHolder?.let { localViewHolder ->
                CommonAdapterMethods.bindCardTitle(
                    context,
                    localCard,
                    localViewHolder.getTitleView(),
                    listener,
                    organization?.id ?: 0
                )

                // Show the more-options hint when there are more than two options
                localViewHolder.getMoreOptionsView().text = "... ${localViewHolder.getMoreOptionsLabel()}"
                // The options null check runs first, so null options give GONE. With non-null
                // options, 3 options give VISIBLE and 2 give GONE. The label text above is set in
                // every case.
                localViewHolder.getMoreOptionsView().visibility =
                    if (isNotNull(localCard.options) && localCard.options.size > 2) View.VISIBLE else View.GONE
                // A tap on the whole card calls removeCard with this card. When listener is null
                // the tap does nothing.
                localViewHolder.getCardContainer().setOnClickListener { view ->
                    if (listener != null) {
                        listener!!.removeCard(localCard)
                    }
                }


                val cardOptionRecyclerView = localViewHolder.getOptionsRecyclerView()
                // The layout manager is replaced on every bind. Turning off nested scrolling keeps
                // the options list from scrolling on its own inside the parent list.
                cardOptionRecyclerView.layoutManager =
                    WrapContentLinearLayoutManager(context)
                cardOptionRecyclerView?.isNestedScrollingEnabled = false

                // A new adapter is created on each bind from the card's own options and the
                // display mode, so options from a previous binding are not reused.
                cardOptionRecyclerView.adapter =
                    MiniCardV2PollOptionListAdapter(
                        context,
                        localCard,
                        listener,
                        displayMode
                    )

                // The RecyclerView gets the same removeCard handler as the container, so a tap on
                // the list area acts like a tap on the card.
                cardOptionRecyclerView?.setOnClickListener { view ->
                    if (listener != null) {
                        listener!!.removeCard(localCard)
                    }
                }



                // bind progress view
                viewHolder!!.getProgressView().hideView()


            }
        }
    }

    /**
     * Runs only when card, card.state, viewHolder and its disabled-state layout are all non-null.
     * The fourth argument to bindDisabledState is always null here.
     */
    private fun bindState() {
        card?.let { localCard ->
            localCard.state?.let { localState ->
                this.viewHolder?.let { localViewHolder ->
                    localViewHolder.getDisabledStateLayout()?.let { localItemState ->
                        AdapterItemCommonMethod.bindDisabledState(
                            context,
                            localItemState,
                            localState,
                            null,
                            listener
                        )
                    }
                }
            }
        }
    }
}
