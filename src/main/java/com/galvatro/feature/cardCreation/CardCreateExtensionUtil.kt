/*
 * Helpers for the card creation screens. When editing, populateCreationSetting copies a Card's
 * fields into a CardCreationSetting through the private builders and extractors below, and
 * finishes with fillPostToTypeLists, which clears and then refills the setting's shared id and
 * name maps. buildFilestack turns an upload selection and its stored link into a Filestack record.
 * showAttachmentOptions shows a bottom sheet of upload sources and passes the chosen title to an
 * AttachmentActionCallback. The remaining functions read a card's text, link, language and HTML
 * content, or scan HTML strings, and keep no state between calls.
 */
package com.galvatro.feature.cardCreation

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.CardLevel
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.domain.model.PermittedItem
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale

object CardCreateExtensionUtil {

    /**
     * Always returns a new Filestack; its fields are filled only when both arguments are non-null,
     * otherwise it keeps its defaults. The mimetype falls back to "video/mp4" when the selection's
     * subtitle is empty, size is taken from selectionObject.index, and the url is the CDN base
     * joined with the link's handle.
     */
    @JvmStatic
    fun buildFilestack(selectionObject: Selection?, fileLink: FileLink?): Filestack {
        val filestack = Filestack()
        if (selectionObject != null && fileLink != null && isNotNull(selectionObject) && isNotNull(fileLink)) {
            val mimetype = if (isNotNullOrEmpty(selectionObject.subtitle)) selectionObject.subtitle else "video/mp4"
            filestack.mimetype = mimetype
            filestack.handle = fileLink.handle
            filestack.filename = selectionObject.source
            filestack.size = selectionObject.index.toLong()
            filestack.status = "Stored"
            filestack.source = "local_file_system"
            filestack.url = "https://cdn.filestackcontent.com/" + fileLink.handle
        }
        return filestack
    }

    /**
     * Returns null only in edit mode with no card. Otherwise id defaults to 0, plan defaults to
     * Card.FREE lowercased in the default locale, and the HTML flag is true only when isTrue
     * accepts the metadata value.
     */
    private fun buildCardLevel(card: Card?, isEditMode: Boolean): CardLevel? {
        if (isEditMode && card == null) {
            return null
        }
        val level = CardLevel()
        level.id = card?.cardMetadatum?.id ?: 0
        level.level = card?.skillLevel
        level.plan = card?.cardMetadatum?.plan ?: Card.FREE.lowercase(Locale.getDefault())
        level.isHtmlContent = isTrue(card?.cardMetadatum?.isHtmlContent)
        return level
    }

    /**
     * Gives null rather than an empty list when there is no card or no permitted teams; each entry
     * is tagged with type "teams".
     */
    private fun buildTeamPermittedItems(card: Card?): ArrayList<PermittedItem>? {
        if (card == null || !card.teamsPermitted.isNotEmpty()) {
            return null
        }
        val permittedList = ArrayList<PermittedItem>()
        for (pItem in card.teamsPermitted) {
            val item = PermittedItem()
            item.id = pItem.id
            item.name = pItem.name
            item.type = "teams"
            permittedList.add(item)
        }
        return permittedList
    }

    /**
     * Same shape as the team builder, but each entry is tagged with type "user".
     */
    private fun buildUserPermittedItems(card: Card?): ArrayList<PermittedItem>? {
        if (card == null || !card.usersPermitted.isNotEmpty()) {
            return null
        }
        val permittedList = ArrayList<PermittedItem>()
        for (pItem in card.usersPermitted) {
            val item = PermittedItem()
            item.id = pItem.id
            item.name = pItem.name
            item.type = "user"
            permittedList.add(item)
        }
        return permittedList
    }

    /**
     * Null when there are no tags. Names without text are skipped, so a card whose tags are all
     * blank gives an empty list.
     */
    private fun extractTagNames(card: Card?): List<@JvmSuppressWildcards String>? {
        if (card == null || !card.tags.isNotEmpty()) return null

        val tagNameList = ArrayList<String>()
        for (tag in card.tags!!) {
            if (PresentationUtility.hasText(tag.name)) {
                tagNameList.add(tag.name)
            }
        }
        return tagNameList
    }

    /**
     * Null when there are no permitted teams; otherwise the team ids in card order.
     */
    private fun extractTeamIds(card: Card?): List<@JvmSuppressWildcards Int>? {
        if (card == null || !card.teamsPermitted.isNotEmpty()) return null

        val teamIdList = ArrayList<Int>()
        for (team in card.teamsPermitted!!) {
            teamIdList.add(team.id)
        }
        return teamIdList
    }

    /**
     * Null when there are no permitted users; otherwise the user ids in card order.
     */
    private fun extractUserIds(card: Card?): List<@JvmSuppressWildcards Int>? {
        if (card == null || !card.usersPermitted.isNotEmpty()) return null

        val userIdList = ArrayList<Int>()
        for (user in card.usersPermitted!!) {
            userIdList.add(user.id)
        }
        return userIdList
    }

    /**
     * Puts a fresh empty list under each of the four keys in both maps, so a later refill cannot
     * append to values left from an earlier card. A null map is skipped.
     */
    private fun resetPostToTypeLists(cardCreationSetting: CardCreationSetting?) {
        if (cardCreationSetting != null) {
            val idList = cardCreationSetting.mPostToTypeIDList
            if (idList != null) {
                idList["Channel"] = ArrayList()
                idList["Group"] = ArrayList()
                idList["Individual"] = ArrayList()
                idList["post_to_collaborators"] = ArrayList()
            }

            val nameList = cardCreationSetting.mPostToTypeNameList
            if (nameList != null) {
                nameList["Channel"] = ArrayList()
                nameList["Group"] = ArrayList()
                nameList["Individual"] = ArrayList()
                nameList["post_to_collaborators"] = ArrayList()
            }
        }
    }

    /**
     * Lists are appended in card order. Channel ids come first from channels and then from
     * nonCuratedChannelIds, which add no names. For example, 2 channels and 1 non-curated id give
     * 3 Channel ids but 2 Channel names. If the name map is null, nothing is refilled and the
     * lists stay empty after the reset.
     */
    private fun fillPostToTypeLists(editCard: Card?, cardCreationSetting: CardCreationSetting?) {
        resetPostToTypeLists(cardCreationSetting)

        if (editCard != null && cardCreationSetting != null) {
            val idList = cardCreationSetting.mPostToTypeIDList
            val nameList = cardCreationSetting.mPostToTypeNameList

            if (nameList != null) {

                if (editCard.channels.isNotEmpty()) {
                    for (channel in editCard.channels) {
                        // Adding at index size appends to the end. The 0 fallback only applies
                        // when the key is missing, and then the safe call skips the add.
                        idList["Channel"]?.add(idList["Channel"]?.size ?: 0, channel.id)
                        nameList["Channel"]?.add(nameList["Channel"]?.size ?: 0, channel.label)
                    }
                    cardCreationSetting.mChannelList = editCard.channels
                }

                if (editCard.nonCuratedChannelIds.isNotEmpty()) {
                    for (channelId in editCard.nonCuratedChannelIds) {
                        idList["Channel"]?.add(idList["Channel"]?.size ?: 0, channelId)
                    }
                }

                if (editCard.teams.isNotEmpty()) {
                    for (team in editCard.teams) {
                        idList["Group"]?.add(idList["Group"]?.size ?: 0, team.id)
                        nameList["Group"]?.add(nameList["Group"]?.size ?: 0, team.name)
                    }
                    cardCreationSetting.mGroupList = editCard.teams
                }

                if (editCard.usersWithAccess.isNotEmpty()) {
                    for (user in editCard.usersWithAccess) {
                        idList["Individual"]?.add(idList["Individual"]?.size ?: 0, user.id)
                        nameList["Individual"]?.add(nameList["Individual"]?.size ?: 0, user.name)
                    }
                    cardCreationSetting.mIndividualsList = editCard.usersWithAccess
                }
            }
        }
    }

    /**
     * Does nothing unless in edit mode with both a card and a setting. A null context leaves the
     * language item null.
     */
    @JvmStatic
    fun populateCreationSetting(context: Context?, cardData: Card?, cardCreationSetting: CardCreationSetting?, isEditMode: Boolean) {
        if (cardData == null || !isEditMode || cardCreationSetting == null) return

        cardCreationSetting.mCardLevel = buildCardLevel(cardData, isEditMode)
        // The mark-as-complete choice is the automatic label only when isTrue accepts
        // autoComplete; otherwise it is the manual label.
        cardCreationSetting.mMarkAsCompleteSelection = if (isTrue(cardData.autoComplete)) EdDataConstant.automaticallyLabel else EdDataConstant.manuallyLabel
        cardCreationSetting.mTags = extractTagNames(cardData)
        cardCreationSetting.mDuration = cardData.eclDurationMetadata?.calculatedDuration ?: 0L
        cardCreationSetting.mCardContentType = cardData.readableCardType
        // Content counts as private whenever isTrue does not accept isPublic.
        cardCreationSetting.mIsPrivateContent = !isTrue(cardData.isPublic)
        // This retry flag can be overwritten by the quiz's reAnswerable value below.
        cardCreationSetting.mIsAllowRetryForQuiz = isTrue(cardData.canBeReanswered)

        val cardQuiz = cardData.quiz
        // When a quiz is present, its settings replace the card-level retry flag. The passing
        // criteria are only changed when the quiz provides them.
        if (cardQuiz != null) {
            cardCreationSetting.mIsAllowRetryForQuiz = cardQuiz.reAnswerable
            cardCreationSetting.mIsMadatoryPolicy = cardQuiz.mandatory
            val passingCriteria = cardQuiz.passingCriteria
            if (passingCriteria != null) {
                cardCreationSetting.quizPassingCriteria = passingCriteria.toInt()
            }
        }
        cardCreationSetting.mDuration = cardData.eclDurationMetadata?.calculatedDuration ?: 0L
        cardCreationSetting.mLanguageListItemsEntity = findLanguageItem(context, cardData)
        cardCreationSetting.usersPermitted = extractUserIds(cardData)
        cardCreationSetting.teamsPermitted = extractTeamIds(cardData)
        cardCreationSetting.usersPermittedList = buildUserPermittedItems(cardData)
        cardCreationSetting.teamsPermittedList = buildTeamPermittedItems(cardData)
        cardCreationSetting.mProviderUrl = cardData.providerImage
        cardCreationSetting.mProviderName = cardData.provider
        cardCreationSetting.mIsPaid = cardData.isPaid
        // Unlike buildCardLevel, this fallback is Card.FREE as written, not lowercased.
        cardCreationSetting.mPlanType = if (isNotNullOrEmpty(cardData.cardMetadatum?.plan)) cardData.cardMetadatum.plan else Card.FREE
        // The price list is only replaced when the card has prices, so an earlier list on the
        // setting stays otherwise.
        if (cardData.priceMetaData != null && cardData.priceMetaData.prices.isNotEmpty()) {
            cardCreationSetting.mPriceList = cardData.priceMetaData.prices
        }

        // Runs after the other fields. It resets the post-to maps itself before refilling them
        // from the card.
        fillPostToTypeLists(cardData, cardCreationSetting)
        cardCreationSetting.trainingDetails = cardData.trainingDetails
        cardCreationSetting.badging = cardData.badging
        cardCreationSetting.mUserTaxonomyTopics = cardData.userTaxonomyTopics
    }

    /**
     * Builds parallel title and icon lists in a fixed order (camera, video, gallery, files),
     * keeping only the enabled sources, so a grid position matches its index in the title list.
     * For example, with only camera and files enabled the titles are [camera, files], and tapping
     * position 1 sends the files string.
     */
    @JvmStatic
    fun showAttachmentOptions(context: Context, attachmentActionCallback: AttachmentActionCallback, isCameraEnable: Boolean, isFileEnable: Boolean, isGalleryEnable: Boolean, isVideoEnable: Boolean) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent; the dialog attaches the view through setContentView below.
        val popupView = inflater.inflate(R.layout.file_stack_pop_layout, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.popup_rv)

        val bottomSheetDialog = BottomSheetDialog(context, R.style.MLPBottomSheetDialog)

        val titleStringList = ArrayList<String>()
        val iconDrawableList = ArrayList<Int>()


        if (isCameraEnable) {
            titleStringList.add(context.getString(R.string.post_insight_camera_option))
            iconDrawableList.add(R.drawable.ic_create_card_option_camera)
        }
        if (isVideoEnable) {
            titleStringList.add(context.getString(R.string.post_insight_video_camera))
            iconDrawableList.add(R.drawable.create_live_stream)
        }
        if (isGalleryEnable) {
            titleStringList.add(context.getString(R.string.post_insight_gallery))
            iconDrawableList.add(R.drawable.ic_create_card_option_photo_video)
        }
        if (isFileEnable) {
            titleStringList.add(context.getString(R.string.post_insight_files))
            iconDrawableList.add(R.drawable.ic_card_create_file_folder)
        }

        val adapter = UploadPopupAdapter(context, titleStringList, iconDrawableList)
        // The listener captures the same titleStringList the adapter displays, so each position
        // maps to the tapped title.
        adapter.setOnItemClickListener { position: Int ->
            onAttachmentOptionSelected(bottomSheetDialog, titleStringList, attachmentActionCallback, position)
        }
        // Shows three options per row.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = adapter
        adapter.updateItems(titleStringList, iconDrawableList)

        bottomSheetDialog.setContentView(popupView)
        bottomSheetDialog.show()
    }

    /**
     * Dismisses the sheet before notifying the callback. The callback gets the localized title
     * string, so the receiver has to compare against the same string resources.
     */
    private fun onAttachmentOptionSelected(bottomSheetDialog: BottomSheetDialog, fileStackUploadOptionList: ArrayList<String>, attachmentActionCallback: AttachmentActionCallback, position: Int) {
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }
        val optionName = fileStackUploadOptionList[position]
        attachmentActionCallback.onOptionSelected(optionName)
    }

    /**
     * Repeatedly finds the next src=" (case-sensitive, double-quoted only), cuts the string just
     * past it, and reads up to the next quote. For example, <img src="a.png"><img src="b.png">
     * gives [a.png, b.png]. The loop stops when no src=" remains or a value has no closing quote.
     * If an exception occurs, it is logged when enableFlag is set, and the URLs found so far are
     * returned.
     */
    fun extractSrcUrls(str: String): List<String> {
        var htmlString = str
        val urls: MutableList<String> = ArrayList()
        var startIndex = 0
        var endIndex = 0
        try {
            do {
                startIndex = htmlString.indexOf("src=\"")

                if (startIndex != -1) {
                    startIndex += "src=\"".length // Move to the end of src="

                    // Everything before the URL is dropped, so the next indexOf searches only the
                    // remaining text.
                    htmlString = htmlString.substring(startIndex)
                    // Find the end of the URL (closing double quote)
                    endIndex = htmlString.indexOf("\"")

                    if (endIndex != -1) {
                        val url = htmlString.substring(0, endIndex)
                        urls.add(url)
                    }
                }
            } while (startIndex != -1 && endIndex != -1)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in extractAnchorLinks : " + e.message)
            }
        }
        return urls
    }

    /**
     * Returns the message when hasText accepts it; otherwise, including for a null card, returns
     * an empty string.
     */
    fun getCardMessage(card: Card?): String? {
        return if (PresentationUtility.hasText(card?.message)) {
            card?.message
        } else {
            ""
        }
    }

    /**
     * Returns an empty string only when there is no link. A present link can still give a null
     * originalUrl.
     */
    fun getLinkOriginalUrl(card: Card?): String? {
        return if (isNotNull(card?.link)) {
            card?.link?.originalUrl
        } else {
            ""
        }
    }

    /**
     * Returns an empty string only when there is no link. A present link can still give a null
     * description.
     */
    fun getLinkDescription(card: Card?): String? {
        return if (isNotNull(card?.link)) {
            card?.link?.description
        } else {
            ""
        }
    }

    /**
     * Returns an empty string only when there is no link. A present link can still give a null
     * title.
     */
    fun getLinkTitle(card: Card?): String? {
        return if (isNotNull(card?.link)) {
            card?.link?.title
        } else {
            ""
        }
    }

    /**
     * Falls back from the title to the message, and then to an empty string.
     */
    fun getDisplayTitle(card: Card?): String? {
        return if (PresentationUtility.hasText(card?.title)) {
            card?.title
        } else {
            card?.message ?: ""
        }
    }

    /**
     * Returns the title when hasText accepts it; otherwise an empty string, with no fallback to
     * the message.
     */
    fun getCardTitle(card: Card?): String? {
        return if (PresentationUtility.hasText(card?.title)) {
            card?.title
        } else {
            ""
        }
    }

    /**
     * Loads the language list from a raw resource on every call and returns the first entry whose
     * serverLanguageCode matches the card's language, ignoring case. Returns null for a missing
     * context or card, an empty language, or no match.
     */
    fun findLanguageItem(context: Context?, card: Card?): LanguageListItemsEntity? {
        if (context != null && card != null) {
            val languageListEntity = DataUtils.getLanguageList(context, R.raw.language_list)
            if (isNotNull(languageListEntity)) {
                for (languageItem in languageListEntity!!.languageListItemsEntities) {
                    if (isNotNullOrEmpty(card.language) && card.language.equals(languageItem.serverLanguageCode, ignoreCase = true)) {
                        return languageItem
                    }
                }
            }
        }
        return null
    }

    /**
     * Only media-text cards can count as HTML, and then only when their metadata flag is accepted
     * by isTrue.
     */
    fun isHtmlCard(card: Card?): Boolean {
        if (card == null) {
            return false
        }
        return if (CardTypeUtil.isMediaText(card)) {
            isTrue(card.cardMetadatum?.isHtmlContent)
        } else {
            false
        }
    }

    /**
     * A plain case-sensitive substring test, so "A HREF" or "a  href" with two spaces is not
     * detected.
     */
    fun containsAnchorTag(htmlString: String?): Boolean {
        if (htmlString == null) {
            return false
        }
        return htmlString.contains("a href", ignoreCase = false)
    }

    /**
     * Matches "font :" with a space, or any "font-" prefix such as font-size.
     */
    fun containsFontStyle(htmlString: String?): Boolean {
        if (htmlString == null) {
            return false
        }
        return htmlString.contains("font :", ignoreCase = false) || htmlString.contains("font-", ignoreCase = false)
    }

    /**
     * Moves the first entry with a PDF mime type to the front. It changes the given list in place
     * and returns that same list. For example, [image, pdfA, pdfB] becomes [pdfA, image, pdfB].
     * Null lists and lists with fewer than two entries are returned unchanged.
     */
    fun prioritizeVideoFilestack(fsList: ArrayList<Filestack>?): List<Filestack>? {
        if (fsList != null && fsList.isNotEmpty() && fsList.size > 1) {
            var fs: Filestack? = null
            // index follows the loop position, so when the loop breaks it points at the matched
            // entry.
            var index = -1

            for (filestack in fsList) {
                index++
                if (CardTypeUtil.isPdfMimeType(filestack.mimetype)) {
                    fs = filestack
                    break
                }
            }
            // move the first matching item to the front of the list
            if (fs != null && index > -1) {
                fsList.removeAt(index)
                fsList.add(0, fs)
            }
            return fsList
        }
        return fsList
    }
}
