package com.galvatro.feature.floatingVideo.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.view.BaseFragment

/**
 * The part of the floating video panel under the player: the title of the recording being played
 * (the card of the panel's "TopFragment").
 */
class FloatingVideoBottomFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AppCompatTextView(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topFragment = parentFragmentManager.findFragmentByTag("TopFragment") as? FloatingVideoTopFragment
        val card = topFragment?.card
        (view as AppCompatTextView).text = card?.title ?: card?.message
    }
}
