/*
 * Hosts a channel list screen. onCreate reads the screen type, title, group id, carousel id and
 * tab from the intent, builds the Dagger component, and then loads the session user and, after
 * that, the user's organization. Each path through both asynchronous steps ends in
 * showChannelFragment, so the list appears whether loading succeeds or fails. The user result sets
 * the theme color and the create-channel button, and the organization result sets the toolbar
 * title. The fragment reads this state back through the listener getters, so what they return
 * depends on how far loading has got.
 */
package com.galvatro.feature.channelList.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.channelList.di.component.ChannelListComponent
import com.galvatro.feature.channelList.di.component.DaggerChannelListComponent
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

class ChannelListActivity : BaseActivity(), HasComponent<ChannelListComponent>, ChannelListFragment.ChannelListFragmentListener {

    @BindString(R.string.channels_header)
    lateinit var mChannelsHeader: String

    @BindView(R.id.floatingButton_channelListV2_createChannel)
    lateinit var mFabCreateChannel: FloatingActionButton

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.coordinatorLayout_channeList)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mDarkColor: Int = 0

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mDefaultColor: Int = 0

    @BindDrawable(R.drawable.ic_create_channel)
    lateinit var mCreateChannelDrawable: Drawable

    private var unbinder: Unbinder? = null
    private var hostContext: Context? = null
    private var currentUser: User?= null
    private var organization: Organization? = null
    override fun getOrganization(): Organization? = organization
    /**
     * Holds the organization's primary color once loadUser succeeds, and 0 before that;
     * setFilterVisibility reuses it to tint the button.
     */
    private var themeColor: Int = 0

    private var screenType: String? = null
    override fun getScreenType(): String? = screenType

    private var screenTitle: String? = null
    private var channelListFragment: ChannelListFragment? = null
    /**
     * Backed by groupId, which is also the value passed to ChannelListFragment.newInstance.
     */
    override fun getGroupId(): Int?
        = groupId
    private var groupId: Int? = 0
    /**
     * Set once in onCreate from the intent extra; it can be read from outside but written only
     * here.
     */
    override var carouselId: String? = null
        private set
    private  var tabType: String?= null

    override fun getDeepLinkTab(): String?
        = tabType
    override fun getUser(): User?
        = currentUser
    override fun getToolbar(): Toolbar?
        = mToolbar
    private var component: ChannelListComponent? = null
    override fun getComponent(): ChannelListComponent? = component

    /**
     * onCreate builds the component before loadUser starts, so it exists before any fragment is
     * added.
     */
    private fun initComponent() {
        component = DaggerChannelListComponent.builder()
                .applicationComponent(this.getApplicationComponent())
                .activityModule(this.getActivityModule())
                .build()
    }

    /**
     * Picks the toolbar title in priority order: a title from the intent, then the organization's
     * configured channels label, then the channels_header string. Example: if screenTitle is null
     * and the label is empty but its languages match the default language, the localized-label
     * branch still runs.
     */
    private fun resolveTitle(): String {
        return if (screenTitle.isNotNull()) {
            screenTitle!!
        } else if(!organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.label.isNullOrEmpty()
            || PresentationUtility.hasMatchingDefaultLanguage(hostContext, organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.languages)){
            CustomTabConfigUtil.getLocalizedLabel(hostContext, organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.languages, organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.label, organization?.mobile?.meTabV2?.meTabContent?.myContent?.myChannels?.defaultLabel)
        } else {
            mChannelsHeader
        }
    }

    /**
     * On success, the button is set up before the organization request starts, so the button can
     * appear while the title is still pending. On error, the organization step and toolbar setup
     * are skipped and currentUser stays null.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                currentUser = user
                themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, currentUser?.organizationId ?: 0))
                // Falls back to text_color_v2 when the organization color fails the validity
                // check.
                if (!ActionBarUtil.isValidColor(themeColor)) {
                    themeColor = mDefaultColor
                }
                // Uses a dark icon on a light background and white otherwise; SRC_IN replaces the
                // drawable's own colors with that single color.
                val drawableIconColor = if(ActionBarUtil.isLightColor(themeColor)) mDarkColor else Color.WHITE
                mCreateChannelDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(drawableIconColor, BlendModeCompat.SRC_IN)

                // The button is shown only to permitted users outside the group-details and
                // discover-tab screens. The check ignores case, so "Discover_Tab_Screen_Type" also
                // hides it.
                if (UserPermissionUtil.canCreateChannel(currentUser) &&
                    !"group_details_screen_type".equals(screenType, ignoreCase = true) &&
                    !"discover_tab_screen_type".equals(screenType, ignoreCase = true)
                ) {
                    mFabCreateChannel.backgroundTintList = ColorStateList.valueOf(themeColor)
                    mFabCreateChannel.imageTintList = ColorStateList.valueOf(mWhiteColor)
                    mFabCreateChannel.setImageDrawable(mCreateChannelDrawable)
                    mFabCreateChannel.show()
                } else {
                    mFabCreateChannel.hide()
                }
                loadOrganizationData()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager inside ChannelListV2Activity" + error.message)
                }
                showChannelFragment()
            }
        })
    }

    private fun loadOrganizationData() {
        // With no user there is no organization id to request, so the fragment is shown without
        // organization data.
        currentUser?.let {
            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@ChannelListActivity.organization = organization
                    // resolveTitle reads the organization field, so it must be assigned first, as
                    // the line above does.
                    ActionBarUtil.setupToolbar(hostContext, mToolbar, resolveTitle(), true, true, null, currentUser?.organizationId ?: 0)
                    showChannelFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to getLoggedInUserOrganization in ChannelListV2Activity" + error.message)
                    }
                    //load without org
                    showChannelFragment()
                }
            }, it.organizationId)
        } ?: run {
            showChannelFragment()
        }
    }

    /**
     * groupId is 0 when the intent has no group id. A fragment already in the container is reused,
     * otherwise a new fragment instance is added.
     */
    private fun showChannelFragment() {
        // The fragment manager restores fragments when the activity is recreated, so adding a
        // fragment unconditionally would stack a second list in the container. Reusing the
        // existing one keeps a single list.
        val existing = supportFragmentManager.findFragmentById(R.id.frameLayout_channelListV2_fragmentContainer)
        if (existing is ChannelListFragment) {
            channelListFragment = existing
            return
        }
        val fragment = ChannelListFragment.newInstance(groupId)
        channelListFragment = fragment
        addFragment(R.id.frameLayout_channelListV2_fragmentContainer, fragment)
    }

    /**
     * Only shows the no-internet snackbar, passing 0 as the organization id while no organization
     * has loaded.
     */
    override fun clearToolbarState() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, hostContext, organization?.id ?: 0)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so that the exit animation applies to the finishing transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_list_v2)
        unbinder = ButterKnife.bind(this)
        hostContext = this
        // Every extra is optional: missing strings leave these fields null, and a missing group id
        // becomes 0.
        screenType = intent.getStringExtra("channel_course_screen_type")
        screenTitle = intent.getStringExtra("channel_course_screen_title")
        groupId = intent.getIntExtra("channel_group_id", 0)
        carouselId = intent.getStringExtra("channel_carousel_id")
        tabType = intent.getStringExtra("tab_type")
        initComponent()
        loadUser()
    }

    @OnClick(R.id.floatingButton_channelListV2_createChannel)
    fun onCreateChannelButtonClick() {
        BaseNavigator.navigateToCreateChannelByFeatureFlag(hostContext, "create", null, currentUser)
    }

    /**
     * Applies the same rule as loadUser plus the visibility flag. Until loadUser succeeds,
     * currentUser is null and themeColor is 0.
     */
    override fun setFilterVisibility(visibility: Boolean) {
        try {
            // Guards against calls that arrive before ButterKnife binding, which would otherwise
            // throw on the lateinit field.
            if (::mFabCreateChannel.isInitialized) {
                if (visibility && UserPermissionUtil.canCreateChannel(currentUser) &&
                    !"group_details_screen_type".equals(screenType, ignoreCase = true) &&
                    !"discover_tab_screen_type".equals(screenType, ignoreCase = true)
                ) {
                    mFabCreateChannel.backgroundTintList = ColorStateList.valueOf(themeColor)
                    mFabCreateChannel.setImageDrawable(mCreateChannelDrawable)
                    mFabCreateChannel.show()
                } else {
                    mFabCreateChannel.hide()
                }
            }
        } catch (e: Exception) {
            // Any exception is logged here and not rethrown.
            Timber.e("Exception caught in handleFabCreateChannelVisibility ==>> %s ", e.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves like back, including the exit animation, and super's result
        // is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, ChannelListActivity::class.java)
        }
    }
}
