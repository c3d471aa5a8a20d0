/*
 * Shows a learner's ledger incentive entries in two lists and an introductory text whose tail is a
 * link back to the host activity. The host activity supplies the organization, user, session
 * manager and color through LearnerLedgerGipListener in onCreate. onCreateView binds the views and
 * the swipe refresh. onActivityCreated injects the presenter, builds both adapters and asks for
 * data. Results come back through showLedgers, which puts entries with a titled course in the
 * course list and the rest in the diagnostics list. Each swipe repeats the request when online.
 */
package com.galvatro.feature.learnerLedger.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.LedgerIncentiveModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.learnerLedger.di.components.LearnerLedgerComponent
import com.galvatro.feature.learnerLedger.presenter.LedgerGIPPresenter
import com.galvatro.feature.learnerLedger.view.adapter.LedgerCourseAdapter
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerGIPView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

class LedgerGIPFragment : LoadDataFragment(), LedgerGIPView {

    /**
     * Set to the host activity in onCreate and used for the connectivity check, color lookup and
     * snackbar; it is null before onCreate runs.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Assigned only when the host activity implements LearnerLedgerGipListener; otherwise user,
     * organization and session manager stay null and color stays 0.
     */
    private var listener: LearnerLedgerGipListener? = null

    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    private var screenType: String? = null
    /**
     * The organization's primary color, resolved once in onCreate and handed to the link text and
     * both adapters; it stays 0, a fully transparent color int, when there is no listener.
     */
    private var color: Int = 0

    /**
     * The spans in setupDescription start at index 43, so this string must be at least 43
     * characters long.
     */
    @BindString(R.string.gip_step_1)
    lateinit var mStringRedirectToRegistration: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindView(R.id.ledger_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.gip_desc_label_1)
    lateinit var mGIPDescLabel1: AppCompatTextView

    @BindView(R.id.ledger_course_rv)
    lateinit var mLedgerCourseListRv: RecyclerView

    @BindView(R.id.diagnostics_rv)
    lateinit var mLedgerDiagnosticsListRv: RecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeListLayout: SwipeRefreshLayout

    @Inject
    lateinit var mPresenter: LedgerGIPPresenter

    private var courseAdapter: LedgerCourseAdapter? = null

    private var diagnosticsAdapter: LedgerCourseAdapter? = null

    /**
     * Both lists are replaced, not cleared, on every showLedgers call, so the adapters get fresh
     * instances each time.
     */
    private var courseLedgers = ArrayList<LedgerIncentiveModel>()
    private var diagnosticsLedgers = ArrayList<LedgerIncentiveModel>()


    private fun requestLedgers() {
        mPresenter.getLedgerIncentiveList()
    }

    private fun injectDependencies() {
        // Injection must come before any presenter call; attachView links this view so the
        // presenter can call back into showLedgers and showMessage.
        getComponent(LearnerLedgerComponent::class.java).inject(this)
        if (hasPresenter()) {
            mPresenter.attachView(this as LedgerGIPView)
        }
    }

    private fun hasPresenter(): Boolean {
        // Lets onDestroyView skip unsubscribe when injection has not run and the lateinit field is
        // still unset.
        return ::mPresenter.isInitialized
    }

    private fun stopRefreshing() {
        if (mSwipeListLayout.isRefreshing) {
            mSwipeListLayout.isRefreshing = false
        }
    }

    private fun setupDescription() {
        val clickableStartGettingString = SpannableString(mStringRedirectToRegistration)
        val clickableSpanStartGetting = object : ClickableSpan() {
            override fun onClick(textView: View) {
                listener?.onRedirectClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
            }

        }
        // The clickable, normal-style and underline spans cover index 43 through the end, so only
        // that tail reacts to taps.
        clickableStartGettingString.setSpan(clickableSpanStartGetting, 43, mStringRedirectToRegistration.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickableStartGettingString.setSpan(StyleSpan(Typeface.NORMAL), 43, mStringRedirectToRegistration.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickableStartGettingString.setSpan(UnderlineSpan(), 43, mStringRedirectToRegistration.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val foregroundColorSpan = ForegroundColorSpan(color)
        // The color span covers the whole string, so the text before the link also takes the
        // organization color.
        clickableStartGettingString.setSpan(foregroundColorSpan, 0, mStringRedirectToRegistration.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
        mGIPDescLabel1.movementMethod = LinkMovementMethod.getInstance()
        mGIPDescLabel1.text = clickableStartGettingString

        // Besides the text, this sets up the course list, so it must run before showLedgers pushes
        // items into courseAdapter.
        mLedgerCourseListRv.layoutManager = WrapContentLinearLayoutManager(mLedgerCourseListRv.context)
        courseAdapter = LedgerCourseAdapter(mLedgerCourseListRv.context, color)
        mLedgerCourseListRv.adapter = courseAdapter
    }

    private fun setupDiagnosticsList() {
        mLedgerDiagnosticsListRv.layoutManager = WrapContentLinearLayoutManager(mLedgerDiagnosticsListRv.context)
        diagnosticsAdapter = LedgerCourseAdapter(mLedgerDiagnosticsListRv.context, color)
        mLedgerDiagnosticsListRv.adapter = diagnosticsAdapter
    }


    private fun showErrorSnackBar() {
        // Falls back to organization id 0 when no user is available.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout,
                context,
                user?.organizationId ?: 0)
    }

    private fun setupSwipeRefresh() {
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context,
                user?.organizationId ?: 0)))
        mSwipeListLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        // When offline, the snackbar shows and the spinner stops at once. When online, the spinner
        // keeps running until showLedgers calls stopRefreshing.
        if (!SystemUtil.hasInternetConnection(this.context)) {
            showErrorSnackBar()
            stopRefreshing()
        } else {
            reloadData()
        }
    }

    override fun showMessage(message: String?) {
        // A null or empty message is replaced by the generic error text.
        if (message != null && message.isNotNullOrEmpty()) {
            super@LedgerGIPFragment.showMessage(message)
        } else {
            super@LedgerGIPFragment.showMessage(mStringSomethingWenWrong)
        }
    }

    override fun showLedgers(ledgers: List<LedgerIncentiveModel>?) {

        courseLedgers = arrayListOf()
        diagnosticsLedgers = arrayListOf()
        // Ledgers without a course go to the diagnostics list
        ledgers!!.forEach {
            // For example, a null course or a course titled "" goes to diagnostics, while a course
            // titled "Algebra" goes to the course list.
            if (it.course == null || it.course!!.title.isNullOrEmpty()) {
                diagnosticsLedgers.add(it)
            } else {
                courseLedgers.add(it)
            }
        }
        courseAdapter?.updateLedgerItems(courseLedgers)
        diagnosticsAdapter?.updateLedgerItems(diagnosticsLedgers)
        stopRefreshing()
    }

    fun reloadData() {
        if (mPresenter != null) {
            requestLedgers()
        }
    }

    /**
     * The steps follow the order the code needs: inject first so mPresenter exists, then build
     * both adapters, then request the data that fills them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupDescription()
        setupDiagnosticsList()
        requestLedgers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // The listener is taken from the activity and not from the parent fragment or context, so
        // it is set only when the host activity implements the interface.
        if (activity is LearnerLedgerGipListener) {
            listener = activity as LearnerLedgerGipListener
        }
        listener?.let {
            screenType = listener?.getScreenType()
            organization = listener?.getOrganization()
            user = listener?.getUser()
            sessionManager = listener?.getSessionManager()
            color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ledger_gip, container, false)
        // Binding must come before setupSwipeRefresh, which reads the bound mSwipeListLayout.
        unbinder = ButterKnife.bind(this, view)
        setupSwipeRefresh()
        return view
    }

    /**
     * Unsubscribing the presenter stops results for this view, and unbind releases the ButterKnife
     * references to the destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter()) {
            mPresenter.unsubscribe()
        }

        if (unbinder != null) {
            unbinder?.unbind()
        }
    }


    /**
     * Implemented by the host activity; onCreate pulls the data getters, and onRedirectClicked is
     * called when the link tail of the description is tapped.
     */
    interface LearnerLedgerGipListener {
        fun onRedirectClicked()

        fun getOrganization(): Organization?

        fun getUser(): User?

        fun getScreenType(): String?

        fun getSessionManager(): SessionManagerService?

        fun onRetry()

        fun closeActivity()
    }

    companion object {

        /**
         * Takes no arguments, because all inputs come from the host activity through the listener.
         */
        fun newInstance(): LedgerGIPFragment {
            return LedgerGIPFragment()
        }

    }
}
