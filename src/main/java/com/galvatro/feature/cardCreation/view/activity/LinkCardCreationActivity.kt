/*
 * Hosts the link card editor in the shared card creation host, which builds it through
 * createFragment and passes each picked picture path to it through onImagePicked.
 */
package com.galvatro.feature.cardCreation.view.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.galvatro.feature.cardCreation.view.fragment.LinkCardCreationV2Fragment

/**
 * Creates or edits a link card in LinkCardCreationV2Fragment; a picked picture replaces the link image.
 */
class LinkCardCreationActivity : CardCreationHostActivity() {

    override fun createFragment(): Fragment {
        // Edit mode is false unless the intent carries the flag that createIntent sets.
        return LinkCardCreationV2Fragment.newInstance(intent.getBooleanExtra("is_edit_mode", false), postInsightNotification)
    }

    /**
     * If the shown fragment is null or of another type, the path is dropped.
     */
    override fun onImagePicked(fragment: Fragment?, path: String?) {
        (fragment as? LinkCardCreationV2Fragment)?.onImageSelected(path)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, isEditMode: Boolean): Intent {
            return Intent(context, LinkCardCreationActivity::class.java).putExtra("is_edit_mode", isEditMode)
        }
    }
}
