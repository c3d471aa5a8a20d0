package com.galvatro.feature.programRegistration.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvatro.R
import com.galvatro.domain.model.ProgramRegistration
import com.galvatro.domain.model.User
import com.google.android.material.button.MaterialButton

/**
 * The first step of a program registration: the user confirms and goes on to the registration
 * form with the registration as loaded (new or, when editing, the one already sent). The host
 * activity hears of it through [ProgramRegistrationOptionSelectionFragmentListener].
 */
class ProgramRegistrationOptionSelectionFragment : Fragment() {

    private var user: User? = null
    private var primaryColor: Int = 0
    private var isEdit: Boolean = false
    private var programRegistration: ProgramRegistration? = null
    private var listener: ProgramRegistrationOptionSelectionFragmentListener? = null

    interface ProgramRegistrationOptionSelectionFragmentListener {
        fun onProgramRegistration(programRegistration: ProgramRegistration)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ProgramRegistrationOptionSelectionFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_program_registration_option_selection, container, false)
        val continueButton = view.findViewById<MaterialButton>(R.id.btn_programRegistrationOption_continue)
        continueButton.setBackgroundColor(primaryColor)
        continueButton.setOnClickListener {
            // A new registration starts empty; an edit goes on with the registration already sent.
            listener?.onProgramRegistration(programRegistration ?: ProgramRegistration())
        }
        return view
    }

    companion object {
        fun newInstance(
            user: User?, primaryColor: Int, isEdit: Boolean, programRegistration: ProgramRegistration?
        ): ProgramRegistrationOptionSelectionFragment {
            val fragment = ProgramRegistrationOptionSelectionFragment()
            fragment.user = user
            fragment.primaryColor = primaryColor
            fragment.isEdit = isEdit
            fragment.programRegistration = programRegistration
            return fragment
        }
    }
}
