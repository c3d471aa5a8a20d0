/*
 * Shows the signed-in user's name, role, organization, picture and organization logo, read from
 * AppSessionManager. It also offers in-page logout controls, which are hidden for SSO sessions.
 * Logout builds a JWT from the stored org and secret keys and runs a guest login with it. On the
 * response it sends an mi_logout analytics event, replaces the saved user and tokens, clears the
 * back stack and opens IPSDKGuideFragment. initViews runs inside onCreateView and sets context,
 * appSessionManager and logoutRepository, which the later steps read. The fragment is also the
 * callback for the analytics push.
 */
package org.talroro.sdk.feature.profile

import GarroNia.OPEN_BRACE.AnalyticsEventBuilder
import GarroNia.OPEN_BRACE.DeviceUtils
import GarroNia.OPEN_BRACE.FloatingOverlayManager
import GarroNia.OPEN_BRACE.ImageLoader
import GarroNia.OPEN_BRACE.LoginCallback
import GarroNia.OPEN_BRACE.NavigationFragment
import GarroNia.OPEN_BRACE.PushClientResponseCallback
import GarroNia.OPEN_BRACE.RemoteApiClient
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.player.sdk.R
import org.talroro.sdk.feature.guide.view.IPSDKGuideFragment
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.feature.login.LoginRepository
import org.talroro.sdk.restapi.model.PushClientApiResponse
import org.talroro.sdk.restapi.model.User
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CirleImageView
import org.talroro.sdk.util.CommonUtil

/**
 * Shows the signed-in user's profile and handles logout.
 */
class ProfileFragment : NavigationFragment(), PushClientResponseCallback {

    /**
     * The host activity, assigned in initViews. It is used for image loading, repositories,
     * drawables and alert dialogs.
     */
    private lateinit var context: Context
    private lateinit var appSessionManager: AppSessionManager
    private lateinit var logoImageView: AppCompatImageView
    private lateinit var logoProgressBar: ProgressBar
    /**
     * Sends the logout analytics event. This fragment is registered as its callback in initViews.
     */
    private lateinit var logoutRepository: InsightAnalyticsForLogoutRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu runs and can hide the apps and logout menu entries.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.ipsdk_fragment_profile, container, false)
        // initViews runs before the view is returned, so every lateinit field is set before
        // onViewCreated reads them.
        initViews(view)
        return view
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the header from the user stored in AppSessionManager. Each view lookup is
        // null-safe, so a view absent from the layout is skipped.
        requireView().findViewById<AppCompatTextView>(R.id.tv_profilePage_name)?.setText(appSessionManager.user.firstName + " " + appSessionManager.user.lastName)
        requireView().findViewById<AppCompatTextView>(R.id.tv_profilePage_role)?.setText("Role - " +appSessionManager.user.role)
        requireView(). findViewById<AppCompatTextView>(R.id.tv_profilePage_profileOrg)?. setText(appSessionManager.user.organization.name)

        // For SSO sessions both logout controls are hidden. The menu logout entry is hidden too,
        // so startLogin cannot be reached from this screen.
        if (appSessionManager.isSsoLogin) {
            requireView().findViewById<AppCompatTextView>(R.id.iv_profilePage_logoutLabel)?.visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.iv_profilePage_logoutImage)?.visibility = View.GONE

        }

        // The label and the image both start the same logout flow through startLogin.
        requireView().findViewById<AppCompatTextView>(R.id.iv_profilePage_logoutLabel)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                startLogin()
            }
        })

        requireView().findViewById<AppCompatImageView>(R.id.iv_profilePage_logoutImage)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                startLogin()
            }
        })

        //Profile list icon image loading
        if (appSessionManager.user.imageUrl != null) {
            // The request URL is the user's image URL followed directly by the CDN signature, the
            // same scheme loadOrganizationLogo uses.
            ImageLoader.loadImage(
                context,
                appSessionManager.user?.imageUrl + appSessionManager.user?.cdnSignature,
                requireView().findViewById<CirleImageView>(R.id.iv_profilePage_image),
                R.drawable.ipsdk_image_user
            )
        }
    }

    private fun sendLogoutEvent() {
        // Builds the mi_logout session event from the current session data and dumps it through
        // DeviceUtils. It then pushes the event, and the result comes back to onError or onSuccess
        // below.
        val insightAnalyticsPushClientBody =
            AnalyticsEventBuilder.getInstance().buildSessionEventBody(
                appSessionManager,
                context,
                "mi_logout"
            )

        DeviceUtils.dumpPayload(context, insightAnalyticsPushClientBody)
        logoutRepository.pushAnalyticsEvent(insightAnalyticsPushClientBody)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The apps and logout menu entries are hidden on this screen, leaving logout to the
        // in-page controls.
        menu.findItem(R.id.ipsdk_action_apps)?.isVisible = false
        menu.findItem(R.id.ipsdk_action_logout)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object Factory {
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    private fun setupActionBar() {
        // Treats the host as IPSDKHomeDialogActivity. When there is no activity, actionBar is null
        // and every call below is skipped.
        val actionBar = (activity as IPSDKHomeDialogActivity?)?.supportActionBar
        actionBar?.show()
        actionBar?.setTitle("")
        actionBar?.setDisplayShowTitleEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as IPSDKHomeDialogActivity?)?.setToolbarTitle(getString(R.string.ipsdk_profile))
        actionBar?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.white))
        actionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(context, R.drawable.ipsdk_ic_back_arrow))
    }

    private fun loadOrganizationLogo() {
        //Show the progress while loading
        logoProgressBar.visibility = View.VISIBLE
        val organization = appSessionManager.user.organization
        if (organization != null) {
            val url = organization.imageUrl
            if (url != null){
                // Same URL scheme as the profile image: the logo URL with the CDN signature
                // appended. For example, "a/logo.png" with signature "?s" gives "a/logo.png?s".
                val uri = "$url${appSessionManager.user.cdnSignature}"

                ImageLoader.loadBitmapIntoView(context, uri, logoImageView, object :
                    ImageLoader.ImageLoadingCallback {
                    override fun onBitmapLoaded(bitmap: Bitmap) {
                        // Hide the progress once the logo is loaded
                        logoProgressBar.visibility = View.GONE
                    }
                })
            } else {
                logoProgressBar.visibility = View.GONE
            }
        } else {
            logoProgressBar.visibility = View.GONE
        }
    }

    private fun initViews(view: View) {
        //Initialize the activity required at oncreateView method
        context = requireActivity()
        appSessionManager = AppSessionManager(context)

        //Get access of the logout repository
        logoutRepository = InsightAnalyticsForLogoutRepository(context)
        // Registers this fragment, so logout event results arrive in onError and onSuccess below.
        logoutRepository.setLogoutResponseInterface(this@ProfileFragment)

        //Get the logo view and set the organization logo
        logoImageView = view.findViewById(R.id.ivMyGuideLogo)
        logoProgressBar = view.findViewById(R.id.logo_progressbar)
        //Set the action bar of the profile fragment
        setupActionBar()
        //Load logo of the organization and set in the profile fragment imageview
        loadOrganizationLogo()

    }

    private fun startLogin() {
        showProgressBar()
        // The org and secret keys stored in the session become the JWT for a fresh guest login.
        val sdkOrgKey = appSessionManager.orgKey
        val secretKey = appSessionManager.secretKey

        // Request a JWT auth token using the SDK org key and secret key
        requestToken(sdkOrgKey, secretKey, context)
    }

    private fun hideProgressBar() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    private fun showProgressBar() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    private fun requestToken(appKey: String, appSecret: String,
        context: Context
    ) {
        // When buildJwt returns null or an empty string, no login is attempted and nothing else in
        // this method runs.
        val jwtToken = CommonUtil.buildJwt(appKey, appSecret)

        if (jwtToken != null && jwtToken.isNotEmpty()) {
            loginWithToken(jwtToken, context)
        }
    }

    private fun loginWithToken(jwtToken: String, context: Context) {
        // Resets the client's tokens so that only the new JWT is set before guestLogin is called.
        RemoteApiClient.apiManager.setAuthorizationToken(jwtToken)
        RemoteApiClient.apiManager.clearAccessToken()
        RemoteApiClient.apiManager.setRefreshToken(null)

        val loginRepository = LoginRepository(context)
        loginRepository.setLoginResponseInterface(object : LoginCallback {
            // Runs for any login response, because statusCode is not checked. A null userResponse
            // is passed on to saveUser and the access token.
            override fun onLoginResponse(statusCode: Int, userResponse: User?, accessToken: String?) {

                // The CDN signature is shared through FloatingOverlayManager. The logout event is
                // then built from the session as it stands, before logout and saveUser replace it.
                FloatingOverlayManager.cdnSignature = userResponse?.cdnSignature

                //add logout event here
                sendLogoutEvent()

                appSessionManager.logout()
                appSessionManager.saveUser(userResponse)

                if (!appSessionManager.isAppClientIdSaved) {
                    appSessionManager.setAppClientIdSaved(false)
                }

                // save the access token to the app preference set during the session
                RemoteApiClient.apiManager.accessToken = userResponse?.accesstoken

                // remove token used during creation of the session
                RemoteApiClient.apiManager.clearAuthorizationToken()

                //close the current view
                val fragmentManager = requireActivity().supportFragmentManager
                // Pops every back-stack entry, because of POP_BACK_STACK_INCLUSIVE with a null
                // name. The guides screen is then added as the only one.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                // Opens the guides screen titled with ipsdk_guides, tagged with the fragment's
                // class name.
                addFragmentToContainer(
                    IPSDKGuideFragment.newInstance("", getString(R.string.ipsdk_guides), false),
                    IPSDKGuideFragment::class.java.name
                )
                hideProgressBar()
            }

            // A login failure only hides the spinner and shows no message. The client tokens were
            // already reset before guestLogin.
            override fun onLoginError(errorMessage: String?) {
                hideProgressBar()
            }
        })
        // Starts the request. All further work happens in the callbacks above.
        loginRepository.guestLogin()
    }

    override fun onError(error: String?) {
        // A failed logout analytics push shows its text in an alert. The result is delivered on
        // the main thread after onLoginResponse has already moved to the guides screen.
        showAlert(error)
        hideProgressBar()
    }

    /**
     * A successful analytics push needs no action here.
     */
    override fun onSuccess(response: PushClientApiResponse) {
    }

    private fun showAlert(message: String?) {
        CommonUtil.showAlertDialog(context, message)
    }

}
