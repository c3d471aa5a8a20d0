/*
 * Binds the header of a big card's view holder: the author or provider row, the rationale line,
 * the private-card overlay and the completed icon. All of the work happens in the constructor. It
 * copies the builder's card, users, organization, listener and flags into fields. Then, only when
 * the builder's view holder is a HeaderFooterViewHolder, it runs bindProviderInfo, bindRationales,
 * bindCurateChannelRationale, bindExplanation and bindBackground in that order. The three
 * rationale binders share rationalTypeTextView, so a later one that fires overwrites the text of
 * an earlier one. Every helper reaches the views through the viewHolder field and does nothing
 * while it is null.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.HeaderFooterViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.intercom.commons.utilities.HtmlCompat
import timber.log.Timber

/**
 * Every member is private and binding runs in init, so showing another card on the same holder
 * means constructing a new instance.
 */
class BindBigCardHeaderView(configureBuilder: ConfigureBuilder?) {

    companion object {
        /**
         * These values are matched against the type of the card's first rationale in
         * bindRationales; any other type shows the rationale row without setting its text.
         */
        private const val FOLLOWING_CHANNEL_TYPE = "following_channel"
        private const val FOLLOWING_USER_TYPE = "following_user"
        private const val SHARED_WITH_TEAM_TYPE = "shared_with_team"
    }

    private var card: Card? = null
    /**
     * This is nullable because it takes builder.themeColor, and a null value makes bindBackground
     * skip the tint.
     */
    private var backgroundColor: Int? = 0
    private var viewHolder: HeaderFooterViewHolder? = null
    private var context: Context? = null
    private var listener: BigCardListener? = null
    private var organization: Organization? = null
    private var configBuilder: ConfigureBuilder? = configureBuilder
    private var contextLabel: String? = null
    private var currentUser: User? = null
    private var isChannelCard = false
    private var showPostedBy = false

    init {
        backgroundColor = 0
        // With a null builder every field keeps its default and no view is touched.
        configBuilder?.let { builder ->
            context = builder.context
            card = builder.card
            listener = builder.listener
            organization = builder.organization
            contextLabel = builder.contextLabel
            backgroundColor = builder.themeColor
            currentUser = builder.user
            isChannelCard = builder.isChannelCard
            showPostedBy = builder.showPostedBy
            builder.viewHolder?.let { viewHolder ->
                if (viewHolder is HeaderFooterViewHolder) {
                    this@BindBigCardHeaderView.viewHolder = viewHolder
                    bindProviderInfo()
                    // The rationale binders must run in this order: the channel rationale and the
                    // explanation only ever show or overwrite the row, so whichever of them
                    // applies last decides the text.
                    bindRationales()
                    bindCurateChannelRationale()
                    bindExplanation()
                    bindBackground()
                }
            }
        }
    }

    private fun setBoldLabelWithHtml(
        firstStr: String,
        secondStr: String,
        thirdStr: String,
        textView: AppCompatTextView
    ) {
        try {
            val builder = SpannableStringBuilder()
            builder.append(firstStr)
            builder.append(" ")
            builder.append(secondStr)
            builder.append(" ")
            // The offset counts both inserted spaces, so the bold starts at the parsed third
            // string. For first "Seen via" (8) and second "channel" (7), start is 17 and only the
            // name after it is bold.
            val start = firstStr.length + secondStr.length + 2
            // The third string is parsed as HTML, so markup in a name renders as styling rather
            // than as literal tags. The bold span then covers the parsed text.
            val html = HtmlCompat.fromHtml(thirdStr)
            builder.append(html)

            // With exclusive-exclusive flags, text typed later at either edge of the span does not
            // become bold.
            builder.setSpan(
                StyleSpan(Typeface.BOLD), start,
                builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.setText(builder, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setSpannableStr " + e.message)
            }
            // Any failure while building the text hides both the rationale text and its divider
            // instead of showing a partial label.
            setRationaleVisible(false)
        }
    }

    private fun setBoldLabel(firstStr: String, secondStr: String, textView: AppCompatTextView) {
        try {
            val builder = SpannableStringBuilder()
            builder.append(firstStr)
            builder.append(" ")

            builder.append(":")
            builder.append(" ")

            // The 3 covers the space, colon and space appended above. For "Posted by" (9 chars)
            // the text is "Posted by : Ann", the bold starts at 12 and only "Ann" is bold.
            val start = firstStr.length + 3
            builder.append(secondStr)

            builder.setSpan(
                StyleSpan(Typeface.BOLD), start,
                builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.setText(builder, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setSpannableStr " + e.message)
            }
            setRationaleVisible(false)
        }
    }

    /**
     * Besides hiding the icons and the name, this drops the bottom padding of the bio and menu
     * views to 0 so the collapsed header takes less height.
     */
    private fun hideHeaderViews() {
        viewHolder?.apply {
            cardAuthorIconIV.visibility = View.GONE
            cardAuthorNameTV.visibility = View.GONE
            blinkerIconIV.visibility = View.GONE
            suspendedIconIV.visibility = View.GONE
            drawableIconViewContainerGroup.visibility = View.GONE
            cardAuthorBioTV.setPadding(mInteger10, mInteger10,
                mInteger10, 0)
            threeDotMenuIV.setPadding(mInteger10, mInteger10,
                mInteger10, 0)
        }
    }

    /**
     * Unlike hideHeaderViews, this leaves the icon, badge and padding untouched.
     */
    private fun hideFooterViews() {
        viewHolder?.apply {
            cardAuthorNameTV.visibility = View.GONE
            cardAuthorBioTV.visibility = View.GONE
        }
    }

    private fun onAuthorClicked(view: View, card: Card) {
        // Other people's cards open the user popup. The current user's own card navigates instead,
        // and which screen opens depends on LaunchDarklyManager.isPicassoEnabled. A card with no
        // author and a null current user compares null to null and takes the navigation branch.
        if (card.author?.id != currentUser?.id) {
            listener?.showUserPopup(view, context, card.author, card.id)
        } else if (card.author?.id == currentUser?.id) {
            if (LaunchDarklyManager.isPicassoEnabled(context, currentUser)) {
                BaseNavigator().navigateToAddScript(context)
            } else {
                BaseNavigator.navigateToMfa(context)
            }
        }
    }

    private fun clearClickListeners() {
        viewHolder?.apply {
            cardAuthorIconIV.setOnClickListener(null)
            cardAuthorNameTV.setOnClickListener(null)
        }
    }

    /**
     * Precedence is the user's own jobTitle first, then profile.jobTitle; with neither, or with
     * the isShowUserJob flag off, the bio is hidden. A null author leaves the bio as it was.
     */
    private fun setJobTitle(authorUser: User?) {
        if (authorUser != null) {
            viewHolder?.apply {
                if (LaunchDarklyManager.isShowUserJob(context, currentUser)) {
                    if (authorUser.jobTitle.isNotNullOrEmpty()) {
                        cardAuthorBioTV.visibility = View.VISIBLE
                        cardAuthorBioTV.text = authorUser.jobTitle
                        return@apply
                    }
                    if (authorUser.profile.isNotNull() && authorUser.profile?.jobTitle.isNotNullOrEmpty()) {
                        cardAuthorBioTV.visibility = View.VISIBLE
                        cardAuthorBioTV.text = authorUser.profile?.jobTitle
                        return@apply
                    }
                    cardAuthorBioTV.visibility = View.GONE

                } else {
                    cardAuthorBioTV.visibility = View.GONE
                }
            }
        }
    }

    private fun bindProviderInfo() {
        this.card?.apply card@{
            viewHolder?.apply {
                var image: String? = null
                // Precedence for the header: a provider image, then the ECL source logo (both only
                // where the organization does not hide providers); next, the author when creators are shown;
                // then a lettered source badge; otherwise the header is hidden.
                run providerBlock@{
                    // Either image field is enough to enter. When the organization hides
                    // providers, control falls through to the author and source checks below even
                    // though an image exists.
                    if (PresentationUtility.hasText(providerImage)
                        || PresentationUtility.hasText(eclSourceLogoUrl)
                    ) {
                        if (configBuilder?.organization?.hideProvider != true) {

                            showImageView()
                            cardAuthorNameTV.visibility = View.VISIBLE
                            setImageCropLayout()

                            // providerImage wins over eclSourceLogoUrl when both have text. Both
                            // show the provider name, or an empty label, and hide the bio.
                            if (PresentationUtility.hasText(providerImage)) {
                                image = providerImage
                                setProviderText(if (PresentationUtility.hasText(provider)) provider else "")
                                cardAuthorBioTV.visibility = View.GONE
                            } else if (PresentationUtility.hasText(eclSourceLogoUrl)) {
                                image = eclSourceLogoUrl
                                setProviderText(if (PresentationUtility.hasText(provider)) provider else "")
                                cardAuthorBioTV.visibility = View.GONE
                            }
                            if (image != null) {
                                loadImage(image!!)
                            }
                            suspendedIconIV.visibility = View.GONE
                            clearClickListeners()
                            // This leaves only the provider block; the lock icon, menu tracking
                            // and private overlay below still run for provider cards.
                            return@providerBlock
                        }
                    }
                    val author: User? = this@card.author
                    if (PresentationUtility.hasText(author?.name)) {
                        if (OrganizationUtil.isShowCreatorInCard(organization)) {
                            showImageView()
                            showAuthorViews()
                            // image is still null here because it is only set in the branch that
                            // returns, so a null author name would end as an empty label through
                            // setProviderText.
                            setProviderText(if (this@card.author?.name != null) this@card.author?.name else image)
                            setJobTitle(this@card.author)
                            setImageWidth()
                            ImageUtil.getInstance().loadImage(
                                context,
                                ImageUtil.getUserAvatarUrl(this@card.author),
                                cardAuthorIconIV,
                                true,
                                currentUser
                            )
                            // The icon and the name share one handler. The other branches call
                            // clearClickListeners so that a handler from an earlier bind on the
                            // same holder cannot fire for a card that has no author row.
                            cardAuthorIconIV.setOnClickListener { view ->

                                onAuthorClicked(
                                    view,
                                    this@card
                                )
                            }
                            cardAuthorNameTV.setOnClickListener { view ->
                                onAuthorClicked(
                                    view,
                                    this@card
                                )
                            }
                            suspendedIconIV.visibility =
                                if (this@card.author?.isSuspended == true) View.VISIBLE else View.GONE
                        } else {
                            hideHeaderViews()
                        }
                    } else if (organization?.hideProvider != true) {

                        // With no author name and providers not hidden, the header shows a tinted
                        // circular badge with a letter instead of a photo.
                        var sourceName: String = PresentationUtility.getCardSourceName(this@card)
                        showAuthorViews()
                        setProviderText(sourceName)
                        hideImage()
                        setImageWidth()

                        cardAuthorDrawableIconIV.setImageDrawable(circularDrawable)
                        cardAuthorDrawableIconIV.setColorFilter(
                            mDefaultSourceColor, PorterDuff.Mode.SRC_IN
                        )

                        // The card-type fallback only feeds the badge text below; the name label
                        // was already set from the original source name and stays empty when that
                        // had no text.
                        if (!PresentationUtility.hasText(sourceName)) {
                            sourceName = CardTypeUtil.getCardTypeLabel(context, this@card, organization)
                        }

                        cardAuthorNameAlphabetTV.text = PresentationUtility.capitalizeFirst(sourceName)

                        suspendedIconIV.visibility = View.GONE
                        cardAuthorBioTV.visibility = View.GONE
                        clearClickListeners()

                    } else {
                        hideHeaderViews()
                    }
                }

                privateIconLockIV.visibility =
                    if (CardTypeUtil.isPrivate(this@card)) View.VISIBLE else View.GONE
                // Every tap on the menu reports the card with the builder's context label and the
                // fixed "bigCard" label.
                threeDotMenuIV.setOnClickListener {
                    listener?.trackCardEvent(
                        this@BindBigCardHeaderView.card,
                        configBuilder?.contextLabel, "bigCard"
                    )
                }

                // An inaccessible card takes precedence over the message check, and the message
                // match ignores case. Both cases make the overlay clickable; otherwise it is
                // hidden.
                if (CardTypeUtil.isInaccessible(this@card)) {
                    privateCardView.visibility = View.VISIBLE
                    privateCardView.isClickable = true
                    privateCardMessageTV.text = notAuthorizedLockedContentCardMessage
                } else if ("You are not authorized to access this card".equals(this@card.message, ignoreCase = true)
                ) {
                    privateCardView.visibility = View.VISIBLE
                    privateCardView.isClickable = true
                    privateCardMessageTV.text = notAuthorizedCardMessage
                } else {
                    privateCardView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The same loader is used for avatars with true as its fourth argument, while provider logos
     * pass false here.
     */
    private fun loadImage(imageUrl: String) {
        ImageUtil.getInstance().loadImage(context, imageUrl, viewHolder?.cardAuthorIconIV, false,
            currentUser
        )
    }

    private fun setProviderText(label: String?) {
        // Labels without text are shown as an empty string, so a null provider clears earlier text
        // instead of leaving it.
        viewHolder?.cardAuthorNameTV?.text = if (PresentationUtility.hasText(label)) label else ""
    }

    private fun bindBackground() {
        viewHolder?.apply {

            // The completed-status drawable is tinted only when a theme color is present.
            // bindCompletedIconForUser still runs after it, whatever the color.
            backgroundColor?.apply {
                val completedStatusDrawable = DrawableUtil.tintDrawable(
                    bigCardCompletedStatusDrawable, this
                )
                cardCompletedIcon.background = completedStatusDrawable
            }
            AdapterItemCommonMethod.bindCompletedIconForUser(cardCompletedIcon, card, currentUser)
        }
    }

    /**
     * Provider logos keep their aspect ratio with a wrapped width capped at mInteger100 converted
     * from dp to pixels, while the author and badge branches use setImageWidth instead.
     */
    private fun setImageCropLayout() {
        viewHolder?.apply {
            cardAuthorIconIV.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                adjustViewBounds = true
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                maxWidth =
                    PresentationUtility.dpToPx(this@BindBigCardHeaderView.context, mInteger100).toInt()
            }
        }
    }

    /**
     * The width is mInteger30 converted from dp to pixels. It falls back to 0 when the holder is
     * null, but the params are then null as well, so nothing changes.
     */
    private fun setImageWidth() {
        val layoutParams = viewHolder?.cardAuthorIconIV?.layoutParams

        layoutParams?.apply {
            width = PresentationUtility.dpToPx(
                context,
                viewHolder?.mInteger30 ?: 0
            ).toInt()
        }
    }

    private fun showAuthorViews() {
        viewHolder?.apply {
            cardAuthorNameTV.visibility = View.VISIBLE
            cardAuthorBioTV.visibility = View.VISIBLE
        }
    }

    /**
     * This only acts for channel cards that have channel details. For other cards it leaves
     * whatever bindRationales set, and any exception hides the row.
     */
    private fun bindCurateChannelRationale() {
        try {
            this.card?.apply card@{
                viewHolder?.apply {
                    if (isChannelCard && this@card.channelCardDetails.isNotNull()) {
                        setRationaleVisible(true)
                        // With showPostedBy set, only the poster's name is used, and a missing
                        // poster hides the row even when a topic or source exists.
                        if (showPostedBy) {
                            if (this@card.channelCardDetails?.postedBy.isNotNull()) {
                                setBoldLabel(
                                    uPCRationalLabel,
                                    this@card.channelCardDetails.postedBy.name,
                                    rationalTypeTextView
                                )
                            } else {
                                setRationaleVisible(false)
                            }
                        } else if (this@card.channelCardDetails?.topic.isNotNullOrEmpty()) {
                            setBoldLabel(
                                String.format(mRCRationalLabel, topicLabel),
                                this@card.channelCardDetails.displayLabel,
                                rationalTypeTextView
                            )
                        } else if (this@card.channelCardDetails?.source.isNotNullOrEmpty()) {
                            setBoldLabel(
                                String.format(mRCRationalLabel, sourceLabel),
                                this@card.channelCardDetails.displayLabel,
                                rationalTypeTextView
                            )
                        } else {
                            setRationaleVisible(false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showCurateChannelCardRationalInfo : " + e.message)
            }
            setRationaleVisible(false)
        }
    }

    /**
     * INVISIBLE keeps the icon's space in the layout while the letter badge is shown in its place.
     */
    private fun hideImage() {
        viewHolder?.apply {
            cardAuthorIconIV.visibility = View.INVISIBLE
            drawableIconViewContainerGroup.visibility = View.VISIBLE
        }
    }

    /**
     * This never hides the row. It shows and overwrites it only when an explanation label exists,
     * so it takes priority over both earlier rationale texts.
     */
    private fun bindExplanation() {
        this.card?.apply card@{
            viewHolder?.apply {
                if (this@card.explanation.isNotNull() && this@card.explanation.label.isNotNull()) {

                    setRationaleVisible(true)
                    setBoldLabel(
                        cardExplanationLabel, this@card.explanation.label,
                        rationalTypeTextView
                    )
                }
            }
        }
    }

    /**
     * The text and its divider are always shown or hidden together.
     */
    private fun setRationaleVisible(isVisible: Boolean) {
        viewHolder?.apply {
            rationalTypeTextView.visibility = if (isVisible) View.VISIBLE else View.GONE
            rationalTypeDivider.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The same format strings get three arguments in Japanese and one argument otherwise, which
     * lint's StringFormatInvalid check would flag.
     */
    @SuppressLint("StringFormatInvalid")
    private fun bindRationales() {
        this.card?.apply card@{
            viewHolder?.apply {
                // An empty rationale list hides the row, and bindCurateChannelRationale or
                // bindExplanation may show it again afterwards.
                if (this@card.rationales.isNotEmpty()) {
                    setRationaleVisible(true)
                    if (this@card.rationales != null && this@card.rationales.size > 0) {
                        // Pathway is checked before journey, and any other card is labelled as a
                        // smart card.
                        val cardType =
                            if (CardTypeUtil.isPathway(this@card)) pathwayLabel else
                                if (CardTypeUtil.isJourney(this@card)) journeyLabel else smartCardLabel

                        // Only the first rationale is shown; a null entry, name or type leaves the
                        // row visible with its earlier text.
                        this@card.rationales[0]?.apply {
                            val name = this.name
                            val type = this.type
                            if (name != null && type != null) {
                                when (type) {
                                    FOLLOWING_CHANNEL_TYPE -> {
                                        // For Japanese, the whole sentence comes from one format
                                        // that places the label, card type and name itself, with
                                        // no bold. Other languages get the card type from the
                                        // format and then the label plus a bold, HTML-parsed name
                                        // appended.
                                        if (TranslationUtil.getCurrentLanguage(context)
                                                .equals("ja", true)
                                        ) {
                                            rationalTypeTextView.text = String.format(
                                                youAreSeeingThisSmartCard, channelLabel, cardType, name

                                            )
                                        } else {
                                            setBoldLabelWithHtml(
                                                String.format(
                                                    youAreSeeingThisSmartCard, cardType

                                                ),
                                                channelLabel, name, rationalTypeTextView
                                            )
                                        }
                                    }
                                    SHARED_WITH_TEAM_TYPE -> {
                                        if (TranslationUtil.getCurrentLanguage(context)
                                                .equals("ja", true)
                                        ) {
                                            rationalTypeTextView.text = String.format(
                                                shareWithTeamLabel, groupLabel, cardType, name

                                            )
                                        } else {
                                            setBoldLabelWithHtml(
                                                String.format(
                                                    shareWithTeamLabel, cardType

                                                ),
                                                groupLabel, name, rationalTypeTextView
                                            )
                                        }
                                    }
                                    FOLLOWING_USER_TYPE -> {
                                        if (TranslationUtil.getCurrentLanguage(context)
                                                .equals("ja", true)
                                        ) {
                                            rationalTypeTextView.text = String.format(
                                                youAreSeeingThisSmartCard, userLabel, cardType, name

                                            )
                                        } else {
                                            setBoldLabelWithHtml(
                                                String.format(
                                                    youAreSeeingThisSmartCard, cardType

                                                ),
                                                userLabel, name, rationalTypeTextView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    setRationaleVisible(false)

                }
            }
        }
    }

     /**
      * This is the inverse of hideImage: the photo icon is shown and the letter-badge group is
      * removed from the layout.
      */
     private fun showImageView() {
        viewHolder?.apply {
            cardAuthorIconIV.visibility = View.VISIBLE
            drawableIconViewContainerGroup.visibility = View.GONE
        }
    }
}
