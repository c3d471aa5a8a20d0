/*
 * Shows one course content item, using a VideoView, a PDF viewer or a WebView depending on the
 * item's URLs, and reports progress through the course presenter. In onCreate the host activity
 * supplies course data through BrowseContentItemFragmentListener. onCreateView then reads the item
 * index from the arguments, configures the WebView and calls setupContent, which picks the item,
 * resolves its URL and sends it to the matching viewer. A PDF is read from a local file; when the
 * file is missing, NewDownloadService fetches it, and its progress broadcasts reach
 * downloadReceiver between onStart and onDestroy. Completion is saved through
 * saveContentItemStatus from WebView progress, PDF load and video completion callbacks, and module
 * id lists reaching the BrowseContentView callbacks are posted on EventBus.
 */
package com.galvatro.feature.newDetailCourse.view.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent
import com.galvatro.domain.model.CourseBlockStatusParameter
import com.galvatro.domain.model.CourseCompleted
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.DownloadableCourseContentItem
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter
import com.galvatro.feature.newDetailCourse.view.BrowseContentView
import com.galvatro.feature.newDetailCourse.view.activity.NewCourseContentItemActivity
import com.galvatro.service.DownloadManagerService
import com.galvatro.service.NewDownloadService
import com.galvatro.util.CourseUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.github.barteksc.pdfviewer.PDFView

import de.greenrobot.event.EventBus

import java.io.File

import javax.inject.Inject

import timber.log.Timber

class BrowseContentItemFragment : BaseFragment(), BrowseContentView {
    @BindString(R.string.VideoView_error_text_unknown)
    lateinit var mVideoViewUnknownMessage: String

    @BindString(R.string.VideoView_error_text_invalid_progressive_playback)
    lateinit var mVideoViewProgressiveErrorMessage: String

    @BindView(R.id.content_empty_view)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindView(R.id.empty_message)
    lateinit var mEmptyMessage: AppCompatTextView

    @BindView(R.id.empty_message_title)
    lateinit var mEmptyViewMessageTitle: AppCompatTextView

    @BindString(R.string.content_unavailable_title)
    lateinit var mContentUnavailableTitle: String

    @BindString(R.string.content_unavailable_message)
    lateinit var mContentUnavailableMessage: String

    @BindView(R.id.content_item_webview)
    lateinit var mWebView: WebView

    @BindView(R.id.pdf_view)
    lateinit var mPDFView: PDFView

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.coordinator_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.video_player_layout)
    lateinit var mVideoUrlLayout: RelativeLayout

    @BindView(R.id.vimeo_video)
    lateinit var mVimeoVideo: VideoView

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; it stays null if
     * binding never ran.
     */
    private var unbinder: Unbinder? = null
    /**
     * Items come from the host listener in onCreate; currentIndex selects one of them, and the
     * item stays null when the index is out of range.
     */
    private var contentItems: List<CourseContentItem>? = null
    private var user: User? = null
    private var downloadManager: DownloadManagerService? = null
    /**
     * URL chosen by resolveContentUrl; the PDF branch of loadContentUrl may overwrite it with the
     * first PDF link, and it also keys the downloaded file path.
     */
    private var contentUrl: String? = null
    /**
     * Holds the host activity, captured in onCreate, and is used for services, receivers,
     * connectivity checks and file paths.
     */
    private var context: Context? = null
    /**
     * Both ids default to 0 until the host listener supplies them in onCreate; parentId is sent
     * with every block status and progress request.
     */
    private var courseId = 0
    private var parentId = 0
    /**
     * Position of this fragment's item in contentItems, read from the "current_content_item_index"
     * argument written by newInstance.
     */
    private var currentIndex = 0
    private var listener: BrowseContentItemFragmentListener? = null
    /**
     * Item actually being shown; every completion callback reads it at the time it fires rather
     * than capturing it when the callback is created.
     */
    private var currentItem: CourseContentItem? = null
    /**
     * Rebuilt on each video load and on each visible hint, and detached again on pause and on
     * hiding.
     */
    var mediaController: MediaController? = null
    /**
     * Set by newInstance directly on the field rather than in the arguments bundle, so an instance
     * recreated from its arguments starts with false.
     */
    var autoPlay = false
    /**
     * Set by the generic web branch of loadContentUrl; when the fragment becomes visible again,
     * setUserVisibleHint reruns setupContent.
     */
    private var isGenericContent = false
    /**
     * Set by the PDF branch; it makes downloadReceiver act on broadcasts and makes
     * setUserVisibleHint call loadPdfUrl again.
     */
    private var isPdfContent = false
    /**
     * Read from a properties file in onCreateView and passed to every presenter call.
     */
    private var savannahEndpoint: String? = null
    /**
     * Mirrors the last setUserVisibleHint value; WebView and PDF completion are saved only while
     * it is true.
     */
    private var isVisibleToUser = false
    /**
     * Guards registration in onStart so the receiver is registered at most once and unregistered
     * in onDestroy only if it was registered.
     */
    private var isReceiverRegistered = false

    @Inject
    lateinit var mGetCoursePresenter: GetCoursePresenter

    @BindString(R.string.exception_message_no_connection_try_later)
    lateinit var mNoInternetConnectionErrorLabel: String

    /**
     * Wraps the module ids in a successful TaskUpdateEvent with a fixed task name, so EventBus
     * subscribers can tell this update apart from other task events.
     */
    private fun postCompletedModules(completedModules: List<String?>) {
        val event = TaskUpdateEvent()
        event.success = true
        event.taskName = "update_course_content_item_status_task"
        event.data = completedModules
        EventBus.getDefault().post(event)
    }

    /**
     * Builds the block status parameter and hands it to the presenter along with the endpoint,
     * parentId and the user's uid. Nothing is sent when user is null. Callers pass "completed" for
     * web pages and PDFs and "1" for videos.
     */
    private fun saveContentItemStatus(moduleId: String, moduleType: String, state: String) {
        try {
            val blockStatusParameter = CourseBlockStatusParameter()
            blockStatusParameter.moduleId = moduleId
            blockStatusParameter.moduleType = moduleType
            blockStatusParameter.state = state
            user?.let {
                mGetCoursePresenter.setCourseBlockStatus(
                        savannahEndpoint,
                        parentId,
                        blockStatusParameter,
                        it.uid
                )
            }
        } catch (e: Exception) {
            // In every catch block of this class, errors are logged only when
            // EdDataConstant.enableFlag is true; otherwise they are dropped silently.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in saveContentItemStatus: ${e.message}")
            }
        }
    }

    /**
     * Installed on every setupContent call, before any video URI is set, so that errors from local
     * files and from streams both reach the same handler.
     */
    private fun setVideoErrorListener() {
        try {
            mVimeoVideo.setOnErrorListener { _, what, _ ->
                val errorMessage = if (what == 200) {
                    mVideoViewProgressiveErrorMessage
                } else {
                    mVideoViewUnknownMessage
                }

                showMessage(errorMessage)
                // Returning false reports the error as unhandled, so VideoView goes on with its
                // own default error handling after the message is shown.
                false
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in setVideoViewErrorListener: ${e.message}")
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewSettings() {
        try {
            mWebView.webChromeClient = object : WebChromeClient() {
                // Shows the spinner while progress is from 0 to 89. Above 90 it hides the spinner
                // and, for a visible item that is not of type "problem", saves it as completed. A
                // value of exactly 90 matches neither branch. Progress can pass 90 on more than
                // one load, so a save can be sent more than once.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    try {
                        when {
                            newProgress >= 0 && newProgress < 90 -> {
                                mProgressBarLayout.visibility = View.VISIBLE
                            }
                            newProgress > 90 -> {
                                if (currentItem != null) {
                                    mProgressBarLayout.visibility = View.GONE
                                    if ("problem" != currentItem?.type) {
                                        if (isVisibleToUser) {
                                            currentItem?.let {
                                                saveContentItemStatus(
                                                        it.id,
                                                        it.type,
                                                        "completed"
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        super.onProgressChanged(view, newProgress)
                    } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception in onProgressChanged: ${e.message}")
                        }
                    }
                }
            }

            // Scale 1 together with the wide viewport and overview mode makes a page start zoomed
            // out to fit its full width.
            mWebView.setInitialScale(1)
            val webSettings: WebSettings = mWebView.settings
            // JavaScript and DOM storage are turned on for interactive course pages, and file
            // access is allowed.
            webSettings.javaScriptEnabled = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.domStorageEnabled = true
            webSettings.allowFileAccess = true
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT

            WebView.setWebContentsDebuggingEnabled(false)
            // MyBrowser blocks navigation away from the page that was loaded, so links tapped
            // inside it do not open.
            mWebView.webViewClient = MyBrowser()

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in setWebViewSettings: ${e.message}")
            }
        }
    }

    /**
     * Called from onCreateView and again when generic content becomes visible. For example, with 3
     * items and currentIndex 5, currentItem keeps its earlier value, which is null on the first
     * run; resolveContentUrl then returns null and loadContentUrl takes the web branch with
     * nothing to load.
     */
    private fun setupContent() {
        try {
            if (contentItems.isNotNull() && currentIndex < (contentItems?.size ?: 0)) {
                currentItem = contentItems?.get(currentIndex)
            }
            setVideoErrorListener()
            contentUrl = resolveContentUrl()
            loadContentUrl()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in setupUI: ${e.message}")
            }
        }
    }

    /**
     * Used both when offline and when a PDF fails or a download reports an exception. It hides
     * every viewer and the spinner and shows the content-unavailable title and message.
     */
    private fun showNoInternetView() {
        try {
            mPDFView.visibility = View.GONE
            mProgressBarLayout.visibility = View.GONE
            mVideoUrlLayout.visibility = View.GONE
            mWebView.visibility = View.GONE
            mEmptyViewContainer.visibility = View.VISIBLE
            mEmptyViewMessageTitle.text = mContentUnavailableTitle
            mEmptyMessage.text = mContentUnavailableMessage
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in showNoInternetContainer: ${e.message}")
            }
        }
    }

    /**
     * Queues the current item's URL with NewDownloadService at progress 0. The result comes back
     * later as a broadcast that downloadReceiver matches by courseContentItemId.
     */
    private fun startPdfDownloadService(item: CourseContentItem?) {
        try {

            val downloadableCourseContentItem = DownloadableCourseContentItem()
            downloadableCourseContentItem.courseId = courseId
            downloadableCourseContentItem.courseContentItemId = item?.id
            downloadableCourseContentItem.url = contentUrl
            downloadableCourseContentItem.type = item?.type
            downloadableCourseContentItem.progress = 0
            val intent = Intent(context, NewDownloadService::class.java)
            intent.putExtra("downloadable_contents", downloadableCourseContentItem)
            context?.startService(intent)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in startPdfDownloadService: ${e.message}")
            }
        }
    }

    /**
     * URL priority is HLS, then SD, then the first PDF, then studentViewUrl, then videoUrl as the
     * fallback. For example, an item with no urls and pdfs ["a/doc.pdf"] resolves to "a/doc.pdf".
     * Returns null when there is no current item.
     */
    private fun resolveContentUrl(): String? {
        return try {
            currentItem?.let { courseContentItem ->
                when {
                    courseContentItem.urls?.hls.isNotNull() -> courseContentItem.urls?.hls
                    courseContentItem.urls?.sd.isNotNull() -> courseContentItem.urls?.sd
                    courseContentItem.pdfs.isNotNull() && courseContentItem.pdfs.isNotEmpty() -> courseContentItem.pdfs?.get(
                            0
                    )
                    courseContentItem.studentViewUrl.isNotNull() -> courseContentItem.studentViewUrl
                    else -> {
                        courseContentItem.videoUrl
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in get url: ${e.message}")
            }
            null
        }
    }

    private fun loadPdfUrl() {
        try {
            val extension = contentUrl?.substring((contentUrl?.indexOf(".") ?: 0) + 1)
            val pdfExtension = "pdf"
            if (extension?.endsWith(pdfExtension, true) == true) {
                currentItem?.let {
                    val filePath = CourseUtil.getDownloadedFilePath(
                            context,
                            courseId,
                            it.id,
                            it.type,
                            contentUrl
                    )
                    // A file already in the download location is opened directly. Otherwise it is
                    // downloaded when online, and the unavailable view is shown when offline.
                    val file = File(filePath)
                    if (file.exists()) {
                        showPdfViewer(file.path)
                    } else {
                        if (SystemUtil.hasInternetConnection(context)) {
                            startPdfDownloadService(currentItem)
                        } else {
                            showNoInternetView()
                        }
                    }
                }
            } else {
                // A PDF link that does not end in pdf is shown as a web page instead, and the
                // spinner is hidden straight away.
                mWebView.visibility = View.VISIBLE
                mPDFView.visibility = View.GONE
                mVideoUrlLayout.visibility = View.GONE
                mProgressBarLayout.visibility = View.GONE
                contentUrl?.let {
                    mWebView.loadUrl(it)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in loadPdfUrl: ${e.message}")
            }
        }
    }

    /**
     * Branch order matters: any item with an SD or HLS URL is treated as video even if it also has
     * PDFs, and PDFs are used only when the item type is set. Every other case falls through to
     * the web branch.
     */
    private fun loadContentUrl() {
        try {
            when {
                (currentItem.isNotNull() && currentItem?.urls.isNotNull() && (currentItem?.urls?.sd.isNotNull() || currentItem?.urls?.hls.isNotNull())) -> {

                    mVideoUrlLayout.visibility = View.VISIBLE
                    mPDFView.visibility = View.GONE
                    mWebView.visibility = View.GONE
                    mProgressBarLayout.visibility = View.VISIBLE
                    // Possible downloaded copy of the video
                    val file =
                            if (contentUrl == null || contentUrl?.indexOf(".") != -1) {
                                currentItem?.let {
                                    val filePath = CourseUtil.getDownloadedFilePath(
                                            context,
                                            courseId,
                                            it.id,
                                            it.type,
                                            contentUrl
                                    )
                                    File(filePath)
                                }
                            } else {
                                null
                            }
                    if (file != null && file.exists()) {
                        // A local copy is played even when the device is offline; the connectivity
                        // check is reached only when no downloaded file exists.
                        mVimeoVideo.setVideoURI(Uri.fromFile(file))
                        // The completion listener is attached below on every load, so videos
                        // started by hand report completion too.
                        if (autoPlay) {
                            mVimeoVideo.start()
                            mVimeoVideo.setOnCompletionListener(completionListener)
                        }
                    } else if (!SystemUtil.hasInternetConnection(context)) {
                        // The unavailable view has already hidden the video layout and spinner;
                        // playback is also stopped so an earlier stream does not keep running.
                        showNoInternetView()
                        mVideoUrlLayout.visibility = View.GONE
                        mProgressBarLayout.visibility = View.GONE
                        mVimeoVideo.stopPlayback()
                    } else {
                        mVimeoVideo.setVideoURI(Uri.parse(contentUrl))
                        if (autoPlay) {
                            mVimeoVideo.start()
                            mVimeoVideo.setOnCompletionListener(completionListener)
                        }
                    }
                    // The controller is attached in every video case, including offline, and
                    // setUserVisibleHint replaces it later with a new one.
                    mediaController = MediaController(context)
                    mediaController?.setMediaPlayer(mVimeoVideo)
                    mVimeoVideo.setMediaController(mediaController)

                    // The spinner shown above stays visible until the VideoView has prepared its
                    // source.
                    mVimeoVideo.setOnPreparedListener { mProgressBarLayout.visibility = View.GONE }
                    mVimeoVideo.setOnCompletionListener(completionListener)
                }

                (currentItem.isNotNull() && currentItem?.type.isNotNull() && currentItem?.pdfs.isNotNull() && currentItem?.pdfs.isNotEmpty()) -> {
                    // Stops any playing video, points contentUrl at the first PDF and marks this
                    // fragment as PDF content, so later visibility changes and download broadcasts
                    // apply to it.
                    mWebView.visibility = View.GONE
                    mPDFView.visibility = View.VISIBLE
                    mVideoUrlLayout.visibility = View.GONE
                    mVimeoVideo.stopPlayback()
                    contentUrl = currentItem?.pdfs?.get(0)
                    mProgressBarLayout.visibility = View.VISIBLE
                    isPdfContent = true
                    loadPdfUrl()
                }
                else -> {
                    // Connectivity is checked before loading; offline, the unavailable view is
                    // shown instead of a blank WebView.
                    isGenericContent = true
                    mVideoUrlLayout.visibility = View.GONE
                    mPDFView.visibility = View.GONE
                    mVimeoVideo.stopPlayback()
                    if (!SystemUtil.hasInternetConnection(context)) {
                        showNoInternetView()
                    } else {
                        mWebView.visibility = View.VISIBLE
                        contentUrl?.let {
                            mWebView.loadUrl(it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in loadUrl: ${e.message}")
            }
        }
    }

    private fun showPdfViewer(localFilePath: String) {
        try {
            // Releases any previously loaded document before opening the new file. The spinner is
            // cleared in onLoad, while errors switch to the unavailable view.
            mPDFView.recycle()
            mPDFView.fromFile(File(localFilePath))
                .defaultPage(0)
                .enableSwipe(true)
                .onError {
                    showNoInternetView()
                }
                .onLoad {
                    // PDFs are saved as completed with module type "pdf" only if the fragment is
                    // visible when loading finishes.
                    if (isVisibleToUser) {
                        currentItem?.let { courseContentItem ->
                            courseContentItem.id?.let {
                                saveContentItemStatus(
                                    it,
                                    "pdf",
                                    "completed"
                                )
                            }
                        }
                    }
                    mProgressBarLayout.visibility = View.GONE
                }
                .load()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in pdfViewer: ${e.message}")
            }
        }

    }

    /**
     * Only a non-null completedModule list is forwarded on EventBus; when the result or its list
     * is null, nothing is posted.
     */
    override fun showCourseCompleted(courseCompleted: CourseCompleted?) {
        if (courseCompleted.isNotNull() && courseCompleted != null) {
            val completedModuleIds  = courseCompleted.completedModule
            if (completedModuleIds != null) {
                postCompletedModules(completedModuleIds)
            }
        }
    }

    /**
     * Posts a one-element list holding blockId, which may be null, through the same EventBus path
     * as showCourseCompleted.
     */
    override fun openBlock(blockId: String?) {
        val completedModuleIds: MutableList<String?> = mutableListOf()
        completedModuleIds.add(blockId)
        postCompletedModules(completedModuleIds)
    }

    /**
     * The presenter is injected only when the host is a NewCourseContentItemActivity that provides
     * a CourseComponent, and then this fragment is registered as its view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            if (activity.isNotNull() && activity is NewCourseContentItemActivity) {
                if (getComponent(CourseComponent::class.java).isNotNull()) {
                    getComponent(CourseComponent::class.java).injectBrowseContentItemFragment(this)
                    mGetCoursePresenter.setBrowseContentView(this)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in onActivityCreated: ${e.message}")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The host is read once here. If it does not implement the listener, course data keeps
            // its defaults: null items and user, and ids of 0.
            context = activity
            if (activity is BrowseContentItemFragmentListener) {
                listener = activity as BrowseContentItemFragmentListener
            }
            listener?.let {
                courseId = it.getCourseId()
                contentItems = it.getContentItems() as ArrayList<CourseContentItem>?
                user = it.getUser()
                downloadManager = it.getDownloadManager()
                parentId = it.getParentId()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in onCreate: ${e.message}")
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Binding, then argument reading, then endpoint lookup must all happen before
        // setWebViewSettings and setupContent, which use the bound views, currentIndex and
        // savannahEndpoint. The view is returned even if any of these steps throws.
        val view = inflater.inflate(R.layout.fragment_browse_content_item, container, false)
        try {
            unbinder = ButterKnife.bind(this, view)
            arguments?.let {
                if (it.isNotNull()) {
                    currentIndex = it.getInt("current_content_item_index", 0)
                }
            }
            // Loads the environment's properties file and reads the endpoint key; the value is
            // null when the key is missing.
            savannahEndpoint = EdDomainUtility.getPropertiesFileName(context)
                    .let { environment ->
                        EdDomainUtility.loadProperties(context, environment)
                                .get("savannah.api.endpoint.key") as String?
                    }
            setWebViewSettings()
            setupContent()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in onCreateView: ${e.message}")
            }
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Only IllegalArgumentException is caught here, which is the error unregisterReceiver
            // throws for a receiver that is not registered.
            if (downloadReceiver.isNotNull() && isReceiverRegistered) {
                context?.unregisterReceiver(downloadReceiver)
            }
        } catch (exception: IllegalArgumentException) {
            if (EdDataConstant.enableFlag) {
                Timber.e(
                        "Exception Caught while unregistering network broadcast receiver ==>> %s",
                        exception.message
                )
            }
        }
    }

    /**
     * For a "problem" item, course progress is fetched as the view is torn down. The presenter is
     * then unsubscribed, and the ButterKnife bindings are released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (currentItem.isNotNull()) {
            if ("problem" == currentItem?.type) {
                user?.uid?.let { mGetCoursePresenter.fetchCourseProgressStatus(savannahEndpoint, parentId, it) }
            }
        }
        if (mGetCoursePresenter.isNotNull()) {
            mGetCoursePresenter.unsubscribe()
        }
        unbinder?.unbind()
    }

    override fun onPause() {
        super.onPause()
        try {
            if (mVimeoVideo != null) {
                // The media controller is detached along with pausing, so it does not stay
                // attached to a paused player.
                mVimeoVideo.pause()
                mVimeoVideo.setMediaController(null)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in onPause: ${e.message}")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered only in onDestroy, so broadcasts are received while the
        // fragment is stopped too.
        if (downloadReceiver.isNotNull() && !isReceiverRegistered) {
            context?.registerReceiver(downloadReceiver, IntentFilter(NewDownloadService.ACTION_DOWNLOAD_PROGRESS))
            isReceiverRegistered = true
        }
    }

    var downloadReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val downloadableCourseContentItem: DownloadableCourseContentItem? =
                        intent.getSerializableExtra("download_progress_item") as DownloadableCourseContentItem?
                val resultValue = intent.getStringExtra("result_status")
                // Broadcasts are ignored unless this fragment is showing a PDF and the item id
                // matches currentItem, so other pages' downloads do not affect this one.
                if (!isPdfContent || downloadableCourseContentItem?.courseContentItemId != currentItem?.id) {
                    return
                }
                if ("complete" == resultValue) {
                    // Rebuilds the same path that loadPdfUrl checked, using the broadcast item's
                    // id and type and this fragment's contentUrl.
                    val localFilePath = CourseUtil.getDownloadedFilePath(
                            this@BrowseContentItemFragment.context,
                            courseId,
                            downloadableCourseContentItem?.courseContentItemId,
                            downloadableCourseContentItem?.type,
                            contentUrl
                    )
                    showPdfViewer(localFilePath)
                } else if ("exception" == resultValue) {
                    showNoInternetView()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception in onReceive: ${e.message}")
                }
            }
        }
    }

    /**
     * Acts as the pager's visibility signal: becoming visible restarts the video and reloads web
     * or PDF content; becoming hidden pauses the video and detaches its controller. This can run
     * before onCreateView has bound the views; the lateinit access then throws, and the Throwable
     * catch absorbs it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            this.isVisibleToUser = isVisibleToUser
            if (isVisibleToUser) {
                if (mVimeoVideo.isNotNull()) {
                    mVimeoVideo.start()
                    mediaController = MediaController(context)
                    mediaController?.setMediaPlayer(mVimeoVideo)
                    mVimeoVideo.setMediaController(mediaController)
                }
                when {
                    isGenericContent -> {
                        setupContent()
                    }
                    // Re-running loadPdfUrl rechecks the local file, so a PDF that finished
                    // downloading while the page was hidden is displayed now.
                    isPdfContent -> {
                        loadPdfUrl()
                    }
                }
            } else {
                if (mVimeoVideo.isNotNull()) {
                    mVimeoVideo.pause()
                    mVimeoVideo.setMediaController(null)
                }

                if (mWebView.isNotNull()) {
                    mWebView.loadUrl("")
                }
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in setUserVisibleHint ==>> ${throwable.message}")
            }
        }
    }

    /**
     * Saves video completion with state "1" and module type "video", and only when the current
     * item has an id.
     */
    private val completionListener: MediaPlayer.OnCompletionListener = object : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            val courseContentItem: CourseContentItem? = currentItem
            if (courseContentItem != null && courseContentItem.id != null) {
                saveContentItemStatus(
                    courseContentItem.id,
                    "video",
                    "1"
                )
            }
        }
    }

    inner class MyBrowser : WebViewClient() {
        /**
         * Returning true cancels every navigation the page itself starts; only loadUrl calls made
         * from this fragment load content.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }
    }

    /**
     * Implemented by the host activity and read once in onCreate.
     */
    interface BrowseContentItemFragmentListener {
        fun getDownloadManager(): DownloadManagerService?
        fun getUser(): User?
        fun getCourseId(): Int
        fun getContentItems(): List<CourseContentItem>?
        fun getParentId(): Int
    }

    companion object {
        /**
         * position becomes "current_content_item_index", which onCreateView reads with 0 as the
         * default.
         */
        fun newInstance(position: Int, autoPlay: Boolean): BrowseContentItemFragment {
            val fragment = BrowseContentItemFragment()
            val bundle = Bundle()
            bundle.putInt("current_content_item_index", position)
            fragment.arguments = bundle
            fragment.autoPlay = autoPlay
            return fragment
        }
    }
}
