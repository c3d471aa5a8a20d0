/*
 * Shows a screen for picking users and teams to share, assign, unassign or unshare a card, with
 * the variant chosen by a screen-type string taken from the host activity. onCreate reads the
 * user, organization, card and screen type from the activity once, if it implements
 * ShareAssignCardV2Listener. onCreateView binds the views and styles the header. onActivityCreated
 * injects the EventBus and builds a tabbed pager for the same screen type. The selection setters
 * build up a PostTo and enable the header action only while it holds someone; that action then
 * either reloads the assign-to-me page or opens the individual/group navigator with that PostTo.
 */
package com.galvatro.feature.shareAssignV2.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.shareAssignV2.view.adapter.ShareAssignCardV2PagerAdapter
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseFragment
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.tabs.TabLayout

import de.greenrobot.event.EventBus

import javax.inject.Inject

import timber.log.Timber

class ShareAssignCardV2Fragment : BaseFragment() {

    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.next_button_text)
    lateinit var mNextLabel: String

    @BindString(R.string.assign_content_to_title)
    lateinit var mAssignContentTo: String

    @BindString(R.string.share_content_with_title)
    lateinit var mShareContentWith: String

    @BindString(R.string.assign_to_me_title)
    lateinit var mAssignToMeLabel: String

    @BindString(R.string.assign_this_title)
    lateinit var mAssignLabel: String

    @BindString(R.string.unassign_content_from_label)
    lateinit var mUnAssignLabel: String

    @BindString(R.string.unshare_content_from_label)
    lateinit var mUnShareLabel: String

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView

    @BindView(R.id.tv_cancelLabel)
    lateinit var mCancelTVLabel: AppCompatTextView

    @BindView(R.id.viewPager_shareAssignCardV2)
    lateinit var mShareAssignCardV2ViewPager: NonSwipeableViewPager

    @BindView(R.id.tabLayout_shareAssignCardV2)
    lateinit var mShareAssignCardV2TabLayout: TabLayout

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    /**
     * Stays null until the first selection setter runs, so tapping the action before any selection
     * passes null to the navigator.
     */
    private var mPostTo: PostTo? = null

    /**
     * Null when the host activity does not implement the listener; every listener call below then
     * does nothing, and the user, organization, card and screen type stay null.
     */
    private var mListener: ShareAssignCardV2Listener? = null

    private var mUser: User? = null
    private var mOrganization: Organization? = null
    private var mCard: Card? = null
    private var mScreenType: String? = null
    private var mSessionManagerService: SessionManagerService? = null
    private var unbinder: Unbinder? = null
    private var mActivityContext: Context? = null
    private var color: Int = 0
    private var mShareAssignCardV2PagerAdapter: ShareAssignCardV2PagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityContext = activity
        // The activity is checked and cast once here; later changes in what the activity returns
        // are not seen.
        mListener = if (activity is ShareAssignCardV2Listener)
            activity as ShareAssignCardV2Listener?
        else
            null
        mUser = mListener?.getUser()
        mScreenType = mListener?.getScreenType()
        mOrganization = mListener?.getOrganization()
        mSessionManagerService = mListener?.getSessionManagerService()
        mCard = mListener?.getCard()

        // Falls back to organization id 0 when there is no organization; Color.parseColor throws
        // IllegalArgumentException if the returned string is not a parseable color.
        color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mActivityContext, mOrganization?.id ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.share_assign_card_v2_fragment, container, false)
        // Binding must come before setupHeader, which writes to the bound views; the Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view)
        setupHeader()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection runs here, before onStart, so mEventBus is normally set by the time onStart
        // registers; the pager is built only after injection.
        injectDependencies()
        setupViewPager()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Registers only when injection has happened and this instance is not already
            // registered, since registering the same subscriber twice makes EventBus throw;
            // failures are logged only when the data flag is on.
            if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this))
                mEventBus.register(this)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> " + e.message)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering in onDestroyView rather than onStop keeps this fragment receiving events
        // while stopped, as long as its view exists.
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        unbinder?.unbind()
        unbinder = null
    }

    private fun setupHeader() {
        // Every header colour lookup uses organization id 0 when the user is null.
        ActionBarUtil.setupActionBar(mActivityContext, null, true, null, mUser?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(mActivityContext, mHeaderLayoutContainer, null, mUser?.organizationId ?: 0)
        mScreenTitle.setTextColor(ActionBarUtil.getHeaderTextColor(mActivityContext, null, mUser?.organizationId ?: 0))
        // Matching ignores case, so "UNASSIGN_CARD_SCREEN" takes this branch; a null screen type
        // matches none of the named types and ends in the final else branch.
        if ("unassign_card_screen".equals(mScreenType, true)) {
            mScreenTitle.text = mUnAssignLabel
            mAddTV.visibility = View.GONE
            val dr = AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
            mCancelIV.setImageDrawable(DrawableUtil.tintDrawable(dr, ActionBarUtil.getHeaderTextColor(mActivityContext, null, mUser?.organizationId ?: 0)))
        } else if ("unshare_card_screen".equals(mScreenType, true)) {
            mScreenTitle.text = mUnShareLabel
            mAddTV.visibility = View.GONE
            val dr = AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
            mCancelIV.setImageDrawable(DrawableUtil.tintDrawable(dr, ActionBarUtil.getHeaderTextColor(mActivityContext, null, mUser?.organizationId ?: 0)))
        } else if ("assign_to_me_screen".equals(mScreenType, true)) {
            mScreenTitle.text = mAssignToMeLabel
            mAddTV.text = mAssignLabel
            mAddTV.visibility = View.VISIBLE
            mAddTV.setTextColor(ActionBarUtil.getHeaderTextColor(mActivityContext, null, mUser?.organizationId ?: 0))
            mCancelIV.visibility = View.GONE
            mCancelTVLabel.visibility = View.VISIBLE
            mCancelTVLabel.setTextColor(ActionBarUtil.getHeaderTextColor(mActivityContext, null, mUser?.organizationId ?: 0))
        } else {
            if ("assign_card_screen".equals(mScreenType, true)) {
                mScreenTitle.text = mAssignContentTo
            } else if ("share_card_screen".equals(mScreenType, true)) {
                mScreenTitle.text = mShareContentWith
            }
            mAddTV.text = mNextLabel
            mAddTV.visibility = View.VISIBLE
            mAddTV.setTextColor(ActionBarUtil.getHeaderTextColor(mActivityContext, null, mUser?.organizationId ?: 0))
            val dr = AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
            mCancelIV.setImageDrawable(DrawableUtil.tintDrawable(dr, ActionBarUtil.getHeaderTextColor(mActivityContext, null, mUser?.organizationId ?: 0)))
        }
    }

    private fun setupViewPager() {
        // The three single-purpose variants hide the tab strip; all other types show it.
        if ("assign_to_me_screen".equals(mScreenType, true) || "unassign_card_screen".equals(mScreenType, true) || "unshare_card_screen".equals(mScreenType, true)) {
            mShareAssignCardV2TabLayout.visibility = View.GONE
        } else
            mShareAssignCardV2TabLayout.visibility = View.VISIBLE
        // Passes this fragment's own arguments to the adapter.
        mShareAssignCardV2PagerAdapter = ShareAssignCardV2PagerAdapter(mActivityContext!!, childFragmentManager, mOrganization, arguments, mUser, mScreenType)
        mShareAssignCardV2ViewPager.adapter = mShareAssignCardV2PagerAdapter
        // A limit of count minus one keeps every page attached; with three pages the limit is 2.
        // With one page the pager's default limit is left as it is.
        if (mShareAssignCardV2PagerAdapter!!.getCount() > 1) {
            mShareAssignCardV2ViewPager.offscreenPageLimit = mShareAssignCardV2PagerAdapter!!.getCount() - 1
        }
        // Tabs are linked only after the adapter is set; setupTabViews then styles tab 0 as
        // selected, and onPageSelected restyles the tabs on every page change.
        mShareAssignCardV2TabLayout.setupWithViewPager(mShareAssignCardV2ViewPager)
        mShareAssignCardV2PagerAdapter!!.setupTabViews(0, mShareAssignCardV2TabLayout)
        mShareAssignCardV2ViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mShareAssignCardV2PagerAdapter!!.setupTabViews(position, mShareAssignCardV2TabLayout)

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Always opens on the first page, whatever page the pager might restore.
        mShareAssignCardV2ViewPager.setCurrentItem(0)

    }

    private fun injectDependencies() {
        getComponent(ShareAssignComponent::class.java).injectShareAssignCardV2(this)
    }

    @OnClick(R.id.iv_back)
    fun onClickCancelButton() {
        mListener?.closeActivity()
    }

    @OnClick(R.id.tv_cancelLabel)
    fun onClickCancelLabelButton() {
        mListener?.closeActivity()
    }

    @OnClick(R.id.tv_add)
    fun onClickAddButton() {
        // In assign-to-me mode the action stays on this screen and asks the adapter to reload its
        // page instead of navigating.
        if ("assign_to_me_screen".equals(mScreenType, true)) {
            mShareAssignCardV2PagerAdapter?.reloadAssignToMeFragment()
        } else {
            // The card id may be null when the listener supplied no card.
            CardNavigator.openShareAssignToIndividualGroup(mActivityContext, mCard?.id, mPostTo, mScreenType, mUser)
        }
    }

    /**
     * Creates the PostTo lazily with two empty lists, so the size checks below compare against 0
     * rather than null. A null input becomes an empty list, while a non-null list is stored by
     * reference. The action is disabled at half opacity only when both lists are empty; with no
     * users but two teams it stays enabled.
     */
    fun setSelectedUsers(userList: ArrayList<User>?) {
        if (mPostTo == null) {
            mPostTo = PostTo().apply { this.userList = ArrayList() }
            mPostTo?.teamListItems = ArrayList()
        }
        if (null == userList)
            mPostTo?.userList = ArrayList()
        else {
            mPostTo?.userList = userList
        }
        if (mPostTo?.userList?.size == 0 && mPostTo?.teamListItems?.size == 0) {
            mAddTV.alpha = 0.5f
            mAddTV.isEnabled = false
        } else {
            mAddTV.alpha = 1f
            mAddTV.isEnabled = true
        }
    }

    /**
     * Same rule as setSelectedUsers, but it replaces only the team list and leaves the user list
     * as it is.
     */
    fun setSelectedTeams(teamListItems: ArrayList<TeamListItem>?) {
        if (mPostTo == null) {
            mPostTo = PostTo().apply { this.userList = ArrayList() }
            mPostTo?.teamListItems = ArrayList()
        }
        if (null == teamListItems)
            mPostTo?.teamListItems = ArrayList()
        else {
            mPostTo?.teamListItems = teamListItems
        }
        if (mPostTo?.userList?.size == 0 && mPostTo?.teamListItems?.size == 0) {
            mAddTV.alpha = 0.5f
            mAddTV.isEnabled = false
        } else {
            mAddTV.alpha = 1f
            mAddTV.isEnabled = true
        }
    }

    /**
     * Applies the same steps as setSelectedUsers: it lazily creates the PostTo, turns null into an
     * empty user list and updates the action button's enabled state.
     */
    fun updateSelectedUsers(userList: ArrayList<User>?) {
        if (mPostTo == null) {
            mPostTo = PostTo().apply { this.userList = ArrayList() }
            mPostTo?.teamListItems = ArrayList()
        }
        if (null == userList)
            mPostTo?.userList = ArrayList()
        else {
            mPostTo?.userList = userList
        }
        if (mPostTo?.userList?.size == 0 && mPostTo?.teamListItems?.size == 0) {
            mAddTV.alpha = 0.5f
            mAddTV.isEnabled = false
        } else {
            mAddTV.alpha = 1f
            mAddTV.isEnabled = true
        }
    }

    /**
     * This callback method is used for closing this ShareAssignCard screen
     * after subscribe to CardCreationSettingEvent task's subscriber
     *
     * @param cardCreationSettingEvent {@link CardCreationSettingEvent}
     */
    fun onEventMainThread(cardCreationSettingEvent: CardCreationSettingEvent?) {
        mListener?.closeActivity()
    }

    /**
     * The host activity must implement this for the fragment to get its data and to close; the
     * getters are called only once, in onCreate.
     */
    interface ShareAssignCardV2Listener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun closeActivity()
        fun getScreenType(): String?
        fun getCard(): Card?
    }

    companion object {
        /**
         * Held in the companion, so every instance shares it: it holds the Bundle from the most
         * recent newInstance call, not necessarily the one a given instance was created with.
         */
        private var sharedArguments: Bundle? = null
        /**
         * Each call replaces the companion's shared Bundle for all instances, including ones
         * created earlier.
         */
        fun newInstance(args: Bundle?): ShareAssignCardV2Fragment {
            val fragment = ShareAssignCardV2Fragment()
            // Stored before setArguments so it can be read through the companion later.
            writeSharedArguments(args)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Returns whatever Bundle was written last, which may be null.
         */
        fun readSharedArguments(): Bundle? {
            return sharedArguments
        }

        fun writeSharedArguments(arguments: Bundle?) {
            sharedArguments = arguments
        }
    }
}
