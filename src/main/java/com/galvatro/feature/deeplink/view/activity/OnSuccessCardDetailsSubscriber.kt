/*
 * Opens the screen that fits a deep-linked card once the card has been added to the cache.
 * handleCardAddResult picks a destination from the card type, with course and video_stream cards
 * further split by resource group, feature flag, connectivity and stream status, and any other
 * type falls back to generic card navigation. Every path, including a false result and an error,
 * ends by finishing the activity.
 */
package com.galvatro.feature.deeplink.view.activity

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull

import rx.SingleSubscriber

import timber.log.Timber

class OnSuccessCardDetailsSubscriber(private val card: Card?, private val activity: BaseDeepLinkActivity, private val payload: DeepLinkExtraPayload?, private val position: Int) : SingleSubscriber<Boolean>() {
    override fun onSuccess(isAddedToCache: Boolean?) {
        // A null result fails the non-null assertion and throws instead of reaching
        // handleCardAddResult.
        handleCardAddResult(isAddedToCache!!)
    }

    fun handleCardAddResult(isAddedToCache: Boolean) {
        if (isAddedToCache) {
            // A null card or card type becomes an empty string, which matches no branch and so
            // takes the generic navigation after the when.
            val cardType: String? = if (isNotNull(card?.cardType)) card?.cardType else ""
            when (cardType) {

                "journey" -> {
                    CardNavigator.openPathwayDetail(BaseDeepLinkActivity.getContextFor(activity), card?.id, "notification_screen_type", false, activity.user, null, payload)
                    activity.finishThisActivity()
                    // Each branch returns so the generic openCardNavigation after the when is not
                    // also run.
                    return
                }

                "pack" -> {
                    CardNavigator.openPathwayCardDetail(BaseDeepLinkActivity.getContextFor(activity), card, null, "notification_screen_type", activity.user, payload)
                    activity.finishThisActivity()
                    return
                }

                "course" -> {
                    // A course with a resource group opens the course screens; without one it is
                    // treated as an ordinary card.
                    if (isNotNull(card?.resourceGroup)) {
                        if (isNotNull(activity.user)) {
                            // The new course UI is used only when a user exists and the
                            // androidNewCourseUi feature is enabled for their organization (0 when
                            // organizationId is null); otherwise the older detailed course opens.
                            if (PresentationUtility.isFeatureEnabled(BaseDeepLinkActivity.getContextFor(activity), "androidNewCourseUi", activity.user?.organizationId ?: 0)) {
                                CourseNavigator.startNewDetailedCourse(BaseDeepLinkActivity.getContextFor(activity), card?.resourceGroup, "notification_screen_type")
                                activity.finishThisActivity()
                                return
                            }
                        }
                        CourseNavigator.startDetailedCourse(BaseDeepLinkActivity.getContextFor(activity), card?.resourceGroup, "notification_screen_type")
                    } else {
                        CardNavigator.openCardNavigation(BaseDeepLinkActivity.getContextFor(activity), card, "notification_screen_type", activity.user, null, activity.mSessionManagerService)
                    }
                    activity.finishThisActivity()
                    return
                }

                "video_stream" -> {
                    // Without a connection the activity just finishes and nothing is opened.
                    if (SystemUtil.hasInternetConnection(BaseDeepLinkActivity.getContextFor(activity))) {
                        // Status checks ignore case, so "LIVE" or "Past" match; any other status
                        // or a null stream only finishes the activity.
                        if (("past".equals(card?.videoStream?.status, true))
                                || "upcoming".equals(card?.videoStream?.status, true)) {
                            CardNavigator.openCardNavigation(BaseDeepLinkActivity.getContextFor(activity), card, "notification_screen_type", activity.user, null, activity.mSessionManagerService)
                            activity.finishThisActivity()
                        } else if ("live".equals(card?.videoStream?.status, true)) {
                            VideoNavigator.navigateToLiveStream(BaseDeepLinkActivity.getContextFor(activity), card, activity.user?.organizationId ?: 0, activity.user)
                            activity.finishThisActivity()
                        } else {
                            activity.finishThisActivity()
                        }
                    } else {
                        activity.finishThisActivity()
                    }
                    return
                }
            }
            // Reached only by card types that none of the branches above match.
            CardNavigator.openCardNavigation(BaseDeepLinkActivity.getContextFor(activity), card, "notification_screen_type", activity.user, null, activity.mSessionManagerService)
            activity.finishThisActivity()
        } else {
            if (EdDataConstant.enableFlag) {
                Timber.d("Got False from the addCard ")
            }
            activity.finishThisActivity()
        }
    }

    override fun onError(e: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("executed onError of the Addcard %s", e.message)
        }
        activity.finishThisActivity()
    }
}
