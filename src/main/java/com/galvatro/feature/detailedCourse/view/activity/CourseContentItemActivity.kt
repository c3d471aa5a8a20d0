/*
 * Shows one course content item at a time (a streamed or downloaded video, a PDF, or a web page)
 * and lets the user step to the previous or next item. onCreate reads ids from the intent and
 * binds the views, then calls loadUser, which chains into loadVerticals. loadVerticals flattens
 * every vertical's items into contentItems, selectInitialItem finds the requested item, and
 * renderContent chooses which of the web, PDF and video views to show. A PDF that is not yet on
 * disk is requested from NewDownloadService, and downloadReceiver loads the file when a "complete"
 * progress broadcast arrives.
 */
package com.galvatro.feature.detailedCourse.view.activity

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.CourseVertical
import com.galvatro.domain.model.DownloadableCourseContentItem
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.service.NewDownloadService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CourseUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.github.barteksc.pdfviewer.PDFView
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

@Instrumented
class CourseContentItemActivity : BaseActivity() {
	@BindView(R.id.content_item_webview)
	lateinit var mWebView: WebView

	@BindView(R.id.navigation_layout)
	lateinit var mNavigationLayout: RelativeLayout

	@BindView(R.id.progress_bar_layout)
	lateinit var mProgressBarLayout: RelativeLayout

	@BindView(R.id.video_player_layout)
	lateinit var mVideoUrlLayout: RelativeLayout

	@BindString(R.string.course_webview_previous)
	lateinit var mPreviousLabel: String

	@BindString(R.string.course_webview_next)
	lateinit var mNextLabel: String

	@BindString(R.string.exception_message_no_connection_try_later)
	lateinit var mNoInternetConnectionErrorLabel: String

	@BindView(R.id.navigation_previous_btn)
	lateinit var mPreviousBtn: AppCompatTextView

	@BindView(R.id.navigation_next_btn)
	lateinit var mNextBtn: AppCompatTextView

	@BindView(R.id.vimeo_video)
	lateinit var mVimeoVideo: VideoView

	@BindView(R.id.pdf_icon)
	lateinit var mPdfIconLayout: FrameLayout

	@BindView(R.id.pdf_view)
	lateinit var mPDFView: PDFView

	@BindView(R.id.bottom_navigation_divider)
	lateinit var mBottomDivider: AppCompatTextView

	@BindView(R.id.toolbar)
	lateinit var mToolbar: Toolbar

	/**
	 * Set to this activity at the start of onCreate and null before that, so every helper that
	 * passes it on depends on onCreate having run.
	 */
	private var context: Context? = null
	/**
	 * Holds the organization's primary color, parsed in loadUser. It stays 0 until then, so the
	 * divider painted in updateNavigationViews during onCreate is transparent until loadUser
	 * repaints it.
	 */
	private var color: Int = 0
	private var unbinder: Unbinder? = null
	private var user: User? = null
	private var courseId: Int = 0
	/**
	 * Holds the last configuration seen by onConfigurationChanged; onResume replays it so the
	 * action bar and navigation bar match the orientation again.
	 */
	private var configuration: Configuration? = null
	private var courseVertical: CourseVertical? = null
	/**
	 * Compared, ignoring case, with both each item's id and its verticalId in selectInitialItem.
	 */
	private var contentItemId: String? = null
	/**
	 * Position of courseContentItem in contentItems; moveToItem rolls it back whenever a step
	 * would leave the list.
	 */
	private var currentIndex: Int = 0
	private var sequentialItemId: String? = null
	private var title: String? = null
	private var url: String? = null
	private var courseContentItem: CourseContentItem? = null
	private var verticals: List<CourseVertical>? = null
	private var contentItems: MutableList<CourseContentItem>? = null
	/**
	 * Used with the item's id, type and url to build the downloaded file path, and copied into
	 * each download request; it is 0 when the intent lacks the extra.
	 */
	var savannahCourseId: Int = 0
	private val pdfType = "pdf"

	@JvmField
	@BindColor(R.color.storm_grey_disable_state_color)
	var mDisableColor: Int = 0

	@JvmField
	@BindColor(R.color.text_primary_v2)
	var mPrimaryTextColor: Int = 0

	/**
	 * Fetches the user asynchronously. Content loads only from this success path, because
	 * loadVerticals is called here; on error the screen stays empty apart from the log. A null
	 * user gives organization id 0 for the color.
	 */
	private fun loadUser() {
		mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
			override fun onSuccess(user: User?) {
				this@CourseContentItemActivity.user = user
				color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
				mBottomDivider.setBackgroundColor(color)
				updateToolbar()
				loadVerticals()
			}

			override fun onError(error: Throwable) {
				if (EdDataConstant.enableFlag) {
					Timber.e("Unable to get user from session manager %s", error.message)
				}
			}
		})
	}

	/**
	 * Reached from moveToItem when a step would go before the first item or past the last one.
	 */
	private fun navigateToCourse() {
		mCourseNavigator.openCourseware(context, courseId, true)
	}

	private fun loadContent() {
		// Everything after the last dot must equal "pdf", ignoring case, for the file branch to
		// run. For example, "notes.pdf" gives "pdf". A url with no dot gives lastIndexOf -1, so the
		// whole url is compared.
		val urlType = if (isNotNull(url)) { url?.substring(url!!.lastIndexOf(".") + 1) } else { null }
		if (isNotNull(urlType) && urlType.equals(pdfType, ignoreCase = true)) {
			// Built from the same kind of inputs the receiver uses, so a file saved by the
			// download service is found here the next time.
			val file = File(CourseUtil.getDownloadedFilePath(context, savannahCourseId, courseContentItem?.id, courseContentItem?.type, url))
			if (file.exists()) {
				loadPdfFile(file.path)
			} else {
				// Starts a download only when online; the finished file is shown later by
				// downloadReceiver, not by this call.
				if (SystemUtil.hasInternetConnection(context)) {
					startDownloadService(courseContentItem)
				} else {
					showMessage(mNoInternetConnectionErrorLabel)
				}
			}
		} else {
			CommonAdapterMethods.setViewVisibility(mWebView, View.VISIBLE)
			CommonAdapterMethods.setViewVisibility(mPDFView, View.GONE)
			CommonAdapterMethods.setViewVisibility(mVideoUrlLayout, View.GONE)
			url?.let { mWebView.loadUrl(it) }
		}
	}

	/**
	 * Registered in onStart for NewDownloadService.ACTION_DOWNLOAD_PROGRESS. It builds the path
	 * from the broadcast item's own fields, not from courseContentItem.
	 */
	var downloadReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			val downloadProgressItem = intent.getSerializableExtra("download_progress_item") as DownloadableCourseContentItem?
			val resultStatus = intent.getStringExtra("result_status")
			// Only "complete" loads the file. An "exception" status shows a message; any other
			// status leaves the screen as it is.
			if (resultStatus == "complete") {
				val filePath: String = CourseUtil.getDownloadedFilePath(this@CourseContentItemActivity.context, savannahCourseId,
						downloadProgressItem?.courseContentItemId, downloadProgressItem?.type, downloadProgressItem?.url)
				loadPdfFile(filePath)
			} else if (resultStatus == "exception") {
				showMessage(mNoInternetConnectionErrorLabel)
			}
		}
	}

	/**
	 * Picks one of three layouts. An item with an sd or hls url plays as video, an item with a
	 * non-empty pdfs list goes through loadContent, and anything else loads url in the web view.
	 * The progress layout shown for video is hidden by the prepared listener.
	 */
	private fun renderContent() {
		if (isNotNull(courseContentItem) && isNotNull(courseContentItem?.urls) && (isNotNull(courseContentItem?.urls?.sd) ||
						(isNotNull(courseContentItem?.urls?.hls)))) {
			CommonAdapterMethods.setViewVisibility(mVideoUrlLayout, View.VISIBLE)
			CommonAdapterMethods.setViewVisibility(mPDFView, View.GONE)
			CommonAdapterMethods.setViewVisibility(mWebView, View.GONE)
			CommonAdapterMethods.setViewVisibility(mPdfIconLayout, View.GONE)
			CommonAdapterMethods.setViewVisibility(mProgressBarLayout, View.VISIBLE)
			// Keeps only the text before the first "&". For example, "v.m3u8?a=1&b=2" becomes
			// "v.m3u8?a=1". url comes from getUrl, which prefers hls over sd.
			val streamVideoUrl = url?.split("&")?.get(0)
			// A downloaded copy, when it exists, is played instead of the stream.
			val outPutFile = mDownloadManagerService.getDownloadFile(context, courseContentItem)
			if (isNotNull(outPutFile) && outPutFile != null && outPutFile.exists()) {
				mVimeoVideo.setVideoURI(Uri.fromFile(outPutFile))
				mVimeoVideo.start()
			} else {
				mVimeoVideo.setVideoURI(Uri.parse(streamVideoUrl))
				mVimeoVideo.start()
				// Playback is started first and then stopped when there is no connection, so the
				// offline user sees the message and no playback.
				if (!SystemUtil.hasInternetConnection(this@CourseContentItemActivity)) {
					showMessage(mNoInternetConnectionErrorLabel)
					mVimeoVideo.stopPlayback()
				}
			}
			// A new controller is attached on every video render, bound to the same VideoView.
			val videoMediaController = MediaController(context)
			videoMediaController.setMediaPlayer(mVimeoVideo)
			mVimeoVideo.setMediaController(videoMediaController)
			mVimeoVideo.setOnPreparedListener {
				CommonAdapterMethods.setViewVisibility(mProgressBarLayout, View.GONE)
			}
		} else if (isNotNull(courseContentItem) &&
				isNotNull(courseContentItem?.pdfs) &&
				isNotEmptyList(courseContentItem?.pdfs)) {
			CommonAdapterMethods.setViewVisibility(mPdfIconLayout, View.VISIBLE)
			CommonAdapterMethods.setViewVisibility(mPDFView, View.VISIBLE)
			CommonAdapterMethods.setViewVisibility(mWebView, View.GONE)
			CommonAdapterMethods.setViewVisibility(mVideoUrlLayout, View.GONE)
			// Stops any video still playing from the previous item before the PDF is shown.
			mVimeoVideo.stopPlayback()
			loadContent()
		} else {
			// The web branch also handles an item with no url at all; then nothing is loaded, and
			// only the offline message may appear.
			if (!SystemUtil.hasInternetConnection(this@CourseContentItemActivity)) {
				showMessage(mNoInternetConnectionErrorLabel)
			}
			CommonAdapterMethods.setViewVisibility(mPdfIconLayout, View.GONE)
			CommonAdapterMethods.setViewVisibility(mPDFView, View.GONE)
			CommonAdapterMethods.setViewVisibility(mVideoUrlLayout, View.GONE)
			CommonAdapterMethods.setViewVisibility(mWebView, View.VISIBLE)
			url?.let { mWebView.loadUrl(it) }
		}
	}

	@OnClick(R.id.navigation_previous_btn)
	fun onClickPreviousBtn() {
		moveToItem(false)
	}

	@OnClick(R.id.navigation_next_btn)
	fun onClickNextBtn() {
		moveToItem(true)
	}

	/**
	 * Steps the index first and checks it afterwards. With 5 items at index 4, "next" gives 5,
	 * which is out of range, so the index returns to 4 and the course opens instead. A null
	 * contentItems always takes the navigate path.
	 */
	private fun moveToItem(isNext: Boolean) {
		if (isNext) {
			currentIndex++
		} else {
			currentIndex--
		}

		if (isNotNull(contentItems) && currentIndex in 0 until contentItems!!.size) {
			courseContentItem = contentItems!![currentIndex]
			if (EdDataConstant.enableFlag) {
				// Pretty-prints the whole item as JSON to the log when the debug flag is on.
				Timber.i(GsonBuilder().setPrettyPrinting().create().toJson(courseContentItem))
			}
			title = courseContentItem?.name
			url = getUrl()
			updateToolbar()
			renderContent()
		} else {
			if (isNext) {
				currentIndex--
				navigateToCourse()
			} else if (!isNext) {
				currentIndex++
				navigateToCourse()
			}
		}
	}
	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
	}

	/**
	 * Landscape hides the action bar and the bottom navigation, and portrait restores them; any
	 * other orientation value leaves them as they are.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		configuration = newConfig
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setActionBarVisible(false)
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setActionBarVisible(true)
		}
	}

	/**
	 * The order matters. Injection comes before the services are used, setContentView before
	 * ButterKnife.bind, and binding before updateNavigationViews and configureWebView touch the
	 * views. loadUser comes last because its callback renders content.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		context = this@CourseContentItemActivity
		getActivityComponent().inject(this@CourseContentItemActivity)
		contentItemId = intent.getStringExtra("course_content_item_id")
		courseVertical = intent.getSerializableExtra("course_vertical") as CourseVertical?
		savannahCourseId = intent.getIntExtra("savannahCourseId", 0)
		sequentialItemId = intent.getStringExtra("course_sequential_item_id")
		courseId = intent.getIntExtra("courseId", 0)
		setContentView(R.layout.activity_course_content_item_webview)
		unbinder = ButterKnife.bind(this@CourseContentItemActivity)
		setSupportActionBar(mToolbar)
		updateNavigationViews()
		configureWebView()
		loadUser()
	}

	/**
	 * Opens the file at page 0 with swiping. On error, all content views and the progress layout
	 * are hidden and the no-connection text is shown, whatever the cause.
	 */
	private fun loadPdfFile(path: String) {
		mPDFView.fromFile(File(path))
				.defaultPage(0)
				.enableSwipe(true)
				.onError { _ ->
					showMessage(mNoInternetConnectionErrorLabel)
					CommonAdapterMethods.setViewVisibility(mWebView, View.GONE)
					CommonAdapterMethods.setViewVisibility(mPDFView, View.GONE)
					CommonAdapterMethods.setViewVisibility(mVideoUrlLayout, View.GONE)
					CommonAdapterMethods.setViewVisibility(mProgressBarLayout, View.GONE)
				}
				.load()
	}

	/**
	 * The first item whose id or verticalId equals contentItemId, ignoring case, wins. An id that
	 * names a vertical therefore selects that vertical's first item. With no match,
	 * courseContentItem, title and url stay null and currentIndex stays 0, so renderContent falls
	 * to the web branch with nothing to load.
	 */
	private fun selectInitialItem() {
		try {
			if (isNotNull(contentItems) && isNotNull(contentItemId)) {
				for (index in contentItems!!.indices) {
					val item = contentItems!![index]
					if (isNotNull(item.id) && item.id.equals(contentItemId, ignoreCase = true) ||
							isNotNull(item.verticalId) && item.verticalId.equals(contentItemId, ignoreCase = true)) {
						courseContentItem = item
						title = item.name
						url = getUrl()
						currentIndex = index
						return
					}
				}
			}
		} catch (ioException: Exception) {
			// Any exception while scanning is only logged; the selection stays as it was before
			// the scan.
			Timber.d("inside Exception of preProcessData() : " + ioException)
		}
	}

	/**
	 * Returns the first present source in this order: hls, sd, the first PDF, studentViewUrl,
	 * videoUrl, and otherwise null. Both selectInitialItem and moveToItem call it right after
	 * setting courseContentItem.
	 */
	private fun getUrl(): String? {
		return if (isNotNull(courseContentItem)) {
			when {
				isNotNull(courseContentItem?.urls) && isNotNull(courseContentItem?.urls?.hls) -> {
					courseContentItem?.urls?.hls
				}
				isNotNull(courseContentItem?.urls) && isNotNull(courseContentItem?.urls?.sd) -> {
					courseContentItem?.urls?.sd
				}
				isNotNull(courseContentItem?.pdfs) && isNotEmptyList(courseContentItem?.pdfs) -> {
					courseContentItem?.pdfs?.get(0)
				}
				isNotNull(courseContentItem?.studentViewUrl) -> {
					courseContentItem?.studentViewUrl
				}
				isNotNull(courseContentItem?.videoUrl) -> {
					courseContentItem?.videoUrl
				}
				else -> {
					null
				}
			}
		} else {
			null
		}
	}

	/**
	 * A negative attribute matches the state being absent, and the first matching state set wins.
	 * A disabled button gets mDisableColor and an enabled one gets mPrimaryTextColor.
	 */
	private fun updateButtonColors() {
		val colorStateList = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_enabled),
				intArrayOf(android.R.attr.state_enabled)), intArrayOf(mDisableColor, mPrimaryTextColor))
		mNextBtn.setTextColor(colorStateList)
		mPreviousBtn.setTextColor(colorStateList)
	}

	private fun updateToolbar() {
		ActionBarUtil.setupToolbar(context, mToolbar, title, true, true, null, user?.organizationId ?: 0)
	}

	private fun updateNavigationViews() {
		mPreviousBtn.text = mPreviousLabel
		mNextBtn.text = mNextLabel
		mBottomDivider.setBackgroundColor(color)
		updateButtonColors()
	}

	private fun configureWebView() {
		mWebView.setWebChromeClient(object : WebChromeClient() {
			override fun onProgressChanged(view: WebView, newProgress: Int) {
				super.onProgressChanged(view, newProgress)
				// The isInitialized check keeps progress callbacks from touching the layout before
				// ButterKnife has bound it.
				if (this@CourseContentItemActivity::mProgressBarLayout.isInitialized) {
					// Progress 0 to 89 shows the progress layout and above 90 hides it; exactly 90
					// leaves it unchanged.
					if (newProgress in 0..89) {
						CommonAdapterMethods.setViewVisibility(mProgressBarLayout, View.VISIBLE)
					} else if (newProgress > 90) {
						CommonAdapterMethods.setViewVisibility(mProgressBarLayout, View.GONE)
					}
				}
			}
		})
		// Initial scale 1 together with a wide viewport and overview mode makes pages open zoomed
		// out to fit the screen width.
		mWebView.setInitialScale(1)
		val webSettings = mWebView.settings
		webSettings.javaScriptEnabled = true
		webSettings.useWideViewPort = true
		webSettings.loadWithOverviewMode = true
		webSettings.domStorageEnabled = true
		webSettings.setSupportZoom(true)
		webSettings.allowFileAccess = true
		webSettings.cacheMode = WebSettings.LOAD_DEFAULT
		webSettings.builtInZoomControls = true
		WebView.setWebContentsDebuggingEnabled(false)
		mWebView.webViewClient = MyBrowser()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return if (item.itemId == android.R.id.home) {
			finish()
			true
		} else {
			super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Keeps navigation inside the web view, except for document links.
	 */
	inner class MyBrowser : WebViewClient() {
		override fun onPageFinished(view: WebView, url: String) {
			super.onPageFinished(view, url)
			try {
				CommonAdapterMethods.setViewVisibility(mProgressBarLayout, View.GONE)
			} catch (ex: Exception) {
				if (EdDataConstant.enableFlag) {
					Timber.e("Exception caught in onPageFinished ==>> %s ", ex.message)
				}
			}
		}

		override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
			try {
				// Links containing ".pdf", ".doc" or ".ppt", or containing the filestack content
				// type anywhere after position 0, open through BrowserNavigator. Every other link
				// loads in this view. The method returns true on every path, including after an
				// exception.
				if (url.contains(".pdf") ||
						url.contains(".doc") ||
						url.contains(".ppt") ||
						url.indexOf(EdDataConstant.filestackContentType) > 0) {
					BrowserNavigator.openBrowser(this@CourseContentItemActivity.context, url, "PDF",
							true, user?.organizationId ?: 0)
					return true
				} else {
					view.loadUrl(url)
					return true
				}
			} catch (ex: Exception) {
				if (EdDataConstant.enableFlag) {
					Timber.e("Exception in MyBrowser %s", ex.message)
				}
			}

			return true
		}
	}
	/**
	 * Sends the activity's url field, the same url loadContent checked, with progress 0 and the
	 * course id. The user id is added as a separate extra and is null when no user was loaded.
	 */
	private fun startDownloadService(courseContentItem: CourseContentItem?) {
		val downLoadableCourseContentItem = DownloadableCourseContentItem()
		downLoadableCourseContentItem.courseContentItemId = courseContentItem?.id
		downLoadableCourseContentItem.url = this@CourseContentItemActivity.url
		downLoadableCourseContentItem.type = courseContentItem?.type
		downLoadableCourseContentItem.progress = 0
		downLoadableCourseContentItem.courseId = savannahCourseId
		val intent = Intent(context, NewDownloadService::class.java)
		intent.putExtra("downloadable_contents", downLoadableCourseContentItem)
		intent.putExtra("user_id", user?.uid)
		context?.startService(intent)
	}

	override fun onDestroy() {
		super.onDestroy()
		if (isNotNull(downloadReceiver)) {
			context?.unregisterReceiver(downloadReceiver)
		}
		unbinder?.unbind()
	}

	/**
	 * Replays the saved configuration so the bars' visibility matches the orientation after the
	 * activity resumes.
	 */
	override fun onResume() {
		super.onResume()
		if (isNotNull(configuration)) {
			configuration?.let { onConfigurationChanged(it) }
		}
		mWebView.onResume()
	}

	override fun onStart() {
		super.onStart()
		context?.registerReceiver(downloadReceiver, IntentFilter(NewDownloadService.ACTION_DOWNLOAD_PROGRESS))
	}

	override fun onPause() {
		super.onPause()
		mWebView.onPause()
	}

	/**
	 * Does nothing when there is no support action bar, so the navigation layout keeps its current
	 * visibility in that case.
	 */
	private fun setActionBarVisible(visible: Boolean) {
		val actionBar = supportActionBar
		if (isNotNull(actionBar)) {
			if (visible) {
				actionBar?.show()
				CommonAdapterMethods.setViewVisibility(mNavigationLayout, View.VISIBLE)
			} else {
				actionBar?.hide()
				CommonAdapterMethods.setViewVisibility(mNavigationLayout, View.GONE)
			}
		}
	}

	/**
	 * Replaces contentItems with a new list in vertical order. Each item is tagged with its parent
	 * vertical's id so selectInitialItem can match by vertical. An exception inside one vertical
	 * stops that vertical, but the items already added stay and later verticals still run.
	 */
	private fun addContentItems(verticals: List<CourseVertical>) {
		contentItems = ArrayList()
		verticals.forEach {
			try {
				if (isNotNull(it.contentItems)) {
					for (contentItem in it.contentItems) {
										contentItem.verticalId = it.id
										contentItems!!.add(contentItem)
									}
				}
			} catch (vierticalIOException: Exception) {
				if (EdDataConstant.enableFlag) {
					Timber.d("Exception inside addContentItemsToList() %s", vierticalIOException.message)
				}
			}
		}
	}

	/**
	 * Fetches the verticals for sequentialItemId. On success, selection and rendering run even
	 * when the result is null, leaving contentItems unset. On error nothing is rendered.
	 */
	private fun loadVerticals() {
		mSessionManagerService?.fetchByUrl(object : SingleSubscriber<List<CourseVertical>>() {
			override fun onSuccess(verticals: List<CourseVertical>?) {
				this@CourseContentItemActivity.verticals = verticals
				if (isNotNull(this@CourseContentItemActivity.verticals)) {
					this@CourseContentItemActivity.verticals?.let { addContentItems(it) }
				}
				selectInitialItem()
				renderContent()
			}

			override fun onError(error: Throwable) {
				if (EdDataConstant.enableFlag) {
					Timber.e("Exception in fetching Course in CourseContentItem %s", error.message)
				}
			}
		}, sequentialItemId)
	}

	companion object {
		@JvmStatic
		fun newIntent(context: Context?): Intent {
			return Intent(context, CourseContentItemActivity::class.java)
		}
	}
}
