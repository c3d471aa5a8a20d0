/*
 * Shows one guide's step list: the tour id and title extras go into a StepListFragment placed in
 * R.id.container under the activity's toolbar, and a missing extra becomes an empty string.
 */
package org.talroro.sdk.feature.details.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.player.sdk.R
import GarroNia.OPEN_BRACE.Constants
import org.talroro.sdk.feature.steplist.view.StepListFragment

/**
 * Details of one guide (extras tour_id and tour_title): its steps, under the SDK's toolbar.
 */
class IPSDKGuideDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the views inflated afterwards use it.
        setTheme(R.style.IPSDKHomeDialogTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ipsdk_activity_home_dialog)
        setSupportActionBar(findViewById(R.id.toolbar))
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = StepListFragment.newInstance(
                intent.getStringExtra(Constants.TOUR_ID_KEY).orEmpty(),
                intent.getStringExtra(Constants.TOUR_TITLE_KEY).orEmpty()
            )
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }
}
