/*
 * Shows the user's downloaded cards in a list, keeps each row and the count and size totals in
 * step with download events, and lets the user delete, cancel, retry or export a card. Setup
 * follows the lifecycle. onCreate reads the user and organization from the host activity, and
 * onCreateView binds views and the refresh control. onActivityCreated then injects the presenter,
 * builds the adapter and starts the first load, and onStart subscribes to the event bus. The
 * presenter answers through the OfflineContentListView callbacks, while row taps go through
 * itemListener to a bottom sheet whose bottomSheetListener drives delete, cancel and export.
 */
package com.galvatro.feature.offlineAccess.view.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.cache.FileManager
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.offlineAccess.di.component.OfflineAccessActivityComponent
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.offlineAccess.presenter.OfflineListPresenter
import com.galvatro.feature.offlineAccess.view.OfflineContentListView
import com.galvatro.feature.offlineAccess.view.adapter.OfflineListAdapter
import com.galvatro.feature.offlineAccess.view.listener.BottomSheetFragmentListener
import com.galvatro.feature.offlineAccess.view.listener.OfflineItemClickListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import de.greenrobot.event.EventBus

import java.io.File

import javax.inject.Inject

import timber.log.Timber

/**
 * Serves both as the screen and as the view the presenter reports to. The host activity, held in
 * itemClickListener, supplies user and organization and receives forwarded clicks and download
 * starts.
 */
class OfflineFragment : LoadDataFragment(), OfflineContentListView {

    companion object {
        const val PROGRESS_KEY = "progress"
        fun newInstance(): OfflineFragment = OfflineFragment()
    }

    @Inject
    lateinit var mOfflineListPresenter: OfflineListPresenter

    /**
     * Tag under which the bottom sheet is shown in the activity's fragment manager.
     */
    private val bottomSheetTag: String = "Bottom Sheet Dialog Fragment"
    /**
     * Target of an export. It starts as a file in the app's own external Downloads folder, and on
     * Android Q and later it is replaced by the same name in the public Downloads folder.
     * downloadFile writes here and deletes it on failure.
     */
    private var destinationFile: File? = null

    /**
     * Host activity, captured in onCreate and used as the Context for helpers, permissions and
     * colors; it is null before onCreate runs.
     */
    private var context: Context? = null
    private var itemClickListener: OfflineItemClickListener? = null
    /**
     * Null when the host gives no organization; every adapter call below is then skipped through
     * the safe calls.
     */
    private var adapter: OfflineListAdapter? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Card whose row opened the bottom sheet; delete, cancel and export all act on it.
     */
    private var selectedCard: Card? = null

    @BindView(R.id.offline_list_container)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.delete_layout)
    lateinit var mDeleteLayout: RelativeLayout

    @BindView(R.id.offline_list_recycler_view)
    lateinit var mOfflineRecyclerView: RecyclerView

    @BindView(R.id.downloaded_item_count)
    lateinit var mDownloadedItemCount: AppCompatTextView

    @BindView(R.id.downloaded_item_total_size)
    lateinit var mDownloadedTotalSizeText: AppCompatTextView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyViewMessage: AppCompatTextView

    @BindView(R.id.empty_view_message1)
    lateinit var mEmptyViewMessage1: AppCompatTextView

    @BindView(R.id.empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindView(R.id.offline_container)
    lateinit var mOfflineContainer: ConstraintLayout

    @BindView(R.id.empty_icon)
    lateinit var mEmptyImage: AppCompatImageView

    @BindDrawable(R.drawable.ic_download_icon)
    lateinit var mOfflineDownloadIcon: Drawable

    @BindString(R.string.downloaded)
    lateinit var mDownloadedString: String

    @BindString(R.string.delete_download_header)
    lateinit var mDeleteOfflineHeader: String

    @BindString(R.string.delete_download_message)
    lateinit var mDeleteConfirmMessage: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.failed_to_download_file_label)
    lateinit var mFailedToDownloadFileLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.bottom_sheet_delete)
    lateinit var mConfirmText: String

    @BindString(R.string.delete_smart_card_insight_successful_message)
    lateinit var mSmartCardDeleteSuccessfullMessage: String

    @BindString(R.string.label_total_download_multiple)
    lateinit var mStringTotalDownloadsMultiple: String

    @BindString(R.string.label_download_size)
    lateinit var mStringDownloadSize: String

    @BindString(R.string.offline_message)
    lateinit var mOfflineMessage: String

    @BindString(R.string.course_download_view_title)
    lateinit var mDownloadEmptyTitle: String

    @BindString(R.string.undo_text)
    lateinit var mUndoText: String

    @BindString(R.string.deleted_from_downloads_label)
    lateinit var mDeletedFromDownloadsLabel: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    /**
     * Export file name, generated from the card and passed to the document-tree request on Android
     * Q and later.
     */
    private var fileName: String? = null
    /**
     * Card being exported. It is kept so downloadFile can write a text card's message when there
     * is no file.
     */
    private var pendingCard: Card? = null
    /**
     * Downloaded file of the card being exported, or null for text cards. Every export call
     * reassigns it, so a previous card's file is never copied for the current one.
     */
    private var pendingFile: File? = null

    @Inject
    lateinit var mEventBus: EventBus
    private var unbinder: Unbinder? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Set only by showOfflineCards, to the size of the loaded list.
     */
    private var cardCount: Int = 0
    /**
     * Set by the snackbar's Undo action and read when that snackbar is dismissed to decide whether
     * the server delete runs. One flag is shared by all delete snackbars and is reset at each new
     * delete.
     */
    private var undoRequested : Boolean = false
    /**
     * Mutable copy of the last loaded list, handed to the adapter.
     */
    private var cards: MutableList<Card>? = null

    /**
     * Needs bound views plus user and organization. attachView lets the presenter call back, and
     * the adapter must exist before fetchCards so that showOfflineCards has a list to fill.
     */
    fun initView() {
        getComponent(OfflineAccessActivityComponent::class.java).inject(this)
        mOfflineListPresenter.attachView(this)
        setupRecyclerView()
        fetchCards()
    }

    private fun fetchCards() {
        // Without a user the load uses uid 0.
        mOfflineListPresenter.loadOfflineCards(user?.uid ?: 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the ButterKnife views exist when initView builds the list.
        initView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so user and organization are known when setupSwipeRefresh
        // reads the org color and when the adapter is built. A host that is not an
        // OfflineItemClickListener leaves both null.
        context = activity
        if (context is OfflineItemClickListener) {
            itemClickListener = context as OfflineItemClickListener
        }
        itemClickListener?.let {
            user = it.getUser()
            organization = it.getOrganization()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mRootView = inflater.inflate(R.layout.offline_list_fragment, container, false)
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, mRootView)
        setupSwipeRefresh()

        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops event delivery once the views are gone, since the handler writes to them; onStart
        // registers again if the fragment starts anew.
        mEventBus.unregister(this)
        mOfflineListPresenter.release()
        if (unbinder != null) {
            unbinder?.unbind()
        }
    }

    /**
     * Called by EventBus on the main thread for each OfflineAccessUpdateEvent, and dispatches on
     * the message string. An event with no card ends the whole handler through the non-local
     * return inside run. Adapter exceptions are only logged, and only when
     * EdDataConstant.enableFlag is set. Unrecognised messages fall through the when and do
     * nothing.
     */
    fun onEventMainThread(event: OfflineAccessUpdateEvent?) {
        // An event that is null or has no message text is ignored; the explicit null check lets
        // event be used as non-null below.
        if (isNotNull(event) && event != null && PresentationUtility.hasText(event.message)) {
            event.message?.let {
                when (it) {
                    "download_start", "download_cancel", "download_progress_update", "download_status_changed_pending" -> {
                        try {
                            adapter?.run {
                                updateCard(event.card ?: return)
                            }
                        } catch (e: Exception) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error occurred in TYPE_DOWNLOAD_START==>>> %s", e.message)
                            }
                        }
                    }
                    "download_failed" -> {
                        try {
                            adapter?.run {
                                updateCard(event.card ?: return)
                            }
                        } catch (e: Exception) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error occurred in TYPE_DOWNLOAD_FAILED==>>> %s", e.message)
                            }
                        }
                    }
                    "download_complete" -> {
                        // Only a finished download changes the disk usage, so only this case
                        // recomputes the header totals from the adapter's current list.
                        try {
                            adapter?.updateCard(event.card ?: return)
                            updateDownloadTotals(adapter?.cardList)
                        } catch (e: Exception) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error occurred in TYPE_DOWNLOAD_COMPLETE==>>> %s", e.message)
                            }
                        }
                    }
                    "download_complete_all", "download_complete_all_with_fail", "download_count_update" -> {
                        // nothing to update in this list
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // register to EventBus
        if (!mEventBus.isRegistered(this)) {
            // The isRegistered check keeps a restart from registering twice; 10 is passed as the
            // subscriber priority.
            mEventBus.register(this, 10)
        }
    }


    /**
     * Presenter's answer to deleteTask. On success the card's folder under the user's offline
     * directory is deleted from disk, then the totals are recomputed from the adapter list, which
     * no longer holds the card because deleteCardRequest removed it. On failure nothing changes
     * here.
     */
    override fun onTaskDeleted(cardId: String?, isDeleteSuccessful: Boolean) {
        if (isDeleteSuccessful) {
            user?.let { user ->
                cardId?.let {
                    val folder = OfflineAccessHelper.getCardDirectoryFor(requireContext(), user.uid, it)
                    folder?.let {
                        OfflineAccessHelper.deleteDirectory(it)
                    }
                }
            }
            updateDownloadTotals(adapter?.cardList)
            // cardCount is the size of the last loaded list, not the adapter's current item count.
            if (cardCount < 1) {
                updateEmptyState()
            }
        }
    }

    /**
     * Refreshes the card's row and posts a download_cancel event carrying the card on the default
     * bus, so subscribers of that bus receive the changed card. A null card does nothing.
     */
    override fun onCardUpdated(card: Card?) {
        card?.let {
            adapter?.updateCard(it)
            //update the main cardList downloaded status
            val offlineAccessCardUpdateEvent = OfflineAccessUpdateEvent()
            offlineAccessCardUpdateEvent.message = "download_cancel"
            offlineAccessCardUpdateEvent.cardId = it.id
            offlineAccessCardUpdateEvent.card = it
            EventBus.getDefault().post(offlineAccessCardUpdateEvent)
        }
    }

    /**
     * A null list leaves the adapter untouched but still refreshes the empty state and stops the
     * refresh spinner. Totals are computed before the list is stored, so if they throw, the list
     * is not shown and the exception is only logged.
     */
    override fun showOfflineCards(cards: List<Card>?) {
        try {
            cards?.let {
                cardCount = it.size
                updateDownloadTotals(cards)
                // toMutableList makes a separate list, so the adapter's removeCard edits do not
                // touch the list the presenter passed in.
                this.cards = cards.toMutableList()
                adapter?.cardList = this.cards
                adapter?.notifyDataSetChanged()
            }
            updateEmptyState()
            // Complete the refresh action here
            stopRefreshing()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getOfflineContentList onSuccess ==>> %s", e.message)
            }
        }
    }

    /**
     * Used only below Android Q when read permission is missing. The rationale dialog is built
     * from the bound strings, and no copy starts from this method.
     */
    private fun requestStoragePermission() {
        // Requesting READ_EXTERNAL_STORAGE Permission
        SystemUtil.requestPermissionWithRationale(
            context, activity, Manifest.permission.READ_EXTERNAL_STORAGE, 4, mPermissionDeniedMessage,
            mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0
        )
    }


    /**
     * Android Q and later path. It points destinationFile at the export name in the public
     * Downloads folder and opens the document-tree picker with read and persistable grant flags.
     * Nothing is written here; the pending fields keep the export state for the later call to
     * downloadFile.
     */
    fun requestDocumentTreeAccess(fileName: String?) {
        try {
            val downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
             // A null fileName makes the File constructor throw, and the catch below only logs it.
             destinationFile = File(downloadDirectory, fileName)
            val saveFileIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            saveFileIntent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            startActivityForResult(saveFileIntent, 6)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in requestAndroidQPermission " + e.message)
            }
        }
    }

    /**
     * Branches on the platform version. Below Q, the copy runs at once if read permission is held,
     * otherwise permission is requested. On Q and later the document-tree request replaces the
     * permission check. A null context does nothing.
     */
    fun checkStoragePermission(context: Context?) {
        try {
            if (context != null) {
                // Check if the READ_EXTERNAL_STORAGE Permission is available, if Permission is not available request for Permission
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                            .PERMISSION_GRANTED) { // request Permission
                        requestStoragePermission()
                    } else {
                        downloadFile()
                    }
                } else {
                    requestDocumentTreeAccess(fileName)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in checkPermissions " + e.message)
            }
        }
    }


    /**
     * Performs the pending export. A downloaded file is copied to destinationFile. With no file, a
     * text card's message is written there, or its title when the message has no text. A non-text
     * card with no file writes nothing and shows no message. Any exception deletes the destination
     * and shows the failure label.
     */
    fun downloadFile() {
        try {
            pendingFile?.let {
                PresentationUtility.copyFile(it, destinationFile)
                showMessage(mDownloadedString)
            } ?: run {
                if (CardTypeUtil.isMediaText(pendingCard)) {
                    // Handle it as text content
                    var text = pendingCard?.message
                    if (!PresentationUtility.hasText(text)) {
                        text = pendingCard?.title
                    }
                    FileManager().writeFile(destinationFile, text)
                    showMessage(mDownloadedString)
                }
            }

        } catch (e: Exception) {
            destinationFile?.delete()
            showMessage(mFailedToDownloadFileLabel)
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in downloadFile " + e.message)
            }
        }
    }

    /**
     * Starts exporting card. A card with a downloaded file gets a name from its id and file, a
     * text card without a file gets a text-file name, and anything else shows the failure label.
     * The destination is created in the app's external Downloads folder before
     * checkStoragePermission decides whether the copy runs now.
     */
    fun downloadFileToExternalStorage(card: Card?) {
        try {
            pendingCard = card
            context?.let { context ->
                val offlineAccessHelper = OfflineAccessHelper(context, user?.uid ?: 0)
                pendingFile = offlineAccessHelper.getDocumentFile(card)
                pendingFile?.let { file ->
                    fileName = offlineAccessHelper.generateFileName(card?.id, file)
                    destinationFile = File(activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                    // createNewFile is only reached when the file is missing; its Boolean result
                    // is ignored.
                    if (destinationFile?.exists() == false) {
                        destinationFile?.createNewFile()
                    }
                    // This check is on the downloaded source file, not on the destination.
                    if (file.exists()){
                        checkStoragePermission(context)
                    }else{
                        showMessage(mFailedToDownloadFileLabel)
                    }

                }?: run {
                    if (CardTypeUtil.isMediaText(pendingCard)) {
                        fileName = offlineAccessHelper.generateTextFileName(card?.id)
                        destinationFile = File(activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                        if (destinationFile?.exists() == false) {
                            destinationFile?.createNewFile()
                        }
                        // A text export has no source file, so the destination just created is
                        // what gets checked.
                        destinationFile?.let { file ->
                            if (file.exists()){
                                checkStoragePermission(context)
                            }else{
                                showMessage(mFailedToDownloadFileLabel)
                            }
                        }
                    }else{
                        showMessage(mFailedToDownloadFileLabel)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in downloadFileToExternalStorage " + e.message)
            }
        }
    }

    /**
     * Sums the on-disk size of each card's directory and writes the count and formatted size into
     * the header. It needs context set and every card id non-null, or the !! operators throw. A
     * count of one uses the plural label with every lowercase s removed. For an empty list the
     * count text keeps its previous value, while the size is set from a total of 0.
     */
    private fun updateDownloadTotals(cards: List<Card>?) {
        cards?.let { cards->
            var circleTotalSizeInBytes: Long = 0
            for (i in cards) {
                circleTotalSizeInBytes += OfflineAccessHelper.getFileSize(
                    OfflineAccessHelper.getCardDirectoryFor(context!!, user?.uid ?: 0, i.id!!)
                )
            }

            if (cards.size == 1)
                mDownloadedItemCount.text = "" + cards.size + " " + this.mStringTotalDownloadsMultiple.replace("s", "")
            else if (cards.size > 1)
                mDownloadedItemCount.text = "" + cards.size + " " + this.mStringTotalDownloadsMultiple

            this.mDownloadedTotalSizeText.text = OfflineAccessHelper.formatFileSize(circleTotalSizeInBytes)
        }
    }

    /**
     * Deletes optimistically: the row and totals update at once, and the server delete runs only
     * when the snackbar is dismissed without Undo. cardId is read before the snackbar is shown, so
     * a later change to selectedCard does not change which card is deleted. Undo reloads through
     * fetchCards, and no delete has been sent at that point.
     */
    private fun deleteCardRequest(position: Int) {
        try {
            // delete from service and update files
            undoRequested = false

            val cardId = selectedCard?.id
            adapter?.removeCard(cardId)
            updateDownloadTotals(adapter?.cardList)
            Snackbar.make(mOfflineRecyclerView, mDeletedFromDownloadsLabel, Snackbar.LENGTH_LONG)
                .setAction(mUndoText) { view ->
                    undoRequested = true
                    fetchCards()
                    updateEmptyState()
                }
                .addCallback(object : Snackbar.Callback() {
                    // Dismissal fires for every reason, including the Undo click itself, which is
                    // why the flag decides here whether the delete is sent.
                    override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        if (!undoRequested) {
                            // Uses the card id captured when the snackbar was shown.
                            mOfflineListPresenter.deleteTask(cardId, user?.uid ?: 0)
                        }
                    }
                })
                .show()
            // Shows the empty view right away when the removed card was the last row.
            updateEmptyState()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error occurred in deleteCardRequest ==>>> %s", e.message)
            }
        }
    }

    private fun updateEmptyState() {
        // The elvis binds tighter than <, so a null count compares as 0. With no adapter the else
        // branch keeps the list container visible.
        if (isNotNull(adapter) && adapter?.itemCount ?: 0 < 1) {
            mEmptyViewContainer.visibility = View.VISIBLE
            mOfflineContainer.visibility = View.GONE
            mEmptyImage.setImageDrawable(mOfflineDownloadIcon)
            mEmptyViewMessage.text = this.mDownloadEmptyTitle
            mEmptyViewMessage1.text = this.mOfflineMessage
        } else {
            mEmptyViewContainer.visibility = View.GONE
            mOfflineContainer.visibility = View.VISIBLE
        }
    }


    /**
     * The adapter is built only when organization is known, and starts empty until
     * showOfflineCards fills it. Its listener is itemListener rather than the host, so position
     * clicks can open the bottom sheet here. Change animations are turned off so repeated row
     * updates redraw without the cross-fade.
     */
    private fun setupRecyclerView() {
        try {
            mOfflineRecyclerView.layoutManager = WrapContentLinearLayoutManager(activity)
            adapter = organization?.let {
                OfflineListAdapter(requireActivity(), ArrayList<Card>(), user, it)
            }
            adapter?.itemClickListener = itemListener
            mOfflineRecyclerView.adapter = adapter
            (mOfflineRecyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error occurred in setupUI ==>>> %s", e.message)
            }
        }
    }

    /**
     * Tints the spinner with the organization's primary color, parsed from the string returned for
     * the user's organizationId (0 without a user). A pull reloads the list and stops the spinner
     * at once instead of waiting for showOfflineCards.
     */
    private fun setupSwipeRefresh() {
        // Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout.setColorSchemeColors(
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    user?.organizationId ?: 0
                )
            )
        )
        mSwipeRefreshLayout.setOnRefreshListener {
            // refresh list
            fetchCards()
            // Complete the refresh action here
            stopRefreshing()
        }
    }

    fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Listener the adapter calls. Plain clicks and download starts go to the host, position clicks
     * open the bottom sheet for that card, and user, organization and messages come from this
     * fragment.
     */
    private val itemListener =object : OfflineItemClickListener{
        override fun onItemClicked(card: Card?) {
            itemClickListener?.onItemClicked(card)
        }

        override fun onItemPositionClicked(card: Card?, position: Int) {
            // Stored so that the bottom sheet's actions, which only receive a position, can find
            // the card.
            selectedCard = card

            if (isNotNull(requireActivity())) {

                val bottomSheetDialogFragment = BottomSheetFragment()
                bottomSheetDialogFragment.setListener(bottomSheetListener)
                bottomSheetDialogFragment.setCardAndPosition(card, position)

                bottomSheetDialogFragment.show(requireActivity().supportFragmentManager, bottomSheetTag)
            }
        }

        override fun getUser(): User? = user

        override fun showMessage(message: String?) {
            this@OfflineFragment.showMessage(message)
        }

        override fun getOrganization(): Organization? = organization

        // Retries the card's download through the helper only when there is an internet
        // connection; otherwise it shows the no-internet snackbar. When online, a null user or
        // card does nothing.
        override fun onCardRemoved(card: Card?) {
            if (SystemUtil.hasInternetConnection(context)) {
                user?.let {
                    val offlineAccessHelper = OfflineAccessHelper(requireContext(), it.uid)
                    card?.let {
                        offlineAccessHelper.retryDownload(it)

                    }
                }
            } else {
                showPermissionDeniedSnackbar()
            }
        }

        override fun onDownloadStarted(card: Card?) {
            itemClickListener?.onDownloadStarted(card)
        }

    }

    /**
     * Receives the bottom sheet's actions, each of which works on selectedCard as set when the
     * sheet opened.
     */
    private val bottomSheetListener = object : BottomSheetFragmentListener {

        // Delete needs confirmation. The dialog is tinted with the org primary color; the cancel
        // listener only dismisses, and the confirm listener runs deleteCardRequest.
        override fun onDelete(position: Int) {
            val color = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    user?.organizationId ?: 0
                )
            )
            DialogBuilderUtil.showLogoutDialogWithTexts(context, mDeleteOfflineHeader, mDeleteConfirmMessage,
                mCancel, mConfirmText, color, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss() },
                DialogInterface.OnClickListener { _, _ ->
                    deleteCardRequest(position)
                })
        }

        // Asks the presenter to cancel the selected card's download, using uid 0 without a user;
        // no card selected means nothing is sent.
        override fun onCancel() {
            selectedCard?.let {
                mOfflineListPresenter.cancelDownload(
                    it, user?.uid
                        ?: 0
                )
            }
        }

        override fun onShareExternal() {
            // Starts the export flow for the card that opened the sheet.
            downloadFileToExternalStorage(selectedCard)
        }

    }

    /**
     * Shows the no-internet snackbar on the coordinator layout, styled with the user's
     * organization id (0 without a user).
     */
    fun showPermissionDeniedSnackbar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }
}
