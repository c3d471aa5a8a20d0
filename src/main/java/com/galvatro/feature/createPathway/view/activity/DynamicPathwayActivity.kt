/*
 * Hosts a screen that shows a DynamicPathwayFragment in R.id.card_create_fragment_container once
 * session data has been looked up. onCreate binds resources, reads the card id list and screen
 * type from the launching Intent, builds the component and injects, and only then calls fetchUser,
 * so anything inject fills is set before the session calls run. The fragment reads the user,
 * organization, screen name, session manager and selected ids back through the listener getters.
 * It reports a publish or a card tap, which the activity turns into CardNavigator calls.
 */
package com.galvatro.feature.createPathway.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents
import com.galvatro.feature.createPathway.di.components.DaggerCreatePathwayComponents
import com.galvatro.feature.createPathway.view.fragment.DynamicPathwayFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class DynamicPathwayActivity : BaseActivity(), HasComponent<CreatePathwayComponents>,
    DynamicPathwayFragment.DynamicPathwayFragmentListener {

    /**
     * Ids from the "smartcard_id_list" extra, or null when the Intent has no extras or no such
     * list; setSmartCardIds can replace it.
     */
    private var mSmartCardIds : ArrayList<String?>? = null
    private var mScreenType : String? = null
    /**
     * Both stay null until their session call succeeds, and the fragment can be added while they
     * are still null.
     */
    private var mUser : User? = null
    private var mOrganization : Organization? = null
    private var mUnbinder : Unbinder? = null
    private var mFragment : DynamicPathwayFragment? = null
    private var mComponent: CreatePathwayComponents? = null
    private var mContext: Context? = null

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel : String

    @BindString(R.string.from_bookmark)
    lateinit var mFromBookmarkTitle : String

    @BindString(R.string.screen_label_dynamic_pathway)
    lateinit var mDynamicPathwayLabel : String

    @JvmField @BindColor(R.color.white)
    var mWhiteColor : Int = 0

    @JvmField @BindColor(R.color.black)
    var mBlackColor : Int = 0

    @JvmField @BindColor(R.color.black_shade_alpha_00)
    var mTransparentColor : Int = 0

    @JvmField @BindDimen(R.dimen.dimen_6dp)
    var mSearchViewTextSize : Int = 0

    @JvmField @BindDimen(R.dimen.dimen_8dp)
    var mSearchViewVoiceButtonPadding : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_creation)
        // The returned Unbinder is kept so onDestroy can release the bindings.
        mUnbinder = ButterKnife.bind(this)
        mContext = this
        readIntentExtras()
        initializeComponent()
        fetchUser()
    }

    private fun readIntentExtras() {
        val bundle = intent.extras
        // A null bundle leaves mSmartCardIds null rather than an empty list.
        mSmartCardIds = bundle?.getStringArrayList("smartcard_id_list")
        mScreenType = intent.getStringExtra("screen_type")
    }

    // Loads the user, then the user's organization, and shows the fragment in any case
    private fun fetchUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                mUser = user
                // The organization is looked up only after the user, because its code is read from
                // mUser.
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                if(EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                // On failure the organization is never requested, so the fragment is shown with
                // both user and organization null.
                addFragment()
            }
        })
    }

    private fun fetchOrganization() {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>(){
            override fun onSuccess(organization: Organization?) {
                mOrganization = organization
                // Success and failure both add the fragment, so each completed fetch chain shows
                // the fragment once.
                addFragment()
            }
            override fun onError(error: Throwable) {
                if(EdDataConstant.enableFlag) Timber.e("Unable to get LoggedInUser Organization session manager %s", error.message)
                addFragment()
            }
        }, mUser?.organizationId?:0)
    }

    private fun addFragment(){
        // A new fragment is created on each call, and mFragment holds the latest one.
        mFragment = DynamicPathwayFragment.newInstance()
        super.addFragment(R.id.card_create_fragment_container,mFragment)
    }

    override fun getUser() = mUser

    override fun getOrganization() = mOrganization

    override fun getScreenName() = mScreenType

    override fun getSessionManager() = mSessionManagerService

    /**
     * Returns the same list object as mSmartCardIds with a non-null element type; the cast does
     * not copy it.
     */
    override fun getSelectedCardIds(): ArrayList<String>? = mSmartCardIds as ArrayList<String>?

    override fun onSelectionPublished() {
        CardNavigator.closeWithResult(this)
    }

    override fun onCardSelected(card : Card?){
        // The tap is tagged "bookmark_pathway_screen", and mUser may be null here if the user
        // lookup failed.
        CardNavigator.openCard(this,card,"bookmark_pathway_screen",mUser,null,mSessionManagerService)
    }

    override fun onDestroy() {
        super.onDestroy()
        mUnbinder?.unbind()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applied after the super call so the exit animation replaces the default one for this
        // finish.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getComponent(): CreatePathwayComponents? {
        // Null until initializeComponent runs in onCreate.
        return mComponent
    }

    private fun initializeComponent(){
        mComponent = DaggerCreatePathwayComponents.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
        getApplicationComponent().inject(this)
    }

    fun getScreenTypeName(): String? {
        return mScreenType
    }

    fun getSmartCardIdList(): ArrayList<String?>? {
        return mSmartCardIds
    }

    /**
     * Replaces the value read from the Intent; the fragment sees it on its next getSelectedCardIds
     * call.
     */
    fun setSmartCardIds(smartCardIds: ArrayList<String?>?) {
        this.mSmartCardIds = smartCardIds
    }

    fun setScreenType(screenType: String?) {
        this.mScreenType = screenType
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?) : Intent {
            // Carries no extras, so a caller must add "smartcard_id_list" and "screen_type" or
            // both fields stay null.
            return Intent(context, DynamicPathwayActivity::class.java)
        }
    }
}
