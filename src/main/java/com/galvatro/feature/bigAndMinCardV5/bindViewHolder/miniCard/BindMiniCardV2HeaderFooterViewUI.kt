/*
 * Binds one mini card's header and footer views from the values a ConfigureBuilder supplies. The
 * constructor copies the card, organization, user, listener, screen type and organization colour
 * out of the builder. It keeps the view holder only when it is a MiniCardV2HeaderFooterViewHolder,
 * then binds everything at once: the author section first, then the image, type label, price, vote
 * section and click handlers. A vote changes the card locally before the listener's likeCard
 * request and is undone in the failure callback. Shared helpers keep the count text, the icon and
 * card.voters in step.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2HeaderFooterViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isPositive

/**
 * Every field is set once in init, and binding also runs there, so creating an instance is what
 * renders the views.
 */
class BindMiniCardV2HeaderFooterViewUI(
  configureBuilder: ConfigureBuilder?
) {

  /**
   * The theme icon colour taken from the holder, or 0 when there is no usable holder; it tints the
   * unvoted icon and the drawable in every state.
   */
  private val defaultIconColor: Int
  /**
   * The drawable comes from the holder, and init puts an SRC_IN filter in the organization colour
   * on it.
   */
  private val upVotedIcon: Drawable?
  private val unvotedIcon: Drawable?
  private val holder: MiniCardV2HeaderFooterViewHolder?
  private val currentUser: User?
  private val tintColor: Int?
  private val screenType: String?
  private val listener: MiniCardListener?
  private val organization: Organization?
  private val card: Card?
  private val context: Context?

  init {
    // Without a builder, every reference is null, and tintColor becomes 0 rather than null.
    if (configureBuilder != null) {
      context = configureBuilder.getContext()
      card = configureBuilder.getCard()
      organization = configureBuilder.getOrganization()
      listener = configureBuilder.getMiniCardListener()
      screenType = configureBuilder.getScreenType()
      tintColor = configureBuilder.getColorOrgPrimary()
      currentUser = configureBuilder.getUser()

      val rawHolder = configureBuilder.getViewHolder()
      // Only this holder type provides the getters used below. Any other type leaves the holder
      // and icons null, so the view binders skip their work.
      if (rawHolder is MiniCardV2HeaderFooterViewHolder) {
        holder = rawHolder
        unvotedIcon = rawHolder.getUnvotedDrawable()
        upVotedIcon = rawHolder.getUpVotedDrawable()
        defaultIconColor = rawHolder.mThemeDefaultIconColor

        // SRC_IN paints the whole icon in tintColor and keeps only its alpha shape.
        if (tintColor != null && upVotedIcon != null) {
          upVotedIcon.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }
      } else {
        holder = null
        unvotedIcon = null
        upVotedIcon = null
        defaultIconColor = 0
      }
    } else {
      context = null
      card = null
      organization = null
      listener = null
      screenType = null
      tintColor = 0
      currentUser = null
      holder = null
      unvotedIcon = null
      upVotedIcon = null
      defaultIconColor = 0
    }

    // Both calls run inside init, so every field must be assigned above this point. The author
    // section is bound before the rest.
    bindAuthorSection()
    bindAllViews()
  }

  private fun bindAllViews() {
    bindCardImage()
    bindCardType()
    bindPrice()
    bindVoteSection()
    bindCardClick()
  }

  private fun bindCardClick() {
    holder?.getActionImageView()?.setOnClickListener {
      onCardClicked()
    }
  }

  private fun bindVoteSection() {
    // Users without like permission see neither the count nor the button, and no upvote click
    // handler is attached.
    val canLikeCard = UserPermissionUtil.canLikeContent(currentUser)
    if (canLikeCard) {
      holder?.getVoteCountTextView()?.visibility = View.VISIBLE
      holder?.getUpVoteImageView()?.visibility = View.VISIBLE
      updateVoteCount()
      renderUpVoteState(card?.upVoted == true)
      bindUpVoteClick()
    } else {
      holder?.getVoteCountTextView()?.visibility = View.GONE
      holder?.getUpVoteImageView()?.visibility = View.GONE
    }
  }

  private fun bindUpVoteClick() {
    holder?.getUpVoteImageView()?.setOnClickListener {
      onUpVoteClicked()
    }
  }

  private fun onCardClicked() {
    // The event is reported with the fixed label "miniCard" together with the screen type given by
    // the builder.
    listener?.trackCardEvent(card, screenType, "miniCard")
  }

  private fun onUpVoteClicked() {
    // With no connection the vote is not toggled; the listener only hides the card menu.
    if (!SystemUtil.hasInternetConnection(context)) {
      listener?.hideCardMenu()
      return
    }
    if (listener == null || card == null) {
      return
    }
    // The button stays disabled until one of the callbacks enables it again, which blocks a second
    // toggle while the request is pending.
    holder!!.getUpVoteImageView().isEnabled = false
    // Update the vote state optimistically; it is rolled back if the request fails
    val upVote = !card.upVoted
    // Example: votesCount 4 with upVoted false becomes 5 with true. Un-voting at a count of 0
    // leaves the count at 0.
    if (upVote) {
      card.votesCount += 1
    } else if (card.votesCount != 0) {
      card.votesCount -= 1
    }
    card.upVoted = upVote
    // On an upvote the current user goes to the front of voters; on an un-vote the user is removed
    // by id.
    if (upVote) {
      addVoter(card, currentUser)
    } else {
      removeVoter(card, currentUser?.id)
    }
    updateVoteCount()
    renderUpVoteState(upVote)
    // The request carries the new state. The callback captures upVote, so it knows which direction
    // to undo.
    listener.likeCard(
      card,
      upVote,
      object : ApiRequestCallback {
        override fun onSuccess(flag: Boolean, responseResult: ResponseResult?) {
          // On success the listener gets the selected card and its new vote state, and the button
          // becomes clickable again.
          listener.onCardSelected(card)
          holder!!.getUpVoteImageView().isEnabled = true
          listener.setCardSelected(card, upVote)
        }

        // Undoes the vote changes made before the request and redraws the previous icon state.
        override fun onFailure(flag: Boolean, e: Throwable) {
          // Example: an upvote that moved the count from 4 to 5 drops back to 4, the flag flips
          // back, and the user leaves voters again.
          if (upVote) {
            if (card.votesCount != 0) {
              card.votesCount -= 1
            }
          } else {
            card.votesCount += 1
          }
          card.upVoted = !upVote
          if (upVote) {
            removeVoter(card, currentUser?.id)
          } else {
            addVoter(card, currentUser)
          }
          updateVoteCount()
          renderUpVoteState(!upVote)
          holder!!.getUpVoteImageView().isEnabled = true
        }
      }
    )
  }

  private fun updateVoteCount() {
    // Only a count that isPositive accepts is shown. Otherwise the text view is hidden, so a count
    // of zero shows nothing rather than "0".
    if (isPositive(card?.votesCount)) {
      holder?.getVoteCountTextView()?.visibility = View.VISIBLE
      holder?.getVoteCountTextView()?.text = card!!.votesCount.toString()
    } else {
      holder?.getVoteCountTextView()?.visibility = View.GONE
    }
  }

  private fun renderUpVoteState(upVoted: Boolean) {
    if (holder != null) {
      // The icon for the state is first tinted with the default colour through DrawableUtil. When
      // an organization colour exists, the ImageView's colour filter then paints it: tintColor
      // when voted, the default colour when not.
      val drawable = if (upVoted) holder.getUpVotedDrawable() else holder.getUnvotedDrawable()
      holder.getUpVoteImageView().setImageDrawable(
        DrawableUtil.tintDrawable(
          drawable, defaultIconColor
        )
      )
      if (tintColor != null) {
        holder.getUpVoteImageView().setColorFilter(if (upVoted) tintColor else defaultIconColor)
      }
    }
  }

  private fun bindCardType() {
    val tv = holder?.getCardTypeTextView()
    if (tv != null) {
      // CardTypeUtil builds the chip text from the card and organization. Nothing is set when the
      // holder has no type text view.
      val chipText = CardTypeUtil.buildCardTypeLabel(context, card, true, organization)
      tv.text = chipText
    }
  }

  private fun bindPrice() {
    // The price shows only when the organization enables the smart card price field and the card
    // has both a price label and price text; in every other case the view is hidden.
    if (card != null && organization != null && holder != null) {
      var priceTag = ""
      if (organization.enableSmartCardPriceField) {
        if (card.priceMetaData != null && card.priceMetaData.priceLabel.isNotNullOrEmpty() && card.priceMetaData.priceText.isNotNullOrEmpty()) {
          showView(holder.getPriceTextView())
          // This clears any leading drawable left from an earlier bind of the same view, such as
          // the skill-coins icon.
          holder.getPriceTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
          // The checks run in order and the first match wins, all ignoring case. FREE hides the
          // view. PREMIUM and SUBSCRIPTION match anywhere in the text. FREE_PAID must match the
          // whole text. Then the label is checked for skill coins.
          if (card.priceMetaData.priceText.equals(Card.FREE, ignoreCase = true)) {
            hideView(holder.getPriceTextView())
          } else if (card.priceMetaData.priceText.contains(Card.PREMIUM, ignoreCase = true)) {
            showView(holder.getPriceTextView())
            holder.getPriceTextView().text = Card.PREMIUM
          } else if (card.priceMetaData.priceText.contains(Card.SUBSCRIPTION, ignoreCase = true)) {
            showView(holder.getPriceTextView())
            holder.getPriceTextView().text = Card.SUBSCRIPTION
          } else if (card.priceMetaData.priceText.equals(Card.FREE_PAID, ignoreCase = true)) {
            showView(holder.getPriceTextView())
            holder.getPriceTextView().text = Card.FREE_PAID
          } else if (card.priceMetaData.priceLabel.contains("skillcoins", ignoreCase = true)) {
            // Skill-coins prices drop everything from the first dot and gain the coin icon on the
            // left. For example, price text 150.00 shows as 150.
            priceTag = card.priceMetaData.priceText.substringBefore(".")
            showView(holder.getPriceTextView())
            holder.getPriceTextView().text = priceTag
            holder.getPriceTextView()
              .setCompoundDrawablesWithIntrinsicBounds(holder.getSkillCoinsDrawable(), null, null, null)
          } else {
            showView(holder.getPriceTextView())
            holder.getPriceTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            if (isNotEmpty(card.priceMetaData.prices) && card.priceMetaData.prices.size > 0) {
              // A local currency price chosen from the prices list is formatted with the holder's
              // format string, symbol first and amount second. Without one, the price text up to
              // the first dot is shown instead.
              val price = PresentationUtility.getPriceForLocalCurrency(
                card.priceMetaData.prices,
                context
              )
              if (isNotNull(price)) {
                priceTag = String.format(holder.getPriceFormat(), price.symbol, price.amount)
                holder.getPriceTextView().text = priceTag
              } else {
                priceTag = card.priceMetaData.priceText.substringBefore(".")
                holder.getPriceTextView().text = priceTag
              }
            } else {
              priceTag = card.priceMetaData.priceText.substringBefore(".")
              holder.getPriceTextView().text = priceTag
            }
          }
        } else {
          hideView(holder.getPriceTextView())
        }
      } else {
        hideView(holder.getPriceTextView())
      }
    } else {
      hideView(holder?.getPriceTextView())
    }
  }

  private fun bindCardImage() {
    if (holder != null) {
      // The placeholder is set first, so the view shows it until loadCardImage supplies the card
      // image.
      holder.getCardImageView().setImageDrawable(holder.getCardPlaceholderDrawable())
      AdapterItemCommonMethod.loadCardImage(holder.getCardImageView(), card, currentUser)
    }
  }

  private fun bindAuthorSection() {
    if (card != null && holder != null) {
      // The branches are tried in order. First a provider or source logo while the smart card
      // duration setting is on, then a named author, then the duration setting alone. Otherwise
      // the views turn INVISIBLE and keep their space.
      when {
        (card.providerImage.isNotNullOrEmpty() || card.eclSourceLogoUrl.isNotNullOrEmpty() || card.sourceLogoUrl.isNotNullOrEmpty()) && OrganizationUtil.isSmartCardDurationMandatory(
          organization
        ) -> {
          // The logo branch uses the wrap-content cover layout. The other visible branches switch
          // back to the fixed avatar width.
          applyCoverImageLayout(holder)
          holder.getAvatarImageView().clearColorFilter()
          showView(holder.getAvatarImageView())
          hideView(holder.getJobTitleTextView())
          hideView(holder.getSourceTypeTextView())
          // The provider name appears only when a provider image exists; with only a source logo
          // the name stays invisible.
          if (PresentationUtility.hasText(card.providerImage)) {
            showView(holder.getNameTextView())
            holder.getNameTextView().text = if (PresentationUtility.hasText(card.provider)) card.provider else ""
          } else {
            hideViewInvisible(holder.getNameTextView())
          }
          // The logo is chosen in priority order: providerImage, then eclSourceLogoUrl, then
          // sourceLogoUrl.
          val sourceImageUrl =
            if (card.providerImage.isNotNullOrEmpty()) card.providerImage else if (card.eclSourceLogoUrl.isNotNullOrEmpty()) card.eclSourceLogoUrl else card.sourceLogoUrl
          ImageUtil.getInstance()
            .loadImage(context, sourceImageUrl, holder.getAvatarImageView(), false, currentUser)
        }
        card.author?.name.isNotNullOrEmpty() -> {
          // When the organization hides authors, the views go INVISIBLE rather than GONE, so the
          // row keeps its layout.
          if (OrganizationUtil.isShowAuthorEnabled(organization)) {
            if (card.author.isSuspended) showView(holder.getSuspendedIndicatorView()) else hideView(holder.getSuspendedIndicatorView())
            showView(holder.getAvatarImageView())
            showView(holder.getNameTextView())
            hideView(holder.getSourceTypeTextView())
            setAvatarWidth(holder)
            holder.getAvatarImageView().clearColorFilter()
            holder.getNameTextView().text = card.author.name
            var isUserJob = false
            // The job title is shown only when LaunchDarklyManager allows it. It comes from the
            // author, otherwise from the author's profile. Any other case leaves isUserJob false
            // and hides the view.
            if (LaunchDarklyManager.isShowUserJob(context, currentUser)) {
              if (card.author.jobTitle.isNotNullOrEmpty()) {
                isUserJob = true
                showView(holder.getJobTitleTextView())
                holder.getJobTitleTextView().text = card.author.jobTitle
              } else if (isNotNull(card.author.profile)) {
                if (card.author.profile?.jobTitle.isNotNullOrEmpty()) {
                  isUserJob = true
                  showView(holder.getJobTitleTextView())
                  holder.getJobTitleTextView().text = card.author.profile.jobTitle
                }
              }
            }
            if (!isUserJob) {
              hideView(holder.getJobTitleTextView())
            }
            val imageUrl = ImageUtil.getUserAvatarUrl(card.author)
            ImageUtil.getInstance()
              .loadImage(context, imageUrl, holder.getAvatarImageView(), true, currentUser)
            // Clicks anywhere in the author layout lead to onAuthorClicked, with the tapped view
            // as the popup anchor.
            holder.getAuthorLayout()
              .setOnClickListener { view ->
                onAuthorClicked(card, view)
              }
          } else {
            hideViewInvisible(holder.getAvatarImageView())
            hideViewInvisible(holder.getNameTextView())
            hideViewInvisible(holder.getJobTitleTextView())
            hideViewInvisible(holder.getSourceTypeTextView())
          }
        }
        OrganizationUtil.isSmartCardDurationMandatory(organization) -> {
          showView(holder.getAvatarImageView())
          showView(holder.getNameTextView())
          hideView(holder.getJobTitleTextView())
          showView(holder.getSourceTypeTextView())
          setAvatarWidth(holder)
          val sourceName = PresentationUtility.getCardSourceName(card)
          holder.getNameTextView().text = sourceName
          // The default source icon is recoloured with the holder's source colour through SRC_IN.
          holder.getAvatarImageView().setImageDrawable(holder.getDefaultSourceDrawable())
          holder.getAvatarImageView()
            .setColorFilter(holder.mDefaultSourceColor, PorterDuff.Mode.SRC_IN)
          var label = sourceName
          // When the card has no source name, the card type label stands in, with its first letter
          // capitalised.
          if (!sourceName.isNotNullOrEmpty()) {
            label = CardTypeUtil.getCardTypeLabel(context, card, organization)
          }
          holder.getSourceTypeTextView().text = PresentationUtility.capitalizeFirst(label)
        }
        else -> {
          hideViewInvisible(holder.getAvatarImageView())
          hideViewInvisible(holder.getNameTextView())
          hideViewInvisible(holder.getJobTitleTextView())
          hideViewInvisible(holder.getSourceTypeTextView())
        }
      }
      // The private indicator is set after whichever branch ran, so it reflects the card in every
      // case.
      if (CardTypeUtil.isPrivate(card)) {
        holder.getPrivateIndicatorView().visibility = View.VISIBLE
      } else {
        holder.getPrivateIndicatorView().visibility = View.GONE
      }
    }
  }

  /**
   * Sets a fixed width of holder.mInteger30 dp in pixels. This replaces the WRAP_CONTENT width
   * that applyCoverImageLayout sets, and its crop, bounds and max width go back to the defaults.
   */
  private fun setAvatarWidth(holder: MiniCardV2HeaderFooterViewHolder) {
    val view = holder.getAvatarImageView()
    view.scaleType = ImageView.ScaleType.FIT_CENTER
    view.adjustViewBounds = false
    view.maxWidth = Int.MAX_VALUE
    val params = view.layoutParams
    params.width = PresentationUtility.dpToPx(context, holder.mInteger30)
  }

  /**
   * The avatar sizes itself to the logo. Its width wraps the content, adjustViewBounds keeps the
   * aspect ratio, and maxWidth caps it at holder.mInteger100 dp in pixels.
   */
  private fun applyCoverImageLayout(holder: MiniCardV2HeaderFooterViewHolder) {
    val view = holder.getAvatarImageView()
    view.scaleType = ImageView.ScaleType.CENTER_CROP
    view.adjustViewBounds = true
    val params = view.layoutParams
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
    view.maxWidth = PresentationUtility.dpToPx(context, holder.mInteger100)
  }

  private fun onAuthorClicked(card: Card, view: View) {
    val normalizedScreenType = screenType
    if ("profile_screen_type".equals(normalizedScreenType, ignoreCase = true) ||
      "current_user_profile_screen".equals(screenType, ignoreCase = true)
    ) {
      // On a profile screen the popup is not shown for the current user's own cards
      val author = card.author
      val authorId = author.id
      if (currentUser != null && authorId == currentUser.id) {
        return
      }
      listener?.showUserPopup(view, context, author, card.id)
      return
    }
    // On other screens the popup opens for any card whose author is not null, the current user's
    // own cards included.
    val author = card.author
    if (author != null) {
      listener?.showUserPopup(view, context, author, card.id)
    }
  }

  private fun showView(view: View?) {
    view?.visibility = View.VISIBLE
  }

  private fun hideView(view: View?) {
    // GONE removes the view from layout. hideViewInvisible uses INVISIBLE, which keeps the view's
    // space.
    view?.visibility = View.GONE
  }

  private fun hideViewInvisible(view: View?) {
    view?.visibility = View.INVISIBLE
  }

  private fun addVoter(card: Card?, user: User?) {
    if (card == null || user == null) return
    // A missing voters list is created first, and the user is then inserted at index 0.
    if (card.voters == null) card.voters = ArrayList()
    card.voters.add(0, user)
  }

  private fun removeVoter(card: Card?, userId: Int?) {
    if (card?.voters == null || card.voters.size <= 0 || userId == null) return
    // Only the first entry with a matching id is removed. A user who is not in the list leaves it
    // unchanged.
    val index = card.voters.indexOfFirst { it.id == userId }
    if (index >= 0) {
      card.voters.removeAt(index)
    }
  }
}
