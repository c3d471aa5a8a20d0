/*
 * Hosts the quiz card editor in the shared card creation host: createFragment builds the screen,
 * and onImagePicked hands it each picked picture path.
 */
package com.galvatro.feature.cardCreation.view.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.galvatro.feature.cardCreation.view.fragment.QuizCardCreationFragment

/**
 * Creates or edits a quiz card in QuizCardCreationFragment; a picked picture becomes its thumbnail.
 */
class QuizCreationActivity : CardCreationHostActivity() {

    override fun createFragment(): Fragment {
        // An intent without the flag opens the editor in create mode.
        return QuizCardCreationFragment.newInstance(intent.getBooleanExtra("is_edit_mode", false), postInsightNotification)
    }

    /**
     * The path is dropped when the fragment is null or not a QuizCardCreationFragment.
     */
    override fun onImagePicked(fragment: Fragment?, path: String?) {
        (fragment as? QuizCardCreationFragment)?.onImageSelected(path)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, isEditMode: Boolean): Intent {
            return Intent(context, QuizCreationActivity::class.java).putExtra("is_edit_mode", isEditMode)
        }
    }
}
