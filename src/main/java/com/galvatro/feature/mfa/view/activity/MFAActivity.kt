/*
 * Drives a screen that checks whether the signed-in user has finished multi-factor enrollment. On
 * creation it injects dependencies, then loads the session user and that user's organization, and
 * tints the next button with the organization's primary color. Tapping next refreshes the user and
 * asks the session service for the user's status. If the status check passes, an enrolled user is
 * sent to the organization's home page in a browser with a JWT sign-in link, and any other user
 * sees a setup-incomplete alert. Back and close both post a session-expired event instead of just
 * finishing the screen.
 */
package com.galvatro.feature.mfa.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.session.event.SessionExpiredEvent
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.mfa.di.component.DaggerMFAComponent
import com.galvatro.feature.mfa.di.component.MFAComponent
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CompatUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseActivity

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class MFAActivity : BaseActivity(), HasComponent<MFAComponent> {

  @BindView(R.id.btn_next)
  lateinit var mBtnNext: AppCompatButton

  @BindView(R.id.btn_next_container)
  lateinit var mBtnNextContainer: FrameLayout

  @BindString(R.string.please_follow_steps_for_a_successful_setup_label)
  lateinit var mPleaseFollowStepsForSuccessfulSetupLabel: String

  @BindString(R.string.mfa_setup_incomplete_label)
  lateinit var mMfaSetupIncompleteLabel: String

  @BindString(R.string.ok)
  lateinit var mOkLabel: String

  var unbinder: Unbinder? = null
  /**
   * Both fields hold this activity itself; they are set in onCreate and used as the Context for
   * utilities and callbacks.
   */
  private var context: Context? = null
  private var activity: Activity? = null
  private var component: MFAComponent? = null

  /**
   * user and organization are filled in asynchronously by loadCurrentUser and loadOrganization, so
   * they stay null until those callbacks succeed.
   */
  private var user: User? = null
  private var organization: Organization? = null
  /**
   * Resolved organization color, left at 0 until the organization loads.
   */
  private var color: Int = 0

  @Inject
  lateinit var mGetCurrentUser: GetCurrentUser

  override fun getComponent(): MFAComponent? {
    return component
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    GalvaTroApplication.applyThemeMode()
    super.onCreate(savedInstanceState)
    context = this
    activity = this
    // The layout must be set before ButterKnife binds, because bound views are looked up in the
    // inflated content.
    setContentView(R.layout.activity_mfa)
    unbinder = ButterKnife.bind(activity as MFAActivity)
    // Injection runs before the user load, so mGetCurrentUser is ready by the time next can be
    // tapped.
    initComponent()
    loadCurrentUser()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The guard covers a teardown where injection never ran, since touching an uninitialized
    // lateinit property throws.
    if (::mGetCurrentUser.isInitialized) {
      mGetCurrentUser.unsubscribe()
    }
    if (unbinder != null) {
      unbinder!!.unbind()
    }
  }

  private fun loadCurrentUser() {
    try {
      if (mSessionManagerService.isNotNull()) {
        // Errors from this fetch are ignored, so the organization load and button tint simply
        // never happen.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
          override fun onSuccess(value: User?) {
            user = value
            loadOrganization()
          }

          override fun onError(error: Throwable) {
          }
        })
      }
    }
    catch (e: Throwable) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getLoggedInUser ==>> %s ", e.message)
      }
    }

  }

  private fun loadOrganization() {
    // The organization is requested by the loaded user's organizationId, or by 0 when no user has
    // been stored.
    mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
      override fun onSuccess(organization: Organization?) {
        this@MFAActivity.organization = organization
        // The org color string is converted to an ARGB int and used for both states of each color
        // list, so the button keeps a single color.
        color = Color.parseColor(
          PresentationUtility.getOrgPrimaryColorString(context, this@MFAActivity.organization?.id ?: 0))
        applyTint()
      }

      override fun onError(e: Throwable) {
        if (EdDataConstant.enableFlag) {
          Timber.e("Unable to get LoggedInUser Organization from session manager %s", e.message)
        }
      }

    }, user?.organizationId ?: 0)
  }

  private fun applyTint() {
    CompatUtils.setButtonColors(context, mBtnNextContainer, CompatUtils.createColorStateList(color, color),
      CompatUtils.createColorStateList(color, color))
  }

  fun initComponent() {
    component = DaggerMFAComponent.builder()
      .applicationComponent(getApplicationComponent())
      .activityModule(getActivityModule())
      .build()
    // Members are injected by the application component, not by the MFA component built just
    // above.
    getApplicationComponent().inject(this@MFAActivity)
  }

  fun fetchCurrentUser() {
    mGetCurrentUser.executeWithCache(GetUserSubscriber(), false)
  }

  fun finishWithTransition() {
    finish()
    // The transition override is called right after finish so that it applies to this activity's
    // exit.
    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
  }

  fun handleSessionExpired() {
    // A missing user falls back to id 0 for the settings toggle.
    val userId = user?.id ?: 0
    PresentationUtility.toggleFeatureInSettingsUponLogout(context, userId)
    val sessionExpiredEvent = SessionExpiredEvent()
    sessionExpiredEvent.logoutType = 3
    EventBus.getDefault().post(sessionExpiredEvent)
  }

  /**
   * super is not called, so back never finishes the screen directly; it only reports the session
   * as expired.
   */
  override fun onBackPressed() {
    try {
      handleSessionExpired()
    }
    catch (e: Exception) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in onBackPressed ==>> " + e.message)
      }
    }

  }

  /**
   * Handles the refreshed user, which is separate from the user loaded in onCreate.
   */
  inner class GetUserSubscriber : SingleSubscriber<User>() {

    override fun onSuccess(value: User?) {
      if (value != null) {
        if (user != null) {
          // Only the enrollment flag is copied into the stored user; if no user was stored yet,
          // the flag is dropped.
          user!!.isFactorEnrolled = value.isFactorEnrolled
        }

        // The status check is sent the stored user, not the refreshed value, and only a result for
        // which isTrue() holds does anything further.
        mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean>() {
          override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
              Timber.e("executed onError of the updateLoggedInUser %s", error.message)
            }
          }

          override fun onSuccess(isUserUpdated: Boolean?) {
            if (isUserUpdated.isTrue()) {
              // Enrolled users continue in the browser with a JWT sign-in; others are told the setup is incomplete
              if (value != null && value.isFactorEnrolled) {
                // The cache lookup is keyed by the refreshed user's id and organization id.
                val cache = Cache()
                cache.uid = value.id
                cache.oid = value.organizationId
                mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
                  override fun onSuccess(cache: Cache?) {
                    val homePage = organization?.homePage
                    val accessToken = cache?.accessToken
                    if (homePage == null || accessToken == null) {
                      if (EdDataConstant.enableFlag) {
                        Timber.d("getCache onSuccess without organization home page or access token")
                      }
                      return
                    }
                    // The link is the organization home page followed by the JWT sign-in path,
                    // with the cached access token as the token query parameter.
                    val link = homePage + "/api/v2/users" +
                      "/factor_operations/sign_in_with_jwt.html?token=" + accessToken
                    BrowserNavigator.openSsoBrowser(context, link, null,
                      organization?.id ?: 0)
                  }

                  override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                      Timber.d("getCache onError ==> %s", e.message)
                    }
                  }
                }, cache)
              } else {

                DialogBuilderUtil.showAlertDialog(context, mMfaSetupIncompleteLabel,
                  mPleaseFollowStepsForSuccessfulSetupLabel, mOkLabel,
                  null, { dialog, _ -> dialog.dismiss() }, null, true, user?.organizationId ?: 0)
              }
            }
          }
        }, user)
      }
    }

    /**
     * A failed refresh is swallowed, so tapping next has no visible effect.
     */
    override fun onError(e: Throwable) {}

  }

  /**
   * The button and its container share this handler, so a tap on either one starts the refresh.
   */
  @OnClick(R.id.btn_next_container, R.id.btn_next)
  fun onBtnNextClicked() {
    try {
      fetchCurrentUser()
    }
    catch (e: Exception) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in onCloseScreen ==>> " + e.message)
      }
    }

  }

  @OnClick(R.id.close_screen)
  fun onCloseScreen() {
    try {
      handleSessionExpired()
    }
    catch (e: Exception) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in onCloseScreen ==>> " + e.message)
      }
    }

  }

  companion object {
    fun createIntent(context: Context?): Intent {
      // No extras are added, because the screen loads the user and organization itself.
      return Intent(context, MFAActivity::class.java)
    }
  }
}
