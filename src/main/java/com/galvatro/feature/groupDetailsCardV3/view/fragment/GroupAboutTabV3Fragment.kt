/*
 * Shows a group's about tab: the public or private visibility block and description taken from the
 * TeamListItem in the arguments, plus two horizontal member rows. onCreate reads the team item
 * and, when the host activity implements GroupAboutTabListener, the user and organization.
 * onCreateView inflates the layout and binds views and resources with ButterKnife, which must
 * happen before onActivityCreated touches any bound field. onActivityCreated injects and attaches
 * the presenter, fills the visibility block, builds both adapters and requests the "admin" and
 * "sub_admin" members. The presenter answers through showLeaders and showAdmins, and onDestroyView
 * unsubscribes the presenter and unbinds.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.fragment.GroupMemberListBottomSheetFragment
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetailsCardV3.GroupAboutTabV3View
import com.galvatro.feature.groupDetailsCardV3.presenter.GroupAboutTabV3Presenter
import com.galvatro.feature.groupDetailsCardV3.view.adapter.GroupAllMembersV3Adapter
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import timber.log.Timber

class GroupAboutTabV3Fragment: LoadDataFragment(), GroupAboutTabV3View {

    /**
     * Host activity captured in onCreate and used as the context for the organization colour
     * lookup.
     */
    private var activity: Context? = null

    @Inject
    lateinit var mGroupAboutTabV3Presenter: GroupAboutTabV3Presenter
    /**
     * Set only when the host activity implements GroupAboutTabListener; without it user and
     * organization stay null, so no adapters are built and member requests send uid 0.
     */
    private var listener: GroupAboutTabListener? = null
    private var user: User? = null
    /**
     * Assigned twice in onCreate; the value from the organization id is the one that remains.
     */
    private var accentColor: Int = 0
    private var unbinder: Unbinder? = null
    private var organization: Organization? = null

    @BindDrawable(R.drawable.ic_globe)
    lateinit var mPublicIconDrawable: Drawable
    @BindDrawable(R.drawable.ic_private_card_lock_v2)
    lateinit var mPrivateIconDrawable: Drawable
    @BindView(R.id.group_visibility_icon)
    lateinit var mGroupVisibilityIcon: AppCompatImageView
    @BindView(R.id.about_label)
    lateinit var mCourseTitleLabel: AppCompatTextView
    @BindView(R.id.coordinator_container)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.private_group)
    lateinit var mStringPrivateGroupLabel: String
    @BindString(R.string.public_group_label)
    lateinit var mStringPublicGroupLabel: String
    @BindString(R.string.public_group_descrition)
    lateinit var mStringPublicGroupMsg: String
    @BindString(R.string.private_group_descrition)
    lateinit var mStringPrivateGroupMsg: String
    @BindString(R.string.group_leaders_string)
    lateinit var mLeadersLabel: String
    @BindString(R.string.group_admins_string)
    lateinit var mAdminsLabel: String

    @BindView(R.id.group_visibility_label)
    lateinit var mGroupVisibilityLabel: AppCompatTextView
    @BindView(R.id.group_visibility_description)
    lateinit var mGroupVisibilityDescription: AppCompatTextView
    @BindView(R.id.appCompatTextView_groupDetailsV2AboutTab_groupDescriptionValue)
    lateinit var mGroupDescriptionTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupLeaderLabel)
    lateinit var mGroupLeaderLabel: AppCompatTextView
    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupLeaderText)
    lateinit var mGroupLeader: AppCompatTextView
    @BindView(R.id.recyclerView_groupDetailsV2Header_groupLeaderRV)
    lateinit var mGroupLeaderRV: RecyclerView

    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupAdminLabel)
    lateinit var mGroupAdminLabel: AppCompatTextView
    @BindView(R.id.appCompatTextView_groupDetailsV2Header_groupAdminText)
    lateinit var mGroupAdmin: AppCompatTextView

    @BindView(R.id.recyclerView_groupDetailsV2Header_groupAdminRV)
    lateinit var mGroupAdminRV: RecyclerView

    @BindString(R.string.leaders_label)
    lateinit var mStringLeaderLabel: String
    @BindString(R.string.admins_label)
    lateinit var mStringAdminLabel: String

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    /**
     * Drives the leader row (mGroupLeaderRV) and is filled by showLeaders for type "admin";
     * subAdminAdapter drives the admin row and is filled by showAdmins for type "sub_admin".
     */
    private var adminAdapter: GroupAllMembersV3Adapter? = null
    private var subAdminAdapter: GroupAllMembersV3Adapter? = null
    private var teamListItem: TeamListItem? = null

    companion object {
        /**
         * teamListItem is kept in the arguments, so a fragment restored after recreation reads it
         * back in onCreate. When it is null, bindVisibility does nothing and the group id falls
         * back to 0.
         */
        fun newInstance(teamListItem: TeamListItem?): GroupAboutTabV3Fragment {
            val fragment = GroupAboutTabV3Fragment()
            val args = Bundle()
            args.putSerializable(EdDataConstant.teamListItemType, teamListItem)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A private group gets the lock icon with the private label and message, any other gets the
     * globe set; with no teamListItem nothing is changed.
     */
    private fun bindVisibility(): Unit {
        teamListItem?.apply {
            if (isPrivate) {
                mGroupVisibilityIcon.setImageDrawable(mPrivateIconDrawable)
                mGroupVisibilityLabel.text = mStringPrivateGroupLabel
                mGroupVisibilityDescription.text = mStringPrivateGroupMsg
            } else {
                mGroupVisibilityIcon.setImageDrawable(mPublicIconDrawable)
                mGroupVisibilityLabel.text = mStringPublicGroupLabel
                mGroupVisibilityDescription.text = mStringPublicGroupMsg
            }

            // The description is written only when present, so a null description leaves the
            // layout's own text in place.
            if (description != null) {
                mGroupDescriptionTV.text = teamListItem?.description
            }
        }
    }

    /**
     * Opens the member bottom sheet: title goes through resolveRelativeUrl into the sheet's type
     * argument, and the listener hands back the current user, the group id and b as the group
     * name; callers pass "admin" or "sub_admin" as b.
     */
    private fun showMemberListSheet(
        memberList: ArrayList<User>,
        title: String,
        b: String
    ) {
        val fragment = GroupMemberListBottomSheetFragment()
        val bundle = Bundle()
        bundle.putString("card_detail_bottom_sheet_type", PresentationUtility.resolveRelativeUrl(title))
        fragment.setArguments(bundle)
        fragment.setListener(object : GroupMemberListBottomSheetFragment.GroupMemberListBottomSheetFragmentListener {
            override fun getCurrentUser(): User? = user
            override fun getGroupName(): String? = b
            // Falls back to 0 when no teamListItem was supplied.
            override fun getGroupId(): Int = teamListItem?.id ?:0
            override fun getGroupIdText(): String? = null
        })

        // fragment.tag is still null here because the sheet has not yet been added to any manager.
        fragment.show(parentFragmentManager, fragment.tag)
    }

    private fun setupSubAdminList() {
        // Built only when both context and user are non-null; otherwise it stays null, the
        // listener call is skipped and the RecyclerView gets a null adapter.
        subAdminAdapter = context?.let { user?.let { it1 -> GroupAllMembersV3Adapter(it, it1) } }
        subAdminAdapter?.setListener(object : GroupAllMembersV3Adapter.GroupLeaderV2AdapterListener {
            override fun onClickViewAll(memberList: ArrayList<User>) {
                showMemberListSheet(memberList, mStringAdminLabel, "sub_admin")
            }
        })
        // Horizontal so members appear as one scrolling row.
        mGroupAdminRV.layoutManager = LinearLayoutManager(mGroupAdminRV.context, LinearLayoutManager.HORIZONTAL, false)
        mGroupAdminRV.adapter = subAdminAdapter
    }

    private fun setupAdminList() {
        adminAdapter = context?.let { user?.let { it1 -> GroupAllMembersV3Adapter(it, it1) } }
        adminAdapter?.setListener(object : GroupAllMembersV3Adapter.GroupLeaderV2AdapterListener {
            override fun onClickViewAll(memberList: ArrayList<User>) {
                showMemberListSheet(memberList, mStringLeaderLabel, "admin")
            }
        })

        mGroupLeaderRV.layoutManager = LinearLayoutManager(mGroupLeaderRV.context, LinearLayoutManager.HORIZONTAL, false)
        mGroupLeaderRV.adapter = adminAdapter
    }

    /**
     * Injection has to fill mGroupAboutTabV3Presenter before attachView, and loadMembers later
     * relies on it being set.
     */
    private fun injectDependencies(): Unit {
        getComponent(GroupDetailsComponent::class.java).injectAboutTabFragment(this)
        if (hasPresenter()) mGroupAboutTabV3Presenter.attachView(this)
    }

    /**
     * isInitialized reports whether injection actually filled the lateinit field, avoiding an
     * UninitializedPropertyAccessException.
     */
    private fun hasPresenter(): Boolean = this::mGroupAboutTabV3Presenter.isInitialized

    /**
     * Requests the first 15 members from offset 0 for each type; missing uid or group id are sent
     * as 0. The type string is what lets showLeaders and showAdmins accept only their own
     * response.
     */
    private fun loadMembers() {
        mGroupAboutTabV3Presenter.fetchLeaderList(user?.uid ?:0, teamListItem?.id ?:0, 15,0,true, "admin")
        mGroupAboutTabV3Presenter.fetchAdminList(user?.uid ?:0, teamListItem?.id ?:0, 15,0,true, "sub_admin")
    }

    /**
     * Shows the admin section only when the response type is "sub_admin" and it holds at least one
     * user; a null list, another type or an empty user list hides the section.
     */
    override fun showAdmins(groupMemberList: GroupMemberList?) {
        val _admins = groupMemberList?.groupMember
        val groupMemberType = groupMemberList?.memberGroupType
        // Kotlin's String?.equals returns false for a null type, and null users count as empty
        // through the false fallback.
        if (groupMemberType.equals("sub_admin") && _admins != null && _admins.users?.isNotEmpty() ?: false) {
            // The count shown is the server total, not the loaded size: a total of 42 yields the
            // formatted label with 42 while the row holds at most the 15 requested users.
            mGroupAdmin.text = String.format(mAdminsLabel,_admins.total)
            subAdminAdapter?.setLoading(false)
            subAdminAdapter?.setTotal(_admins.total)
            subAdminAdapter?.setMembers(_admins.users as ArrayList<User>)
            mGroupAdminLabel.visibility = View.VISIBLE
            mGroupAdmin.visibility = View.VISIBLE
            mGroupAdminRV.visibility = View.VISIBLE
            return
        }
        // Formats 0 into the text even though it is hidden, so an earlier count does not linger.
        mGroupAdmin.text = String.format(mAdminsLabel,0)
        mGroupAdminLabel.visibility = View.GONE
        mGroupAdmin.visibility = View.GONE
        mGroupAdminRV.visibility = View.GONE
    }

    /**
     * Same rules as showAdmins, but accepts only type "admin" and fills the leader row through
     * adminAdapter.
     */
    override fun showLeaders(groupMemberList: GroupMemberList?) {
        val _leaders = groupMemberList?.groupMember
        var groupMemberType = groupMemberList?.memberGroupType
        if (groupMemberType.equals("admin") && _leaders != null && _leaders.users?.isNotEmpty() ?: false) {
            mGroupLeader.text = String.format(mLeadersLabel,_leaders.total)
            adminAdapter?.setLoading(false)
            adminAdapter?.setTotal(_leaders.total)
            adminAdapter?.setMembers(_leaders.users as ArrayList<User>)
            mGroupLeaderLabel.visibility = View.VISIBLE
            mGroupLeader.visibility = View.VISIBLE
            mGroupLeaderRV.visibility = View.VISIBLE
            return
        }
        mGroupLeader.text = String.format(mLeadersLabel,0)
        mGroupLeaderLabel.visibility = View.GONE
        mGroupLeader.visibility = View.GONE
        mGroupLeaderRV.visibility = View.GONE
    }



    /**
     * Order matters: views are already bound from onCreateView, the presenter must be injected
     * before loadMembers, and both adapters must exist before member results arrive.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        bindVisibility()
        setupAdminList()
        setupSubAdminList()
        loadMembers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity = getActivity()
        // as? yields null when the argument is missing or of another type, leaving teamListItem
        // null.
        teamListItem = arguments?.getSerializable(EdDataConstant.teamListItemType) as? TeamListItem
        // The listener is taken from the activity, not a parent fragment.
        if (this.getActivity() is GroupAboutTabListener) {
            listener = this.getActivity() as GroupAboutTabListener
        }
        if (listener != null) {
            organization = listener?.getOrganization()
            user = listener?.getUser()
            accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(this.activity, user?.id?:0))
        }
        // Overwrites the value set above; with no organization the id passed is 0.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, organization?.id?:0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        val rootView: View = inflater.inflate(R.layout.fragment_group_about_tab_v3, container,false)
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing first stops presenter callbacks from reaching views that are about to be
        // unbound; any Throwable is swallowed and logged only when enableFlag is set.
        try {
            if(this::mGroupAboutTabV3Presenter.isInitialized) {
                mGroupAboutTabV3Presenter.unsubscribe()
            }
            unbinder?.unbind()
        } catch (e: Throwable) {
            if(EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
        }

    }

    /**
     * Implemented by the host activity to supply the organization and user read in onCreate;
     * getScreenType is not called here.
     */
    interface GroupAboutTabListener {
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getScreenType(): String?
    }
}
