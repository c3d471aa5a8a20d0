package com.galvatro.feature.cardCreation.view.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.galvatro.feature.cardCreation.view.fragment.EditLiveStreamV2Fragment

/**
 * Edits a live stream card (title and picture) in EditLiveStreamV2Fragment; "image_path" is a picture handed in by the caller, and a picked picture replaces it.
 */
class EditLiveStreamActivity : CardCreationHostActivity() {

    override fun createFragment(): Fragment {
        return EditLiveStreamV2Fragment.newInstance(intent.getBooleanExtra("is_edit_mode", false), intent.getStringExtra("image_path"))
    }

    override fun onImagePicked(fragment: Fragment?, path: String?) {
        (fragment as? EditLiveStreamV2Fragment)?.onImageSelected(path)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, isEditMode: Boolean): Intent {
            return Intent(context, EditLiveStreamActivity::class.java).putExtra("is_edit_mode", isEditMode)
        }
    }
}
