/*
 * Shows a PDF from a local file path passed in the launching intent, with a toolbar above it.
 * onCreate reads the extras and sets up the toolbar from any user in the intent, then loadUser
 * asks the session manager for the current user. Whether that lookup succeeds or fails, it leads
 * to init, which loads the file into the PDF view. A missing path, a missing file or a viewer load
 * error shows a message and closes the screen.
 */
package com.galvatro.feature.pdfViewer.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy

import java.io.File

import rx.SingleSubscriber

import timber.log.Timber

class PDFViewerActivity : BaseActivity() {

    @BindView(R.id.pdf_view)
    lateinit var mPdfView: PDFView
    @BindView(R.id.pb_pdfViewer)
    lateinit var mProgressBar: ProgressBar
    @BindView(R.id.tv_pdfViewer_progressDescription)
    lateinit var mTextViewProgress: AppCompatTextView
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.loading_the_file)
    lateinit var mStringLoading: String
    @BindString(R.string.error_loading_file)
    lateinit var mStringErrorLoadingFile: String

    /**
     * Read from EXTRA_FILE_PATH in onCreate; if it is null, init closes the screen with the error
     * message.
     */
    private var filePath: String? = null
    /**
     * Read from EXTRA_TITLE, but passed to the toolbar only after the session-manager user
     * arrives, so the first toolbar setup shows no title.
     */
    private var title: String? = null

    private var context: Context? = null
    private var unbinder: Unbinder? = null

    private var user: User? =null
    /**
     * Gap between pages, handed to the PDF view's spacing option.
     */
    private val pageSpacing = 8

    /**
     * Shared exit for every load failure: it shows the error message, finishes, then applies the
     * in/stay-still animation pair to the closing activity.
     */
    private fun finishWithError() {
        showMessage(mStringErrorLoadingFile)
        finish()
        overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
    }

    /**
     * The progress bar and its caption are always shown or hidden together.
     */
    private fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            mProgressBar.visibility = View.VISIBLE
            mTextViewProgress.visibility = View.VISIBLE
        } else {
            mProgressBar.visibility = View.GONE
            mTextViewProgress.visibility = View.GONE
        }
    }

    /**
     * Runs after the user lookup finishes, whether it succeeds or fails. The loading views stay
     * visible until the callback passed to onLoad runs.
     */
    private fun init() {
        mTextViewProgress.text = mStringLoading
        setLoadingVisible(true)
        context?.let {
            mPdfView.setBackgroundColor(ContextCompat.getColor(it, R.color.default_background))
        }

        // Both checks must pass before the viewer is built; a null path, or a path with no file
        // behind it, closes the screen instead of leaving the loading views up.
        if (filePath.isNotNull()) {
            val file = File(filePath)
            if (file.exists()) {
                // Spacing, fit policy BOTH and the draggable scroll handle take effect only when
                // load() runs at the end of the chain.
                mPdfView.fromFile(file)
                        .onLoad { pg ->
                            setLoadingVisible(false)
                        }
                        .spacing(pageSpacing)
                        .pageFitPolicy(FitPolicy.BOTH)
                        .scrollHandle(DefaultScrollHandle(this))
                        .onError { t ->
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error loading PDF: %s", t.message)
                            }
                            // A failure while opening the document takes the same exit as a
                            // missing file; the log line is written only when
                            // EdDataConstant.enableFlag is set.
                            finishWithError()
                        }
                        .load()
            } else {
                finishWithError()
            }

        } else {
            finishWithError()
        }
    }
    private fun loadUser() {
        // The reply only updates the stored user and the toolbar; both branches go on to init, so
        // a failed lookup still shows the PDF.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@PDFViewerActivity.user = user
                // Sets up the toolbar a second time, now with the intent's title; a missing user
                // or organizationId falls back to 0.
                ActionBarUtil.setupToolbar(context, mToolbar, title,true,true,null, this@PDFViewerActivity.user?.organizationId?:0)
                this@PDFViewerActivity.init()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                this@PDFViewerActivity.init()
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        unbinder = ButterKnife.bind(this)

        context = this

        // The first toolbar setup uses the user passed in the intent, if any, and no title;
        // loadUser replaces it once the lookup succeeds.
        user = intent.getSerializableExtra("user") as User?
        ActionBarUtil.setupToolbar(context, mToolbar,null,true,true,null, user?.organizationId?:0)

        val intent = intent
        if (intent.isNotNull()) {
            filePath = intent.getStringExtra(EXTRA_FILE_PATH)
            title = intent.getStringExtra(EXTRA_TITLE)
        } else {
            finishWithError()
        }

        // Starts the asynchronous chain of loadUser and then init, which is the only place the PDF
        // gets loaded.
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings created in onCreate.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the screen without the custom transition used by
            // finishWithError.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val EXTRA_FILE_PATH = "pdf_viewer_file_path"
        const val EXTRA_TITLE = "pdf_viewer_title"

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, PDFViewerActivity::class.java)
        }
    }
}
