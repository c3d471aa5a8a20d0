/*
 * Hosts the profile screen and feeds its fragment with session data loaded in a fixed chain.
 * onCreate binds views, builds the Dagger component, then loads the user, and on success the
 * organization matching the user's organization id. Only then is ProfileV5Fragment added to the
 * content container. The fragment calls back through ProfileV5Listener to read the cached user,
 * organization and session service and to route card actions, some of them through a card bottom
 * sheet. Permission and activity results go back to the fragment according to its transcriptAction
 * string. The media bottom sheet is wired only after a successful organization load.
 */
package com.galvatro.feature.profileV5.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.profileV5.view.di.components.DaggerProfileV5Component
import com.galvatro.feature.profileV5.view.di.components.ProfileV5Component
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Fragment
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Listener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * HasComponent gives child views access to the ProfileV5Component built in onCreate, and
 * ProfileV5Listener is the fragment's channel back to this activity.
 */
class ProfileV5Activity : BaseActivity(),HasComponent<ProfileV5Component>, ProfileV5Listener {

    companion object {
        /**
         * No extras are put on this intent, so onCreate's getIntExtra("userId", 0) yields 0 for
         * intents built here.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, ProfileV5Activity::class.java)
            return intent
        }
    }

    private lateinit var mProfileV5Component: ProfileV5Component
    private lateinit var mContext : Context
    private var unbinder: Unbinder?=null
    /**
     * Null until loadUser succeeds, and it stays null if that load fails, so every listener method
     * must tolerate a missing user.
     */
    private var user : User?= null
    private var organization : Organization? = null
    /**
     * Assigned only in addProfileFragment, which runs after the asynchronous loads finish, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mFragmentProfileV5 : ProfileV5Fragment
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * True between onStop and onStart; the delayed collapse in onMediaReset reads it so it does
     * not change the sheet while the screen is stopped.
     */
    private var stopped = false
    @BindView(R.id.layout_profileV5_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr : String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr : String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr : String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel : String

    /**
     * Starts at -1 until onCreate overwrites it with the "userId" extra, or with 0 when that extra
     * is absent; getCurrentTabIndex returns this value.
     */
    private var userId = -1

    /**
     * Kept so onDestroy can unsubscribe from loads that are still pending, and their callbacks do
     * not touch a destroyed activity.
     */
    private var userSubscriber: SingleSubscriber<Any>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null

    override fun getContentLayout(): ConstraintLayout {
        return mLayoutMediaBottomSheet
    }

    /**
     * Navigates only once the user has loaded; the userId and isFromPublicProfile arguments are
     * not used here.
     */
    override fun openProfileTab(tabName : String, subTabName : String, userId: Int, isFromPublicProfile: Boolean) {
        if(user != null) {
            BaseNavigator.navigateToUserProfile(this, tabName, subTabName)
        }
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * Passes the cached user, which may be null if the user load failed.
     */
    override fun openCardDetail(card: Card, screenType: String) {
        CardNavigator.openCardNavigation(mContext, card, screenType, user, null, mSessionManagerService)
    }

    override fun openCard(card: Card) {
        CardNavigator.openComments(mContext, card)
    }

    /**
     * Opens the card action bottom sheet instead of navigating, and forwards cardViewType so the
     * sheet can read it back through getQuery.
     */
    override fun openCardWithViewType(card: Card, screenType: String, cardViewType: String?) {
        showCardBottomSheet(card, screenType, cardViewType)
    }

    override fun removeCard(cardId: String) {
        BaseNavigator.navigateToRemoveCard(this,cardId)
    }

    /**
     * A RESULT_OK with the storage request code repeats the fragment's pending transcript action.
     * Any other RESULT_OK only continues a "download" through downloadTranscriptForQ. Exceptions
     * are logged only when EdDataConstant.enableFlag is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (resultCode == Activity.RESULT_OK && requestCode == SystemUtil.READ_STORAGE_PERMISSION_REQUEST_CODE) {
                // For example, transcriptAction "open" calls openTranscript; any value other than
                // the three listed does nothing.
                when(mFragmentProfileV5.transcriptAction){
                    "download" -> mFragmentProfileV5.shareWithPermissionCheck()
                    "open"-> mFragmentProfileV5.openTranscript()
                    "share" -> mFragmentProfileV5.sharePdf()
                }
            } else if (resultCode == Activity.RESULT_OK) {
                if(mFragmentProfileV5.transcriptAction == "download"){
                    mFragmentProfileV5.downloadTranscriptForQ()
                }
            }
        } catch (ex: Exception) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onActivityResult ==>> %s", ex.message)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * setContentView must come before ButterKnife.bind so the bound views exist. initComponent
     * runs before loadUser so injection is done before mSessionManagerService is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_v5)
        mContext = this
        intent?.let {
            userId = it.getIntExtra("userId", 0)
        }
        unbinder = ButterKnife.bind(this)
        initComponent()
        loadUser()
    }

    /**
     * Unsubscribing stops late onSuccess or onError calls from adding fragments to a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * Only the first grant result is checked; an empty array, as when the request is cancelled,
     * runs nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            SystemUtil.READ_STORAGE_PERMISSION_REQUEST_CODE -> try {
                if (grantResults.isNotEmpty() && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    when(mFragmentProfileV5.transcriptAction) {
                       "download"-> mFragmentProfileV5.shareWithPermissionCheck()
                        "open" -> mFragmentProfileV5.openTranscript()
                        "share" -> mFragmentProfileV5.sharePdf()
                    }
                }
            } catch (ex: Exception) {
                if(EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.message)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * On success the result is cast to User, stored, passed to analytics and followed by the
     * organization load. On error the fragment is added at once, with no user or organization and
     * without the media bottom sheet.
     */
    private fun loadUser() {
        mSessionManagerService.fetchList(object: SingleSubscriber<Any>(){
            override fun onSuccess(user: Any) {
                this@ProfileV5Activity.user = user as User
                GalvaTroApplication.setUserInfoForAnalytics(user)
                loadOrganization()
            }
            override fun onError(error: Throwable) {
                if(EdDataConstant.enableFlag) {
                    Timber.e("User Error:" + error.message)
                }
                addProfileFragment()
            }
        }.also { userSubscriber = it })


    }

    /**
     * Looks up the organization by the loaded user's organizationId, or 0 when the user or that id
     * is null. On success it caches the organization, adds the fragment and then wires the bottom
     * sheet. On error only the fragment is added.
     */
    private fun loadOrganization() {
        mSessionManagerService.fetchByCode(object: SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {

                // Stores the organization before adding the fragment, so the fragment's
                // getOrganization call already sees it.
                showOrganizationInfo(organization)
                addProfileFragment()
                setupBottomSheet()
            }
            override fun onError(error: Throwable) {
                if(EdDataConstant.enableFlag) {
                    Timber.e("getOrganizationInfo API error callback from database" + error.message)
                }
                addProfileFragment()
            }
        }.also { organizationSubscriber = it },user?.organizationId?:0)
    }

    /**
     * Caches the organization for the listener getters and passes it to
     * PresentationUtility.saveOrganizationColors.
     */
    private fun showOrganizationInfo(organization: Organization) {
        this.organization = organization
        PresentationUtility.saveOrganizationColors(mContext, organization)
    }

    private fun initComponent() {
        mProfileV5Component = DaggerProfileV5Component.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
        getApplicationComponent().inject(this)
    }

    /**
     * The media fragment is found by id with a nullable cast, so if it is missing the behavior is
     * still created but no listener is attached. BottomSheetBehavior.from throws when the layout
     * is not a CoordinatorLayout child; the catch logs that error.
     */
    private fun setupBottomSheet() {
        try {
            val fragmentMediaBottomSheet = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            fragmentMediaBottomSheet?.setBottomSheetBehavior(bottomSheetBehavior)


            fragmentMediaBottomSheet?.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                override fun onSheetSlide(slideOffset: Float) {
                }

                // Closing the sheet hides the whole container; onMediaLoaded and onMediaReset are
                // the callbacks here that show it again.
                override fun onSheetClosed() {
                    mLayoutMediaBottomSheet.visibility = View.GONE
                }

                override fun onMediaLoaded() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                    }
                }

                override fun getSessionManager(): SessionManagerService {
                    return mSessionManagerService
                }

                override fun getUser(): User? {
                    return this@ProfileV5Activity.user
                }

                // Shows a hidden container, then posts a collapse 10 ms later on the current
                // thread's looper. The collapse is skipped if the activity has stopped in the
                // meantime.
                override fun onMediaReset() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        // collapse the sheet shortly after showing it, unless the activity is stopped
                        Handler().postDelayed({
                            if (bottomSheetBehavior != null && !stopped) {
                                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                            }
                        }, 10.toLong())
                    }
                }
            })
        }catch(ex : Exception){
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupBottomSheet ==> Error : "+ex.message)
            }
        }
    }

    /**
     * Each load path reaches this exactly once, so a single fragment instance is created and added
     * per onCreate.
     */
    private fun addProfileFragment() {
        mFragmentProfileV5 = ProfileV5Fragment.newInstance()
        addFragment(R.id.fl_profileV5_contentContainer, mFragmentProfileV5)
    }

    private fun showCardBottomSheet(card: Card, screenType: String, cardViewType: String?) {
        // "bookmark" is the only action item passed to the dialog.
        val actionItems = ArrayList<String>()
        actionItems.add("bookmark")

        val bottomSheetDialog = CustomBottomSheetDialog(mContext, card, screenType, user,
        organization,
        mSessionManagerService,
        actionItems,
            object: CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                // Asks for confirmation first; only the positive button dismisses the alert and
                // calls markAsComplete with true.
                override fun onCardShare(card: Card?) {
                    val dialogClickListener = DialogInterface.OnClickListener { di, _ ->
                        di.dismiss()
                        mFragmentProfileV5.markAsComplete(card, true, null, null)
                    }
                    DialogBuilderUtil.showAlertDialog(mContext, mPleaseNoteStr,
                            mMarkAsIncompleteMessageStr,
                            mConfirmStr, mCancelLabel,
                            dialogClickListener, null, true, 0)
                }

                override fun onCardDetails(card: Card?) {}

                override fun onCardFavorite(card: Card?) {}

                // onCardDownload and onCardOpen both call promoteCard, with false and true
                // respectively.
                override fun onCardDownload(card: Card) {
                    mFragmentProfileV5.promoteCard(card, false)
                }

                override fun onCardEdit(card: Card) {
                }

                override fun onCardRemove(card: Card) {
                }

                override fun onCardOpen(card: Card) {
                    mFragmentProfileV5.promoteCard(card, true)
                }

                override fun onCardPreview(card: Card) {
                    mFragmentProfileV5.assignCard(card)
                }

                override fun onCardAction(card: Card?, deletedSuccessfulMessage : String?, deletedFailedMessage : String?) {
                    mFragmentProfileV5.deleteCard(card, deletedSuccessfulMessage, deletedFailedMessage)
                }

                override fun onCardAssign(card: Card, deletedSuccessfulMessage: String) {
                    mFragmentProfileV5.removeDeletedCard(card, deletedSuccessfulMessage)
                }

                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                // Returns the fragment's Single so the dialog can subscribe to the bookmark update
                // itself.
                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                    return mFragmentProfileV5.setCardBookmark(card, isBookmark)
                }

                override fun requestData(cardId : String) : Single<*>? {
                    return mFragmentProfileV5.requestCard(cardId)
                }

                override fun getQuery() = cardViewType

                // Both message callbacks go to the base activity's showMessage, so permission
                // errors and plain messages look the same.
                override fun showPermissionError(message: String) {
                    super@ProfileV5Activity.showMessage(message)
                }

                override fun showMessage(message: String) {
                   super@ProfileV5Activity.showMessage(message)
                }
            },
                CustomBottomSheetDialog.OnBottomSheetSearchScreenClickListener { searchKey, queryStr, cardID ->
                    handleBottomSheetResult(searchKey, queryStr, cardID)
                })
        // kept on the base activity so it can be reached later
        customBottomSheetDialog = bottomSheetDialog
        bottomSheetDialog.show()
    }

    /**
     * Built in initComponent during onCreate; calling this earlier reads an unassigned lateinit
     * and throws.
     */
    override fun getComponent(): ProfileV5Component {
        return mProfileV5Component

    }

    /**
     * Returns the userId read from the intent as the tab index, so the -1 default or an extra of 0
     * is passed on unchanged.
     */
    override fun getCurrentTabIndex(): Int {
        return userId
    }
}
