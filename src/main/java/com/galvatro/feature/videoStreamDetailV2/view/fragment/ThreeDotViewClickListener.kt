/*
 * Turns item clicks from the three-dot bottom sheet on the video stream detail screen into actions
 * on the hosting fragment and its presenter. The callback names do not describe what each one
 * does, so go by the bodies: for example, onCardShare starts the mark-as-incomplete confirmation
 * and onCardAssign deletes the card. Several callbacks are empty, and the two data hooks return
 * null.
 */
package com.galvatro.feature.videoStreamDetailV2.view.fragment

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

class ThreeDotViewClickListener(val fragment: VideoStreamDetailV2Fragment): CustomBottomSheetDialog.OnBottomSheetItemClickListener {

  /**
   * Dismisses the dialog whichever button was pressed. Only a positive click then marks the card
   * incomplete through the rating fragment, and nothing happens if that fragment is null.
   */
  private fun onDeleteDialogClick(fragment: VideoStreamDetailV2Fragment, card: Card, dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    when (which) {
      DialogInterface.BUTTON_POSITIVE -> {
        val contentRatingFragment: CardContentRatingContainerFragment? = fragment.contentRatingFragment
        contentRatingFragment?.markAsIncomplete(card)
      }
    }
  }

  override fun onCardFavorite(card: Card) { }

  override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
    this.fragment.mVideoStreamDetailV2Presenter.executePathwayJourneyAnalyticsRequest(card)
  }

  override fun onCardOpen(card: Card?) {
    if (fragment.hasPresenter()) {
      this.fragment.mVideoStreamDetailV2Presenter.promoteCard(card)
    }
  }

  override fun onCardShare(card: Card) {
    // Wraps the click so the card chosen in the sheet reaches onDeleteDialogClick.
    val listener = DialogInterface.OnClickListener { dialog, which -> onDeleteDialogClick(fragment, card, dialog, which) }

    DialogBuilderUtil.showAlertDialog(fragment.context,
                                      fragment.pleaseNoteStr,
                                      fragment.markAsIncompleteMessageStr,
                                      fragment.confirmStr,
                                      fragment.cancelLabel,
                                      listener, null, true, 0)
  }

  override fun onCardDownload(card: Card?) {
    if (fragment.hasPresenter()) {
      this.fragment.mVideoStreamDetailV2Presenter.unPromoteCard(card)
    }
  }

  override fun onCardEdit(card: Card?) { }

  override fun onCardDetails(card: Card?) { }

  override fun onCardRemove(card: Card) { }

  override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
    if (card != null) {
      // When getUser() or its uid is null, 0 is passed as the user id. The last argument is always
      // false here.
      this.fragment.mVideoStreamDetailV2Presenter.deleteCard(card.id, fragment.getUser()?.uid ?: 0, false)
    }
  }

  override fun onCardPreview(card: Card) {
    if (fragment.hasPresenter()) {
      this.fragment.mVideoStreamDetailV2Presenter.dismissAssignment(card, fragment.getUser()?.uid ?: 0)
    }
  }

  override fun onDialogDismiss(bottomSheetDialog: CustomBottomSheetDialog) {
    bottomSheetDialog.dismiss()
  }

  override fun getQuery(): String {
    return "detailCardView"
  }

  /**
   * Both data hooks return null, so no Single is produced for a card id or a bookmark update.
   */
  override fun requestData(cardId: String): Single<*>? = null

  override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? = null

  override fun showMessage(message: String) {
    fragment.showMessage(message)
  }

  override fun showPermissionError(message: String) {
    // Permission errors go through the same message path as ordinary messages.
    fragment.showMessage(message)
  }
}
