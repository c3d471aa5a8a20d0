/*
 * Builds the action rows of a card's bottom-sheet menu and runs whichever action is tapped.
 * buildBottomSheetItems is called from init and refresh; it turns card state, user permissions,
 * organization settings, screen type and the allowed option list into ordered BottomSheetItem rows
 * that ItemHolder draws. A tap goes to an external OnItemClickListener when one is set. Otherwise
 * it goes to handleMenuAction, which dispatches on the row's title resource and then asks the item
 * listener to dismiss the dialog. Many navigation actions first pass through addCardInCache and
 * continue only on success. Export shares cachedFile, downloadFile and fileName across
 * downloadFileToExternalStorage, checkPermissions and downloadFile.
 */
package com.galvatro.feature.home.view.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindString
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.cache.FileManager
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.BottomSheetItem
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.OfflineContent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyCommonUtils
import com.galvatro.feature.projectDetailV2.helper.DownloadProjectAttachmentHelper
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog
import de.greenrobot.event.EventBus
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import java.io.File
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * mContext must be an Activity, because init casts it for ButterKnife.bind; a null or non-Activity
 * context makes construction throw. mCard is a var so editCard can reassign it, while the other
 * inputs stay fixed for the adapter's lifetime. mBottomSheetOption gates the remove_from_channel,
 * featured, un_featured, bookmark and dismiss rows.
 */
class BottomSheetAdapter(private val mContext: Context?,
                         private var mCard: Card?,
                         private val mScreenType: String?,
                         private val mUser: User?,
                         sessionManagerService: SessionManagerService?,
                         customBottomSheetDialog: CustomBottomSheetDialog?,
                         onBottomSheetItemClickListener: CustomBottomSheetDialog.OnBottomSheetItemClickListener?,
                         onBottomSheetSearchScreenClickListener: CustomBottomSheetDialog.OnBottomSheetSearchScreenClickListener?,
                         private val mOrganization: Organization?,
                         private val mBottomSheetOption: List<String>?
) : RecyclerView.Adapter<BottomSheetAdapter.ItemHolder>() {

    /**
     * Positional format for the desktop and original URLs in shareCard: home page, content type,
     * slug, id. With home H, type pathways, slug s and id 42 it yields
     * H/pathways/s?deep_link_id=42&deep_link_type=card.
     */
    private val shareUrlFormat = "%1\$s/%2\$s/%3\$s?deep_link_id=%4\$s&deep_link_type=card"

    /**
     * Initialized before init runs, so buildBottomSheetItems can read the per organization and
     * user post-to-channel flag during construction.
     */
    private val preferenceUtil: PreferenceUtil = PreferenceUtil.getInstance(mContext)

    private val mSessionManager: SessionManagerService? = sessionManagerService

    /**
     * Receives most actions as callbacks and supplies the bookmark and publish requests; its query
     * value also decides the bigCard case. Declared above init so it is set before the first build
     * reads it.
     */
    private val mItemClickListener: CustomBottomSheetDialog.OnBottomSheetItemClickListener? = onBottomSheetItemClickListener

    /**
     * Only openAttachment uses this; when it is null the attachment is not opened and a message
     * tells the user to download it from the web instead.
     */
    private val mSearchClickListener: CustomBottomSheetDialog.OnBottomSheetSearchScreenClickListener? = onBottomSheetSearchScreenClickListener

    /**
     * Handed back through onDialogDismiss after each click that handleMenuAction processes, so the
     * host can close the sheet.
     */
    private val mDialog: CustomBottomSheetDialog? = customBottomSheetDialog

    /**
     * Replaced by a new list on every buildBottomSheetItems call; the rows that addDownloadItems
     * edits later belong to this same list object.
     */
    var bottomSheetItems: List<BottomSheetItem>? = null
        private set

    /**
     * When set, row clicks report only the position and handleMenuAction is skipped, so none of
     * the built-in actions run.
     */
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Must stay declared above init: property initializers run in source order together with init,
     * so a null initializer placed later would wipe the helper that buildBottomSheetItems creates.
     * Null means the download rows are left out.
     */
    private var offlineAccessHelper: OfflineAccessHelper? = null
    /**
     * Export state shared across calls: downloadFileToExternalStorage fills these, then
     * checkPermissions, requestAndroidQPermission and downloadFile read them, so they hold
     * whatever the last export attempt set.
     */
    private var downloadFile: File? = null
    private var cachedFile: File? = null
    private var fileName: String? = null

    @BindColor(R.color.grey)
    @JvmField
    var mDisableColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mTextPrimaryV2: Int = 0

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultIconColor: Int = 0

    /**
     * Filled by ButterKnife.bind in init; reading any of these lateinit strings before binding
     * throws UninitializedPropertyAccessException.
     */
    @BindString(R.string.delete_smart_card_insight_successful_message)
    lateinit var mSmartCardDeleteSuccessfullMessage: String

    @BindString(R.string.delete_stream_successful_message)
    lateinit var mStreamDeleteSuccessfulMessage: String

    @BindString(R.string.pathway_delete_successfully_message)
    lateinit var mPathwayDeleteSuccessfullMessage: String

    @BindString(R.string.journey_delete_successfully_message)
    lateinit var mJourneyDeleteSuccessfullMessage: String

    @BindString(R.string.message_for_delete_card_string)
    lateinit var mMessageForDeleteCardString: String

    @BindString(R.string.journey_nocard_error_message)
    lateinit var mJourneyNoErrorMessage: String

    @BindString(R.string.pathway_nocard_error_message)
    lateinit var mPathwayNoCardErrorMessage: String

    @BindString(R.string.journey_publish_successfully_message)
    lateinit var mJourneyPublishSuccessfully: String

    @BindString(R.string.journey_not_publish_successfully_message)
    lateinit var mJourneyNotPublishSuccessfully: String

    @BindString(R.string.pathway_publish_successfully_message)
    lateinit var mPathwayPublishSuccessfully: String

    @BindString(R.string.pathway_not_publish_successfully_message)
    lateinit var mPathwayNotPublishSuccessfully: String

    @BindString(R.string.dismiss_assignment_label)
    lateinit var mDismissAssignmentLabel: String

    @BindString(R.string.dismiss_assignment_confirm_message)
    lateinit var mDismissAssignmentConfirmMessage: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmText: String

    @BindString(R.string.delete_confirm_message)
    lateinit var mDeleteConfirmMessage: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.yes)
    lateinit var mYesLable: String

    @BindString(R.string.unbookmark_confirm_message)
    lateinit var mUnbookmarkConfirmLabel: String

    @BindString(R.string.card_footer_un_book_mark_text)
    lateinit var mUnBookmarkText: String

    @BindString(R.string.empty_lines_2)
    lateinit var mStringEmptyLines2: String

    @BindString(R.string.message_already_downloaded)
    lateinit var mStringDownloaded: String

    @BindString(R.string.message_downloading_in_progress)
    lateinit var mStringDownloadingInProgress: String

    @BindString(R.string.message_downloading_started)
    lateinit var mStringDownloadingStarted: String

    @BindString(R.string.download_attachment_from_web)
    lateinit var mDownloadAttachmentFromWeb: String

    @BindString(R.string.poll)
    lateinit var mPollLabel: String

    @BindString(R.string.screen_label_quiz)
    lateinit var mQuizLabel: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.failed_to_download_file_label)
    lateinit var mFailedToDownloadFileLabel: String

    @BindString(R.string.downloaded)
    lateinit var mDownloadedString: String

    @BindString(R.string.exportfile_label)
    lateinit var mExportfileLabel: String

    @BindString(R.string.bottom_sheet_report_it_text)
    lateinit var mStringReportIt: String

    @BindString(R.string.unbookmark_msg)
    lateinit var mUnBookMarkSmartCardLabel: String

    @BindString(R.string.unbookmark_failed)
    lateinit var mUnBookmarkFailed: String

    @BindString(R.string.bookmark_failed)
    lateinit var mBookMarkFailed: String

    @BindString(R.string.bookmark_msg)
    lateinit var mBookMarkSmartCardLabel: String

    /**
     * Binding comes first so colors and strings are set before any row is drawn or action handled;
     * the build comes last so every property initializer above has already run.
     */
    init {
        ButterKnife.bind(this, mContext as Activity)
        buildBottomSheetItems()
    }

    /**
     * Callbacks of addCardInCache: onCardAdded gets the same card that was passed in, onError the
     * failure reported by fetchCardProgress.
     */
    interface OnAddCardInCacheListener {
        fun onCardAdded(card: Card?)
        fun onError(error: Throwable?)
    }

    /**
     * Runs after the download row is appended, under the same conditions, so that row exists when
     * statuses start arriving. It subscribes to the card's offline status and swaps the download
     * row for one that matches the status. Because listItems is the list later stored in
     * bottomSheetItems, these edits change the rows shown.
     */
    private fun addDownloadItems(listItems: MutableList<BottomSheetItem>) {
        if (offlineAccessHelper.isNotNull() && card.isNotNull() && organization.isNotNull()) {
            if (!PresentationUtility.isRestrictedContent(card, organization, user)) {
                if (organization?.isDisableDownloadContent != true && card?.hidden != true) {
                    if (offlineAccessHelper?.isDownloadable(user, card) == true) {
                        offlineAccessHelper?.subscribeStatus(card?.id,
                                object : OfflineAccessHelper.OfflineAccessStatusListener {
                                    // 1 and 2: downloading, 3: downloaded, 4: failed
                                    override fun onStatus(status: Int) {
                                        when (status) {
                                            3 -> {

                                                // A finished download turns the row into a disabled
                                                // downloaded row, which ItemHolder draws grey and
                                                // not clickable.
                                                replaceDownloadItem(listItems,
                                                        BottomSheetItem(R.string.downloaded,
                                                                R.drawable.ic_offline_downloaded,
                                                                false))
                                                 // The export row is appended only when the external
                                                 // file sharing flag is on for this user and the
                                                 // card's external download status allows it.
                                                 if (LaunchDarklyManager.isMobileExternalFileSharingEnabled(context, user)) {
                                                     if (PresentationUtility.getExternalFileDownloadStatus(card)) {
                                                         listItems.add(BottomSheetItem(R.string.exportfile_label,
                                                                 R.drawable.ic_download,
                                                                 true))
                                                     }
                                                 }

                                            }
                                            // Both in-progress codes keep the row enabled, so a
                                            // tap shows the in-progress message.
                                            1, 2 -> {
                                                replaceDownloadItem(listItems,
                                                        BottomSheetItem(R.string.downloading,
                                                                R.drawable.ic_offline_download,
                                                                true))
                                            }
                                            // A failed download becomes a retry row, which
                                            // handleMenuAction routes to retryDownload.
                                            4 -> {
                                                replaceDownloadItem(listItems,
                                                        BottomSheetItem(R.string.btn_text_retry,
                                                                R.drawable.ic_offline_download, true))
                                            }
                                        }
                                    }

                                    // Errors leave the rows as they are.
                                    override fun onError(message: String?) {

                                    }

                                })
                    }
                }
            }
        }
    }

    /**
     * Finds the first row still titled download, replaces it in place and refreshes only that
     * position. If no such row exists, the list and the view are left unchanged. The manual index
     * tracks the loop position for the set and notify calls.
     */
    private fun replaceDownloadItem(listItems: MutableList<BottomSheetItem>,
                                    updateBottomSheetItem: BottomSheetItem) {
        var index = -1
        for (bottomSheetItem in listItems) {
            ++index
            if (bottomSheetItem.titleId == R.string.download) {
                listItems[index] = updateBottomSheetItem
                notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * When online, hands the card to the listener's onCardOpen for the promote row; offline or
     * without a listener nothing happens.
     */
    private fun promoteCard() {
        if (SystemUtil.hasInternetConnection(context)) {
            mItemClickListener?.onCardOpen(card)
        }
    }

    /**
     * When online, hands the card to the listener's onCardDownload for the unpromote row.
     */
    private fun unpromoteCard() {
        if (SystemUtil.hasInternetConnection(context)) {
            mItemClickListener?.onCardDownload(card)
        }
    }

    /**
     * Caches the card's progress first and opens the add-to-pathway screen only on success. Errors
     * are dropped silently, and offline taps do nothing.
     */
    private fun addToPathway() {
        if (SystemUtil.hasInternetConnection(context) && card != null) {
            addCardInCache(card!!, object : OnAddCardInCacheListener {
                override fun onCardAdded(card: Card?) {
                    // A pathway opens with the unknown screen type and any other card with the
                    // quick add marker. The adapter's card is read here rather than the callback
                    // argument, though both are the same object.
                    if (this@BottomSheetAdapter.card?.cardType.equals("pack", true)) {
                        CardNavigator.openAddSmartBiteToPathway(context,
                                this@BottomSheetAdapter.card?.id,
                                EdDataConstant.SCREEN_TYPE_UNKNOWN)
                    } else {
                        CardNavigator.openAddSmartBiteToPathway(context, this@BottomSheetAdapter.card?.id,
                                EdDataConstant.QUICK_ADD_CARD)
                    }
                }

                override fun onError(error: Throwable?) {

                }

            })
        }
    }

    /**
     * Needs a connection and a non-empty card id. After addCardInCache succeeds, it picks the
     * editor that matches the card's kind; failures are ignored.
     */
    private fun editCard() {
        if (SystemUtil.hasInternetConnection(context) && card.isNotNull() && (card?.id?.length ?: 0) > 0) {
            addCardInCache(card!!, object : OnAddCardInCacheListener {
                override fun onCardAdded(card: Card?) {
                    mCard = card
                    // Checks run in order and the first match chooses the editor, so a card that
                    // satisfies several predicates opens the earliest one; reordering branches
                    // changes where such cards go. A pack without a user falls through to the
                    // later checks.
                    if (card?.cardType.equals("pack", true) && user.isNotNull()) {
                        CardNavigator.openCreatePathway(context, this@BottomSheetAdapter.card?.id,
                                "edit_pathway_request", user)
                    } else if (CardTypeUtil.isProject(this@BottomSheetAdapter.card)) {
                        CardNavigator.openEditSmartBite(context, this@BottomSheetAdapter.card?.id, null)
                    } else if (CardTypeUtil.isMediaLink(this@BottomSheetAdapter.card)) {
                        CardNavigator.openLinkCardCreation(context, this@BottomSheetAdapter.card?.id, null,
                                "bottom_sheet_edit_screen", null, true)
                    } else if (CardTypeUtil.isTextCard(card)) {
                        // Text cards use the rich text creation screen only when that flag is on
                        // for the user's organization (0 when there is no user); otherwise they
                        // get the generic smart bite editor.
                        if (LaunchDarklyManager.isRichTextEditorEnable(context, user?.organizationId ?: 0)) {
                            CardNavigator.openTextCardCreation(context, card?.id,
                                    null, "bottom_sheet_edit_screen", null, true)
                        } else {
                            CardNavigator.openEditSmartBite(context, this@BottomSheetAdapter.card?.id, null)
                        }
                    } else if (CardTypeUtil.isVideoStreamCard(card)) {
                        CardNavigator.openEditLiveStream(context,
                                card?.id,
                                null, "bottom_sheet_edit_screen", null, true, null, null, null)
                    } else if (CardTypeUtil.isMediaImage(card)) {
                        CardNavigator.openUploadCardCreation(context,
                                card?.id,
                                null, "bottom_sheet_edit_screen", null, true, null, null, null)
                    } else if (CardTypeUtil.isMediaFile(card)) {
                        CardNavigator.openUploadCardCreation(context,
                                card?.id,
                                null, "bottom_sheet_edit_screen", null, true, null, null, null)
                    } else if (CardTypeUtil.isMediaAudio(card)) {
                        CardNavigator.openUploadCardCreation(context, card?.id,
                                null, "bottom_sheet_edit_screen", null, true, null, null, null)
                    } else if (CardTypeUtil.isArticleCard(card)) {
                        CardNavigator.openUploadCardCreation(context, card?.id,
                                null, "bottom_sheet_edit_screen", null, true, null, null, null)
                    } else if (CardTypeUtil.isMediaCard(card)) {
                        CardNavigator.openUploadCardCreation(context, card?.id,
                                null, "bottom_sheet_edit_screen", null, true, null, null, null)
                    } else if (CardTypeUtil.isCourse(this@BottomSheetAdapter.card)) {
                        CardNavigator.openUploadCardCreation(context, card?.id,
                                null, "bottom_sheet_edit_screen", null, true, null, null, null)
                    } else if (CardTypeUtil.isPollCard(card)) {

                        // Poll and quiz editors receive the adapter's screen type and a localized
                        // label instead of the fixed bottom_sheet_edit_screen marker.
                        CardNavigator.openPollCreation(context, card?.id,
                                mPollLabel, screenType, null, true)
                    } else if (CardTypeUtil.isQuiz(card) || CardTypeUtil.isAssessmentCard(card)) {
                        CardNavigator.openQuizCreation(context,
                                card?.id, mQuizLabel, screenType,
                                null, true)
                    } else if (CardTypeUtil.isMediaVideo(card)) {
                        // Video uploads pass the adapter's screenType and true as the last
                        // argument, unlike the other upload branches, which pass the fixed marker
                        // and null.
                        CardNavigator.openUploadCardCreation(context, card?.id,
                                null, screenType, null, true, null, null, true)
                    } else if (CardTypeUtil.isScorm(card)) {
                        CardNavigator.openUploadCardCreation(context, card?.id,
                                null, "bottom_sheet_edit_screen", null, true, null, null, null)
                    } else {
                        CardNavigator.openEditSmartBite(context, this@BottomSheetAdapter.card?.id, null)
                    }
                }

                override fun onError(error: Throwable?) {

                }
            })
        }
    }

    /**
     * Toggles the bookmark through the request that the item listener builds; without a listener
     * or a request nothing happens. The work runs on the io scheduler and results are delivered on
     * the main thread.
     */
    private fun bookmarkCard() {
        if (mItemClickListener != null) {
            // The requested state is the opposite of the current one: an unbookmarked card,
            // whether false or null, asks for true.
            val bookmarkRequest = mItemClickListener.updateCardStatus(card, !(card?.isBookmarked == true))
            if (bookmarkRequest != null) {
                bookmarkRequest.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : SingleSubscriber<ResponseResult>() {
                            override fun onSuccess(value: ResponseResult?) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.d("Bookmark successful")
                                }
                                // The message is chosen before postBookmarkUpdate flips the flag,
                                // so it describes the change just made: a card that was bookmarked
                                // gets the unbookmark message.
                                val message = if (card?.isBookmarked == true)
                                    mUnBookMarkSmartCardLabel
                                else
                                    mBookMarkSmartCardLabel
                                // Flips the local flag and broadcasts it, so the tracking call
                                // after it reports the new state. For example, false before means
                                // request true; success then shows the bookmark message and tracks
                                // true.
                                postBookmarkUpdate(!card?.isBookmarked.isTrue(), screenType)
                                mItemClickListener.showMessage(message)
                                CleverTapUtil.trackCardBookMarkUnBookMark(card, card?.isBookmarked == true)
                            }

                            // On failure the flag stays untouched, so the failure message reflects
                            // the change that was attempted.
                            override fun onError(e: Throwable) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("BookmarkCard onError ==>> %s", e.message)
                                }
                                val message = if (card?.isBookmarked.isTrue())
                                    mUnBookmarkFailed
                                else
                                    mBookMarkFailed
                                mItemClickListener.showMessage(message)
                            }
                        })
            }
        }
    }

    /**
     * When online, chooses a success message by card type and passes it, with the confirmation
     * text, to onCardAction; the listener performs the deletion.
     */
    private fun deleteCard() {
        if (SystemUtil.hasInternetConnection(context)) {
            var deleteMsg: String? = null
            if (card != null) {
                card?.cardType?.let {
                    // Matching ignores case, so VIDEO_STREAM maps to the stream message; types not
                    // listed, such as project, get the smart card message.
                    deleteMsg = when {
                        card?.cardType.equals("Card", true) ||
                                card?.cardType.equals("media", true) ||
                                card?.cardType.equals("article", true) ||
                                card?.cardType.equals("poll", true) ||
                                card?.cardType.equals("training", true) ||
                                card?.cardType.equals("quiz", true) -> mSmartCardDeleteSuccessfullMessage
                        card?.cardType.equals("video_stream", true) -> mStreamDeleteSuccessfulMessage
                        card?.cardType.equals("pack", true) -> mPathwayDeleteSuccessfullMessage
                        card?.cardType.equals("journey", true) -> mJourneyDeleteSuccessfullMessage
                        else -> mSmartCardDeleteSuccessfullMessage
                    }
                }


            }
            // With no card or no card type, deleteMsg stays null and the listener is still called.
            mItemClickListener?.onCardAction(card, deleteMsg, mMessageForDeleteCardString)
        }
    }

    /**
     * When online, hands the card to the listener's onCardShare for the mark-as-incomplete row.
     */
    private fun markAsIncomplete() {
        if (SystemUtil.hasInternetConnection(context)) {
            mItemClickListener?.onCardShare(card)
        }
    }

    /**
     * When online, hands the card to the listener's onCardEdit for the remove-from-channel row.
     */
    private fun removeFromChannel() {
        if (SystemUtil.hasInternetConnection(context)) {
            mItemClickListener?.onCardEdit(card)
        }
    }

    /**
     * When online, hands the card to onCardRemove; both the featured and un_featured rows use
     * this.
     */
    private fun toggleFeatured() {
        if (SystemUtil.hasInternetConnection(context)) {
            mItemClickListener?.onCardRemove(card)
        }
    }

    /**
     * Opens the QR code generator after caching progress, and errors are logged only when
     * enableFlag is on. handleMenuAction checks the connection before calling this.
     */
    private fun openQrCode() {
        if (card != null) {
            addCardInCache(card!!, object : OnAddCardInCacheListener {
                override fun onCardAdded(card: Card?) {
                    BaseNavigator.navigateToQrCodeGenerator(context, card?.id)
                }

                override fun onError(error: Throwable?) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("add card in cache onError ==>> %s", error?.message)
                    }
                }
            })
        }
    }

    // Below code is for showDismissAssignmentDialog Start here
    private fun showDismissAssignmentDialog() {
        // Confirming calls onDismissAssignmentConfirmed and cancelling only closes the dialog. The
        // trailing true and the organization id, 0 without a user, are passed through to
        // DialogBuilderUtil.
        DialogBuilderUtil.showConfirmationDialog(context, mDismissAssignmentLabel,
                mDismissAssignmentConfirmMessage, mConfirmText, mCancelLabel,
                DialogInterface.OnClickListener { _, _ -> onDismissAssignmentConfirmed() },
                DialogInterface.OnClickListener { dialog, _ -> dismissDialog(dialog) },
                true, user?.organizationId ?: 0)
    }

    /**
     * Warns before sharing a non-public card. With isPostToChannel true it continues to
     * post-to-channel. With false it opens the assign/unassign sheet in share mode, where unassign
     * opens the unshare screen and assign opens the share screen.
     */
    private fun showPrivateContentDialog(isPostToChannel: Boolean) {
        DialogBuilderUtil.showConfirmationDialog(context, null,
                context?.resources?.getString(R.string.share_private_content_popup_message).toString(),
                context?.resources?.getString(R.string.assign_confirm_text).toString(),
                context?.resources?.getString(R.string.cancel).toString(),
                DialogInterface.OnClickListener { dialog, which ->
                    run {
                        // Each listener closes the dialog and continues only when the pressed
                        // button is BUTTON_POSITIVE.
                        dialog.dismiss()
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (isPostToChannel) {
                                openPostToChannel("post_to_channel_screen")
                            } else {
                                AssignUnAssignCardBottomSheet(context,
                                        "unshare_card_screen",
                                        object : AssignUnAssignCardBottomSheet.AssignUnAssignCardBottomSheetDialogListener {
                                            override fun onUnassignClick() {
                                                openAssignScreen("unshare_card_screen")
                                            }

                                            override fun onAssignClick() {
                                                CardNavigator.openShareScreen(context, card?.id, "share_card_screen", user)
                                            }
                                        }).show()
                            }
                        }
                    }
                },
                DialogInterface.OnClickListener { dialog, which ->
                    run {
                        dialog.dismiss()
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (isPostToChannel) {
                                openPostToChannel("post_to_channel_screen")
                            } else {
                                AssignUnAssignCardBottomSheet(context,
                                        "unshare_card_screen",
                                        object : AssignUnAssignCardBottomSheet.AssignUnAssignCardBottomSheetDialogListener {
                                            override fun onUnassignClick() {
                                                openAssignScreen("unshare_card_screen")
                                            }

                                            override fun onAssignClick() {
                                                CardNavigator.openShareScreen(context, card?.id, "share_card_screen", user)
                                            }
                                        }).show()
                            }
                        }
                    }
                },
                true, user?.organizationId ?: 0)
    }

    /**
     * The dismiss-assignment confirmation is forwarded to the listener's onCardPreview with the
     * card.
     */
    private fun onDismissAssignmentConfirmed() {
        mItemClickListener?.onCardPreview(card)
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }
    // Above code is for showDismissAssignmentDialog End here

    private fun assignCard() {
        // Opens the share screen in assign mode after addCardInCache succeeds; a failed fetch
        // leaves the user on the current screen.
        if (card != null) {
            addCardInCache(card!!, object : OnAddCardInCacheListener {
                override fun onCardAdded(card: Card?) {
                    CardNavigator.openShareScreen(context, this@BottomSheetAdapter.card?.id,
                            "assign_card_screen", user)
                }

                override fun onError(error: Throwable?) {

                }
            })
        }
    }

    /**
     * Same flow as assignCard, but with the assign_to_me_screen marker; handleMenuAction checks
     * the card id and the connection first.
     */
    private fun assignToMe() {
        if (card != null) {
            addCardInCache(card!!, object : OnAddCardInCacheListener {
                override fun onCardAdded(card: Card?) {
                    CardNavigator.openShareScreen(context, this@BottomSheetAdapter.card?.id,
                            "assign_to_me_screen", user)
                }

                override fun onError(error: Throwable?) {

                }
            })
        }
    }

    /**
     * Uses only the first filestack entry: its URL is resolved, then URL, MIME type and file name
     * go to the search listener. An empty or missing filestack does nothing.
     */
    private fun openAttachment() {
        if (card?.projectDetails?.filestack.isNotNull() &&
                card?.projectDetails?.filestack.isNotEmpty()) {
            val url: String = PresentationUtility.getFileStackResolvedUrl(context,
                    card?.projectDetails?.filestack?.get(0)?.url, false, user)
            if (mSearchClickListener.isNotNull()) {
                mSearchClickListener?.onSearchClick(url,
                        card?.projectDetails?.filestack?.get(0)?.mimetype,
                        card?.projectDetails?.filestack?.get(0)?.filename)
            } else {
                showMessage(mDownloadAttachmentFromWeb)
            }
        }
    }

    /**
     * Opens the share/assign screen for channels with the given marker once card progress is
     * cached; errors are ignored.
     */
    private fun openPostToChannel(channelStr: String) {
        if (card != null) {
            addCardInCache(card!!, object : OnAddCardInCacheListener {
                override fun onCardAdded(card: Card?) {
                    CardNavigator.openShareAssignCard(context, this@BottomSheetAdapter.card?.id,
                            channelStr)
                }

                override fun onError(error: Throwable?) {

                }

            })
        }
    }

    /**
     * Opens the share screen with the caller's screen type, for example unassign_card_screen or
     * unshare_card_screen, after the cache step.
     */
    private fun openAssignScreen(screenType: String) {
        if (card != null) {
            addCardInCache(card!!, object : OnAddCardInCacheListener {
                override fun onCardAdded(card: Card?) {
                    CardNavigator.openShareScreen(context, this@BottomSheetAdapter.card?.id,
                            screenType, user)
                }

                override fun onError(error: Throwable?) {

                }
            })
        }
    }

    /**
     * Builds an external share through a Branch short link: metadata comes from the card, link
     * parameters drive deep linking, and a plain text chooser opens once the link is generated. A
     * null card or context does nothing, and a link error is only logged.
     */
    private fun shareCard() {
        if (card != null) {
            // Path segment for the desktop URL, matched ignoring case: pack gives pathways,
            // journey gives journey, and anything else gives insights.
            val type = if (card?.cardType.equals("pack", true)) {
                "pathways"
            } else if (card?.cardType.equals("journey", true)) {
                "journey"
            } else {
                "insights"
            }

            val domain = mOrganization?.customDomain.toString()
            // A custom domain with text is forced to HTTPS; otherwise the user's organization home
            // page is used.
            val organaizationHomePageUrl = if (PresentationUtility.hasText(domain)) {
                PresentationUtility.ensureHttpsUrl(domain)
            } else {
                user?.organizationHomePage.toString()
            }

            val sharingUrl = String.format(shareUrlFormat, organaizationHomePageUrl, type,
                    card?.slug, card?.id)
            // The card image URL is resolved through filestack before it becomes the share preview
            // image.
            var url = ImageUtil.getCardProfileImageUrl(card)
            url = PresentationUtility.getFileStackResolvedUrl(context, url, true, user)
            val branchUniversalObject = BranchUniversalObject()
            // Falls back to the message when the title is null, and orEmpty turns a missing
            // message into an empty title. The description is set only for a non-empty message.
            branchUniversalObject.setTitle(if (card?.title.isNotNull()) card?.title.orEmpty() else card?.message.orEmpty())
            if (card?.message.isNotNull() && card?.message?.isEmpty() != true) {
                branchUniversalObject.setContentDescription(card?.message)
            }
            branchUniversalObject.setContentImageUrl(url)
            branchUniversalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

            // The share text is the title (or message) followed by the blank lines string; the
            // short link is appended when it arrives.
            val shareText = StringBuilder().append(if (card?.title.isNotNull()) card?.title else card?.message)
                    .append(mStringEmptyLines2)

            // The control parameters let the link open the card in the app (open_card with type
            // and id) and fall back to the sharing URL on desktop.
            val linkProperties = LinkProperties().setFeature("sharing")
                    .addControlParameter("\$deeplink_path", "open_card")
                    .addControlParameter("deep_link_type", "card")
                    .addControlParameter("deep_link_id", card?.id.toString())
                    .addControlParameter("host_url", user?.organizationHomePage)
                    .addControlParameter("\$desktop_url", sharingUrl)
                    .addControlParameter("original_url", sharingUrl)

            if (context != null) {
                // The callback runs after the short link is generated, so the chooser starts only
                // then and only when there was no error.
                branchUniversalObject.generateShortUrl(context!!, linkProperties) { link, error ->
                    if (error == null) {
                        shareText.append(link)
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.putExtra(Intent.EXTRA_TEXT, shareText.toString())
                        intent.type = "text/plain"
                        context?.startActivity(Intent.createChooser(intent,
                                context?.getText(R.string.home_actionbar_title_share)))
                    } else {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Error occurred in generateShortUrl ==>> %s", error.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the report screen with the adapter's screen type after caching; errors are logged when
     * enableFlag is on.
     */
    private fun openReportIt() {
        if (card != null) {
            addCardInCache(card!!, object : OnAddCardInCacheListener {
                override fun onCardAdded(card: Card?) {
                    CardNavigator.openReportIt(context, this@BottomSheetAdapter.card?.id, null, screenType)
                }

                override fun onError(error: Throwable?) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("inside onError of openReportItScreen in BottomSheetAdapter %s",
                                error?.message)
                    }
                }
            })
        }
    }

    /**
     * Requires a non-empty card id, and handleMenuAction adds the connection check. Opens content
     * analytics for the card after caching.
     */
    private fun openSmartCardInsights() {
        if (card.isNotNull() && (card?.id?.length ?: 0) > 0) {
            addCardInCache(card!!, object : OnAddCardInCacheListener {
                override fun onCardAdded(card: Card?) {
                    BaseNavigator.navigateToContentAnalyticsV2(context,
                            card?.id)
                }

                override fun onError(error: Throwable?) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("add card in cache onError ==>> %s", error?.message)
                    }
                }
            })
        }
    }

    /**
     * Every user-facing message goes through the item listener; with no listener it is dropped.
     */
    private fun showMessage(message: String?) {
        mItemClickListener?.showMessage(message)
    }

    /**
     * Routes a permission message to showPermissionError on the given listener, if there is one.
     */
    private fun notifyListener(listener: CustomBottomSheetDialog.OnBottomSheetItemClickListener?, message: String?) {
        listener?.showPermissionError(message)
    }

    /**
     * Only an Activity context can host the runtime permission request. The request uses code 11,
     * and the denial texts come from the bound strings.
     */
    private fun requestStoragePermission() {
        if (context is Activity) {
            SystemUtil.requestPermission(context, context as Activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                    11,
                    mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg,
                    mGrant, mCancelMsg,
                    user?.organizationId ?: 0)
        }
    }

    /**
     * Used by the export flow after downloadFileToExternalStorage has set the file fields. A null
     * context does nothing, and exceptions are logged, not rethrown.
     */
    fun checkPermissions(context: Context?) {
        try {
            context?.let { it ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Below Android Q, a granted read permission copies the file right away;
                    // otherwise the permission is requested and the copy is not done here.
                    if (ContextCompat.checkSelfPermission(it,
                                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestStoragePermission()
                    } else {
                        downloadFile()
                    }
                } else {
                    // On Android Q and later, the legacy permission check is skipped and the user
                    // is sent to the folder picker instead.
                    requestAndroidQPermission(fileName)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in checkPermissions ${e.message}")
            }
        }
    }

    /**
     * Handle click listeners of all the bottom sheet items
     * @param listItem item which is clicked
     */
    private fun handleMenuAction(listItem: BottomSheetItem?) {
        try {
            // Dispatch is on the title resource id, so each row's meaning comes from the titleId
            // set in buildBottomSheetItems; ids without a branch do nothing apart from the dismiss
            // below.
            when (listItem?.titleId) {
                R.string.bottom_sheet_post_to_channel -> {
                    // Public cards post directly, while non-public ones show the private content
                    // warning first. This requires a card id and a connection.
                    if (card != null && card?.id != null) {
                        if (SystemUtil.hasInternetConnection(context)) {
                            if (card?.isPublic == true) {
                                openPostToChannel("post_to_channel_screen")
                            } else {
                                showPrivateContentDialog(true)
                            }
                        }
                    }
                }
                R.string.remove_from_channel -> removeFromChannel()

                R.string.add_to_pathway -> addToPathway()

                R.string.card_promote -> promoteCard()

                R.string.card_unpromote -> unpromoteCard()

                // Both bookmark titles share one branch: a bookmarked card asks for confirmation
                // before unbookmarking, and an unbookmarked one is bookmarked at once.
                R.string.bookmark_text,
                R.string.card_footer_un_book_mark_text -> {
                    if (SystemUtil.hasInternetConnection(context)) {
                        try {
                            if (card?.isBookmarked == true) {
                                // The context is cast to Activity, and a finishing activity skips
                                // the confirmation dialog entirely.
                                if (context.isNotNull() && !(context as Activity).isFinishing) {
                                    DialogBuilderUtil.showConfirmationDialog(context,
                                            mUnBookmarkText,
                                            mUnbookmarkConfirmLabel,
                                            mYesLable,
                                            mCancelLabel,
                                            DialogInterface.OnClickListener { _, _ -> onBookmarkConfirmed() },
                                            DialogInterface.OnClickListener { dialog, _ -> dismissBookmarkDialog(dialog) },
                                            true, user?.organizationId ?: 0)
                                }
                            } else {
                                bookmarkCard()
                            }
                        } catch (e: Exception) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("BookmarkCard Exception ==>> %s", e.message)
                            }
                        }
                    }
                }

                R.string.mark_as_incomplete_title -> markAsIncomplete()

                // When online, the card goes to the listener's onCardFavorite for the dismiss row.
                R.string.dismiss -> if (SystemUtil.hasInternetConnection(context)) {
                    mItemClickListener?.onCardFavorite(card)
                }

                // Shows the assign/unassign choice: unassign opens the unassign screen and assign
                // runs assignCard.
                R.string.assign_this_title -> {
                    if (card != null && card?.id != null) {
                        if (SystemUtil.hasInternetConnection(context)) {
                            AssignUnAssignCardBottomSheet(context,
                                    "unassign_card_screen",
                                    object : AssignUnAssignCardBottomSheet.AssignUnAssignCardBottomSheetDialogListener {
                                        override fun onUnassignClick() {
                                            openAssignScreen("unassign_card_screen")
                                        }

                                        override fun onAssignClick() {
                                            assignCard()
                                        }

                                    }).show()
                        }
                    }
                }

                R.string.dismiss_assignment_label -> showDismissAssignmentDialog()

                // Public cards go straight to the assign/unassign sheet in share mode; non-public
                // ones get the private content warning first.
                R.string.home_actionbar_title_share -> {
                    if (card != null && card?.id != null) {
                        if (SystemUtil.hasInternetConnection(context)) {
                            if (card?.isPublic == true) {
                                AssignUnAssignCardBottomSheet(context,
                                        "unshare_card_screen",
                                        object : AssignUnAssignCardBottomSheet.AssignUnAssignCardBottomSheetDialogListener {
                                            override fun onUnassignClick() {
                                                openAssignScreen("unshare_card_screen")
                                            }

                                            override fun onAssignClick() {
                                                CardNavigator.openShareScreen(context, card?.id, "share_card_screen", user)
                                            }
                                        }).show()
                            } else {
                                showPrivateContentDialog(false)
                            }
                        }
                    }
                }

                R.string.bottom_sheet_share_external -> {
                    shareCard()
                }

                R.string.assign_to_me_title -> {
                    if (card != null && card?.id != null) {
                        if (SystemUtil.hasInternetConnection(context)) {
                            assignToMe()
                        }
                    }
                }

                R.string.download_attachment -> openAttachment()

                R.string.bottom_sheet_edit -> editCard()

                R.string.bottom_sheet_delete -> deleteCard()

                R.string.bottom_sheet_report_it_text -> openReportIt()

                R.string.generate_qr -> if (SystemUtil.hasInternetConnection(context)) {
                    openQrCode()
                }

                R.string.bottom_sheet_smart_card_insights -> if (SystemUtil.hasInternetConnection(context)) {
                    openSmartCardInsights()
                }

                R.string.interest_topic_remove -> if (SystemUtil.hasInternetConnection(context)) {
                    mItemClickListener?.onCardRemove(card)
                }

                R.string.featured,
                R.string.un_featured -> toggleFeatured()

                // Starts the export flow that copies the offline file, or the text card content,
                // into a Downloads folder.
                R.string.exportfile_label -> downloadFileToExternalStorage()

                R.string.schedule_ama_invitation_user -> {
                    PresentationUtility.shareAmaInviteLink(context, card, user?.organizationHostName, user)
                    if (SystemUtil.hasInternetConnection(context)) {
                        showMessage(mStringDownloadingStarted)
                        val offlineContent = OfflineContent()
                        offlineContent.contentID = card?.id
                        offlineContent.contentType = card?.cardType
                        offlineContent.uid = user?.uid ?: 0
                        offlineContent.createTimestamp = DateTimeUtil.getCurrentTimestamp()
                        offlineContent.modifyTimestamp = DateTimeUtil.getCurrentTimestamp()
                        offlineContent.status = 1

                        if (offlineAccessHelper.isNotNull()) {
                            offlineAccessHelper?.addOfflineContent(offlineContent)
                        }
                    }
                }

                // Queues the card for offline download. The entry records the card id and type,
                // the user's uid (0 without a user) and the current timestamp for both creation
                // and change. Nothing is queued when offline or without a helper.
                R.string.download -> {
                    if (SystemUtil.hasInternetConnection(context)) {
                        showMessage(mStringDownloadingStarted)
                        val offlineContent = OfflineContent()
                        offlineContent.contentID = card?.id
                        offlineContent.contentType = card?.cardType
                        offlineContent.uid = user?.uid ?: 0
                        offlineContent.createTimestamp = DateTimeUtil.getCurrentTimestamp()
                        offlineContent.modifyTimestamp = DateTimeUtil.getCurrentTimestamp()
                        offlineContent.status = 1

                        if (offlineAccessHelper.isNotNull()) {
                            offlineAccessHelper?.addOfflineContent(offlineContent)
                        }
                    }
                }

                // The downloaded and downloading rows only show a message and start nothing.
                R.string.downloaded -> {
                    showMessage(mStringDownloaded)
                }

                R.string.downloading -> {
                    showMessage(mStringDownloadingInProgress)
                }

                // Retry asks the helper to restart the card's download when online.
                R.string.btn_text_retry -> {
                    if (SystemUtil.hasInternetConnection(context) && offlineAccessHelper.isNotNull()) {
                        offlineAccessHelper?.retryDownload(card)
                    }
                }
                // Publishes a draft pathway or journey. The result of the listener's requestData
                // is cast to a Single of ResponseResult, and the request only goes out when the
                // card holds cards of its kind.
                R.string.pathway_label_publish -> {
                    if (SystemUtil.hasInternetConnection(context) && card.isNotNull() && mItemClickListener.isNotNull()) {
                        val publishRequest: Single<ResponseResult>? = mItemClickListener?.requestData(card?.id) as Single<ResponseResult>?
                        if (publishRequest.isNotNull()) {
                            try {
                                // Computed once and captured by the subscriber, so the result
                                // messages match what was checked before sending.
                                val isPathwayCard = DataUtils.hasPathwayCards(card)
                                val isJourneyCard = DataUtils.hasJourneyCards(card)
                                if (isPathwayCard || isJourneyCard) {
                                    mItemClickListener?.requestData(card?.id)
                                            ?.subscribeOn(Schedulers.io())
                                            ?.observeOn(AndroidSchedulers.mainThread())
                                            ?.subscribe(object : SingleSubscriber<ResponseResult>() {
                                                override fun onSuccess(responseResult: ResponseResult?) {
                                                    // On success the card is marked published locally,
                                                    // and an update event goes out before the message.
                                                    card?.state = "published"
                                                    postCardUpdatedEvent(card)
                                                    if (isPathwayCard && card?.cardType.equals("pack", true)) {
                                                        if (EdDataConstant.enableFlag) {
                                                            Timber.d("Pathway Publish successful")
                                                        }
                                                        showMessage(mPathwayPublishSuccessfully)
                                                    } else if (isJourneyCard && card?.cardType.equals("journey", true)) {
                                                        if (EdDataConstant.enableFlag) {
                                                            Timber.d("Journey Publish successful")
                                                        }
                                                        showMessage(mJourneyPublishSuccessfully)
                                                    }
                                                }

                                                override fun onError(e: Throwable) {
                                                    if (isPathwayCard && card?.cardType.equals("pack", true)) {
                                                        if (EdDataConstant.enableFlag) {
                                                            Timber.e("Pathway Publish onError ==>> %s", e.message)
                                                        }
                                                        showMessage(mPathwayNotPublishSuccessfully)
                                                    } else if (isJourneyCard && card?.cardType.equals("journey", true)) {
                                                        if (EdDataConstant.enableFlag) {
                                                            Timber.e("Journey Publish onError ==>> %s", e.message)
                                                        }
                                                        showMessage(mJourneyNotPublishSuccessfully)
                                                    }
                                                }
                                            })
                                } else {
                                    // Without cards, no request is sent and the type-specific
                                    // no-card message is shown.
                                    if (card?.cardType.equals("pack", true)) {
                                        showMessage(mPathwayNoCardErrorMessage)
                                    } else if (card?.cardType.equals("journey", true)) {
                                        showMessage(mJourneyNoErrorMessage)
                                    }
                                }
                            } catch (e: Exception) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("Pathway Publish Exception ==>> %s", e.message)
                                }
                            }
                        }
                    }
                }
            }
            // Runs after every dispatched action, including ones that only opened another dialog,
            // so the sheet closes on any click when a listener and a dialog exist.
            if (mItemClickListener.isNotNull() && mDialog.isNotNull()) {
                mItemClickListener?.onDialogDismiss(mDialog)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception Caught in handleClickListener %s", e.message)
            }
        }
    }

    private fun onBookmarkConfirmed() {
        bookmarkCard()
    }

    private fun dismissBookmarkDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Points downloadFile at the public Downloads folder with the given name, then opens the
     * system folder picker. A null name makes the File constructor throw NullPointerException,
     * which the catch logs.
     */
    fun requestAndroidQPermission(fileName: String?) {
        try {
            val rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            downloadFile = File(rootDir, fileName)

            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            intent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)

            if (context is Activity) {
                val activity: Activity = context as Activity
                // Uses request code 12, so the picker result is delivered to this activity's
                // onActivityResult. Nothing opens for a non-Activity context.
                activity.startActivityForResult(intent, 12)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in requestAndroidQPermission ${e.message}")
            }
        }
    }

    /**
     * Copies the cached offline file to downloadFile. With no cached file, a text card's message,
     * or its title when the message has no text, is written instead; other cases do nothing.
     * Expects the fields set by downloadFileToExternalStorage.
     */
    fun downloadFile() {
        try {
            if (cachedFile != null) {
                PresentationUtility.copyFile(cachedFile!!, downloadFile)
                showMessage(mDownloadedString)
            } else if (CardTypeUtil.isTextCard(card)) {
                // The value named filename is the text content written into the file, not a file
                // name.
                val filename = if (PresentationUtility.hasText(card?.message))
                    card?.message
                else
                    card?.title
                FileManager().writeFile(downloadFile, filename)
                showMessage(mDownloadedString)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in downloadFile ${e.message}")
            }
        }
    }

    /**
     * Entry point for export: it locates the offline copy, prepares the target file in the app's
     * external Downloads folder and hands over to checkPermissions. A null context does nothing.
     */
    fun downloadFileToExternalStorage() {
        try {
            context?.let { context ->
                val helper = OfflineAccessHelper(context, user?.uid ?: 0)
                // A fresh helper is created here, independent of offlineAccessHelper, so export
                // does not depend on that field being set.
                cachedFile = helper.getDownloadedFile(card)
                if (cachedFile != null) {
                    fileName = helper.generateFileName(card?.id, cachedFile)
                    // Creates an empty target first, so the later copy has a file to write into.
                    downloadFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                    if (!downloadFile!!.exists()) {
                        downloadFile?.createNewFile()
                    }
                    // A cached file reference whose file no longer exists reports failure instead
                    // of copying.
                    if (cachedFile!!.exists()) {
                        checkPermissions(context)
                    } else {
                        showMessage(mFailedToDownloadFileLabel)
                    }
                } else if (CardTypeUtil.isTextCard(card)) {
                    // Text cards have no offline file, so a generated name is used and
                    // downloadFile later writes the text itself.
                    fileName = helper.generateTextFileName(card?.id)
                    downloadFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                    if (!downloadFile!!.exists()) {
                        downloadFile?.createNewFile()
                    }
                    if (downloadFile != null) {
                        if (downloadFile!!.exists()) {
                            checkPermissions(context)
                        } else {
                            showMessage(mFailedToDownloadFileLabel)
                        }
                    }
                } else {
                    // With neither an offline file nor a text card, there is nothing to export.
                    showMessage(mFailedToDownloadFileLabel)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in downloadFileToExternalStorage ${e.message}")
            }
        }
    }

    /**
     * Localized titles of the current rows, in display order. The list is null when there are no
     * rows, and its entries are null when context is null.
     */
    private val itemTitles: List<String?>?
        get() {
            var title: ArrayList<String?>? = null
            if (bottomSheetItems.isNotNull() && bottomSheetItems.isNotEmpty()) {
                title = ArrayList<String?>()
                bottomSheetItems?.let {
                    for (item in it) {
                        title?.add(context?.getString(item.titleId))
                    }
                }
            }
            return title
        }

    /**
     * Compares uids; if both the author uid and the user uid are missing, null equals null and
     * this returns true.
     */
    private fun isCardAuthor(): Boolean {
        return card?.author?.uid == user?.uid
    }

    /**
     * Sets the flag on the adapter's card and posts an UpdateCardEvent carrying the card and
     * screen type on the default EventBus, where subscribers receive the updated card.
     */
    private fun postBookmarkUpdate(isBookmarked: Boolean, screenType: String?) {
        this@BottomSheetAdapter.card?.isBookmarked = isBookmarked
        val card = UpdateCardEvent()
        card.card = this@BottomSheetAdapter.card
        card.screenType = screenType
        EventBus.getDefault().post(card)
    }

    /**
     * True only for a non-null, non-empty option list that holds an exact, case-sensitive match;
     * with options [bookmark], the key Bookmark gives false.
     */
    private fun hasBottomSheetOption(bottomSheetType: String): Boolean {
        var value = false
        if (mBottomSheetOption.isNotNull() &&
                (mBottomSheetOption?.size ?: 0) > 0 &&
                (mBottomSheetOption?.indexOf(bottomSheetType) ?: -1) > -1) {
            value = true
        }
        return value
    }

    /**
     * Cards that can be marked incomplete: quiz, poll, assessment and non-completable cards are
     * excluded, and author-only cards qualify only for their author.
     */
    private val isStandardCardType: Boolean
        get() = (!CardTypeUtil.isQuiz(card)
                && !CardTypeUtil.isPollCard(card)
                && !CardTypeUtil.isAssessmentCard(card)
                && (!CardTypeUtil.isAuthorOnlyCard(card) || CardTypeUtil.isAuthoredBy(card, user))
                && !CardTypeUtil.isNonCompletableCard(card))

    /**
     * isPollUnattempted will return the flag that if card is poll and not attempted or not.
     *
     * @return boolean
     */
    private val isPollUnattempted: Boolean
        get() = card.isNotNull() && card?.cardType.equals("poll", true) && card?.hasAttempted != true && card?.attemptCount == 0


    /**
     * A quiz counts as unattempted unless its quiz data says it was attempted, so a missing quiz
     * object also counts as unattempted.
     */
    private val isQuizUnattempted: Boolean
        get() = card.isNotNull() && card?.cardType.equals("quiz", true) && card?.quiz?.hasAttempted != true

    /**
     * Rebuilds all rows from the current card, user and options and redraws the list.
     */
    fun refresh() {
        buildBottomSheetItems()
    }

    /**
     * Rows are added in display order. Each block checks its own rules independently, so several
     * rows can appear together, and a null card yields an empty list.
     */
    private fun buildBottomSheetItems() {
        // The helper is created only when there is a user and the disable-download feature is off;
        // otherwise the field keeps its previous value.
        if (mUser.isNotNull() &&
                !PresentationUtility.isFeatureEnabled(context,
                        "is_disable_download_content", user?.organizationId ?: 0)) {
            offlineAccessHelper = user?.let { currentUser ->
                context?.let { OfflineAccessHelper(it, currentUser.uid) }
            }
        }

        val listItems = mutableListOf<BottomSheetItem>()

        // Interest topics get only the remove row and return early, except on the individual
        // journey card screen, where the normal rules apply.
        if (mCard.isNotNull() && mCard?.type.isNotNull() &&
                mCard?.type.equals("user_interest", true)) {
            if (!mScreenType.equals("individual_journey_card_screen", true)) {
                listItems.add(BottomSheetItem(R.string.interest_topic_remove, R.drawable.icon_close, true))
                bottomSheetItems = listItems
                notifyDataSetChanged()
                return
            }
        }

        if (card.isNotNull()) {

            // A null card type passes this check, because equals on null gives false.
            if (!card?.cardType.equals("pack", true) &&
                    !card?.cardType.equals("journey", true)) {
                if (!card?.state.equals("draft", true) &&
                        UserPermissionUtil.hasAddToPathwayPermission(user) && !card?.hidden.isTrue()) {
                    listItems.add(BottomSheetItem(R.string.add_to_pathway, R.drawable.add_to_pathway, true))
                }
            }

            if (!card?.state.equals("draft", true) &&
                    PresentationUtility.canPostToChannel(user, card) && organization.isNotNull() && user.isNotNull()) {
                // A per-organization and per-user switch that defaults to false; organization 5
                // and user 9 read post_channel_preference_5_9.
                if (preferenceUtil.getBoolean("post_channel_preference_" + organization?.id +
                                "_" + user?.id, false)) {
                    listItems.add(BottomSheetItem(R.string.bottom_sheet_post_to_channel, R.drawable.ic_channel, true))
                }
            }
            // Shown only on the channel detail screens (matched case-insensitively) and only when
            // the caller allows the option.
            if (card.isNotNull() && hasBottomSheetOption("remove_from_channel")) {
                if ("channel_detail_screen_type".equals(mScreenType, true) ||
                        "channel_detail_view_all_screen".equals(mScreenType, true)) {
                    listItems.add(BottomSheetItem(R.string.remove_from_channel, R.drawable.bottom_sheet_dismiss, true))
                }
            }

            // Featured shows on both channel screens, while un_featured below shows only on
            // channel_detail_screen_type.
            if (card.isNotNull() && hasBottomSheetOption("featured")
                    && ("channel_detail_screen_type".equals(mScreenType, true) ||
                            "channel_detail_view_all_screen".equals(mScreenType, true))) {
                listItems.add(BottomSheetItem(R.string.featured, R.drawable.ic_bottom_sheet_featured, true))
            }
            if (card.isNotNull() && hasBottomSheetOption("un_featured")
                    && "channel_detail_screen_type".equals(mScreenType, true)) {
                listItems.add(BottomSheetItem(R.string.un_featured, R.drawable.ic_bottom_sheet_un_featured, true))
            }
            // Offered only for cards that are not already assigned, not drafts and not hidden.
            if (user.isNotNull() && card.isNotNull() &&
                    !card?.isAssigned.isTrue() && !card?.state.equals("draft", true) && !card?.hidden.isTrue()) {
                listItems.add(BottomSheetItem(R.string.assign_to_me_title, R.drawable.ic_individual_share, true))
            }

            //Assign Card
            if ((UserPermissionUtil.isAssignmentEnabled(context, organization) ||
                            (user?.isReporters == true) ||
                            (LaunchDarklyManager.isManagerDashboardEnabled(context, user) &&
                                    UserPermissionUtil.isManager(user))) &&
                    UserPermissionUtil.hasAssignPermission(user) && card.isNotNull() &&
                    card?.state.equals("draft", true) == false && (card?.hidden != true)) {
                // Requires one of the assignment setting, the reporter role, or a manager with the
                // dashboard flag, plus assign permission, on a non-draft, visible card.
                listItems.add(BottomSheetItem(R.string.assign_this_title, R.drawable.ic_assign, true))
            }
            // Promote Card
            if (card.isNotNull() && card?.state.equals("draft", true) == false &&
                    UserPermissionUtil.hasPromotePermission(user) && UserPermissionUtil.hasContentManagePermission(user) && (card?.hidden != true)) {
                // Official cards get the unpromote row and others get promote, so only one of the
                // two appears.
                if (card?.isOfficial != true) {
                    listItems.add(BottomSheetItem(R.string.card_promote, R.drawable.ic_promote, true))
                } else {
                    listItems.add(BottomSheetItem(R.string.card_unpromote, R.drawable.ic_unpromote, true))
                }
            }

            // Completed standard cards can be marked incomplete unless the organization disables
            // it.
            if (card.isNotNull() && isStandardCardType && Assignment.TYPE_COMPLETED.equals(card?.completionState, true) &&
                    UserPermissionUtil.hasMarkAsCompletePermission(user)) {
                if (!PathwayJourneyCommonUtils.isMarkAsIncompleteDisabled(mOrganization)) {
                    listItems.add(BottomSheetItem(R.string.mark_as_incomplete_title,
                            R.drawable.ic_mark_as_complete_check, true))
                }
            }


            // The title and icon follow the current bookmark flag, so a bookmarked card shows the
            // unbookmark row.
            if (hasBottomSheetOption("bookmark") &&
                    (!card?.state.equals("draft", true) && UserPermissionUtil.hasBookmarkPermission(user) ) && (card?.hidden != true)) {

                // Skipped when the item listener's query is bigCard; the share row below follows
                // the same rule.
                if (!mItemClickListenerIsNotNullBigCard) {
                    listItems.add(BottomSheetItem(if (card?.isBookmarked == true)
                        R.string.card_footer_un_book_mark_text
                    else
                        R.string.bookmark_text, if (card?.isBookmarked == true)
                        R.drawable.ic_bookmark_fill
                    else
                        R.drawable.ic_bookmark, true))
                }
            }

            if (UserPermissionUtil.hasSharePermission(user) && !card?.state.equals("draft", true)
                    && PresentationUtility.canShareCard(user, card, context, organization)) {
                if (!mItemClickListenerIsNotNullBigCard) {
                    listItems.add(BottomSheetItem(R.string.home_actionbar_title_share,
                            R.drawable.ic_share_internal, true))
                }
            }

            // Depends only on the option list and the permission, not on the card.
            if (hasBottomSheetOption("dismiss") &&
                    UserPermissionUtil.hasDismissPermission(user)) {
                listItems.add(BottomSheetItem(R.string.dismiss,
                        R.drawable.bottom_sheet_dismiss, true))
            }

            // Only assigned cards can have their assignment dismissed.
            if (card.isNotNull() && card?.isAssigned == true && UserPermissionUtil.hasDismissAssignmentPermission(user)) {
                listItems.add(BottomSheetItem(R.string.dismiss_assignment_label,
                        R.drawable.bottom_sheet_dismiss, true))
            }

            // External sharing follows the organization's share setting and applies to non-draft,
            // visible cards.
            if (organization.isNotNull() && card.isNotNull()) {
                if (!card?.state.equals("draft", true) && CustomTabConfigUtil.isSettingVisible(organization,
                                "share") && (card?.hidden != true)) {
                    listItems.add(BottomSheetItem(R.string.bottom_sheet_share_external,
                            R.drawable.ic_share_external, true))
                }
            }

            // QR generation needs the iosQRCode feature plus the same share setting.
            if (user.isNotNull() && card.isNotNull() &&
                    !card?.state.equals("draft", true)
                    && PresentationUtility.isFeatureEnabled(context, "iosQRCode", user?.organizationId ?: 0)) {
                if (CustomTabConfigUtil.isSettingVisible(organization,
                                "share") && (card?.hidden != true)) {
                    listItems.add(BottomSheetItem(R.string.generate_qr,
                            R.drawable.ic_qr_code, true))
                }
            }

            // Uses the same gate as addDownloadItems, so this row is in the list when that method
            // subscribes.
            if (offlineAccessHelper.isNotNull() && card.isNotNull() && organization.isNotNull()
                    && !PresentationUtility.isRestrictedContent(card, organization, user)) {
                if (organization?.isDisableDownloadContent != true && card?.hidden != true
                        && offlineAccessHelper?.isDownloadable(user, card) == true) {
                    listItems.add(BottomSheetItem(R.string.download,
                            R.drawable.ic_offline_download, true))
                }
            }

            // Only the author of a draft pathway or journey that already has cards can publish it.
            if (card.isNotNull() && card?.state.equals("draft", true) && CardTypeUtil.isAuthoredBy(card, user)) {
                if ((card?.cardType.equals("pack", true) && DataUtils.hasPathwayCards(card)) ||
                        (card?.cardType.equals("journey", true) && DataUtils.hasJourneyCards(card))) {
                    listItems.add(BottomSheetItem(R.string.pathway_label_publish,
                            R.drawable.ic_publish_bottom_sheet, true))
                }
            }

            // Edit needs a non-journey card, an admin, author or collaborator role, and content
            // manage permission, then an editable card type and template below.
            if (card.isNotNull() && !card?.cardType.equals("journey", true) && (UserPermissionUtil.isAdmin(user)
                            || CardTypeUtil.isAuthoredBy(card, user)
                            || CardTypeUtil.isCollaborator(card, user)) && UserPermissionUtil.hasContentManagePermission(user)) {
                if (card?.cardType.equals("media", true) ||
                        card?.cardType.equals("training", true) ||
                        (card?.cardType.equals("pack", true) && UserPermissionUtil.hasAddToPathwayPermission(user)) ||
                        isQuizUnattempted || isPollUnattempted ||
                        card?.cardType.equals("video_stream", true)) {

                    // A live stream keeps the edit row but shows it disabled.
                    var isVideoLive = false
                    if (card?.templateType.equals("role_play", true) ||
                            (card?.templateType.equals("text", true) && UserPermissionUtil.hasTextCardEditPermission(user)) ||
                            card?.templateType.equals("image", true)
                            || card?.templateType.equals("link", true)
                            || card?.templateType.equals("simple", true)
                            || card?.templateType.equals("video", true)
                            || card?.templateType.equals("audio", true)
                            || (card?.templateType.equals("file", true) && CardTypeUtil.isPreviewableFile(card))
                            || (card?.templateType.equals("vilt", true) &&
                                    LaunchDarklyManager.isViltEnabled(context, user))) {
                        if (card?.videoStream.isNotNull() && "live".equals(card?.videoStream?.status, true)) {
                            isVideoLive = true
                        }
                        listItems.add(BottomSheetItem(R.string.bottom_sheet_edit,
                                R.drawable.bottom_sheet_edit, !isVideoLive))
                    }
                }
            }

            // Delete needs an author and an admin, author or collaborator role. It is hidden on
            // the featured providers, featured content and today learning screens, and live
            // streams show it disabled.
            if (card.isNotNull() && card?.author.isNotNull()
                    && (UserPermissionUtil.isAdmin(user) || CardTypeUtil.isAuthoredBy(card, user)
                            || CardTypeUtil.isCollaborator(card, user))
                    && (mScreenType?.equals("featuredproviders", true) != true)
                    && (mScreenType?.equals("featured_content_screen_type", true) != true)
                    && (mScreenType.equals("home_today_learning_screen_type", true) != true)) {
                var isVideoLive = false
                if (card?.videoStream.isNotNull() && "live".equals(card?.videoStream?.status, true)) {
                    isVideoLive = true
                }
                listItems.add(BottomSheetItem(R.string.bottom_sheet_delete,
                        R.drawable.bottom_sheet_delete, !isVideoLive))
            }

            // Drafts, hidden cards and cards already reported skip the report row.
            if (!card?.state.equals("draft", true) && card?.isReported != true &&
                    organization.isNotNull() && organization?.isContentReportingEnabled == true && (card?.hidden != true)) {
                listItems.add(BottomSheetItem(R.string.bottom_sheet_report_it_text,
                        R.drawable.ic_report, true))
            }

            // smart card Insights
            if (card.isNotNull() && !card?.state.equals("draft", true) &&
                    card?.id.isNotNull() && card?.id.toString().contains("ECL-") == false &&
                    UserPermissionUtil.hasContentInsightsPermission(user)) {
                // Card ids containing ECL- skip the insights row.
                listItems.add(BottomSheetItem(R.string.bottom_sheet_smart_card_insights,
                        R.drawable.card_analytics, true))
            }
            // Project cards get the attachment row only when the helper finds a downloadable
            // attachment.
            if (card.isNotNull() && card?.projectDetails.isNotNull() &&
                    card?.cardType.equals("project", true) &&
                    DownloadProjectAttachmentHelper.hasDownloadableAttachment(card?.projectDetails?.filestack)) {
                listItems.add(BottomSheetItem(R.string.download_attachment,
                        R.drawable.ic_offline_download, true))
            }
            // Called last, so the download row it edits is already in the list.
            addDownloadItems(listItems)
        }
        // The whole list is replaced at once, so the view is told to redraw everything rather than
        // single items.
        bottomSheetItems = listItems
        notifyDataSetChanged()
    }

    /**
     * Rows are bound only when a list exists, and bind styles each row by its enabled state.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        bottomSheetItems?.get(position)?.let { holder.bind(it) }
    }

    /**
     * Each holder gets the adapter so its clicks read the current onItemClickListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottomsheet_item, parent, false)
        return ItemHolder(view, this)
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = bottomSheetItems?.size ?: 0

    /**
     * Inner, so clicks can reach bottomSheetItems and handleMenuAction directly.
     */
    inner class ItemHolder(itemView: View, private val adapter: BottomSheetAdapter) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var textView: TextView = itemView.findViewById(R.id.textView)
        var parentView: LinearLayout = itemView.findViewById(R.id.bottom_sheet_parent_view)

        init {
            // An external listener takes precedence and receives only the position; otherwise the
            // row at that position is handled here.
            itemView.setOnClickListener {
                val listener = adapter.onItemClickListener
                if (listener.isNotNull()) {
                    listener?.onItemClick(adapterPosition)
                } else {
                    val item = bottomSheetItems?.get(adapterPosition)
                    handleMenuAction(item)
                }
            }
        }

        /**
         * Enabled rows use the theme icon tint and primary text color. Disabled ones, such as the
         * downloaded row or edit and delete during a live stream, are greyed out and not
         * clickable.
         */
        fun bind(item: BottomSheetItem) {
            textView.text = mContext?.resources?.getString(item.titleId)

            if (item.isEnabled) {
                parentView.isEnabled = true
                parentView.isClickable = true
                imageView.setImageDrawable(DrawableUtil.getTintedDrawable(mContext, item.imageId, mThemeDefaultIconColor))
                textView.setTextColor(mTextPrimaryV2)
            } else {
                parentView.isEnabled = false
                parentView.isClickable = false
                imageView.setImageDrawable(DrawableUtil.getTintedDrawable(mContext, item.imageId, mDisableColor))
                textView.setTextColor(mDisableColor)
            }
        }
    }

    /**
     * Optional hook that replaces the built-in click handling.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Thin getters over the constructor values, so the body reads context, card, user,
     * organization and screenType.
     */
    private val context: Context?
        get() = mContext

    private val card: Card?
        get() = mCard

    private val user: User?
        get() = mUser

    private val organization: Organization?
        get() = mOrganization

    private val screenType: String?
        get() = mScreenType

    /**
     * True only when an item listener exists and its query equals bigCard, ignoring case.
     */
    private val mItemClickListenerIsNotNullBigCard: Boolean
        get() {
            if (mItemClickListener.isNotNull()) {
                if ("bigCard".equals(mItemClickListener?.query, true)) {
                    return true
                }
            }
            return false
        }

    /**
     * Runs fetchCardProgress for the card and the user uid (0 without a user) and reports back;
     * success ignores the response and passes on the original card. Without a session manager
     * neither callback runs, so the dependent action never happens.
     */
    private fun addCardInCache(card: Card, onAddCardInCacheListener: OnAddCardInCacheListener) {
        mSessionManager?.fetchCardProgress(object : SingleSubscriber<Any>() {
            override fun onError(error: Throwable?) {
                onAddCardInCacheListener.onError(error)
            }

            override fun onSuccess(response: Any?) {
                onAddCardInCacheListener.onCardAdded(card)
            }

        }, card, user?.uid ?: 0)
    }

    /**
     * Posts an UpdateCardEvent for a non-null card; updateType is set to published only when the
     * state says published and is otherwise left unset.
     */
    private fun postCardUpdatedEvent(card: Card?) {
        card?.let {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            if ("published".equals(it.state, true)) {
                updateCardEvent.updateType = "published"
            }
            EventBus.getDefault().post(updateCardEvent)
        }
    }
}
