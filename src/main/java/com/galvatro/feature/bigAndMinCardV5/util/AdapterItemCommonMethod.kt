/*
 * Shared static helpers that card list adapters call while binding a row. They size item views,
 * fill the text rows (duration, due date, assigner, skill level, price, type, completion), load
 * banner images and set the lock, archived and payment overlays. Each helper reads a Card, with
 * the Organization and User where needed, and changes the views handed in, so the caller owns
 * those views and calls again on every bind. Payment taps lead either to a payment-required dialog
 * or to the SkillCoin purchase chain: wallet balance, then submit, then a confirm dialog whose
 * buttons fetch or verify the transaction by token. A purchase ends with an UpdateCardEvent on the
 * default EventBus.
 */
package com.galvatro.feature.bigAndMinCardV5.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.clevertap.android.sdk.Utils
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PaymentNewTransaction
import com.galvatro.domain.model.User
import com.galvatro.domain.model.WalletBalance
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwaySubCardPaymentSuccessCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow
import com.galvatro.feature.payment.misc.PaymentOrderType
import com.galvatro.feature.payment.misc.PaymentUtility
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DeviceUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.kotlinExtensions.showView
import de.greenrobot.event.EventBus
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Holds no state of its own, since every helper lives in the companion object, so callers use it
 * without creating an instance.
 */
class AdapterItemCommonMethod {

    companion object {
        /**
         * True when a card inside a pathway or journey may not be opened for want of access: the
         * server marks such a card's "accessible" as anything but true (read as
         * EdDataUtility.isCardAccessible reads it; a missing value counts as accessible). No card,
         * no requirement.
         */
        @JvmStatic
        fun getCardPermissionResourcePermissionRequired(subCard: Card?, parentCard: Card?): Boolean {
            val accessible = subCard?.accessible
            // Only text that reads true in any letter case counts as accessible, so "false" gives
            // true here and "TRUE" gives false. A value that fails EdDataUtility.isValidString
            // gives false.
            return EdDataUtility.isValidString(accessible) && !accessible.toBoolean()
        }

        /**
         * A card with changes not yet published: its overflow (three-dot) icon shows with the given
         * drawable and the publish-changes label shows beside it; without a card the label stays
         * hidden.
         */
        @JvmStatic
        fun bindPublishChangesButton(
            context: Context?,
            threeDotsView: AppCompatImageView,
            threeDotsIconResId: Int,
            publishChangesTV: AppCompatTextView,
            card: Card?,
            organization: Organization?,
            bigCardListener: BigCardListener?,
            miniCardListener: MiniCardListener?,
            user: User?
        ) {
            // The icon is set and shown for any card, even a null one, and only the publish label
            // depends on the card.
            threeDotsView.setImageResource(threeDotsIconResId)
            threeDotsView.visibility = View.VISIBLE
            publishChangesTV.visibility = if (card != null) View.VISIBLE else View.GONE
        }

        /**
         * Gives a list row a fixed height in dp (e.g. 94 for the big rows, 45 for the small ones).
         */
        @JvmStatic
        fun applyItemHeight(view: View, context: Context?, heightDp: Int) {
            // A view not yet added to a parent may have no layout params, so a MATCH_PARENT-wide
            // placeholder is created to carry the new height.
            val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            params.height = PresentationUtility.dpToPx(context, heightDp)
            view.layoutParams = params
        }

        /**
         * Sizes a row's square thumbnail (its content image and the blurred copy behind it) to the
         * given dp.
         */
        @JvmStatic
        fun setThumbnailSize(view: View, context: Context?, sizeDp: Int) {
            val size = PresentationUtility.dpToPx(context, sizeDp)
            // A thumbnail id missing from the row is skipped, so layouts that hold only one of the
            // two images are sized as well.
            listOf(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage,
                R.id.appCompatImageView_miniCardCommonThumbnail_blurImage).forEach { id ->
                view.findViewById<View>(id)?.let { thumbnail ->
                    val params = thumbnail.layoutParams ?: ViewGroup.LayoutParams(size, size)
                    params.width = size
                    params.height = size
                    thumbnail.layoutParams = params
                }
            }
        }

        /**
         * Multiplies the screen width in pixels by the percentage before the integer division, so
         * small percentages are not cut to zero. Example: 1080 px at 85 gives 91800 / 100 = 918
         * px.
         */
        fun getWidthByPercent(wm: WindowManager, widthPercentage: Int): Int {
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width: Int = size.x
            return (width * widthPercentage) / 100
        }

        /**
         * Gives the item a share of the screen width, full parent height and an 8 dp margin on
         * every side, using LinearLayout params so the margins are carried. The context must be
         * non-null, because casting a null service to WindowManager throws.
         */
        fun setCardWidthMatchParent(itemView: View, context: Context?, widthPercentage: Int) {
            // Get Width
            val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val width = getWidthByPercent(wm, widthPercentage)

            // Height
            val height = ViewGroup.LayoutParams.MATCH_PARENT

            // Create Layout Params
            val params = LinearLayout.LayoutParams(width, height)

            // Set Margins
            val margin = PresentationUtility.dpToPx(context, 8.0f).toInt()
            // The margin is computed from a float dp value and truncated to whole pixels before it
            // is applied to all four sides.
            params.setMargins(margin, margin, margin, margin)

            itemView.layoutParams = params
        }

        /**
         * Works like setCardWidthMatchParent, except that the height wraps the content, so the row
         * grows with what it holds.
         */
        fun setCardWidthWrapContent(itemView: View, context: Context?, widthPercentage: Int) {
            // Get Width
            val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val width = getWidthByPercent(wm, widthPercentage)

            // Height
            val height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Create Layout Params
            val params = LinearLayout.LayoutParams(width, height)

            // Set Margins
            val margin = PresentationUtility.dpToPx(context, 8.0f).toInt()
            params.setMargins(margin, margin, margin, margin)

            itemView.layoutParams = params
        }

        /**
         * A non-empty title wins. A null or empty title falls back to the message, and with
         * neither, or with no card, the result is empty. bindMarkdownDescription renders this
         * value.
         */
        private fun getTitleOrMessage(card: Card?): String {
            return when {
                card == null -> ""
                card.title.isNotNullOrEmpty() -> card.title
                card.message.isNotNullOrEmpty() -> card.message
                else -> ""
            }
        }

        /**
         * Unlike getTitleOrMessage there is no fallback here: an empty title comes back unchanged,
         * and only a missing card or a null title gives the empty string.
         */
        fun getCardTitle(card: Card?): String {
            return card?.title ?: ""
        }

        fun getCardMessage(card: Card?): String {
            return card?.message ?: ""
        }

        /**
         * The card's skill level first goes through PresentationUtility.resolveRelativeUrl and is
         * then matched against the three known levels, ignoring case. A match is swapped for the
         * app's string resource and then for the organization's custom label for that level. Any
         * other value, or any value when the context is null, is returned unchanged.
         */
        private fun getSkillLevelText(context: Context?, card: Card?, organization: Organization?): String {
            var skillText = PresentationUtility.resolveRelativeUrl(card?.skillLevel)
            context?.let { ctx ->
                if ("beginner".equals(skillText, true)) {
                    val beginner = ctx.resources.getString(R.string.beginner_radio_text)
                    skillText = OrganizationUtil.getOrgCustomLabelForSkillLevel(ctx, organization, beginner)
                } else if ("intermediate".equals(skillText, true)) {
                    val intermediate = ctx.resources.getString(R.string.intermediate_radio_text)
                    skillText = OrganizationUtil.getOrgCustomLabelForSkillLevel(ctx, organization, intermediate)
                } else if ("advanced".equals(skillText, true)) {
                    val advanced = ctx.resources.getString(R.string.advanced_radio_text)
                    skillText = OrganizationUtil.getOrgCustomLabelForSkillLevel(ctx, organization, advanced)
                }
            }
            return skillText
        }

        /**
         * Returns true if the card's message says it is not authorized or its journey section is not marked visible.
         */
        fun isCardNotAuthorized(card: Card, journeyCard: Card?): Boolean {
            // The message must equal the fixed text apart from letter case. Either that match or
            // the section check alone is enough, and applyLockState uses the result to pick the
            // not-authorized message.
            val section = CommonAdapterMethods.findJourneySection(journeyCard, card)
            return "You are not authorized to access this card".equals(card.message, true) ||
                    !section?.visible.isTrue()
        }

        /**
         * Both visibility helpers do nothing for a null view, so optional views can be passed
         * straight in.
         */
        private fun makeVisible(view: View?) { view?.visibility = View.VISIBLE }
        private fun makeGone(view: View?) { view?.visibility = View.GONE }
        /**
         * Splits milliseconds into seconds modulo 60, minutes modulo 60 and hours modulo 24, and
         * joins only the non-zero parts with their unit labels. Example: 3725000 ms gives 5 s, 62
         * min mod 60 = 2 and 1 h, so the text is 1, 2 and 5, each followed by its label. A length
         * under 1000 ms hides the view, and zero or below changes nothing.
         */
        private fun updateVideoDurationText(videoDurationLength: Long, context: Context?, view: AppCompatTextView?) {
            var duration = ""
            if (videoDurationLength > 0) {
                var seconds: Long = videoDurationLength / 1000
                seconds %= 60
                var mins: Long = videoDurationLength / (60 * 1000) % 60
                var hrs: Long = videoDurationLength / (60 * 60 * 1000) % 24
                if (hrs > 0)
                    duration = "$duration" + hrs + "" + context?.getString(R.string.h_label)
                if (mins > 0)
                    duration = "$duration $mins" + "" + context?.getString(R.string.m_label)
                if (seconds > 0)
                    duration = "$duration $seconds" + "" + context?.getString(R.string.s_label)
                if (duration.isNotNullOrEmpty()) {
                    view?.showView()
                    view?.text = duration
                } else {
                    view?.hideView()
                }
            }
        }
        /**
         * Runs on the worker thread started by setCustomCardDuration, because MediaPlayer.create
         * prepares the media before it returns. When create returns null, the length passed in is
         * kept. The player is reset and released right after reading. The text is written through
         * the CleverTap SDK's Utils.runOnUiThread, since views belong to the UI thread.
         */
        private fun loadVideoDuration(videoUrl: String, context: Context?, videoDurationLength: Long, view: AppCompatTextView?) {
            var duration: Long = videoDurationLength
            val mp = MediaPlayer.create(context, Uri.parse(videoUrl))
            if (mp != null && mp.duration.isNotNull()) {
                duration = mp.duration.toLong()
                mp.reset()
                mp.release()
            }
            Utils.runOnUiThread {
                updateVideoDurationText(duration, context, view)
            }
        }
        /**
         * Always starts the read with a length of 0, so a video that cannot be opened shows no
         * duration. The try covers only creating and starting the thread, not what
         * loadVideoDuration does on it. A null url does nothing.
         */
        fun setCustomCardDuration(durationTv: AppCompatTextView?, url: String?, context: Context?) {
            var videoDurationLength: Long = 0
            if (url != null) {
                try {
                    Thread {
                        loadVideoDuration(url, context, videoDurationLength, durationTv)
                    }.start()
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in setCustomCardDuration : ${e.message}")
                    }
                }
            }
        }

        /**
         * With video autoplay on for the organization, a non-empty displayDuration is used as it
         * is. Otherwise displayDuration is taken when non-null, then the ECL metadata's calculated
         * string, then empty, and the result is kept only if it holds a digit: "12 min" stays,
         * while "None" becomes empty. An empty result makes bindDuration read the length from the
         * video itself.
         */
        private fun getDisplayDuration(card: Card?, organization: Organization?, user: User?, context: Context?): String {
            var durationText = ""
            if (OrganizationUtil.isVideoAutoPlayEnabled(organization) && card?.displayDuration.isNotNullOrEmpty()) {
                durationText = card?.displayDuration ?: ""
            } else {
                durationText = card?.displayDuration ?: card?.let {
                    it.eclDurationMetadata?.calculatedDurationString ?: ""
                } ?: ""
                // Only durations that contain a digit are shown
                if (!durationText.isNotNullOrEmpty() || !Regex(".*\\d.*").containsMatchIn(durationText)) {
                    durationText = ""
                }
            }
            return durationText
        }

        /**
         * Lets showCardActionToast skip its toast when the context is the home screen activity.
         */
        private fun isNotHomeActivity(context: Context): Boolean {
            return context !is HomeV2Activity
        }

        /**
         * Assign, assign-to-me and share keep the caller's message. Create, add-to-pathway and
         * edit replace it with a fixed success or failure string chosen by didSuccess. Any other
         * action type shows nothing, as does a null context, HomeV2Activity or an empty message.
         */
        @JvmStatic
        fun showCardActionToast(context: Context?, actionType: String, toastMsg: String, didSuccess: Boolean) {
            if ((context != null) && isNotHomeActivity(context)) {
                var cartToastMsg: String? = toastMsg
                when (actionType) {
                    "card_action_type_assign_me", "card_action_type_share", "card_action_type_assign" -> {
                        // The given message is kept
                    }
                    "card_action_type_create" -> {
                        cartToastMsg = if (didSuccess) context.getString(R.string.create_forum_post_successful_message)
                        else context.getString(R.string.create_forum_post_failed_message)
                    }
                    "card_action_type_add_to_pathway" -> {
                        cartToastMsg = if (didSuccess) context.getString(R.string.snack_bar_added_pathway_label)
                        else context.getString(R.string.snack_bar_adding_pathway_error_label)
                    }
                    "card_action_type_edit" -> {
                        cartToastMsg = if (didSuccess) context.getString(R.string.create_forum_post_updated_message)
                        else context.getString(R.string.create_forum_post_update_failed_message)
                    }
                    else -> {
                        cartToastMsg = null
                    }
                }
                if (cartToastMsg.isNotNullOrEmpty()) {
                    Toast.makeText(context, cartToastMsg, Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * Uses the same mapping as showCardActionToast, but returns the text instead of showing it
         * and has no home-screen check. Returns null for a null context or an unknown action type,
         * and may return the caller's empty message unchanged.
         */
        @JvmStatic
        fun getActionToastMessage(context: Context?, actionType: String, toastMsg: String, didSuccess: Boolean): String? {
            var cartToastMsg: String? = null
            if (context != null) {
                cartToastMsg = toastMsg
                when (actionType) {
                    "card_action_type_assign_me", "card_action_type_share", "card_action_type_assign" -> {
                        // The given message is kept
                    }
                    "card_action_type_create" -> {
                        cartToastMsg = if (didSuccess) context.getString(R.string.create_forum_post_successful_message)
                        else context.getString(R.string.create_forum_post_failed_message)
                    }
                    "card_action_type_add_to_pathway" -> {
                        cartToastMsg = if (didSuccess) context.getString(R.string.snack_bar_added_pathway_label)
                        else context.getString(R.string.snack_bar_adding_pathway_error_label)
                    }
                    "card_action_type_edit" -> {
                        cartToastMsg = if (didSuccess) context.getString(R.string.create_forum_post_updated_message)
                        else context.getString(R.string.create_forum_post_update_failed_message)
                    }
                    else -> {
                        cartToastMsg = null
                    }
                }
            }
            return cartToastMsg
        }

        /**
         * Example: ("Comments", 3) gives "Comments (3)". A count of zero or below returns the
         * label alone.
         */
        @JvmStatic
        fun formatLabelWithCount(label: String, number: Int): String {
            return if (number > 0) {
                "$label ($number)"
            } else {
                label
            }
        }

        /**
         * Sends the changed card through the default EventBus, so any subscriber to
         * UpdateCardEvent can refresh its own view of it.
         */
        fun postCardUpdateEvent(card: Card) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            EventBus.getDefault().post(updateCardEvent)
        }

        /**
         * Runs the SkillCoin purchase for a locked card. It loads the wallet balance, then submits
         * a payment order for the card id and price id, then asks the user to confirm. Each
         * network step shows the loading indicator when a progress bar is given and hides it in
         * both onSuccess and onError. On the dialog, confirming fetches the transaction and
         * cancelling verifies it, both by token. One PaymentCommonWorkFlow instance serves all
         * four calls.
         */
        private fun handlePaidContent(progressBar: ProgressBar?, context: Context, organization: Organization?, cardPriceText: String, card: Card, priceId: Int, priceCurrency: String, bigCardListener: BigCardListener?, miniCardListener: MiniCardListener?, paymentContainerView: ConstraintLayout, paymentContainerLockedBtn: View?) {
            // Only exceptions thrown while the balance request starts land in this catch. The
            // subscriber callbacks run later and are outside this try.
            try {
                val paymentWorkFlow = PaymentCommonWorkFlow()
                progressBar?.let { PaymentUtility.showPaymentLoading(context, it, organization?.id ?: 0) }
                paymentWorkFlow.loadWalletBalance(object : SingleSubscriber<WalletBalance>() {
                    override fun onSuccess(walletBalance: WalletBalance?) {
                        progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                        // A null wallet response counts as a balance of "0", both for the check
                        // and for the dialog text.
                        val balance = if (walletBalance != null) walletBalance.balance else "0"
                        // The purchase goes ahead when PaymentUtility.cantBuyWithSkillCoins
                        // returns true. When it returns false, the else branch shows the
                        // insufficient-funds dialog with the gap between balance and price.
                        if (PaymentUtility.cantBuyWithSkillCoins(balance, cardPriceText)) {
                            progressBar?.let { PaymentUtility.showPaymentLoading(context, it, organization?.id?: 0) }
                            paymentWorkFlow.submitPaymentAsync(object : SingleSubscriber<PaymentNewTransaction>() {
                                override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
                                    progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                    // The token is null when the response has no transaction
                                    // details, and it is passed unchanged to both the fetch and
                                    // the verify calls.
                                    val token = paymentNewTransaction?.transactionDetails?.token

                                    val dialogTitle = context.getString(R.string.purchase_content_dialog_title)
                                    // The template receives the balance, the currency and the
                                    // price, in that order, so the string resource needs three
                                    // placeholders in that order.
                                    val dialogMessage = String.format(context.getString(R.string.purchase_content_dialog_message), balance, priceCurrency, cardPriceText)
                                    val dialogPositive = context.getString(R.string.assign_confirm_text)
                                    val dialogNegative = context.getString(R.string.cancel_label)
                                    val dialogPositiveListener = DialogInterface.OnClickListener { dialog, _ ->
                                        progressBar?.let { PaymentUtility.showPaymentLoading(context, it, organization?.id?: 0) }
                                        paymentWorkFlow.fetchTransactionAsync(object : SingleSubscriber<PaymentNewTransaction>() {
                                            override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
                                                progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                                val details = paymentNewTransaction?.transactionDetails
                                                val message = if (paymentNewTransaction?.message.isNotNullOrEmpty())paymentNewTransaction?.message else context.getString(R.string.some_thing_wrong_message)
                                                // Only a transaction status of Successful, in any
                                                // letter case, unlocks the card. Any other status
                                                // still shows the server message, or the generic
                                                // error, and closes the dialog without changing the
                                                // card.
                                                if (details.isNotNull() && "Successful".equals(details?.transactionStatus, true)) {
                                                    // Paid Content Successfully
                                                    card.paidByUser = true
                                                    // Remove Paid Card UI
                                                    bigCardListener?.removeCard(card)
                                                    // Both listeners are told, so whichever list holds
                                                    // the row drops it. The update event then carries
                                                    // paidByUser to other screens, and the container is
                                                    // hidden in case the row stays on screen.
                                                    miniCardListener?.removeCard(card)
                                                    // Update Card
                                                    postCardUpdateEvent(card)
                                                    // Hide the payment container
                                                    CommonAdapterMethods.setViewVisibility(paymentContainerView, View.GONE)
                                                }
                                                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                                                dialog.dismiss()
                                            }

                                            override fun onError(e: Throwable) {
                                                progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                                Toast.makeText(context, context.getString(R.string.some_thing_wrong_message), Toast.LENGTH_LONG).show()
                                                dialog?.dismiss()
                                            }
                                        }, token)
                                    }
                                    // Cancelling still calls verifyPaymentAsync with the token.
                                    // The dialog closes whatever the result, and the card is left
                                    // unchanged.
                                    val dialogNegativeListener = DialogInterface.OnClickListener { dialog, _ ->
                                        progressBar?.let { PaymentUtility.showPaymentLoading(context, it, organization?.id?: 0) }
                                        paymentWorkFlow.verifyPaymentAsync(object : SingleSubscriber<Boolean>() {
                                            override fun onSuccess(isPaymentCancelled: Boolean?) {
                                                progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                                dialog?.dismiss()
                                            }

                                            override fun onError(e: Throwable) {
                                                progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                                dialog?.dismiss()
                                            }
                                        }, token)
                                    }
                                    DialogBuilderUtil.showAlertDialog(context, dialogTitle, dialogMessage, dialogPositive,
                                        dialogNegative, dialogPositiveListener, dialogNegativeListener, true, organization?.id?: 0)
                                }

                                override fun onError(e: Throwable) {
                                    progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                    // The toast shows the exception's own message from the failed
                                    // submit, not a fixed string.
                                    Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                                }
                            }, card.id, PaymentOrderType.card.name, priceId.toString())
                        } else {
                            // Shown when the balance check fails. It has a single OK button that
                            // only dismisses, and its message gets the gap that
                            // PaymentUtility.getWalletBalanceAndSkillCoinAmountDifference
                            // computes.
                            val dialogTitle = context.getString(R.string.purchase_content_insufficient_fund_dialog_title)
                            val dialogMessage = String.format(context.getString(R.string.purchase_content_insufficient_fund_dialog_message),
                                PaymentUtility.getWalletBalanceAndSkillCoinAmountDifference(balance, cardPriceText))
                            val dialogPositive = context.getString(R.string.ok)
                            val dialogPositiveListener = DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
                            DialogBuilderUtil.showAlertDialog(context, dialogTitle, dialogMessage, dialogPositive,
                                null, dialogPositiveListener, null, true, organization?.id?: 0)
                        }
                    }

                    // A failed balance lookup only hides the loading indicator, and no dialog or
                    // toast follows.
                    override fun onError(e: Throwable) {
                        progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                    }
                })
            } catch (e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in Buy Now btn onClick ==>> %s ", e.message)
                }
            }
        }
        /**
         * The enroll, enroll-button, locked-container and locked-button handlers all show the
         * payment-required dialog with the web-purchase message for the user's organization.
         */
        private fun onPaymentContainerEnrollClick (context: Context, user: User, view: View?) {
            showPaymentRequiredDialog(context, user.organizationId , true)
        }

        private fun onEnrollButtonClick (context: Context, user: User, view: View?) {
            showPaymentRequiredDialog(context, user.organizationId , true)
        }

        /**
         * Unlike the other handlers, this one uses the pay-to-access message and accepts a null
         * user, falling back to organization id 0.
         */
        private fun onPaymentContainerBuyClick (context: Context, user: User?, view: View?) {
            showPaymentRequiredDialog(context, user?.organizationId?: 0 , false)
        }

        private fun onPaymentContainerLockedClick (context: Context, user: User, view: View?) {
            showPaymentRequiredDialog(context, user.organizationId , true)
        }

        private fun onBuyButtonLockedClick (context: Context, user: User, view: View?) {
            showPaymentRequiredDialog(context, user.organizationId , true)
        }
        private fun onTimeRestrictedClick (view: View?) {
        }

        private fun onJourneyLockClick (view: View?) {
        }

        private fun onLockClick (view: View?) {
        }

        /**
         * Chooses the lock overlay for a card row. It returns true only on the detailed journey
         * screen, when no time, section or card lock applies but the card is not authorized,
         * leaving the plain lock container as the active lock. The three other journey cases show
         * the V3 container with its own message and return false. On other screens the lock
         * container may show a message, but false is still returned.
         */
        fun applyLockState(
            context: Context?,
            lockContainer: ConstraintLayout,
            tvLockMessageView: AppCompatTextView,
            card: Card,
            user: User?,
            screenType: String?,
            miniCardListener: MiniCardListener?,
            journeySectionIndex: Int?,
            mLockCardV3Container: ConstraintLayout,
            mLockCardV3TV: AppCompatTextView
        ): Boolean {
            var isLockState = false
            var lockCardMessageV2: String? = null
            // The screen type is compared ignoring case, and a null screen type takes the generic
            // path below.
            if ("detailed_journey_screen".equals(screenType, true)) {
                // Apply lock : Detailed screen time restriction, journey section card
                val journeyCard = miniCardListener?.getCurrentCard()
                // A missing index becomes -1, for which getOrNull gives no section, so the
                // card-level check below receives a null section.
                val sectionIndex = journeySectionIndex?: -1

                // Journey
                val journeySection = journeyCard?.journeySection?.getOrNull(sectionIndex)
                // The card counts as time restricted when CommonAdapterMethods.isStartDateInFuture
                // says its start date lies ahead for this journey and user.
                val isTimeRestrictedCard = CommonAdapterMethods.isStartDateInFuture(journeyCard, user, card.startDate)
                // Holds the result of CommonAdapterMethods.isSectionUnlocked, and a true value is
                // handled below as a locked section that shows the V3 container.
                val journeySectionLocked = CommonAdapterMethods.isSectionUnlocked(journeyCard, sectionIndex)
                // Holds the result of CommonAdapterMethods.isCardUnlocked for this section, and it
                // is used only to cancel the card's own locked flag.
                val isJourneyCardLocked = CommonAdapterMethods.isCardUnlocked(journeySection, card)
                val isCardNotAuthorized = isCardNotAuthorized(card, journeyCard)
                // Example: locked true with isJourneyCardLocked true gives false, and locked true
                // with isJourneyCardLocked false gives true.
                val isCardLocked = card.locked && !isJourneyCardLocked

                if (isCardLocked || isCardNotAuthorized || isTimeRestrictedCard || journeySectionLocked) {
                    // Locked Content
                    lockContainer.visibility = View.VISIBLE
                    mLockCardV3Container.visibility = View.GONE
                    // The order of the cases sets the priority: a future start date outranks a
                    // section lock, which outranks a card lock. Not-authorized is handled only
                    // when none of those apply.
                    when {
                        isTimeRestrictedCard -> {
                            lockContainer.visibility = View.GONE
                            mLockCardV3Container.visibility = View.VISIBLE
                            lockCardMessageV2 = context?.resources?.getString(R.string.time_ristricted_card_message)
                            mLockCardV3TV.text = lockCardMessageV2
                            mLockCardV3Container.setOnClickListener { view ->
                                onTimeRestrictedClick(view)
                            }
                        }
                        journeySectionLocked -> {
                            lockContainer.visibility = View.GONE
                            mLockCardV3Container.visibility = View.VISIBLE
                            lockCardMessageV2 = context?.resources?.getString(R.string.lock_card_message_v2)
                            mLockCardV3TV.text = lockCardMessageV2
                            mLockCardV3Container.setOnClickListener { view ->
                                onJourneyLockClick(view)
                            }
                        }
                        isCardLocked -> {
                            lockContainer.visibility = View.GONE
                            mLockCardV3Container.visibility = View.VISIBLE
                            lockCardMessageV2 = context?.resources?.getString(R.string.lock_card_message_v2)
                            mLockCardV3TV.text = lockCardMessageV2
                            mLockCardV3Container.setOnClickListener { view ->
                                onLockClick(view)
                            }
                        }
                        else -> {
                            if (isCardNotAuthorized) {
                                tvLockMessageView.visibility = View.VISIBLE
                                lockCardMessageV2 = context?.resources?.getString(R.string.not_authorized_card_message)
                                tvLockMessageView.text = lockCardMessageV2
                            } else {
                                tvLockMessageView.visibility = View.GONE
                            }
                            // Making the container clickable and focusable lets it take touches
                            // itself instead of passing them to the views below it.
                            lockContainer.isClickable = true
                            lockContainer.isFocusable = true
                            isLockState = true
                        }
                    }
                } else {
                    // Unlock Content
                    lockContainer.visibility = View.GONE
                }
            } else {
                // Outside the detailed journey screen only access matters.
                // CardTypeUtil.isInaccessible is checked before the message text, each case shows
                // its own string, and the method returns false in both.
                if (CardTypeUtil.isInaccessible(card)) {
                    //Not authorized card case for lock card
                    lockContainer.visibility = View.VISIBLE
                    lockContainer.isClickable = true
                    tvLockMessageView.visibility = View.VISIBLE
                    tvLockMessageView.text = context?.resources?.getString(R.string.not_authorized_locked_content_card_message)
                } else if ("You are not authorized to access this card".equals(card.message, true)) {
                    //Not authorized card case
                    lockContainer.visibility = View.VISIBLE
                    lockContainer.isClickable = true
                    tvLockMessageView.visibility = View.VISIBLE
                    tvLockMessageView.text = context?.resources?.getString(R.string.not_authorized_card_message)
                } else {
                    lockContainer.visibility = View.GONE
                }
            }
            return isLockState
        }

        /**
         * Shows or hides a card row's payment bar, using the card's SKILLCOIN price if it has one.
         * Marketplace-enrollable cards get an enroll button, unless the user's subscription
         * already covers them. Locked cards get buy now, which starts handlePaidContent when a
         * SkillCoin price exists and otherwise opens the web-purchase dialog. All other cards hide
         * the bar. With a null context or card nothing is changed.
         */
        fun applyBuyNowState(
            context: Context?,
            paymentContainerView: ConstraintLayout,
            progressBar: ProgressBar?,
            buyNowBtn: AppCompatButton,
            card: Card?,
            organization: Organization?,
            bigCardListener: BigCardListener?,
            miniCardListener: MiniCardListener?,
            user: User?
        ) {
            if ((context != null) && (card != null)) {
                // Only a price in SKILLCOIN currency counts, so a card priced only in other
                // currencies takes the locked branch below.
                val price = CommonAdapterMethods.findPriceByCurrency(card.priceMetaData?.prices, "SKILLCOIN")
                if (PresentationUtility.isMarketplaceEnrollable(card)) {
                    // Enrollable case
                    if (PresentationUtility.isMySubscriptionEnabledForCard(context, user, organization, card)) {
                        paymentContainerView.visibility = View.GONE
                    } else {
                        buyNowBtn.text = context.getString(R.string.enroll_btn_text)
                        paymentContainerView.visibility = View.VISIBLE
                        //Payment Click
                        user?.let { user ->
                            paymentContainerView.setOnClickListener { view ->
                                onPaymentContainerEnrollClick(context, user, view)
                            }
                            buyNowBtn.setOnClickListener { view ->
                                onEnrollButtonClick(context, user, view)
                            }
                        }
                    }
                } else if (PresentationUtility.isCardLocked(card, organization, user)) {
                    // Buy Now case
                    buyNowBtn.text = context.getString(R.string.buy_now_label)
                    price?.let {
                        val itemPrice: String = it.amount
                        val itemCurrency: String = it.currency
                        val itemPriceId = it.id
                        paymentContainerView.visibility = View.VISIBLE
                        // Tapping the bar itself shows the pay-to-access dialog, and only the
                        // button starts the in-app purchase.
                        paymentContainerView.setOnClickListener { view ->
                            onPaymentContainerBuyClick(context, user, view)
                        }
                        buyNowBtn.setOnClickListener { view ->
                            handlePaidContent(progressBar, context, organization, itemPrice, card, itemPriceId, itemCurrency, bigCardListener, miniCardListener, paymentContainerView, view)
                        }
                    } ?: run {
                        // Locked case
                        paymentContainerView.visibility = View.VISIBLE
                        user?.let { user ->
                            paymentContainerView.setOnClickListener { view ->
                                onPaymentContainerLockedClick(context, user, view)
                            }
                            buyNowBtn.setOnClickListener { view ->
                                onBuyButtonLockedClick(context, user, view)
                            }
                        }
                    }
                } else {
                    paymentContainerView.visibility = View.GONE
                }
            }
        }

        /**
         * Runs the same SkillCoin purchase chain as handlePaidContent, for a card inside a
         * pathway. With no SkillCoin price, it goes straight to the web-purchase dialog, and only
         * when a user is given. A null context or card does nothing.
         */
        @JvmStatic
        fun handleSubCardUIPaidContent(context: Context?, progressBar: ProgressBar?, card: Card?, organization: Organization?, pathwaySubCardPaymentSuccessCallback: PathwaySubCardPaymentSuccessCallback?, user: User?) {
            if ((context != null) && (card != null)) {
                val price = CommonAdapterMethods.findPriceByCurrency(card.priceMetaData?.prices, "SKILLCOIN")
                price?.let {
                    val itemPrice: String = it.amount
                    val itemCurrency: String = it.currency
                    val itemPriceId = it.id
                    try {
                        val paymentWorkFlow = PaymentCommonWorkFlow()
                        progressBar?.let { PaymentUtility.showPaymentLoading(context, it, organization?.id?: 0) }
                        paymentWorkFlow.loadWalletBalance(object : SingleSubscriber<WalletBalance>() {
                            override fun onSuccess(walletBalance: WalletBalance?) {
                                progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                val balance = if (walletBalance != null) walletBalance.balance else "0"
                                if (PaymentUtility.cantBuyWithSkillCoins(balance, itemPrice)) {
                                    progressBar?.let { PaymentUtility.showPaymentLoading(context, it, organization?.id?: 0) }
                                    paymentWorkFlow.submitPaymentAsync(object : SingleSubscriber<PaymentNewTransaction>() {
                                        override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
                                            progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                            val token = paymentNewTransaction?.transactionDetails?.token

                                            val dialogTitle = context.getString(R.string.purchase_content_dialog_title)
                                            val dialogMessage = String.format(context.getString(R.string.purchase_content_dialog_message), balance, itemCurrency, itemPrice)
                                            val dialogPositive = context.getString(R.string.assign_confirm_text)
                                            val dialogNegative = context.getString(R.string.cancel_label)
                                            val dialogPositiveListener = DialogInterface.OnClickListener { dialog, _ ->
                                                progressBar?.let { PaymentUtility.showPaymentLoading(context, it, organization?.id?: 0) }
                                                paymentWorkFlow.fetchTransactionAsync(object : SingleSubscriber<PaymentNewTransaction>() {
                                                    override fun onSuccess(paymentNewTransaction: PaymentNewTransaction?) {
                                                        progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                                        val details = paymentNewTransaction?.transactionDetails
                                                        val message = if (paymentNewTransaction?.message.isNotNullOrEmpty())paymentNewTransaction?.message else context.getString(R.string.some_thing_wrong_message)
                                                        if (details.isNotNull() && "Successful".equals(details?.transactionStatus, true)) {
                                                            // Paid Content Successfully
                                                            card.paidByUser = true
                                                            // Notify the payment success
                                                            pathwaySubCardPaymentSuccessCallback?.onPaymentSuccess(card)
                                                            // Update Card
                                                            postCardUpdateEvent(card)
                                                        }
                                                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                                                        dialog?.dismiss()
                                                    }

                                                    override fun onError(e: Throwable) {
                                                        progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                                        Toast.makeText(context, context.getString(R.string.some_thing_wrong_message), Toast.LENGTH_LONG).show()
                                                        dialog?.dismiss()
                                                    }
                                                }, token)
                                            }
                                            val dialogNegativeListener = DialogInterface.OnClickListener { dialog, _ ->
                                                progressBar?.let { PaymentUtility.showPaymentLoading(context, it, organization?.id?: 0) }
                                                paymentWorkFlow.verifyPaymentAsync(object : SingleSubscriber<Boolean>() {
                                                    override fun onSuccess(isPaymentCancelled: Boolean?) {
                                                        progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                                        dialog?.dismiss()
                                                    }

                                                    override fun onError(e: Throwable) {
                                                        progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                                        dialog?.dismiss()
                                                    }
                                                }, token)
                                            }
                                            DialogBuilderUtil.showAlertDialog(context, dialogTitle, dialogMessage, dialogPositive,
                                                dialogNegative, dialogPositiveListener, dialogNegativeListener, true, organization?.id?: 0)
                                        }

                                        override fun onError(e: Throwable) {
                                            progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                                            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                                        }
                                    }, card.id, PaymentOrderType.card.name, itemPriceId.toString())
                                } else {
                                    val dialogTitle = context.getString(R.string.purchase_content_insufficient_fund_dialog_title)
                                    val dialogMessage = String.format(context.getString(R.string.purchase_content_insufficient_fund_dialog_message),
                                        PaymentUtility.getWalletBalanceAndSkillCoinAmountDifference(balance, itemPrice))
                                    val dialogPositive = context.getString(R.string.ok)
                                    val dialogPositiveListener = DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
                                    DialogBuilderUtil.showAlertDialog(context, dialogTitle, dialogMessage, dialogPositive,
                                        null, dialogPositiveListener, null, true, organization?.id?: 0)
                                }
                            }

                            override fun onError(e: Throwable) {
                                progressBar?.let { PaymentUtility.hidePaymentLoading(it) }
                            }
                        })
                    } catch (e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in handleSubCardUIPaidContent ==>> %s ", e.message)
                        }
                    }
                } ?: run {
                    user?.let { user ->
                        showPaymentRequiredDialog(context, user.organizationId , true)
                    }
                }
            }
        }

        /**
         * Shows the due date only on the user assignment screen, for an assigned card with a
         * non-empty dueAt. The date is reformatted from ISO UTC to day, short month name and
         * four-digit year, after the due label. A null context or card leaves the container
         * unchanged.
         */
        fun bindDueDate(context: Context?, card: Card?, dueDateContainer: LinearLayout, dueDateValueTv: AppCompatTextView, screenType: String?) {
            if ((context != null) && (card != null)) {
                if ("user_assignment".equals(screenType, true) && card.isAssigned) {
                    if (card.dueAt.isNotNullOrEmpty()) {
                        dueDateContainer.visibility = View.VISIBLE
                        dueDateValueTv.text = "${context.getString(R.string.due_label)}: ${DateTimeUtil.reformatIsoUtc(card.dueAt, "dd MMM yyyy")}"
                    } else {
                        dueDateContainer.visibility = View.GONE
                    }
                } else {
                    dueDateContainer.visibility = View.GONE
                }
            }
        }

        /**
         * Shows who assigned the card, only on the user assignment screen and only when an
         * assigner is present. When the signed-in user's id equals the assigner's id, the
         * self-assigned label replaces the name.
         */
        fun bindAssignedBy(context: Context?, card: Card?, assignedByContainer: LinearLayout, assignedByTv: AppCompatTextView, user: User?, screenType: String?) {
            if ((context != null) && (card != null)) {
                if ("user_assignment".equals(screenType, true) && card.isAssigned && card.assigner.isNotNull()) {
                    assignedByContainer.visibility = View.VISIBLE
                    assignedByTv.visibility = View.VISIBLE
                    if ((user != null) && (user.id == card.assigner.id)) {
                        assignedByTv.text = "${context.getString(R.string.manager_assignment_assigned_by_label)}: ${context.getString(R.string.self_assigned_label)}"
                    } else {
                        assignedByTv.text = "${context.getString(R.string.manager_assignment_assigned_by_label)}: ${card.assigner.name}"
                    }
                } else {
                    assignedByContainer.visibility = View.GONE
                }
            }
        }

        /**
         * Fills a two-line block in which the due date and the assigner are each shown on their
         * own. The outer container shows only if at least one of them does. For example, a card
         * with no due date but with an assigner shows just the assigner line.
         */
        fun bindDueAndAssignedBy(context: Context?, card: Card?, dueAndAssignedByContainer: ConstraintLayout, dueDateLabelTv: AppCompatTextView,
                                 dueDateValueTv: AppCompatTextView, assignedByLabelTv: AppCompatTextView, assignedByValueTv: AppCompatTextView, user: User?, screenType: String?) {
            if ((context != null) && (card != null)) {
                if ("user_assignment".equals(screenType, true) && card.isAssigned) {
                    var forceVisible = false
                    // An empty card dueAt falls through to the assignment's dueAt. With no
                    // assignment, the empty string hides the due-date pair.
                    val dueAt = if (card.dueAt.isNotNullOrEmpty()) card.dueAt else if (card.assignment.isNotNull()) card.assignment.dueAt else ""
                    if (dueAt.isNotNullOrEmpty()) {
                        dueDateLabelTv.visibility = View.VISIBLE
                        dueDateValueTv.visibility = View.VISIBLE
                        dueDateLabelTv.text = ("${context.getString(R.string.due_label)}:")
                        dueDateValueTv.text = DateTimeUtil.reformatIsoUtc(dueAt, "dd MMM yyyy")
                        forceVisible = true
                    } else {
                        dueDateLabelTv.visibility = View.GONE
                        dueDateValueTv.visibility = View.GONE
                    }
                    if (card.assigner.isNotNull()) {
                        assignedByLabelTv.visibility = View.VISIBLE
                        assignedByValueTv.visibility = View.VISIBLE
                        if ((user != null) && (user.id == card.assigner.id)) {
                            assignedByValueTv.text = context.getString(R.string.self_assigned_label)
                        } else {
                            assignedByValueTv.text = (card.assigner.name)
                        }
                        forceVisible = true
                    } else {
                        assignedByLabelTv.visibility = View.GONE
                        assignedByValueTv.visibility = View.GONE
                    }
                    dueAndAssignedByContainer.visibility = (if (forceVisible) View.VISIBLE else View.GONE)
                } else {
                    dueAndAssignedByContainer.visibility = View.GONE
                }
            }
        }

        /**
         * Uses the text from getDisplayDuration when it has one. When it is empty and the card is
         * a video with at least one filestack entry, the resolved URL goes to
         * setCustomCardDuration, which reads the real length in the background.
         */
        fun bindDuration(durationTextView: AppCompatTextView?, card: Card?, organization: Organization?, user: User?, context: Context?) {
            val cardDisplayDuration: String = getDisplayDuration(card, organization, user, context)
            if (cardDisplayDuration.isNotNullOrEmpty()) {
                durationTextView?.visibility = View.VISIBLE
                durationTextView?.text = cardDisplayDuration
            } else {
                // Custom fetch duration case
                if (CardTypeUtil.isMediaVideo(card) && card != null) {
                    card.filestack?.let { videoFileStackList ->
                        if (videoFileStackList.size > 0) {
                            durationTextView?.visibility = View.VISIBLE
                            // Only the first filestack entry is used, resolved through
                            // PresentationUtility.resolveFilestackUrl, and an empty result skips
                            // the background read.
                            var videoStatus = videoFileStackList.getOrNull(0)
                            val videoUrl = PresentationUtility.resolveFilestackUrl(context, videoStatus?.url, false, user)
                            if (videoUrl.isNotNullOrEmpty()) {
                                setCustomCardDuration(durationTextView, videoUrl, context)
                            }
                        }
                    }
                }
                // Stays hidden until the fetched duration is shown
                durationTextView?.visibility = View.GONE
            }
        }

        /**
         * Picks the image URL by card kind, checked in this order: HTML card, audio template,
         * video, then any other card. Audio and other cards both use the profile image. The URL
         * gets an https prefix before loading. A given placeholder switches the main image to
         * loadImageWithRetry. The blurred copy always falls back to the shared video placeholder
         * drawable.
         */
        fun bindBannerImages(bannerImageView: AppCompatImageView, bannerBlurImageView: AppCompatImageView, context: Context?, card: Card?, user: User?, customPlaceHolder: Drawable?) {
            var cardImageUrl = if (CardCreateExtensionUtil.isHtmlCard(card)) {
                ImageDataUtil.getHtmlCardImageUrl(card)
            } else {
                if (CardTypeUtil.isAudioTemplate(card)) {
                    ImageUtil.getCardProfileImageUrl(card)
                } else {
                    if (CardTypeUtil.isMediaVideo(card)) {
                        ImageDataUtil.getVideoImageUrl(card)
                    } else {
                        ImageUtil.getCardProfileImageUrl(card)
                    }
                }
            }
            cardImageUrl = PresentationUtility.ensureHttpsPrefix(cardImageUrl)
            if (customPlaceHolder != null) {
                ImageUtil.getInstance().loadImageWithRetry(context, cardImageUrl, bannerImageView, customPlaceHolder, false, user)
                ImageUtil.getInstance().loadBlurredImageWithFallback(context, cardImageUrl, bannerBlurImageView, user, context?.let { ContextCompat.getDrawable(it, R.drawable.image_video_placeholder_bg_drawable) })
            } else {
                ImageUtil.getInstance().loadImage(context, cardImageUrl, bannerImageView, false, user)
                ImageUtil.getInstance().loadBlurredImageWithFallback(context, cardImageUrl, bannerBlurImageView, user, context?.let { ContextCompat.getDrawable(it, R.drawable.image_video_placeholder_bg_drawable) })
            }
        }

        /**
         * Loads the card's profile image (https forced) into the view, with the view's own context.
         */
        fun loadCardImage(cardImageView: AppCompatImageView?, card: Card?, user: User?) {
            val cardImageUrl = PresentationUtility.ensureHttpsPrefix(ImageUtil.getCardProfileImageUrl(card))
            ImageUtil.getInstance().loadImage(cardImageView?.context, cardImageUrl, cardImageView, false, user)
        }
        /**
         * A null text view does nothing, while a null card renders an empty string as markdown.
         */
        fun bindMarkdownDescription(context: Context?, appCompatTextView: AppCompatTextView?, card: Card?) {
            appCompatTextView?.let { textView ->
                MarkDownToHtmlUtil.setMarkdownText(context, textView, getTitleOrMessage(card))
            }
        }
        /**
         * Shown only when enabledBIA is true, so a null flag counts as false. The label and its
         * divider share one visibility, so the divider never shows without a level.
         */
        fun bindCardLevel(context: Context?, cardLevelTV: AppCompatTextView?, cardLevelDividerTV: View?, card: Card?, enabledBIA: Boolean?, organization: Organization?) {
            if (enabledBIA == true) {
                val skillText = getSkillLevelText(context, card, organization)
                cardLevelDividerTV?.visibility = if (skillText.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                cardLevelTV?.visibility = if (skillText.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                cardLevelTV?.text = skillText
            } else {
                cardLevelTV?.visibility = View.GONE
                cardLevelDividerTV?.visibility = View.GONE
            }
        }
        /**
         * Acts only when the organization has content rating enabled; otherwise the view is
         * hidden. A null card or price metadata leaves the view as it was.
         */
        fun bindPriceText(priceTextView: AppCompatTextView?, twoStringBinder: String, context: Context?, organization: Organization?, cardData: Card?) {
            if (OrganizationUtil.isContentRatingEnabled(organization)) {
                cardData?.let { card ->
                    card.priceMetaData?.let {
                        // Label and text must both be non-empty; otherwise the view keeps whatever
                        // state an earlier bind left.
                        if ((it.priceLabel.isNotNullOrEmpty()) and (it.priceText.isNotNullOrEmpty())) {
                            makeVisible(priceTextView)
                            // The first match wins. Exact FREE hides the view, and text containing
                            // PREMIUM or SUBSCRIPTION shows that constant. Exact FREE_PAID shows
                            // that constant, a label containing skillcoins shows the coin amount,
                            // and anything else shows a local-currency price.
                            if (it.priceText.equals(Card.FREE, true)) {
                                makeGone(priceTextView)
                            } else if (it.priceText.orEmpty().contains(Card.PREMIUM, true)) {
                                makeVisible(priceTextView)
                                priceTextView?.text = Card.PREMIUM
                            } else if (it.priceText.orEmpty().contains(Card.SUBSCRIPTION, true)) {
                                makeVisible(priceTextView)
                                priceTextView?.text = Card.SUBSCRIPTION
                            } else if (it.priceText.equals(Card.FREE_PAID, true)) {
                                makeVisible(priceTextView)
                                priceTextView?.text = Card.FREE_PAID
                            } else if (it.priceLabel.orEmpty().contains("skillcoins", true)) {
                                makeVisible(priceTextView)
                                // Keeps only the part before the first dot, so "150.00" shows as
                                // "150", and a value without a dot shows whole.
                                priceTextView?.text = it.priceText.substringBefore(".")
                                priceTextView?.setCompoundDrawablesWithIntrinsicBounds(context?.let {
                                    ContextCompat.getDrawable(it, R.drawable.ic_price_skillcoin)
                                }, null, null, null)
                            } else {
                                makeVisible(priceTextView)
                                priceTextView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                                // The price comes from
                                // PresentationUtility.getPriceForLocalCurrency. When one is found,
                                // twoStringBinder gets the symbol, then the amount, so it needs
                                // two placeholders in that order.
                                if (it.prices.isNotEmpty() && (it.prices.orEmpty().size > 0)) {
                                    val price = PresentationUtility.getPriceForLocalCurrency(it.prices, context)
                                    if (price.isNotNull()) {
                                        priceTextView?.text = String.format(twoStringBinder, price?.symbol, price?.amount)
                                    } else {
                                        priceTextView?.text = it.priceText.substringBefore(".")
                                    }
                                } else {
                                    priceTextView?.text = it.priceText.substringBefore(".")
                                }
                            }
                        }
                    }
                }
            } else {
                priceTextView?.visibility = View.GONE
            }
        }
        /**
         * The label comes from CardTypeUtil.getCardTypeLabel, and an empty label hides the view. A
         * null context leaves the view unchanged.
         */
        fun bindCardType(appCompatTextView: AppCompatTextView?, context: Context?, card: Card?, organization: Organization?) {
            if (context != null) {
                val cardTypeLabel = CardTypeUtil.getCardTypeLabel(context, card, organization)
                appCompatTextView?.visibility = if (cardTypeLabel.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                appCompatTextView?.text = cardTypeLabel
            }
        }

        /**
         * Shows the icon when completionState equals Assignment.TYPE_COMPLETED, ignoring case. A
         * null card or icon changes nothing.
         */
        fun bindCompletedIcon(cardMarkAsCompleteStatusIcon: AppCompatImageView?, card: Card?) {
            if ((card != null) && (cardMarkAsCompleteStatusIcon != null)) {
                cardMarkAsCompleteStatusIcon.visibility = if (Assignment.TYPE_COMPLETED.equals(card.completionState, true)) View.VISIBLE else View.GONE
            }
        }
        /**
         * Works as bindCompletedIcon does, except that the user must also pass
         * UserPermissionUtil.canMarkAsComplete.
         */
        fun bindCompletedIconForUser (cardMarkAsCompleteStatusIcon: AppCompatImageView?, card: Card?, user: User?) {
            if ((card != null) && (cardMarkAsCompleteStatusIcon != null)) {
                cardMarkAsCompleteStatusIcon.visibility = if (Assignment.TYPE_COMPLETED.equals(card.completionState, true) && UserPermissionUtil.canMarkAsComplete(user)) View.VISIBLE else View.GONE
            }
        }

        /**
         * Width is the screen width minus the dimen_32dp resource, and height follows the "w:h"
         * ratio with integer division. Example: "16:9" on a 1080 px screen, with that dimension at
         * 84 px, gives width 996 and height 996 * 9 / 16 = 560. A ratio without a colon is
         * ignored. A non-numeric side, a zero width or missing layout params throws, and the
         * exception is caught here.
         */
        fun setLayoutParamsByAspectRatio(context: Context?, view: View, aspectRatio: String?) {
            if ((context != null) && (aspectRatio != null)) {
                try {
                    if (aspectRatio.contains(":")) {
                        val width = aspectRatio.substring(0, aspectRatio.indexOf(":")).toInt()
                        val height = aspectRatio.substring(aspectRatio.indexOf(":") + 1).toInt()
                        //Adjust width and height as per the aspect ratio
                        val params = view.layoutParams
                        params.width = DeviceUtil.getScreenWidth(context) - context.resources.getDimension(R.dimen.dimen_32dp).toInt()
                        params.height = (params.width * height) / width

                        view.layoutParams = params
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception inside setLayoutParamsByAspectRatio2() ==> Error : ${e.message}")
                    }
                }
            }
        }

        /**
         * An archived state, in any letter case, shows the overlay. The click listener is set
         * whatever the state, and a tap sends the does-not-exist message to whichever listeners
         * are present.
         */
        fun bindDisabledState(context: Context?, disableContainer: ConstraintLayout?, state: String?, bigCardListener: BigCardListener?, miniCardListener: MiniCardListener?) {
            disableContainer?.let { container ->
                container.visibility = if ("archived".equals(state, true)) View.VISIBLE else View.GONE
                container.setOnClickListener { view ->
                    onDisableContainerClick(bigCardListener, context, miniCardListener, view)
                }
            }
        }

        private fun onDisableContainerClick(bigCardListener: BigCardListener?, context: Context?, miniCardListener: MiniCardListener?, view: View?) {
            bigCardListener?.showMessage(context?.resources?.getString(R.string.content_does_not_exist))
            miniCardListener?.showMessage(context?.resources?.getString(R.string.content_does_not_exist))
        }

        /**
         * Shows a dialog with one OK button that only dismisses. A true flag picks the card
         * payment message, which the enroll and locked handlers use. A false flag picks the
         * make-payment-to-access message, used when the buy-now bar is tapped. The organization id
         * is passed on to DialogBuilderUtil.
         */
        fun showPaymentRequiredDialog(context: Context, orgId: Int, isBuyFromWebDialog: Boolean) {
            var dialogMessage = ""
            val dialogTitle = context.getString(R.string.card_payment_dialog_title)
            if (isBuyFromWebDialog) {
                dialogMessage = context.getString(R.string.card_payment_dialog_message)
            } else {
                dialogMessage = context.getString(R.string.please_make_payment_to_access_the_content_label)
            }
            val dialogPositive = context.getString(R.string.ok)
            val dialogPositiveListener = DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
            DialogBuilderUtil.showAlertDialog(context, dialogTitle, dialogMessage, dialogPositive, null,
                dialogPositiveListener, null, true, orgId)
        }
    }
}
