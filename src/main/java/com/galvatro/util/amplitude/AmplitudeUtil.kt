/*
 * Sends user identity and analytics events to Amplitude through stateless companion functions that
 * all use the SDK's default instance. initialize must run first, with the API key read from the
 * build's properties file. The other functions then set or clear the user identity, or log named
 * events with JSON property bags. Every function returns at once when the build type is release,
 * compared case-insensitively. User objects are copied through UserEntityDataMapper and decrypted
 * before any field is read. The login and signup events set the identity before logging, so the
 * event carries the new user id.
 */
package com.galvatro.util.amplitude

import android.app.Application
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.domain.util.EncryptionDecryptionObjectUtility
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Has no instance state; all behavior lives in the companion object.
 */
class AmplitudeUtil {

    companion object {
        /***
         * this function is initializing amplitude
         */
        fun initialize(application: Application?) {
            // The match ignores case, so "Release" also skips setup, like the same guard in every
            // other function here.
            if ("release".equals(EdDomainConstant.debugBuildType, true))
                return

            // Loads the properties file whose name is chosen per application; the
            // amplitude.api.key entry must be present in it.
            val commonProperties = EdDomainUtility.loadProperties(
                application,
                EdDomainUtility.getPropertiesFileName(application)
            )
            // A missing key yields null and the cast to String throws; with no try block here,
            // that failure reaches the caller.
            val amplitudeApiKey = commonProperties["amplitude.api.key"] as String

            val amplitude = Amplitude.getInstance()
            // Initializes the shared instance with the key and turns on foreground tracking, so
            // sessions follow the app moving in and out of the foreground.
            amplitude.initialize(application, amplitudeApiKey).enableForegroundTracking(application)
        }

        /***
         * this function is for setting user's identity
         */
        fun setUserIdentity(user: User?, organization: Organization?, startNewSession: Boolean = false) {
            // Any exception from copying, decrypting or the SDK calls is caught, and it is only
            // logged when EdDataConstant.enableFlag is set.
            try {
                if ("release".equals(EdDomainConstant.debugBuildType, true))
                    return

                // The user is copied and then decrypted, so the fields sent below are decrypted
                // values; a null result sends no identity.
                val encryptedUser = UserEntityDataMapper.copyUser(user)
                val decryptedUser = EncryptionDecryptionObjectUtility.decryptObject<User>(encryptedUser)

                //Executing Logout
                logoutUser()

                if (decryptedUser != null) {
                    // With an organization given, its id and name are sent; with organization null
                    // the org fields come from the user instead, e.g.
                    // decryptedUser.organizationId.
                    if (organization != null) {
                        // startNewSession is passed through, so the caller decides whether
                        // changing the user id also starts a new session.
                        Amplitude.getInstance().setUserId(decryptedUser.id.toString(), startNewSession)
                        val identify = Identify()
                        identify.set("User Id", decryptedUser.id)
                            .set("Org ID", organization.id)
                            .set("Org Name", organization.name)
                            .set("Email ID", decryptedUser.email)
                        Amplitude.getInstance().identify(identify)
                    } else {
                        Amplitude.getInstance().setUserId(decryptedUser.id.toString(), startNewSession)
                        val identify = Identify()
                        identify.set("User Id", decryptedUser.id)
                            .set("Org ID", decryptedUser.organizationId)
                            .set("Org Name", decryptedUser.organizationName)
                            .set("Email ID", decryptedUser.email)
                        Amplitude.getInstance().identify(identify)
                    }
                }
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in trackLoginEvent ==>> ${ex.message}")
            }
        }

        /***
         * this function is executing logOut
         */
        fun logoutUser() {
            try {
                if ("release".equals(EdDomainConstant.debugBuildType, true))
                    return

                // A null user id detaches later events from the previous user.
                Amplitude.getInstance().setUserId(null)
                val identify = Identify()
                // Unsets exactly the four properties that setUserIdentity sets, so a property
                // added there needs a matching unset here.
                identify.unset("User Id").unset("Org ID").unset("Org Name").unset("Email ID")
                Amplitude.getInstance().identify(identify)
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in logoutUser ==>> ${ex.message}")
            }
        }

        /***
         * this function is for sending Mobile - Card Viewed event
         */
        fun trackCardViewedEvent(card: Card?, user: User?, destination: String) {
            try {
                if ("release".equals(EdDomainConstant.debugBuildType, true))
                    return

                // Decryption runs before the null check on card, so a null card still copies and
                // decrypts the user but sends nothing.
                val encryptedUser = UserEntityDataMapper.copyUser(user)
                val decryptedUser = EncryptionDecryptionObjectUtility.decryptObject<User>(encryptedUser)

                card?.let {
                    val eventProperties = JSONObject()
                    eventProperties.put("Platform", "Android")
                    eventProperties.put("Device Type", PresentationUtility.getDeviceName())
                    eventProperties.put("Version", "2023.12")
                    // With a null user the id is null, and org.json then removes the key instead
                    // of storing null; the email is added only when present.
                    eventProperties.put("User Id", decryptedUser?.id)
                    decryptedUser?.email?.let { eventProperties.put("Email ID", it) }
                    eventProperties.put("Card Title", PresentationUtility.getCardDisplayText(card))
                    eventProperties.put("Card ID", card.id)
                    eventProperties.put("Card Type", CleverTapUtil.getCardType(card))
                    // destination is sent unchanged as the screen the card was viewed from.
                    eventProperties.put("Source destination", destination)
                    Amplitude.getInstance().logEvent("Mobile - Card Viewed", eventProperties)
                }
            } catch (ex: JSONException) {
                if (EdDataConstant.enableFlag) Timber.e("JSONException caught in trackCardViewedEvent ==>> ${ex.message}")
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in trackCardViewedEvent ==>> ${ex.message}")
            }
        }

        /***
         * this function is for sending Mobile - Livestream Started event
         */
        fun trackLiveStreamStatusEvent(card: Card?, user: User?, isStartedRequestEvent: Boolean) {
            // Unlike the other trackers, the guard, copy and decryption sit outside the try, so
            // exceptions from them reach the caller.
            if ("release".equals(EdDomainConstant.debugBuildType, true))
                return

            val encryptedUser = UserEntityDataMapper.copyUser(user)
            val decryptedUser = EncryptionDecryptionObjectUtility.decryptObject<User>(encryptedUser)
            card?.let {
                try {
                    val eventProperties = JSONObject()
                    eventProperties.put("Platform", "Android")
                    eventProperties.put("Device Type", PresentationUtility.getDeviceName())
                    eventProperties.put("Version", "2023.12")
                    eventProperties.put("User Id", decryptedUser?.id)
                    decryptedUser?.email?.let { eventProperties.put("Email ID", it) }
                    eventProperties.put("Card Title", PresentationUtility.getCardDisplayText(card))
                    eventProperties.put("Card ID", card.id)
                    eventProperties.put("Card Type", CleverTapUtil.getCardType(card))
                    // Only the started case logs an event; with false the properties are built and
                    // nothing is sent.
                    if (isStartedRequestEvent) {
                        Amplitude.getInstance().logEvent("Mobile - Livestream Started", eventProperties)
                    }
                } catch (ex: JSONException) {
                    if (EdDataConstant.enableFlag) Timber.e("JSONException caught in trackLiveStreamStartedEndedStatusEvent ==>> ${ex.message}")
                } catch (ex: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e("Exception caught in trackLiveStreamStartedEndedStatusEvent ==>> ${ex.message}")
                }
            }
        }

        /**
         * This function is to track Mobile - Search event.
         */
        fun trackSearchEvent(query: String?) {

            try {
                if ("release".equals(EdDomainConstant.debugBuildType, true))
                    return
                // A null query sends nothing, while an empty string is still logged. No user
                // fields are attached, only the platform and the query text.
                query?.let {
                    val eventProperties = JSONObject()
                    eventProperties.put("Platform", "Android")
                    eventProperties.put("Search Query Text", it)
                    Amplitude.getInstance().logEvent("Mobile - Search", eventProperties)
                }
            } catch (ex: JSONException) {
                if (EdDataConstant.enableFlag) Timber.e("JSONException caught in trackSearchEvent ==>> ${ex.message}")
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in trackSearchEvent ==>> ${ex.message}")
            }
        }

        /***
         * this function is for sending Mobile - Login event
         */
        fun trackUserLoginEvent(user: User?, organization: Organization?, startNewSession: Boolean = false) {
            try {
                if ("release".equals(EdDomainConstant.debugBuildType, true))
                    return

                val encryptedUser = UserEntityDataMapper.copyUser(user)
                val decryptedUser = EncryptionDecryptionObjectUtility.decryptObject<User>(encryptedUser)
                // A null decrypted user skips both the identity update and the event.
                decryptedUser?.let {
                    // Identity is set before logEvent, so the login event is attributed to the new
                    // user id; startNewSession defaults to false.
                    setUserIdentity(it, organization, startNewSession)
                    val eventProperties = JSONObject()
                    eventProperties.put("Platform", "Android")
                    eventProperties.put("Device Type", PresentationUtility.getDeviceName())
                    eventProperties.put("Version", "2023.12")
                    eventProperties.put("User Id", it.id)
                    it.email?.let { eventProperties.put("Email ID", it) }
                    Amplitude.getInstance().logEvent("Mobile - Login", eventProperties)
                }
            } catch (ex: JSONException) {
                if (EdDataConstant.enableFlag) Timber.e("JSONException caught in trackUserLoginEvent ==>> ${ex.message}")
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in trackUserLoginEvent ==>> ${ex.message}")
            }
        }

        /***
         * this function is for sending Mobile - Signup event
         */
        fun trackUserSignUpEvent(user: User?, organization: Organization?)
        {
            try {
                if ("release".equals(EdDomainConstant.debugBuildType, true))
                    return

                val encryptedUser = UserEntityDataMapper.copyUser(user)
                val decryptedUser = EncryptionDecryptionObjectUtility.decryptObject<User>(encryptedUser)
                decryptedUser?.let {
                    // Signup always starts a new session when it sets the identity, while login
                    // takes that choice from its caller.
                    setUserIdentity(it, organization, true)
                    val eventProperties = JSONObject()
                    eventProperties.put("Platform", "Android")
                    eventProperties.put("Device Type", PresentationUtility.getDeviceName())
                    eventProperties.put("Version", "2023.12")
                    eventProperties.put("User Id", it.id)
                    it.email?.let { eventProperties.put("Email ID", it) }
                    Amplitude.getInstance().logEvent("Mobile - Signup", eventProperties)
                }
            } catch (ex: JSONException) {
                if (EdDataConstant.enableFlag) Timber.e("JSONException caught in trackUserSignUpEvent ==>> ${ex.message}")
            } catch (ex: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in trackUserSignUpEvent ==>> ${ex.message}")
            }
        }
    }
}
