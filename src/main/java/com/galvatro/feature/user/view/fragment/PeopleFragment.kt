/*
 * Shows a paged follower list in a RecyclerView and acts as the PeopleView for PeoplePresenter. In
 * onCreate, the arguments choose a channel or a user, and the host activity supplies the signed-in
 * user and organization. onActivityCreated injects the presenter, builds the adapter over the
 * shared people list and asks for the first page. Each page that arrives is appended to people,
 * moves offset forward and updates total, and the scroll listener uses those values plus isLoading
 * to decide when to ask for the next page. Follow taps and profile taps from the adapter go
 * through adapterListener.
 */
package com.galvatro.feature.user.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.channelDetail.view.adapter.UserListAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.di.components.UserComponent
import com.galvatro.feature.user.presenter.PeoplePresenter
import com.galvatro.feature.user.view.PeopleView
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject

/**
 * A list of people, a page at a time: the followers of a user or of a channel, each with a
 * follow button. Tapping a person opens their profile.
 */
class PeopleFragment : LoadDataFragment(), PeopleView {

    companion object {
        /**
         * Every request asks for this many rows, and a page with fewer marks the end of the list.
         */
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun newInstance(screenType: String?, userId: Int, channelId: Int): PeopleFragment {
            val fragment = PeopleFragment()
            val args = Bundle()
            args.putString("people_screen_type", screenType)
            args.putInt("userId", userId)
            args.putInt("channel_id", channelId)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject lateinit var mEventBus: EventBus
    @Inject lateinit var mPeoplePresenter: PeoplePresenter

    @BindView(R.id.rv_people_list) lateinit var mRvPeople: RecyclerView
    @BindView(R.id.tv_people_emptyMessage) lateinit var mTvEmptyMessage: AppCompatTextView
    @BindView(R.id.pb_people_loading) lateinit var mPbLoading: ProgressBar

    @BindString(R.string.something_went_wrong) lateinit var mStringSomethingWentWrong: String
    @BindString(R.string.exception_message_no_connection) lateinit var mStringNoInternet: String

    private var mContext: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * The host activity when it implements PeopleFragmentListener, otherwise null, which leaves
     * currentUser and organization null too.
     */
    private var listener: PeopleFragmentListener? = null
    private var currentUser: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null
    private var userId = 0
    private var channelId = 0
    /**
     * Counts the rows received so far and is sent as the next request's start. It grows only in
     * showPeople, so a failed page is asked for again from the same offset.
     */
    private var offset = 0
    /**
     * Stays 0 until the first page arrives, which keeps the scroll listener from loading before
     * anything is known.
     */
    private var total = 0
    /**
     * Set while a request is out, so further scrolling does not send the same page twice.
     */
    private var isLoading = false
    /**
     * The adapter was given this same list object, so appending to it and notifying the adapter is
     * enough to show new rows.
     */
    private val people: MutableList<User> = ArrayList()
    private var adapter: UserListAdapter? = null

    private val adapterListener = object : UserListAdapter.AdapterListener {
        override fun onFollowRequest(user: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            user ?: return
            // The connection is checked before the presenter is called, so an offline tap sends
            // nothing and only shows a message.
            if (!SystemUtil.hasInternetConnection(mContext)) {
                showMessage(mStringNoInternet)
                return
            }
            // With no signed-in user, a uid of 0 is sent.
            mPeoplePresenter.followOrUnfollow(user.id, currentUser?.uid ?: 0, isFollowRequest, screenType, apiRequestCallback)
        }

        override fun onUserClick(user: User?) {
            user ?: return
            // The profile opens in its own-profile form when the tapped person is the signed-in
            // user. The flag check then picks between the two profile screens.
            val isCurrentUser = EdDataUtility.isSameUser(currentUser, user)
            if (LaunchDarklyManager.isPicassoEnabled(mContext, currentUser)) {
                ProfileNavigator.openUserProfileV2(mContext, user.id, isCurrentUser, screenType)
            } else {
                ProfileNavigator.openProfileV5(mContext, user.id, isCurrentUser, screenType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        listener = activity as? PeopleFragmentListener
        // The listener is read during onCreate, so the host must have its user and organization
        // ready by then. PeopleActivity adds this fragment only after both lookups have finished
        // or failed.
        currentUser = listener?.getCurrentUser()
        organization = listener?.getOrganization()
        screenType = arguments?.getString("people_screen_type")
        userId = arguments?.getInt("userId") ?: 0
        channelId = arguments?.getInt("channel_id") ?: 0
        // Without a user id the signed-in user's list is shown.
        if (userId == 0) userId = currentUser?.id ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_people, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection comes before attachView because mPeoplePresenter is lateinit. Reading it
        // uninjected throws UninitializedPropertyAccessException.
        getComponent(UserComponent::class.java)?.inject(this)
        mPeoplePresenter.attachView(this)
        val layoutManager = LinearLayoutManager(mContext)
        mRvPeople.layoutManager = layoutManager
        mContext?.let {
            // The adapter is built only when a context exists. Without one the list has no
            // adapter, and every notifyDataSetChanged call is skipped.
            adapter = UserListAdapter(it, UserListAdapter.TYPE_USER, mRvPeople, screenType, currentUser, organization, people)
            adapter?.setListener(adapterListener)
        }
        mRvPeople.adapter = adapter
        // The next page is asked for when the last row shows.
        mRvPeople.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: after a first page with total 45, people.size is 20, which is under 45.
                // Once row 19 shows, loadPage asks for offset 20.
                if (!isLoading && people.size < total && layoutManager.findLastVisibleItemPosition() >= people.size - 1) {
                    loadPage()
                }
            }
        })
        // The empty message stays hidden until a page arrives that leaves the list empty.
        mTvEmptyMessage.visibility = View.GONE
        loadPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The use cases are told to stop before the views their callbacks touch are cleared.
        mPeoplePresenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * Offline, only a message shows: isLoading stays false and offset is unchanged, so the next
     * scroll tries again.
     */
    private fun loadPage() {
        if (!SystemUtil.hasInternetConnection(mContext)) {
            showMessage(mStringNoInternet)
            return
        }
        isLoading = true
        mPbLoading.visibility = View.VISIBLE
        // Opened for a channel it lists the channel's followers, else the user's.
        if (channelId > 0) {
            mPeoplePresenter.loadChannelFollowers(channelId, offset, PAGE_SIZE)
        } else {
            // The user branch always passes true for the presenter's last argument.
            mPeoplePresenter.loadFollowers(userId, offset, PAGE_SIZE, true)
        }
    }

    override fun showPeople(users: List<User>?, total: Int) {
        isLoading = false
        mPbLoading.visibility = View.GONE
        this.total = total
        val page = users.orEmpty()
        people.addAll(page)
        // Example with a total of 45 and pages of 20, 20 and 5: offset goes 20, 40, 45. The 5-row
        // page makes total equal people.size, so no further load starts.
        offset += page.size
        adapter?.notifyDataSetChanged()
        // A short page ends the list even when the total says otherwise.
        if (page.size < PAGE_SIZE) this.total = people.size
        // This is checked after every page, so the message shows only when nothing at all has
        // arrived.
        mTvEmptyMessage.visibility = if (people.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showPeopleError() {
        // people, offset and total are left as they were. The failed page is asked for again on
        // the next scroll only if an earlier page set total above people.size; after a failed
        // first page total is still 0.
        isLoading = false
        mPbLoading.visibility = View.GONE
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Implemented by the activity hosting this fragment.
     */
    interface PeopleFragmentListener {
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
    }
}
