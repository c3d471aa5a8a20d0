/*
 * Handles the three-dot bottom sheet on the VILT detail screen by sending each callback to the
 * fragment's presenter. The callback names do not match the actions they trigger. onCardOpen
 * promotes and onCardDownload un-promotes. onCardShare asks the user to confirm marking the card
 * incomplete, and onCardAssign deletes the card. onCardPreview dismisses an assignment, and
 * onCardAction requests pathway and journey analytics. Three of these callbacks check
 * hasPresenter() first, while onCardAction and onCardAssign use the presenter directly. The
 * remaining callbacks are empty or return null.
 */
package com.galvatro.feature.viltDetailV2.view.fragment

import android.content.DialogInterface

import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

/**
 * Handles three-dot bottom sheet actions from the VILT detail screen.
 */
class ThreeDotViewClickListener(private val fragment: VILTDetailV2Fragment) :
    CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    /**
     * This asks where the card is used (pathways, journeys) rather than deleting it. The delete request is sent from
     * onCardAssign.
     */
    override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        fragment.mVILTDetailV2Presenter.executePathwayJourneyAnalyticsRequest(card)
    }

    override fun onCardOpen(card: Card?) {
        // takeIf returns null when hasPresenter() is false, so the promote call is skipped.
        fragment.takeIf { it.hasPresenter() }?.mVILTDetailV2Presenter?.promoteCard(card)
    }

    override fun onCardDownload(card: Card?) {
        fragment.takeIf { it.hasPresenter() }?.mVILTDetailV2Presenter?.unPromoteCard(card)
    }

    override fun onCardFavorite(card: Card) {
        //NA
    }

    override fun onCardRemove(card: Card?) {
        //NA
    }

    override fun onCardEdit(card: Card?) {
        //NA
    }

    override fun onCardShare(card: Card) {
        // A new listener is built for each tap and captures this card, so confirming acts on the
        // card the sheet was opened for.
        val listener = DialogInterface.OnClickListener { dialog, which -> onDeleteConfirmed(fragment, card, dialog, which) }
        DialogBuilderUtil.showAlertDialog(
            fragment.context,
            fragment.pleaseNoteStr,
            fragment.markAsIncompleteMessageStr,
            fragment.confirmStr,
            fragment.cancelLabel, listener, null, true, 0
        )
    }

    override fun onCardAssign(card: Card?, successMessage: String) {
        // A null card does nothing. When there is no user, 0 is passed as the uid.
        card?.apply { fragment.mVILTDetailV2Presenter.deleteCard(id, fragment.getUser()?.uid ?: 0, false) }
    }

    override fun onCardPreview(card: Card) {
        // Passes the user's id here, whereas the delete call uses the uid. Both fall back to 0
        // when there is no user.
        fragment.takeIf { it.hasPresenter() }?.mVILTDetailV2Presenter?.dismissAssignment(card, fragment.getUser()?.id ?: 0)
    }

    override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
        dialog.dismiss()
    }

    /**
     * No search data is provided for this sheet.
     */
    override fun requestData(query: String): Single<*>? {
        return null
    }

    override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
        //NA
        return null
    }

    override fun onCardDetails(card: Card) {
        //NA
    }

    override fun showMessage(message: String) {
        fragment.showMessage(message)
    }

    override fun showPermissionError(message: String) {
        fragment.showMessage(message)
    }

    /**
     * The same fixed query string is returned for every card.
     */
    override fun getQuery(): String = "detailCardView"

    companion object {
        private fun onDeleteConfirmed(
            fragment: VILTDetailV2Fragment,
            card: Card,
            dialog: DialogInterface,
            which: Int
        ) {
            // The dialog is dismissed for any button, but only the positive button marks the card
            // incomplete. If the rating fragment is null, nothing is marked.
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                fragment.contentRatingFragment?.markAsIncomplete(card)
            }
        }
    }
}
