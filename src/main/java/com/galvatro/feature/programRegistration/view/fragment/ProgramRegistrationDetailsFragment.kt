/*
 * Shows a sent registration read-only. newInstance stores the user, colour and registration in
 * plain fields. onCreateView copies aadhaarInformation's name, dob, email, mobile and state into
 * the matching text views and hands the photo to ImageUtil. Nothing is read from fragment
 * arguments, so the view shows only what newInstance set on this instance.
 */
package com.galvatro.feature.programRegistration.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.galvatro.R
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil

/**
 * The registration as sent: the Aadhaar details (photo, name, birth date, email, mobile, state).
 * Editing goes through the host's edit icon back to the option selection.
 */
class ProgramRegistrationDetailsFragment : Fragment() {

    private var user: User? = null
    private var primaryColor: Int = 0
    private var programRegistration: ProgramRegistration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_program_registration_details, container, false)
        // With no registration or no aadhaarInformation, the layout is returned as inflated,
        // keeping whatever text it defines.
        programRegistration?.aadhaarInformation?.let { information ->
            view.findViewById<AppCompatTextView>(R.id.tv_programRegistrationDetails_name).text = information.name
            view.findViewById<AppCompatTextView>(R.id.tv_programRegistrationDetails_dob).text = information.dob
            view.findViewById<AppCompatTextView>(R.id.tv_programRegistrationDetails_email).text = information.email
            view.findViewById<AppCompatTextView>(R.id.tv_programRegistrationDetails_mobile).text = information.mobile
            view.findViewById<AppCompatTextView>(R.id.tv_programRegistrationDetails_state).text = information.state
            // Passes the fragment's context, the photo value, the target image view, a null
            // Drawable, true and the user to loadImageWithRetry; how these are used is decided
            // inside ImageUtil.
            ImageUtil.getInstance().loadImageWithRetry(context, information.photo,
                view.findViewById<AppCompatImageView>(R.id.iv_programRegistrationDetails_photo), null as android.graphics.drawable.Drawable?, true, user)
        }
        return view
    }

    companion object {
        /**
         * The only place the fields are set; a fragment built by the bare constructor keeps user
         * and programRegistration null and primaryColor 0.
         */
        fun newInstance(
            user: User?, primaryColor: Int, programRegistration: ProgramRegistration?
        ): ProgramRegistrationDetailsFragment {
            val fragment = ProgramRegistrationDetailsFragment()
            fragment.user = user
            fragment.primaryColor = primaryColor
            fragment.programRegistration = programRegistration
            return fragment
        }
    }
}
