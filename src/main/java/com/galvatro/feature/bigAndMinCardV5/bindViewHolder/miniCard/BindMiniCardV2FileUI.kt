package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2FileViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

/**
 * UI binder for **Mini Card V2 File**.
 *
 * [BindMiniCardV2FileUI] handles data and UI binding specifically for
 * file-type cards (PDF, Word, presentations and others) used in the
 * **Mini Card V2** layout configuration.
 *
 * - Bind file metadata (name, size, thumbnail)
 * - Apply the background and Buy Now state
 * - Apply the disabled state and the lock state
 * - Configure click interactions for thumbnail, file name, and size
 * - Initialize the mini-card header & footer views
 *
 * Binding starts from the constructor when the [ConfigureBuilder] holds a
 * [MiniCardV2FileViewHolder].
 */
class BindMiniCardV2FileUI {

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
    private var viewHolder: MiniCardV2FileViewHolder? = null

    /**
     * Constructs the UI binder and initializes all required data from the [ConfigureBuilder].
     *
     * When the builder holds a [MiniCardV2FileViewHolder], the constructor calls [bindAll].
     *
     * @param builder The configuration builder containing the card, view references, and data sources.
     */
    constructor(builder: ConfigureBuilder?) {
        // A null builder leaves every field null and binds nothing.
        if (builder == null) {
            return
        }
        this.configureBuilder = builder
        this.context = builder.getContext()
        this.card = builder.getCard()
        this.user = builder.getUser()
        this.organization = builder.getOrganization()
        this.adapter = builder.getAdapter()
        this.listener = builder.getMiniCardListener()
        this.label = builder.getScreenType()

        // Binding runs only for a MiniCardV2FileViewHolder. Otherwise viewHolder stays null and a
        // direct bindAll call would fail at the viewHolder!! in the lock step.
        if (builder.getViewHolder() is MiniCardV2FileViewHolder) {
            this.viewHolder = builder.getViewHolder() as MiniCardV2FileViewHolder
            bindAll()
        }
    }

    /**
     * Binds the file-specific information:
     * - Title, file name and thumbnail or file type icon
     * - File size text
     * - Click listeners
     *
     * Handles visibility for optional metadata like size or filename.
     */
    private fun bindFileDetails() {
        // With no card or no holder, nothing is bound. With an empty filestack, only the title is
        // bound, and the name, size and thumbnail views are cleared.
        card?.let { c ->
            viewHolder?.let { holder ->
                // Bind title
                CommonAdapterMethods.bindCardTitle(
                    context, c, holder.getTitleView(), listener,
                    organization?.id ?: 0
                )

                // Validate file list
                if (c.filestack.isNotEmpty()) {
                    // Only the first file entry is shown, even when the card carries several.
                    val filestack = c.filestack[0]

                    // --- Filename binding ---
                    if (filestack.filename.isNotNullOrEmpty()) {
                        holder.getFileNameView().visibility = View.VISIBLE
                        holder.getFileNameView().text = filestack.filename
                    } else {
                        holder.getFileNameView().visibility = View.GONE
                    }
                    // --- Thumbnail / File icon logic ---
                    val thumbUrl = filestack.thumbnailUrl
                    // A thumbnail URL wins over the type icon. The mimetype is read only when the
                    // URL is null or empty.
                    if (thumbUrl.isNotNullOrEmpty()) {
                        ImageUtil.getInstance()
                            .loadImage(context, thumbUrl, holder.getThumbnailView(), false, user)
                    } else {
                        val mimeType = filestack.mimetype
                        // The branches use substring checks and the first match wins. For example,
                        // an Office Open XML slide type contains "presentation" and gets the
                        // presentation icon. A .docx type does not contain "application/msword",
                        // so it falls through to the default icon.
                        val drawableResId = when {
                            mimeType.contains("application/pdf") ->
                                DrawableUtil.getIconDrawable(context, holder.getPdfIcon())

                            mimeType.contains("presentation") || mimeType.contains("powerpoint") ->
                                DrawableUtil.getIconDrawable(context, holder.getPresentationIcon())

                            mimeType.contains("application/msword") ->
                                DrawableUtil.getIconDrawable(context, holder.getWordIcon())

                            else ->
                                DrawableUtil.getIconDrawable(context, holder.getDefaultFileIcon())
                        }

                        holder.getThumbnailView().setImageDrawable(drawableResId)
                    }

                    // --- File size display ---
                    if (filestack.size > 0) {
                        holder.getFileSizeView().visibility = View.VISIBLE
                        DataUtils.setFileSize(context, holder.getFileSizeView(), filestack.size)
                    } else {
                        holder.getFileSizeView().visibility = View.GONE
                    }

                    // --- Listeners ---
                    holder.getThumbnailView().setOnClickListener { listener?.removeCard(c) }
                    // The name and size views get the same removeCard action as the thumbnail, so
                    // a tap anywhere in the file details behaves the same.
                    holder.getFileNameView().setOnClickListener { listener?.removeCard(c) }
                    holder.getFileSizeView().setOnClickListener { listener?.removeCard(c) }
                } else {
                    holder.getFileNameView().visibility = View.GONE
                    holder.getFileSizeView().visibility = View.GONE
                    holder.getThumbnailView().setImageDrawable(null)
                    holder.getThumbnailView().setOnClickListener(null)
                    holder.getFileNameView().setOnClickListener(null)
                    holder.getFileSizeView().setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Binds the card background and
     * applies the **Buy Now** state.
     */
    private fun bindBackground() {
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
     * Initializes all binding processes in sequence:
     * 1. Header & Footer
     * 2. File details (name, size, thumbnail)
     * 3. Background + Buy Now state
     * 4. Disabled state
     * 5. Lock state
     */
    fun bindAll() {
        BindMiniCardV2HeaderFooterViewUI(configureBuilder)
        bindFileDetails()
        bindBackground()
        bindState()
        // The lock state is applied last here, after the disabled state. Its result is ignored, so
        // unlike the course binder this card never hides its content layout while locked.
        card?.let { c ->
            AdapterItemCommonMethod.applyLockState(
                context,
                viewHolder!!.getLockView(),
                viewHolder!!.getLockStateTextView(),
                c,
                user,
                label,
                listener,
                configureBuilder?.getPosition(),
                viewHolder!!.getCardLayout(),
                viewHolder!!.getCardClickArea()
            )
        }
    }
}
