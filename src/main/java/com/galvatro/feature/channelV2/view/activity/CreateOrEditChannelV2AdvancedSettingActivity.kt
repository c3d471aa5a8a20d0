/*
 * Shows an advanced-settings screen for creating or editing a channel or group, with two curation
 * checkboxes, and returns the choices to the caller as a CreateOrEditChannelSettings result.
 * onCreate binds views and injects dependencies, then loads the current user. The user's success
 * callback sets up the toolbar, starts the organization fetch and derives the organization color.
 * The organization fetch, or a failed user load, runs setupViews, which reads the intent extras,
 * binds them to the checkboxes and relabels the screen for "create_group_screen". The Done menu
 * item calls saveAndFinish, which writes the checkbox states back and finishes with result code
 * 116.
 */
package com.galvatro.feature.channelV2.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.CompoundButtonCompat
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.di.components.CreateChannelV2Component
import com.galvatro.feature.channelV2.di.components.DaggerCreateChannelV2Component
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Also exposes, through HasComponent, the Dagger component built in onCreate.
 */
class CreateOrEditChannelV2AdvancedSettingActivity : BaseActivity(),
    HasComponent<CreateChannelV2Component> {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.curatable_channel_textView)
    lateinit var mCurateChannelDescriptionTextView: AppCompatTextView

    @BindView(R.id.curate_followers_content_textView)
    lateinit var mCurateFollowersDescriptionTextView: AppCompatTextView

    @BindView(R.id.curatable_channel_check_box)
    lateinit var mCuratableChannelCheckBox: AppCompatCheckBox

    @BindView(R.id.curate_followers_content_check_box)
    lateinit var mCurateFollowersContentCheckBox: AppCompatCheckBox

    @BindView(R.id.curate_follower_container)
    lateinit var curateFollowerContainer: ConstraintLayout

    @BindView(R.id.group_advanceSettings_dynamicGroupOptions)
    lateinit var dynamicGroupOptions: Group

    @BindString(R.string.advanced_setting_label)
    lateinit var mAdvancedSettingsLabel: String

    @BindString(R.string.advanced_setting_group_dynamic_label)
    lateinit var mAdvancedSettingsGroupDynamicLabel: String

    @BindString(R.string.advanced_setting_group_auto_assign_label)
    lateinit var mAdvancedSettingsGroupAutoAssignLabel: String

    @BindString(R.string.done_label)
    lateinit var mDoneStr: String

    @BindString(R.string.advanced_setting_group_dynamic_description)
    lateinit var mAdvancedSettingsGroupDynamicDescription: String

    @BindString(R.string.advanced_setting_group_auto_assign_description)
    lateinit var mAdvancedSettingsGroupAutoAssignDescrption: String

    @JvmField
    @BindColor(R.color.grey)
    var mGrayColor: Int = 0

    @JvmField
    @BindColor(R.color.storm_grey_disable_state_color)
    var mGrayDisableStateColor: Int = 0

    private lateinit var mUser: User
    private var mContext: Context? = null
    /**
     * Stays null until the user loads; while it is null, tintCheckBox leaves both checkboxes with
     * their default tint.
     */
    private var mOrganizationColor: Int? = null

    /**
     * Set only from the "screen_type" extra. Comparisons ignore case, and null or any other value
     * gets the channel behaviour.
     */
    private var mScreenType: String? = null

    /**
     * Null unless the intent carries settings; saveAndFinish creates one if it is still null.
     */
    private var mChannelSettings: CreateOrEditChannelSettings? = null

    private lateinit var mCreateChannelV2Component: CreateChannelV2Component
    private lateinit var mButterKnifeUnBinder: Unbinder

    private lateinit var mOrganization: Organization

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // Carries no extras, so the screen keeps its layout defaults and saves fresh settings
            // unless the caller adds "screen_type" or settings.
            return Intent(context, CreateOrEditChannelV2AdvancedSettingActivity::class.java)
        }
    }

    private fun fetchOrganization() {
        // Either outcome runs setupViews, so views are bound even when the lookup fails; only
        // success refreshes the menu.
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                organization?.let {
                    mOrganization = it
                }
                setupViews()
                // Re-runs onCreateOptionsMenu, which reads mUser.organizationId.
                invalidateOptionsMenu()
            }

            override fun onError(throwable: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to getLoggedInUserOrganization %s", throwable.message)
                }
                setupViews()
            }
        }, mUser.organizationId)
    }

    private fun initComponent() {
        // Must run before getComponent is called.
        mCreateChannelV2Component = DaggerCreateChannelV2Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_advanced_setting)
        mButterKnifeUnBinder = ButterKnife.bind(this)
        mContext = this
        initComponent()
        getApplicationComponent().inject(this)
        // Its callbacks drive all remaining setup, so the views stay unbound until the session
        // lookups finish.
        loadCurrentUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds after super.onDestroy, so the views stay usable during the base class teardown.
        mButterKnifeUnBinder.unbind()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_edit_channel_advanced_settings_menu, menu)
        // Adds the Done text to the menu item; tapping it saves and closes the screen.
        ActionBarUtil.addMenuText(mContext,
            menu,
            mDoneStr,
            R.id.done_item, View.OnClickListener {
                saveAndFinish()
            }, mUser.organizationId)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                // Plays the same exit animation as onBackPressed.
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun saveAndFinish() {
        // Ensures the result always carries a settings object, even when none was passed in.
        if (mChannelSettings == null) {
            mChannelSettings = CreateOrEditChannelSettings()
        }
        // Example: on a channel screen with curatable unchecked and followers checked, curateUgc
        // becomes false; on the group screen with the same boxes it becomes true.
        mChannelSettings?.let {
            it.curateOnly = mCuratableChannelCheckBox.isChecked
            // Follower content curation only counts when curation is on or on the group screen
            it.curateUgc = (it.curateOnly || "create_group_screen".equals(mScreenType, true)) && mCurateFollowersContentCheckBox.isChecked
        }
        val returnIntent = Intent()
        val args = Bundle()
        args.putSerializable("create_edit_channel_advanced_settings", mChannelSettings)
        returnIntent.putExtras(args)
        // Uses the same key that readIntentExtras reads, so a caller can pass the result back in
        // unchanged.
        setResult(116, returnIntent)
        finish()
    }

    private fun tintCheckBox(checkBox: AppCompatCheckBox) {
        // Index 0 is the unchecked state (the negated attribute) and index 1 the checked state;
        // the colour array must follow the same order.
        val states = arrayOfNulls<IntArray>(2)
        states[0] = intArrayOf(-android.R.attr.state_checked)
        states[1] = intArrayOf(android.R.attr.state_checked)
        // Unchecked boxes get the disabled grey and checked boxes get the organization colour. If
        // that colour is still null, the elvis returns from the method and no tint is set.
        val colorList = ColorStateList(states, mOrganizationColor?.let {
            intArrayOf(mGrayDisableStateColor, it)
        } ?: return)
        CompoundButtonCompat.setButtonTintList(checkBox, colorList)
    }

    /**
     * Tints before the null check, so the boxes are coloured even when no settings were passed.
     */
    private fun bindSettingsToViews() {
        tintCheckBox(mCuratableChannelCheckBox)
        tintCheckBox(mCurateFollowersContentCheckBox)
        mChannelSettings?.let {
            mCuratableChannelCheckBox.isChecked = it.curateOnly
            // The follower option is shown when curation is on or on the group screen. For
            // example, curateOnly false on a channel screen hides it and leaves its check
            // untouched.
            if (it.curateOnly || "create_group_screen".equals(mScreenType, true)) {
                mCurateFollowersContentCheckBox.isChecked = it.curateUgc
                curateFollowerContainer.visibility = View.VISIBLE
            } else {
                // When mChannelSettings is null, no branch runs, and both checks and the container
                // keep their layout state.
                curateFollowerContainer.visibility = View.GONE
            }
        }
    }

    private fun setupCheckedListener() {
        // Attached after readIntentExtras has set the initial checks, so that setup does not fire
        // it; bindSettingsToViews sets the initial visibility itself.
        mCuratableChannelCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!"create_group_screen".equals(mScreenType, true)) {
                if (isChecked) {
                    curateFollowerContainer.visibility = View.VISIBLE
                } else {
                    curateFollowerContainer.visibility = View.GONE
                }
            }
        }
    }

    private fun setupViews() {
        readIntentExtras()
        setupCheckedListener()
        // The group screen reuses both checkboxes with group labels and descriptions.
        if ("create_group_screen".equals(mScreenType, true)) {
            mCuratableChannelCheckBox.text = mAdvancedSettingsGroupDynamicLabel
            mCurateFollowersContentCheckBox.text = mAdvancedSettingsGroupAutoAssignLabel
            mCurateChannelDescriptionTextView.text = mAdvancedSettingsGroupDynamicDescription
            mCurateFollowersDescriptionTextView.text = mAdvancedSettingsGroupAutoAssignDescrption
            // Hides the dynamic group options on the group screen.
            dynamicGroupOptions.visibility = View.GONE
        }
    }

    private fun readIntentExtras() {
        // Overwrites only when present, so a missing extra keeps the current value.
        if (intent.getStringExtra("screen_type") != null) {
            mScreenType = intent.getStringExtra("screen_type")
        }
        val extras = intent.extras
        if (extras?.getSerializable("create_edit_channel_advanced_settings").isNotNull()) {
            // The cast throws ClassCastException if the extra holds some other Serializable type.
            mChannelSettings = extras?.getSerializable("create_edit_channel_advanced_settings") as CreateOrEditChannelSettings
        }
        // Runs after both values are read, because visibility depends on the settings and the
        // screen type together.
        bindSettingsToViews()
    }

    private fun getTitleLabel(): String {
        return mAdvancedSettingsLabel
    }

    private fun loadCurrentUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                mUser = user
                // Sets the toolbar title, styled with the user's organization id.
                ActionBarUtil.setupToolbar(mContext, mToolbar, getTitleLabel(),
                    true, true, null,
                    mUser.organizationId)
                fetchOrganization()
                // Set only after fetchOrganization is started, so the checkboxes are tinted only
                // if this value exists when setupViews runs.
                mOrganizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, mUser.organizationId))
            }
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                // Runs setupViews without a user or organization colour, so the checkboxes stay
                // untinted.
                setupViews()
            }
        })
    }

    override fun getComponent(): CreateChannelV2Component {
        // Returns the component built in initComponent during onCreate.
        return mCreateChannelV2Component
    }
}
