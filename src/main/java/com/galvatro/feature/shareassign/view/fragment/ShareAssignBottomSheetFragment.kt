/*
 * Shows a bottom sheet in which the user picks individuals, groups or channels for a card, group
 * or channel screen, and reports the picks back to the host activity. The caller stores the type
 * label, screen type, card and preselected ids in companion-object state through newInstance, sets
 * a listener, and shows the fragment. setupDialog then binds the views and derives a numeric
 * selectionType, and onActivityCreated injects the presenter and requests the first page. Pages
 * come back through the GetListDataView callbacks, where offset and hasMore drive further paging,
 * while the adapter listener toggles ids in the shared companion lists. On Done the listener gets
 * the selectionType and reads those shared lists through the companion getters.
 */
package com.galvatro.feature.shareassign.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestrictToData
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.di.components.CreateChannelV2Component
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity
import com.galvatro.feature.createChannel.di.components.CreateChannelComponent
import com.galvatro.feature.createChannel.view.activity.CreateChannelActivity
import com.galvatro.feature.createGroup.di.component.CreateGroupComponent
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivity
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivityV2
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupMemberListV3.di.components.GroupMemberListV3Component
import com.galvatro.feature.groupMemberListV3.view.activity.GroupMemberListV3Activity
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter
import com.galvatro.feature.shareassign.view.GetListDataView
import com.galvatro.feature.shareassign.view.activity.ShareAssignCardActivity
import com.galvatro.feature.shareassign.view.adapter.ShareAssignListAdapter
import com.galvatro.feature.suggestedInfluencerList.di.components.SuggestedInfluencerComponent
import com.galvatro.feature.suggestedInfluencerList.view.activity.SuggetsedInfluencerActivity
import com.galvatro.model.AssignableTeamAndIndividual
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import timber.log.Timber

import javax.inject.Inject

/**
 * Implements TextWatcher itself so edits in the search field reset paging and start new queries,
 * and GetListDataView so the presenter can hand back pages of users, teams and channels.
 */
class ShareAssignBottomSheetFragment
    : BottomSheetDialogFragment(), GetListDataView, TextWatcher {

    // Set from getContext() in setupDialog and shadows the Fragment property, so any code in this
    // class that runs before setupDialog sees null here.
    private var context: Context? = null

    @BindView(R.id.cl_selected_names_container)
    lateinit var mClSelectedNamesContainer: ConstraintLayout

    @BindView(R.id.rv_item_list)
    lateinit var mRvItemList: RecyclerView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.tv_share_assign_static_label)
    lateinit var mTvShareAssignText: AppCompatTextView

    @BindView(R.id.tv_selected_names)
    lateinit var mTvSelectedNames: AppCompatTextView

    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    lateinit var mIvBottomSheetBehaviorBar: AppCompatImageView

    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    lateinit var mTvBottomSheetTopBarTitle: AppCompatTextView

    @BindView(R.id.cv_search_user)
    lateinit var mCvSearchUser: CardView

    @BindView(R.id.et_search_user)
    lateinit var mEtSearchUser: AppCompatEditText

    @BindView(R.id.tv_clear_all)
    lateinit var mTvClearAll: AppCompatTextView

    @BindView(R.id.tv_bottom_sheet_button_cancel)
    lateinit var mTvCancel: AppCompatTextView

    @BindView(R.id.tv_bottom_sheet_button_done)
    lateinit var mDoneButton: AppCompatTextView

    // Raised above its siblings in setupViews with bringToFront.
    @BindView(R.id.ll_clear_all_container)
    lateinit var mClearAllContainer: LinearLayout

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyMessage: AppCompatTextView

    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    lateinit var mBottomSheetDownArrowDrawable: Drawable

    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    lateinit var mBottomSheetHorizontalBarDrawable: Drawable

    @BindString(R.string.done)
    lateinit var mDoneText: String

    @BindString(R.string.invite)
    lateinit var mStringInvite: String

    @BindString(R.string.clear_all_text)
    lateinit var mClearAllText: String

    @BindString(R.string.cancel)
    lateinit var mCancelText: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.add)
    lateinit var mAddText: String

    @BindString(R.string.assign_to_channel_text)
    lateinit var mAssignChannelText: String

    @BindString(R.string.assign_to_group_text)
    lateinit var mAssignGroupText: String

    @BindString(R.string.assign_to_text)
    lateinit var mAssignToStaticText: String

    @BindString(R.string.invite_to_text)
    lateinit var mInviteToStaticText: String

    @BindString(R.string.card_restrict_to_text)
    lateinit var mRestrictToStaticText: String

    @BindString(R.string.restrict_to_group_text)
    lateinit var mRestrictToGroupText: String

    @BindString(R.string.restrict_to_individual_text)
    lateinit var mRestrictToIndividualText: String

    @BindString(R.string.assign_to_individual_text)
    lateinit var mAssignIndividualText: String

    @BindString(R.string.share_with_static_text)
    lateinit var mShareWithStaticText: String

    @BindString(R.string.share_with_channel_text)
    lateinit var mShareChannelText: String

    @BindString(R.string.share_with_individual_text)
    lateinit var mShareIndividualText: String

    @BindString(R.string.share_with_group_text)
    lateinit var mShareGroupText: String

    @BindString(R.string.invite_to_individual_text)
    lateinit var mInviteIndividualText: String

    @BindString(R.string.search_groups_hint)
    lateinit var mSearchGroupsHint: String

    @BindString(R.string.search_user_hint)
    lateinit var mSearchUserHint: String

    @BindString(R.string.no_group_found_message)
    lateinit var mNoGroupsFoundMessage: String

    @BindString(R.string.no_user_sub_title)
    lateinit var mNoUserFoundMessage: String

    @BindString(R.string.selected_label)
    lateinit var mSelectedLabel: String

    @BindString(R.string.selected_users_label)
    lateinit var mSelectedUsersLabel: String

    @BindString(R.string.no_channel_message)
    lateinit var mNoChannelFoundMessage: String

    @BindString(R.string.select_leaders_label)
    lateinit var mSelectLeaders: String

    // Bound to the same string resource as mAddCollaboratorsLabel below; one is used as a title,
    // the other as a type key.
    @BindString(R.string.add_collaborators_label)
    lateinit var mSelectCollaboratorsText: String

    @BindString(R.string.add_collaborators_label)
    lateinit var mAddCollaboratorsLabel: String

    @BindString(R.string.trusted_collaborators_label)
    lateinit var mTrustedCollaboratorsLabel: String

    @BindString(R.string.select_members_label)
    lateinit var mSelectMembers: String

    @BindString(R.string.select_channels_label)
    lateinit var mSelectChannels: String

    @BindString(R.string.select_admin_label)
    lateinit var mSelectAdmin: String

    // These label strings double as keys: updateForScreenType, the clear helpers, showUsers and
    // the text watcher compare the companion type against them ignoring case, so the type passed
    // to newInstance must equal one of these localized texts for a branch to match.
    @BindString(R.string.collaborators_label)
    lateinit var mCollaboratorsLabel: String

    @BindString(R.string.leaders_label)
    lateinit var mLeadersLabel: String

    @BindString(R.string.members_label)
    lateinit var mMembersLabel: String

    @BindString(R.string.admin_label)
    lateinit var mAdminLabel: String

    // Used only as a type key in the clear helpers; updateForScreenType reaches the channel branch
    // through its final else instead.
    @BindString(R.string.home_actionbar_title_channel)
    lateinit var mChannelLabel: String

    @BindString(R.string.user_assign_dialog_group_message)
    lateinit var mGroupLabel: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mIndividualLabel: String

    @BindString(R.string.curators_label)
    lateinit var mCuratorsLabel: String

    @BindString(R.string.select_users_label)
    lateinit var mUserSelectText: String

    @BindString(R.string.select_curators_label)
    lateinit var mSelectCuratorsText: String

    @BindString(R.string.select_trusted_collaborators_label)
    lateinit var mSelectTrustedCollaboratorsText: String

    @BindString(R.string.max_collaborators_selection_limit_message)
    lateinit var mMaxCollaboratorsLimitMessage: String

    // @JvmField lets ButterKnife write this primitive field directly, since an Int cannot be
    // lateinit; it reads 0 until binding runs.
    @BindColor(R.color.grey)
    @JvmField
    var mDisableColor = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor = 0

    // Pixel value of the dimen, used as the collapsed peek height in setupDialog.
    @BindDimen(R.dimen.dimen_250dp)
    @JvmField
    var mBottomSheetPeakHeight = 0

    // Assigned by whichever component injectDependencies picks; if the host matches none of them,
    // the first access after injection throws because the lateinit was never set.
    @Inject
    lateinit var mShareAssignPresenter: ShareAssignPresenter

    // Taken from the sheet's parent view in setupDialog; while null, the state changes requested
    // by the click handlers are skipped by the safe calls.
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    // Blank card created by initLists and handed to the adapter; the card passed to newInstance is
    // kept in the companion field card instead.
    private var shareCard: Card? = null
    // Ids the adapter shows as chosen. For leaders, admin, members, add collaborators, and on
    // channel screens also collaborators, curators and trusted collaborators, this becomes the
    // very same list object as the shared selectedUserIds, so toggles made in onItemSelected reach
    // the adapter without copying.
    private var selectedIds: MutableList<Int>? = null
    // Organization primary color resolved in setupDialog and applied to the selected-names text.
    private var themeColor: Int = 0
    // Mirrors whether the sheet is fully open, so the bar icon click collapses only an expanded
    // sheet.
    private var isExpanded: Boolean = false
    private var unbinder: Unbinder? = null
    // Count of items received so far for the current query; each page callback adds its item count
    // and resetSearchState returns it to 0.
    private var offset: Int = 0
    // True only when the last page came back full, which every load callback in adapterListener
    // checks before requesting another page.
    private var hasMore: Boolean = false
    // Current search text; onTextChanged sets it to null when the field is emptied, and the search
    // helpers pass it on as is.
    private var searchQuery: String? = null
    private var listener: OnSelectionDoneListener? = null
    private var adapter: ShareAssignListAdapter? = null
    // Numeric code derived in updateForScreenType: 1 individuals, 2 groups, 3 channels, 6
    // collaborators, 7 curators, 8 leaders, 9 members, 10 trusted collaborators, 11 add
    // collaborators, 16 admin. The load, empty-message, done-button and toggle switches all key on
    // these numbers.
    private var selectionType: Int = 0
    // Set once showUsers has prepended the listener's users for the members label.
    private var initialLoadDone: Boolean = false
    // Page size for user, channel and most team requests; a page of exactly this many items means
    // another page may follow.
    private val pageSize: Int = 10
    // Limit for the single pending-member request made on the invite screen.
    private val largeLimit: Int = 150
    // Page size for assignable teams; showGroupCollection compares against it instead of pageSize.
    private val teamPageSize: Int = 20
    // Milliseconds of animation per dp of height in expand and collapse.
    private val animationSpeed: Int = 5
    // Filled in onCreate from the listener, so the listener must be set before the fragment is
    // created; while null, loadTeams returns without requesting anything.
    private var user: User? = null
    private var organization:Organization? = null;

    // Static fields shared by every instance: newInstance overwrites the configuration here,
    // instance code toggles ids in these lists, and the host reads the results through the getters
    // after Done.
    companion object {
        const val PROGRESS_TYPE = "progress"
        /**
         * Label text naming what is being picked, matched against the bound label strings.
         */
        private var type: String? = null
        /**
         * Screen key such as share_card_screen or create_group_screen that selects titles, loaders
         * and labels throughout.
         */
        private var screenType: String? = null
        private var card: Card? = null
        private var groupId = 0
        /**
         * Leader and admin ids are used only to filter the members list on the create group
         * screen.
         */
        private var selectedLeaders: List<Int>? = null
        private var selectedMembers: List<Int>? = null
        private var selectedAdmin: List<Int>? = null
        /**
         * The running selection lives in these lists; the host can replace any of them through the
         * setters, and the null checks below allow for a setter having passed null.
         */
        private var selectedUserIds:MutableList<Int>? = ArrayList()
        private var groupIds:MutableList<Int>? = ArrayList()
        private var channelIds:MutableList<Int>? = ArrayList()
        private var selectedNames:MutableList<String>? = ArrayList()
        private var selectedEmails:MutableList<String>? = ArrayList()
        /**
         * User ids passed to the user search only on the create group screen.
         */
        private var excludedUserIds: ArrayList<Int> = ArrayList()

        /**
         * Stores the arguments in the companion fields and returns a new fragment with no
         * arguments bundle. User ids replace the shared list only when userList is non-null,
         * emails are always cleared, and group and channel ids are appended to whatever the shared
         * lists already hold, so stale ids remain unless the host clears or replaces those lists
         * first.
         */
        fun newInstance(type: String?, screenType: String?, userList: List<Int>?,
                        groupList: List<Int>?, channelList: List<Int>?, card: Card?, groupId: Int,
                               selectedLeaders: List<Int>?, selectedMembers: List<Int>?,
                        selectedAdmin: List<Int>?, excludedUsers: ArrayList<Int>?)
                : ShareAssignBottomSheetFragment {
            ShareAssignBottomSheetFragment.type = type
            ShareAssignBottomSheetFragment.screenType = screenType
            if (userList != null) {
                getSelectedUserIds()?.clear()
                getSelectedUserIds()?.addAll(userList)
            }
            getSelectedEmails()?.clear()
            if (groupList != null) {
                getGroupIds()?.addAll(groupList)
            }
            if (channelList != null) {
                getChannelIds()?.addAll(channelList)
            }
            ShareAssignBottomSheetFragment.card = card
            ShareAssignBottomSheetFragment.groupId = groupId
            ShareAssignBottomSheetFragment.selectedLeaders = selectedLeaders
            ShareAssignBottomSheetFragment.selectedMembers = selectedMembers
            ShareAssignBottomSheetFragment.selectedAdmin = selectedAdmin

            // A null excludedUsers leaves the previously stored exclusion list in place.
            excludedUsers?.let {
                setExcludedUserIds(it)
            }
            return ShareAssignBottomSheetFragment()
        }

        fun getExcludedUserIds(): ArrayList<Int>{
            return excludedUserIds
        }

        fun getChannelIds(): MutableList<Int>? {
            return channelIds
        }

        fun getGroupIds(): MutableList<Int>? {
            return groupIds
        }

        fun getSelectedNames(): MutableList<String>? {
            return selectedNames
        }

        fun getSelectedUserIds(): MutableList<Int>? {
            return selectedUserIds
        }

        fun getSelectedEmails(): MutableList<String>?{
            return selectedEmails
        }

        fun setExcludedUserIds(excludedUserIds: ArrayList<Int>){
            this.excludedUserIds = excludedUserIds
        }

        fun setChannelIds(channelIds: MutableList<Int>?){
            this.channelIds = channelIds
        }

        fun setGroupIds(groupIds: MutableList<Int>?){
            this.groupIds = groupIds
        }

        fun setSelectedNames(selectedNames: MutableList<String>?){
            this.selectedNames = selectedNames
        }

        fun setSelectedUserIds(selectedUserIds: MutableList<Int>?){
            this.selectedUserIds = selectedUserIds
        }

        fun setSelectedEmails(selectedEmails: MutableList<String>?){
            this.selectedEmails = selectedEmails
        }
    }

    // Keeps the bar icon and isExpanded in step with the sheet state, and turns the hidden state
    // into a dismissal, which is how Cancel and Done end up closing the dialog.
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // On collapse the search field's keyboard is hidden and the icon switches back
                    // to the horizontal bar.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        SystemUtil.hideEditTextKeyboard(context, mEtSearchUser)
                        mIvBottomSheetBehaviorBar.setImageDrawable(
                            mBottomSheetHorizontalBarDrawable
                        )
                        isExpanded = false
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        mIvBottomSheetBehaviorBar.setImageDrawable(
                            mBottomSheetDownArrowDrawable
                        )
                        isExpanded = true
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()
                        isExpanded = true
                    }
                }
            }
        }

    // Appends a placeholder user whose type is PROGRESS_TYPE as the footer for the next page;
    // removeLoadingUser drops it again when the page arrives. The insert notification is posted,
    // so it runs after the callback that triggered paging has returned.
    private fun showUserLoadingItem() {
        val usersList = adapter?.usersWithAccess
        usersList?.let {
            val userItem = User()
            userItem.type = PROGRESS_TYPE
            usersList.add(userItem)
            mRvItemList.post { adapter?.notifyItemInserted(usersList.size - 1) }
        }
    }

    // Maps the companion type and screenType to a title, search visibility, selectionType and
    // preselected ids. initLists must run first, because several branches add to selectedIds and
    // the safe calls would skip a null list without any error. Example: a type equal to the
    // individual label on share_card_screen gives title mShareIndividualText, selectionType 1, and
    // every id in card.usersWithAccess added to selectedIds.
    private fun updateForScreenType() {
        // Tints the spinner with the organization color of the current user, falling back to
        // organization id 0 when no user is set.
        val progressDrawable = mProgressBar.indeterminateDrawable
        progressDrawable.setColorFilter(
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId?:0)),
                PorterDuff.Mode.SRC_IN)

        // Two-state colors: grey while the Done button is disabled and the primary text color
        // while enabled, so updateDoneButtonEnabled only has to flip isEnabled.
        val colorStateList = ColorStateList(arrayOf(
            intArrayOf(-android.R.attr.state_enabled), intArrayOf(
                android.R.attr.state_enabled)), intArrayOf(
            mDisableColor, mPrimaryTextColor) )
        mDoneButton.setTextColor(colorStateList)

        if (mIndividualLabel.equals(type, ignoreCase = true)) {
            mTvBottomSheetTopBarTitle.text = when {
                "share_card_screen".equals(screenType, ignoreCase = true) -> mShareIndividualText
                "invite_group_screen".equals(screenType, ignoreCase = true) -> mInviteIndividualText
                "card_settings_screen".equals(screenType, ignoreCase = true) -> mRestrictToIndividualText
                else -> mAssignIndividualText
            }
            mCvSearchUser.visibility = View.VISIBLE
            selectionType = 1
            if ("share_card_screen".equals(screenType, ignoreCase = true) && card != null) {
                card?.usersWithAccess?.forEach {
                    selectedIds?.add(it.id)
                }
            }
        } else if (mGroupLabel.equals(type, ignoreCase = true)) {
            // Search is shown for groups only on these three screens; on others this branch leaves
            // the search card's visibility as the layout set it.
            if ("share_card_screen".equals(screenType, ignoreCase = true) ||
                "assign_card_screen".equals(screenType, ignoreCase = true) ||
                "card_settings_screen".equals(screenType, ignoreCase = true)) {
                mCvSearchUser.visibility = View.VISIBLE
            }
            mTvBottomSheetTopBarTitle.text = when {
                "share_card_screen".equals(screenType, ignoreCase = true) -> mShareGroupText
                "card_settings_screen".equals(screenType, ignoreCase = true) -> mRestrictToGroupText
                else -> mAssignGroupText
            }
            selectionType = 2
            if ("share_card_screen".equals(screenType, ignoreCase = true) && card != null) {
                card?.teams?.forEach {
                    selectedIds?.add(it.id)
                }
            }
        } else if (mCollaboratorsLabel.equals(type, ignoreCase = true)) {
            mTvBottomSheetTopBarTitle.text = if ("create_channel_screen".equals(screenType, ignoreCase = true)
                || "update_channel_screen".equals(screenType, ignoreCase = true)) {
                mSelectCollaboratorsText
            }
            else {
                mUserSelectText
            }
            mCvSearchUser.visibility = View.VISIBLE
            selectionType = 6

            // On channel screens the adapter's selection is bound to the shared user list, so
            // users already picked appear selected when the sheet opens.
            if ("create_channel_screen".equals(screenType, ignoreCase = true)
                    || "update_channel_screen".equals(screenType, ignoreCase = true)) {
                selectedIds = selectedUserIds
            }
        } else if (mTrustedCollaboratorsLabel.equals(type, ignoreCase = true)) {
            mTvBottomSheetTopBarTitle.text = if ("create_channel_screen".equals(screenType, ignoreCase = true)
                    || "update_channel_screen".equals(screenType, ignoreCase = true)) {
                mSelectTrustedCollaboratorsText
            }
            else {
                mUserSelectText
            }
            mCvSearchUser.visibility = View.VISIBLE
            selectionType = 10

            if ("create_channel_screen".equals(screenType, ignoreCase = true)
                    || "update_channel_screen".equals(screenType, ignoreCase = true)) {
                selectedIds = selectedUserIds
            }
        } else if (mCuratorsLabel.equals(type, ignoreCase = true)) {
            mTvBottomSheetTopBarTitle.text = if ("create_channel_screen".equals(screenType, ignoreCase = true)
                || "update_channel_screen".equals(screenType, ignoreCase = true)) {
                mSelectCuratorsText
            }
            else {
                mUserSelectText
            }
            mCvSearchUser.visibility = View.VISIBLE
            selectionType = 7

            if ("create_channel_screen".equals(screenType, ignoreCase = true)
                || "update_channel_screen".equals(screenType, ignoreCase = true)) {
                    selectedIds = selectedUserIds
            }
        } else if (mLeadersLabel.equals(type, ignoreCase = true)) {
            mTvBottomSheetTopBarTitle.text = if ("create_group_screen".equals(screenType, ignoreCase = true)) {
                mSelectLeaders
            }
            else {
                mUserSelectText
            }
            mCvSearchUser.visibility = View.VISIBLE
            selectionType = 8
            // Leaders, admin, members and add collaborators always bind to the shared user list,
            // whatever the screen.
            selectedIds = selectedUserIds
        } else if (mAdminLabel.equals(type, ignoreCase = true)) {
            mTvBottomSheetTopBarTitle.text = mSelectAdmin
            mCvSearchUser.visibility = View.VISIBLE
            selectionType = 16
            selectedIds = selectedUserIds
        } else if (mMembersLabel.equals(type, ignoreCase = true)) {
            mTvBottomSheetTopBarTitle.text = if ("create_group_screen".equals(screenType, ignoreCase = true)) {
                mSelectMembers
            }
            else {
                mUserSelectText
            }
            mCvSearchUser.visibility = View.VISIBLE
            selectionType = 9
            selectedIds = selectedUserIds
        } else if (mAddCollaboratorsLabel.equals(type, ignoreCase = true)) {
            mTvBottomSheetTopBarTitle.text = mAddCollaboratorsLabel
            mCvSearchUser.visibility = View.VISIBLE
            selectionType = 11
            selectedIds = selectedUserIds
        }
        else {
            mTvBottomSheetTopBarTitle.text = if ("share_card_screen".equals(screenType, ignoreCase = true) ||
                "post_to_channel_screen".equals(screenType, ignoreCase = true)) {
                mShareChannelText
            } else {
                if ("create_group_screen".equals(screenType, ignoreCase = true)) {
                    mSelectChannels
                } else {
                    mAssignChannelText
                }
            }
            selectionType = 3
            if (card != null) {
                card?.channels?.forEach {
                    selectedIds?.add(it.id)
                }
                card?.channelIds?.let{
                    selectedIds?.addAll(it)
                }
                card?.nonCuratedChannelIds?.let {
                    selectedIds?.addAll(it)
                }
            }
        }
        // Sets the starting Done state from the shared lists, so a sheet opened with preselected
        // ids starts enabled.
        updateDoneButtonEnabled(selectionType)
    }

    // Runs from setupDialog after binding. The lists and selectionType must exist before the
    // adapter is built, because the adapter receives selectionType and selectedIds at
    // construction; the search text watcher is attached last.
    private fun setupViews() {
        initLists()
        updateForScreenType()
        mTvSelectedNames.movementMethod = ScrollingMovementMethod()
        mTvSelectedNames.setTextColor(themeColor)

        mRvItemList.layoutManager = WrapContentLinearLayoutManager(context)
        adapter = ShareAssignListAdapter(requireContext(), shareCard, selectionType, mRvItemList,
                selectedIds, groupId, screenType, user, organization)
        adapter?.let { it.setListener(adapterListener) }
        mRvItemList.adapter = adapter
        mClearAllContainer.bringToFront()
        mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable)
        updateSelectedLabel()
        mTvClearAll.setText(mClearAllText)
        mTvCancel.setText(mCancelText)
        // Channel screens label the button Add, the invite screen Invite, and every other screen
        // Done.
        if ("create_channel_screen".equals(screenType, ignoreCase = true) || "update_channel_screen".equals(screenType, ignoreCase = true)){
            mDoneButton.setText(mAddText)
        }
        else {
            mDoneButton.setText(if ("invite_group_screen".equals(screenType, ignoreCase = true)) {
                mStringInvite
            } else {
                mDoneText
            })
        }
        mEtSearchUser.addTextChangedListener(this)
    }

    // Empties the names and then at most one shared id list, chosen by type: user ids for the
    // individual and add-collaborator labels, group ids for the group label, channel ids for the
    // channel label. Role types keep their ids here; clearSelectionsForScreen covers them.
    private fun clearSelectedIds() {
        selectedNames?.clear()
        if (selectedUserIds.isNotNull() && (mIndividualLabel.equals(type, ignoreCase = true) ||
                mAddCollaboratorsLabel.equals(type, ignoreCase = true))
        ) {
            selectedUserIds?.clear()
        } else if (groupIds.isNotNull() && mGroupLabel.equals(type, ignoreCase = true)) {
            groupIds?.clear()
        } else if (channelIds.isNotNull() && mChannelLabel.equals(type, ignoreCase = true)) {
            channelIds?.clear()
        }
    }

    // Bridges adapter events to paging and selection. Each load callback fetches only while
    // hasMore is true and adds a footer placeholder before the request; onItemSelected toggles ids
    // in the shared lists and refreshes the button and names row.
    private val adapterListener: ShareAssignListAdapter.ShareAssignListAdapterListener =
        object : ShareAssignListAdapter.ShareAssignListAdapterListener {
            override fun onLoadUsers() {
                if (hasMore) {
                    showUserLoadingItem()
                    loadUsersBySearch()
                }
            }

            override fun onLoadChannels() {
                if (hasMore) {
                    showChannelLoadingItem()
                    loadChannels()
                }
            }

            override fun onLoadTeams() {
                if (hasMore) {
                    showTeamLoadingItem()
                    loadTeams()
                }
            }

            // The card settings screen adds the pathway filter through loadUsers(true); other
            // screens search without it.
            override fun onLoadMoreUsers() {
                if (hasMore) {
                    showUserLoadingItem()
                    loadUsers("card_settings_screen".equals(screenType, ignoreCase = true))
                }
            }

            // Toggles the id in the list matching the adapter's type code: present means remove,
            // absent means add. Example: groupIds [4, 9] becomes [4] when 9 is picked again and
            // [4, 12] when 12 is picked. The type parameter shadows the companion label, and the
            // Done state is recomputed for this code rather than for selectionType.
            override fun onItemSelected(id: Int, type: Int, name: String?, userEmailId: String?) {
                when (type) {
                    2 -> {
                        if (groupIds.isNotNull()) {
                            if (groupIds?.contains(id) == true) {
                                groupIds?.indexOf(id)?.let { groupIds?.removeAt(it) }
                            } else {
                                groupIds?.add(id)
                            }
                        }
                    }
                    // Members follow the same toggle as the other user codes, keeping
                    // selectedEmails in step with the ids; an email is added or removed only when
                    // PresentationUtility.hasText accepts it.
                    9 -> {
                        if (selectedUserIds.isNotNull()) {
                            if (selectedUserIds?.contains(id) == true) {
                                selectedUserIds?.indexOf(id)?.let { selectedUserIds?.removeAt(it) }
                                //removing corresponding email id
                                if (selectedEmails.isNotNull()) {
                                    if ((selectedEmails?.size ?: 0) > 0 && PresentationUtility.hasText(userEmailId)) {
                                        userEmailId?.let { selectedEmails?.remove(it) }
                                    }
                                }
                            } else {
                                selectedUserIds?.add(id)
                                //including related email id
                                if (PresentationUtility.hasText(userEmailId)) {
                                    // The email list is created here if a setter left it null, so
                                    // the first email after that has somewhere to go.
                                    if (selectedEmails.isNull()) {
                                        selectedEmails = ArrayList()
                                    }
                                    userEmailId?.let { selectedEmails?.add(it) }
                                }
                            }
                        }
                    }
                    1, 6, 7, 8, 10, 11, 16 -> {
                        if (selectedUserIds.isNotNull()) {
                            if (selectedUserIds?.contains(id) == true) {
                                selectedUserIds?.indexOf(id)?.let { selectedUserIds?.removeAt(it) }

                                //removing corresponding email if any
                                if (selectedEmails.isNotNull()) {
                                    if ((selectedEmails?.size ?: 0) > 0 && PresentationUtility.hasText(userEmailId)) {
                                        userEmailId?.let { selectedEmails?.remove(it) }
                                    }
                                }
                            } else {
                                selectedUserIds?.add(id)

                                //adding email of the user
                                if (PresentationUtility.hasText(userEmailId)) {
                                    if (selectedEmails.isNull()) {
                                        selectedEmails = ArrayList()
                                    }
                                    userEmailId?.let { selectedEmails?.add(it) }
                                }
                            }
                        }
                    }
                    3 -> {
                        if (channelIds.isNotNull()) {
                            if (channelIds?.contains(id) == true) {
                                channelIds?.indexOf(id)?.let { channelIds?.removeAt(it) }
                            } else {
                                channelIds?.add(id)
                            }
                        }
                    }
                }
                // Only removes a name that is already present; this callback never adds one.
                if (selectedNames.isNotNull()) {
                    if (selectedNames?.contains(name) == true) {
                        selectedNames?.indexOf(name)?.let { selectedNames?.removeAt(it) }
                    }
                }
                updateDoneButtonEnabled(type)
                refreshSelectedNamesVisibility()
            }

            // Joins the names with a comma and a space and shows them, expanding the container
            // first if it is hidden. Example: ["North", "South"] becomes "North, South". A null or
            // empty list leaves the text and the container untouched. The text update is posted so
            // it runs after the current layout pass.
            override fun onSelectionChanged() {
                if (selectedNames.isNotNull() && selectedNames.isNotEmpty()) {
                    val stringBuilder = StringBuilder()
                    selectedNames?.let { names ->
                        names.forEach {
                            stringBuilder.append(it)
                            if (names.indexOf(it) != names.size - 1) {
                                stringBuilder.append(", ") }
                        }
                    }
                    mTvSelectedNames.post {
                        if (mClSelectedNamesContainer.visibility == View.GONE) {
                            expand(mClSelectedNamesContainer)
                        }
                        mTvSelectedNames.text = stringBuilder.toString()
                    }
                }
            }

            // Shown when the adapter reports that the collaborator limit has been hit; the alert
            // is themed with the current user's organization.
            override fun onMaxSelectionReached() {
                DialogBuilderUtil.showAlertDialog(context, null,
                        mMaxCollaboratorsLimitMessage, mOkText,
                        null, { dialogInterface, _ -> dialogInterface.dismiss() },
                        null, true, user?.organizationId?:0)
            }

            // Next page of collaborators, routed by screen in the same way as loadUsersByScreen.
            override fun onLoadCollaborators(isTrustedCollaborators: Boolean) {
                if (hasMore) {
                    showUserLoadingItem()
                    if ("create_channel_screen".equals(screenType, ignoreCase = true)) {
                        loadUsers(false)
                    } else if ("update_channel_screen".equals(screenType, ignoreCase = true)) {
                        loadTrustedCollaborators(isTrustedCollaborators)
                    } else if ("card_settings_screen".equals(screenType, ignoreCase = true)) {
                        loadUsers(true)
                    }
                }
            }

            // Next page of curator candidates through loadUpdateChannelMembers.
            override fun onLoadContributors() {
                if (hasMore) {
                    showUserLoadingItem()
                    loadUpdateChannelMembers()
                }
            }
        }

    // Clears the shared user ids for the role labels, or the channel ids for the channel label;
    // together with clearSelectedIds this covers every label.
    private fun clearSelectionsForScreen() {
        if (selectedUserIds.isNotNull() && (mLeadersLabel.equals(type, ignoreCase = true) ||
                mAdminLabel.equals(type, ignoreCase = true) ||
                mMembersLabel.equals(type, ignoreCase = true) ||
                mCuratorsLabel.equals(type, ignoreCase = true) ||
                mCollaboratorsLabel.equals(type, ignoreCase = true) ||
                mTrustedCollaboratorsLabel.equals(type, ignoreCase = true))) {
            selectedUserIds?.clear()
        } else if (channelIds.isNotNull() && mChannelLabel.equals(type, ignoreCase = true)) {
            channelIds?.clear()
        }
    }

    // Clears the names and the shared ids for the current type, collapses the names row, and
    // rebinds every row so the selection marks follow the emptied lists.
    @OnClick(R.id.tv_clear_all)
    @Suppress("unused")
    fun onClearAllClick() {
        clearSelectedIds()
        clearSelectionsForScreen()
        collapse(mClSelectedNamesContainer)
        adapter?.notifyDataSetChanged()
    }

    // Tapping the search card opens the sheet fully so the results have room above the keyboard.
    @OnClick(R.id.cv_search_user)
    @Suppress("unused")
    fun onSearchUserClick() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // Packs the current query, using an empty string when null, together with pageSize and offset;
    // used only for the group search on the card settings screen.
    private fun buildSearchOption(): SearchOption {
        val searchOption = SearchOption()
        searchOption.query = if (searchQuery.isNotNull()) searchQuery else ""
        searchOption.limit = pageSize
        searchOption.offset = offset
        return searchOption
    }

    // Shows the not-found text for the current selectionType when the adapter holds no items of
    // that kind and hides it otherwise. Codes 8, 9, 11 and 16 are not handled here, so the message
    // keeps whatever visibility resetSearchState or an earlier call left.
    private fun updateEmptyMessage() {
        when (selectionType) {
            2 -> {
                if (adapter.isNotNull() && adapter?.teams.isNotNull()
                        && adapter?.teams.isNotEmpty()) {
                    mTvEmptyMessage.visibility = View.GONE
                } else {
                    mTvEmptyMessage.visibility = View.VISIBLE
                    mTvEmptyMessage.text = mNoGroupsFoundMessage
                }
            }
            3 -> {
                if (adapter.isNotNull() && adapter?.channels.isNotNull()
                        && adapter?.channels.isNotEmpty()) {
                    mTvEmptyMessage.visibility = View.GONE
                } else {
                    mTvEmptyMessage.visibility = View.VISIBLE
                    mTvEmptyMessage.text = mNoChannelFoundMessage
                }
            }
            1, 6, 7, 10 -> {
                if (adapter.isNotNull() && adapter?.usersWithAccess.isNotNull()
                        && adapter?.usersWithAccess.isNotEmpty()) {
                    mTvEmptyMessage.visibility = View.GONE
                } else {
                    mTvEmptyMessage.visibility = View.VISIBLE
                    // The user message is rendered through Html.fromHtml so the query can appear
                    // in bold.
                    val message = "$mNoUserFoundMessage <b>${if (searchQuery.isNotNull()) searchQuery else "</b>"}"
                    mTvEmptyMessage.text = Html.fromHtml(message)
                }
            }
        }
    }

    // Enables Done only when the shared list for the code holds at least one id; any code not
    // listed disables it. Example: code 3 with channelIds [] disables the button, with [7] enables
    // it.
    private fun updateDoneButtonEnabled(selectionType: Int) {
        when (selectionType) {
            1, 6, 7, 8, 9, 10, 11, 16 ->
                mDoneButton.isEnabled = selectedUserIds.isNotNull() && (selectedUserIds?.size ?: 0) > 0
            2 -> mDoneButton.isEnabled = groupIds.isNotNull() && (groupIds?.size ?: 0) > 0
            3 -> mDoneButton.isEnabled = channelIds.isNotNull() && (channelIds?.size ?: 0) > 0
            else -> mDoneButton.isEnabled = false
        }
    }

    private fun setProgressVisible(isVisible: Boolean) {
        mProgressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // Expands the names row when there is at least one name and it is hidden, otherwise collapses
    // it.
    private fun refreshSelectedNamesVisibility() {
        if (selectedNames.isNotNull() && (selectedNames?.size ?: 0) > 0) {
            if (mClSelectedNamesContainer.visibility == View.GONE) {
                expand(mClSelectedNamesContainer)
            }
        } else {
            collapse(mClSelectedNamesContainer)
        }
    }

    // Animates the view's height from its measured size down to 0 and marks it GONE on the final
    // frame. Duration is the height in dp times animationSpeed: 120 px at density 2.0 is 60 dp,
    // giving 300 ms.
    fun collapse(v: View?) {
        v?.let {
            val measuredHeight = v.measuredHeight
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    if (interpolatedTime == 1f) {
                        v.visibility = View.GONE
                    } else {
                        v.layoutParams.height = measuredHeight - (measuredHeight * interpolatedTime).toInt()
                        v.requestLayout()
                    }
                }

                // Returning true tells the animation framework that this animation changes the
                // view's bounds, so layout is redone on each frame.
                override fun willChangeBounds(): Boolean = true
            }
            animation.duration = ((measuredHeight / v.context.resources.displayMetrics.density).toInt() * animationSpeed).toLong()
            v.startAnimation(animation)
        }
    }

    // Measures the wrap height, starts the view at 1 px and VISIBLE, grows it in proportion to the
    // interpolated time, and ends at WRAP_CONTENT so later text changes can still resize it.
    // Duration follows the same rule as collapse, 5 ms per dp of measured height.
    fun expand(v: View?) {
        v?.let {
            v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val measuredHeight = v.measuredHeight
            v.layoutParams.height = 1
            v.visibility = View.VISIBLE
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    v.layoutParams.height = if (interpolatedTime == 1f) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        (measuredHeight * interpolatedTime).toInt()
                    }
                    v.requestLayout()
                }

                override fun willChangeBounds(): Boolean = true
            }
            animation.duration = ((measuredHeight / v.context.resources.displayMetrics.density).toInt() * animationSpeed).toLong()
            v.startAnimation(animation)
        }
    }

    // Picks the component from the host activity's class, injects this fragment, and then hands
    // the presenter this view. The host must be one of these activities, since the presenter field
    // is only ever assigned by injection.
    private fun injectDependencies() {
        // Inside apply, this is the activity, so the fragment is passed with the labelled this.
        activity.apply {
            if (this is SuggetsedInfluencerActivity) {
                getComponent(SuggestedInfluencerComponent::class.java).injectShareAssignBottomSheetFragment(this@ShareAssignBottomSheetFragment)
            } else if (this is ShareAssignCardActivity) {
                getComponent(ShareAssignComponent::class.java).injectShareAssignBottomSheet(this@ShareAssignBottomSheetFragment)
            } else if (this is CreateChannelV2Activity) {
                getComponent(CreateChannelV2Component::class.java).inject(this@ShareAssignBottomSheetFragment)
            } else if (this is CreateGroupActivity || this is CreateGroupActivityV2) {
                getComponent(CreateGroupComponent::class.java).injectShareAssignBottomSheetFragment(this@ShareAssignBottomSheetFragment)
            } else if (this is CardCreationSettingV2Activity) {
                getComponent(CardCreationSettingsV2Component::class.java).inject(this@ShareAssignBottomSheetFragment)
            } else if (this is CreateChannelActivity) {
                getComponent(CreateChannelComponent::class.java).injectShareAssignBottomSheetFragment(this@ShareAssignBottomSheetFragment)
            } else if (this is GroupMemberListV3Activity) {
                getComponent(GroupMemberListV3Component::class.java).inject(this@ShareAssignBottomSheetFragment)
            }
        }
        mShareAssignPresenter.setView(this)
    }

    // Gives the adapter a blank card and fresh name and id lists; updateForScreenType may then
    // replace selectedIds with the shared user list.
    private fun initLists() {
        shareCard = Card()
        selectedNames = ArrayList()
        selectedIds = ArrayList()
    }

    // Shows the progress bar and issues the first request for the selectionType, setting the
    // search hint for the user and group codes. Codes 6 and 11 go through loadUsersByScreen
    // without the trusted flag, 10 with it, and 7 through loadUpdateChannelMembers.
    private fun loadInitialData() {
        setProgressVisible(true)
        when (selectionType) {
            1 -> {
                mEtSearchUser.setHint(mSearchUserHint)
                loadInitialUsers()
            }
            9 -> {
                mEtSearchUser.setHint(mSearchUserHint)
                loadUsers(false)
            }
            11 -> {
                loadUsersByScreen(false)
            }
            3 -> loadChannels()
            7 -> {
                loadUpdateChannelMembers()
            }
            10 -> {
                loadUsersByScreen(true)
            }
            6 -> {
                loadUsersByScreen(false)
            }
            8, 16 -> {
                mEtSearchUser.setHint(mSearchUserHint)
                loadUsers(false)
            }
            2 -> {
                mEtSearchUser.setHint(mSearchGroupsHint)
                loadTeams()
            }
        }
    }

    // Plain user search with the current query and paging, passing the admin-only flag of the
    // current user. The card settings screen adds the pathway filter, and only the create group
    // screen passes the excluded ids.
    private fun loadUsers(isFromCardSettings: Boolean) {
        mShareAssignPresenter.searchUsers(searchQuery, pageSize, offset, UserPermissionUtil.isAdminOnlyUser(user),
                if (isFromCardSettings) "pathway" else null,
                if("create_group_screen".equals(screenType, ignoreCase = true)) excludedUserIds else null)
    }

    // Loads one page of groups, picking the source by screen: shareable groups on the share
    // screen, a SearchOption search on card settings, and otherwise the card's assignable teams in
    // pages of teamPageSize.
    private fun loadTeams() {
        if (user == null) {
            return
        }
        if ("share_card_screen".equals(screenType, ignoreCase = true)) {
            mShareAssignPresenter.loadShareableGroups(pageSize, offset, searchQuery,
                    UserPermissionUtil.isAdminOnlyUser(user), true)
        } else if ("card_settings_screen".equals(screenType, ignoreCase = true)) {
            mShareAssignPresenter.searchGroups(buildSearchOption())
        } else if (card.isNotNull()) {
            mShareAssignPresenter.loadAssignableTeamsAndIndividuals(
                    AssignableTeamAndIndividual.TYPE_TEAMS, card?.id, null,
                    teamPageSize, offset)
        }
    }

    // Channel pages carry no query, so typing does not filter channels.
    private fun loadChannels() {
        mShareAssignPresenter.loadChannelList(pageSize, offset)
    }

    // On the invite screen the pending members are fetched first, up to largeLimit;
    // showPendingUsers then runs the normal search. Other screens search directly.
    private fun loadInitialUsers() {
        if ("invite_group_screen".equals(screenType, ignoreCase = true)) {
            mShareAssignPresenter.loadPendingGroupMembers(user?.uid?:0, groupId, largeLimit,
                    offset, true)
        } else {
            loadUsersBySearch()
        }
    }

    // Chooses the user source by screen: invite candidates for the group, a general user search on
    // the share and card settings screens, or the card's assignable individuals elsewhere.
    private fun loadUsersBySearch() {
        if ("invite_group_screen".equals(screenType, ignoreCase = true)) {
            mShareAssignPresenter.inviteUsersToGroup(searchQuery, pageSize, offset, groupId)
        } else if ("share_card_screen".equals(screenType, ignoreCase = true)
                || "card_settings_screen".equals(screenType, ignoreCase = true)) {
            mShareAssignPresenter.searchUsers(searchQuery, pageSize, offset,
                    UserPermissionUtil.isAdminOnlyUser(user), null, null)
        } else {
            // a typed query needs more than one character and a card
            if (searchQuery.isNull() || ((searchQuery?.length ?: 0) > 1 && card.isNotNull())) {
                mShareAssignPresenter.loadAssignableTeamsAndIndividuals(AssignableTeamAndIndividual.TYPE_INDIVIDUALS,
                        card?.id, searchQuery, pageSize, offset)
            }
        }
    }

    // Users of the channel group who are not contributors yet, with the flag choosing trusted
    // collaborators or plain collaborators.
    private fun loadTrustedCollaborators(isTrustedCollaborators: Boolean) {
        mShareAssignPresenter.loadNotContributors(groupId, searchQuery, pageSize,
                offset, isTrustedCollaborators)
    }

    // Routes the collaborator load by screen: a general search on create channel, non-contributors
    // on update channel, and the pathway search on card settings.
    private fun loadUsersByScreen (isTrustedCollaborators: Boolean) {
        if ("create_channel_screen".equals(screenType, ignoreCase = true)) {
            loadUsers(false)
        } else if ("update_channel_screen".equals(screenType, ignoreCase = true)) {
            loadTrustedCollaborators(isTrustedCollaborators)
        } else if ("card_settings_screen".equals(screenType, ignoreCase = true)) {
            loadUsers(true)
        }
    }

    // Members of the channel group who are not curators yet.
    private fun loadChannelMembers() {
        mShareAssignPresenter.loadNotCurators(groupId, searchQuery, pageSize, offset)
    }

    // Curator candidates: a general search on create channel, the not-curator list on update
    // channel; other screens request nothing.
    private fun loadUpdateChannelMembers () {
        if ("create_channel_screen".equals(screenType, ignoreCase = true)) {
            loadUsers(false)
        } else if ("update_channel_screen".equals(screenType, ignoreCase = true)) {
            loadChannelMembers()
        }
    }

    // Removes the trailing placeholder, if the last item is one, and notifies at its old index,
    // which equals the new list size.
    private fun removeLoadingChannel() {
        val channelsList = adapter?.channels
        channelsList?.let { val channelItem = channelsList.lastOrNull()
            if (channelItem?.type.isNotNull() && channelItem?.type==PROGRESS_TYPE) {
                channelsList.removeAt(channelsList.size - 1)
                adapter?.notifyItemRemoved(channelsList.size)
            }
        }
    }

    private fun removeLoadingTeam() {
        val items = adapter?.teams
        items?.let { val item = items.lastOrNull()
            if (item?.type.isNotNull() && item?.type==PROGRESS_TYPE) {
                items.removeAt(items.size - 1)
                adapter?.notifyItemRemoved(items.size)
            }
        }
    }

    // Drops, in place, every user whose id is among the leaders or the admins, so the members
    // picker on create group does not offer them again. Example: leaders [3], admin [8] and page
    // ids [1, 3, 8] leave [1]. An exception is caught and logged only when
    // EdDataConstant.enableFlag is set, and the list keeps whatever filtering was done before it.
    private fun removeSelectedUsersFromList(selectedId: List<Int>?, selectedAdmin: List<Int>?, items: MutableList<User?>) {
        try {

            if (selectedId.isNotNull() && !selectedId.isNullOrEmpty()) {
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val user = iterator.next()
                    val userId = user?.id
                    selectedId?.let {
                        for (id in selectedId) {
                            if (userId == id) {
                                iterator.remove()
                            }
                        }
                    }
                }
            }

            //for admin
            if (selectedAdmin.isNotNull() && !selectedAdmin.isNullOrEmpty()) {
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val user = iterator.next()
                    val userId = user?.id
                    selectedAdmin?.let {
                        for (id in selectedAdmin) {
                            if (userId == id) {
                                iterator.remove()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeUserIfExistInLeadersAndMembers ==>> %s",
                        e.message)
            }
        }
    }

    // Removes the trailing placeholder user, if present, in the same way as removeLoadingChannel.
    private fun removeLoadingUser() {
        val usersList = adapter?.usersWithAccess
        usersList?.let {
            if (usersList.size > 0) {
                val userItem = usersList[usersList.size - 1]
                if (userItem?.type.isNotNull() && userItem?.type == PROGRESS_TYPE) {
                    usersList.removeAt(usersList.size - 1)
                    adapter?.notifyItemRemoved(usersList.size)
                }
            }
        }
    }

    // Runs before every edit of the search text: hides progress and the empty message, restarts
    // paging at offset 0 with hasMore false, empties the adapter and asks the presenter to
    // unsubscribe its searches before the new query is sent.
    private fun resetSearchState() {
        setProgressVisible(false)
        mTvEmptyMessage.visibility = View.GONE
        offset = 0
        hasMore = false
        adapter?.clearItems()
        mShareAssignPresenter.unsubscribeSearches()
    }

    // Page callback for channels: offset grows by the count and hasMore is true only for a full
    // page. Example: pages of 10 and then 4 channels give offset 10 then 14, and hasMore true then
    // false. A null list only hides the progress bar and the placeholder. The list is cast, not
    // copied, before it reaches the adapter.
    override fun showChannels(channelList: List<Channel>?) {
        setProgressVisible(false)
        removeLoadingChannel()
        channelList?.let { offset += it.size
            hasMore = it.size == pageSize
            adapter?.resetLoading()
            adapter?.addChannels(channelList as MutableList<Channel>)
        }
        updateEmptyMessage()
    }

    // Group pages from the shareable and search sources, which were requested with pageSize.
    override fun showGroups(groupListCollection: List<TeamListItem>?) {
        setProgressVisible(false)
        removeLoadingTeam()
        groupListCollection?.let { offset += groupListCollection.size
            hasMore = groupListCollection.size == pageSize
            adapter?.resetLoading()
            adapter?.addTeams(groupListCollection as MutableList<TeamListItem>)
        }
        updateEmptyMessage()
    }

    // Removes the placeholder, filters the members list on create group, updates paging, and for
    // the role labels prepends the listener's users before handing the page to the adapter. The
    // cast means the presenter's list itself is modified.
    override fun showUsers(userList: List<User>?) {
        @Suppress("UNCHECKED_CAST")
        val items: MutableList<User?> = userList as MutableList<User?>
        setProgressVisible(false)
        removeLoadingUser()

        if ("create_group_screen".equals(screenType, ignoreCase = true) && items.isNotNull()
                && items.isNotEmpty()
                && mMembersLabel.equals(type, ignoreCase = true)) {
            removeSelectedUsersFromList(selectedLeaders, selectedAdmin, items)
        }
        // offset and hasMore are computed before any listener users are prepended, so they reflect
        // the server page alone.
        offset += items.size
        hasMore = items.size == pageSize
        adapter?.resetLoading()
        // && binds tighter than ||, so initialLoadDone is checked only for the members label; for
        // the collaborator, curator and trusted collaborator labels the listener's users are
        // prepended on every page.
        if (mCollaboratorsLabel.equals(type, ignoreCase = true)
                || mCuratorsLabel.equals(type, ignoreCase = true)
                || mTrustedCollaboratorsLabel.equals(type, ignoreCase = true)
                || mMembersLabel.equals(type, ignoreCase = true) && !initialLoadDone) {
            val screenUsers = listener?.getUsersForScreen(type)
            if (screenUsers != null) {
                items.addAll(0, screenUsers)
            }
            initialLoadDone = true
        }
        adapter?.addUsers(items.filterNotNull())
        updateEmptyMessage()
    }

    // Marks the group's pending members as selected and then runs the normal invite search; the
    // pending request leaves offset and hasMore unchanged.
    override fun showPendingUsers(pendingUserList: List<User>?) {
        addPendingUserIds(pendingUserList)
        loadUsersBySearch()
    }

    // Assignable team pages, requested with teamPageSize, so a full page here means 20 items.
    override fun showGroupCollection(groupListCollection: List<TeamListItem>?) {
        setProgressVisible(false)
        removeLoadingTeam()
        groupListCollection?.let{
            offset += groupListCollection.size
            hasMore = groupListCollection.size == teamPageSize
            adapter?.resetLoading()
            adapter?.addTeams(groupListCollection as MutableList<TeamListItem>)
        }
        updateEmptyMessage()
    }

    // Adds each non-null pending user's id to selectedIds, which the adapter already holds, so
    // those users appear selected.
    private fun addPendingUserIds(pendingUserList: List<User?>?) {
        pendingUserList?.let{
            for (user in pendingUserList) {
                user?.let{
                    val userId: Int = user.id
                    selectedIds?.add(userId)
                }
            }
        }
    }

    // Appends a placeholder channel as the footer for the next page and posts the insert
    // notification.
    private fun showChannelLoadingItem() {
        val items = adapter?.channels
        items?.let{
            items.add(Channel().apply { type = PROGRESS_TYPE })
            mRvItemList.post { adapter?.notifyItemInserted(items.size - 1) }
        }
    }

    // Appends a placeholder team as the footer for the next page and posts the insert
    // notification.
    private fun showTeamLoadingItem() {
        val items = adapter?.teams
        items?.let {
            items.add(TeamListItem().apply { type = PROGRESS_TYPE })
        mRvItemList.post { adapter?.notifyItemInserted(items.size - 1) }
        }
    }

    override fun afterTextChanged(s: Editable) {}

    // Each keystroke first resets paging and the list, so the next request starts again from
    // offset 0.
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        resetSearchState()
    }

    // Shows progress, swaps the search icon, then reloads for the listed screens; on any other
    // screen an edit only clears the list and shows progress. For non-group labels an emptied
    // field ends with searchQuery set to the empty string, since the assignment below overwrites
    // the null.
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val typedText = s.toString()
        setProgressVisible(true)
        if (typedText.isEmpty()) {
            searchQuery = null
            mEtSearchUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_user, 0, 0, 0)
        } else {
            mEtSearchUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        if ("create_group_screen".equals(screenType, ignoreCase = true) ||
            "assign_card_screen".equals(screenType, ignoreCase = true) || "share_card_screen".equals(screenType, ignoreCase = true) ||
            "create_channel_screen".equals(screenType, ignoreCase = true) ||
            "update_channel_screen".equals(screenType, ignoreCase = true) ||
            "card_settings_screen".equals(screenType, ignoreCase = true) ||
            "invite_group_screen".equals(screenType, ignoreCase = true)){
            // For groups only the card settings screen stores the typed text; other screens reload
            // teams with the query they already had.
            if (mGroupLabel.equals(type, ignoreCase = true)) {
                if ("card_settings_screen".equals(screenType, ignoreCase = true)) {
                    searchQuery = typedText
                }
                loadTeams()
            } else {
                // Text over 50 characters is rejected: the field is set back to the last accepted
                // query and the cursor is moved to its end. setText runs this watcher again, which
                // resets the list and reloads with that query.
                if (typedText.length <= 50) {
                    searchQuery = typedText
                    if (mCollaboratorsLabel.equals(type, ignoreCase = true) || mAddCollaboratorsLabel.equals(type, ignoreCase = true)) {
                        loadUsersByScreen(false)
                    } else if (mTrustedCollaboratorsLabel.equals(type, ignoreCase = true)) {
                        loadUsersByScreen(true)
                    } else if (mCuratorsLabel.equals(type, ignoreCase = true) ) {
                        loadUpdateChannelMembers()
                    } else if (mMembersLabel.equals(type, ignoreCase = true) || mLeadersLabel.equals(type, ignoreCase = true) || mAdminLabel.equals(type, ignoreCase = true)) {
                        loadUsers(false)
                    } else if (mIndividualLabel.equals(type, ignoreCase = true)) {
                        loadUsersBySearch()
                    }
                } else {
                    mEtSearchUser.setText(searchQuery)
                    searchQuery?.length?.let {
                        mEtSearchUser.setSelection(it)
                    }
                }
            }
        }
    }

    // The bar icon collapses the sheet only when it is fully open; in any other state the tap does
    // nothing.
    @OnClick(R.id.iv_bottom_sheet_behavior_bar)
    @Suppress("unused")
    fun onBottomSheetArrowClick() {
        if (isExpanded) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    @OnClick(R.id.tv_bottom_sheet_button_cancel)
    @Suppress("unused")
    fun onBottomSheetCancelClick() {
        // Hiding the sheet triggers the callback, which dismisses the dialog.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    @OnClick(R.id.tv_bottom_sheet_button_done)
    @Suppress("unused")
    fun onBottomSheetDoneClick() {
        // The listener hears first, while the shared lists still hold the picks; hiding then
        // dismisses the dialog, and onDestroyView clears part of those lists.
        listener?.onSelectionDone(selectionType)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    // Chooses the prefix shown before the selected names from screenType, falling back to the
    // assign text, and appends a colon.
    private fun updateSelectedLabel() {
        val label = if ("invite_group_screen".equals(screenType, ignoreCase = true)) {
            mInviteToStaticText
        } else if ("share_card_screen".equals(screenType, ignoreCase = true) ||
            "post_to_channel_screen".equals(screenType, ignoreCase = true)) {
            mShareWithStaticText
        } else {
            if ("card_settings_screen".equals(screenType, ignoreCase = true)) {
                mRestrictToStaticText
            } else {
                if ("create_channel_screen".equals(screenType, ignoreCase = true) || "update_channel_screen".equals(screenType, ignoreCase = true)) {
                    mSelectedUsersLabel
                } else {
                    if ("create_group_screen".equals(screenType, ignoreCase = true)) {
                        mSelectedLabel
                    } else {
                        mAssignToStaticText
                    }
                }
            }
        }
        mTvShareAssignText.text = "$label:"
    }

    // Injection happens here, after setupDialog has built the views and selectionType, so
    // loadInitialData can read both and has a presenter to call.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        loadInitialData()
    }

    // Builds the sheet: inflates and binds the layout, applies the rounded background, wires the
    // state callback, sets the peek height, stretches the sheet to the display height, then runs
    // setupViews. If any step throws, the remaining steps are skipped and the error is logged only
    // when EdDataConstant.enableFlag is set. The lint suppression is needed because setupDialog is
    // a restricted API of the support dialog fragment.
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            super.setupDialog(dialog, style)
            context = getContext()
            // Uses the user read in onCreate, which runs before the dialog is set up.
            themeColor = Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId?:0))
            val contentView = View.inflate(
                context,
                R.layout.share_assign_bottom_sheet_layout, null
            )
            unbinder = ButterKnife.bind(this, contentView)
            dialog.setContentView(contentView)

            val dialogWindow = dialog.window
            if (dialogWindow.isNotNull()) {
                // design_bottom_sheet is the Material container that wraps the content, so the
                // rounded background goes on it rather than on the inflated layout.
                val bottomSheet = dialogWindow?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }

            val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior

            if (behavior is BottomSheetBehavior<*>) {
                behavior.setBottomSheetCallback(bottomSheetCallback)
            }

            val parent = contentView.parent as View
            parent.fitsSystemWindows = true

            bottomSheetBehavior = BottomSheetBehavior.from(parent)
            contentView.measure(0, 0)
            val height: Int

            // The full display height in pixels becomes the sheet height, so the expanded sheet
            // fills the screen while the collapsed one peeks at mBottomSheetPeakHeight.
            val metrics = DisplayMetrics()
            (context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(metrics)
            height = metrics.heightPixels
            bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight

            if (params.behavior is BottomSheetBehavior<*>) {
                (params.behavior as BottomSheetBehavior<*>?)?.setBottomSheetCallback(bottomSheetCallback)
            }

            params.height = height
            parent.layoutParams = params

            setupViews()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside  setupDialog : %s ", e.message)
            }
        }
    }

    // Casts the host's component to the requested class; the host must implement HasComponent and
    // return a component of that class, or Class.cast throws.
    fun <C> getComponent(componentType: Class<C>): C {
        return componentType.cast((activity as HasComponent<*>?)?.getComponent())
    }

    // The listener must already be set here, or user and organization stay null for the life of
    // the fragment.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener?.let {
            user = it.currentUser
            organization = it.getOrganization()
        }
    }

    // Call before the fragment is created so onCreate can read the user and organization from it.
    fun setOnSelectionDoneListener(listener: OnSelectionDoneListener?) {
        this.listener = listener
    }

    override fun showRestrictToData(restrictToData: RestrictToData?) {}

    // Cancels all presenter work, clears the names and the shared ids for the current type, and
    // unbinds the views. The host must read the shared lists before this point, which the Done
    // handler arranges by calling the listener first.
    override fun onDestroyView() {
        super.onDestroyView()
        mShareAssignPresenter.unsubscribeAll()
        clearSelectedIds()
        unbinder?.unbind()
    }

    // Host contract: currentUser and getOrganization are read once in onCreate, getUsersForScreen
    // receives the type label and returns users to prepend to role lists, and onSelectionDone
    // receives the selectionType code.
    interface OnSelectionDoneListener {
        val currentUser: User?
        fun getOrganization(): Organization?
        fun onSelectionDone(selectionType: Int)
        fun getUsersForScreen(screenType: String?) : List<User>?
    }

    // Returns a copy of the shared ids: user ids for codes 1 and 11, group ids for any other code.
    // The copy keeps its contents when onDestroyView later clears the shared lists.
    fun getSelectedIdsForType(type: Int): List<Int> {
        val list: MutableList<Int> = ArrayList()
        if (type == 1 || type == 11) {
            selectedUserIds?.let { list.addAll(it) }
        } else {
            groupIds?.let { list.addAll(it) }
        }
        return list
    }

}
