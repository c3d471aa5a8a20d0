/*
 * Receives content shared from other apps and opens the matching card-creation screen.
 * resetDeepLinkState turns an ACTION_SEND intent into an EdPostInsightNotification, plus streamUri
 * for image or video shares, then calls handleLoginVerification(true). handleDeepLink first checks
 * that smart-bite creation is allowed. It then picks a link, text or upload card from the MIME
 * type and message, checking a per-type permission each time. Any permission failure shows a
 * dialog that finishes the activity, and a successful hand-off finishes it directly.
 */
package com.galvatro.feature.deeplink.view.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.EdPostInsightNotification
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber

class ShareDataRouterActivity : BaseDeepLinkActivity(), DeepLinkHandlerView {

    /**
     * Filled in resetDeepLinkState and passed unchanged to every card-creation call.
     */
    var notification: EdPostInsightNotification? = null
    /**
     * Set only for image/ or video/ shares, and its presence selects the upload path in
     * handleDeepLink.
     */
    private var streamUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the handler is set by the time the base onCreate
        // runs.
        deepLinkHandlerView = this
        super.onCreate(savedInstanceState)
    }

    override fun handleDeepLink(organization: Organization?, user: User?) {
        try {
            PresentationUtility.saveOrganizationColors(this, organization)
            if (canCreateSmartBite(organization, user)) {
                val type = notification?.type

                if (type == "text/plain") {
                    // A message that is a web URL goes only to link-card creation. Without the
                    // badge permission it shows the dialog and does not fall back to a text card.
                    if (PresentationUtility.hasText(notification?.message) && PresentationUtility.isWebUrl(notification?.message)) {
                        if (UserPermissionUtil.canAddCardBadges(this.user)) {
                            CardNavigator.openLinkCardCreation(this, null, null, null, notification, false)
                            finish()
                        } else {
                            showShareDialog()
                        }
                    } else if (UserPermissionUtil.canCreateTextCard(this.user)) {
                        CardNavigator.openTextCardCreation(this, null, null, null, notification, false)
                        finish()
                    } else {
                        showShareDialog()
                    }
                } else if (streamUri.isNotNull()) {
                    if (UserPermissionUtil.canUpload(this.user)) {
                        val createSmartCardLabel = this.createSmartCardLabel
                        // The final argument is true for video types such as "video/mp4". For
                        // image shares, imagePath comes from resetDeepLinkState.
                        CardNavigator.openUploadCardCreation(this, null, createSmartCardLabel,
                                "shard_data_router_screen_type", notification, false,
                                notification?.imagePath, streamUri,
                                notification?.type?.startsWith("video/"))
                        finish()
                    } else {
                        showShareDialog()
                    }
                } else {
                    // Other types, and media without a stream URI, close without any message.
                    finish()
                }
            } else {
                showShareDialog()
            }
        } catch (throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", throwable.message)
            }
        }

    }

    override fun resetDeepLinkState() {
        try {
            if (intent.isNotNull()) {
                val action = intent.action
                val type = intent.type
                // A non-SEND intent or missing type leaves notification null, yet
                // handleLoginVerification still runs below.
                if (Intent.ACTION_SEND == action && type.isNotNull()) {
                    notification = EdPostInsightNotification()
                    notification?.id = 0
                    notification?.action = action
                    notification?.type = type

                    if (type == "text/plain") {
                        notification?.title = intent.getStringExtra(Intent.EXTRA_SUBJECT)
                        notification?.message = intent.getStringExtra(Intent.EXTRA_TEXT)
                    } else if (type?.startsWith("image/") == true || type?.startsWith("video/") == true) {
                        streamUri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                        if (type?.startsWith("image/") == true)
                            notification?.imagePath = ImageUtil.getPathFromUri(this, streamUri)
                    }
                } else {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Issue_In_ActionSend: %s", intent.action)
                    }

                }
            }
            handleLoginVerification(true)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.message)
            }
        }

    }

    private fun canCreateSmartBite(organization: Organization?, user: User?): Boolean {
        // Checks the user parameter, whereas the per-type checks in handleDeepLink use the
        // this.user field.
        return organization.isNotNull() && CustomTabConfigUtil.isCreateOptionVisible(organization?.mobile, "create_smart_bite_type") && UserPermissionUtil.canManageCard(user)
    }

    private fun showShareDialog() {
        // Tapping OK both dismisses the dialog and finishes the activity. organizationId falls
        // back to 0 when user is null.
        DialogBuilderUtil.showAlertDialog(this, null, permissionDeniedForSmartCardTab,
                okayLabel, null, DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            finish()
        }, null, true, user?.organizationId ?: 0)
    }
}
