/*
 * Maps card bottom-sheet menu callbacks onto presenter and fragment actions for the project detail
 * screen. The actions do not follow the callback names: preview dismisses an assignment, open
 * promotes, download unpromotes, share asks to mark the card incomplete, and assign deletes.
 * Presenter calls in the preview, open and download callbacks are skipped until the presenter is
 * initialized. Several callbacks do nothing, and the data requests return null.
 */
package com.galvatro.feature.projectDetailV2.view.fragment

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

class ThreeDotViewClickListener(private val fragment: ProjectDetailV2Fragment) :
    CustomBottomSheetDialog.OnBottomSheetItemClickListener {
    override fun getQuery(): String {
        return "detailCardView"
    }

    override fun onCardAction(
        card: Card?,
        deletedSuccessfulMessage: String?,
        deletedFailedMessage: String?
    ) {
        // Only sends the card to the presenter's pathway journey analytics; both message arguments
        // are ignored, and there is no initialization check.
        fragment.mProjectDetailV2Presenter.executePathwayJourneyAnalyticsRequest(card)
    }

    override fun onCardRemove(card: Card) {
    }

    override fun onCardEdit(card: Card?) {
    }

    override fun onCardFavorite(card: Card?) {

    }

    override fun onCardPreview(card: Card) {
        if (fragment.isPresenterInitialized()) {
            fragment.mProjectDetailV2Presenter.dismissAssignment(
                card,
                fragment.getCurrentUser()?.id ?: 0
            )
        }
    }

    override fun onCardOpen(card: Card?) {
        if (fragment.isPresenterInitialized()) {
            fragment.mProjectDetailV2Presenter.promoteCard(card)
        }
    }

    override fun onCardDownload(card: Card?) {
        if (fragment.isPresenterInitialized()) {
            fragment.mProjectDetailV2Presenter.unPromoteCard(card)
        }
    }

    override fun onCardShare(card: Card) {
        // Any button dismisses the dialog, but only the positive button marks the card incomplete,
        // and that step is skipped if ratingFragment is null.
        val markAsActionListener: (DialogInterface, Int) -> Unit = { dialog, which ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                (fragment.ratingFragment)?.markAsIncomplete(
                    card
                )
            }
        }
        DialogBuilderUtil.showAlertDialog(
            fragment.context,
            fragment.pleaseNoteStr,
            fragment.markAsIncompleteMessageStr,
            fragment.confirmStr,
            fragment.cancelLabel,
            markAsActionListener,
            null,
            true,
            0
        )
    }

    override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
        // Delete this card
        if (card != null) {
            // Passes the user's uid, or 0 when there is no current user, rather than id; a null
            // card does nothing.
            fragment.mProjectDetailV2Presenter.deleteCard(
                card.id,
                fragment.getCurrentUser()?.uid ?: 0,
                false
            )
        }
    }

    override fun onCardDetails(card: Card) {

    }

    override fun onDialogDismiss(shareAssignBottomSheetDailog: CustomBottomSheetDialog) {
        // Dismiss bottom sheet
        shareAssignBottomSheetDailog.dismiss()
    }

    /**
     * Both this and updateCardStatus return null instead of a Single.
     */
    override fun requestData(cardId: String): Single<*>? {
        return null
    }

    override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
        return null
    }

    override fun showMessage(message: String) {
        fragment.showMessage(message)
    }

    /**
     * Permission errors are shown the same way as ordinary messages.
     */
    override fun showPermissionError(message: String) {
        fragment.showMessage(message)
    }

}
