/*
 * Binds a quiz mini card into a MiniCardV2QuizViewHolder. The constructor copies the builder's
 * context, card, user, organization, listener and screen type, and it binds only for a quiz
 * holder. bind() applies the header/footer, then the quiz title, more-options hint and option
 * list, then the tinted buy-now button, then the disabled state, and the lock state last. When the
 * card has options but neither a title nor a message, the first option's label stands in as the
 * title text.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.MiniCardV2QuizOptionListAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2QuizViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * Construction performs the binding. A null builder, or a holder of another type, leaves every
 * field null and touches no views.
 */
class BindMiniCardV2QuizUI(builder: ConfigureBuilder?) {
    private var builderLocal: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private  var organization: Organization? = null
    private  var adapter: MiniCardAdapter? = null
    private  var listener: MiniCardListener? = null
    private  var sourceId: String? = null
    private  var viewHolder: MiniCardV2QuizViewHolder? = null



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
            val holder =  it.getViewHolder()
            // bind() dereferences viewHolder with !!, so it runs only after this check confirms a
            // quiz holder.
            if (holder is MiniCardV2QuizViewHolder) {
                this.viewHolder = holder
                bind()
            }
        }
    }

    /**
     * The sequence is header/footer, quiz content, buy-now background, disabled state, then lock
     * state, which runs only when card is non-null.
     */
    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(builderLocal)
        bindQuizContent()
        bindBackground()
        bindState()
        card?.let {
            AdapterItemCommonMethod.applyLockState(
                context, viewHolder!!.getLockLayout(), viewHolder!!.getLockTextView(),
                it, user, sourceId,
                listener,
                builderLocal?.getPosition(),
                viewHolder!!.getLockOverlayLayout(),
                viewHolder!!.getLockIconView()
            )
        }
    }


    /**
     * Does nothing unless card and viewHolder are both non-null. The click handler and the option
     * list are bound whether or not the card has options.
     */
    private fun bindQuizContent() {
        card?.let { localCard ->
            this.viewHolder?.let { localViewHolder ->
                val optionList= localCard.options
                // When options are null, the title is bound normally and the more-options view's
                // visibility is not changed here. The 2-option threshold only applies in the other
                // branch.
                if (optionList==null){
                    CommonAdapterMethods.bindCardTitle(
                        context,
                        localCard,
                        localViewHolder.getTitleView(),
                        listener,
                        organization?.id?:0
                    )
                }else{

                    // bind title
                    val title= if (PresentationUtility.hasText(localCard.title)) localCard.title else localCard.message

                    //title exist
                    if (title.isNotNullOrEmpty()){
                        // The title is chosen from title, or from message when title has no text.
                        // When the chosen text is non-empty, bindCardTitle is given the whole card
                        // rather than that string.
                        CommonAdapterMethods.bindCardTitle(
                            context,
                            localCard,
                            localViewHolder.getTitleView(),
                            listener,
                            organization?.id?:0
                        )
                    }else{
                        // Fallback when title and message are both empty. With options [A, B], the
                        // title view shows "A". With an empty list, or a first label without text,
                        // the title view's text is not set at all.
                        if (optionList.isNotEmpty() && PresentationUtility.hasText(optionList[0].label)){
                            localViewHolder.getTitleView().text = optionList[0].label
                        }
                    }


                    // Show the more-options hint when there are more than two options
                    localViewHolder.getMoreOptionsView().visibility = if (optionList.size  > 2) View.VISIBLE else View.GONE

                }

                //bind quiz click listener
                localViewHolder.getCardContainer().setOnClickListener { view ->
                    if (listener != null) {
                        // A tap on the card container calls removeCard with this card. A null
                        // listener makes the tap a no-op.
                        listener!!.removeCard(localCard)
                    }
                }


                //bind quiz options
                val cardOptionRecyclerView = localViewHolder.getOptionsRecyclerView()
                // A fresh layout manager is set on every bind, and nested scrolling is turned off
                // so the options do not scroll separately inside the parent list.
                cardOptionRecyclerView.layoutManager =
                    WrapContentLinearLayoutManager(context)
                cardOptionRecyclerView?.setNestedScrollingEnabled(false)

                // A new quiz option adapter is built from the card on each bind. Unlike the poll
                // adapter, it takes no display mode.
                cardOptionRecyclerView.setAdapter(
                    MiniCardV2QuizOptionListAdapter(context, localCard, listener)
                )

            }
        }
    }


    /**
     * The holder's active background resource is tinted with mColorActive and set on the buy-now
     * button. applyBuyNowState then runs on that same button.
     */
    private fun bindBackground() {
        this.viewHolder?.let { localViewHolder ->
            val activeDrawable = DrawableUtil.getTintedDrawable(
                context,
                localViewHolder.getActiveBackgroundRes(),
                localViewHolder.mColorActive
            )
            // This must come before applyBuyNowState, so that the buy-now state is applied on top
            // of the tinted background.
            localViewHolder.getBuyNowButton().setBackground(activeDrawable)

            // card is passed as it is, possibly null, and the fourth argument is null.
            AdapterItemCommonMethod.applyBuyNowState(
                context,
                localViewHolder.getBuyNowLayout(),
                localViewHolder.getBuyNowTextView(),
                localViewHolder.getBuyNowButton(),
                card,
                organization,
                null,
                listener,
                user
            )
        }
    }

    /**
     * Requires card, its state, the holder and the disabled-state layout to be non-null, and it
     * passes null as the fourth argument.
     */
    private fun bindState() {
        card?.let { localCard ->
            localCard.state?.let { localState ->
                this.viewHolder?.let { localViewHolder ->
                    localViewHolder.getDisabledStateLayout()?.let {localItemState->
                        AdapterItemCommonMethod.bindDisabledState(context,
                            localItemState, localState, null,listener)
                    }
                }
            }
        }
    }
}
