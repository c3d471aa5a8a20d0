/*
 * Shows a bottom sheet dialog that lists users, teams or channels handed over by the host screen,
 * and turns taps on those rows into follow requests, profile navigation, or presenter lookups for
 * group and channel details. The host supplies the data through attachListener. onCreate caches
 * the activity and the header type from the arguments, and setupDialog inflates and binds the
 * layout, sizes the sheet and fills the list. In onActivityCreated the nested wrapper gets a
 * presenter injected from the hosting activity's component and registers the fragment as its view;
 * the view callbacks then decide whether to navigate, dismiss or show a toast. When no presenter
 * is available, every presenter call is skipped through null-safe calls.
 */
package com.galvatro.feature.card.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter
import com.galvatro.feature.card.view.CardDetailGroupChannelBottomSheetView
import com.galvatro.feature.card.view.adapter.BottomSheetGroupChannelListAdapter
import com.galvatro.feature.channelDetailV2.di.component.ChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.view.activity.ChannelDetailActivityV2
import com.galvatro.feature.fileCardDetailV2.di.FileCardDetailV2Component
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.mkpCourseDetail.di.component.MKPCourseDetailComponent
import com.galvatro.feature.mkpCourseDetail.view.activity.MKPCourseDetailActivity
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Component
import com.galvatro.feature.podcastDetailV2.di.component.PodcastDetailV2Component
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity
import com.galvatro.feature.pypDetailV2.di.component.PYPDetailV2Component
import com.galvatro.feature.pypDetailV2.view.activity.PYPDetailV2Activity
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity
import com.galvatro.feature.textAndImageDetailV2.di.component.TextAndImageDetailV2Component
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity
import com.galvatro.feature.videoDetailV2.di.component.VideoDetailV2Component
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity
import com.galvatro.feature.videoStreamDetailV2.di.component.VideoStreamDetailV2Component
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SimpleDividerItemDecoration
import com.galvatro.util.SystemUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Generic over T, the element type of the list supplied by the host; the fragment only passes the
 * list through to the adapter and counts it for the header.
 */
class CardDetailGroupChannelBottomSheetFragment<T> : BottomSheetDialogFragment(),
    CardDetailGroupChannelBottomSheetView {

    /**
     * Stays null until onActivityCreated resolves it from the host's component; every use goes
     * through a safe call, so taps before that, or on a host with no matching component, do
     * nothing.
     */
    private var presenter: CardDetailGroupChannelBottomSheetPresenter? = null
    /**
     * Cached from getActivity() in onCreate and used as the context for toasts, navigation, the
     * adapter, colour lookup and screen sizing.
     */
    private var activity: Context? = null
    private var user: User? = null
    private var sourceScreen: String? = null
    private var themeColor: Int = 0
    private var bottomSheetType: String? = null
    /**
     * Read once from the host in attachListener; later changes on the host side are not seen.
     */
    private var items: List<T>? = null
    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * Kept from setupDialog so selections that navigate away can close the sheet.
     */
    private var dialog: Dialog? = null
    private var listener: CardDetailGroupChannelBottomSheetFragmentListener<out T>? = null

    @BindView(R.id.appCompatTextView_groupChannelBottomSheet_headerLabel)
    lateinit var mTvBottomSheetHeaderLabel: AppCompatTextView

    @BindView(R.id.recyclerView_groupChannelBottomSheet_list)
    lateinit var mRvGroupChannelList: RecyclerView

    @BindString(R.string.channel_group_un_authorized_access_error_message)
    lateinit var mUnAuthorizedErrorMessage: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.bracket_string_binder)
    lateinit var mBracketStringBinder: String

    @BindString(R.string.not_authorized_access_channel_message)
    lateinit var mNotAuthorizedAccessChannelMessage: String

    @BindDimen(R.dimen.dimen_384dp)
    @JvmField
    var mPeekHeight: Int = 0
    /**
     * Set when setupDialog binds the views and released in onDestroyView.
     */
    private var unbinder: Unbinder? = null

    // interface to be implemented by host
    interface CardDetailGroupChannelBottomSheetFragmentListener<T> {
        /**
         * Each getter is called once, inside attachListener, so the host must have its user, items
         * and source screen ready at that point.
         */
        fun getUser(): User?
        fun getItems(): List<T>?
        fun getSourceScreen(): String?
    }

    /**
     * Holds the injected presenter in a small object, so a matching activity component can inject
     * into it instead of into the fragment.
     */
    class GroupChannelBottomSheetWrapper(private val context: Context?) {

        @Inject
        lateinit var cardDetailBottomSheetPresenter: CardDetailGroupChannelBottomSheetPresenter

        fun <C> getComponent(componentType: Class<C>): C? {
            // A host that does not implement HasComponent yields null, which Class.cast passes
            // through as null; a component of another type makes Class.cast throw
            // ClassCastException.
            return componentType.cast((context as? HasComponent<*>)?.getComponent())
        }

        fun injectComponent() {
            // Picks the component by the concrete type of the hosting activity; a host matching no
            // branch leaves the presenter uninitialized, which presenterIfReady reports as null.
            when (context) {
                is PollQuizDetailV2Activity -> {
                    getComponent(PollQuizDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(
                        this
                    )
                }

                is MultiQuestionQuizDetailActivity -> {
                    getComponent(MultiQuestionQuizDetailComponent::class.java)?.injectGroupChannelWrapper(
                        this
                    )
                }

                is ProjectDetailV2Activity -> {
                    getComponent(ProjectDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(
                        this
                    )
                }

                is VideoDetailV2Activity -> {
                    getComponent(VideoDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(
                        this
                    )
                }

                is PodcastDetailV2Activity -> {
                    getComponent(PodcastDetailV2Component::class.java)?.injectGroupChannelBottomSheet(
                        this
                    )
                }

                is PathwayJourneyDetailV2Activity -> {
                    getComponent(PathwayJourneyDetailV2Component::class.java)?.injectGroupChannelWrapper(
                        this
                    )
                }

                is VideoStreamDetailV2Activity -> {
                    getComponent(VideoStreamDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(
                        this
                    )
                }

                is VILTDetailV2Activity -> {
                    getComponent(VILTDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(
                        this
                    )
                }
                is ArticleDetailV2Activity -> {
                    getComponent(ArticleDetailV2Component::class.java)?.injectGroupChannelBottomSheet(
                        this
                    )
                }
                is PYPDetailV2Activity -> {
                    getComponent(PYPDetailV2Component::class.java)?.injectGroupChannelBottomSheetWrapper(
                        this
                    )
                }

                is TextAndImageDetailV2Activity -> {
                    getComponent(TextAndImageDetailV2Component::class.java)?.injectGroupChannelBottomSheet(
                        this
                    )
                }

                is FileCardDetailV2Activity -> {
                    getComponent(FileCardDetailV2Component::class.java)?.injectGroupChannelBottomSheet(
                        this
                    )
                }
                is PathwayConsumptionV2Activity -> {
                    // The pathway and journey consumption activities share one component type, so
                    // both branches make the same inject call.
                    getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
                }
                is JourneyConsumptionV2Activity -> {
                    getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
                }
                is ChannelDetailActivityV2 -> {
                    getComponent(ChannelDetailComponentV2::class.java)?.inject(this)
                }
                is MKPCourseDetailActivity -> {
                    getComponent(MKPCourseDetailComponent::class.java)?.injectGroupChannelBottomSheetWrapper(
                        this
                    )
                }
            }
        }

        val presenterIfReady: CardDetailGroupChannelBottomSheetPresenter?
            get() = if (this::cardDetailBottomSheetPresenter.isInitialized) {
                cardDetailBottomSheetPresenter
            } else {
                null
            }
    }

    private val adapterListener =
        object : BottomSheetGroupChannelListAdapter.BottomSheetGroupChannelListAdapterListener {
            override fun requestFollowChange(
                user: User?,
                isFollowRequest: Boolean,
                apiRequestCallback: ApiRequestCallback?
            ) {
                // Missing ids fall back to 0 for both the target user and the current user; the
                // callback is forwarded along with the request.
                presenter?.let {
                    it.followOrUnfollowUser(
                        user?.id ?: 0,
                        this@CardDetailGroupChannelBottomSheetFragment.user?.uid ?: 0,
                        "smart_search_screen_type",
                        isFollowRequest,
                        apiRequestCallback
                    )
                }
            }

            override fun onUserSelected(user: User?) {
                // Nothing happens unless both the tapped user and the host's current user are
                // known; the sheet is dismissed before the profile opens.
                if (user != null) {
                    val currentUser = this@CardDetailGroupChannelBottomSheetFragment.user
                    if (currentUser != null) {
                        dialog?.dismiss()
                        // The flag decides between the V2 and V5 profile screens; both get the
                        // same arguments, including whether the tapped user is the current user.
                        if (LaunchDarklyManager.isPicassoEnabled(
                                activity,
                                this@CardDetailGroupChannelBottomSheetFragment.user
                            )
                        ) {
                            ProfileNavigator.openUserProfileV2(
                                activity,
                                user.id,
                                EdDataUtility.isSameUser(
                                    currentUser,
                                    user
                                ),
                                sourceScreen
                            )
                        } else {
                            ProfileNavigator.openProfileV5(
                                activity,
                                user.id,
                                EdDataUtility.isSameUser(
                                    currentUser,
                                    user
                                ),
                                sourceScreen
                            )
                        }
                    }
                }
            }

            override fun onTeamSelected(team: TeamListItem?) {
                // Connectivity is checked before the team, so an offline tap always shows the
                // no-connection toast, even for a null team. Online, a team with id 0 or below
                // shows the generic error instead of sending a request.
                if (SystemUtil.hasInternetConnection(activity)) {
                    if (team != null) {
                        if (team.id > 0) {
                            presenter?.getGroupDetails(team.id, true)
                        } else {
                            showToast(mSomethingWentWrongMessage)
                        }
                    }
                } else {
                    showToast(mNoInternetMessage)
                }
            }

            override fun onChannelSelected(channel: Channel?) {
                // Offline taps show the no-connection toast; online, a null channel is ignored and
                // any other channel is passed to the presenter.
                if (SystemUtil.hasInternetConnection(activity)) {
                    if (channel != null) {
                        presenter?.getChannelInfo(channel)
                    }
                } else {
                    showToast(mNoInternetMessage)
                }
            }
        }

    private fun setupContent() {
        if (bottomSheetType != null) {
            // The count comes from items?.size. For example, with 3 items and type "Groups" the
            // header is "Groups " followed by the bracket format string filled with 3. Without a
            // type the header is hidden.
            mTvBottomSheetHeaderLabel.text =
                (bottomSheetType + " " + mBracketStringBinder.format(items?.size))
            mTvBottomSheetHeaderLabel.visibility = View.VISIBLE
        } else {
            mTvBottomSheetHeaderLabel.visibility = View.GONE
        }
        // Built from whatever items and user attachListener stored, so attachListener has to run
        // before setupDialog for the list to have content.
        val adapter = BottomSheetGroupChannelListAdapter(
            activity,
            items,
            user
        )
        adapter.setListener(adapterListener)
        mRvGroupChannelList.layoutManager = LinearLayoutManager(activity)
        mRvGroupChannelList.adapter = adapter
        mRvGroupChannelList.addItemDecoration(
            SimpleDividerItemDecoration(
                activity
            )
        )
    }

    private fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun showLoading() {
        showToast(mUnAuthorizedErrorMessage)
    }

    /**
     * A null name shows nothing; otherwise the name fills the placeholder of the not-authorized
     * message.
     */
    override fun showChannelName(channelName: String?) {
        channelName?.let {
            val message = mNotAuthorizedAccessChannelMessage.format(it)
            showToast(message)
        }
    }

    override fun showTeam(team: TeamListItem?) {
        if (team != null) {
            // Only a team that is both private and pending is refused. For example, isPrivate true
            // with isPending false still opens the group detail and closes the sheet.
            if (team.isPrivate && team.isPending) {
                showToast(mUnAuthorizedErrorMessage)
            } else {
                BaseNavigator.navigateToGroupDetail(activity, team, sourceScreen, user)
                dialog?.dismiss()
            }
        } else {
            showToast(mSomethingWentWrongMessage)
        }
    }

    override fun showChannel(channel: Channel?) {
        // A channel opens only when it is non-null and allows follow; a null channel, or one with
        // allowFollow false, shows the coming-soon toast.
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannelDetail(
                activity,
                channel,
                sourceScreen,
                user
            )
            dialog?.dismiss()
        } else {
            showToast(mComingSoonLabel)
        }
    }

    fun attachListener(listener: CardDetailGroupChannelBottomSheetFragmentListener<out T>?) {
        this.listener = listener
        // Passing null only clears the stored listener and keeps the earlier user, items and
        // source screen.
        if (listener != null) {
            val hostUser = listener.getUser()
            user = hostUser
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // this call is outside any try block. The organization id falls back to 0 when the
            // user is missing. The context comes from onCreate, so a call made before onCreate
            // passes null here.
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(activity, hostUser?.organizationId ?: 0)
            )
            sourceScreen = listener.getSourceScreen()
            items = listener.getItems()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Builds a fresh wrapper, injects it from the host's component and takes its presenter.
        // setGroupChannelView then gives that presenter this fragment as its view.
        GroupChannelBottomSheetWrapper(activity).also {
            it.injectComponent()
            presenter = it.presenterIfReady
            presenter?.setGroupChannelView(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        // Null when the fragment has no arguments or the key is absent, which hides the header in
        // setupContent.
        bottomSheetType = arguments?.getString("card_detail_bottom_sheet_type")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the presenter and releases the ButterKnife bindings; the bound views must not
        // be used after this.
        presenter?.dispose()
        unbinder?.unbind()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Any exception during setup is caught and logged only when EdDataConstant.enableFlag is
        // set, leaving the dialog with whatever was built up to that point.
        try {
            super.setupDialog(dialog, style)
            this.dialog = dialog
            val contentView =
                View.inflate(activity, R.layout.fragment_card_detail_group_channel_bottom_sheet, null)
            // Binding must come before setupContent, which reads the bound header and list views.
            unbinder = ButterKnife.bind(this, contentView)
            dialog.setContentView(contentView)
            val window: Window? = dialog.window
            if (window != null) {
                // Looks up the material design_bottom_sheet container in the dialog window to give
                // the sheet its rounded-corner background.
                val bottomSheet: View =
                    window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }

            // After setContentView, the content view's parent is the sheet container inside a
            // CoordinatorLayout, which is why its layout params can be cast to
            // CoordinatorLayout.LayoutParams.
            val params =
                (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            val sheetContainer = contentView.parent as View
            sheetContainer.fitsSystemWindows = true
            behavior = BottomSheetBehavior.from(sheetContainer)
            // The sheet first opens at the peek height from the dimension resource, while its
            // container is stretched to the full screen height, so dragging it up shows up to a
            // full screen.
            behavior?.peekHeight = mPeekHeight
            // The cast needs a non-null Activity; a null context throws here and ends in the catch
            // below.
            params.height = SystemUtil.getScreenHeight(activity as Activity)
            sheetContainer.setLayoutParams(params)
            // Unspecified specs measure the content at its
            // natural size.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            setupContent()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside  setupDialog() ==> Error : " + e.message)
            }
        }

    }
}
