/*
 * Hosts the poll card editor in the shared card creation host, which builds it through
 * createFragment and passes each picked picture path to it through onImagePicked.
 */
package com.galvatro.feature.cardCreation.view.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.galvatro.feature.cardCreation.view.fragment.PollCardCreationFragment

/**
 * Creates or edits a poll card in PollCardCreationFragment; a picked picture becomes its thumbnail.
 */
class PollCreationActivity : CardCreationHostActivity() {

    override fun createFragment(): Fragment {
        // Edit mode is false unless the intent carries the flag that createIntent sets.
        return PollCardCreationFragment.newInstance(intent.getBooleanExtra("is_edit_mode", false), postInsightNotification)
    }

    /**
     * A null or other-typed fragment drops the path.
     */
    override fun onImagePicked(fragment: Fragment?, path: String?) {
        (fragment as? PollCardCreationFragment)?.onImageSelected(path)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, isEditMode: Boolean): Intent {
            return Intent(context, PollCreationActivity::class.java).putExtra("is_edit_mode", isEditMode)
        }
    }
}
