package com.galvatro.feature.cardCreation.view.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.galvatro.feature.cardCreation.view.fragment.TextCardCreationV2Fragment

/**
 * Creates or edits a text card in TextCardCreationV2Fragment; a picked picture becomes the thumbnail or goes into the description, as the fragment asked.
 */
class TextCardCreationActivity : CardCreationHostActivity() {

    override fun createFragment(): Fragment {
        return TextCardCreationV2Fragment.newInstance(intent.getBooleanExtra("is_edit_mode", false), postInsightNotification)
    }

    override fun onImagePicked(fragment: Fragment?, path: String?) {
        (fragment as? TextCardCreationV2Fragment)?.attachFile(path, pickForThumbnail)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, isEditMode: Boolean): Intent {
            return Intent(context, TextCardCreationActivity::class.java).putExtra("is_edit_mode", isEditMode)
        }
    }
}
