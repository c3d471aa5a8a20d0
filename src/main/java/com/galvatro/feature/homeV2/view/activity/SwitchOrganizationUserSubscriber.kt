/*
 * Finishes switching to a related organization's user. On success the returned uid is copied onto
 * the user passed in and that user's status is fetched. A successful fetch selects the user in the
 * activity, and a failed fetch resets the switch. If the switch call itself fails, the passed
 * user, a cache built with the related organization's access token and the organization are saved
 * to the session, and then the user is selected.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.User
import rx.SingleSubscriber

class SwitchOrganizationUserSubscriber(private  val user: User, private val activity: HomeV2Activity, val relatedOrganization : RelatedOrganization, val organization: Organization?) : SingleSubscriber<User>() {
    override fun onSuccess(user: User?) {
        // A null result does nothing, so the switch is neither completed nor reset.
        if (user != null) {
            // The parameter shadows the property, so this.user is the constructor's user, which
            // receives the new uid.
            val mSelectedUser = this.user
            mSelectedUser.uid = user.uid
            activity.mSessionManagerService.fetchUserStatus(object : SingleSubscriber<Boolean>() {
                override fun onError(error: Throwable?) {
                    activity.resetRelatedOrganizationSwitchOnFailure()
                }

                override fun onSuccess(status: Boolean?) {
                    onSwitchedUserUpdated(status)
                }

                // The status is not checked, so any successful fetch selects the user, even a
                // false one.
                private fun onSwitchedUserUpdated(status: Boolean?) {
                    activity.updateSelectedUser(mSelectedUser)
                }
            }, mSelectedUser)
        }
    }

    override fun onError(error: Throwable?) {
        activity.mSessionManagerService.saveUser(user)
        activity.mSessionManagerService.saveCache(EdDataUtility.buildCache(user, relatedOrganization.accessTokenForOrganization))
        activity.mSessionManagerService.saveOrganization(organization)
        activity.updateSelectedUser(user)
    }

}
