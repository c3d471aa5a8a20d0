/*
 * Shows a bottom sheet where the user searches for channels, groups or users of one post type,
 * marks picks, sees them as removable chips, and then confirms or cancels. The host calls
 * configureFragment first. setupDialog then builds the views and the adapter, and
 * onActivityCreated injects the presenter and starts the first search. The presenter answers
 * through the SearchOptionView show* methods, which append each page, mark already picked or
 * assigned items, advance searchOffset and rebuild chips and empty views. Adapter callbacks and
 * chip close clicks keep selectedIds, selectedNames, selectedChips and the selected object lists
 * in step. Done hands the working selection to the listener, and every other dismissal hands back
 * the copies taken at configuration.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.cardCreation.CardCreationComponent
import com.galvatro.feature.cardCreation.view.activity.EditLiveStreamActivity
import com.galvatro.feature.cardCreation.view.activity.LinkCardCreationActivity
import com.galvatro.feature.cardCreation.view.activity.TextCardCreationActivity
import com.galvatro.feature.cardCreation.view.activity.UploadCardCreationActivity
import com.galvatro.feature.createChannel.di.components.CreateChannelComponent
import com.galvatro.feature.createChannel.view.activity.CreateChannelActivity
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component
import com.galvatro.feature.createInsight.di.components.PostInsightComponent
import com.galvatro.feature.createInsight.view.activity.CardCreationActivity
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity
import com.galvatro.feature.createLiveEventCard.di.components.CreateLiveEventComponents
import com.galvatro.feature.createLiveEventCard.view.activity.CreateLiveEventActivity
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents
import com.galvatro.feature.createPathway.view.activity.CreatePathwayV2Activity
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.editSmartbite.di.components.EditSmartBiteComponent
import com.galvatro.feature.editSmartbite.view.activity.EditSmartBiteActivity
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent
import com.galvatro.feature.perfectPitch.view.activity.AnalyzePitchActivity
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.view.activity.ScheduleStreamActivity
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter
import com.galvatro.feature.searchV3.view.SearchOptionView
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.feature.shareassign.view.activity.ShareAssignCardActivity
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SimpleDividerItemDecoration
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.customviews.GlideChipView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Inside the class, `context` means this constructor value, not the fragment's attached context.
 * It picks the injection host, shows alerts and inflates the layout, and showBottomSheetDialog
 * casts it to Activity. addSelectedChip calls getContext() explicitly to reach the fragment's own
 * context instead.
 */
class SearchOptionBottomSheetFragment(mContext: Context?) : BottomSheetDialogFragment(), SearchOptionView {

    /**
     * The color, string and drawable fields below are filled by ButterKnife.bind in
     * showBottomSheetDialog. The ints stay 0, and the lateinit fields stay unset, until that call
     * has run.
     */
    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite = 0

    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultIconColor = 0

    /**
     * Besides chip borders, this color tints the unchecked close icon and the search hint text.
     */
    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor = 0

    /**
     * Painted on the SearchView's search_plate so the field has no underline background.
     */
    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor = 0

    @BindString(R.string.individuals_label)
    lateinit var mIndividualsLabel: String

    @BindString(R.string.direct_reports_label)
    lateinit var mDirectReportsLabel: String

    @BindString(R.string.groups_label)
    lateinit var mGroupsLabel: String

    @BindString(R.string.add_collaborators_label)
    lateinit var mAddCollaboratorsLabel: String

    @BindString(R.string.no_channel_message)
    lateinit var mNoChannelsMessage: String

    @BindString(R.string.no_group_found_message)
    lateinit var mNoGroupsMessage: String

    @BindString(R.string.no_user_found_message)
    lateinit var mNoUsersMessage: String

    @BindString(R.string.no_results_found_label)
    lateinit var mNoResultsFoundLabel: String

    /**
     * A format string with one slot, which receives the HTML-encoded query wrapped in bold and
     * quotes.
     */
    @BindString(R.string.no_search_result_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindDrawable(R.drawable.ic_users_drawable)
    lateinit var mUsersDrawable: Drawable

    @BindDrawable(R.drawable.ic_group_v2)
    lateinit var mGroupsDrawable: Drawable

    /**
     * Also used as the placeholder icon while any chip loads its image, whether the chip is a
     * channel, group or user.
     */
    @BindDrawable(R.drawable.ic_channel_v2)
    lateinit var mChannelsDrawable: Drawable

    /**
     * Title of every alert this sheet shows: the live stream permission alerts and the private or
     * public channel confirmations.
     */
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmTitle: String

    @BindString(R.string.okay)
    lateinit var mOkay: String

    @BindString(R.string.not_able_to_create_private_stream_alert_message)
    lateinit var mNotAbleToCreatePrivateStreamAlertMessage: String

    @BindString(R.string.to_create_private_stream_alert_message)
    lateinit var mToCreatePrivateAlertMessage: String

    @BindString(R.string.private_card_to_public_channel_message)
    lateinit var mPrivateCardToPublicChannelMessage: String

    @BindString(R.string.share_card_with_private_channel_message)
    lateinit var mShareCardWithPrivateChannelMessage: String

    /**
     * Label of the synthetic channel with id 0. showChannel matches the current query against this
     * text without regard to case.
     */
    @BindString(R.string.my_team)
    lateinit var mMyTeamName: String

    /**
     * Injected in initializeComponent through the host activity's component. Until then any access
     * throws, and initializeComponent catches that and logs it.
     */
    @Inject
    lateinit var mSearchOptionPresenter: SearchOptionPresenter

    private var noSearchEmptyViewContainer: RelativeLayout? = null
    private var noSearchEmptyViewIcon: AppCompatImageView? = null
    private var noSearchEmptyViewMessage: AppCompatTextView? = null
    private var dialog: Dialog? = null
    private var cancelButton: AppCompatTextView? = null
    private var doneButton: AppCompatTextView? = null
    private var selectedItemsScrollView: HorizontalScrollView? = null
    private var selectedItemsChipGroup: ChipGroup? = null
    /**
     * Offset of the next page. Each show* method adds the size of the page it received, and each
     * text change or submit sets it back to 0. Pages of 10 and then 7 leave it at 17.
     */
    private var searchOffset = 0
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var behaviorBarIcon: AppCompatImageView? = null
    private var progressBar: ProgressBar? = null
    private var horizontalBarDrawable: Drawable? = null
    private var downArrowDrawable: Drawable? = null
    private var adapter: SearchOptionBottomSheetAdapter? = null
    private var dialogListener: SearchOptionBottomSheetDialogListener? = null
    /**
     * Set in onActivityCreated from the organization's primary color. Chips use it for their
     * checked background and border.
     */
    private var organizationColor = 0
    private var cardType: String? = null

    private var isShareScreen = false
    /**
     * The user's organization id, or 0 when no user was given. It is passed to every alert dialog.
     */
    private var organizationId = 0
    lateinit var mEmptyViewContainer: RelativeLayout
    lateinit var mEmptyIconView: LottieAnimationView
    lateinit var mEmptyViewMessageView: AppCompatTextView
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Current search text. It starts empty and is set on each edit, on submit, and by the local
     * Direct Reports filter.
     */
    private var query: String = ""
    /**
     * Page size for query searches. The card and offset parameter builders use a fixed 10 of their
     * own.
     */
    private var searchLimit = 10

    private var isFromCreatePage = false
    private var isEditStreamMode = false
    private var screenType: String? = null
    private var postType: String? = null
    /**
     * Results gathered since the last forced search. resetResultLists replaces these lists, and
     * handleEmptyScreen decides between the empty and filled views from them.
     */
    private var users: ArrayList<User>? = null
    private var groups: ArrayList<TeamListItem>? = null
    private var channels: ArrayList<Channel>? = null
    /**
     * Ids of selected channels that isChannelRestricted reported as restricted. When it is not
     * empty, Done reports the selection as curated.
     */
    private var curatorChannelIds: ArrayList<Int>? = null
    /**
     * Working selection, keyed by post type string such as "Channel" or "Groups". It is copied
     * from the caller's maps in configureFragment and returned on Done.
     */
    private var selectedNames: HashMap<String, ArrayList<String>>? = null
    private var selectedIds: HashMap<String, ArrayList<Int>>? = null
    /**
     * Copies taken at configuration. Cancel returns them so the caller gets its starting selection
     * back.
     */
    private var initialSelectedNames: HashMap<String, ArrayList<String>>? = null
    private var initialSelectedIds: HashMap<String, ArrayList<Int>>? = null
    private var card: Card? = null
    /**
     * Teams and users the server reports for the card. The lists only grow, page by page, and
     * configureAlreadyAssigned* marks matching items in later pages.
     */
    private var assignedGroups: MutableList<TeamListItem> = ArrayList()
    private var assignedUsers: MutableList<User> = ArrayList()
    /**
     * Exactly one chip per id. addSelectedChip skips an id that is already a key here, and
     * removals drop the key.
     */
    private var selectedChips: HashMap<Int?, Chip> = HashMap()
    lateinit var mEtSearchUser: SearchView
    /**
     * Gate for onLoadMore. It is cleared before each page request so repeated scroll callbacks
     * send one request. Each show* method sets it again from whether the page had items.
     */
    private var hasMoreResults = true
    /**
     * True for the load that runs with an empty query. It selects the "nothing to pick" view over
     * the "no results for query" view, and it makes showChannel add the my-team entry without
     * checking the query.
     */
    private var isInitialSearch = true
    /**
     * Object lists handed to the listener on Done. They change alongside the id lists on every
     * check, uncheck and chip close.
     */
    private var selectedUsers: MutableList<User> = ArrayList()
    private var selectedChannels: MutableList<Channel> = ArrayList()
    private var selectedGroups: MutableList<TeamListItem> = ArrayList()
    private var context: Context? = mContext

    /**
     * Receives row events from the adapter and turns them into selection changes. Every change
     * goes through performSelectedUnselectedAction.
     */
    private val adapterListener: SearchOptionBottomSheetAdapter.SearchOptionAdapterListener =
        object : SearchOptionBottomSheetAdapter.SearchOptionAdapterListener {
            // The flag is cleared before the request so a second call cannot page again before the
            // reply arrives. performSearch(false, false) keeps the current lists and offset, so
            // the reply is appended.
            public override fun onLoadMore() {
                try {
                    if (hasMoreResults) {
                        hasMoreResults = false
                        adapter?.addProgressItem()
                        performSearch(false, false)
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e(
                        "Exception caught in postToDiffTypesAdapterListener loadMore ==>> "
                                + e.message
                    )
                }
            }

            // Users never count as curator channels, so isCuratorChannel is false and only the
            // avatar URL decides the chip icon.
            public override fun onUserChecked(collection: MutableList<User>?, user: User, isChecked: Boolean) {
                try {
                    performSelectedUnselectedAction(
                        isChecked, user.id, user.name, false,
                        ImageUtil.getUserAvatarUrl(user)
                    )
                    if (isChecked) selectedUsers.add(user) else selectedUsers.remove(user)
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e(
                        "Exception caught in postToDiffTypesAdapterListener onUserSelected ==>> "
                                + e.message
                    )
                }
            }

            // The group's small image, forced to https, becomes the chip icon.
            public override fun onTeamChecked(
                collection: MutableList<TeamListItem>?,
                teamListItem: TeamListItem,
                isChecked: Boolean
            ) {
                try {
                    performSelectedUnselectedAction(
                        isChecked, teamListItem.id, teamListItem.name,
                        false, PresentationUtility.ensureHttpsPrefix(
                            teamListItem.imageUrls.small
                        )
                    )
                    if (isChecked) selectedGroups.add(teamListItem) else selectedGroups.remove(
                        teamListItem
                    )
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e(
                        "Exception caught in postToDiffTypesAdapterListener onGroupSelected ==>> "
                                + e.message
                    )
                }
            }

            // removeItem true means the row is being unselected. The chip image is the channel's
            // own image, or else the organization image. When neither exists it stays null and the
            // chip has no icon.
            public override fun onChannelSelected(
                collection: MutableList<Channel>?,
                channel: Channel,
                removeItem: Boolean,
                position: Int
            ) {
                try {
                    var channelProfileImage: String? = null
                    if (channel.profileImageUrl != null) {
                        channelProfileImage = ImageUtil.getChannelProfileImageUrl(channel)
                    } else {
                        if (organization?.imageUrl != null) {
                            channelProfileImage = PresentationUtility.ensureHttpsPrefix(
                                organization?.imageUrl
                            )
                        }
                    }
                    // Channel id 0 is the "my team" entry offered on live stream screens
                    if (("live_stream_screen".equals(screenType, ignoreCase = true) || "agora_live_stream_screen".equals(
                            screenType,
                            ignoreCase = true
                        ) || "iris_live_stream_screen".equals(
                            screenType,
                            ignoreCase = true
                        ) || "ama_screen".equals(screenType, ignoreCase = true)
                                || CardTypeUtil.isUpcomingStream(card)) && user != null
                        && channel.id == 0
                    ) {
                        // Without permission to mark private, only the alert is shown, and the
                        // selection and the row stay as they were.
                        if (!UserPermissionUtil.canMarkAsPrivate(user)) {
                            showLiveStreamAlert(mNotAbleToCreatePrivateStreamAlertMessage)
                        } else {
                            // Unselecting my team is allowed, but the user is told first what it
                            // means for a private stream.
                            if (removeItem) {
                                showLiveStreamAlert(mToCreatePrivateAlertMessage)
                            }
                            performSelectedUnselectedAction(
                                !removeItem, channel.id,
                                channel.label, isChannelRestricted(channel),
                                channelProfileImage
                            )
                            if (!removeItem) selectedChannels.add(channel) else selectedChannels.remove(
                                channel
                            )
                            adapter?.notifyItemChanged(position)
                        }
                    } else {
                        // A public card sent to a private channel, or a private card sent to a
                        // public one, needs confirmation. The change happens only in
                        // onPrivateChannelConfirm, so this path returns.
                        if (card != null && card!!.isPublic && channel.isPrivate && !removeItem) {
                            showPrivateChannelDialog(
                                collection, channel, removeItem, position,
                                mShareCardWithPrivateChannelMessage, channelProfileImage
                            )
                            return
                        } else {
                            if (card != null && !card!!.isPublic && !channel.isPrivate && !removeItem) {
                                showPrivateChannelDialog(
                                    collection, channel, removeItem, position,
                                    mPrivateCardToPublicChannelMessage, channelProfileImage
                                )
                                return
                            }
                        }
                        // Reached for a private channel when the card is null or private. A
                        // private card added to a private channel gets the same confirmation here;
                        // removals of private channels need none.
                        if (channel.isPrivate && !removeItem) {
                            showPrivateChannelDialog(
                                collection, channel, removeItem, position,
                                mShareCardWithPrivateChannelMessage, channelProfileImage
                            )
                        } else {
                            performSelectedUnselectedAction(
                                !removeItem, channel.id,
                                channel.label, isChannelRestricted(channel),
                                channelProfileImage
                            )
                            if (!removeItem) selectedChannels.add(channel) else selectedChannels.remove(
                                channel
                            )
                            adapter?.notifyItemChanged(position)
                        }
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e(
                        "Exception caught in postToDiffTypesAdapterListener selectedChannelId ==>> "
                                + e.message
                    )
                }
            }
        }

    /**
     * Keeps the handle icon in step with the sheet state, and turns a hidden sheet into a
     * dismissal.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            public override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            public override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Hides the keyboard on collapse and shows the bar icon. In the expanded state
                    // the down arrow shows instead, and onArrowClick collapses the sheet when it
                    // is tapped.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        try {
                            SystemUtil.hideSearchViewKeyboard(context, mEtSearchUser)
                            if (behaviorBarIcon == null) return
                            behaviorBarIcon!!.setImageDrawable(horizontalBarDrawable)
                        } catch (e: Exception) {
                            if (EdDataConstant.enableFlag) Timber.e(
                                "Exception caught in onStateChanged ==>> "
                                        + e.message
                            )
                        }
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        try {
                            if (behaviorBarIcon == null) return
                            behaviorBarIcon!!.setImageDrawable(downArrowDrawable)
                        } catch (e: Exception) {
                            if (EdDataConstant.enableFlag) Timber.e(
                                "Exception caught in onStateChanged ==>> "
                                        + e.message
                            )
                        }
                    }

                    // dismissDialog triggers the dismiss listener, so dragging the sheet away ends
                    // on the cancel path.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        try {
                            dismissDialog()
                        } catch (e: Exception) {
                            if (EdDataConstant.enableFlag) Timber.e(
                                "Exception caught in onStateChanged ==>> "
                                        + e.message
                            )
                        }
                    }
                }
            }
        }

    /**
     * The branch is chosen from the constructor context's concrete class, but getHostComponent
     * takes the component from the fragment's attached activity. If neither matches, nothing is
     * injected and the presenter access below throws, and the catch logs it.
     */
    private fun initializeComponent() {
        try {
            when (context) {
                is TextCardCreationActivity -> {
                    getHostComponent(CardCreationComponent::class.java)?.injectSearchOptionBottomSheet(this)
                }

                is LinkCardCreationActivity -> {
                    getHostComponent(CardCreationComponent::class.java)?.injectSearchOptionBottomSheet(this)
                }

                is UploadCardCreationActivity -> {
                    getHostComponent(CardCreationComponent::class.java)?.injectSearchOptionBottomSheet(this)
                }

                is CardCreationActivity -> {
                    getHostComponent(EditSmartBiteComponent::class.java)?.injectSearchOptionBottomSheetFragment(this)
                }

                is CreateLiveEventActivity -> {
                    getHostComponent(CreateLiveEventComponents::class.java)?.injectSearchOptionFragment(this)
                }

                is LiveStreamingActivity -> {
                    getHostComponent(PublishVideoStreamingComponent::class.java)?.injectSearchOptionBottomSheet(this)
                }

                is CreatePathwayV2Activity -> {
                    getHostComponent(CreatePathwayComponents::class.java)?.inject(this)
                }

                is PodcastPreviewScreenActivity -> {
                    getHostComponent(PostInsightComponent::class.java)?.inject(this)
                }

                is AnalyzePitchActivity -> {
                    getHostComponent(PerfectPitchRecordVideoComponent::class.java)?.injectSearchOptionSheet(this)
                }

                is ScheduleStreamActivity -> {
                    getHostComponent(PublishVideoStreamingComponent::class.java)?.injectSearchOptionBottomSheet(this)
                }

                is ShareAssignCardActivity -> {
                    getHostComponent(ShareAssignComponent::class.java)?.injectSearchOptionBottomSheet(this)
                }

                is com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity -> {
                    getHostComponent(PublishVideoStreamingComponent::class.java)?.injectSearchOptionBottomSheet(this)
                }

                is EditSmartBiteActivity -> {
                    getHostComponent(EditSmartBiteComponent::class.java)?.injectSearchOptionBottomSheetFragment(this)
                }

                is EditLiveStreamActivity -> {
                    getHostComponent(CardCreationComponent::class.java)?.injectSearchOptionBottomSheet(this)
                }

                is CardCreationSettingV2Activity -> {
                    getHostComponent(CardCreationSettingsV2Component::class.java)?.inject(this)
                }

                is CreateChannelActivity -> {
                    getHostComponent(CreateChannelComponent::class.java)?.injectSearchOptionBottomSheetFragment(this)
                }
            }
            // Order matters: the view must be set before the first request. The forced initial
            // search fills the list, and requestNextPage(0) starts loading already assigned or
            // shared items on the assign and share screens.
            mSearchOptionPresenter.setView(this)
            performSearch(true, true)
            requestNextPage(0)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in initialize ==>> " + e.message)
        }
    }

    /**
     * Sets `assigned` on each listed user whose id is in assignedUsers, comparing every pair. It
     * only ever sets the flag true and does nothing when either list is empty.
     */
    private fun configureAlreadyAssignedUsers(users: List<User?>) {
        try {
            val alreadyAssignedUsers = assignedUsers
            if (users.isNotEmpty() && assignedUsers.isNotEmpty()) {
                for (user in users) {
                    for (alreadyAssignedUser in alreadyAssignedUsers) {
                        if (alreadyAssignedUser.isNotNull() && user.isNotNull() && alreadyAssignedUser.id == user!!.id) {
                            user.assigned = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in configureAlreadyAssignedGroup ==>> "
                        + e.message
            )
        }
    }

    /**
     * Each call passes a PostTo holding only the collection just received. selectedIds is attached
     * as alreadySelectedList, and the adapter is then fully refreshed.
     */
    private fun setCollectionData(postTo: PostTo) {
        try {
            postTo.alreadySelectedList = selectedIds
            adapter?.setCollection(postTo, postType)
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in setCollectionData ==>> "
                        + e.message
            )
        }
    }

    /**
     * The one place where check and uncheck update the selection. It does nothing at all unless
     * selectedIds holds a list for the current postType.
     */
    private fun performSelectedUnselectedAction(
        isChecked: Boolean,
        id: Int,
        name: String,
        isCuratorChannel: Boolean,
        imageUrl: String?
    ) {
        try {
            if (selectedIds != null && selectedIds!![postType] != null) {
                if (isChecked) {
                    // Names are removed by value, so when two picks share a name one of them is
                    // removed from the names list.
                    selectedNames?.get(postType)?.add(name)
                    selectedIds!![postType]!!.add(Integer.valueOf(id))
                    if (isCuratorChannel) {
                        curatorChannelIds?.add(Integer.valueOf(id))
                    }
                    addSelectedChip(name, id, imageUrl)
                } else {
                    selectedNames?.get(postType)?.remove(name)
                    // Removal goes by indexOf and removeAt on the boxed id, so an Int id is never
                    // taken for a list index.
                    if (selectedIds!![postType]!!.contains(Integer.valueOf(id))) {
                        val index = selectedIds!![postType]!!.indexOf(Integer.valueOf(id))
                        if (index > -1) {
                            selectedIds!![postType]!!.removeAt(index)
                        }
                    }
                    // Unselecting a restricted channel takes it out of the curated set too. When
                    // the set becomes empty, Done reports the selection as not curated.
                    if (curatorChannelIds?.contains(Integer.valueOf(id)) == true) {
                        val index = curatorChannelIds!!.indexOf(Integer.valueOf(id))
                        if (index > -1) {
                            curatorChannelIds!!.removeAt(index)
                        }
                    }
                    removeSelectedChip(selectedChips[Integer.valueOf(id)])
                }
                if (postType.isNotNull()) {
                    updateActionBarStatus()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in performSelectedUnselectedAction ==>> "
                        + e.message
            )
        }
    }

    /**
     * Builds chips for channels the caller passes in later. The list object itself becomes
     * selectedChannels, so later toggles change the caller's list. selectedIds must hold a list
     * for postType when this runs. A channel with neither its own image nor an organization image
     * gets no chip here.
     */
    private fun applyChannelsToChips(
        list: MutableList<Channel>?,
        fragment: SearchOptionBottomSheetFragment
    ) {
        if (list != null) {
            fragment.selectedChannels = list
            if (list.isNotEmpty()) {
                for (channel in list) {
                    if (fragment.selectedIds!![fragment.postType!!]!!.contains(channel.id)) {
                        if (channel.profileImageUrl != null) {
                            fragment.addSelectedChip(
                                channel.label,
                                channel.id,
                                ImageUtil.getChannelProfileImageUrl(channel)
                            )
                            continue
                        }
                        if (fragment.organization?.imageUrl != null) {
                            fragment.addSelectedChip(
                                channel.label, channel.id,
                                PresentationUtility.ensureHttpsPrefix(
                                    fragment.organization?.imageUrl
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as applyChannelsToChips for groups. Every matched group gets a chip, with its small
     * image forced to https.
     */
    private fun applyGroupsToChips(
        list: MutableList<TeamListItem>?,
        fragment: SearchOptionBottomSheetFragment
    ) {
        if (list != null) {
            fragment.selectedGroups = list
            if (list.isNotEmpty()) {
                for (teamListItem in list) {
                    if (fragment.selectedIds!![fragment.postType!!]!!.contains(teamListItem.id)) {
                        fragment.addSelectedChip(
                            teamListItem.name, teamListItem.id,
                            PresentationUtility.ensureHttpsPrefix(teamListItem.imageUrls.small)
                        )
                    }
                }
            }
        }
    }

    /**
     * Same as applyChannelsToChips for users, with the avatar URL as the chip icon.
     */
    private fun applyUsersToChips(
        list: MutableList<User>?,
        fragment: SearchOptionBottomSheetFragment
    ) {
        if (list != null) {
            fragment.selectedUsers = list
            if (list.isNotEmpty()) {
                for (user in list) {
                    if (fragment.selectedIds!![fragment.postType!!]!!.contains(user.id)) {
                        fragment.addSelectedChip(user.name, user.id, ImageUtil.getUserAvatarUrl(user))
                    }
                }
            }
        }
    }

    /**
     * Done is enabled when the selectedIds map has at least one key, whatever its lists hold. A
     * map of {"Channel": []} has size 1 and so leaves Done enabled.
     */
    private fun updateActionBarStatus() {
        try {
            if (selectedIds != null && doneButton != null) {
                if (selectedIds!!.size > 0) {
                    doneButton!!.setEnabled(true)
                } else {
                    doneButton!!.setEnabled(false)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in updateActionBarStatus ==>> "
                        + e.message
            )
        }
    }

    /**
     * Skips an id that already has a chip, so repeated calls for the same page or a later page add
     * nothing twice. The label falls back to the id text, so a null name for id 12 shows "12".
     */
    private fun addSelectedChip(chipName: String?, chipId: Int, imageUrl: String?) {
        if (!isChipSelected(chipId)) {
            showSelectedItemsView()
            val chip = GlideChipView(getContext())
            if (imageUrl != null) {
                chip.loadChipIcon(imageUrl, mChannelsDrawable)
                chip.setIconStartPadding(12.0f)
                chip.setIconEndPadding(8.0f)
            }
            chip.text = chipName ?: chipId.toString()
            chip.isClickable = true
            chip.isCheckable = true
            // The color state lists pair the organization color with theme colors. They are
            // applied only when the constructor context exists.
            if (context != null) {
                chip.setChipBackgroundColor(
                    CompatUtils.createColorStateList(
                        organizationColor,
                        mThemeDefaultPrimaryColor
                    )
                )
                chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                chip.setChipStrokeColor(
                    CompatUtils.createColorStateList(
                        organizationColor,
                        mColorChipStroke
                    )
                )
            }
            chip.setChipStrokeWidth(1.0f)
            chip.id = chipId
            // Chips start unchecked and are never toggled by this code.
            chip.setChecked(false)
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.setCloseIconTint(CompatUtils.createColorStateList(mColorWhite, mColorChipStroke))
            chip.setCloseIconVisible(true)
            // Closing a chip runs the same removal rules as unchecking its row, including the
            // my-team permission check.
            chip.setOnCloseIconClickListener { v: View? ->
                onChipCloseClick(
                    this,
                    chipId, chip, v
                )
            }
            selectedItemsChipGroup?.addView(chip)
            selectedChips[Integer.valueOf(chipId)] = chip
        }
    }

    /**
     * A null chip still updates the group's visibility. The chip row is hidden once no chips
     * remain.
     */
    private fun removeSelectedChip(chip: Chip?) {
        if (chip != null) {
            selectedItemsChipGroup?.removeView(chip)
            selectedChips.remove(Integer.valueOf(chip.getId()))
            updateActionBarStatus()
        }
        if (selectedChips.size <= 0) {
            hideSelectedItemsView()
        } else {
            showSelectedItemsView()
        }
    }

    /**
     * A single OK button, which only closes the alert.
     */
    private fun showLiveStreamAlert(message: String?) {
        try {
            DialogBuilderUtil.showAlertDialog(
                context,
                this.mConfirmTitle,
                message,
                mOkay,
                null,
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dismissAlertOnClick(
                        dialog,
                        which
                    )
                },
                null,
                true,
                organizationId
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showLiveStreamAlertMessage ==>> " + e.message)
        }
    }

    private fun dismissAlertOnClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Must run before the dialog is set up, because the title, adapter and search all read
     * postType. The caller's maps are copied twice: one copy to edit and one to return on cancel.
     * Editing never touches the originals. A null id map becomes an empty copy, which has no list
     * for postType, so selection toggles then do nothing.
     */
    fun configureFragment(
        postType: String?,
        selectedIdList: HashMap<String, ArrayList<Int>>?,
        selectedNameList: HashMap<String, ArrayList<String>>?,
        card: Card?,
        isFromCreatePage: Boolean,
        screenType: String?,
        user: User?,
        organization: Organization?,
        dialogListener: SearchOptionBottomSheetDialogListener?,
        isShareScreen: Boolean,
        isEditStreamMode: Boolean,
        cardType: String? = null
    ) {
        this.postType = postType
        this.selectedIds = copyIdsHashMap(selectedIdList)
        this.selectedNames = copyNameHashMap(selectedNameList)
        this.card = card
        this.isFromCreatePage = isFromCreatePage
        this.screenType = screenType
        this.user = user
        this.organization = organization
        this.dialogListener = dialogListener
        this.organizationId = if (user == null) 0 else user.organizationId
        this.isShareScreen = isShareScreen
        this.isEditStreamMode = isEditStreamMode
        this.cardType = cardType
        storeSelectedItems(selectedIdList, selectedNameList)
    }

    /**
     * Copies one level deep, building a new ArrayList for each key. A null original makes `!!`
     * throw, and the catch returns the empty map.
     */
    private fun copyIdsHashMap(original: HashMap<String, ArrayList<Int>>?): HashMap<String, ArrayList<Int>> {
        val copy = HashMap<String, ArrayList<Int>>()
        try {
            for ((key, value) in original!!.entries) {
                copy[key] = ArrayList(value)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in copyIdshashMap ==>> " + e.message)
        }
        return copy
    }

    /**
     * Same copy for name lists, with the same result for a null original.
     */
    private fun copyNameHashMap(original: HashMap<String, ArrayList<String>>?): HashMap<String, ArrayList<String>> {
        val copy = HashMap<String, ArrayList<String>>()
        try {
            for ((key, value) in original!!.entries) {
                copy[key] = ArrayList(value)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in copyNameHashMap ==>> " + e.message)
        }
        return copy
    }

    /**
     * Fresh copies separate from the working maps, so edits made in the sheet cannot reach them.
     */
    private fun storeSelectedItems(
        selectedIdList: HashMap<String, ArrayList<Int>>?,
        selectedNameList: HashMap<String, ArrayList<String>>?
    ) {
        initialSelectedIds = copyIdsHashMap(selectedIdList)
        initialSelectedNames = copyNameHashMap(selectedNameList)
    }

    /**
     * The adapter starts with three empty collections. Pages arrive later through
     * setCollectionData, and the listener must be set before rows are bound.
     */
    private fun setCommonAdapterView(recyclerView: RecyclerView) {
        try {
            recyclerView.setLayoutManager(WrapContentLinearLayoutManager(context))
            recyclerView.addItemDecoration(SimpleDividerItemDecoration(context))
            val to = PostTo()
            to.channelCollection = arrayListOf()
            to.teamListItems = arrayListOf()
            to.userList = arrayListOf()

            adapter = SearchOptionBottomSheetAdapter(
                context, to, postType, recyclerView, isFromCreatePage,
                user, organization, card, isShareScreen, screenType
            )

            adapter!!.setListener(adapterListener)
            recyclerView.setAdapter(adapter)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setCommonAdapterView ==>> " + e.message)
        }
    }

    /**
     * For the my-team chip (id 0) on the live stream screens, a user who may not mark private gets
     * an alert and the chip stays. Otherwise the id, name, curated id and object are removed, the
     * adapter row is cleared and the chip is dropped. selectedIds must hold a list for postType.
     */
    private fun onChipCloseClick(
        fragment: SearchOptionBottomSheetFragment,
        chipId: Int,
        chip: GlideChipView,
        v: View?
    ) {
        if (("live_stream_screen".equals(screenType, ignoreCase = true) || "agora_live_stream_screen".equals(
                screenType,
                ignoreCase = true
            ) || "iris_live_stream_screen".equals(
                screenType,
                ignoreCase = true
            ) || "ama_screen".equals(screenType, ignoreCase = true)
                    || CardTypeUtil.isUpcomingStream(card)) && user != null
            && chipId == 0
        ) {
            if (!UserPermissionUtil.canMarkAsPrivate(user)) {
                showLiveStreamAlert(mNotAbleToCreatePrivateStreamAlertMessage)
                return
            }
        }
        val names = selectedNames
        if (null != names && null != names[postType]) {
            selectedNames!![postType]!!.remove(chip.text as String)
        }
        if (selectedIds!![postType]!!.contains(Integer.valueOf(chip.id))) {
            val index = selectedIds!![postType]!!.indexOf(Integer.valueOf(chip.id))
            if (index > -1) {
                selectedIds!![postType]!!.removeAt(index)
            }
        }
        // Kotlin's remove on a MutableList<Int> removes by value, so this drops the id itself and
        // not an index.
        curatorChannelIds?.remove(chip.id)
        // "Channel" clears channels and both group spellings clear groups. Every other post type
        // is treated as users.
        when (postType) {
            "Channel" -> selectedChannels.removeAll { it.id == chip.id }
            "Groups", "Group" -> selectedGroups.removeAll { it.id == chip.id }
            else -> selectedUsers.removeAll { it.id == chip.id }
        }
        adapter?.clearSelectionById(chip.id)
        selectedItemsChipGroup?.removeView(chip)
        selectedChips.remove(Integer.valueOf(chip.id))
        updateActionBarStatus()
    }

    private fun onDoneClick(fragment: SearchOptionBottomSheetFragment, v: View?) {
        onClickOnDoneButton()
    }

    private fun onCancelClick(fragment: SearchOptionBottomSheetFragment, v: View?) {
        onClickOnCancelButton()
    }

    /**
     * Only collapses from the expanded state. Taps in any other state are ignored.
     */
    private fun onArrowClick(fragment: SearchOptionBottomSheetFragment, v: View?) {
        if ((null != fragment.bottomSheetBehavior)
            && (BottomSheetBehavior.STATE_EXPANDED == fragment.bottomSheetBehavior?.state)
        ) {
            fragment.bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * Tapping the search field opens the full sheet so results have room.
     */
    private fun expandBottomSheet(fragment: SearchOptionBottomSheetFragment, v: View?) {
        fragment.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * This runs on every dismissal of the dialog except the one that follows Done.
     */
    private fun onDismissDialog(fragment: SearchOptionBottomSheetFragment, di: DialogInterface?) {
        // Hiding the sheet reaches here through dismissDialog and the dismiss listener set in
        // showBottomSheetDialog.
        fragment.onClickOnCancelButton()
    }

    /**
     * isAssign mirrors whether the user's id is in the list for postType. With an empty map or no
     * list for postType, every user gets false. With a null map, users are left untouched. Done's
     * state is refreshed in any case.
     */
    private fun configureUserList(userModel: MutableList<User>) {
        try {
            if (userModel.isNotEmpty()) {
                for (user in userModel) {
                    if (selectedIds == null) continue
                    if ((selectedIds!!.size > 0) && selectedIds!![postType].isNotNull()) {
                        user.isAssign = selectedIds!![postType]!!.contains(user.id)
                    } else {
                        user.isAssign = false
                    }
                }
            }
            updateActionBarStatus()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in configureUserList ==>> "
                        + e.message
            )
        }
    }

    /**
     * A channel is restricted when it is curate-only and the user is not its creator, a curator or
     * a collaborator. A curate-only channel made by the current user is not restricted.
     */
    private fun isChannelRestricted(channel: Channel): Boolean {
        return channel.curateOnly && !PresentationUtility.isSameUser(
            channel.creator, user
        ) && !PresentationUtility.containsUser(channel.curators, user) && !PresentationUtility
            .containsUser(channel.collaborators, user)
    }

    /**
     * The isChecked parameter receives the caller's removeItem flag, so false here means the
     * channel is being added. Only the positive button changes the selection; the negative one
     * just closes the alert.
     */
    private fun showPrivateChannelDialog(
        collection: List<Channel?>?,
        channel: Channel,
        isChecked: Boolean, position: Int,
        message: String,
        imageUrl: String?
    ) {
        try {
            DialogBuilderUtil.showAlertDialog(
                context,
                this.mConfirmTitle,
                message,
                mOkay,
                null,
                { dialog: DialogInterface, which: Int ->
                    onPrivateChannelConfirm(
                        this,
                        isChecked,
                        channel,
                        imageUrl,
                        dialog,
                        which
                    )
                    adapter?.notifyItemChanged(position)
                },
                { dialog: DialogInterface, which: Int -> dismissAlertOnClick(dialog, which) },
                true,
                organizationId
            )
            // Rebinds the tapped row at once, before any answer, and the positive button rebinds
            // it again after applying the change.
            adapter?.notifyItemChanged(position)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in showPrivateChannelDialog ==>> "
                        + e.message
            )
        }
    }

    /**
     * Applies the addition that the alert was guarding, with the same curated check as a direct
     * selection, then records the channel object.
     */
    private fun onPrivateChannelConfirm(
        fragment: SearchOptionBottomSheetFragment,
        isChecked: Boolean,
        channel: Channel,
        imageUrl: String?,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        performSelectedUnselectedAction(
            !isChecked,
            channel.id,
            channel.label, fragment.isChannelRestricted(channel), imageUrl
        )
        if (!isChecked) fragment.selectedChannels.add(channel) else fragment.selectedChannels.remove(channel)
    }

    private fun showSelectedItemsView() {
        try {
            selectedItemsChipGroup?.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in showSelectedItemsView ==>> "
                        + e.message
            )
        }
    }

    private fun hideSelectedItemsView() {
        try {
            selectedItemsChipGroup?.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in hideSelectedItemsView ==>> "
                        + e.message
            )
        }
    }

    /**
     * A linear scan of the chip keys that skips null keys. The result matches a containsKey test
     * for the id.
     */
    private fun isChipSelected(id: Int): Boolean {
        val chips: HashMap<Int?, Chip> = selectedChips
        if (chips.isNotEmpty()) {
            for (chipId in chips.keys) {
                if (chipId != null) {
                    if (id == chipId) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Collaborator lists depend on the screen. Screen types other than these three send no
     * request.
     */
    private fun fetchForScreen(isTrustedCollaborators: Boolean) {
        if ("create_channel_screen".equals(screenType, ignoreCase = true)) {
            searchForSettings(false)
        } else if ("update_channel_screen".equals(screenType, ignoreCase = true)) {
            searchUpdateChannel(isTrustedCollaborators)
        } else if ("card_settings_screen".equals(screenType, ignoreCase = true)) {
            searchForSettings(true)
        }
    }

    /**
     * The card settings screen asks for "pathway" as the group type, and the create channel screen
     * asks for none. The admin-only flag of the current user is passed along with the query and
     * page.
     */
    private fun searchForSettings(isFromCardSettings: Boolean) {
        val groupType: String? = if (isFromCardSettings) {
            "pathway"
        } else {
            null
        }
        val teamType =
            if ("create_group_screen".equals(screenType, ignoreCase = true)) {
                ShareAssignBottomSheetFragment.getExcludedUserIds()
            } else {
                null
            }
        mSearchOptionPresenter.getSmartSearchUsersByRole(
            query, searchLimit, searchOffset, UserPermissionUtil.isAdminOnlyUser(user),
            groupType,
            teamType
        )
    }

    /**
     * The initial branch means there is nothing to pick at all, so the search field is hidden
     * along with the result view. For post types not listed, the message and icon keep whatever
     * they held before. The other branch shows the query-specific message with the search field
     * visible so the query can be changed.
     */
    private fun showEmptyView() {
        try {
            if (isInitialSearch) {
                noSearchEmptyViewContainer?.visibility = View.VISIBLE
                mEmptyViewContainer.visibility = View.GONE
                mEtSearchUser.visibility = View.GONE
                when (postType) {
                    "Channel" -> {
                        noSearchEmptyViewMessage?.setText(mNoChannelsMessage)
                        noSearchEmptyViewIcon?.setImageDrawable(
                            DrawableUtil.tintDrawable(
                                mChannelsDrawable,
                                mThemeDefaultIconColor
                            )
                        )
                    }

                    "Individuals" -> {
                        noSearchEmptyViewMessage?.setText(mNoUsersMessage)
                        noSearchEmptyViewIcon?.setImageDrawable(mUsersDrawable)
                    }

                    "Direct Reports" -> {
                        noSearchEmptyViewMessage?.setText(mNoUsersMessage)
                        noSearchEmptyViewIcon?.setImageDrawable(mUsersDrawable)
                    }

                    "post_to_collaborators" -> {
                        noSearchEmptyViewMessage?.setText(mNoResultsFoundLabel)
                        noSearchEmptyViewIcon?.setImageDrawable(mUsersDrawable)
                    }

                    "Individual" -> {
                        noSearchEmptyViewMessage?.setText(mNoUsersMessage)
                        noSearchEmptyViewIcon?.setImageDrawable(mUsersDrawable)
                    }

                    "Groups" -> {
                        noSearchEmptyViewMessage?.setText(mNoGroupsMessage)
                        noSearchEmptyViewIcon?.setImageDrawable(mGroupsDrawable)
                    }

                    "Group" -> {
                        noSearchEmptyViewMessage?.setText(mNoGroupsMessage)
                        noSearchEmptyViewIcon?.setImageDrawable(mGroupsDrawable)
                    }
                }
            } else {
                // The query is HTML-encoded before it is bolded and quoted. For the query a<b, the
                // inserted text is <b>&apos;a&lt;b&apos;</b>.
                mEmptyViewMessageView.setText(
                    HtmlUtils.fromHtml(
                        String.format(
                            mNoSearchResultFoundMessage, "<b>&apos;" + TextUtils.htmlEncode(query) + "&apos;</b>"
                        )
                    )
                )
                CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.VISIBLE)
                mEmptyIconView.setAnimation(R.raw.no_search)
                mEmptyIconView.loop(true)
                mEmptyIconView.playAnimation()
                mEmptyViewContainer.visibility = View.VISIBLE
                noSearchEmptyViewContainer?.visibility = View.GONE
                mEtSearchUser.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showEmptyView ==>> " + e.message)
        }
    }

    /**
     * True when the gathered channels already hold the id 0 entry, so it is never added twice
     * between resets.
     */
    private fun containsMyTeamChannel(): Boolean {
        try {
            if (channels != null) {
                if (channels!!.isNotEmpty()) {
                    for (channel in channels!!) {
                        if (channel.isNotNull() && channel.id == 0) return true
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in renderUserList ==>> "
                        + e.message
            )
        }
        return false
    }

    // Adds the "my team" entry, which uses channel id 0
    private fun addMyTeamChannel() {
        val myTeamChannel = Channel()
        myTeamChannel.id = 0
        myTeamChannel.label = mMyTeamName
        // The entry starts selected when the "Channel" list already holds 0. This needs a
        // "Channel" key whenever selectedIds is not null.
        if (selectedIds != null && selectedIds!!["Channel"]!!.contains(0)) {
            myTeamChannel.selectWriteableChannel = true
        }
        // The whole gathered channels list is pushed to the adapter. Right after a reset, that
        // list holds little beyond this entry.
        channels?.add(myTeamChannel)
        val to = PostTo()
        to.channelCollection = channels
        setCollectionData(to)
    }

    /**
     * Runs when the adapter filter completes and looks only at the adapter's users, because only
     * the Direct Reports list is filtered locally. It stores the query so the message shows the
     * filtered text.
     */
    private fun updateEmptyStateForQuery(query: String) {
        val noDataAvailable = adapter != null && adapter!!.getUsers() != null &&
                adapter!!.getUsers()!!.isEmpty()
        if (noDataAvailable) {
            this.query = query
            mEmptyViewMessageView.setText(
                HtmlUtils.fromHtml(
                    String.format(
                        mNoSearchResultFoundMessage, "<b>&apos;" + TextUtils.htmlEncode(this.query) + "&apos;</b>"
                    )
                )
            )
            CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.VISIBLE)
            mEmptyIconView.setAnimation(R.raw.no_search)
            mEmptyIconView.loop(true)
            mEmptyIconView.playAnimation()
            mEmptyViewContainer.visibility = View.VISIBLE
        } else {
            mEmptyViewContainer.visibility = View.GONE
        }
    }

    /**
     * Builds query parameters from the query, the offset, the page size, the screen, the post type
     * and the user's role. For example, on the share screen with post type "Groups", a reporting
     * manager who is not admin-only gets their own id excluded, onlyMyTeams true, and isWritables
     * "true".
     */
    private fun buildSearchParameter(): SearchOption {
        val search = SearchOption()
        try {
            search.query = this.query
            search.offset = searchOffset
            search.limit = searchLimit
            // Only the Individuals list on the share screen keeps the current user in the results.
            if ("share_card_screen" == screenType) {
                if ("Individuals" != postType) {
                    search.excludedUsers = ArrayList()
                    (search.excludedUsers).add(user?.id)
                }

                val isReportingManager = UserPermissionUtil.isReportingManager(user)
                val hasAdminOnlyPermission = UserPermissionUtil.isAdminOnlyUser(user)
                val showTeam = UserPermissionUtil.isGroupAvailableForAssign(context, this.organization)
                if ("Individuals" == postType) {
                    if (isReportingManager && !hasAdminOnlyPermission) {
                        search.directReports = true
                    } else if (showTeam && !hasAdminOnlyPermission) {
                        search.onlyMyTeams = true
                    }
                } else {
                    if (isReportingManager && !hasAdminOnlyPermission) {
                        search.onlyMyTeams = true
                    }
                }
            }
            // On the assign screen the user list narrows to direct reports or to the user's teams.
            // The card id is also sent, but only in those narrowed cases.
            if ("assign_card_screen" == screenType) {
                val isReportingManager = UserPermissionUtil.isReportingManager(user)
                val hasAdminOnlyPermission = UserPermissionUtil.isAdminOnlyUser(user)
                val showTeam = UserPermissionUtil.isGroupAvailableForAssign(context, this.organization)
                if ("Individuals" == postType) {
                    if (isReportingManager && !hasAdminOnlyPermission) {
                        search.directReports = true
                        search.accessibleCardId = if (card != null) card!!.id else null
                    } else if (showTeam && !hasAdminOnlyPermission) {
                        search.onlyMyTeams = true
                        search.accessibleCardId = if (card != null) card!!.id else null
                    }
                } else {
                    if (isReportingManager && !hasAdminOnlyPermission) {
                        search.onlyMyTeams = true
                    }
                }
            }
            // Channels always ask for writable results. Groups ask only when the user is not
            // admin-only. The flag is the string "true", not a boolean.
            when (postType) {
                "Channel" -> search.isWritables = "true"
                "Group" -> if (!UserPermissionUtil.isAdminOnlyUser(user)) search.isWritables =
                    "true"

                "Groups" -> if (!UserPermissionUtil.isAdminOnlyUser(user)) search.isWritables = "true"
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getSearchParameter ==>> " + e.message)
        }
        return search
    }

    /**
     * Lookup of the card's already shared items: an empty query, a fixed page of 10, and the given
     * offset.
     */
    private fun buildCardSearchParameter(offset: Int): SearchOption {
        val search = SearchOption()
        try {
            search.query = ""
            search.offset = offset
            search.limit = 10
            search.cardId = card?.id
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getSearchParameter ==>> " + e.message)
        }
        return search
    }

    /**
     * Shows or hides the empty view from the gathered list of the current post type. Curators and
     * the collaborator types have no case here, so their empty view is left as it was.
     */
    private fun handleEmptyScreen() {
        try {
            when (postType) {
                "Channel" -> {
                    if (channels.isNullOrEmpty()) showEmptyView() else hideEmptyView()
                }

                "Individuals" -> {
                    if (users.isNullOrEmpty()) showEmptyView() else hideEmptyView()
                }

                "Direct Reports" -> {
                    if (users.isNullOrEmpty()) showEmptyView() else hideEmptyView()
                }

                "post_to_collaborators" -> {
                    if (users.isNullOrEmpty()) showEmptyView() else hideEmptyView()
                }

                "Individual" -> {
                    if (users.isNullOrEmpty()) showEmptyView() else hideEmptyView()
                }

                "Groups" -> {
                    if (groups.isNullOrEmpty()) showEmptyView() else hideEmptyView()
                }

                "Group" -> {
                    if (groups.isNullOrEmpty()) showEmptyView() else hideEmptyView()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleEmptyScreen ==>> " + e.message)
        }
    }

    /**
     * Every channel in the page is first reset to unselected. Those already in the list for
     * postType are then marked selected and disabled, so they show as picked and cannot be toggled
     * from the row. An empty page or a null map or postType skips the whole pass.
     */
    private fun configureChannelList(channelModel: List<Channel>) {
        try {
            if (selectedIds != null && postType != null && channelModel.isNotEmpty()) {
                updateActionBarStatus()
                for (channel in channelModel) {
                    channel.selectWriteableChannel = false
                    if (selectedIds!!.size > 0 && selectedIds!![postType] != null) {
                        if (selectedIds!![postType]!!
                                .contains(channel.id)
                        ) {
                            channel.selectWriteableChannel = true
                            channel.isDisable = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in configureChannelList ==>> " + e.message)
        }
    }

    private fun hideEmptyView() {
        try {
            mEmptyViewContainer.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideEmptyView ==>> " + e.message)
        }
    }

    /**
     * The listener gets the working maps and lists, and the curated flag is true when any
     * restricted channel is still selected. Removing the dismiss listener before dismissing is
     * what keeps the cancel callback from also firing.
     */
    private fun onClickOnDoneButton() {
        try {
            if (dialogListener != null) {
                dialogListener!!.onSelectionSubmitted(
                    postType,
                    selectedIds,
                    selectedNames,
                    selectedUsers,
                    selectedGroups,
                    selectedChannels,
                    !(curatorChannelIds == null || curatorChannelIds!!.isEmpty())
                )
            }
            dialog?.setOnDismissListener(null)
            dismissDialog()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onClickOnDoneButton ==>> " + e.message)
        }
    }

    /**
     * Hands back the copies taken in configureFragment, not the working selection.
     */
    private fun onClickOnCancelButton() {
        try {
            if (dialogListener != null) {
                dialogListener!!.onSelectionCancelled(postType, initialSelectedIds, initialSelectedNames)
            }
            dismissDialog()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onClickOnCancelButton ==>> " + e.message)
        }
    }

    /**
     * Overwrites isChecked on each team from the list for postType. configureAlreadyAssignedGroups
     * runs after this, so assigned teams end up checked whatever the selection holds.
     */
    private fun configureGroupList(teamList: List<TeamListItem>) {
        try {
            if (postType.isNotNull()) {
                updateActionBarStatus()
                for (teamListItem in teamList) {
                    if (selectedIds == null || postType == null) continue
                    var isChecked = false
                    if ((selectedIds!!.size > 0) && selectedIds!![postType].isNotNull()
                    ) {
                        isChecked = selectedIds!![postType]!!.contains(teamListItem.id)
                    }
                    teamListItem.isChecked = isChecked
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in configureGroupList ==>> " + e.message)
        }
    }

    /**
     * Marks teams the card already has as both checked and already shared or assigned, comparing
     * every pair. An empty list on either side leaves the page untouched.
     */
    private fun configureAlreadyAssignedGroups(teamList: List<TeamListItem>) {
        try {
            val alreadyAssignedGroups = assignedGroups
            if (teamList.isNotEmpty() && assignedGroups.isNotEmpty()) {
                for (teamListItem in teamList) {
                    for (alreadyAssignedTeam in alreadyAssignedGroups) {
                        if (alreadyAssignedTeam.isNotNull() && teamListItem.isNotNull() && alreadyAssignedTeam.id == teamListItem.id) {
                            teamListItem.isChecked = true
                            teamListItem.isAlreadySharedOrAssigned = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in configureAlreadyAssignedGroup ==>> " + e.message)
        }
    }

    /**
     * Filtering happens in the adapter over what is already loaded. The completion callback then
     * updates the empty view for the text that was filtered.
     */
    private fun applySearchFilter(query: String) {
        adapter?.getFilter()?.filter(query) { updateEmptyStateForQuery(query) }
    }

    /**
     * Builds chips from the adapter's full collection for the current post type. Because
     * addSelectedChip skips known ids, calling it after every page only adds chips for newly seen
     * items. selectedIds must hold a list for postType.
     */
    private fun addItemInSelectedList(
        userCollection: List<User>?,
        channelCollection: List<Channel>?,
        groupCollection: List<TeamListItem>?
    ) {
        try {
            when (postType) {
                "Channel" -> {
                    if (!channelCollection.isNullOrEmpty()) {
                        for (channel in channelCollection) {
                            if (selectedIds!![postType]!!
                                    .contains(channel.id)
                            ) {
                                if (channel.profileImageUrl != null) {
                                    addSelectedChip(
                                        channel.label,
                                        channel.id,
                                        ImageUtil.getChannelProfileImageUrl(channel)
                                    )
                                } else {
                                    if (organization?.imageUrl != null) {
                                        addSelectedChip(
                                            channel.label,
                                            channel.id,
                                            PresentationUtility.ensureHttpsPrefix(organization?.imageUrl)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                "Individuals", "Curators", "Trusted Collaborators", "Collaborators", "Individual",
                "post_to_collaborators", "Direct Reports" -> {
                    if (!userCollection.isNullOrEmpty()) {
                        for (user in userCollection) {
                            if (selectedIds!![postType]!!.contains(user.id)) {
                                addSelectedChip(
                                    user.name,
                                    user.id,
                                    ImageUtil.getUserAvatarUrl(user)
                                )
                            }
                        }
                    }
                }

                "Groups", "Group" -> {
                    if (!groupCollection.isNullOrEmpty()) {
                        for (teamListItem in groupCollection) {
                            if (selectedIds!![postType]!!.contains(teamListItem.id)) {
                                addSelectedChip(
                                    teamListItem.name, teamListItem.id,
                                    PresentationUtility.ensureHttpsPrefix(
                                        teamListItem.imageUrls.small
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in addItemInSelectedList ==>> " + e.message)
        }
    }

    /**
     * Same fixed page as buildCardSearchParameter, plus a search type. Group types send "team",
     * the three user types send "user", and any other post type sends none.
     */
    private fun buildOffsetSearchParameter(offset: Int): SearchOption {
        val search = SearchOption()
        try {
            search.query = ""
            search.offset = offset
            search.limit = 10
            search.cardId = if ((card != null)) card?.id else null
            when (postType) {
                "Groups", "Group" -> {
                    search.searchType = "team"
                }

                "Individuals", "Individual", "Direct Reports" -> {
                    search.searchType = "user"
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getSearchParameter ==>> " + e.message)
        }
        return search
    }

    /**
     * The curators list exists only on the create and update channel screens. Other screens send
     * no request.
     */
    private fun fetchForCuratorScreen() {
        if ("create_channel_screen".equals(screenType, ignoreCase = true)) {
            searchForSettings(false)
        } else if ("update_channel_screen".equals(screenType, ignoreCase = true)) {
            searchCurators()
        }
    }

    /**
     * Pages through the card's existing assignees or shares starting at offset. On the assign
     * screen nothing is sent without a card. Groups and users issue the same call, and the post
     * type only changes the search type inside the parameters.
     */
    private fun requestNextPage(offset: Int) {
        if ("assign_card_screen" == screenType) {
            when (postType) {
                "Groups", "Group" -> {
                    if (card != null) {
                        mSearchOptionPresenter.getAssignedTeams(buildOffsetSearchParameter(offset))
                    }
                }

                "Individuals", "Individual" -> {
                    if (card != null) {
                        mSearchOptionPresenter.getAssignedTeams(buildOffsetSearchParameter(offset))
                    }
                }
            }
        } else if ("share_card_screen" == screenType) {
            when (postType) {
                "Groups", "Group" -> {
                    mSearchOptionPresenter.getSharedTeams(
                        buildCardSearchParameter(offset)
                    )
                }

                "Individuals", "Individual", "Direct Reports" -> {
                    mSearchOptionPresenter.getSharedTeams(
                        buildCardSearchParameter(offset)
                    )
                }
            }
        }
    }

    /**
     * curatorChannelIds is created once and kept. The curated flag reported on Done covers every
     * restricted channel still selected.
     */
    private fun resetResultLists() {
        try {
            // New lists drop the previous query's results so emptiness checks and deduplication
            // start fresh. The adapter is reset separately in performSearch.
            channels = ArrayList()
            groups = ArrayList()
            users = ArrayList()
            if (curatorChannelIds == null) curatorChannelIds = ArrayList()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in clearArrayList ==>> " + e.message)
        }
    }

    private fun showLoader() {
        try {
            progressBar?.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showLoader ==>> " + e.message)
        }
    }

    override fun hideLoader() {
        try {
            progressBar?.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in hideLoader ==>> " + e.message)
        }
    }

    /**
     * On the agora, iris and ama screens, or in edit stream mode, the my-team entry is added once
     * per reset. On the initial load it is always added; on a query it is added only when its
     * label contains the query, ignoring case, so a label "My Team" matches the query "tea". It is
     * added before the page and is not counted in searchOffset.
     */
    override fun showChannel(searchChannel: Channel?) {
        try {
            adapter?.removeProgressItem()
            if (("agora_live_stream_screen" == screenType
                        || "iris_live_stream_screen" == screenType
                        || "ama_screen" == screenType
                        || isEditStreamMode)
                && !containsMyTeamChannel()
            ) {
                if (isInitialSearch) addMyTeamChannel() else if (query != null
                    && mMyTeamName != null
                    && mMyTeamName.lowercase(Locale.ROOT)
                        .contains(query.lowercase(Locale.ROOT))
                ) {
                    addMyTeamChannel()
                }
            }
            if (searchChannel != null) {
                val suggestedChannelList = searchChannel.suggestedChannelList
                if (suggestedChannelList != null) {
                    channels?.addAll(suggestedChannelList)
                    // The gathered list is replaced by DataUtils.filterList's result, while the
                    // adapter receives only the raw page.
                    channels = DataUtils.filterList(channels) as ArrayList<Channel>?
                    configureChannelList(suggestedChannelList)
                    val to = PostTo()
                    to.channelCollection = suggestedChannelList
                    setCollectionData(to)
                    searchOffset += suggestedChannelList.size
                    addItemInSelectedList(null, adapter?.getChannels(), null)
                }
            }
            handleEmptyScreen()
            hideLoader()
            // A null or empty page ends paging. Any page with at least one channel allows
            // onLoadMore to ask for the next one.
            hasMoreResults = (searchChannel.isNotNull() &&
                    !searchChannel?.suggestedChannelList.isNullOrEmpty())
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderChannelList ==>> " + e.message)
        }
    }

    /**
     * Appends the page to the gathered users and sets selection and assigned flags on the page
     * itself before the adapter sees it. The offset then grows by the page size, and chips are
     * added for newly seen selected users.
     */
    override fun showUser(searchUser: User?) {
        try {
            adapter?.removeProgressItem()
            if (searchUser != null) {
                val searchUserList = searchUser.searchUserList
                if (searchUserList != null) {
                    users?.addAll(searchUserList)
                    users = DataUtils.removeDuplicateUsers(users) as ArrayList<User>?
                    configureUserList(searchUserList)
                    configureAlreadyAssignedUsers(searchUserList)
                    val to = PostTo()
                    to.userList = searchUserList
                    setCollectionData(to)
                    searchOffset += searchUserList.size
                    addItemInSelectedList(adapter?.getUsers(), null, null)
                }
            }
            handleEmptyScreen()
            hideLoader()
            hasMoreResults = (searchUser.isNotNull() && !searchUser?.searchUserList
                .isNullOrEmpty())
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderUserList ==>> " + e.message)
        }
    }

    /**
     * Reporters arrive as a single response, so hasMoreResults is set false and onLoadMore never
     * pages this list.
     */
    override fun showReporters(reporters: Reporters?) {
        try {
            adapter?.removeProgressItem()
            if (reporters != null) {
                if (reporters.users != null) {
                    users?.addAll(reporters.users!!)
                    users = DataUtils.removeDuplicateUsers(users) as ArrayList<User>?
                    configureUserList(reporters.users!!)
                    configureAlreadyAssignedUsers(reporters.users!!)
                    val to = PostTo()
                    to.userList = reporters.users
                    setCollectionData(to)
                    // On the assign screen the assigned-items lookup starts at the current offset,
                    // before the offset is advanced past this page.
                    if ("assign_card_screen" == screenType) {
                        mSearchOptionPresenter.getAssignedTeams(buildOffsetSearchParameter(searchOffset))
                    }
                    searchOffset += reporters.users!!.size
                    addItemInSelectedList(adapter?.getUsers(), null, null)
                }
            }
            handleEmptyScreen()
            hideLoader()
            hasMoreResults = false
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onSuccessGetReporters ==>> " + e.message)
        }
    }

    /**
     * Same flow as showUser for teams: append, flag selected and assigned teams, push the page,
     * then advance the offset and add chips.
     */
    override fun showTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?) {
        try {
            adapter?.removeProgressItem()
            if (teamsAndIndividuals != null) {
                val teams = teamsAndIndividuals.teams
                if (teams != null) {
                    groups?.addAll(teams)
                    groups = DataUtils.removeDuplicateTeams(groups) as ArrayList<TeamListItem>?
                    configureGroupList(teams)
                    configureAlreadyAssignedGroups(teams)
                    val to = PostTo()
                    to.teamListItems = teams
                    setCollectionData(to)
                    searchOffset += teams.size
                    addItemInSelectedList(null, null, adapter?.getTeams())
                }
            }
            handleEmptyScreen()
            hideLoader()
            hasMoreResults = (teamsAndIndividuals.isNotNull() && !teamsAndIndividuals?.teams
                .isNullOrEmpty())
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderGroupList ==>> " + e.message)
        }
    }

    /**
     * Same flow as showUser for a plain list. An empty list ends paging.
     */
    override fun showUsers(users: List<User>) {
        try {
            adapter?.removeProgressItem()
            this.users?.addAll(users)
            this.users = DataUtils.removeDuplicateUsers(this.users) as ArrayList<User>?
            configureUserList(users as MutableList<User>)
            configureAlreadyAssignedUsers(users)
            val to = PostTo()
            to.userList = users
            setCollectionData(to)
            searchOffset += users.size
            addItemInSelectedList(adapter?.getUsers(), null, null)
            handleEmptyScreen()
            hideLoader()
            hasMoreResults = users.isNotEmpty()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderUserList ==>> " + e.message)
        }
    }

    /**
     * Collects the card's assignees page by page for group or user post types, marks them in the
     * adapter, and requests the next page at the running total. Pages of 10, 10 and 3 lead to
     * requests at offsets 10, 20 and 23. The empty page returned at 23 stops the loop.
     */
    override fun showSelectedTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?) {
        try {
            if (teamsAndIndividuals != null) {
                if ("Group" == postType || "Groups" == postType) {
                    if (teamsAndIndividuals.teams != null) {
                        assignedGroups.addAll(teamsAndIndividuals.teams!!)
                        adapter?.markTeamsChecked(teamsAndIndividuals.teams)
                        val assignedGroupSize = assignedGroups.size
                        if (teamsAndIndividuals.teams!!.isNotEmpty()) {
                            if (assignedGroups.isNotEmpty() && teamsAndIndividuals.teams!!
                                    .isNotEmpty()
                            ) {
                                requestNextPage(assignedGroupSize)
                            }
                        }
                    }
                } else if (("Individuals" == postType ||
                            ("Direct Reports" == postType)) || ("Individual" == postType)
                ) {
                    if (teamsAndIndividuals.users != null) {
                        assignedUsers.addAll(teamsAndIndividuals.users!!)
                        adapter?.markUsersAssigned(teamsAndIndividuals.users)
                        val assignedUserSize = assignedUsers.size
                        if (teamsAndIndividuals.users!!.isNotEmpty()) {
                            if (assignedUsers.isNotEmpty() && teamsAndIndividuals.users!!
                                    .isNotEmpty()
                            ) {
                                requestNextPage(assignedUserSize)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderAssignedGroupList ==>> " + e.message)
        }
    }

    /**
     * Accumulates and marks teams and users the same way as showSelectedTeamsAndIndividuals. Team
     * pages continue paging only for group post types, and user pages only on the share screen. An
     * empty list of either kind stops its paging.
     */
    override fun showRemovedTeamsAndIndividuals(teamsAndIndividuals: TeamsAndIndividuals?) {
        try {
            if (teamsAndIndividuals != null) {
                if (teamsAndIndividuals.teams != null && teamsAndIndividuals.teams!!.isNotEmpty()) {
                    assignedGroups.addAll(teamsAndIndividuals.teams!!)
                    adapter?.markTeamsChecked(teamsAndIndividuals.teams)
                    val assignedGroupSize = assignedGroups.size
                    if ("Group" == postType || "Groups" == postType) {
                        requestNextPage(assignedGroupSize)
                    }
                }
                if (teamsAndIndividuals.users != null && teamsAndIndividuals.users!!.isNotEmpty()) {
                    assignedUsers.addAll(teamsAndIndividuals.users!!)
                    adapter?.markUsersAssigned(teamsAndIndividuals.users)
                    val assignedUserSize = assignedUsers.size
                    if ("share_card_screen" == screenType) {
                        requestNextPage(assignedUserSize)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in configureChannelList ==>> " + e.message)
        }
    }

    /**
     * Class.cast returns null for a null component and throws ClassCastException for a component
     * of another type. An activity that does not implement HasComponent gives null.
     */
    private fun <C> getHostComponent(componentType: Class<C>): C? {
        return componentType.cast((activity as? HasComponent<*>)?.getComponent())
    }

    /**
     * The dialog framework calls this hook while building the dialog, and the sheet's own content
     * is installed here.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            super.setupDialog(dialog, style)
            this.showBottomSheetDialog(dialog)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setupDialog ==>> " + e.message)
        }
    }

    fun showBottomSheetDialog(dialog: Dialog) {
        try {
            // Without a constructor context nothing is inflated or wired, and later view fields
            // stay unset.
            if (context != null) {
                @SuppressLint("InflateParams") val contentView =
                    View.inflate(context, R.layout.fragment_search_option_bottom_sheet, null)
                // Binding comes first because the colors, strings and drawables used below are
                // filled in here.
                ButterKnife.bind(this, contentView)
                this.dialog = dialog
                dialog.setContentView(contentView)
                // design_bottom_sheet is the frame that Material's bottom sheet dialog places
                // content in, so its background gets the rounded shape.
                dialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                val recyclerView = contentView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
                mEtSearchUser = contentView.findViewById(R.id.et_search_user)
                mEmptyViewContainer = contentView.findViewById(R.id.discover_empty_view_container)
                mEmptyIconView = contentView.findViewById(R.id.empty_view_icon)
                mEmptyViewMessageView = contentView.findViewById(R.id.empty_view_message)
                contentView.findViewById<View>(R.id.cv_search_user)
                horizontalBarDrawable = ContextCompat.getDrawable(
                    context as Context,
                    R.drawable.ic_bottom_sheet_horizontal_bar
                )
                downArrowDrawable = ContextCompat.getDrawable(
                    context as Context,
                    R.drawable.ic_bottom_sheet_down_arrow
                )
                behaviorBarIcon =
                    contentView.findViewById(R.id.iv_bottom_sheet_behavior_bar)
                val topBarTitle =
                    contentView.findViewById<TextView>(R.id.tv_bottom_sheet_top_bar_title)
                // "Channel", "Individual" and the other types with no label of their own show the
                // raw post type string as the title.
                when (postType) {
                    "Individuals" -> topBarTitle.text = mIndividualsLabel
                    "Direct Reports" -> topBarTitle.text = mDirectReportsLabel
                    "post_to_collaborators" -> topBarTitle.text = mAddCollaboratorsLabel
                    "Groups" -> topBarTitle.text = mGroupsLabel
                    else -> topBarTitle.text = postType
                }

                cancelButton = contentView.findViewById(R.id.tv_bottom_sheet_button_cancel)
                doneButton = contentView.findViewById(R.id.tv_bottom_sheet_button_done)
                selectedItemsScrollView =
                    contentView.findViewById(R.id.nsv_selected_items)
                selectedItemsChipGroup =
                    contentView.findViewById(R.id.cg_selected_items)
                progressBar = contentView.findViewById(R.id.progress_bar)
                noSearchEmptyViewContainer =
                    contentView.findViewById(R.id.no_search_empty_view_container)
                noSearchEmptyViewIcon = contentView.findViewById(R.id.no_search_empty_view_icon)
                noSearchEmptyViewMessage =
                    contentView.findViewById(R.id.no_search_empty_view_message)
                // On the dark theme the Done text keeps its layout color. Otherwise it takes the
                // organization's primary color.
                if (!ThemeHelper.isDarkTheme(context)) {
                    doneButton?.setTextColor(
                        Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorString(
                                context,
                                user?.organizationId ?: 0
                            )
                        )
                    )
                }
                setCommonAdapterView(recyclerView)
                // The content's parent is the bottom sheet frame, and its CoordinatorLayout params
                // carry the BottomSheetBehavior that receives the state callback.
                val parent = contentView.parent as View
                val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = layoutParams.behavior
                if (behavior is BottomSheetBehavior<*>) {
                    (behavior as BottomSheetBehavior<*>).setBottomSheetCallback(
                        bottomSheetCallback
                    )
                }
                val bottomSheetLayout = contentView.parent as View
                bottomSheetLayout.setFitsSystemWindows(true)
                bottomSheetBehavior = BottomSheetBehavior.from<View?>(bottomSheetLayout)
                contentView.measure(0, 0)
                val displayMetrics = DisplayMetrics()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    (context as Activity?)!!.display?.getRealMetrics(displayMetrics)
                } else {
                    (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
                }
                // The 250dp dimension becomes the collapsed peek height.
                val dimens = (context as Activity).resources.getDimension(R.dimen.dimen_250dp)
                bottomSheetBehavior?.peekHeight = dimens.toInt()
                if (layoutParams.behavior is BottomSheetBehavior<*>) {
                    val bottomSheetBehavior =
                        layoutParams.behavior as BottomSheetBehavior<*>?
                    bottomSheetBehavior?.setBottomSheetCallback(bottomSheetCallback)
                }
                // The sheet is given the full screen height so the expanded state covers the
                // screen.
                layoutParams.height = SystemUtil.getScreenHeight((context!! as Activity?)!!)
                bottomSheetLayout.layoutParams = layoutParams
                if ((null != this.dialog)) {
                    // Every dismissal goes through onDismissDialog and so reports a cancel, unless
                    // Done removed this listener first.
                    this.dialog!!.setOnDismissListener { di: DialogInterface? ->
                        onDismissDialog(
                            this, di
                        )
                    }
                }
                // Back presses and outside taps do not close the sheet. It closes through Done,
                // Cancel, or being dragged down until hidden.
                dialog.setCancelable(false)
                if ((null != this.dialog)) {
                    this.dialog!!.show()
                }

                mEtSearchUser.setOnClickListener { v: View? ->
                    this.expandBottomSheet(
                        this, v
                    )
                }
                if ((null != doneButton)) {
                    doneButton!!.setOnClickListener { v: View? ->
                        this.onDoneClick(
                            this, v
                        )
                    }
                }

                if (null != cancelButton)
                    cancelButton!!.setOnClickListener { v: View? ->
                        this.onCancelClick(
                            this,
                            v
                        )
                    }
                if (null != behaviorBarIcon)
                    behaviorBarIcon!!.setOnClickListener { v: View? ->
                        this.onArrowClick(
                            this,
                            v
                        )
                    }
                if (null != progressBar) {
                    val progressDrawable = progressBar!!.indeterminateDrawable
                    if (progressDrawable != null) {
                        progressDrawable.setColorFilter(
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                Color.parseColor(
                                    PresentationUtility
                                        .getOrgPrimaryColorString(
                                            context,
                                            user?.organizationId ?: 0
                                        )
                                ),
                                BlendModeCompat.SRC_IN
                            )
                        )
                    }
                }
                // Keeps the SearchView expanded as a plain field rather than an icon.
                mEtSearchUser.setIconifiedByDefault(false)
                mEtSearchUser.findViewById<View>(R.id.search_plate).setBackgroundColor(
                    mTransparentColor
                )
                val searchIcon = mEtSearchUser.findViewById<ImageView>(R.id.search_mag_icon)
                searchIcon?.setColorFilter(
                    ContextCompat.getColor(context as Context, R.color.gray),
                    PorterDuff.Mode.SRC_ATOP
                )
                val cancelIcon = mEtSearchUser.findViewById<ImageView>(R.id.search_close_btn)
                cancelIcon?.setColorFilter(
                    ContextCompat.getColor(context as Context, R.color.gray),
                    PorterDuff.Mode.SRC_ATOP
                )
                val editText = mEtSearchUser.findViewById<View?>(R.id.search_src_text)
                    .let { it as? AutoCompleteTextView }
                editText?.setHintTextColor(mColorChipStroke)
                editText?.setTextColor(mPrimaryTextColor)
                // Input is capped at 50 characters.
                editText?.setFilters(arrayOf<InputFilter?>(InputFilter.LengthFilter(50)))
                editText?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // Each edit restarts paging at offset 0. Direct Reports filters the loaded
                    // list locally. For Individual and Individuals, clearing the text sends no
                    // search and the last results stay. Every other type reloads the initial list
                    // when the text is cleared and searches again for any other text.
                    override fun afterTextChanged(s: Editable?) {
                        searchOffset = 0
                        if ("Direct Reports".equals(postType, ignoreCase = true)) {
                            // Direct reports are filtered locally instead of searched again
                            if (s != null) {
                                isInitialSearch = false
                                applySearchFilter(s.toString())
                            }
                        } else if ("Individual".equals(postType, ignoreCase = true)) {
                            if ((s != null) && (s.length > 0)) {
                                if ((s.length > 50)) {
                                    mEtSearchUser.setQuery(query, true)
                                } else {
                                    query = s.toString()
                                    performSearch(true, false)
                                }
                            }
                        } else if ("Individuals".equals(postType, ignoreCase = true)) {
                            if ((s != null) && (s.length > 0)) {
                                if ((s.length > 50)) {
                                    mEtSearchUser.setQuery(query, true)
                                } else {
                                    query = s.toString()
                                    performSearch(true, false)
                                }
                            }
                        } else {
                            query = s.toString()
                            if (query.isNotNullOrEmpty()) {
                                performSearch(true, false)
                            } else {
                                performSearch(true, true)
                            }
                        }
                    }
                })

                // Submitting stores the text, resets the offset, hides the keyboard and runs a
                // forced search. Returning false from onQueryTextChange leaves text changes to the
                // SearchView's default handling.
                mEtSearchUser.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(searchQuery: String): Boolean {
                        query = searchQuery
                        searchOffset = 0
                        SystemUtil.hideSearchViewKeyboard(
                            context,
                            mEtSearchUser
                        )
                        performSearch(true, false)
                        return true
                    }

                    public override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }
                })
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showBottomSheetDialog ==>> " + e.message)
        }
    }

    /**
     * Maps a card type to the type sent with the collaborator search. Media types such as "video"
     * or "file" become "upload", "pack" becomes "pathway", "SearchCourse" becomes "course", and a
     * null or unknown type becomes null.
     */
    fun getCardType(cardType: String?): String? {
        var cardType = cardType
        try {
            when (cardType) {
                "course" -> {
                    cardType = "course"
                }

                "text" -> {
                    cardType = "text"
                }

                "audio", "image", "video", "video_stream", "upcoming", "file" -> {
                    cardType = "upload"
                }

                "vilt" -> {
                    cardType = "vilt"
                }

                "poll" -> {
                    cardType = "poll"
                }

                "pack" -> {
                    cardType = "pathway"
                }

                "User" -> {
                    cardType = "User"
                }

                "link" -> {
                    cardType = "link"
                }

                "quiz" -> {
                    cardType = "quiz"
                }

                "training" -> {
                    cardType = "training"
                }

                "SearchCourse" -> {
                    cardType = "course"
                }

                else -> {
                    cardType = null
                }
            }
        } catch (e: Exception) {
            cardType = null
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getCardType ==>> " + e.message)
        }
        return cardType
    }

    /**
     * Passes 0 as the first argument, followed by the query and the current page.
     */
    private fun searchCurators() {
        mSearchOptionPresenter.getNotCurators(
            0, query, searchLimit, searchOffset
        )
    }

    /**
     * The configured card type is mapped through getCardType before it is sent, and the last
     * argument is null.
     */
    private fun searchPostToCollaborators() {
        val type = getCardType(cardType)
        mSearchOptionPresenter.getSmartSearchUsers(
            query, searchLimit, searchOffset, type, null
        )
    }

    /**
     * The boolean separates trusted collaborators from plain collaborators, and 0 is passed as the
     * first argument.
     */
    private fun searchUpdateChannel(isTrustedCollaborators: Boolean) {
        mSearchOptionPresenter.getNotContributors(
            0,
            query,
            searchLimit,
            searchOffset, isTrustedCollaborators
        )
    }

    /**
     * A forced search clears the adapter, the pending presenter callback and the gathered lists,
     * and shows the loader. An unforced one appends the next page at the current offset. It never
     * resets searchOffset itself; callers do that. An unknown post type sends no request.
     */
    private fun performSearch(performForcedSearch: Boolean, isInitialSearch: Boolean) {
        try {
            this.isInitialSearch = isInitialSearch
            if (performForcedSearch) {
                adapter?.resetAdapter()
                this.mSearchOptionPresenter.removeUseCaseCallback()
                resetResultLists()
                showLoader()
            }

            when (postType) {
                "Channel" -> {
                    mSearchOptionPresenter.getSearchChannels(buildSearchParameter())
                }

                "Group" -> {
                    mSearchOptionPresenter.getSearchTeams(buildSearchParameter())
                }

                "Individuals" -> {
                    mSearchOptionPresenter.getSearchUsers(buildSearchParameter())
                }

                "Curators" -> {
                    fetchForCuratorScreen()
                }

                "Direct Reports" -> {
                    mSearchOptionPresenter.getReporters()
                }

                "Trusted Collaborators" -> {
                    fetchForScreen(true)
                }

                "Collaborators" -> {
                    fetchForScreen(false)
                }

                "post_to_collaborators" -> {
                    searchPostToCollaborators()
                }

                "Individual" -> {
                    mSearchOptionPresenter.getSearchUsers(buildSearchParameter())
                }

                "Groups" -> {
                    mSearchOptionPresenter.getSearchTeams(buildSearchParameter())
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in performSearch ==>> " + e.message)
        }
    }

    /**
     * Safe to call when the dialog is missing or already closed, because it then does nothing.
     */
    fun dismissDialog() {
        try {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in dismissDialog ==>> " + e.message)
        }
    }

    /**
     * Leaves hasMoreResults true so that a later scroll can ask again.
     */
    override fun showEmptyResults() {
        try {
            adapter?.notifyDataSetChanged()
            handleEmptyScreen()
            hideLoader()
            hasMoreResults = true
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onFailureRenderResults ==>> " + e.message)
        }
    }

    /**
     * The chip color comes from the organization's own id, or 0 when there is none.
     * organizationId, used for alerts, comes from the user. Injection and the first search follow.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        organizationColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
        initializeComponent()
    }

    /**
     * These getters return the live lists, so later selection changes show through them.
     */
    fun getSelectedGroups(): List<TeamListItem> {
        return selectedGroups
    }

    fun getSelectedUsers(): List<User> {
        return selectedUsers
    }

    fun getSelectedChannels(): List<Channel> {
        return selectedChannels
    }

    /**
     * Implemented by the host to receive the outcome of the sheet.
     */
    interface SearchOptionBottomSheetDialogListener {
        /**
         * Receives the post type and the copies of the selection taken in configureFragment.
         */
        fun onSelectionCancelled(
            postTypeStr: String?,
            selectedItemIdsList: HashMap<String, ArrayList<Int>>?,
            selectedItemNamesList: HashMap<String, ArrayList<String>>?
        )

        /**
         * isCuratedChannel is true when at least one restricted channel remains selected.
         */
        fun onSelectionSubmitted(
            postTypeStr: String?,
            selectedItemIdsList: HashMap<String, ArrayList<Int>>?,
            selectedItemNamesList: HashMap<String, ArrayList<String>>?,
            selectedUserCollection: List<User>?,
            selectedGroupCollection: List<TeamListItem>?,
            selectedChannelCollection: List<Channel>?,
            isCuratedChannel: Boolean
        )
    }

    /**
     * Adds chips for the given channels one second later, on the Looper of the calling thread,
     * through applyChannelsToChips. The list also replaces selectedChannels at that moment.
     */
    fun addLoadingChannel(channels: MutableList<Channel>?) {
        val fragment = this
        Handler().postDelayed({
            applyChannelsToChips(channels, fragment)
        }, 1000)
    }

    /**
     * Same one-second delay for groups; the list replaces selectedGroups.
     */
    fun addLoadingGroup(groups: MutableList<TeamListItem>?) {
        val fragment = this
        Handler().postDelayed({
            applyGroupsToChips(groups, fragment)
        }, 1000)
    }

    /**
     * Same one-second delay for users; the list replaces selectedUsers.
     */
    fun addLoadingUser(users: MutableList<User>?) {
        val fragment = this
        Handler().postDelayed({ applyUsersToChips(users, fragment) }, 1000)
    }

}
