/*
 * Launches profile, password and skills-passport screens from a caller's Context, passing ids and
 * flags as Intent extras. Every launching function in the companion object follows one path: it
 * returns silently if the context is null, builds the target Intent through that activity's own
 * factory, attaches extras, calls startActivity, then casts the context to Activity to set the
 * enter and exit animations. The caller must therefore pass an Activity, because any other Context
 * reaches the cast only after startActivity has run. openProfile and openPicassoProfile hold no
 * logic of their own and forward to the two profile launchers.
 */
package com.galvatro.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.galvatro.R
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.feature.changePassword.view.activity.ChangePasswordActivity
import com.galvatro.feature.profileV5.view.activity.ProfileV5Activity
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateAssessmentActivity
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateBadgeActivity
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateCertificateActivity
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateSkillsActivity
import com.galvatro.feature.skillsPassport.view.activity.AssessmentListActivity
import com.galvatro.feature.skillsPassport.view.activity.BadgeListActivity
import com.galvatro.feature.skillsPassport.view.activity.CertificateListActivity
import com.galvatro.feature.skillsPassport.view.activity.SkillsListActivity
import com.galvatro.feature.userProfileV2.view.activity.UserProfileV2Activity

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

/**
 * The class declares no members of its own. Injection yields an instance, but all behavior lives
 * in the companion object and is called on the class name.
 */
@Singleton
class ProfileNavigator @Inject constructor() {

    companion object {
        @JvmStatic
        fun openProfileV5(context: Context?, userId: Int, isCurrentUser: Boolean, screenType: String?) {
            // Inside apply, this is the non-null Context, so a null context skips the whole
            // launch, including the animation.
            context?.apply {
                val intent = ProfileV5Activity.newIntent(this).apply {
                    // These three keys are repeated as plain literals in openUserProfileV2, so
                    // both profile screens are sent identical extras. A null screenType is stored
                    // as a null extra rather than omitted.
                    putExtra("Logged_In_User", isCurrentUser)
                    putExtra("userId", userId)
                    putExtra("people_screen_type", screenType)
                }
                // overridePendingTransition takes effect for the transition just started, so it
                // must stay directly after startActivity rather than be moved earlier.
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        /** The profile in the newer (Picasso) design (see openProfileV5). */
        @JvmStatic
        fun openPicassoProfile(context: Context?, userId: Int, isCurrentUser: Boolean, screenType: String?) {
            openProfileV5(context, userId, isCurrentUser, screenType)
        }

        @JvmStatic
        fun openProfile(context: Context?, userId: Int, isCurrentUser: Boolean, screenType: String?) {
            // For example, openProfile(activity, 42, false, null) opens UserProfileV2Activity with
            // userId 42, Logged_In_User false and a null people_screen_type. In this file, the V5
            // screen is reached only through openProfileV5 or openPicassoProfile.
            openUserProfileV2(context, userId, isCurrentUser, screenType)
        }

        @JvmStatic
        fun openUserProfileV2(context: Context?, userId: Int, isCurrentUser: Boolean, screenType: String?) {
            // This uses the same null guard and extras as openProfileV5; only the target activity
            // differs.
            context?.apply {
                val intent = UserProfileV2Activity.newIntent(this).apply {
                    putExtra("Logged_In_User", isCurrentUser)
                    putExtra("userId", userId)
                    putExtra("people_screen_type", screenType)
                }
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun openChangePassword(context: Context?) {
            context?.apply {
                // No extras are added, so the password screen receives only what its factory puts
                // in the Intent.
                val intent = ChangePasswordActivity.createIntent(this)
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun openCertificateList(context: Context?, userId: Int, totalCount: Int, isCurrentUser: Boolean) {
            // The four list launchers share this body and differ only in the target activity, so a
            // change to keys or animation has to be made in all four.
            context?.apply {
                val intent = CertificateListActivity.newIntent(this).apply {
                    // putExtra returns the same Intent, so the chain adds all three keys to the
                    // Intent being built. totalCount is passed unchanged, with no check for zero
                    // or negative values.
                    putExtra("Logged_In_User", isCurrentUser)
                        .putExtra("userId", userId)
                        .putExtra("totalCount", totalCount)
                }
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun openBadgeList(context: Context?, userId: Int, totalCount: Int, isCurrentUser: Boolean) {
            context?.apply {
                val intent = BadgeListActivity.newIntent(this).apply {
                    // The extras are identical to those of the certificate list: Logged_In_User,
                    // userId and totalCount.
                    putExtra("Logged_In_User", isCurrentUser)
                        .putExtra("userId", userId)
                        .putExtra("totalCount", totalCount)
                }
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun openAssessmentList(context: Context?, userId: Int, totalCount: Int, isCurrentUser: Boolean) {
            context?.apply {
                val intent = AssessmentListActivity.newIntent(this).apply {
                    putExtra("Logged_In_User", isCurrentUser)
                        .putExtra("userId", userId)
                        .putExtra("totalCount", totalCount)
                }
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun openSkillsList(context: Context?, userId: Int, totalCount: Int, isCurrentUser: Boolean) {
            context?.apply {
                val intent = SkillsListActivity.newIntent(this).apply {
                    putExtra("Logged_In_User", isCurrentUser)
                        .putExtra("userId", userId)
                        .putExtra("totalCount", totalCount)
                }
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun openAddSkills(
            context: Context?,
            skillsPassportItem: SkillsPassportCredentialDataModel?
        ) {
            // The four add launchers take a single optional credential item and attach it under
            // one key, with no other extras.
            context?.apply {
                val intent = AddAndUpdateSkillsActivity.buildIntent(this).apply {
                    // skillsPassportItem is nullable and is stored as given, so a null item
                    // reaches the screen as a null extra under "skills_passport". All four add
                    // launchers use this same key.
                    putExtra("skills_passport", skillsPassportItem)
                }
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun openAddCertificate(
            context: Context?,
            skillsPassportItem: SkillsPassportCredentialDataModel?
        ) {
            context?.apply {
                // Each add screen exposes a differently named factory (buildIntent, start,
                // createIntent, getStartIntent). In every case the result is the Intent that gets
                // extended here and then passed to startActivity.
                val intent = AddAndUpdateCertificateActivity.start(this).apply {
                    putExtra("skills_passport", skillsPassportItem)
                }
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun openAddBadge(context: Context?, skillsPassportItem: SkillsPassportCredentialDataModel?) {
            context?.apply {
                val intent = AddAndUpdateBadgeActivity.createIntent(this).apply {
                    putExtra("skills_passport", skillsPassportItem)
                }
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }

        @JvmStatic
        fun openAddAssessment(context: Context?, skillsPassportItem: SkillsPassportCredentialDataModel?) {
            context?.apply {
                // The last add launcher follows the same guard, extra and animation sequence as
                // the three above it.
                val intent = AddAndUpdateAssessmentActivity.getStartIntent(this).apply {
                    putExtra("skills_passport", skillsPassportItem)
                }
                startActivity(intent)
                (context as Activity).overridePendingTransition(
                    R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still
                )
            }
        }
    }
}
