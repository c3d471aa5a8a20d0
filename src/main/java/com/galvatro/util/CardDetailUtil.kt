/*
 * Fills the views of the card detail and consumption screens from a Card, its Organization and the
 * signed-in User, mostly by switching visibility and setting text, images, tints and click
 * listeners. Consumption-state checks ask the hosting PathwayConsumptionV2Activity or
 * JourneyConsumptionV2Activity for the current card position and for access, and answer false for
 * any other Context. setupToolbar styles the toolbar and status bar, then hands off to
 * setAuthorView, which picks a provider logo, the author avatar, a tinted-circle fallback or no
 * author views at all. Most public setters wrap their work in a try block that logs through Timber
 * only when EdDataConstant.enableFlag is set, so a failure leaves views partly updated instead of
 * crashing the screen.
 */
package com.galvatro.util

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.util.kotlinExtensions.formatNumber
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.ReadMoreTextView

import timber.log.Timber

/**
 * Holds no state of its own. Each function reads only its arguments and writes only to the views
 * passed in, so the setters can be called in any order when a card is bound.
 */
object CardDetailUtil {

    /**
     * Compares the index with the host activity's currentCardPosition(). A null context, or one
     * that is neither consumption activity, yields false, so no card counts as current outside
     * consumption. Example: a pathway screen showing position 3 returns true only for
     * cardIndexPosition 3.
     */
    fun isCurrentConsumptionCard(context: Context?, cardIndexPosition: Int): Boolean {
        return when {
            context == null -> false
            context is PathwayConsumptionV2Activity -> context.currentCardPosition() == cardIndexPosition
            context is JourneyConsumptionV2Activity -> context.currentCardPosition() == cardIndexPosition
            else -> false
        }
    }

    /**
     * Inverts the host activity's isCardAccessibleAt. Like the check above, it answers false when
     * there is no consumption activity, so a card is never treated as blocked on other screens.
     */
    private fun isCardBlockedInConsumption(context: Context?, cardIndexPosition: Int): Boolean {
        return when {
            context == null -> false
            context is PathwayConsumptionV2Activity -> !context.isCardAccessibleAt(cardIndexPosition)
            context is JourneyConsumptionV2Activity -> !context.isCardAccessibleAt(cardIndexPosition)
            else -> false
        }
    }

    /**
     * This and isCurrentCardPosition below both pass their arguments unchanged to
     * isCurrentConsumptionCard, so all three give the same answer for the same input.
     */
    fun isCurrentCardIndex(context: Context?, cardIndexPosition: Int): Boolean = isCurrentConsumptionCard(context, cardIndexPosition)

    fun isCurrentCardPosition(context: Context?, cardIndexPosition: Int): Boolean = isCurrentConsumptionCard(context, cardIndexPosition)

    /** The pathway or journey being consumed lets the user open the card at this index (true outside consumption). */
    fun isCardAccessible(context: Context?, cardIndexPosition: Int): Boolean = !isCardBlockedInConsumption(context, cardIndexPosition)

    /** The locked card the consumption screen is showing at this index (see isCardVisibleInConsumption). */
    fun isCardLocked(context: Context?, card: Card, cardIndexPosition: Int, user: User?): Boolean =
        isCardVisibleInConsumption(context, card, cardIndexPosition, user)

    /**
     * True only when all three conditions hold: CardTypeUtil.isLocked(card) is true, the host
     * activity reports the index as inaccessible, and the index is the current position. Example:
     * a locked card at index 2, while the journey shows index 2 and denies access, gives true. The
     * same card at index 5 gives false, and so does any card on a non-consumption screen.
     */
    fun isCardVisibleInConsumption(
        context: Context?,
        card: Card,
        cardIndexPosition: Int,
        user: User?
    ): Boolean {
        // The && chain short-circuits from left to right, so the activity is asked about access
        // and position only for cards that isLocked accepts.
        return if (CardTypeUtil.isLocked(card) && isCardBlockedInConsumption(
                context,
                cardIndexPosition
            )
            && isCurrentConsumptionCard(context, cardIndexPosition)
        ) {
            true
        } else false
    }

    /**
     * Decides mainly by the card's message text: a case-insensitive match with the fixed
     * not-authorized sentence means not authorized. On a journey consumption screen, the section
     * the activity currently shows takes precedence. Missing section data (no journeyCard, an
     * out-of-range index or a null visible flag) gives false, and a hidden section gives true,
     * whatever the message says.
     */
    fun isNotAuthorized(
        context: Context?,
        card: Card,
        journeyCard: Card?,
        mIsFromPathwayOrJourneyConsumption: Boolean
    ): Boolean {
        // The section rule applies only when the flag is set and the context really is a
        // JourneyConsumptionV2Activity. A pathway screen with the flag set falls through to the
        // plain message comparison in the else branch.
        val isNotAuthorized: Boolean = if (mIsFromPathwayOrJourneyConsumption && context is JourneyConsumptionV2Activity) {
            val currentSectionPosition = context.getCurrentSectionIndex()
            // getOrNull turns an out-of-range section index into null instead of throwing, which
            // lands in the false branch below.
            val visible: Boolean? = journeyCard?.journeySection?.getOrNull(currentSectionPosition)?.visible
            when {
                visible == null -> false
                visible.isTrue() -> {
                    // A visible section still defers to the card's own message, so an authorized
                    // section can hold an unauthorized card.
                    val message = "You are not authorized to access this card"
                    message.equals(card.message, ignoreCase = true)
                }
                // A hidden section is always treated as not authorized
                else -> true
            }
        } else {
            "You are not authorized to access this card".equals(card.message, ignoreCase = true)
        }
        return isNotAuthorized
    }

    /**
     * Chooses the banner URL by card kind, testing in this order: HTML card, audio template, media
     * video, then any other card. The first match wins, so a card that is both HTML and video uses
     * the HTML image. The URL passes through PresentationUtility.ensureHttpsPrefix, and
     * loadBannerImageUrl then shows it in both image views. Any exception from lookup or loading
     * is only logged.
     */
    fun loadBannerImage(
        bannerImageView: AppCompatImageView,
        bannerBlurImageView: AppCompatImageView,
        context: Context?,
        card: Card?,
        user: User?,
        customPlaceHolder: Drawable?
    ) {
        try {
            val cardImage = PresentationUtility.ensureHttpsPrefix(
                when {
                    CardCreateExtensionUtil.isHtmlCard(card) -> ImageDataUtil.getHtmlCardImageUrl(card)
                    CardTypeUtil.isAudioTemplate(card) -> ImageUtil.getCardProfileImageUrl(card)
                    CardTypeUtil.isMediaVideo(card) -> ImageDataUtil.getVideoImageUrl(card)
                    else -> ImageUtil.getCardProfileImageUrl(card)
                }
            )
            loadBannerImageUrl(
                bannerImageView,
                bannerBlurImageView,
                context,
                user,
                customPlaceHolder,
                cardImage
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in loadBannerImageWithBlurBackground ==> ${e.message}")
            }
        }
    }

    /**
     * Loads the same URL twice. The first load goes into the foreground view: with retry when a
     * placeholder is given, and as a plain load otherwise. The second goes into the blurred
     * background view, with image_video_placeholder_bg_drawable as its fallback. With a null
     * context the fallback drawable is null, but both loads are still attempted.
     */
    fun loadBannerImageUrl(
        bannerImageView: AppCompatImageView,
        bannerBlurImageView: AppCompatImageView,
        context: Context?,
        user: User?,
        customPlaceHolder: Drawable?,
        cardImage: String?
    ) {
        try {
            if (customPlaceHolder != null) {
                ImageUtil.getInstance().loadImageWithRetry(
                    context,
                    cardImage,
                    bannerImageView,
                    customPlaceHolder,
                    false,
                    user
                )
            } else {
                ImageUtil.getInstance().loadImage(
                    context,
                    cardImage,
                    bannerImageView,
                    false,
                    user
                )
            }
            ImageUtil.getInstance().loadBlurredImageWithFallback(
                context,
                cardImage,
                bannerBlurImageView,
                user,
                context?.let { ContextCompat.getDrawable(it, R.drawable.image_video_placeholder_bg_drawable) }
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in loadBannerImageWithBlurBackground ==> ${e.message}")
            }
        }
    }

    /**
     * Reads integer_40 as a dp count, converts it to pixels with PresentationUtility.dpToPx and
     * writes it straight into the avatar's layout width. With a null context the width stays at
     * whatever an earlier bind or the layout set.
     */
    private fun setAuthorImageWidth(
        ivAuthorImage: AppCompatImageView,
        context: Context?
    ) {
        if (context != null) {
            var authorImageWidth =
                context.resources.getInteger(R.integer.integer_40)
            authorImageWidth = PresentationUtility.dpToPx(
                context,
                authorImageWidth
            )
            ivAuthorImage.layoutParams.width = authorImageWidth
        }
    }

    /**
     * Author-image mode and drawable-icon mode are exclusive: this one makes the image VISIBLE and
     * the icon group GONE, and showDrawableIcon does the reverse.
     */
    private fun showAuthorImage(ivAuthorImage: AppCompatImageView, drawableIconContainerGroup: Group) {
        ivAuthorImage.visibility = View.VISIBLE
        drawableIconContainerGroup.visibility = View.GONE
    }

    /**
     * The image becomes INVISIBLE rather than GONE, so it keeps its layout space while the icon
     * group draws in its place. The circle branch of setAuthorView sizes that space with
     * setAuthorImageWidth.
     */
    private fun showDrawableIcon(ivAuthorImage: AppCompatImageView, drawableIconContainerGroup: Group) {
        ivAuthorImage.visibility = View.INVISIBLE
        drawableIconContainerGroup.visibility = View.VISIBLE
    }

    /**
     * Sets all five author views to GONE so they take no space. setAuthorView uses this when no
     * provider or creator may be shown.
     */
    private fun hideAuthorViews(
        ivAuthorImage: AppCompatImageView,
        tvAuthorName: AppCompatTextView,
        tvAuthorJobTitle: AppCompatTextView,
        ivSuspendedIcon: AppCompatImageView,
        drawableIconContainerGroup: Group
    ) {
        ivAuthorImage.visibility = View.GONE
        tvAuthorName.visibility = View.GONE
        tvAuthorJobTitle.visibility = View.GONE
        ivSuspendedIcon.visibility = View.GONE
        drawableIconContainerGroup.visibility = View.GONE
    }

    /**
     * Sets up the image for provider logos: center-crop scaling, wrap-content width and
     * adjustViewBounds to keep the aspect ratio. maxWidth only takes effect because
     * adjustViewBounds is true, and the cap is skipped when context is null.
     */
    private fun configureAuthorImage(
        context: Context?,
        ivAuthorImage: AppCompatImageView
    ) {
        try {
            ivAuthorImage.scaleType = ImageView.ScaleType.CENTER_CROP
            ivAuthorImage.adjustViewBounds = true
            ivAuthorImage.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            if (context != null) {
                ivAuthorImage.maxWidth = PresentationUtility.dpToPx(
                    context,
                    context.resources.getInteger(R.integer.integer_100)
                )
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setMaxWidthToECLImageSource ==> ${e.message}")
            }
        }
    }

    /**
     * When the signed-in user wrote the card, all three views call callback.onAuthorClick(). For
     * any other author, or with no signed-in user, createAuthorClickListener is called once per
     * view and its result installed. With a null callback, the first case installs listeners that
     * do nothing and the second installs null listeners.
     */
    private fun setAuthorClickListeners(
        context: Context?,
        loggedInUser: User?,
        cardAuthor: User,
        tvAuthorName: AppCompatTextView,
        tvAuthorJobTitle: AppCompatTextView,
        ivAuthorImage: AppCompatImageView,
        callback: ToolbarCallback?
    ) {
        try {
            val cardAuthorId = cardAuthor.id
            if (loggedInUser != null && cardAuthorId == loggedInUser.id) {
                tvAuthorName.setOnClickListener { onAuthorNameClicked(callback, it) }
                ivAuthorImage.setOnClickListener { onAuthorImageClicked(callback, it) }
                tvAuthorJobTitle.setOnClickListener { onAuthorJobTitleClicked(callback, it) }
            } else {
                tvAuthorName.setOnClickListener(callback?.createAuthorClickListener(context, cardAuthor))
                ivAuthorImage.setOnClickListener(callback?.createAuthorClickListener(context, cardAuthor))
                tvAuthorJobTitle.setOnClickListener(callback?.createAuthorClickListener(context, cardAuthor))
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setAuthorViewClickListener ==> ${e.message}")
            }
        }
    }

    /**
     * All three handlers forward to onAuthorClick and ignore the clicked view, so a tap on the
     * name, image or job title behaves the same.
     */
    private fun onAuthorJobTitleClicked(callback: ToolbarCallback?, it: View?) {
        callback?.onAuthorClick()
    }

    private fun onAuthorNameClicked(callback: ToolbarCallback?, it: View?) {
        callback?.onAuthorClick()
    }

    private fun onAuthorImageClicked(callback: ToolbarCallback?, it: View?) {
        callback?.onAuthorClick()
    }

    /**
     * Picks one of four layouts, checked in this order. First, a provider logo, when the card has
     * providerImage or eclSourceLogoUrl text and the organization shows providers. Second, the
     * author avatar, when the card has an author and the organization shows creators. Third, a
     * tinted circle with the source name, when the organization shows providers. Otherwise, all
     * author views are hidden. An authored card whose organization hides creators is hidden
     * outright and never reaches the circle. The private icon is set last, and a null card changes
     * nothing.
     */
    fun setAuthorView(
        context: Context?,
        card: Card?,
        organization: Organization?,
        user: User?,
        ivAuthorImage: AppCompatImageView,
        drawableIconContainerGroup: Group,
        tvAuthorName: AppCompatTextView,
        tvAuthorJobTitle: AppCompatTextView,
        ivSuspendedIcon: AppCompatImageView,
        ivDrawableIcon: AppCompatImageView,
        tvDrawableIconText: AppCompatTextView,
        callback: ToolbarCallback?,
        privateIcon: AppCompatImageView?
    ) {
        if (card != null) {
            try {
                // Both the image check and isProviderVisible must pass; a provider logo with
                // providers hidden falls to the author or circle checks below.
                if ((PresentationUtility.hasText(card.providerImage) || PresentationUtility.hasText(card.eclSourceLogoUrl)) && OrganizationUtil.isProviderVisible(organization)) {
                    showAuthorImage(ivAuthorImage, drawableIconContainerGroup)
                    configureAuthorImage(context, ivAuthorImage)
                    val imageUrl: String
                    // providerImage wins over eclSourceLogoUrl. Only the providerImage case shows
                    // a name (provider, or empty text), while the logo-only case hides the name
                    // view. No click listeners are set in this branch.
                    if (PresentationUtility.hasText(card.providerImage)) {
                        imageUrl = card.providerImage
                        tvAuthorName.text = if (PresentationUtility.hasText(card.provider)) card.provider else ""
                    } else {
                        imageUrl = card.eclSourceLogoUrl
                        tvAuthorName.visibility = View.GONE
                    }
                    ImageUtil.getInstance().loadImage(
                        context,
                        imageUrl,
                        ivAuthorImage,
                        false,
                        user
                    )
                    tvAuthorJobTitle.visibility = View.GONE
                    ivSuspendedIcon.visibility = View.GONE
                } else if (isNotNull(card.author)) {
                    if (OrganizationUtil.isShowCreatorInCard(organization)) {
                        showAuthorImage(ivAuthorImage, drawableIconContainerGroup)
                        tvAuthorName.text = card.author.name

                        // Sets a fixed dp width, replacing the WRAP_CONTENT that
                        // configureAuthorImage may have put on this view during an earlier bind.
                        setAuthorImageWidth(ivAuthorImage, context)

                        ImageUtil.getInstance().loadImage(
                            context,
                            ImageUtil.getUserAvatarUrl(card.author),
                            ivAuthorImage,
                            true,
                            user
                        )
                        setAuthorClickListeners(
                            context,
                            user,
                            card.author,
                            tvAuthorName,
                            tvAuthorJobTitle,
                            ivAuthorImage,
                            callback
                        )
                        // The job title appears only when isShowUserJob allows it. It prefers
                        // author.jobTitle, then author.profile.jobTitle, and otherwise the view is
                        // GONE. Example: an empty jobTitle with profile.jobTitle set shows the
                        // profile value.
                        if (LaunchDarklyManager.isShowUserJob(context, user)) {
                            if (isNotNullOrEmpty(card.author.jobTitle)) {
                                tvAuthorJobTitle.visibility = View.VISIBLE
                                tvAuthorJobTitle.text = card.author.jobTitle
                            } else if (isNotNull(card.author.profile) && isNotNullOrEmpty(card.author.profile?.jobTitle)) {
                                tvAuthorJobTitle.visibility = View.VISIBLE
                                tvAuthorJobTitle.text = card.author.profile?.jobTitle
                            } else {
                                tvAuthorJobTitle.visibility = View.GONE
                            }
                        } else {
                            tvAuthorJobTitle.visibility = View.GONE
                        }

                        // The suspended icon follows the author's isSuspended flag on every bind,
                        // so a reused view does not keep a stale icon.
                        ivSuspendedIcon.visibility = if (card.author.isSuspended) View.VISIBLE else View.GONE
                    } else {
                        hideAuthorViews(ivAuthorImage, tvAuthorName, tvAuthorJobTitle, ivSuspendedIcon, drawableIconContainerGroup)
                    }
                } else if (OrganizationUtil.isProviderVisible(organization)) {
                    // The circle is tinted with the card type's default color through SRC_IN, so
                    // only the drawable's alpha shape survives and takes that color. The text
                    // inside is the source name, or the card type label when the name is blank,
                    // with its first letter capitalized.
                    showDrawableIcon(ivAuthorImage, drawableIconContainerGroup)

                    val authorName: String = PresentationUtility.getCardSourceName(card)
                    tvAuthorName.text = authorName
                    setAuthorImageWidth(ivAuthorImage, context)
                    // With a null context the circle drawable is not replaced, but the tint and
                    // the text are still applied.
                    context?.let { ivDrawableIcon.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.circular_bg)) }
                    ivDrawableIcon.setColorFilter(CardTypeUtil.getDefaultCardTypeColor(context, card), PorterDuff.Mode.SRC_IN)
                    tvDrawableIconText.text = PresentationUtility.capitalizeFirst(
                        if (PresentationUtility.hasText(authorName)) authorName else CardTypeUtil.getCardTypeLabel(context, card, organization)
                    )

                    ivSuspendedIcon.visibility = View.GONE
                    tvAuthorJobTitle.visibility = View.GONE
                } else {
                    hideAuthorViews(ivAuthorImage, tvAuthorName, tvAuthorJobTitle, ivSuspendedIcon, drawableIconContainerGroup)
                }
                privateIcon?.visibility = if (CardTypeUtil.isPrivate(card)) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setAuthorView ==> ${e.message}")
                }
            }
        }
    }

    /**
     * Shows a bold label, four spaces, then the tag names joined by a comma and a space, in a
     * ReadMoreTextView whose link taps are checked before opening. A null card, a null tag list or
     * an empty list hides the view. A null context changes nothing, not even visibility.
     */
    fun setCardTags(
        context: Context?,
        tvCardTags: ReadMoreTextView,
        card: Card?,
        orgId: Int
    ) {
        if (context != null) {
            try {
                // Inside each apply, this is first the card and then the tag list. apply returns
                // its non-null receiver, so each ?: run branch fires only when that level is null.
                card?.apply {
                    card.tags?.apply {
                        if (isNotEmptyList(this)) {
                            tvCardTags.visibility = View.VISIBLE
                            val staticText = context.getString(R.string.tag_static_text)

                            try {
                                val spannableTitle = SpannableStringBuilder()
                                // The label is bold. Four spaces separate it from the first tag.
                                spannableTitle.append(HtmlUtils.fromHtml("<b>$staticText</b>")).append(" ").append(" ").append(" ").append(" ")
                                this.forEach { tag ->
                                    spannableTitle.append(tag.name)
                                    // indexOf returns the first equal element. If the last tag
                                    // equals an earlier one, its index is not size - 1, so ", " is
                                    // also appended after the final tag. The lookup makes the loop
                                    // quadratic in the number of tags. With tags a, b, c the text
                                    // is "Label    a, b, c".
                                    if (this.indexOf(tag) == (this.size - 1)) {
                                        spannableTitle.append("")
                                    } else {
                                        spannableTitle.append(",").append(" ")
                                    }
                                }

                                // BufferType.SPANNABLE keeps the bold span from the label in the
                                // text view.
                                tvCardTags.setText(spannableTitle, TextView.BufferType.SPANNABLE)

                                // Each link tap first calls release() on the shared
                                // WebRiskMiddleware instance, then checkLink. Only when the
                                // callback reports shouldOpen is the link opened through
                                // redirectLink and recorded with trackInAppBrowserVisitUrl. The
                                // listener captures context and card for as long as the view keeps
                                // it.
                                tvCardTags.setOnLinkClickListener {
                                    val webRiskMiddleware = WebRiskMiddleware.getInstance()
                                    webRiskMiddleware.release()
                                    webRiskMiddleware.checkLink(context, orgId, it) {shouldOpen ->
                                        if(shouldOpen){
                                            PresentationUtility.redirectLink(context, it, null, orgId)
                                            CleverTapUtil.trackInAppBrowserVisitUrl(card, it!!)
                                        }
                                    }
                                }

                            } catch (ex: Exception) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("Exception caught in setCardTags :${ex.message}")
                                }
                            }
                        } else {
                            tvCardTags.visibility = View.GONE
                        }
                    } ?: run { tvCardTags.visibility = View.GONE }
                } ?: run { tvCardTags.visibility = View.GONE }
            } catch (error: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setCardTags ==> ${error.message}")
                }
            }
        }
    }

    /**
     * Installs the toolbar as the support action bar, gives it a white-tinted back arrow as the up
     * indicator and paints the status bar with themeDefaultSecondaryColor. The context must be an
     * AppCompatActivity; otherwise the cast throws and the exception is only logged, leaving the
     * toolbar as it was.
     */
    fun setupConsumptionToolbar(
        context: Context?,
        toolbar: androidx.appcompat.widget.Toolbar
    ) {
        if (context != null) {
            try {
                (context as AppCompatActivity).setSupportActionBar(toolbar)
                context.supportActionBar?.apply {
                    val backArrow = AppCompatResources.getDrawable(context, R.drawable.search_back_icon)
                    // SRC_ATOP draws white only over the arrow's own pixels, so the arrow keeps
                    // its shape and changes color.
                    backArrow?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.WHITE,
                        BlendModeCompat.SRC_ATOP
                    )
                    this.setHomeAsUpIndicator(backArrow)
                }
                ActionBarUtil.setStatusBarColor(
                    context as Activity,
                    ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)
                )
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setupConsumptionToolbar ==> ${e.message}")
                }
            }
        }
    }

    /**
     * Needs an AppCompatActivity, as setupConsumptionToolbar does. In the light theme it colors
     * the toolbar with the organization header color stored in preferences and tints the author
     * text and icons with the header text color. In the dark theme those views keep their layout
     * colors. setAuthorView runs even when context is null, but not when an earlier step throws,
     * because both share one try block.
     */
    fun setupToolbar(
        context: Context?,
        toolbar: androidx.appcompat.widget.Toolbar,
        user: User?,
        card: Card?,
        organization: Organization?,
        tvAuthorName: AppCompatTextView,
        tvAuthorJobTitle: AppCompatTextView,
        ivAuthorImage: AppCompatImageView,
        ivDrawableIcon: AppCompatImageView,
        tvDrawableIconText: AppCompatTextView,
        threeDotMenuIcon: AppCompatImageView?,
        ivSuspendedIcon: AppCompatImageView,
        privateIcon: AppCompatImageView?,
        callback: ToolbarCallback?,
        drawableIconContainerGroup: Group,
        backArrowIcon: AppCompatImageView?
    ) {
        try {
            if (context != null) {
                // Setting Toolbar custom view
                (context as AppCompatActivity).setSupportActionBar(toolbar)

                if (!ThemeHelper.isDarkThemeEnabled(context)) {
                    // Setting Toolbar background
                    toolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getOrgHeaderColorFromPrefs(context, user?.organizationId ?: 0)))

                    // Setting Author Detail Text color
                    tvAuthorName.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, organization?.id ?: 0))
                    tvAuthorJobTitle.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, organization?.id ?: 0))

                    // Setting Three Dot Menu Icon Color
                    threeDotMenuIcon?.setColorFilter(
                        ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0),
                        PorterDuff.Mode.SRC_IN
                    )

                    backArrowIcon?.setColorFilter(
                        ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0),
                        PorterDuff.Mode.SRC_IN
                    )

                    privateIcon?.setColorFilter(
                        ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                // Setting Status bar background
                ActionBarUtil.setStatusBarColor(
                    context as Activity,
                    if (ThemeHelper.isDarkThemeEnabled(context)) {
                        // The status bar uses the same theme split as the toolbar: the fixed
                        // secondary color in the dark theme and the stored header color in the
                        // light theme.
                        ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)
                    } else {
                        Color.parseColor(PresentationUtility.getOrgHeaderColorFromPrefs(context, user?.organizationId ?: 0))
                    }

                )
            }
            setAuthorView(
                context,
                card,
                organization,
                user,
                ivAuthorImage,
                drawableIconContainerGroup,
                tvAuthorName,
                tvAuthorJobTitle,
                ivSuspendedIcon,
                ivDrawableIcon,
                tvDrawableIconText,
                callback,
                privateIcon
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupToolbar ==> ${e.message}")
            }
        }
    }

    /**
     * Shows up to three counts through their constraint Groups: training registrations, channels
     * and teams. The two dividers appear only between visible groups. Example: attendees and
     * channels shown with no teams gives dividerView GONE and attendeesChannelDivider VISIBLE. A
     * null card changes nothing.
     */
    fun setChannelAndGroupCount(
        tvChannelCount: AppCompatTextView?,
        tvGroupCount: AppCompatTextView?,
        dividerView: View?,
        channelCountGroup: androidx.constraintlayout.widget.Group?,
        groupCountGroup: androidx.constraintlayout.widget.Group?,
        tvAttendeesCount: AppCompatTextView?,
        groupAttendees: androidx.constraintlayout.widget.Group?,
        attendeesChannelDivider: View?,
        card: Card?,
        user: User?
    ) {
        try {
            if (card != null) {
                // cardType is compared without regard to case, so "Training" also counts.
                val isTrainingCard = "training".equals(card.cardType, true)
                // Attendees appear only for a training card with at least one registration, and
                // only when the viewer is the author or an admin-only user.
                if (isTrainingCard && isNotNull(card.trainingDetails) && (card.trainingDetails.registrationsCount > 0) && (CardTypeUtil.isAuthoredBy(card, user) || UserPermissionUtil.isAdminOnlyUser(user))) {
                    groupAttendees?.visibility = View.VISIBLE
                    tvAttendeesCount?.text = card.trainingDetails.registrationsCount.toString()
                }
                else{
                    // attendeesChannelDivider is hidden here but recomputed at the end, so this
                    // line does not decide its final state.
                    groupAttendees?.visibility = View.GONE
                    attendeesChannelDivider?.visibility = View.GONE
                }
                if (isNotEmptyList(card.channels)) {
                    channelCountGroup?.visibility = View.VISIBLE
                    tvChannelCount?.text = card.channels.size.toString()
                } else {
                    channelCountGroup?.visibility = View.GONE
                }

                if (isNotEmptyList(card.teams)) {
                    groupCountGroup?.visibility = View.VISIBLE
                    tvGroupCount?.text = card.teams.size.toString()
                } else {
                    groupCountGroup?.visibility = View.GONE
                }
                // Divider visibility is computed after all three groups are set, from each Group's
                // final isVisible. A null Group counts as not visible.
                dividerView?.visibility =
                    if (channelCountGroup?.isVisible == true && groupCountGroup?.isVisible == true) View.VISIBLE else View.GONE
                attendeesChannelDivider?.visibility =
                    if (groupAttendees?.isVisible == true && (channelCountGroup?.isVisible == true || groupCountGroup?.isVisible == true)) View.VISIBLE else View.GONE
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setChannelAndGroupCount ==> ${ex.message}")
            }
        }
    }

    /**
     * Uses the singular label for exactly 1, the plural label for anything above 1, and an empty
     * string for 0 or negative. Example: formatHours(3, "hr", "hrs") gives "3 hrs".
     */
    fun formatHours(hour: Int, hrLabel: String, hrsLabel: String): String {
        return when {
            hour == 1 -> "$hour $hrLabel"
            hour > 1 -> "$hour $hrsLabel"
            else -> ""
        }
    }

    /**
     * Follows the same rule as formatHours: formatMinutes(1, "min", "mins") gives "1 min", and 0
     * gives "".
     */
    fun formatMinutes(min: Int, minLabel: String, minsLabel: String): String {
        return when {
            min == 1 -> "$min $minLabel"
            min > 1 -> "$min $minsLabel"
            else -> ""
        }
    }

    /**
     * When the organization enables durations, shows card.displayDuration if it has text. Failing
     * that, a positive eclDurationMetadata.calculatedDuration shows displayDuration, then
     * calculatedDurationString, then "". The divider is shown only when the view ends up visible
     * with non-empty text.
     */
    fun setDuration(
        tvDuration: AppCompatTextView,
        card: Card,
        organization: Organization?,
        user: User?,
        context: Context?,
        dividerView: View? = null
    ) {
        try {
            if (OrganizationUtil.isDurationEnabledFromOrgConfig(organization) && isNotNullOrEmpty(card.displayDuration)) {
                tvDuration.visibility = View.VISIBLE
                tvDuration.text = card.displayDuration
            } else if (card.eclDurationMetadata != null && card.eclDurationMetadata.calculatedDuration > 0) {
                tvDuration.visibility = View.VISIBLE
                // Example: displayDuration null and calculatedDurationString "5 min" shows "5
                // min". With both null, the view is VISIBLE with empty text, so the check below
                // hides the divider.
                tvDuration.text = card.displayDuration ?: card.eclDurationMetadata?.calculatedDurationString ?: ""
            } else {
                tvDuration.visibility = View.GONE
            }
            if (tvDuration.text.isNotEmpty() && tvDuration.isVisible) {
                dividerView?.visibility = View.VISIBLE
            } else {
                dividerView?.visibility = View.GONE
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setDuration ==> ${ex.message}")
            }
        }
    }

    /**
     * Shown only when the card has a skillLevel and organization.enabledBIA is true. Beginner,
     * intermediate and advanced, in any case, are replaced by the app string, passed through
     * getOrgCustomLabelForSkillLevel so the organization can relabel it. Any other value, or any
     * value when context is null, is shown as resolveRelativeUrl returns it.
     */
    fun setCardLevel(context: Context?, tvCardLevel: AppCompatTextView, dividerView: View, card: Card?, organization: Organization?) {
        try {
            if (card?.skillLevel != null && organization?.enabledBIA.isTrue()) {
                tvCardLevel.visibility = View.VISIBLE
                var cardLevelLabel = PresentationUtility.resolveRelativeUrl(card.skillLevel)
                context?.apply {
                        if ("beginner".equals(cardLevelLabel, true)) {
                            val beginnerLabel = context.resources.getString(R.string.beginner_radio_text)
                            cardLevelLabel = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, beginnerLabel)
                        } else if ("intermediate".equals(cardLevelLabel, true)) {
                            val beginnerLabel = context.resources.getString(R.string.intermediate_radio_text)
                            cardLevelLabel = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, beginnerLabel)
                        } else if ("advanced".equals(cardLevelLabel, true)) {
                            val beginnerLabel = context.resources.getString(R.string.advanced_radio_text)
                            cardLevelLabel = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, beginnerLabel)
                        }
                    }
                tvCardLevel.text = cardLevelLabel
            } else {
                tvCardLevel.visibility = View.GONE
            }
            // The divider copies the label's visibility, which is only ever VISIBLE or GONE here.
            dividerView.visibility = tvCardLevel.visibility
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCompletionStateAndCardLevel ==> ${ex.message}")
            }
        }
    }

    /**
     * Runs only when the organization enables the smart card price field, and then only when
     * priceMetaData has both a label and text. The first matching case wins. FREE hides the view.
     * Text containing PREMIUM or SUBSCRIPTION shows that constant, and FREE_PAID shows itself. A
     * label containing "skillcoins" shows the trimmed text with a coin icon. Otherwise a locale
     * price or the trimmed text is shown. When priceMetaData or either field is missing, the view
     * keeps its earlier state, and the divider still copies it.
     */
    fun setCardPrice(context: Context?, organization: Organization?, tvPrice: AppCompatTextView, twoStringBinder: String, card: Card, dividerView: View? = null) {
        try {
            if (OrganizationUtil.isSmartCardPriceFieldEnabled(organization)) {
                card.priceMetaData?.apply {
                    if (isNotNullOrEmpty(priceLabel) && isNotNullOrEmpty(priceText)) {
                        tvPrice.visibility = View.VISIBLE
                        if (priceText.equals(Card.FREE, true)) {
                            tvPrice.visibility = View.GONE
                        } else if (priceText?.contains(Card.PREMIUM, true) == true) {
                            tvPrice.visibility = View.VISIBLE
                            tvPrice.text = Card.PREMIUM
                        } else if (priceText?.contains(Card.SUBSCRIPTION, true) == true) {
                            tvPrice.visibility = View.VISIBLE
                            tvPrice.text = Card.SUBSCRIPTION
                        } else if (this.priceText.equals(Card.FREE_PAID, true) == true) {
                            tvPrice.visibility = View.VISIBLE
                            tvPrice.text = Card.FREE_PAID
                        } else if (this.priceLabel?.contains("skillcoins", true) == true) {
                            tvPrice.visibility = View.VISIBLE
                            // substringBeforeLast(".") drops the fraction, so "120.00" becomes
                            // "120". Text without a dot is returned whole.
                            tvPrice.text = this.priceText?.substringBeforeLast(".")
                            // Only this branch sets the coin icon and only the last branch clears
                            // it. The PREMIUM, SUBSCRIPTION and FREE_PAID branches leave the
                            // compound drawables untouched.
                            tvPrice.setCompoundDrawablesWithIntrinsicBounds(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_price_skillcoin) },null,null,null)
                        } else {
                            tvPrice.visibility = View.VISIBLE
                            tvPrice.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                            if (isNotEmptyList(prices)) {
                                if (prices?.size!! > 0) {
                                    // The price for the current locale is chosen from prices with
                                    // the context. Its symbol and amount fill twoStringBinder's
                                    // placeholders in order: with a pattern "%s %s", symbol "$"
                                    // and amount "10", the text is "$ 10". A null result falls
                                    // back to the trimmed price text.
                                    val priceForCurrentLocale = PresentationUtility.getPriceForLocalCurrency(prices, context)
                                    if (isNotNull(priceForCurrentLocale)) {
                                        tvPrice.text = String.format(twoStringBinder ,priceForCurrentLocale?.symbol,priceForCurrentLocale?.amount)
                                    } else {
                                        tvPrice.text = priceText?.substringBeforeLast(".")
                                    }
                                } else {
                                    tvPrice.text = priceText.substringBeforeLast(".")
                                }
                            } else {
                                tvPrice.text = priceText.substringBeforeLast(".")
                            }

                        }
                    }
                }
            } else {
                tvPrice.visibility = View.GONE
            }
            dividerView?.visibility = tvPrice.visibility
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCardPrice ==> ${ex.message}")
            }
        }
    }

    /**
     * Sums count over all poll options. A total above 1 uses the plural label, exactly 1 uses the
     * singular label, and zero or a card without options hides the view. Example: option counts 2,
     * 0 and 1 give 3 with total_poll_votes_label. A null context changes nothing.
     */
    fun setVotesCount(
        context: Context?,
        tvCardViews: AppCompatTextView,
        card: Card
    ) {
        context?.apply {
            try {
                val totalPollVotes = context.resources.getString(R.string.total_poll_votes_label)
                val totalPollVote = context.resources.getString(R.string.total_poll_vote_label)
                var totalVotes = 0
                card.options?.forEach { optionState ->
                    totalVotes += optionState.count
                }

                if (totalVotes > 0) {
                    tvCardViews.visibility = View.VISIBLE
                    if (totalVotes > 1) {
                        tvCardViews.text = String.format(totalPollVotes, totalVotes)
                    } else {
                        tvCardViews.text = String.format(totalPollVote, totalVotes)
                    }
                } else {
                    tvCardViews.visibility = View.GONE
                }
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setVotesCount ==> ${ex.message}")
                }
            }
        }
    }

    /**
     * Renders the title as markdown, falling back to the message when the title is null or empty,
     * and passes the same string as both text arguments. Visibility changes only in the empty
     * case, where the view becomes GONE.
     */
    fun setCardTitle(
        context: Context?,
        card: Card,
        tvCardTitle: AppCompatTextView,
        orgId: Int
    ) {
        try {
            if (isNotNullOrEmpty(card.title)) {
                MarkDownToHtmlUtil.setMarkdownText(
                    context,
                    tvCardTitle,
                    card.title,
                    card.title,
                    orgId
                )
            } else if (isNotNullOrEmpty(card.message)) {
                MarkDownToHtmlUtil.setMarkdownText(
                    context,
                    tvCardTitle,
                    card.message,
                    card.message,
                    orgId
                )
            } else {
                tvCardTitle.visibility = View.GONE
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCardTitleOrMessage ==> ${ex.message}")
            }
        }
    }

    /**
     * Formats viewsCount with formatNumber. A count above 1 uses the plural label, exactly 1 uses
     * the singular label, and zero or negative hides the view. A null context changes nothing.
     */
    fun setCardViews(
        context: Context?,
        tvCardViews: AppCompatTextView,
        card: Card
    ) {
        context?.apply {
            try {
                val viewLabel = context.resources.getString(R.string.card_view_label)
                val viewsLabel = context.resources.getString(R.string.card_views_label)
                if (card.viewsCount > 0) {
                    tvCardViews.visibility = View.VISIBLE
                    if (card.viewsCount > 1) {
                        tvCardViews.text = String.format(viewsLabel, card.viewsCount.formatNumber())
                    } else {
                        tvCardViews.text = String.format(viewLabel, card.viewsCount.formatNumber())
                    }
                } else {
                    tvCardViews.visibility = View.GONE
                }
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setCardViews ==> ${ex.message}")
                }
            }
        }
    }

    /**
     * The view is VISIBLE only for a non-empty label, but the text is set either way. There is no
     * try block here, so an exception from buildCardTypeLabel reaches the caller.
     */
    fun setCardType(
        tvCardType: AppCompatTextView,
        context: Context?,
        card: Card?,
        organization: Organization?
    ) {
        context?.let {
            val cardTypeLabel = CardTypeUtil.buildCardTypeLabel(context, card, true, organization)
            tvCardType.visibility = if (isNotNullOrEmpty(cardTypeLabel)) View.VISIBLE else View.GONE
            tvCardType.text = cardTypeLabel
        }
    }

    /**
     * Builds the same layout as setCardTags, using learning_skills as the bold label and each
     * topic's topicLabel, but adds no link listener. A null card, a null topic list or an empty
     * list hides the view. A null context changes nothing.
     */
    fun setCardSkills(context: Context?, tvCardSkills: ReadMoreTextView, card: Card?) {
        if (context != null) {
            try {
                card?.apply {
                    card.userTaxonomyTopics?.apply {
                        if (isNotEmptyList(this)) {
                            tvCardSkills.visibility = View.VISIBLE
                            val staticText = context.getString(R.string.learning_skills)
                            try {
                                val spannableTitle = SpannableStringBuilder()
                                spannableTitle.append(HtmlUtils.fromHtml("<b>$staticText</b>")).append(" ").append(" ").append(" ").append(" ")
                                this.forEach { topic ->
                                    spannableTitle.append(topic.topicLabel)
                                    // The trailing separator is decided by indexOf, with the same
                                    // rule and the same quadratic cost as in setCardTags: topics x
                                    // and y give "x, y".
                                    if (this.indexOf(topic) == (this.size - 1)) {
                                        spannableTitle.append("")
                                    } else {
                                        spannableTitle.append(",").append(" ")
                                    }
                                }

                                tvCardSkills.setText(spannableTitle, TextView.BufferType.SPANNABLE)

                            } catch (ex: Exception) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("Exception caught in setCardSkills :%s", ex.message)
                                }
                            }
                        } else {
                            tvCardSkills.visibility = View.GONE
                        }
                    } ?: run { tvCardSkills.visibility = View.GONE }
                } ?: run { tvCardSkills.visibility = View.GONE }
            } catch (error: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setCardSkills ==> ${error.message}")
                }
            }
        }
    }

    /**
     * Shown only when canRate(user) is true and the organization enables content rating. Otherwise
     * the bar, total, score and star icon are hidden, and the your-rating label is not touched.
     * The bar becomes a read-only indicator when isCardLocked reports the card locked, and it is
     * tinted with the organization's primary color.
     */
    fun setCardRating(
        context: Context?,
        user: User?,
        organization: Organization?,
        cardRatingStar: AppCompatRatingBar,
        tvCardRating: AppCompatTextView,
        tvCardYourRatingScore: AppCompatTextView,
        ivCardRatingStar: AppCompatImageView,
        tvCardYourRatingLabel: AppCompatTextView,
        card: Card
    ) {
        try {
            if (UserPermissionUtil.canRate(user) && OrganizationUtil.isContentRatingEnabled(organization)) {
                cardRatingStar.visibility = View.VISIBLE
                tvCardRating.visibility = View.VISIBLE

                // Clearing the change listener first keeps the assignment of rating below from
                // firing a listener left over from an earlier bind.
                cardRatingStar.setOnRatingBarChangeListener(null)
                cardRatingStar.setIsIndicator(PresentationUtility.isCardLocked(card, organization, user))
                cardRatingStar.progressTintList = ColorStateList.valueOf(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))

                context?.apply {
                    val totalLabel = resources.getString(R.string.card_total_rating_label)
                    val yourRatingLabel = resources.getString(R.string.your_rating_label)

                    if (card.averageRating != null) {
                        tvCardYourRatingScore.text = card.averageRating.toString()
                        tvCardYourRatingScore.visibility = View.VISIBLE
                    } else {
                        tvCardYourRatingScore.visibility = View.GONE
                    }

                    if (card.userRating != null) {
                        cardRatingStar.rating = card.userRating.toFloat()
                        tvCardYourRatingLabel.text = yourRatingLabel
                        ivCardRatingStar.imageTintList = ColorStateList.valueOf(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))
                        ivCardRatingStar.visibility = View.VISIBLE
                        // toInt truncates, so any userRating below 1, for example 0.5, counts as
                        // not rated. The label then asks to rate and the star turns to the grey
                        // ic_star_fill, matching the null case below.
                        if (card.userRating.toInt() == 0) {
                            tvCardYourRatingLabel.text = resources.getString(R.string.rate_title)
                            ivCardRatingStar.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_secondary_v2))
                            ivCardRatingStar.setImageDrawable(context.getDrawable(R.drawable.ic_star_fill))
                            ivCardRatingStar.visibility = View.VISIBLE
                        }
                    } else {
                        tvCardYourRatingLabel.text = resources.getString(R.string.rate_title)
                        ivCardRatingStar.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_secondary_v2))
                        ivCardRatingStar.setImageDrawable(context.getDrawable(R.drawable.ic_star_fill))
                        ivCardRatingStar.visibility = View.VISIBLE
                    }

                    // A positive totalRating fills totalLabel with the count and an "s" suffix
                    // above 1: 1 gives "", 4 gives "s". Zero, a negative count or missing
                    // allRatings hides the count, the average score and the star icon, overriding
                    // what was set above.
                    card.allRatings?.apply {
                        when {
                            totalRating > 0 -> {
                                tvCardRating.visibility = View.VISIBLE
                                tvCardRating.text = String.format(
                                    totalLabel,
                                    totalRating,
                                    if (totalRating > 1) "s" else ""
                                )
                            }
                            else -> {
                                tvCardRating.visibility = View.GONE
                                tvCardYourRatingScore.visibility = View.GONE
                                ivCardRatingStar.visibility = View.GONE
                            }
                        }
                    }
                    ?: run {
                        tvCardRating.visibility = View.GONE
                        tvCardYourRatingScore.visibility = View.GONE
                        ivCardRatingStar.visibility = View.GONE
                    }
                }
            } else {
                cardRatingStar.visibility = View.GONE
                tvCardRating.visibility = View.GONE
                tvCardYourRatingScore.visibility = View.GONE
                ivCardRatingStar.visibility = View.GONE
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCardRating ==> ${ex.message}")
            }
        }
    }

    /**
     * Implemented by the screen that owns the toolbar. onAuthorClick handles taps when the viewer
     * wrote the card. createAuthorClickListener supplies a listener for each author view when
     * anyone else wrote it.
     */
    interface ToolbarCallback {
        fun onAuthorClick()
        fun createAuthorClickListener(
            context: Context?,
            author: User
        ): UserOnClickListener
    }
}
