package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2CourseViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

/**
 * UI binder for **Mini Card V2 Course**.
 *
 * [BindMiniCardV2CourseUI] is responsible for binding course-related data
 * to the **Course Mini Card (V2)** layout.
 *
 * - Bind course thumbnail, blurred background and title
 * - Apply the lock state and hide the locked content
 * - Apply the background and Buy Now state
 * - Apply the disabled state
 * - Configure the thumbnail click action
 *
 * Binding starts from the constructor when the [ConfigureBuilder] holds a
 * [MiniCardV2CourseViewHolder].
 */
class BindMiniCardV2CourseUI {

    // --- Core Builder & Data ---
    private var configureBuilder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var label: String? = null

    // --- Core UI Elements ---
    private var viewHolder: MiniCardV2CourseViewHolder? = null

    /**
     * Reads the data from the provided [ConfigureBuilder] and, when it holds a
     * [MiniCardV2CourseViewHolder], triggers the [bindAll] sequence.
     *
     * @param builder The configuration builder containing all necessary data models,
     *                UI references, and context information.
     */
    constructor(builder: ConfigureBuilder?) {
        // A null builder leaves every field null and binds nothing.
        builder ?: return

        this.configureBuilder = builder
        this.context = builder.getContext()
        this.card = builder.getCard()
        this.user = builder.getUser()
        this.organization = builder.getOrganization()
        this.adapter = builder.getAdapter()
        this.listener = builder.getMiniCardListener()
        this.label = builder.getScreenType()

        // Binding runs only for a MiniCardV2CourseViewHolder. For any other holder the fields are
        // filled but viewHolder stays null, so a later bindAll call would fail at the first
        // viewHolder!! in bindImages.
        if (builder.getViewHolder() is MiniCardV2CourseViewHolder) {
            this.viewHolder = builder.getViewHolder() as MiniCardV2CourseViewHolder
            bindAll()
        }
    }

    /**
     * Applies the lock state and hides the content view while the card is locked.
     */
    private fun updateVisibility() {
        card?.let {
            val isLock = AdapterItemCommonMethod.applyLockState(
                context,
                viewHolder!!.getLockView(),
                viewHolder!!.getLockStateTextView(),
                it,
                user,
                label,
                listener,
                configureBuilder?.getPosition(),
                viewHolder!!.getCardLayout(),
                viewHolder!!.getCardClickArea()
            )
            // Both branches set visibility, so a card that was bound earlier while locked gets its
            // content shown again once it is unlocked.
            if (isLock) {
                viewHolder!!.getContentLayout().visibility = View.GONE
            } else {
                viewHolder!!.getContentLayout().visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds the course title, thumbnail and blurred background,
     * and sets the thumbnail click action.
     */
    private fun bindImages() {
        CommonAdapterMethods.bindCardTitle(
            context,
            card,
            viewHolder?.getTitleView(),
            listener,
            organization?.id ?: 0
        )

        // One URL feeds both the sharp thumbnail and the blurred background, so the two always
        // show the same image.
        val fileUrl = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithRetry(
            context, fileUrl, viewHolder!!.getThumbnailView(), viewHolder!!.getPlaceholderView(), false, user
        )

        ImageUtil.getInstance().loadBlurredImageWithFallback(
            context, fileUrl, viewHolder!!.getBlurredBackgroundView(), user, viewHolder!!.getBlurFallbackView()
        )

        // Tapping the thumbnail hands the card to removeCard; nothing happens when no listener is
        // set.
        viewHolder!!.getThumbnailView().setOnClickListener {
            listener?.removeCard(card)
        }
    }

    /**
     * Sets the card background and applies the **Buy Now** state.
     */
    private fun bindBackground() {
        // Unlike bindImages, this step is skipped quietly when no view holder is set.
        viewHolder?.let { holder ->
            holder.getCardContainer()
                .background = DrawableUtil.getTintedDrawable(context, holder.getBackgroundColor(), holder.mColorActive)
            AdapterItemCommonMethod.applyBuyNowState(
                context,
                holder.getBuyNowView(),
                holder.getBuyNowTextView(),
                holder.getCardContainer(),
                card,
                organization,
                null,
                listener,
                user
            )
        }
    }

    /**
     * Applies the disabled state configuration based on the card state.
     */
    private fun bindState() {
        // The disabled state is applied only when the card has a state and the holder exposes a
        // disabled layout.
        card?.state?.let { state ->
            viewHolder?.getDisabledLayout()?.let { layout ->
                AdapterItemCommonMethod.bindDisabledState(
                    context,
                    layout,
                    state,
                    null,
                    listener
                )
            }
        }
    }

    /**
     * Main entry point for binding all subcomponents.
     *
     * This function calls header/footer binding, image and background setup,
     * visibility handling, and disabled-state application in order.
     */
    fun bindAll() {
        // The header/footer binder does its work in its constructor, so the instance is not kept.
        BindMiniCardV2HeaderFooterViewUI(configureBuilder)
        bindImages()
        bindBackground()
        updateVisibility()

        bindState()
    }
}
