/*
 * Shows one announcement's HTML in a read-only rich editor and sends each tapped link through a
 * link check before opening it. newInstance stores the announcement and user on the fragment.
 * onCreate captures the hosting activity as the context, onCreateView inflates the layout and
 * binds the views, and onActivityCreated injects dependencies and then configures the editor. The
 * editor's link listener asks the web-risk middleware about the URL and opens it only if the check
 * passes and the fragment is resumed. onDestroyView releases the view bindings.
 */
package com.galvatro.feature.announcement.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.AnnouncementModel
import com.galvatro.domain.model.User
import com.galvatro.feature.announcement.di.components.AnnouncementComponent
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.util.BrowserUtility
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import javax.inject.Inject

class AnnouncementViewPagerFragment : LoadDataFragment() {

    /**
     * Set by view binding in onCreateView and 0 until then, so it is read only after binding, as
     * setupEditor does.
     */
    @kotlin.jvm.JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0
    @BindView(R.id.annoumcement_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.announcement_label)
    lateinit var mAnnouncementLabel: RichEditor

    private var unbinder: Unbinder? = null
    /**
     * Holds the hosting activity from onCreate onward and is used for web view setup, link checks
     * and redirects; it is null before onCreate.
     */
    private var context: Context? = null
    private var announcementModel: AnnouncementModel? = null

    private var user: User? = null

    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware
    /**
     * The editor calls this for each tapped link. When no user is set, the organization id falls
     * back to 0 for both the check and the redirect.
     */
    private val linkClickListener = RichEditor.OnLinkClickListener { url ->
        if (isNotNull(mWebRiskMiddleware)) {
            mWebRiskMiddleware.release()
            mWebRiskMiddleware.checkLink(
                context,
                user?.organizationId ?: 0,
                url,
            ) call@{
                // The callback gets the check's Boolean result, and a false result drops the link
                // without opening anything.
                if (!it) return@call
                // The redirect happens only while the fragment is resumed; otherwise a link that
                // passed the check is not opened.
                if (isResumed) {
                    PresentationUtility.redirectLink(context, url,null,user?.organizationId ?: 0)
                }
            }
        }
    }

    private fun injectComponent() {
        getComponent(AnnouncementComponent::class.java).inject(this)
    }

    private fun setupEditor() {
        BrowserUtility.configureWebView(context, mAnnouncementLabel)
        mAnnouncementLabel.settings.javaScriptCanOpenWindowsAutomatically = true
        // With input turned off the editor only displays content, so taps reach the link listener
        // instead of starting an edit.
        mAnnouncementLabel.setInputEnabled(false)
        mAnnouncementLabel.setOnLinkClickListener(linkClickListener)
        mAnnouncementLabel.setTextColor(mPrimaryTextColor)
        mAnnouncementLabel.setEditorBackgroundColor(Color.TRANSPARENT)
        mAnnouncementLabel.setBackgroundColor(Color.TRANSPARENT)
        // Remove empty sandbox attributes from the announcement HTML
        mAnnouncementLabel.setHtml(announcementModel?.label?.replace("sandbox=\"\"", ""))
    }

    /**
     * This runs after onCreateView, so the bound views and the context from onCreate are ready.
     * Injection comes first so the middleware is set before any link can be tapped.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectComponent()
        setupEditor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_announcement_view_pager, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    companion object {

        /**
         * Sets the announcement and user directly on the new instance. setupEditor renders the
         * model's label, and the link listener reads the user's organization id.
         */
        fun newInstance(
            announcementModel: AnnouncementModel,
            user: User
        ): AnnouncementViewPagerFragment {
            val fragment = AnnouncementViewPagerFragment()
            fragment.announcementModel = announcementModel
            fragment.user = user
            return fragment
        }
    }
}
