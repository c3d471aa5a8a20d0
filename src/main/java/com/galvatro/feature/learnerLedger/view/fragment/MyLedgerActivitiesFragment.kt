/*
 * Shows the user's ledgers in a pull-to-refresh list. The fragment lifecycle fixes the order of
 * work: onCreate reads the user and organization colour from the host, and onCreateView binds the
 * views and sets up swipe refresh. onActivityCreated then injects and attaches the presenter,
 * builds the adapter with that colour and requests the first load. Results arrive through the
 * LedgerMyActivitiesView methods showLedgers and showMessage, and both stop the refresh spinner.
 * onDestroyView unsubscribes the presenter, if it was set, before unbinding the views.
 */
package com.galvatro.feature.learnerLedger.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.learnerLedger.di.components.LearnerLedgerComponent
import com.galvatro.feature.learnerLedger.presenter.LedgerMyActivitiesPresenter
import com.galvatro.feature.learnerLedger.view.adapter.LedgerMyActivitiesAdapter
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerMyActivitiesView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

/**
 * The My Activities tab of the ledger: the user's ledgers, each opening its detail.
 */
class MyLedgerActivitiesFragment : LoadDataFragment(), LedgerMyActivitiesView {

    /**
     * Shadows the fragment's own context property. It holds the activity from onCreate and feeds
     * the colour lookup, the snackbar and the connectivity check.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var listener: LearnerLedgerListener? = null

    private var user: User? = null
    /**
     * The organization colour. It stays 0 when the host is not a LearnerLedgerListener, and the
     * adapter is then built with 0.
     */
    private var color: Int = 0

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindView(R.id.ledger_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.ledger_my_activities_rv)
    lateinit var mLedgerListRv: RecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeListLayout: SwipeRefreshLayout

    @Inject
    lateinit var mPresenter: LedgerMyActivitiesPresenter

    private var ledgerAdapter: LedgerMyActivitiesAdapter? = null

    private fun requestLedgers() {
        mPresenter.getLedgerList()
    }

    private fun injectDependencies() {
        getComponent(LearnerLedgerComponent::class.java).inject(this)
        // Reading a lateinit before it is assigned throws, so the presenter is attached only if
        // injection actually set it.
        if (hasPresenter()) {
            mPresenter.attachView(this as LedgerMyActivitiesView)
        }
    }

    private fun hasPresenter(): Boolean {
        return ::mPresenter.isInitialized
    }

    private fun stopRefreshing() {
        // The spinner is touched only when it is showing, so results from the first load, which
        // never started it, change nothing here.
        if (mSwipeListLayout.isRefreshing) {
            mSwipeListLayout.isRefreshing = false
        }
    }

    private fun setupLedgerList() {
        // Runs in onActivityCreated, after onCreate has set color, so the rows get the
        // organization colour.
        mLedgerListRv.layoutManager = WrapContentLinearLayoutManager(mLedgerListRv.context)
        ledgerAdapter = LedgerMyActivitiesAdapter(mLedgerListRv.context, color)
        mLedgerListRv.adapter = ledgerAdapter
    }

    private fun showErrorSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout,
                context,
                user?.organizationId ?: 0)
    }

    private fun setupSwipeRefresh() {
        // Runs from onCreateView, after onCreate has set user; with no user, the colour for
        // organization 0 is used.
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context,
                user?.organizationId ?: 0)))
        mSwipeListLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        // When offline, this shows the snackbar and clears the spinner the swipe just started; no
        // request is made.
        if (!SystemUtil.hasInternetConnection(this.context)) {
            showErrorSnackBar()
            stopRefreshing()
        } else {
            requestLedgers()
        }
    }

    override fun showMessage(message: String?) {
        stopRefreshing()
        // A null or empty message falls back to the generic error string.
        if (message != null && message.isNotNullOrEmpty()) {
            super@MyLedgerActivitiesFragment.showMessage(message)
        } else {
            super@MyLedgerActivitiesFragment.showMessage(mStringSomethingWenWrong)
        }
    }

    override fun showLedgers(ledgers: List<Ledger>?) {
        ledgerAdapter?.replaceLedgers(ledgers)
        stopRefreshing()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: requestLedgers needs the injected, attached presenter. The adapter must
        // exist before results reach showLedgers, whose safe call would otherwise drop them.
        injectDependencies()
        setupLedgerList()
        requestLedgers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // If the host does not implement this listener, user stays null and color stays 0.
        if (activity is LearnerLedgerListener) {
            listener = activity as LearnerLedgerListener
        }
        listener?.let {
            user = it.getUser()
            color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ledger_my_activities, container, false)
        unbinder = ButterKnife.bind(this, view)
        setupSwipeRefresh()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Skipped when injection never set the presenter, since reading an unset lateinit throws.
        if (hasPresenter()) {
            mPresenter.unsubscribe()
        }
        unbinder?.unbind()
    }

    /**
     * The host activity implements this and supplies the user whose organisation colours the list.
     */
    interface LearnerLedgerListener {
        fun getUser(): User?
    }

    companion object {
        @JvmStatic
        fun newInstance(): MyLedgerActivitiesFragment {
            return MyLedgerActivitiesFragment()
        }
    }
}
