package com.galvatro.feature.homeV2.view.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.draggablePanel.DraggablePanel
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.presenter.NotificationCountPresenter
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.view.BaseActivity

import de.greenrobot.event.EventBus

import javax.inject.Inject

// This excerpt holds the string, drawable and view bindings of the home screen activity
// and its handlers for opening courses, cards and the discover and organization screens.
// Members used here, declared elsewhere in the class:
// var mChannelsLabel: String
// var mCreatePostSecondaryActionBtn: AppCompatTextView
// var mCuratorChannelContentSuccessfulMessage: String
// var mLayoutMediaBottomSheet: ConstraintLayout
// var mPleaseNoteStr: String
// var mTextViewNoInternetTitle: TextView
// var mViewContentDownloadProgressSheet: View
// fun openCourse(course: CourseMetaData?, type: String?)
// fun getInvalidLinkUrl(): String
// fun openCardLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
class HomeV2Activity : BaseActivity(), HomeTabFragmentListener, HasComponent<HomeComponent>,
        UnseenNotificationCountView, HomeV2View, AssignmentView, FeedListFragment.FeedListListener,
        FeaturedCardListFragment.FeaturedCardListListener, TodayLearningFragment.TodayListListener,
        UserAssignmentListFragment.UserAssignmentListener, SearchAllFragment.SearchAllFragmentListener,
        NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
        OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, TeamActivityFragment.TeamActivityListener,
        ChannelListFragment.ChannelListFragmentListener, HomeCustomTabFragment.HomeCustomTabFragmentListener,
        DiscoverV2FragmentListener, GroupListV3Fragment.GroupListV3FragmentListener,
        GroupListV3TypeFragment.GroupListV3TypeFragmentListener, ELearningFragmentListener,
        RequiredTabFragment.RequiredTabListener {

    /**
     * The string, drawable and view fields below are lateinit and filled by ButterKnife's bind
     * step. Reading one before that step throws UninitializedPropertyAccessException.
     */
    @BindString(R.string.invalid_link_url)
    lateinit var mInvalidLinkUrl: String

    @BindString(R.string.switched_into_label)
    lateinit var mSwitchedIntoOrganizationLabel: String

    @BindString(R.string.switching_into_label)
    lateinit var mSwitchingIntoOrganizationLabel: String

    @BindString(R.string.failure_switch_organization)
    lateinit var mSwitchRelatedOrganizationFailureMessage: String

    @BindDrawable(R.drawable.nav_ic_channel)
    lateinit var mChannelTabIcon: Drawable

    @BindString(R.string.channels_label)
    lateinit var mChannelLabel: String

    @BindView(R.id.imageView_layoutNoInternet_next)
    lateinit var mImageViewNextIcon: ImageView

    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    lateinit var mImageViewNoWifi: ImageView

    /**
     * This field is filled by dependency injection, not by ButterKnife. It is only usable after
     * the component has injected this activity.
     */
    @Inject
    lateinit var mNotificationCountPresenter: NotificationCountPresenter

    @BindString(R.string.leaderboard_filter_groupsstr)
    lateinit var mMyGroupsText: String

    @BindString(R.string.uploading_in_progress_message)
    lateinit var mUploadingProgressMessage: String

    @BindString(R.string.uploading_failed_text)
    lateinit var mUploadingFailedMessage: String

    @BindString(R.string.card_shared_successfully)
    lateinit var mCardSharedSuccessfullyMessage: String

    @BindString(R.string.unable_dismiss_successfully)
    lateinit var mUnableDismissSuccessMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.join_string)
    lateinit var mJoinString: String

    @BindString(R.string.my_string)
    lateinit var mMyStr: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @BindDrawable(R.drawable.ic_fab_group)
    lateinit var mCreateGroupFabIcon: Drawable

    @BindDrawable(R.drawable.ic_create_channel)
    lateinit var mCreateChannelFabIcon: Drawable

    /**
     * All view bindings must match ids in the layout this activity inflates. A missing id makes
     * the bind step fail instead of leaving the field null.
     */
    @BindView(R.id.draggablePanel_HomeV2)
    lateinit var mVideoDraggablePanel: DraggablePanel

    @BindString(R.string.okay)
    lateinit var mOkayStr: String

    @BindView(R.id.textView_layoutNoInternet_subTitle)
    lateinit var mTextViewNoInternetSubTitle: TextView

    /**
     * The online banner text is bound separately from the offline title and subtitle, so each
     * state's text can be set on its own view.
     */
    @BindView(R.id.textView_layoutInternetAvailable_text)
    lateinit var  mTextViewInternetAvailable : TextView

    @BindView(R.id.imageView_layoutOfflineProgress_redirect)
    lateinit var mImageViewRedirect: ImageView

    @BindView(R.id.textView_layoutOfflineProgress_retry)
    lateinit var mTextViewRetry: TextView

    @BindString(R.string.language_change_alert_V2_message)
    lateinit var mLanguageChangeString: String

    @BindDrawable(R.drawable.ic_create_content_fab)
    lateinit var mCreateContentFabIcon: Drawable

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCreatePostLottieAnimationView: LottieAnimationView

    @BindString(R.string.languages_label)
    lateinit var mLanguagesLabel: String

    @BindString(R.string.changed_language_message)
    lateinit var mChangeLanguageLoadMessage: String

    @BindString(R.string.change_language)
    lateinit var mChangeLanguage: String

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCreatePostPrimaryActionBtn: AppCompatTextView

    @BindView(R.id.textView_layoutOfflineProgress_cancel)
    lateinit var mTextViewCancel: TextView

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCreatePostMessageView: AppCompatTextView

    @BindString(R.string.create_link_unauthorised_error_display_msg)
    lateinit var mUnAuthorisedContentMsg: String

    @BindDrawable(R.drawable.notification_bell)
    lateinit var mNotificationBellMenuDrawable: Drawable

    @BindView(R.id.view_homeV2_mediaBottomSheetOverlayContainer)
    lateinit var mMediaBottomSheetBackgroundOverlayContainer: View

    @BindString(R.string.snack_bar_create_label)
    lateinit var mCreateLabelText: String

    @BindString(R.string.setting_snackbar_message)
    lateinit var mStringSnackbarSettingMessage: String

    @BindString(R.string.edbot_string_other)
    lateinit var mOtherString: String

    override fun openExternalLmsCourse(externalLMSCourseItem: ExternalLMSCourseItem?, screenType: String?) {
        // A null item is ignored silently. Only a non-null item with neither URL shows the
        // invalid-link error.
        if (externalLMSCourseItem != null) {
            // The item's deep link wins; the course URL is only a fallback when the deep link is
            // null. An empty string is not null, so it is passed on as a link and does not reach
            // the error branch.
            val deepLinkUrl = externalLMSCourseItem.deeplinkUrl ?: externalLMSCourseItem.course?.url
            if (deepLinkUrl != null) {
                // The link is always opened as a non-PDF with no card id, so only the URL and the
                // item name carry through.
                openCardLink(deepLinkUrl, externalLMSCourseItem.name, false, null)
            } else {
                handleError(getInvalidLinkUrl())
            }
        }
    }

    override fun openDiscoverScreen(cardType: String?, label: String?) {
        // The screen type is the fixed discover-tab value, so every list opened from here is
        // tagged as coming from the discover tab. The remaining fixed arguments are the same on
        // every call.
        mDiscoverNavigator.navigateToDiscoverList(this, "discover_tab_screen_type", cardType, 0, label, null)
    }

    override fun onContinuousLearningCreditsLoaded(continuousLearningCredits: ContinuousLearningCredits?) {
        continuousLearningCredits?.let {
            // The field is set before posting, so it already holds the new credits while the event
            // is being sent. A null result leaves the previous credits in place.
            learningCredits = continuousLearningCredits
            // Subscribers receive the event by the ContinuousLearningCredits class, so they must
            // listen for that exact type.
            EventBus.getDefault().post(continuousLearningCredits)
        }
    }

    override fun onPromotionalCourseLoaded(promotionalCourse: PromotionalCourse?) {
        promotionalCourse?.let {
            // A null course opens nothing. The type passed on is always null, so openCourse gets
            // no type hint for promotional courses.
            openCourse(PromotionalCourseEntityDataMapper.toCourseMetaData(promotionalCourse), null)
        }
    }


    override fun showOrganizationSwitcher() {
        // A new switcher fragment goes into the navigation drawer container on each call. No
        // instance is reused.
        showFragment(R.id.fragment_home_v2_navigation_drawer, OrganizationSwitcherV2Fragment.newInstance())
    }

    /**
     * Stays null until the first non-null credits arrive. No code here sets it back to null.
     */
    private var learningCredits: ContinuousLearningCredits? = null

}
