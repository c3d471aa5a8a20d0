/*
 * Shows the organization's applications in a two-column grid, fetched page by page through
 * ApplicationRepository, and lets the user pick one to continue with. onCreateView sets up the
 * context, repository, session manager and toolbar before the layout is inflated. onViewCreated
 * then wires the Continue button, grid and refresh gesture, and requests the first page. Results
 * come back through onSuccess or onError, which append rows, advance loadedCount as the paging
 * offset and re-enable pull-to-refresh. Continue stores the chosen application in the session and
 * opens the category list.
 */
package org.talroro.sdk.feature.applications.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.player.sdk.R

import kotlinx.android.synthetic.main.ipsdk_application_list_fragment.*

import GarroNia.OPEN_BRACE.NavigationFragment
import GarroNia.OPEN_BRACE.ApplicationDataCallback
import org.talroro.sdk.feature.applications.ApplicationRepository
import org.talroro.sdk.feature.categorylist.CategoryListFragment
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.feature.login.LoginFragment
import org.talroro.sdk.restapi.model.ApplicationData
import org.talroro.sdk.restapi.model.ApplicationRequestData
import org.talroro.sdk.util.AppSessionManager

/**
 * A fragment representing a list of Items.
 */
internal class ApplicationListFragment : NavigationFragment(), ApplicationDataCallback, ApplicationListAdapter.OnItemSelectListener {
    lateinit private var mContext: Context
    lateinit private var applicationRepository: ApplicationRepository
    lateinit private var adapter: ApplicationListAdapter
    lateinit private var appSessionManager: AppSessionManager

    /**
     * The application that Continue will commit. markSelected or onItemSelected sets it, and a
     * null selection clears it.
     */
    private var selectedApplication: ApplicationData? = null

    /**
     * Sent as the page size of each request. onSuccess also uses it as the threshold for a full
     * page.
     */
    private var pageSize: Int = 10
    /**
     * Paging offset for the next request. onSuccess sets it to the adapter's item count (after two
     * full pages of 10 it is 20), and a refresh resets it to 0.
     */
    private var loadedCount: Int = 0


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContinueButton()
        setupRecyclerView()
        setupSwipeRefresh()
        // Pull-to-refresh stays off until onSuccess receives a non-empty page or a load fails.
        swipe_to_refresh?.isEnabled = false
        loadApplications()
    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Must run before inflation because the setup in onViewCreated reads the lateinit mContext
        // and appSessionManager, which would throw if still unset.
        initRepository()
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ipsdk_application_list_fragment, container, false)
    }

    private fun setupActionBar() {
        // The host must be an IPSDKHomeDialogActivity or null. The non-safe cast throws for any
        // other activity type.
        val actionBar = (activity as IPSDKHomeDialogActivity?)?.supportActionBar
        actionBar?.show();
        actionBar?.title = "";
        actionBar?.setDisplayHomeAsUpEnabled(false);
        actionBar?.setDisplayShowTitleEnabled(true);
        (activity as IPSDKHomeDialogActivity?)?.setToolbarTitle(mContext.getString(R.string.organization_apps_label));
        actionBar?.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.white));
        actionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(mContext, R.drawable.ipsdk_ic_back_arrow))
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        // A stored application id means a choice was already made, so the description text is
        // hidden.
        if (appSessionManager.applicationId != null) {
            tv_applicationItemPage_applicationDesc?.visibility = View.GONE

        }
        rv_applicationList.layoutManager = GridLayoutManager(mContext, 2)
        adapter = ApplicationListAdapter(mContext)
        // The adapter starts empty, and every page is appended to it through addApplications.
        adapter.init(mContext, appSessionManager, rv_applicationList, ArrayList())
        adapter.setOnItemSelectListener(this)
        rv_applicationList.adapter = adapter
    }


    private fun loadApplications() {
        showProgress()
        applicationRepository.fetchApplications(buildRequestData())
    }

    private fun setupSwipeRefresh() {
        swipe_to_refresh?.setOnRefreshListener {
            // A refresh restarts paging at offset 0 on an emptied list and keeps the gesture off
            // until the new first page arrives or the load fails.
            loadedCount = 0
            adapter.clearApplications()
            loadApplications()
            // The spinner is cleared at once because progress_bar, shown by loadApplications,
            // reports the load instead.
            swipe_to_refresh?.isRefreshing = false
            swipe_to_refresh?.isEnabled = false
        }
    }

    private fun initRepository() {
        mContext = requireActivity()
        applicationRepository = ApplicationRepository(mContext)
        applicationRepository.setApplicationResponseInterface(this)
        appSessionManager = AppSessionManager(mContext)
        setupActionBar()
    }

    private fun buildRequestData(): ApplicationRequestData {
        val user = appSessionManager.getUser()
        var agent = "android"
        // The request carries the session user's organizationId, pageSize, loadedCount as the
        // offset, and the fixed agent string.
        return ApplicationRequestData(user.organizationId, pageSize, loadedCount, agent)
    }

    private fun hideProgress() {
        progress_bar?.visibility = View.GONE
    }

    private fun showProgress() {
        progress_bar?.visibility = View.VISIBLE
    }

    private fun showContent() {
        swipe_to_refresh?.visibility = View.VISIBLE
        rv_applicationList?.visibility = View.VISIBLE
        no_application_available?.visibility = View.GONE
    }

    private fun showNoApplications() {
        swipe_to_refresh?.visibility = View.GONE
        rv_applicationList?.visibility = View.GONE
        no_application_available?.visibility = View.VISIBLE
    }


    companion object {

        fun newInstance(): ApplicationListFragment =
                ApplicationListFragment()
    }

    override fun onDetached() {
        super.onDetached()
        // Relies on mContext and adapter having already been set by initRepository and
        // setupRecyclerView.
        setupActionBar()
        setupSwipeRefresh()
    }


    override fun onSessionExpired() {
        // Runs the interface's own onSessionExpired first, then shows a toast, logs out and
        // switches to the login screen.
        super<ApplicationDataCallback>.onSessionExpired()
        Toast.makeText(mContext, getString(R.string.ipsdk_session_expire), Toast.LENGTH_SHORT).show()
        appSessionManager.logout()
        addFragmentToContainer(LoginFragment(), "LoginFragment")
    }

    override fun onSuccess(applications: MutableList<ApplicationData>) {
        hideProgress()
        // With pageSize 10, a page of 10 items also calls finishLoading, while a page of 4 does
        // not. An empty page shows the empty state only when nothing has been loaded yet. An empty
        // later page leaves the existing list in place.
        if (applications.isNotEmpty()) {
            adapter.addApplications(markSelected(applications))
            if (applications.size >= pageSize) {
                adapter.finishLoading()
            }
            loadedCount = adapter.itemCount
            showContent()
            swipe_to_refresh?.isEnabled = true
        } else if (loadedCount < 1) {
            showNoApplications()
        }
    }

    override fun onError(error: String?) {
        hideProgress()
        swipe_to_refresh?.isEnabled = true
        showError(error)
    }

    override fun onLoadMore() {
        // A request is made only after more than one item has loaded. For example, a loadedCount
        // of 10 fetches the page at offset 10, while a count of 0 or 1 fetches nothing.
        if (loadedCount > 1) {
            loadApplications()
        }
    }

    private fun markSelected(applications: List<ApplicationData>
    ): List<ApplicationData> {

        // Reads the stored id through a fresh AppSessionManager on the current context, not
        // through the field.
        var appId: String? = AppSessionManager(context).applicationId
        if (appId != null) {
            applications.forEach {
                // The match ignores case. If several rows match, all are flagged and the last one
                // becomes selectedApplication. With no stored id, the flags stay as received.
                if (it.application_id.equals(appId, true)) {
                    it.isSelected = true
                    selectedApplication = it
                    setContinueVisible(true)
                } else {
                    it.isSelected = false
                }
            }
        }
        return applications
    }

    override fun onItemSelected(position: Int, item: ApplicationData?) {
        // A null item means the selection was cleared, so Continue is hidden.
        if (item != null) {
            selectedApplication = item
            setContinueVisible(true)
        } else {
            selectedApplication = null
            setContinueVisible(false)
        }
    }

    fun setContinueVisible(isActive: Boolean) {
        if (isActive) {
            btn_applicationPage_continue?.visibility = View.VISIBLE
        } else {
            btn_applicationPage_continue?.visibility = View.GONE
        }
    }


    private fun setupContinueButton() {
        btn_applicationPage_continue.setOnClickListener {
            val application = selectedApplication
            // Tapping with no selection does nothing.
            if (application != null) {
                appSessionManager.setApplicationId(application.application_id)
                appSessionManager.setAppName(application.title)

                var user = appSessionManager.getUser()
                // Replaces the user's role with the one getAppRole gives for the chosen
                // application, then saves the user before the category list opens.
                user.role = appSessionManager.getUser().getAppRole(application.application_id)
                appSessionManager.saveUser(user)
                addFragmentToContainer(CategoryListFragment.newInstance("0", ""),
                        CategoryListFragment::class.java.name);
            }
        }
    }

}
