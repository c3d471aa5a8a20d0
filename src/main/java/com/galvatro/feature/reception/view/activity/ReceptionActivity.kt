/*
 * Decides where the app goes at launch. It shows a splash, installs a security provider, reads any
 * Branch deep link, and then sends the user to the launcher, sign-up, onboarding, an MFA step or
 * home. Control runs from onResume to installSecurityProvider, handleBranchDeeplink,
 * navigateWithDelay, checkLoggedInUser and navigate. For a stored session it goes on through REST
 * service setup, executeAfterInitializationRestAPiService, fetchLaunchDarklyFlags and
 * executeAfterLaunchDarklyStatus, with each step started from the previous one's SingleSubscriber
 * callback. The deeplinkPayload field, filled while the link is read, is checked again at the end
 * to pick the home destination.
 */
package com.galvatro.feature.reception.view.activity

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.components.DaggerApplicationComponent
import com.galvatro.di.modules.ApplicationModule
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.model.BranchSdkReturnInfo
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.LaunchDarklyFlags
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.onboarding.OnBoardingRequestCallBack
import com.galvatro.feature.onboarding.OnBoardingRequestHolder
import com.galvatro.feature.reception.di.components.ReceptionComponent
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber
import com.galvatro.feature.security.SecurityProviderInstaller
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.BrowserUtility
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.GoogleAnalyticsUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.view.BaseActivity
import com.google.android.gms.security.ProviderInstaller
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.branch.referral.Branch
import io.branch.referral.BranchError

import javax.inject.Inject

import org.json.JSONObject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * The views are bound by ButterKnife and the use cases injected by Dagger in onCreate. Every route
 * out of this screen goes through mBaseNavigator, mOnBoardingNavigator or BrowserNavigator.
 */
class ReceptionActivity : BaseActivity(), HasComponent<ReceptionComponent> {

	/**
	 * Set only when the launch intent's action is ACTION_MAIN. While it is null,
	 * handleBranchDeeplink skips Branch and goes straight to navigateWithDelay.
	 */
	var branch: Branch? = null
	/**
	 * The launch intent's URI. Its path fills in a payload whose $deeplink_path is null.
	 */
	private var intentData: Uri? = null
	private var applicationComponent: ApplicationComponent? = null
	private var receptionComponent: ReceptionComponent? = null
	private var context: Context? = null
	private var activity: Activity? = null
	/**
	 * Filled while the Branch result is parsed. Later, a non-null value makes
	 * executeAfterLaunchDarklyStatus call navigateToHomeAfterDeeplink instead of the org-switch
	 * home.
	 */
	private var deeplinkPayload: DeeplinkPayload? = null
	private var branchSdkReturnInfo: BranchSdkReturnInfo? = null
	/**
	 * Read from the "after_related_organization_switch" extra only for ACTION_MAIN launches,
	 * defaulting to false. It is passed through the launch-flag step to the home navigators.
	 */
	private var afterRelatedOrganizationSwitch = false
	/**
	 * True between an onActivityResult with request code 118 and the next onPostResume. It stops
	 * onResume from starting the launch path, so the provider install is retried once from
	 * onPostResume instead.
	 */
	private var isPlayServicesResult = false

	@BindView(R.id.inner_constraintlayout)
	lateinit var mInnerConstraintLayout: ConstraintLayout

	@BindView(R.id.lottieAnimation_view)
	lateinit var mLottieAnimationView: LottieAnimationView

	@BindColor(R.color.pre_login_screen_primary)
	@JvmField
	var mPreLoginScreenPrimaryColor: Int = 0

	@Inject
	lateinit var mGetCurrentUser: GetCurrentUser

	@Inject
	lateinit var mLoginToOrganizationRequest: LoginToOrganization

	@Inject
	lateinit var mLaunchDarklyUseCase: LaunchDarklyUseCase

	@BindString(R.string.security_provider_error_message)
	lateinit var mSecurityProviderDialogMessage: String

	@BindString(R.string.ok)
	lateinit var mOKString: String

	var unbinder: Unbinder? = null

	/**
	 * Created on first use and then kept, so later resumes reuse the same installer and listener.
	 */
	private var securityProviderInstaller: SecurityProviderInstaller? = null

	companion object {
		/**
		 * The intent carries no action or data. An activity started this way is not ACTION_MAIN,
		 * so it gets no Branch instance and skips deep-link parsing.
		 */
		fun newIntent(context: Context?): Intent {
			return Intent(context, ReceptionActivity::class.java)
		}
	}

	override fun getComponent(): ReceptionComponent? {
		return receptionComponent
	}

	/**
	 * Runs on every resume, so the splash and the provider install repeat each time the screen
	 * returns, unless a Play services result is pending.
	 */
	override fun onResume() {
		super.onResume()

		// Reset to not ready on each resume, before the launch path runs again.
		EdDomainConstant.isEnvironmentReady = false

		if (isPlayServicesResult) {
			return
		}

		// For the "www" domain type the Lottie splash replaces the inner layout, and the provider
		// install waits until the animation ends. For any other type the install starts at once.
		if (PresentationUtility.isDomainTypeR("www")) {
			mInnerConstraintLayout.visibility = View.GONE
			mLottieAnimationView.visibility = View.VISIBLE

			PresentationUtility.playLottieAnimation(mLottieAnimationView,
					R.raw.go_learn_splash,
					0, 1f, object : Animator.AnimatorListener {
				override fun onAnimationRepeat(animation: Animator) {

				}

				override fun onAnimationEnd(animation: Animator) {
					installSecurityProvider()
				}

				override fun onAnimationCancel(animation: Animator) {

				}

				override fun onAnimationStart(animation: Animator) {

				}
			})
		} else {
			mInnerConstraintLayout.visibility = View.VISIBLE
			mLottieAnimationView.visibility = View.GONE

			installSecurityProvider()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Any other request code clears the flag, so only a result for code 118 diverts the next
		// onResume.
		isPlayServicesResult = requestCode == 118
	}

	/**
	 * Android calls onActivityResult before onResume and onPostResume after it. That makes this
	 * the place to retry the install that the early return in onResume skipped.
	 */
	override fun onPostResume() {
		super.onPostResume()

		if (isPlayServicesResult) {
			installSecurityProvider()
		}

		// Cleared every time so the next ordinary resume follows the normal path.
		isPlayServicesResult = false
	}

	/**
	 * A successful install continues into handleBranchDeeplink. A failed one only fetches the
	 * stored user so the blocking dialog can carry its organizationId, and the launch goes no
	 * further.
	 */
	private fun installSecurityProvider() {
		if (securityProviderInstaller.isNull) {
			securityProviderInstaller = SecurityProviderInstaller(this, object : ProviderInstaller.ProviderInstallListener {

				override fun onProviderInstalled() {
					handleBranchDeeplink()
				}

				override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
					mSessionManagerService.fetchAll(object : SingleSubscriber<User>() {
						override fun onSuccess(user: User?) {
							showSecurityProviderDialog(user)
						}

						override fun onError(e: Throwable) {
							// With no user available, the dialog gets organization id 0.
							showSecurityProviderDialog(null)
						}
					})
				}
			})
		}

		securityProviderInstaller?.installSecurityProvider()
	}

	/**
	 * Confirming dismisses the dialog and finishes the activity, so a provider failure ends the
	 * launch on this screen.
	 */
	private fun showSecurityProviderDialog(user: User?) {
		DialogBuilderUtil.showAlertDialog(context, null, mSecurityProviderDialogMessage,
				mOKString, null,
				DialogInterface.OnClickListener { dialog, _ ->
					dialog.dismiss()
					finish()
				}, null, false, user?.organizationId ?: 0)
	}

	/**
	 * use to check if the user have valid jwt and deeplink is valid for deferred
	 */
	private fun handleBranchDeeplink() {
		// Without a Branch instance there is no link to read, so routing falls back to the delayed
		// session check.
		if (branch.isNotNull) {
			// initSession gets the intent's data URI. Its callback receives the link parameters as
			// a JSONObject, or a BranchError.
			branch?.initSession(Branch.BranchReferralInitListener { obj: JSONObject?, e: BranchError? ->
				if (e.isNull) {

					try {
						// The whole result is first read as BranchSdkReturnInfo, and its data is
						// used when it has a $deeplink_path. Otherwise a non-empty object is read
						// directly as a DeeplinkPayload that must have a $deeplink_path. An empty
						// or pathless result leaves deeplinkPayload unchanged.
						branchSdkReturnInfo = Gson().fromJson(obj.toString(), BranchSdkReturnInfo::class.java)
						branchSdkReturnInfo = PresentationUtility.populateDeeplinkPayload(branchSdkReturnInfo)

						if (branchSdkReturnInfo.isNotNull &&
								branchSdkReturnInfo?.data.isNotNull &&
								branchSdkReturnInfo?.data?.`$deeplink_path`.isNotNull) {

							deeplinkPayload = branchSdkReturnInfo?.data

						} else if ((obj?.length() ?: 0) > 0) {

							val tempDeeplinkPayload = Gson().fromJson(obj.toString(), DeeplinkPayload::class.java)

							if (tempDeeplinkPayload.isNotNull &&
									tempDeeplinkPayload.`$deeplink_path`.isNotNull) {
								deeplinkPayload = tempDeeplinkPayload
							}
						}

						if (EdDataConstant.enableFlag) {
							Timber.d("mDeeplinkPayload Json %s", GsonBuilder().setPrettyPrinting().create().toJson(deeplinkPayload))
						}

						// Path of the launch URI, used when the payload exists but names no
						// $deeplink_path.
						val tempDeeplinkLink = intentData?.path

						// The branches are tried in order: a missing path filled from the URI,
						// login_user, join_organization, then ama_invite. Anything else just runs
						// the delayed session check, and path names match ignoring case.
						when {
							deeplinkPayload.isNotNull &&
									deeplinkPayload?.`$deeplink_path`.isNull &&
									tempDeeplinkLink.isNotNull -> when {
								tempDeeplinkLink?.contains("insights") == true ||
										tempDeeplinkLink?.contains("open_card") == true -> {
									// The ID is the third segment: "/insights/42" splits into "",
									// "insights" and "42", giving INSIGHT_ID "42". A path with
									// fewer segments throws, and the catch below turns that into
									// navigateWithDelay.
									val deepLinkArray = tempDeeplinkLink!!.split("/").toTypedArray()
									deeplinkPayload?.`$deeplink_path` = tempDeeplinkLink
									deeplinkPayload?.INSIGHT_ID = deepLinkArray[2]
									navigateWithDelay()
								}

								tempDeeplinkLink?.contains("video_streams") == true -> {
									// Video stream paths use the same segment rule and also store
									// their ID in INSIGHT_ID.
									val deepLinkArray = tempDeeplinkLink!!.split("/").toTypedArray()
									deeplinkPayload?.`$deeplink_path` = tempDeeplinkLink
									deeplinkPayload?.INSIGHT_ID = deepLinkArray[2]
									navigateWithDelay()
								}
								else -> navigateWithDelay()
							}

							mGetCurrentUser.isNotNull &&
									deeplinkPayload.isNotNull &&
									deeplinkPayload?.`$deeplink_path`.isNotNull &&
									"login_user".equals(deeplinkPayload?.`$deeplink_path`, ignoreCase = true) -> if (deeplinkPayload?.user.isNotNull &&
									deeplinkPayload?.user?.jwtToken.isNotNull) {

								// A login_user link carrying a JWT resets the REST service data
								// with that token and then loads the current user.
								// GetUserSubscriber then stores the session and rechecks it.
								// Without a user or token, only the existing session is checked.
								mRestApiServiceRequestUseCase.clearServiceData(deeplinkPayload?.user?.jwtToken)
								mGetCurrentUser.execute(deeplinkPayload?.user?.jwtToken?.let { GetUserSubscriber(it) })
							} else {
								navigateWithDelay()
							}

							deeplinkPayload.isNotNull &&
									deeplinkPayload?.`$deeplink_path`.isNotNull &&
									"join_organization".equals(deeplinkPayload?.`$deeplink_path`, ignoreCase = true) -> if (deeplinkPayload?.organization.isNotNull &&
									deeplinkPayload?.organization?.name.isNotNull) {

								// A join_organization link with a named organization opens sign-up
								// directly and skips the session check.
								mBaseNavigator.navigateToSignUpViaDeepLinkLanding(context, deeplinkPayload, true)
							} else {
								navigateWithDelay()
							}

							deeplinkPayload.isNotNull &&
									deeplinkPayload?.`$deeplink_path`.isNotNull &&
									"ama_invite".equals(deeplinkPayload?.`$deeplink_path`,
											true) -> {
								// For ama_invite the path becomes the template type, and a
								// non-empty STREAM_ID becomes the deeplink_id.
								deeplinkPayload?.template_type = deeplinkPayload?.`$deeplink_path`
								if (deeplinkPayload?.STREAM_ID?.length ?: 0 > 0) {
									deeplinkPayload?.deeplink_id = deeplinkPayload?.STREAM_ID
								}

								// If any flagged user is stored, the usual session check runs.
								// When none is found, or the lookup fails, the invite's own
								// organization is contacted through
								// handleNavigationForSpecificOrganization.
								mSessionManagerService.fetchByFlag(object : SingleSubscriber<List<User>>() {
									override fun onSuccess(userList: List<User>?) {
										if (userList.isNotNull && !userList.isNullOrEmpty()) {
											navigateWithDelay()
										} else {
											handleNavigationForSpecificOrganization(deeplinkPayload)
										}
									}

									override fun onError(e: Throwable) {
										if (EdDataConstant.enableFlag) {
											Timber.d("onError ==>> %s", e.message)
										}

										handleNavigationForSpecificOrganization(deeplinkPayload)
									}
								}, false)
							}

							else -> navigateWithDelay()
						}


					} catch (ex: Exception) {
						// Any parsing or indexing error in the steps above falls back to the
						// delayed session check.
						if (EdDataConstant.enableFlag) {
							Timber.d("mDeeplinkPayload Branch json object parsing error %s", ex.message)
						}
						navigateWithDelay()
					}

				} else {
					// A Branch error is logged in debug builds, and the normal session check
					// follows.
					if (EdDataConstant.enableFlag) {
						Timber.d("mDeeplinkPayload Branch.getInstance() Else Part")
					}
					navigateWithDelay()
				}
			}, this.intent.data, this)
		} else {
			navigateWithDelay()
		}
	}

	/**
	 * Waits 500 ms on the calling thread's Looper before checking the stored session. Every
	 * fallback in the deep-link handling and in GetUserSubscriber ends here.
	 */
	private fun navigateWithDelay() {
		Handler().postDelayed({
			checkLoggedInUser()
		}, 500)
	}

	/**
	 * Language configuration is applied only for a user that has a profile.
	 */
	private fun applyUserTranslation(user: User?) {
		if (user.isNotNull &&
				user?.profile.isNotNull) {
			TranslationUtil.applyLanguageConfiguration(context)
		}
	}

	/**
	 * Called once launch flags arrive. The organization id, endpoint and xrp token are filled in
	 * only when organization, user and context are all non-null; otherwise the service starts with
	 * default parameters. The endpoint is the user's organization home page upgraded to HTTPS, or
	 * one built from the organization host name.
	 */
	fun initRestApiService(user: User?, organization: Organization?) {
		val restAPIServiceParameters = RestAPIServiceParameters()
		if (organization.isNotNull &&
				user.isNotNull &&
				context.isNotNull) {

			if (organization != null) {
				restAPIServiceParameters.organizationId = organization.id
			}
			restAPIServiceParameters.endpoint = if (user?.organizationHomePage.isNotNull) PresentationUtility.upgradeToHttps(user?.organizationHomePage) else EdDataUtility.getApiEndPoint(context, user?.organizationHostName)
			restAPIServiceParameters.xrpToken = user?.xrpToken
		}

		mRestApiServiceRequestUseCase.executeSingle(RestApiServiceRequestSubscriber(), restAPIServiceParameters)
	}

	/**
	 * The use cases are injected in onCreate, so the isInitialized guards keep an unfinished
	 * onCreate from throwing here. Each use case is then unsubscribed and the ButterKnife bindings
	 * are released.
	 */
	override fun onDestroy() {
		super.onDestroy()
		if (::mLoginToOrganizationRequest.isInitialized) {
			mLoginToOrganizationRequest.unsubscribe()
		}

		if (::mGetCurrentUser.isInitialized) {
			mGetCurrentUser.unsubscribe()
		}

		if (::mLaunchDarklyUseCase.isInitialized) {
			mLaunchDarklyUseCase.unsubscribe()
		}

		unbinder?.unbind()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Applied before super.onCreate so the theme mode is set before the layout is inflated.
		GalvaTroApplication.applyThemeMode()
		super.onCreate(savedInstanceState)

		context = this
		activity = this
		setContentView(R.layout.activity_reception)

		ActionBarUtil.setStatusBarColor(this, mPreLoginScreenPrimaryColor)

		// Bound after setContentView so the @BindView fields find their views in the inflated
		// layout.
		unbinder = ButterKnife.bind(activity as ReceptionActivity)

		intentData = intent.data

		val action = intent.action

		if (Intent.ACTION_MAIN.equals(action, ignoreCase = true)) {
			afterRelatedOrganizationSwitch = intent.getBooleanExtra("after_related_organization_switch", false)
			branch = Branch.getInstance(this.applicationContext)
			// Delays Branch's own session start. The session is then started by the initSession
			// call in handleBranchDeeplink, after the security provider is installed.
			Branch.expectDelayedSessionInitialization(true)
		} else {
			// Other actions are only logged, and branch stays null.
			if (EdDataConstant.enableFlag) {
				Timber.e("Issue_In_ActionMain:" + action)
			}
		}

		// The component must exist before inject, which fills the @Inject use cases the later
		// steps rely on.
		initApplicationComponent()
		getApplicationComponent().inject(this)

	}

	/**
	 * Loads onboarding status once the REST service is initialized. An MFA-gated user whose MFA
	 * status check passes is sent through the cache to navigateWithCache, or to the launcher if
	 * the cache lookup fails, and the method stops there. Everyone else gets the password-change
	 * preference saved and the onboarding data attached, then moves on to launch flags.
	 */
	private fun executeAfterInitializationRestAPiService(user: User?, organization: Organization) {
		OnBoardingRequestHolder()
				.getOnBoardingStatusData(context, mGetOnBoardingInitialDataRequest, user, organization, object : OnBoardingRequestCallBack {
					override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {

						if (EdDataConstant.enableFlag) {
							Timber.d("GetOnBoardingInitialData onSuccess ==>> %s", GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData))
						}

						if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user) && OrganizationUtil.isDuplicateCardCreationDisabled(organization)) {

							val userMfaStatus: Boolean = PresentationUtility.checkUserMFAStatus(user)

							if (userMfaStatus) {

								val cache = Cache()
								// A missing user id or organization id becomes 0.
								cache.uid = user?.id ?: 0
								cache.oid = user?.organizationId ?: 0

								mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
									override fun onSuccess(cache: Cache?) {
										navigateWithCache(user, organization, cache)
									}

									override fun onError(e: Throwable) {
										if (EdDataConstant.enableFlag) {
											Timber.d("getCache onError ==> %s", e.message)
										}
										mBaseNavigator.navigateToLauncher(context)
									}
								}, cache)

								return
							}
						}

						if (onBoardingInitialData.isNotNull &&
								onBoardingInitialData?.user.isNotNull) {
							// Stored as false when passwordChangeable is null.
							PresentationUtility.setBooleanPreference(context, "show.change.password.flag", onBoardingInitialData?.user?.passwordChangeable ?: false)
						}

						user?.onBoardingInitialData = onBoardingInitialData

						mSessionManagerService.clearUser(user)

						// Onboarding counts as incomplete only when data came back and
						// onBoardingCompleted is not true.
						fetchLaunchDarklyFlags(user, onBoardingInitialData,
								onBoardingInitialData.isNotNull && !onBoardingInitialData?.onBoardingCompleted.isTrue,
								organization, afterRelatedOrganizationSwitch)

					}

					override fun onError(errorMsg: String?) {

						if (EdDataConstant.enableFlag) {
							Timber.e("GetOnBoardingInitialData onError ==>> %s", errorMsg)
						}

						// On failure the user's previously attached onboarding data is used. With
						// none attached, onboarding is treated as complete and the flag passed is
						// false.
						fetchLaunchDarklyFlags(user, user?.onBoardingInitialData,
								user?.onBoardingInitialData.isNotNull && !(user?.onBoardingInitialData?.onBoardingCompleted ?: false),
								organization, afterRelatedOrganizationSwitch)
					}
				})
	}

	/**
	 * Last routing step; it saves the organization colors first. With a deep-link payload it calls
	 * navigateToHomeAfterDeeplink, with incomplete onboarding it opens onboarding, and otherwise
	 * it calls navigateToHomeAfterOrgSwitch. The deep-link and plain-home paths first divert
	 * MFA-gated users through the cache to navigateWithCache.
	 */
	private fun executeAfterLaunchDarklyStatus(organization: Organization?, user: User?, afterRelatedOrganizationSwitch: Boolean) {
		PresentationUtility.saveOrganizationColors(context, organization)

		if (deeplinkPayload.isNotNull) {
			if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user) && OrganizationUtil.isDuplicateCardCreationDisabled(organization)) {

				val userMfaStatus: Boolean = PresentationUtility.checkUserMFAStatus(user)

				if (userMfaStatus) {

					val cache = Cache()
					cache.uid = user?.id ?: 0
					cache.oid = user?.organizationId ?: 0

					mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
						override fun onSuccess(cache: Cache?) {
							navigateWithCache(user, organization, cache)
						}

						override fun onError(e: Throwable) {
							if (EdDataConstant.enableFlag) {
								Timber.d("getCache onError ==> %s", e.message)
							}
						}
					}, cache)

					return
				}
			}

			mBaseNavigator.navigateToHomeAfterDeeplink(context, deeplinkPayload, user, afterRelatedOrganizationSwitch)
		} else {
			if (user.isNotNull &&
					user?.onBoardingInitialData.isNotNull &&
					!(user?.onBoardingInitialData?.onBoardingCompleted ?: false)) {

				// Before onboarding, the organization is logged into and the current user reloaded
				// so the profile and organization configs are fresh. Every success or failure
				// along this chain still ends in navigateOnBoarding with "email".
				if (mLoginToOrganizationRequest.isNotNull) {
					mLoginToOrganizationRequest.execute(object : SingleSubscriber<Organization>() {
						override fun onSuccess(organizationEntity: Organization?) {

							if (organization.isNotNull) {
								if (!mGetCurrentUser.isNotNull) {
									mOnBoardingNavigator.navigateOnBoarding(context, user?.onBoardingInitialData, "email", user, organization, false)
								} else {
									mGetCurrentUser.execute(object : SingleSubscriber<User>() {
										override fun onSuccess(userEntity: User?) {

											if (userEntity.isNotNull &&
													organizationEntity.isNotNull) {

												// Copied only when both reloads returned objects.
												// Otherwise the user and organization go to
												// onboarding as they were.
												user?.profile = userEntity?.profile
												organization?.configs = organizationEntity?.configs
											}
											mOnBoardingNavigator.navigateOnBoarding(context, user?.onBoardingInitialData, "email", user, organization, false)
										}

										override fun onError(error: Throwable) {
											if (EdDataConstant.enableFlag) {
												Timber.e("Unable to get user from cloud ${error.message}")
											}
											mOnBoardingNavigator.navigateOnBoarding(context, user?.onBoardingInitialData, "email", user, organization, false)
										}
									})
								}

							} else {
								mOnBoardingNavigator.navigateOnBoarding(context, user?.onBoardingInitialData, "email", user, organization, false)
							}
						}

						override fun onError(e: Throwable) {
							mOnBoardingNavigator.navigateOnBoarding(context, user?.onBoardingInitialData, "email", user, organization, false)
						}
					})

				} else {
					mOnBoardingNavigator.navigateOnBoarding(context, user?.onBoardingInitialData, "email", user, organization, false)
				}

				return
			}

			// Same MFA diversion as in the deep-link branch, checked before the plain home
			// navigation.
			if (LaunchDarklyManager.isMfaNonSSOEnabled(context, user) && OrganizationUtil.isDuplicateCardCreationDisabled(organization)) {

				val userMfaStatus: Boolean = PresentationUtility.checkUserMFAStatus(user)

				if (userMfaStatus) {

					val cache = Cache()
					cache.uid = user?.id ?: 0
					cache.oid = user?.organizationId ?: 0

					mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
						override fun onSuccess(cache: Cache?) {
							navigateWithCache(user, organization, cache)
						}

						override fun onError(e: Throwable) {
							if (EdDataConstant.enableFlag) {
								Timber.d("getCache onError ==> %s", e.message)
							}
						}
					}, cache)

					return
				}
			}

			mBaseNavigator.navigateToHomeAfterOrgSwitch(context, user, afterRelatedOrganizationSwitch, false)
		}
	}

	/**
	 * Without internet the flags are skipped and routing continues at once. Online, the request
	 * sends the service key and SDK key from the app's properties file, the LaunchDarkly user as
	 * URL-safe base64 (an empty string when none is built) and the app version code.
	 */
	fun fetchLaunchDarklyFlags(user: User?, onBoardingInitialData: OnBoardingInitialData?,
							   isOnBoardingIncomplete: Boolean, organization: Organization,
							   afterRelatedOrganizationSwitchFlag: Boolean) {
		if (SystemUtil.hasInternetConnection(context)) {

			val properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))

			val launchDarklyServiceApiKey = properties["launch.darkly.services.api.endpoint.key"] as String?
			val launchDarklySdkKey = properties["launchdarkly.sdk.key"] as String?
			val launchDarklyLDUser = LaunchDarklyManager.getLaunchDarklyUser(context, organization, user?.email)
			val launchDarklyBuildVersion = EdDomainUtility.getAppVersionCode(context)

			if (mLaunchDarklyUseCase.isNotNull) {
				mLaunchDarklyUseCase.execute(LaunchDarklyDataSubscriber(user, organization,
						onBoardingInitialData, isOnBoardingIncomplete, afterRelatedOrganizationSwitchFlag),
						launchDarklyServiceApiKey, launchDarklyLDUser?.asUrlSafeBase64 ?: "",
						launchDarklySdkKey,
						launchDarklyBuildVersion)
			}

		}
		else {
			executeAfterLaunchDarklyStatus(organization, user, afterRelatedOrganizationSwitchFlag)
		}
	}

	/**
	 * Carries the routing inputs across the asynchronous flag request. When flags arrive, a change
	 * listener is registered for the organization and the REST service is set up before routing.
	 * On error, routing continues without re-initializing the service.
	 */
	inner class LaunchDarklyDataSubscriber(private val user: User?,
										   private val organization: Organization?,
										   private val onBoardingInitialData: OnBoardingInitialData?,
										   private val isOnBoardingIncomplete: Boolean,
										   private val afterRelatedOrganizationSwitchFlag: Boolean) : SingleSubscriber<LaunchDarklyFlags>() {

		override fun onSuccess(launchDarklyFlags: LaunchDarklyFlags?) {
			if (launchDarklyFlags != null) {
				if (organization != null) {
					LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization.id)
				}
				initRestApiService(user, organization)
				executeAfterLaunchDarklyStatus(organization, user, afterRelatedOrganizationSwitchFlag)
			}
		}

		override fun onError(e: Throwable) {
			if (EdDataConstant.enableFlag) {
				Timber.e("LaunchDarklyDataSubscriber onError ==>> %s", e.message)
			}
			executeAfterLaunchDarklyStatus(organization, user, afterRelatedOrganizationSwitchFlag)
		}
	}

	/**
	 * Used for ama_invite links when no flagged user is stored. It builds an endpoint from the
	 * payload's host_name and the domain extension of its join_url, starts the REST service on it
	 * and logs into that organization. It then opens sign-up with the organization, the payload
	 * and the stored user. A failure callback at any step opens the launcher, and a null payload
	 * does nothing.
	 */
	fun handleNavigationForSpecificOrganization(deeplinkPayload: DeeplinkPayload?) {
		// Initialize the service with an endpoint built from the host name in the deeplink payload
		if (deeplinkPayload != null) {
			val restAPIServiceParameters = RestAPIServiceParameters()
			val domainExtension = PresentationUtility.getDomainExtension(deeplinkPayload.join_url)
			restAPIServiceParameters.endpoint = EdDataUtility.buildApiEndPoint(context, deeplinkPayload.host_name, domainExtension)


			mRestApiServiceRequestUseCase.executeSingle(object : SingleSubscriber<Boolean>() {
				override fun onSuccess(isServiceInitialized: Boolean) {
					if (EdDataConstant.enableFlag) {
						Timber.d("Initialize Rest API Service onNext ==>> ")
					}

					if (isServiceInitialized) {
						mLoginToOrganizationRequest.execute(object : SingleSubscriber<Organization>() {
							override fun onSuccess(organizationEntity: Organization?) {
								if (organizationEntity.isNotNull) {
									mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
										override fun onSuccess(user: User?) {
											mBaseNavigator.navigateToSignUp(context, organizationEntity,
													true, deeplinkPayload, user)
										}

										override fun onError(error: Throwable) {
											if (EdDataConstant.enableFlag) {
												Timber.e("Unable to get user from session manager %s", error.message)
											}
											mBaseNavigator.navigateToLauncher(context)
										}
									})
								} else {
									mBaseNavigator.navigateToLauncher(context)
								}
							}

							override fun onError(e: Throwable) {
								mBaseNavigator.navigateToLauncher(context)
							}

						})
					}
				}

				override fun onError(e: Throwable) {
					if (EdDataConstant.enableFlag) {
						Timber.e("Initialize Rest API Service onError ==> %s", e.message)
					}
					mBaseNavigator.navigateToLauncher(context)
				}
			}, restAPIServiceParameters)
		}
	}

	/**
	 * Builds a fresh application component bound to this activity; onCreate calls it before
	 * inject.
	 */
	fun initApplicationComponent() {
		applicationComponent = DaggerApplicationComponent.builder()
				.applicationModule(ApplicationModule(this)).build()
	}

	/**
	 * A failed lookup counts as not logged in.
	 */
	fun checkLoggedInUser() {
		mSessionManagerService.fetchDefault(object : SingleSubscriber<Boolean>() {
			override fun onSuccess(isLoggedIn: Boolean) {
				navigate(isLoggedIn)
			}

			override fun onError(e: Throwable) {
				navigate(false)
			}
		})
	}

	/**
	 * When logged in, it loads the stored user, then its cache, then its organization. It starts
	 * the REST service with the organization endpoint, the cached access token, the organization
	 * id and the user's xrp token, then checks onboarding status. A null user or any onError in
	 * this chain opens the launcher. When not logged in, the service starts on the "www" endpoint
	 * and the launcher opens.
	 */
	fun navigate(isLoggedIn: Boolean) {
		if (isLoggedIn) {

			mSessionManagerService.fetchAll(object : SingleSubscriber<User>() {
				override fun onSuccess(user: User?) {

					if (user == null) {
						mBaseNavigator.navigateToLauncher(context)

					} else {

						GalvaTroApplication.setUserInfoForAnalytics(user)

						// The cache is looked up with the user's id and organization id.
						val cache = Cache()
						cache.uid = user.id
						cache.oid = user.organizationId

						applyUserTranslation(user)

						mSessionManagerService.fetchWithCache(object : SingleSubscriber<Cache>() {
							override fun onSuccess(cache: Cache?) {

								if (EdDataConstant.enableFlag) {
									Timber.d("getCache onNext ==>> ")
								}

								if (cache != null) {
									mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
										override fun onSuccess(organization: Organization) {

											GalvaTroApplication.setUserInfoForAnalytics(user)
											GoogleAnalyticsUtil.setAuthProvider(cache.authProvider)

											// Clears "prescreen.enabled" in the default shared
											// preferences before the session's service is started.
											PreferenceManager
													.getDefaultSharedPreferences(context)
													.edit()
													.putBoolean("prescreen.enabled", false)
													.apply()

											val restAPIServiceParameters = RestAPIServiceParameters()
											// The organization's home page upgraded to HTTPS when
											// it has one; otherwise an endpoint built from its
											// host name.
											restAPIServiceParameters.endpoint = if (organization.homePage.isNotNull)
												PresentationUtility.upgradeToHttps(organization.homePage)
											else
												EdDataUtility.getApiEndPoint(applicationContext, organization.hostName)
											restAPIServiceParameters.accessToken = cache.accessToken
											restAPIServiceParameters.organizationId = organization.id
											restAPIServiceParameters.xrpToken = user.xrpToken

											mRestApiServiceRequestUseCase.executeSingle(object : SingleSubscriber<Boolean>() {
												override fun onSuccess(isServiceInitialized: Boolean) {

													if (EdDataConstant.enableFlag) {
														Timber.d("Initialize Rest API Service onNext ==>> ")
													}

													if (isServiceInitialized) {
														executeAfterInitializationRestAPiService(user, organization)
													}
												}

												override fun onError(e: Throwable) {
													if (EdDataConstant.enableFlag) {
														Timber.d("Initialize Rest API Service onError ==> %s", e.message)
													}

													mBaseNavigator.navigateToLauncher(context)
												}
											}, restAPIServiceParameters)

										}

										override fun onError(e: Throwable) {
											if (EdDataConstant.enableFlag) {
												Timber.d("getOrganization onError ==> %s", e.message)
											}
											mBaseNavigator.navigateToLauncher(context)
										}
									}, user.organizationId)

								}
							}

							override fun onError(e: Throwable) {
								if (EdDataConstant.enableFlag) {
									Timber.d("getCache onError ==> %s", e.message)
								}

								mBaseNavigator.navigateToLauncher(context)
							}
						}, cache)
					}
				}

				override fun onError(e: Throwable) {
					Timber.e("Get Logged User onError ==>> %s", e.message)
					mBaseNavigator.navigateToLauncher(context)
				}
			})

		} else {

			val restAPIServiceParameters = RestAPIServiceParameters()
			restAPIServiceParameters.endpoint = EdDataUtility.getApiEndPoint(context, "www")

			mRestApiServiceRequestUseCase.executeSingle(object : SingleSubscriber<Boolean>() {
				override fun onSuccess(isServiceInitialized: Boolean) {

					if (EdDataConstant.enableFlag) {
						Timber.d("Initialize Rest API Service onNext ==>> ")
					}

					if (isServiceInitialized) {
						if (EdDataConstant.enableFlag) {
							Timber.d("User has NOT logged in.  Go Launcher")
						}

						mBaseNavigator.navigateToLauncher(context)
					}
				}

				override fun onError(e: Throwable) {
					if (EdDataConstant.enableFlag) {
						Timber.d("Initialize Rest API Service onError ==> %s", e.message)
					}

					mBaseNavigator.navigateToLauncher(context)
				}
			}, restAPIServiceParameters)

			// Runs right after the service request is issued, without waiting for its result.
			BrowserUtility.initialize()
		}
	}

	/**
	 * Handles the user loaded for a login_user link; only the token constructor is called here. It
	 * saves the user's Filestack values and logs into an organization when none was given. It then
	 * sets up PubNub, analytics and the chat bot, resets REST data with the token, and stores the
	 * session with a cache built from the user and token.
	 */
	inner class GetUserSubscriber : SingleSubscriber<User> {
		private var token: String
		private var organization: Organization? = null

		constructor(token: String) {
			this.token = token
		}

		constructor(organization: Organization?, token: String) {
			this.organization = organization
			this.token = token
		}

		override fun onSuccess(user: User?) {

			if (user != null) {

				var organization = this.organization

				if (EdDataConstant.enableFlag) {
					Timber.d("GetUserSubscriber onSuccess ==>> %s", user.id)
				}

				if (user.isNotNull && PresentationUtility.hasText(user.fileStackApiKey)) {
					// Each Filestack value is saved only when it has text, and the app values are
					// stored per organization id.
					SecuredSharePreferenceUtil.putString(EdDataConstant.PREF_FILE_STACK_KEY, user.fileStackApiKey)
				}

				if (user.isNotNull && PresentationUtility.hasText(user.filestackApp)) {
					context?.let { SecuredSharePreferenceUtil.saveFilestackApp(it, user.filestackApp, user.organizationId) }
				}

				if (user.isNotNull && PresentationUtility.hasText(user.filestackAppV2)) {
					context?.let { SecuredSharePreferenceUtil.saveFilestackAppV2(it, user.filestackAppV2, user.organizationId) }
				}

				if (organization.isNull) {

					mLoginToOrganizationRequest.execute(object : SingleSubscriber<Organization>() {
						override fun onSuccess(organization: Organization?) {
							if (organization.isNotNull) {
								PubNubMessagingService.getInstance(context).initialize()
								GalvaTroApplication.setUserInfoForAnalytics(user)
								PresentationUtility.toggleChatBotFeature(context, user)

								mRestApiServiceRequestUseCase.clearServiceData(token)
								mSessionManagerService.storeSession(user, EdDataUtility.buildCache(user, token), organization)

								// Routing goes through the delayed session check, so the session
								// just stored drives where the user lands.
								navigateWithDelay()
							}
						}

						override fun onError(e: Throwable) {
							navigateWithDelay()
						}
					})

				} else {
					PubNubMessagingService.getInstance(context).initialize()
					GalvaTroApplication.setUserInfoForAnalytics(user)
					PresentationUtility.toggleChatBotFeature(context, user)

					mRestApiServiceRequestUseCase.clearServiceData(token)
					mSessionManagerService.storeSession(user, EdDataUtility.buildCache(user, token), organization)

					navigateWithDelay()
				}
			}
		}

		override fun onError(e: Throwable) {
			Timber.e("GetUserSubscriber onError ==>> %s", e.message)

			// A failed user load still proceeds to the delayed check of whatever session already
			// exists.
			navigateWithDelay()
		}
	}

	fun openLauncher() {
		mBaseNavigator.navigateToLauncher(context)
	}

	/**
	 * A user enrolled in a factor gets a browser page at the organization's sign_in_with_jwt path,
	 * with the cached access token as the token parameter. The base URL is the home page, or
	 * without one an endpoint built from the host name, and organization id 0 is used when there
	 * is no organization. All other users go to the MFA screen.
	 */
	fun navigateWithCache(user: User?, organization: Organization?, cache: Cache?) {
		if (user?.isFactorEnrolled == true) {

			val url = (organization?.homePage ?: EdDataUtility.getApiEndPoint(context, organization?.hostName)) + "/api/v2/users/factor_operations/sign_in_with_jwt.html?token=" + (cache?.accessToken
					?: null)

			BrowserNavigator.openUrl(context, url, null, organization?.id ?: 0)
		} else {
			BaseNavigator.navigateToMfa(context)
		}
	}
}
