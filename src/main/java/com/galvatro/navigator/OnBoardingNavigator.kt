/*
 * Routes users into and through the onboarding screens: navigateOnBoarding reads which onboarding
 * steps are still pending and opens the first matching screen, or ends onboarding and goes home.
 * Each open method builds an Intent for one screen and copies its arguments into string-keyed
 * extras. It can optionally clear the task, then starts the screen and calls
 * overridePendingTransition on the caller, so every non-null Context passed in must be an
 * Activity. LaunchDarklyManager.isMobilePicassoOnBoardingEnabled picks between the V5 and older
 * screen classes in several methods, and the receiving screens must read the same extra keys
 * written here. Most openers sit in the companion as @JvmStatic, so they can be called without the
 * injected singleton.
 */
package com.galvatro.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Cache
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.User
import com.galvatro.feature.darkTheme.DarkThemeSettingActivity
import com.galvatro.feature.fspregistration.view.activity.FspDeclarationActivity
import com.galvatro.feature.fspregistration.view.activity.FspRegistrationActivity
import com.galvatro.feature.genpactonboarding.view.activity.GenpactInterestActivity
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity
import com.galvatro.feature.onboarding.view.activity.OnBoardingSkillAssessmentActivity
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingCompletedV5Activity
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingContactDetailsV5Activity
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingInterestsV5Activity
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingOccupationV5Activity
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingSetUserInfoV5Activity
import com.galvatro.feature.onboardingPicasso.view.activity.OnBoardingSkillsV5Activity
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingAdditionalInfoActivity
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingInterestsV2Activity
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOccupationActivity
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingOtherDetailsActivity
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSetUserInfoV2Activity
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSkillsV2Activity
import com.galvatro.feature.reception.view.activity.ReceptionActivity
import com.galvatro.feature.signup.view.activity.SignUpWithEmailV2Activity
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

/**
 * On boarding navigator class
 */
@Singleton
class OnBoardingNavigator @Inject constructor() : BaseNavigator() {

    /**
     * Open onBoarding interest screen
     */
    fun openOnBoardingInterests(activity: Context?, onBoardingInitialData: OnBoardingInitialData?,
                                screenType: String?, user: User?) {
        // A null Context makes the call do nothing. When isMobilePicassoOnBoardingEnabled is true
        // for this user, the V5 interests screen opens; otherwise the fallback interest activity
        // opens, and both get the same extras. The caller is not finished and the task is not
        // cleared, so it stays beneath the new screen.
        activity?.let {
            val onBoardingInterestsIntent = if (LaunchDarklyManager.isMobilePicassoOnBoardingEnabled(activity, user)) {
                OnBoardingInterestsV5Activity.newIntent(activity)
            } else NasscomOnBoardingInterestActivity.createIntent(activity)
            onBoardingInterestsIntent.putExtra("screen_type", screenType)
            onBoardingInterestsIntent.putExtra(EdDataConstant.onboardingInitialDataKey, onBoardingInitialData)
            it.startActivity(onBoardingInterestsIntent)
            (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
        }
    }

    /**
     * Open onBoarding interest screen
     */
    fun openTaxonomyTopicInterests(
        activity: Context?,
        taxonomyTopics: TaxonomyTopics?,
        screenType: String?
    ) {
        // Unlike openOnBoardingInterests, this makes no flag check, and the fallback interest
        // activity always opens. The topics are not put on the Intent directly: they are wrapped
        // in a Bundle under "taxonomy_topic", and that Bundle goes under "bundle_key", so the
        // receiver has to unwrap both levels.
        activity?.let {
            val onBoardingInterestsIntent = NasscomOnBoardingInterestActivity.createIntent(activity)
            val bundle = Bundle()
            bundle.putSerializable("taxonomy_topic", taxonomyTopics)
            onBoardingInterestsIntent.putExtra("screen_type", screenType)
            onBoardingInterestsIntent.putExtra("bundle_key", bundle)
            it.startActivity(onBoardingInterestsIntent)
            (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
        }
    }

    /**
     * Redirect user to on boarding flow
     */
    fun navigateOnBoarding(activity: Context?, onBoardingInitialData: OnBoardingInitialData?, provider: String?,
                           currentUser: User?, organization: Organization?, shouldUseBrandNewOnBoardingFlow: Boolean,
                           cache: Cache? = null) {
        // Runs on every call before any branch, so the stored logged-in user is refreshed
        // whichever screen follows. The branches below are tried in order and only the first
        // pending step opens. For example, data where both interests and skills are pending opens
        // the interests step, and the skills branch is reached only once interests is no longer
        // pending.
        PresentationUtility.updateLoggedInUser(activity, currentUser)
        // The completed check comes first, so the pending checks are never consulted for finished
        // users. Null initial data compares unequal to true and falls through to those checks.
        if (onBoardingInitialData?.onBoardingCompleted == true) {
            // The organization is saved and analytics are set up before navigating. CleverTap is
            // initialised per host name when the host-name option is enabled, or with the default
            // setup otherwise, and only then is the completion event tracked.
            PresentationUtility.saveOrganization(activity, organization)
            if (PresentationUtility.isCleverTapHostNameEnabled()) {
                CleverTapUtil.initializeCleverTapForHost(activity, organization?.hostName)
            } else {
                CleverTapUtil.initializeCleverTapDefault(activity)
            }
            CleverTapUtil.trackOnBoardingComplete()

            // With the V5 flag on, the completed screen opens with the task cleared; otherwise the
            // user goes straight home through navigateToHomeAfterOrgSwitch.
            if (LaunchDarklyManager.isMobilePicassoOnBoardingEnabled(activity, currentUser)) {
                openOnBoardingCompleted(activity, true, "from_onboarding")
            } else {
                navigateToHomeAfterOrgSwitch(activity, currentUser, false, false)
            }
        } else if (PresentationUtility.isSetUserInfoPending(onBoardingInitialData)) {
            // Skill assessment replaces set-user-info only when three conditions hold: it is
            // enabled, the user has a first name, and that name does not equal the user's own
            // nullString, ignoring case. A missing or null-like first name sends the user to the
            // set-user-info path instead.
            if (PresentationUtility.isSkillAssessmentEnabled(currentUser, activity, organization) &&
                currentUser?.firstName != null &&
                !currentUser.nullString.equals(other = currentUser.firstName, ignoreCase = true)) {
                openSkillAssessment(activity, "from_onboarding", onBoardingInitialData)
            } else {
                // Custom interest hosts skip set-user-info altogether. The return stops
                // openSetUserInfo from also running after the interest screen has been started.
                if (organization != null && PresentationUtility.isCustomInterestHost(organization.hostName)) {
                    openGenpactInterests(activity, null, "from_onboarding", true)
                    return
                }
                // Called with shouldFinishAll true, so the task is cleared and the caller is
                // finished.
                openSetUserInfo(activity, provider, true, currentUser)
            }
        } else if (PresentationUtility.isInterestsPending(onBoardingInitialData)) {
            // Within the interests step, the order decides the screen: skill assessment first,
            // then the organization's own interest screen, then the custom interest host, then the
            // default interests screen. An organization that both has org interests enabled and is
            // a custom interest host gets the org interest screen.
            if (PresentationUtility.isSkillAssessmentEnabled(currentUser, activity, organization)) {
                openSkillAssessment(activity, "from_onboarding", onBoardingInitialData)
            } else if (organization != null &&
                    PresentationUtility.isOrgInterestsEnabled(organization.hostName,
                            organization.id,
                            activity)) {
                openOnBoardingInterests(activity, onBoardingInitialData, "from_onboarding", currentUser)
            } else if (organization != null && PresentationUtility.isCustomInterestHost(organization.hostName)) {
                openGenpactInterests(activity, null, "from_onboarding", true)
            } else {
                // The task is cleared only when the caller is ReceptionActivity or
                // LoginWithPasswordActivity; from any other caller the new screen stacks on top.
                // The steps below apply the same rule.
                openInterests(activity, activity is ReceptionActivity || activity is LoginWithPasswordActivity,
                        "from_onboarding", shouldUseBrandNewOnBoardingFlow, currentUser)
            }
        } else if (PresentationUtility.isSkillsPending(activity, onBoardingInitialData, organization)) {
            // isSkillsPending is the only pending check that also takes the context and
            // organization into account.
            openSkills(activity, activity is ReceptionActivity || activity is LoginWithPasswordActivity,
                    "from_onboarding", shouldUseBrandNewOnBoardingFlow, currentUser)
        } else if (PresentationUtility.isAdditionalInfoPending(onBoardingInitialData)) {
            openAdditionalInfo(activity, activity is ReceptionActivity
                    || activity is LoginWithPasswordActivity, "from_onboarding")
        } else if (PresentationUtility.isContactDetailsPending(onBoardingInitialData)) {
            // Contact details always opens the V5 screen and carries the brand-new-flow value. The
            // additional info and other details steps receive no such value.
            openContactDetails(activity, activity is ReceptionActivity
                    || activity is LoginWithPasswordActivity, "from_onboarding", shouldUseBrandNewOnBoardingFlow)
        } else if (PresentationUtility.isOtherDetailsPending(onBoardingInitialData)) {
            openOtherDetails(activity, activity is ReceptionActivity
                    || activity is LoginWithPasswordActivity, "from_onboarding")
        } else if (PresentationUtility.isOccupationPending(onBoardingInitialData)) {
            // Occupation is the last pending step checked. The user is passed only so that the V5
            // or older screen can be chosen.
            openOccupation(activity, activity is ReceptionActivity
                    || activity is LoginWithPasswordActivity, "from_onboarding", currentUser)
        } else {
            // When nothing is pending but onboarding is not marked completed, the organization is
            // still saved. Unlike the completed branch, no analytics are set up or tracked and the
            // completed screen is never shown.
            PresentationUtility.saveOrganization(activity, organization)
            navigateToHomeAfterOrgSwitch(activity, currentUser, false, false)
        }
    }

    /**
     * Picks the V5 or V2 set-user-info screen from the flag and passes the provider under
     * "Provider". With shouldFinishAll, the three flags make the new screen the root of a fresh
     * task. The caller is then finished in every case, whether or not the task was cleared.
     */
    fun openSetUserInfo(activity: Context?, provider: String?, shouldFinishAll: Boolean, user: User?) {
        activity?.let {
            val setUserInfoIntent = if (LaunchDarklyManager.isMobilePicassoOnBoardingEnabled(activity, user)) {
                OnBoardingSetUserInfoV5Activity.createIntent(activity)
            } else OnBoardingSetUserInfoV2Activity.createIntent(activity)
            setUserInfoIntent.putExtra("Provider", provider)
            if (shouldFinishAll) {
                setUserInfoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // overridePendingTransition has to follow startActivity, because Android applies it to
            // the transition just requested; every method here keeps that order.
            activity.startActivity(setUserInfoIntent)
            (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            it.finish()
        }
    }

    /**
     * Open onBoarding skill assessment screen
     */
    fun openSkillAssessment(activity: Context?, screenType: String?,
                            onBoardingInitialData: OnBoardingInitialData?) {
        // Passes the screen type, plus the whole initial data under
        // EdDataConstant.onboardingInitialDataKey, the same key openOnBoardingInterests uses.
        // There is no shouldFinishAll here, so the task is never cleared and the caller stays on
        // the back stack.
        activity?.let {
            val skillAssessmentIntent = OnBoardingSkillAssessmentActivity.createIntent(activity)
            skillAssessmentIntent.putExtra("screen_type", screenType)
            skillAssessmentIntent.putExtra(EdDataConstant.onboardingInitialDataKey, onBoardingInitialData)
            activity.startActivity(skillAssessmentIntent)
            (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
        }
    }

    /**
     * Open sign up with email screen
     */
    fun openSignUpWithEmail(activity: Context?, organization: Organization?, deeplinkPayload: DeeplinkPayload?) {
        // Forwards the organization and deeplink payload under "organization" and
        // "deepLinkPayload", and either may be null. The caller stays open beneath the sign-up
        // screen.
        activity?.let {
            val signUpWithEmailIntent = SignUpWithEmailV2Activity.newIntent(activity)
            signUpWithEmailIntent.putExtra("organization", organization)
            signUpWithEmailIntent.putExtra("deepLinkPayload", deeplinkPayload)
            it.startActivity(signUpWithEmailIntent)
            (activity as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
        }
    }

	companion object {

        /**
         * Open dark theme setting page
         */
        @JvmStatic
        fun openDarkThemeSetting(activity: Context?) {
            // Opens the dark theme setting with no extras, and the caller stays beneath it.
            activity?.let {
                val darkThemeSettingIntent = DarkThemeSettingActivity.createIntent(activity)
                it.startActivity(darkThemeSettingIntent)
                (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }
        }

        /**
         * Open FSP declaration screen
         *
         * @param shouldFinishAll true if user want to finish all activities
         */
        @JvmStatic
        fun openFspDeclaration(activity: Context?, shouldFinishAll: Boolean, screenType: String?) {
            // With shouldFinishAll, the declaration screen becomes the root of a fresh task,
            // leaving no earlier screen to go back to; otherwise it stacks on top. The caller is
            // never finished explicitly.
            activity?.let {
                val fspDeclarationIntent = FspDeclarationActivity.newIntent(activity)
                fspDeclarationIntent.putExtra("screen_type", screenType)
                if (shouldFinishAll) {
                    fspDeclarationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(fspDeclarationIntent)
                (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }
        }

        /**
         * Open FSP registration screen
         *
         * @param shouldFinishAll true if user want to finish all activities
         */
        @JvmStatic
        fun openFspRegistration(activity: Context?, shouldFinishAll: Boolean, screenType: String?) {
           // Same shape as openFspDeclaration but for the registration screen, and the screen type
           // is its only extra.
           activity?.let {
               val fspRegistrationIntent = FspRegistrationActivity.createIntent(activity)
               fspRegistrationIntent.putExtra("screen_type", screenType)
               if (shouldFinishAll) {
                   fspRegistrationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
               }
               activity.startActivity(fspRegistrationIntent)
               (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
           }
        }

        /**
         * Opens the custom interest screen. The deeplink payload is stored under the "hostname"
         * key, and navigateOnBoarding passes null for it and true for "is_get_started". The task
         * is never cleared here, and the caller is not finished.
         */
        @JvmStatic
        fun openGenpactInterests(activity: Context?, deeplinkPayload: DeeplinkPayload?,
                                 screenType: String?, isGetStarted: Boolean) {
            activity?.let {
                val onBoardingInterestsIntent = GenpactInterestActivity.createIntent(activity)
                onBoardingInterestsIntent.putExtra("hostname", deeplinkPayload)
                onBoardingInterestsIntent.putExtra("is_get_started", isGetStarted)
                onBoardingInterestsIntent.putExtra("screen_type", screenType)
                it.startActivity(onBoardingInterestsIntent)
                (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }
        }

        /**
         * Open additional info screen
         *
         * @param shouldFinishAll true if user want to finish all activities
         */
        @JvmStatic
        fun openAdditionalInfo(activity: Context?, shouldFinishAll: Boolean, screenType: String?) {
            // Passes only the screen type. navigateOnBoarding clears the task here only when
            // coming from ReceptionActivity or LoginWithPasswordActivity.
            activity?.let {
                val additionalInfoIntent = OnBoardingAdditionalInfoActivity.createIntent(activity)
                additionalInfoIntent.putExtra("screen_type", screenType)
                if (shouldFinishAll) {
                    additionalInfoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(additionalInfoIntent)
                (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }
        }

        /**
         * Opens the onboarding completed screen. navigateNext, navigateToHomeScreen,
         * openNextScreen, openHome and openHomeFromOnboarding all forward here unchanged, so
         * altering this method alters all of them. The caller is not finished; only
         * shouldFinishAll removes it, by clearing the task.
         */
        @JvmStatic
        fun openOnBoardingCompleted(activity: Context?, shouldFinishAll: Boolean, screenType: String?) {
            activity?.let {
                val onBoardingCompletedV5Intent = OnBoardingCompletedV5Activity.createIntent(activity)
                onBoardingCompletedV5Intent.putExtra("screen_type", screenType)
                if (shouldFinishAll) {
                    onBoardingCompletedV5Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(onBoardingCompletedV5Intent)
                (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }
        }

        /**
         * Open contact details screen
         *
         * @param shouldFinishAll true if user want to finish all activities
         */
        @JvmStatic
        fun openContactDetails(activity: Context?, shouldFinishAll: Boolean, screenType: String?,
                               shouldUseBrandNewOnBoardingFlow: Boolean) {
            // Always opens the V5 contact details screen, with no flag check, and passes the
            // brand-new-flow value under "is_brand_new_on_boarding_flow". The caller is not
            // finished here.
            activity?.let {
                val onBoardingContactDetailsIntent = OnBoardingContactDetailsV5Activity.newIntent(activity)
                onBoardingContactDetailsIntent.putExtra("screen_type", screenType)
                onBoardingContactDetailsIntent.putExtra("is_brand_new_on_boarding_flow",
                        shouldUseBrandNewOnBoardingFlow)
                if (shouldFinishAll) {
                    onBoardingContactDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(onBoardingContactDetailsIntent)
                (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }
        }

        /**
         * Open onBoarding skills screen
         *
         * @param shouldFinishAll true if user want to finish all activities
         */
        @JvmStatic
        fun openSkills(activity: Context?, shouldFinishAll: Boolean, screenType: String?,
                       shouldUseBrandNewOnBoardingFlow: Boolean, user: User?) {
            // Chooses the V5 or V2 skills screen from the flag. Apart from the optional task
            // clear, the caller is finished when the flow is not brand new and screenType is not
            // "from_profile" in any letter case. For example, brand-new false with
            // "from_onboarding" or a null type finishes it, while "FROM_PROFILE" or brand-new true
            // leaves it on the back stack.
            activity?.let {
                val onBoardingSkillsIntent =
                    if (LaunchDarklyManager.isMobilePicassoOnBoardingEnabled(activity, user))
                        OnBoardingSkillsV5Activity.createIntent(activity)
                    else OnBoardingSkillsV2Activity.createIntent(activity)
                onBoardingSkillsIntent.putExtra("screen_type", screenType)
                onBoardingSkillsIntent.putExtra("is_brand_new_on_boarding_flow",
                        shouldUseBrandNewOnBoardingFlow)
                if (shouldFinishAll) {
                    onBoardingSkillsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(onBoardingSkillsIntent)
                (activity as Activity).let {
                    it.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
                    // For a null screenType the safe call yields null, and null != true holds, so
                    // a null type counts as not coming from the profile.
                    if (!shouldUseBrandNewOnBoardingFlow
                            && (screenType?.equals("from_profile", true) != true)) {
                        it.finish()
                    }
                }
            }
        }

        /**
         * Open onBoarding interests screen
         *
         * @param shouldFinishAll true if user want to finish all activities
         */
        /**
         * The step after the custom interest screen, which ends the onboarding: the completed
         * screen.
         */
        @JvmStatic
        fun navigateNext(activity: Context?, deeplinkPayload: DeeplinkPayload?, screenType: String?, shouldFinishAll: Boolean) {
            // Forwards to openOnBoardingCompleted, reordering the arguments into that method's
            // order: shouldFinishAll before screenType.
            openOnBoardingCompleted(activity, shouldFinishAll, screenType)
        }

        // The Picasso onboarding steps end on the completed screen (as navigateOnBoarding does).
        @JvmStatic
        fun navigateToHomeScreen(activity: Context?, shouldFinishAll: Boolean, screenType: String?) {
            openOnBoardingCompleted(activity, shouldFinishAll, screenType)
        }

        /**
         * Despite its name, this opens the completed screen, not a following step.
         */
        @JvmStatic
        fun openNextScreen(activity: Context?, shouldFinishAll: Boolean, screenType: String?) {
            openOnBoardingCompleted(activity, shouldFinishAll, screenType)
        }

        /**
         * Opens the completed screen rather than home; navigateOnBoarding reaches home only
         * through navigateToHomeAfterOrgSwitch.
         */
        @JvmStatic
        fun openHome(activity: Context?, shouldFinishAll: Boolean, screenType: String?) {
            openOnBoardingCompleted(activity, shouldFinishAll, screenType)
        }

        /**
         * Also lands on the completed screen, with the same arguments.
         */
        @JvmStatic
        fun openHomeFromOnboarding(activity: Context?, shouldFinishAll: Boolean, screenType: String?) {
            openOnBoardingCompleted(activity, shouldFinishAll, screenType)
        }

        /**
         * An exact alias of openInterests, with the arguments unchanged.
         */
        @JvmStatic
        fun openInterestScreen(activity: Context?, shouldFinishAll: Boolean, screenType: String?,
                               shouldUseBrandNewOnBoardingFlow: Boolean, user: User?) {
            openInterests(activity, shouldFinishAll, screenType, shouldUseBrandNewOnBoardingFlow, user)
        }

        /**
         * Chooses the V5 or V2 interests screen from the flag and passes the brand-new-flow value
         * along. The finish rule matches openSkills: the caller closes unless the flow is brand
         * new or screenType equals "from_profile", ignoring case.
         */
        @JvmStatic
        fun openInterests(activity: Context?, shouldFinishAll: Boolean, screenType: String?,
                          shouldUseBrandNewOnBoardingFlow: Boolean, user: User?) {
            activity?.let {
                val onBoardingInterestIntent =
                    if (LaunchDarklyManager.isMobilePicassoOnBoardingEnabled(activity, user))
                        OnBoardingInterestsV5Activity.newIntent(activity)
                    else OnBoardingInterestsV2Activity.createIntent(activity)
                onBoardingInterestIntent.putExtra("screen_type", screenType)
                onBoardingInterestIntent.putExtra("is_brand_new_on_boarding_flow", shouldUseBrandNewOnBoardingFlow)
                if (shouldFinishAll) {
                    onBoardingInterestIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(onBoardingInterestIntent)
                (it as Activity).let {
                    it.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
                    if (!shouldUseBrandNewOnBoardingFlow
                            && (screenType?.equals("from_profile", true) != true)) {
                        it.finish()
                    }
                }
            }
        }

        /**
         * Open onBoarding occupation screen
         *
         * @param shouldFinishAll true if user want to finish all activities
         */
        @JvmStatic
        fun openOccupation(activity: Context?, shouldFinishAll: Boolean, screenType: String?, user: User?) {
            // Uses the non-null it throughout, and the V5 or older occupation screen is chosen
            // from the flag for the given user. The caller is never finished here; it is removed
            // only by the task clear when shouldFinishAll is true.
            activity?.let {
                val onBoardingOccupationIntent =
                    if (LaunchDarklyManager.isMobilePicassoOnBoardingEnabled(it, user)) {
                        OnBoardingOccupationV5Activity.newIntent(it)
                    } else OnBoardingOccupationActivity.newIntent(it)
                onBoardingOccupationIntent.putExtra("screen_type", screenType)
                if (shouldFinishAll) {
                    onBoardingOccupationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                it.startActivity(onBoardingOccupationIntent)
                (activity as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }
        }

        /**
         * Open other details screen
         *
         * @param shouldFinishAll true if user want to finish all activities
         */
        @JvmStatic
        fun openOtherDetails(activity: Context?, shouldFinishAll: Boolean, screenType: String?) {
            // Always opens the same other-details screen with only the screen type attached. Like
            // openOccupation, it never finishes the caller itself.
            activity?.let {
                val onBoardingOtherDetailsIntent = OnBoardingOtherDetailsActivity.newIntent(it)
                onBoardingOtherDetailsIntent.putExtra("screen_type", screenType)
                if (shouldFinishAll) {
                    onBoardingOtherDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(onBoardingOtherDetailsIntent)
                (it as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
            }
        }
    }
}
