package com.galvatro.feature.homeV2.view.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.LanguageListEntity
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.createPathway.view.fragment.LanguageBottomSheetDialog
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.DataUtils
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject

/**
 * Home screen with a toolbar, navigation drawer and bottom navigation. It implements each hosted
 * fragment's listener interface, so those fragments call back into this activity.
 */
class HomeV2Activity : BaseActivity(),
    HomeTabFragmentListener,
    HasComponent<HomeComponent>,
    UnseenNotificationCountView,
    HomeV2View, AssignmentView, FeedListFragment.FeedListListener, FeaturedCardListFragment.FeaturedCardListListener, TodayLearningFragment.TodayListListener, UserAssignmentListFragment.UserAssignmentListener, SearchAllFragment.SearchAllFragmentListener, NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener, OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, TeamActivityFragment.TeamActivityListener, ChannelListFragment.ChannelListFragmentListener, HomeCustomTabFragment.HomeCustomTabFragmentListener, DiscoverV2FragmentListener, GroupListV3Fragment.GroupListV3FragmentListener, GroupListV3TypeFragment.GroupListV3TypeFragmentListener, ELearningFragmentListener, RequiredTabFragment.RequiredTabListener {

    /**
     * ButterKnife fills these view, drawable and string fields only after binding. Reading one
     * earlier throws for an uninitialized lateinit property.
     */
    @BindView(R.id.appCompatImageView_homeV2_navDrawerUserIcon)
    lateinit var mHomeV2NavDrawerIcon: AppCompatImageView
    @BindDrawable(R.drawable.nav_ic_channel)
    lateinit var mChannelTabIcon: Drawable

    @BindDrawable(R.drawable.ic_learn_tab_v2)
    lateinit var mLearnTabIcon: Drawable

    @BindView(R.id.layout_homeV2_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout
    @BindView(R.id.textView_layoutOfflineProgress_subTitle)
    lateinit var mTextViewProgressSubtitle: TextView
    @BindView(R.id.textView_layoutOfflineProgress_cancel)
    lateinit var mTextViewCancel: TextView
    @BindString(R.string.failed_count_text)
    lateinit var mStringFailedCount: String
    @BindString(R.string.fsp_gtc_alert_terms_and_condition)
    lateinit var mStringFspTermsConditions: String
    @BindString(R.string.channels_label)
    lateinit var mChannelLabel: String
    @BindString(R.string.channels_label)
    lateinit var mChannelsLabel: String
    @BindString(R.string.offline_bottom_sheet_message)
    lateinit var mStringOfflineMessage: String
    @BindString(R.string.internet_available_message)
    lateinit var mStringInternetAvailable: String
    @BindString(R.string.you_are_offline)
    lateinit var mStringOfflineTitle: String
    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String
    @BindString(R.string.okay)
    lateinit var mStringOkay: String
    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String
    @BindString(R.string.cancel_label)
    lateinit var mCancelLabelStr: String
    @BindString(R.string.cancel)
    lateinit var mCancelStr: String
    @BindString(R.string.assign_error_message)
    lateinit var mCardAssignFailureMessage: String
    @BindString(R.string.assign_me_success_message)
    lateinit var mCardAssignMeSuccessMessage: String
    @BindString(R.string.assign_success_message)
    lateinit var mCardAssignSuccessMessage: String
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String
    @BindString(R.string.contact_to_team_administrator_message)
    lateinit var mContactToTeamAdministratorMessage: String
    @BindString(R.string.languages_label)
    lateinit var mLanguagesLabel: String
    @BindString(R.string.language_change_alert_V2_message)
    lateinit var mLanguageChangeString: String
    @BindString(R.string.join_string)
    lateinit var mJoinString: String
    @BindString(R.string.switching_into_label)
    lateinit var mSwitchingIntoOrganizationLabel: String
    @BindView(R.id.textView_layoutInternetAvailable_text)
    lateinit var mTextViewInternetAvailable: TextView
    @BindView(R.id.textView_layoutNoInternet_subTitle)
    lateinit var mTextViewNoInternetSubTitle: TextView
    @BindView(R.id.textView_layoutOfflineProgress_title)
    lateinit var mTextViewProgressTitle: TextView
    @BindView(R.id.textView_layoutNoInternet_title)
    lateinit var mTextViewNoInternetTitle: TextView
    @BindView(R.id.toolbar_homeV2)
    lateinit var mHomeV2ToolBar: Toolbar
    @BindView(R.id.coordinatorLayout_HomeV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.appCompatImageView_homeV2_toolBarIcon)
    lateinit var mHomeV2ToolbarIcon: AppCompatImageView
    @BindView(R.id.drawerLayout_HomeV2)
    lateinit var mHomeV2DrawerLayout: DrawerLayout
    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView: BottomNavigationView

    /**
     * Supplied by dependency injection; it must be injected before any view callback uses it.
     */
    @Inject
    lateinit var mHomeV2Presenter: HomeV2Presenter

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    private var handler2: Handler? = null
    private var navigationDrawerFragment: NavigationDrawerHomeV2Fragment? = null
    private var learningCredits: ContinuousLearningCredits? = null
    private var languageList: LanguageListEntity? = null
    /**
     * Must be assigned before showLanguageSelectionDialog or saveGroupAssignPreference runs.
     * Reading a lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var languageBottomSheet: LanguageBottomSheetDialog? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null

    private val languageDialogListener: LanguageBottomSheetDialog.LanguageBottomSheetDialogListener

    override fun navigateToHome() {
        BaseNavigator.navigateToReceptionMain(this, false)
    }



    fun showLanguageSelectionDialog(languageName: String?) {
        // Organizations whose host name PresentationUtility reports as a secondary domain load the
        // hp_languages list. A null organization or host name always falls back to the default
        // language_list resource.
        val rawResourceId = if(organization.isNotNull() && organization?.hostName.isNotNull() && PresentationUtility.isSecondaryDomain(organization?.hostName)) {
            R.raw.hp_languages
        } else {
            R.raw.language_list
        }
        // The list is reloaded from the raw resource on every call, so a change of organization is
        // picked up the next time the dialog opens.
        languageList = DataUtils.loadLanguageList(mContext, rawResourceId)

        // If loading returns null, no dialog is shown and the user gets no feedback. A new dialog
        // instance replaces any earlier one each time.
        if (languageList != null) {
            languageBottomSheet = LanguageBottomSheetDialog(
                mContext,
                languageList?.languageListItemsEntities,
                mLanguagesLabel,
                languageName,
                languageDialogListener
            )
            languageBottomSheet?.show()
        }
    }


    override fun showNavigationDrawer() {
        replaceFragment(R.id.fragment_home_v2_navigation_drawer, navigationDrawerFragment)
    }

    override fun openLink(linkUrl: String, cardTitle: String?, isPDF: Boolean) {
        // PDF links open through BrowserNavigator unless the URL contains "sharepoint.com"
        // (case-sensitive match). Those links, and every non-PDF link, go through
        // PresentationUtility.redirectLink instead. Organization id falls back to 0 when no user
        // is set.
        if (isPDF && !linkUrl.contains("sharepoint.com", false)) {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId ?: 0)
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId ?: 0)
        }
    }


    /**
     * Index 0 selects the first tab as the starting tab.
     */
    override fun getDefaultTab(): Int = 0

    /**
     * Returns null until learning credits have been assigned.
     */
    override fun getContinuousLearningCredits(): ContinuousLearningCredits? = learningCredits



    override fun onCarouselCardClicked(
        carouselId: String?,
        label: String?,
        carouselDesignValue: String?
    ) {


            // The source strings "discover" and "carouselcard" are fixed, so every carousel opened
            // from here reports the same origin. The label is passed twice, and the user id falls
            // back to 0 when no user is loaded.
            BaseNavigator.navigateToInsightsWithDesign(this, false,
                carouselId,
                label,
                "discover",
                "carouselcard",
                user?.id ?: 0,
                label,
                false,
                carouselDesignValue
            )
        }

    /**
     * The preference key is scoped per organization by appending its id. If organization is null,
     * Kotlin string concatenation appends the text "null", so all such calls share one key. The
     * flag is stored as true only when a non-null result has a total above zero; a null result or
     * a total of 0 stores false.
     */
    override fun saveGroupAssignPreference(teamAndIndividual: TeamsAndIndividuals?) {
        PreferenceUtil.getInstance(mContext)
            .putBoolean(
                "is_group_available_for_assign_preference_" + organization?.id,
                teamAndIndividual != null && teamAndIndividual.total > 0
            )
    }

}
