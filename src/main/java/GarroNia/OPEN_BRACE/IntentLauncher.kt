/*
 * Launches SDK components by intent: stopCreatorService stops IPSDKCreatorService, and
 * openStepList opens IPSDKHomeDialogActivity with a tour id, a tour title and a navigation type
 * requesting the step list.
 */
package GarroNia.OPEN_BRACE

import android.content.Context
import android.content.Intent
import org.talroro.sdk.IPSDKCreatorService
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity

object IntentLauncher {

    fun stopCreatorService(context: Context) {
        val stopIntent = Intent(context, IPSDKCreatorService::class.java)
        stopIntent.putExtra(Constants.STOP_SERVICE_KEY, Constants.SERVICE_STOP_CODE)
        context.stopService(stopIntent)
    }

    fun openStepList(context: Context, tourId: String, tourTitle: String) {
        val intent = Intent(context, IPSDKHomeDialogActivity::class.java)
        intent.putExtra("tour_id", tourId)
        intent.putExtra("tour_title", tourTitle)
        intent.putExtra("navigation_type", "navigate_to_step_list")
        // If that activity is already on top, it receives the intent in onNewIntent instead of a
        // new instance being created.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
    }
}
