/*
 * Resolves deep links by loading a card, channel, user, public profile or team through injected
 * use cases, and reports each result to a DeepLinkView. It also runs a login chain. The current
 * user is fetched, then the organization is logged in and compared against the organization ids
 * held by SessionManagerService. The chain then either reports an existing login or goes through
 * onboarding data and LaunchDarkly flags before calling onSuccessLoginUser. Each step is an inner
 * SingleSubscriber that starts the next step, passing the token, user and organization along.
 * setView must be called before any load, because every result is delivered through the nullable
 * view field and is dropped when it is null.
 */
package com.galvatro.feature.deeplink.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.LaunchDarklyFlags
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.deeplink.view.DeepLinkView
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Most dependencies are nullable and are only reached through safe calls, so a null use case means
 * that request is never made; only SessionManagerService and RestApiServiceRequest are required.
 */
class DeepLinkPresenter @Inject constructor(
        private val mGetCardUseCase : GetCard?,
        private val mGetChannelInfoUseCaseUseCase : GetChannelInfoUseCase?,
        private val mGetCurrentUser : GetCurrentUser?,
        private val mGetUserUseCase : GetUser?,
        private val mGetPublicProfileUseCase : GetPublicProfileUseCase?,
        private val mLoginToOrganizationUseCase: LoginToOrganization?,
        private val mGetOnBoardingInitialDataUseCase: GetOnBoardingInitialData?,
        private val mGetGroupDetailsUseCase: GetGroupDetailsUseCase?,
        private val mLaunchDarklyUseCase: LaunchDarklyUseCase?,
        private val mSessionManagerService: SessionManagerService,
        private val mAcceptDeclineGroupInviteUseCase : AcceptDeclineGroupInviteUseCase?,
        private val mRestApiServiceRequestUseCase : RestApiServiceRequest) {

    /**
     * Shared by every subscriber as the only outlet for results. It stays null until setView is
     * called and can be cleared by passing null, after which callbacks become no-ops.
     */
    private var deepLinkView : DeepLinkView? = null

    fun setView(deepLinkView : DeepLinkView?){
        this.deepLinkView = deepLinkView
    }

    fun onStart() {
    }

    fun onStop() {
    }

    fun showLoading() {
        deepLinkView?.showLoading()
    }

    fun hideLoading() {
        deepLinkView?.hideLoading()
    }

    /**
     * Unsubscribes each nullable use case in turn inside one try block. A throw from any call
     * skips the unsubscribes after it, and it is logged only when EdDataConstant.enableFlag is
     * set.
     */
    fun destroy() {
        try {
            mGetCardUseCase?.unsubscribe()
            mGetChannelInfoUseCaseUseCase?.unsubscribe()
            mGetUserUseCase?.unsubscribe()
            mGetPublicProfileUseCase?.unsubscribe()
            mGetCurrentUser?.unsubscribe()
            mLoginToOrganizationUseCase?.unsubscribe()
            mGetOnBoardingInitialDataUseCase?.unsubscribe()
            mGetGroupDetailsUseCase?.unsubscribe()
            mLaunchDarklyUseCase?.unsubscribe()
            mAcceptDeclineGroupInviteUseCase?.unsubscribe()
        } catch (throwable : Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in DeepLinkPresenter destroy ==>> %s ", throwable.message)
            }
        }
    }

    /**
     * The orgId and extra payload are not used for the request; GetCardDetailsSubscriber carries
     * them and hands them back to the view together with the loaded card.
     */
    fun loadCardDetails(cardId : String?, pullToRefresh: Boolean, uid: Int,
                        orgId: Int, deepLinkExtraPayload: DeepLinkExtraPayload?) {
        showLoading()
        mGetCardUseCase?.loadCard(GetCardDetailsSubscriber(orgId, deepLinkExtraPayload),
                cardId, pullToRefresh, uid, null)
    }

    fun loadChannelDetails(channelId: String?,
                           deepLinkExtraPayload: DeepLinkExtraPayload?) {
        showLoading()
        // The extra payload travels through GetChannelDetailsSubscriber unchanged so the view
        // receives it alongside the channel.
        mGetChannelInfoUseCaseUseCase?.subscribeChannelInfo(GetChannelDetailsSubscriber(deepLinkExtraPayload), channelId)
    }

    /**
     * Public profiles resolve in two requests: this looks up the handle, and
     * GetPublicProfileSubscriber then calls loadUserDetails with the profile id it gets back.
     */
    fun loadPublicProfile(handle : String?) {
        showLoading()
        mGetPublicProfileUseCase?.execute(GetPublicProfileSubscriber(), handle)
    }

    fun loadTeamDetails(teamId: String?, trackGroupInviteRequest: Boolean,
                        user: User?, organization: Organization?) {
        // The string "0" counts as no team and reports a failure without a request. A null teamId
        // is not equal to "0", so it still reaches the use case.
        if (teamId != "0") {
            showLoading()
            mGetGroupDetailsUseCase?.subscribeGroupDetailsByName(
                    GetTeamDetailsSubscriber(user, organization, trackGroupInviteRequest),
                    teamId, false, true)
        } else {
            deepLinkView?.onTeamDetailsFailure()
        }
    }

    fun loadUserDetails(userId : String?) {
        showLoading()
        mGetUserUseCase?.execute(GetUserDetailsSubscriber(), userId, false)
    }

    /**
     * Entry point of the login chain. The token is never read here and is only passed from
     * subscriber to subscriber until the view receives it.
     */
    fun loadLoggedInUserDetails(token: String?) {
        showLoading()
        mGetCurrentUser?.execute(GetLoggedInUserDetailsSubscriber(token))
    }

    fun acceptOrDeclineGroupInvite(user: User?, organization: Organization?, groupId : String?, isAcceptRequest : Boolean) {
        if (mAcceptDeclineGroupInviteUseCase.isNotNull()) {
            // groupId must be a decimal integer string. A null or non-numeric value shows the
            // team error and makes no request.
            val parsedGroupId = groupId?.toIntOrNull()
            if (parsedGroupId == null) {
                deepLinkView?.onTeamDetailsFailure()
                return
            }
            showLoading()
            // The numeric id goes to the request, while the original string is kept so the success
            // path can reload the team by the same value. For example, "42" is sent as 42 and
            // reloaded as "42".
            mAcceptDeclineGroupInviteUseCase?.subscribeAcceptDecline(
                                AcceptDeclineGroupInviteSubscriber(user, organization, groupId),
                                parsedGroupId, isAcceptRequest)
        }
    }

    /**
     * Needs the view's context to read the properties file that supplies both LaunchDarkly keys.
     * When the view exists but has no context, login completes without flags. When there is no
     * view, nothing is reported.
     */
    private fun fetchLaunchDarklyFlags(token: String?, user: User?, organization: Organization?){
        showLoading()
        if(deepLinkView.isNotNull() && deepLinkView?.getViewContext().isNotNull()) {
            val properties = EdDomainUtility.loadProperties(deepLinkView?.getViewContext(),
                    EdDomainUtility.getPropertiesFileName(deepLinkView?.getViewContext()))
            val flagApiKey = properties.get("launch.darkly.services.api.endpoint.key") as String?
            val sdkEnvKey = properties.get("launchdarkly.sdk.key") as String?

            val launchDarklyUser = if (organization == null) null else LaunchDarklyManager.getLaunchDarklyUser(deepLinkView?.getViewContext(),
                    organization, user?.email)
            // With no organization there is no LaunchDarkly user, so the user key sent is an empty
            // string rather than null.
            val userKey: String? = if (launchDarklyUser.isNotNull()) launchDarklyUser?.getAsUrlSafeBase64() else ""

            // The value passed as the endpoint argument is the app version code read through the
            // view's context.
            val endPoint =
                    if (deepLinkView.isNotNull()) EdDomainUtility.getAppVersionCode(deepLinkView?.getViewContext())
                    else EdDomainUtility.getAppVersionCode(null)
            mLaunchDarklyUseCase?.execute(GetLaunchDarklyFlagsSubscriber(token, user, organization), flagApiKey,
                    userKey, sdkEnvKey, endPoint)
        } else if (deepLinkView.isNotNull()) {
            deepLinkView?.onSuccessLoginUser(token, user, organization)
        }
    }

    private fun loginToOrganization(token: String?, user: User?) {
        showLoading()
        // Loading is shown here and hidden by GetLoggedInOrganizationDetailsSubscriber, whether it
        // succeeds or fails.
        mLoginToOrganizationUseCase?.execute(GetLoggedInOrganizationDetailsSubscriber(token, user))
    }

    private fun fetchUserOrganizationIds(token: String?, user: User?, organization: Organization) {
        // This log line is written at error level on every call, without the enableFlag check the
        // rest of the file uses.
        Timber.e("SessionManagerService %s ", mSessionManagerService)
        // Loading is not shown for this step; GetLoggedInUserOrganizationIdsSubscriber decides
        // whether the organization is already known to the session.
        mSessionManagerService.fetchSummary(
                GetLoggedInUserOrganizationIdsSubscriber(token, user, organization))
    }

    private fun fetchOnBoardingDetails(token: String?, user: User?, organization: Organization) {
        showLoading()
        mGetOnBoardingInitialDataUseCase?.execute(GetOnBoardingDetailsSubscriber(token, user, organization))
    }

    /**
     * A user with onBoardingCompleted true goes straight to the flag fetch. A false or null value
     * fetches onboarding data first. A null user reports a login failure, provided a view is
     * attached.
     */
    private fun routeDeepLink(token: String?, user: User?, organization: Organization) {
        if (user.isNotNull() && deepLinkView.isNotNull()) {
            if (user?.onBoardingCompleted == true) {
                fetchLaunchDarklyFlags(token, user, organization)
            } else {
                fetchOnBoardingDetails(token, user, organization)
            }
        } else if (deepLinkView.isNotNull()) {
            deepLinkView?.onLoginUserFailure()
        }
    }

    /**
     * Passes the card back with the orgId and payload captured when the request started. On
     * failure, the error message goes to the view.
     */
    @Instrumented
    inner class GetCardDetailsSubscriber(private val mOrgId: Int,
                                         private val deepLinkExtraPayload: DeepLinkExtraPayload?)
        : SingleSubscriber<Card>(){

        override fun onSuccess(card: Card?) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.d("GetCardDetailsSubscriber onSuccess ==>> %s ",
                        GsonBuilder().setPrettyPrinting().create().toJson(card))
            }
            deepLinkView?.onSuccessCardDetails(card, mOrgId, deepLinkExtraPayload)
        }

        override fun onError(e: Throwable) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("GetCardDetailsSubscriber onError ==>> %s ", e.message)
            }
            deepLinkView?.onCardDetailsFailure(e.message)
        }
    }

    /**
     * Mirrors GetCardDetailsSubscriber for channels. Failures reach the view without the error
     * message.
     */
    @Instrumented
    inner class GetChannelDetailsSubscriber(
            private val deepLinkExtraPayload: DeepLinkExtraPayload?)
        : SingleSubscriber<Channel>(){

        override fun onSuccess(channel: Channel?) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.d("GetCardDetailsSubscriber onSuccess ==>> %s ",
                        GsonBuilder().setPrettyPrinting().create().toJson(channel))
            }
            deepLinkView?.onSuccessChannelDetails(channel, deepLinkExtraPayload)
        }

        override fun onError(e: Throwable) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("GetChannelDetailsSubscriber onError ==>> %s ", e.message)
            }
            deepLinkView?.onChannelDetailsFailure()
        }
    }

    @Instrumented
    inner class GetUserDetailsSubscriber : SingleSubscriber<User>(){

        override fun onSuccess(user: User?) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.d("GetUserDetailsSubscriber onSuccess ==>> %s ",
                        GsonBuilder().setPrettyPrinting().create().toJson(user))
            }
            deepLinkView?.onSuccessUserDetails(user)
        }

        override fun onError(e: Throwable) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("GetUserDetailsSubscriber onError ==>> %s ", e.message)
            }
            deepLinkView?.onUserDetailsFailure()
        }
    }

    @Instrumented
    inner class GetPublicProfileSubscriber : SingleSubscriber<User>(){

        override fun onSuccess(user: User?) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.d("GetPublicProfileSubscriber onSuccess ==>> %s ",
                        GsonBuilder().setPrettyPrinting().create().toJson(user))
            }
            // A null user or a null profile gives 0. For example, profile id 57 triggers
            // loadUserDetails("57"), while 0 or a negative id reports a user failure.
            val userId = if (user.isNotNull() && user?.profile.isNotNull())
                user?.profile?.id else 0
            if ((userId ?: 0) > 0) {
                // Loading was just hidden and is shown again by loadUserDetails for the second
                // request.
                loadUserDetails(userId.toString())
            } else if (deepLinkView.isNotNull()) {
                deepLinkView?.onUserDetailsFailure()
            }
        }

        override fun onError(e: Throwable) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("GetPublicProfileSubscriber onError ==>> %s ", e.message)
            }
            deepLinkView?.onUserDetailsFailure()
        }
    }

    @Instrumented
    inner class GetLoggedInUserDetailsSubscriber(private val mToken: String?)
        : SingleSubscriber<User>(){

        /**
         * Loading is left as it is here because loginToOrganization continues the chain and shows
         * it again itself.
         */
        override fun onSuccess(user: User?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetUserSubscriber onSuccess ==>> %s ",
                        GsonBuilder().setPrettyPrinting().create().toJson(user))
            }
            if (user.isNotNull()) {
                loginToOrganization(mToken, user)
            } else if (deepLinkView.isNotNull()) {
                deepLinkView?.onLoginUserFailure()
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetLoggedInUserDetailsSubscriber onError ==>> %s ", e.message)
            }
            deepLinkView?.onLoginUserFailure()
        }
    }

    @Instrumented
    inner class GetLoggedInOrganizationDetailsSubscriber(
            private val mToken: String?, private val mUser: User?)
        : SingleSubscriber<Organization>() {

        /**
         * Hides the loading shown by loginToOrganization before the session lookup, which shows
         * none of its own.
         */
        override fun onSuccess(organization: Organization) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.d("GetLoggedInOrganizationDetailsSubscriber onSuccess ==>> %s ",
                        GsonBuilder().setPrettyPrinting().create().toJson(organization))
            }
            // The organization returned here is the one compared against the session ids and then
            // carried to the view.
            fetchUserOrganizationIds(mToken, mUser, organization)
        }

        override fun onError(e: Throwable) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("GetTeamDetailsSubscriber onError ==>> %s ", e.message)
            }
            deepLinkView?.onLoginUserFailure()
        }
    }

    @Instrumented
    inner class GetLoggedInUserOrganizationIdsSubscriber(private val mToken: String?,
                                                         private val mUser: User?,
                                                         private val mOrganization: Organization)
        : SingleSubscriber<List<Int>>() {

        /**
         * Checks whether the just-logged-in organization is already among the session's
         * organization ids. For example, ids [3, 7] with organization id 7 report an existing
         * login. A null or empty list, or no match, continues to routeDeepLink.
         */
        override fun onSuccess(orgIds: List<Int>?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetLoggedInUserOrganizationIdsSubscriber onSuccess ==>> %s ",
                        GsonBuilder().setPrettyPrinting().create().toJson(orgIds))
            }
            var organizationFound = false
            if (orgIds.isNotNull() && orgIds.isNotEmpty()) {
                orgIds?.forEach {
                    if (it == mOrganization.id) {
                        organizationFound = true
                        // In Kotlin this label only ends the current lambda call, so the loop
                        // keeps going; the flag stays true once set.
                        return@forEach
                    }
                }
                if (organizationFound) {
                    deepLinkView?.onLoginUserAlreadyLoggedIn(mToken, mUser, mOrganization)
                    return
                }
            }
            routeDeepLink(mToken, mUser, mOrganization)
        }

        /**
         * A failed lookup is treated like an unmatched one, so login still proceeds through
         * routeDeepLink.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetLoggedInUserOrganizationIdsSubscriber onError ==>> %s ", e.message)
            }
            routeDeepLink(mToken, mUser, mOrganization)
        }
    }

    @Instrumented
    inner class GetOnBoardingDetailsSubscriber(
            private val mToken: String?, private val mUser: User?, private val mOrganization: Organization)
        : SingleSubscriber<OnBoardingInitialData?>(){

        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetOnBoardingDetailsSubscriber onSuccess ==>> %s ",
                        GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData))
            }
            if (mUser.isNotNull() && deepLinkView.isNotNull()) {
                // Stores the onboarding data on the same User instance that is later handed to the
                // view.
                mUser?.onBoardingInitialData = onBoardingInitialData
                fetchLaunchDarklyFlags(mToken, mUser, mOrganization)
            } else if (deepLinkView.isNotNull()) {
                deepLinkView?.onLoginUserFailure()
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetOnBoardingDetailsSubscriber onError ==>> %s ", e.message)
            }
            // An onboarding failure ends the chain with a login failure instead of continuing to
            // the flags.
            deepLinkView?.onLoginUserFailure()
        }
    }

    @Instrumented
    inner class GetLaunchDarklyFlagsSubscriber(private val mToken: String?, private val mUser: User?, private val mOrganization: Organization?)
        : SingleSubscriber<LaunchDarklyFlags?>(){

        /**
         * When both the flags and the organization are present, it registers the flag change
         * listener, builds the REST service parameters and fires that request without waiting for
         * its result. It then always completes login.
         */
        override fun onSuccess(launchDarklyFlags: LaunchDarklyFlags?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetLaunchDarklyFlagsSubscriber onSuccess ==>> %s ",
                        GsonBuilder().setPrettyPrinting().create().toJson(launchDarklyFlags))
            }
            if (launchDarklyFlags.isNotNull() && mOrganization.isNotNull()) {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, mOrganization?.id ?: 0)
                val restAPIServiceParameters = RestAPIServiceParameters()
                restAPIServiceParameters.organizationId = mOrganization?.id ?: 0
                if (deepLinkView.isNotNull() && deepLinkView?.getViewContext().isNotNull()) {
                    // A homePage is upgraded to https when present. Otherwise EdDataUtility
                    // derives the endpoint from the view's context and the null homePage. Without
                    // a view context, the endpoint is left unset.
                    val endpoint = if (mOrganization?.homePage.isNotNull()) {
                        PresentationUtility.upgradeToHttps(mOrganization?.homePage)
                    } else {
                        EdDataUtility.getApiEndPoint(deepLinkView?.getViewContext(), mOrganization?.homePage)
                    }
                    restAPIServiceParameters.endpoint = endpoint
                }
                mRestApiServiceRequestUseCase.executeSingle(RestApiServiceRequestSubscriber(),
                        restAPIServiceParameters)
            }
            deepLinkView?.onSuccessLoginUser(mToken, mUser, mOrganization)
        }

        /**
         * A flag failure still completes login, so the user is never blocked by a LaunchDarkly
         * error.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetLaunchDarklyFlagsSubscriber onError ==>> %s ", e.message)
            }
            deepLinkView?.onSuccessLoginUser(mToken, mUser, mOrganization)
        }
    }


    @Instrumented
    inner class GetTeamDetailsSubscriber(
            private val mUser: User?, private val mOrganization: Organization?,
            var mTrackGroupInviteRequest: Boolean)
        : SingleSubscriber<TeamListItem>(){

        override fun onSuccess(team: TeamListItem?) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.d("GetTeamDetailsSubscriber onSuccess ==>> %s ",
                        GsonBuilder().setPrettyPrinting().create().toJson(team))
            }
            deepLinkView?.onSuccessTeamDetails(team)
            if (mTrackGroupInviteRequest) {
                // The flag is forwarded as-is; because of the check above, this call always passes
                // true.
                CleverTapUtil.trackAcceptDeclineGroup(team, mUser, mOrganization, mTrackGroupInviteRequest)
            }
        }

        override fun onError(e: Throwable) {
            hideLoading()
            if (EdDataConstant.enableFlag) {
                Timber.e("GetTeamDetailsSubscriber onError ==>> %s ", e.message)
            }
            deepLinkView?.onTeamDetailsFailure()
        }
    }

    inner class AcceptDeclineGroupInviteSubscriber(
            private val mUser: User?,
            private val mOrganization: Organization?,
            private val mGroupId : String?)
        : SingleSubscriber<ResponseResult>(){

        /**
         * On success, the team is reloaded by the original group id string with tracking on, so
         * the view shows the updated team.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            hideLoading()
            loadTeamDetails(mGroupId, true, mUser, mOrganization)
        }

        override fun onError(e: Throwable) {
            hideLoading()
            // The message is logged and shown only when it has text, while the team failure
            // callback is always called.
            if (PresentationUtility.hasText(e.message)) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("AcceptDeclineGroupInviteSubscriber onError ==>> %s", e.message)
                }
                deepLinkView?.onErrorMessage(e.message)
            }
            deepLinkView?.onTeamDetailsFailure()
        }
    }
}
