/*
 * Routes bottom sheet item callbacks to PathwayDetailV2Fragment and its presenter, and the actions
 * differ from the callback names. Open promotes, download unpromotes, assign deletes, preview
 * dismisses an assignment, share confirms before marking incomplete, and action loads journey
 * analytics. Favorite, remove, edit and details do nothing, and both data requests return null.
 */
package com.galvatro.feature.pathwayDetailV2

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

class ThreeDotViewClickListener(private val fragment: PathwayDetailV2Fragment) : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
    override fun requestData(cardId: String): Single<*>? {
        return null
    }

    override fun onCardFavorite(card: Card?) {
    }

    override fun onCardOpen(card: Card?) {
        // Promote and unpromote run only when the fragment reports a presenter, and otherwise the
        // tap is ignored.
        if (fragment.hasPresenter()) {
            fragment.mPathwayDetailV2Presenter.promoteCard(card)
        }
    }

    override fun onCardDownload(card: Card?) {
        if (fragment.hasPresenter()) {
            fragment.mPathwayDetailV2Presenter.unPromoteCard(card)
        }
    }

    override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
        // A null card is ignored. The user's uid falls back to 0 when there is no current user,
        // and the third argument is false.
        card?.let { fragment.mPathwayDetailV2Presenter.deleteCard(it.id, fragment.getCurrentUser()?.uid ?: 0, false) }
    }

    override fun onCardRemove(card: Card) {
    }

    override fun onCardPreview(card: Card) {
        if (fragment.hasPresenter()) {
            // Unlike the delete path, this passes the user's id and not the uid, again 0 when
            // absent.
            fragment.mPathwayDetailV2Presenter.dismissAssignment(card, fragment.getCurrentUser()?.id ?: 0)
        }
    }

    override fun onCardShare(card: Card) {

        // The listener dismisses the dialog first and then acts only on the positive button, and a
        // null ratingFragment makes the confirmation do nothing.
        val listener = DialogInterface.OnClickListener { dialogInterface, whichButton ->

            dialogInterface.dismiss()
            when (whichButton) {
                DialogInterface.BUTTON_POSITIVE -> {
                    fragment.ratingFragment?.markAsIncomplete(card)
                }
            }
        }
        DialogBuilderUtil.showAlertDialog(fragment.fragmentContext,
                fragment.pleaseNoteStr, fragment.markAsIncompleteMessageStr,
                fragment.confirmStr, fragment.cancelLabel,
                listener, null, true, 0)
    }

    override fun onCardEdit(card: Card?) {
    }

    override fun onCardDetails(card: Card) {
    }

    override fun onDialogDismiss(bottomSheetDialog: CustomBottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?,
                              deletedFailedMessage: String?) {
        // Only the card is used here, and both message arguments are ignored.
        fragment.mPathwayDetailV2Presenter.loadJourneyAnalytics(card)
    }

    override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
        return null
    }

    override fun getQuery(): String {
        return "detailCardView"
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
