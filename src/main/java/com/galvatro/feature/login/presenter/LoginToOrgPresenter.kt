/*
 * Drives the screen where a user logs in to an organization. attachView stores the view and
 * context and backs up the current REST API service. setOrgDetails then shows loading, points the
 * REST service at the organization's endpoint and, whether that succeeds or fails, runs the
 * login-to-organization use case; the result goes to the view's organization chooser.
 * initLaunchDarkly loads feature flags for a chosen organization, points the REST service at it
 * and shows the organization even if loading the flags fails. attachView must come first because
 * every later step reads the stored context, and onDestroy unsubscribes all four use cases.
 */
package com.galvatro.feature.login.presenter

import android.content.Context

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.LaunchDarklyFlags
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RestAPIServiceParameters
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.login.view.LoginToOrgView
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber
import com.galvatro.util.PresentationUtility
import com.google.gson.GsonBuilder

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

/*
 * Login presenter
 */
@PerActivity
class LoginToOrgPresenter @Inject constructor(
    @Named("loginToOrganization") private val loginToOrganizationUseCase: LoginToOrganization?,
    @Named("initializeRestApiService") private val restApiServiceRequestUseCase: RestApiServiceRequest?,
    @Named("removeAllCache") private val removeAllCacheUseCase: RemoveAllCache?,
    @Named("LaunchDarklyUseCase") private val launchDarklyUseCase: LaunchDarklyUseCase?
) {

    /**
     * Both stay null until attachView. View calls are null-safe and do nothing before attach, but
     * property loading would get a null context.
     */
    private var view: LoginToOrgView? = null
    private var context: Context? = null

    /**
     * Set only by setOrgDetails. When orgName has no text, the endpoint is read from the
     * properties file instead of being built from these values.
     */
    private var orgName: String? = null
    private var domainName: String? = null

    /*
     * Initializes rest api service and then request for organization details
     */
    private fun showLoadingAndInitRestApi() {
        showLoadingState()
        initRestApiService()
    }

    private fun hideLoadingIndicator() {
        view?.hideLoading()
    }

    private fun executeLoginToOrganization() {
        loginToOrganizationUseCase?.execute(LoginToOrgSubscriber())
    }

    private fun showOrganizationDetails(organization: Organization) {
        view?.showOrganizationChooser(organization)
    }

    /**
     * Backs up the current rest api service.
     */
    fun backupRestApiService() {
        // The result is only logged, and nothing reaches the view, so the login flow does not wait
        // for this backup.
        restApiServiceRequestUseCase?.subscribeToService(object : DefaultSubscriber<Boolean>() {
            override fun onCompleted() {
                if (EdDataConstant.enableFlag) Timber.d("Backup Up Rest API Service onCompleted")
            }

            override fun onError(e: Throwable) {
                Timber.e("Backup Up Rest API Service onError ==> %s", e.message)
            }

            override fun onNext(isBackedUp: Boolean) {
                if (EdDataConstant.enableFlag) Timber.d("Backup Up Rest API Service onNext ==>> $isBackedUp")
            }
        })
    }

    /**
     * Offline errors show the empty state and no message. Any other error is turned into text by
     * ErrorMessageFactory and shown as a message.
     */
    private fun handleError(e: ErrorBundle) {
        if (EdDomainUtility.isOfflineException(e.exception)) {
            view?.showEmptyState()
        } else {
            val errorMessage = ErrorMessageFactory.create(view?.getContext(), e.exception)

            Timber.e("errorMessage ===> $errorMessage")
            view?.showMessage(errorMessage)
        }
    }

    private fun showLoadingState() {
        view?.showLoading()
    }

    /*
     * Rx Subscribers
     */
    inner class LoginToOrgSubscriber : SingleSubscriber<Organization>() {
        /**
         * The pretty-printed JSON is built only when enableFlag is true. Loading is not hidden on
         * this path, unlike in onError.
         */
        override fun onSuccess(organization: Organization) {
            if (EdDataConstant.enableFlag) Timber.d(
                "LoginToOrgSubscriber onNext ==>> %s",
                GsonBuilder().setPrettyPrinting().create().toJson(organization)
            )

            showOrganizationDetails(organization)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e(
                "LoginToOrgSubscriber onError ==>> %s",
                e.message
            )
            // Loading is hidden first so the error message or empty state is not shown under the
            // spinner.
            hideLoadingIndicator()
            handleError(DefaultErrorBundle(e as Exception))
        }
    }

    /**
     * Unsubscribes all use cases.
     */
    fun onDestroy() {
        // Cancels the use cases' running subscriptions so their callbacks stop reaching this
        // presenter.
        loginToOrganizationUseCase?.unsubscribe()
        removeAllCacheUseCase?.unsubscribe()
        restApiServiceRequestUseCase?.unsubscribe()
        launchDarklyUseCase?.unsubscribe()
    }

    /**
     * Only logs the result; no state or view change depends on clearing the cache.
     */
    inner class RemoveAllCacheSubscriber : SingleSubscriber<Boolean>() {
        override fun onError(e: Throwable) {
            Timber.e("RemoveAllCacheSubscriber onError ==>> %s", e.message)
        }

        override fun onSuccess(isRemoved: Boolean) {
            if (isRemoved && EdDataConstant.enableFlag) Timber.d(
                "RemoveAllCacheSubscriber: $isRemoved"
            )
        }
    }

    fun initLaunchDarkly(token: String?, organization: Organization?, platformVersion: Int) {
        // The properties file is chosen by getPropertiesFileName(context), so this needs the
        // context set in attachView.
        val properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context))
        // Both the flag service endpoint and the SDK key come from that file. If a key is missing,
        // null is passed on to the use case.
        val endPoint = properties.get("launch.darkly.services.api.endpoint.key") as String?
        val launchDarklyClientKey = properties.get("launchdarkly.sdk.key") as String?
        launchDarklyUseCase?.execute(
            if (organization != null) LaunchDarklyDataSubscriber(
                organization
            ) else null,
            endPoint, token, launchDarklyClientKey, platformVersion
        )
    }

    inner class LaunchDarklyDataSubscriber(private val organization: Organization) :
        SingleSubscriber<LaunchDarklyFlags?>() {
        /**
         * A failure to load flags still shows the organization, so the user is never left stuck on
         * this screen.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> %s", e.message)
            }
            view?.showOrganization(organization)
        }

        /**
         * The REST request on this path is started and not awaited, so the view gets the
         * organization before the service finishes initializing.
         */
        override fun onSuccess(launchDarklyFlags: LaunchDarklyFlags?) {
            // Null flags register no flag listener; the service is still re-initialized and the
            // organization shown.
            launchDarklyFlags?.let {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(
                    launchDarklyFlags,
                    organization.id
                )
            }
            // Re-initializes the rest api service for the organization
            val serviceParameters = RestAPIServiceParameters()
            // Uses the same endpoint choice as initRestApiService, so keep the two in step. For
            // example, if orgName is null or empty, hasText is false and the endpoint is the
            // properties value under "api.endpoint.key".
            serviceParameters.organizationId = organization.id
            if (PresentationUtility.hasText(orgName)) {
                serviceParameters.endpoint =
                    EdDataUtility.buildApiEndPoint(context, orgName, domainName)
            } else serviceParameters.endpoint = EdDomainUtility.loadProperties(
                context,
                EdDomainUtility.getPropertiesFileName(context)
            )["api.endpoint.key"] as String?

            restApiServiceRequestUseCase?.executeSingle(
                RestApiServiceRequestSubscriber(),
                serviceParameters
            )
            view?.showOrganization(organization)
        }
    }

    /**
     * Initializes rest api service for the org's endpoint, then requests organization details.
     */
    fun initRestApiService() {
        // Example: after setOrgDetails("acme", domain), hasText("acme") is true, so the endpoint
        // comes from buildApiEndPoint(context, "acme", domain). No organizationId is set on this
        // path.
        val serviceParameters = RestAPIServiceParameters()
        if (PresentationUtility.hasText(orgName)) {
            serviceParameters.endpoint =
                EdDataUtility.buildApiEndPoint(context, orgName, domainName)
        } else serviceParameters.endpoint = EdDomainUtility.loadProperties(
            context,
            EdDomainUtility.getPropertiesFileName(context)
        )["api.endpoint.key"] as String?

        restApiServiceRequestUseCase?.executeSingle(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isInitialized: Boolean) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Initialize Rest API Service onNext ==>> $isInitialized")
                }
                // The success and error callbacks both go on to the login call, so a failed
                // re-initialization does not stop the flow; the call then runs on whatever service
                // is current.
                executeLoginToOrganization()
            }

            override fun onError(e: Throwable) {
                Timber.e("Initialize Rest API Service onError ==> %s", e.message)
                executeLoginToOrganization()
            }
        }, serviceParameters)
    }

    /**
     * Stores the organization details and requests the organization.
     */
    fun setOrgDetails(orgName: String?, domainName: String?) {
        // These values must be stored before loading starts, because initRestApiService reads them
        // to choose the endpoint.
        this.orgName = orgName
        this.domainName = domainName

        showLoadingAndInitRestApi()
    }

    /**
     * Removes all details from cache.
     */
    fun removeAllCache() {
        removeAllCacheUseCase?.subscribeClearAllCache(RemoveAllCacheSubscriber())
    }

    /*
     * Reverts initialized rest api service
     */
    fun revertRestApiService(serviceParameters: RestAPIServiceParameters?) {
        // The caller supplies the parameters to restore. The outcome is only logged and is never
        // reported to the view.
        restApiServiceRequestUseCase?.executeObservable(object : DefaultSubscriber<Boolean>() {
            override fun onCompleted() {
                if (EdDataConstant.enableFlag) Timber.d("Reverted Rest API Service onCompleted ==>> ")
            }

            override fun onError(e: Throwable) {
                Timber.e("Reverted Rest API Service onError ==> %s", e.message)
            }

            override fun onNext(isReverted: Boolean) {
                if (EdDataConstant.enableFlag) Timber.d("Reverted Rest API Service onNext: $isReverted")
            }
        }, serviceParameters)
    }

    /**
     * Intializes and attaches view, getting context from the view
     *
     * @param view
     */
    fun attachView(view: LoginToOrgView) {
        this.view = view
        // The context is taken once, here; every later use of properties or error text uses this
        // value.
        context = view.getContext()

        // A backup is made on every attach, before any org-specific re-initialization can replace
        // the service.
        backupRestApiService()
    }

    fun onResume() {
        // Not Implemented
    }

    fun onPause() {
        // Not Implemented
    }
}
