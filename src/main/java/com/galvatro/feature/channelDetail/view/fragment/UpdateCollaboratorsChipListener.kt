/*
 * Implements ChipCallbackListener with an empty onChipSelected, so chip selections do nothing.
 */
package com.galvatro.feature.channelDetail.view.fragment

class UpdateCollaboratorsChipListener :ChannelDetailFragment.ChipCallbackListener{
    override fun onChipSelected(id: Int, chipName: String, chipId: String) {
    }
}
