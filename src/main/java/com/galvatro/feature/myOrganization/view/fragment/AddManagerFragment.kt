/*
 * Shows a user's manager and reporters in a list and, when allowed, lets the user pick a new
 * manager from a bottom sheet. In onCreate the host activity, which must implement
 * MyOrganizationFragmentListener, supplies the users, organization and session. onActivityCreated
 * injects the presenter, attaches this view, builds the list and requests the current user's
 * profile. The presenter answers through showManager, which rebuilds the adapter and posts an
 * UpdateManagerEvent. A manager chosen in the bottom sheet goes to the presenter's addManager, and
 * a successful onAddResult triggers another profile refresh.
 */
package com.galvatro.feature.myOrganization.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.myOrganization.event.UpdateManagerEvent
import com.galvatro.feature.myOrganization.view.AddManagerView
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.myOrganization.view.di.components.AddManagerComponent
import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import timber.log.Timber
import javax.inject.Inject
import kotlin.jvm.JvmField

class AddManagerFragment : LoadDataFragment(), AddManagerView {

    companion object {
        fun newInstance(): AddManagerFragment {
            return AddManagerFragment()
        }
    }

    /**
     * Injected only in onActivityCreated, so touching it earlier throws; onDestroyView checks
     * isInitialized for this reason.
     */
    @Inject
    internal lateinit var mAddManagerPresenter: AddManagerPresenter

    /**
     * Registered in onStart and unregistered in onDestroy; injection in onActivityCreated happens
     * before onStart, so it is set by then.
     */
    @Inject
    internal lateinit var mEventBus: EventBus

    /**
     * The 0, 8 and 16dp dimensions are the margins that setupManagerList applies to the list
     * container.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_0dp)
    internal var mDimen0Dp = 0

    @JvmField
    @BindDimen(R.dimen.dimen_8dp)
    internal var mDimen8Dp = 0

    @JvmField
    @BindDimen(R.dimen.dimen_16dp)
    internal var mDimen16Dp = 0

    /**
     * showManager swaps the button text between this label and mChangeManagerLabel, depending on
     * whether a manager with a positive id exists.
     */
    @BindString(R.string.add_manager_label)
    internal lateinit var mAddManagerLabel: String

    @BindString(R.string.change_manager_label)
    internal lateinit var mChangeManagerLabel: String

    @BindView(R.id.cl_myOrgManagerList)
    internal lateinit var mMyOrgManagerListLayout: ConstraintLayout

    @BindView(R.id.rv_MyOrganization_managerList)
    internal lateinit var mManagerList: RecyclerView

    @BindView(R.id.button_myOrganization_addManager)
    internal lateinit var mAddManagerButton: AppCompatButton

    @BindView(R.id.iv_MyOrganization_Profile)
    internal lateinit var mEmptyImageView: AppCompatImageView

    @BindView(R.id.coordinatorLayout_myOrgFragment)
    internal lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.srl_myOrgFragment)
    internal lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    private var unbinder: Unbinder? = null
    /**
     * Cached activity context set in onCreate; it hides Fragment.context inside this class, while
     * itemListener also calls getContext().
     */
    private var context: Context? = null
    /**
     * Organization primary colour for the target user, computed in onCreate and used for the
     * swipe-refresh spinner.
     */
    private var color = 0
    private var managerListAdapter: ManagerListAdapter? = null
    private var currentUser: User? = null
    private var targetUser: User? = null
    /**
     * Set only when showManager gets a manager with a positive id; passed to the bottom sheet and
     * carried by UpdateManagerEvent.
     */
    private var manager: User? = null
    private var organization: Organization? = null
    private var listener: MyOrganizationFragmentListener? = null
    private var sessionManagerService: SessionManagerService? = null
    private var bottomSheetFragment: AddManagerBottomSheetFragment? = null

    /**
     * Required by AddManagerView; this screen ignores user lists.
     */
    override fun showUsers(usersList: List<User>?) {}


    /**
     * Gives the bottom sheet the target user and organization and receives its choice. An id of 0
     * or less is ignored, so no loading spinner starts for it.
     */
    private val bottomSheetListener = object : AddManagerBottomSheetFragment.AddManagerBottomSheetListener {
        override fun getTargetUser(): User? {
            return targetUser
        }

        override fun getOrganization(): Organization? {
            return organization
        }

        override fun assignManager(userId: Int) {
            if (userId > 0) {
                showLoading()
                requestManagerAssignment(userId)
            }
        }
    }

    /**
     * The outcome returns through onAddResult.
     */
    private fun requestManagerAssignment(userId: Int) {
        mAddManagerPresenter!!.addManager(userId)
    }

    /**
     * Tapping the current user's own row does nothing. Any other row opens the new-style profile
     * when the flag is on for targetUser, otherwise the classic one; the same-user argument is
     * therefore always false here.
     */
    private val itemListener = object : ManagerListAdapter.ManagerListAdapterListener {
        override fun onClickItem(user: User) {
            if (!EdDataUtility.isSameUser(currentUser, user)) {
                if (LaunchDarklyManager.isPicassoEnabled(context, targetUser)) {
                    ProfileNavigator.openPicassoProfile(getContext(),
                        user.id, EdDataUtility.isSameUser(currentUser, user), "")

                } else {
                    ProfileNavigator.openProfile(getContext(),
                        user.id, EdDataUtility.isSameUser(currentUser, user), "")

                }
            }
        }
    }

    /**
     * onCreate casts the activity to this type, so a host that does not implement it fails with a
     * ClassCastException.
     */
    interface MyOrganizationFragmentListener {
        fun getCurrentUser(): User?
        fun getTargetUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
    }

    /**
     * Reads everything from the host once; later changes in the activity are not seen. A null
     * targetUser falls back to organization id 0 for the colour and the skill limit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity as Context
        listener = activity as MyOrganizationFragmentListener
        currentUser = listener!!.getCurrentUser()
        targetUser = listener?.getTargetUser()
        organization = listener?.getOrganization()
        sessionManagerService = listener?.getSessionManagerService()
        color = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(context,
                (targetUser?.organizationId ?: 0)!!
            )
        )
        showSkillLimit(targetUser?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The unbinder is released in onDestroyView.
        val view = inflater.inflate(R.layout.fragment_my_organization, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Injection must come before attachView, and setupManagerList must create the adapter before
     * refreshManager, or showManager would find no adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (getComponent(
            AddManagerComponent::class.java) as AddManagerComponent).injectAddManagerFragment(this)
        mAddManagerPresenter!!.attachView(this)
        setupManagerList()
        refreshManager()
    }

    /**
     * Without a connection the spinner is stopped at once, because no request will call
     * showManager to stop it.
     */
    private fun onRefreshRequested(fragment: AddManagerFragment) {
        if (SystemUtil.hasInternetConnection(fragment.context)) {
            fragment.refreshManager()
        } else {
            fragment.showNoNetworkMessage()
            fragment.stopRefreshing()

        }
    }

    /**
     * Has three outcomes. A null model shows the empty image. A manager with a positive id fills
     * rows as manager, current user, then reporters; for example, manager 7 with two reporters
     * gives four rows. Otherwise the current user is added twice so the row layout stays the same.
     */
    override fun showManager(managerModel: ManagerModel?) {
        hideLoading()
        managerModel?.let { response ->
            response.manager.let {
                // No manager, or an id of zero or less, means no manager is assigned.
                if(it != null && it.id > 0) {
                    manager = it
                    mAddManagerButton.text = mChangeManagerLabel
                    managerListAdapter?.clearUsers()
                    managerListAdapter?.addUser(it)
                    currentUser?.let {
                        managerListAdapter?.addUser(it)
                    }
                    response.reporters?.let { reporterList ->
                        managerListAdapter?.addUsers(reporterList)
                    }
                    mManagerList.visibility = View.VISIBLE
                    mEmptyImageView.visibility = View.GONE
                    postManagerUpdateEvent()
                } else {
                    mAddManagerButton.text = mAddManagerLabel

                    managerListAdapter?.clearUsers()
                    // The user fills the manager row too; the adapter hides row 0 when it is the
                    // user, and row 1 shows the user.
                    currentUser?.let {
                        managerListAdapter?.addUser(it)
                    }
                    currentUser?.let {
                        managerListAdapter?.addUser(it)
                    }
                    response.reporters?.let { reporterList ->
                        managerListAdapter?.addUsers(reporterList)
                    }
                    mManagerList.visibility = View.VISIBLE
                    mEmptyImageView.visibility = View.GONE
                    postManagerUpdateEvent()
                }
            }

        } ?: run {
            mAddManagerButton.text = mAddManagerLabel
            mManagerList.visibility = View.GONE
            mEmptyImageView.visibility = View.VISIBLE
        }
        // Reached on every path, so a pull-to-refresh always ends here.
        stopRefreshing()
    }

    /**
     * On failure only the spinner is hidden and the list stays as it was.
     */
    override fun onAddResult(isSuccessful: Boolean) {
        hideLoading()
        if (isSuccessful) {
            refreshManager()
        }
    }

    /**
     * The presenter's profile response arrives in showManager; with no current user no request is
     * sent.
     */
    private fun refreshManager() {
        showLoading()
        currentUser?.let {
            mAddManagerPresenter!!.getUserProfile(it.id)
        }
    }

    /**
     * Errors are swallowed and only logged when EdDataConstant.enableFlag is on.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mEventBus!!.unregister(this)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> " + e.message)
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // The isRegistered check avoids registering twice when the fragment restarts; 10 is
            // the subscriber priority.
            if (!mEventBus!!.isRegistered(this)) {
                mEventBus!!.register(this, 10)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onStart ==>> " + e.message)
        }
    }

    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * The add button shows only when the organization has a manager dashboard value that allows
     * editing and the target is the current user; the list then has no bottom margin, otherwise
     * 8dp. A null organization leaves the button and margins as in the layout.
     */
    private fun setupManagerList() {
        mSwipeRefreshLayout.setColorSchemeColors(color)
        mSwipeRefreshLayout.setOnRefreshListener { onRefreshRequested(this) }
        val params = mMyOrgManagerListLayout.layoutParams as ConstraintLayout.LayoutParams
        organization?.let {
            // The manager can only be edited on the user's own profile and when the organization allows it
            if (it.managerDashboardValue.isNotNull && it.managerDashboardValue.mAllowUserToEditManager.toBoolean() &&
                (targetUser?.id?.equals(currentUser?.id) == true)
            ) {
                mAddManagerButton.visibility = View.VISIBLE
                params.setMargins(mDimen0Dp, mDimen16Dp, mDimen0Dp, mDimen0Dp)
                mMyOrgManagerListLayout.layoutParams = params
            } else {
                mAddManagerButton.visibility = View.GONE
                params.setMargins(mDimen0Dp, mDimen16Dp, mDimen0Dp, mDimen8Dp)
                mMyOrgManagerListLayout.layoutParams = params
            }
        }

        mManagerList.layoutManager = WrapContentLinearLayoutManager(context)
        // The adapter exists only when context, currentUser and targetUser are all non-null;
        // otherwise it stays null and every later adapter call is skipped through the safe calls.
        managerListAdapter = context?.let { currentUser?.let { it1 ->
            targetUser?.let { it2 ->
                ManagerListAdapter(it,
                    mutableListOf(),
                    it1, it2)
            }
        } }
        mManagerList.adapter = managerListAdapter
        managerListAdapter?.setManagerListener(itemListener)
    }

    /**
     * The snackbar is styled by the target's organization, or 0 when there is no target user.
     */
    private fun showNoNetworkMessage() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout,
            context,
            targetUser?.organizationId ?: 0
        )

    }

    /**
     * Posts to the default bus, not the injected mEventBus; the event may carry a null manager
     * when none was ever set.
     */
    private fun postManagerUpdateEvent() {
        val updatManagerEvent = UpdateManagerEvent()
        updatManagerEvent.setManager(manager)
        EventBus.getDefault().post(updatManagerEvent)
    }

    @OnClick(R.id.button_myOrganization_addManager)
    fun addManagerBottomSheetFragment() {
        bottomSheetFragment = AddManagerBottomSheetFragment.newInstance(manager)
        bottomSheetFragment?.setListener(bottomSheetListener)
        bottomSheetFragment?.show(childFragmentManager, bottomSheetFragment?.tag)
    }

    /**
     * Cancels the presenter's work and releases view bindings; any Throwable is caught so teardown
     * goes on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (::mAddManagerPresenter.isInitialized) {
                mAddManagerPresenter!!.unsubscribeAll()
            }
            if (unbinder != null) {
                unbinder!!.unbind()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> " + e.message)
        }
    }
}
