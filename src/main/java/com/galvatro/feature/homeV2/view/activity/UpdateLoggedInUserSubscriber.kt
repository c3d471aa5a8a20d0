/*
 * Follows up on a logged-in user update. When the update reports true, the user is marked current
 * and its status is fetched through the activity's session manager. A true status then applies the
 * organization session for that user with false. Other values and errors are only logged behind
 * the flag.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import rx.SingleSubscriber
import timber.log.Timber

class UpdateLoggedInUserSubscriber(private val user: User, private  val activity: HomeV2Activity) : SingleSubscriber<Boolean?>() {
    override fun onSuccess(value: Boolean?) {

        if(EdDataConstant.enableFlag){
            Timber.d("updateLoggedInUser onNext ==>> %s", value as Any?)
        }
        if(value == true){
            // Set before the status fetch, so the user passed along already has current = 1.
            user.current = 1
            // If the session manager is null, the user stays marked current but no session is
            // applied.
            activity.mSessionManagerService?.let {
                it.fetchUserStatus(object : SingleSubscriber<Boolean?>() {
                    override fun onSuccess(status: Boolean?) {
                        // A false or null status does nothing, so the session is left as it was.
                        if (status == true) {
                            activity.applyOrganizationSession(user, false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if(EdDataConstant.enableFlag){
                            Timber.e("update selected user onError ==>> %s", e.message)
                        }
                    }

                }, user)
            }

        }
    }

    override fun onError(e: Throwable) {
        if(EdDataConstant.enableFlag){
            Timber.e("update current user onError ==>> %s", e.message)
        }
    }
}
