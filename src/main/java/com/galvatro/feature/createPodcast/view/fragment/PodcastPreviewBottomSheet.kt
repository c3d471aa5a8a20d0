/*
 * Shows a bottom sheet with two choices, importing an audio file or recording audio, and passes
 * each tap to a listener the caller sets. onCreateView inflates the layout and lets ButterKnife
 * wire the click handlers, and onDestroyView releases that binding. If no listener has been set,
 * both taps do nothing.
 */
package com.galvatro.feature.createPodcast.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PodcastPreviewBottomSheet : BottomSheetDialogFragment() {

    var unbinder: Unbinder? = null
    private var listener: PodcastPreviewBottomSheetListener? = null
    var sheetContext: Context? = null

    /**
     * Replaces any earlier listener, because only one is held at a time.
     */
    fun setPodcastPreviewBottomSheetListener(podcastPreviewBottomSheetListener: PodcastPreviewBottomSheetListener) {
        listener = podcastPreviewBottomSheetListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sheetContext = context
        val contentView = View.inflate(
            sheetContext, R.layout.layout_podcast_preview_retry_bottomsheet, null
        )
        // Binding connects the @OnClick methods below to views inside contentView, and the
        // returned Unbinder is kept so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, contentView)


        return contentView
    }

    override fun onDestroyView() {
        // Unbinds and clears the context before the superclass tears down the view, so the
        // fragment keeps no view references once its view is gone.
        unbinder?.unbind()
        unbinder = null
        sheetContext = null
        super.onDestroyView()
    }

    @OnClick(R.id.clImportAudioFile)
    fun onClickImportAudio() {
        listener?.onClickImportAudio()
    }

    @OnClick(R.id.clRecordAudio)
    fun onClickRecordAudio() {
         listener?.onClickRecordAudio()
    }

    interface PodcastPreviewBottomSheetListener {
        fun onClickImportAudio()
        fun onClickRecordAudio()
    }
}
