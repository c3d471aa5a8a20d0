package com.galvatro.feature.skillsPassport.view.activity

import android.content.Context
import android.content.Intent

/**
 * Adds or updates a certificate of the skills passport. It hosts the same add/update fragment as
 * [AddAndUpdateBadgeActivity] (that fragment reports the certificate added/updated/deleted
 * messages); the credential to update comes in the "skills_passport" extra, none for a new one.
 */
class AddAndUpdateCertificateActivity : AddAndUpdateBadgeActivity() {

    companion object {

        /**
         * It returns the intent created for this activity
         *
         * @param context       [Context]
         * @return              [Intent]
         */
        @JvmStatic
        fun start(context: Context?): Intent {
            return Intent(context, AddAndUpdateCertificateActivity::class.java)
        }
    }
}
