package com.galvatro.feature.liveStreamViewerV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import rx.SingleSubscriber
import timber.log.Timber

/**
 * This class implements [SingleSubscriber].
 * [SingleSubscriber] provides a mechanism for receiving push-based notification of single emitted item.
 *
 * This is used to track channel follow & un follow action.
 *
 * @constructor: accepts [Channel], [LiveStreamViewerFragment], Boolean flag for follow/un follow status
 */
class ChannelFollowSubscriber(private val channel: Channel?,
                              private val fragment: LiveStreamViewerFragment,
                              private val followed: Boolean) : SingleSubscriber<Organization>() {
    /**
     * If request for organization details success then track the channel follow/un follow event with the user details.
     */
    override fun onSuccess(organization: Organization?) {
        // Tracking happens only when both channel and organization are non-null. followed is
        // passed through as the recorded action.
        if (channel.isNotNull() && organization.isNotNull())
            CleverTapUtil.trackChannelFollowedUnFollowed(channel, fragment.currentUser, organization, followed)
    }

    /**
     * If request for organization details fails, we will just log it.
     */
    override fun onError(error: Throwable) {
        // No tracking happens on failure, and the log line appears only when enableFlag is set.
        if (EdDataConstant.enableFlag)
            Timber.e("Unable to get LoggedInUser Organization session manager %s", error.message)
    }

}
