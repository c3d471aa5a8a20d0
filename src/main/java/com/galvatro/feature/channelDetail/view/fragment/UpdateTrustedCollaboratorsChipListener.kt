/*
 * ChipCallbackListener with an empty onChipSelected, so every chip selection passes without
 * effect.
 */
package com.galvatro.feature.channelDetail.view.fragment

class UpdateTrustedCollaboratorsChipListener :ChannelDetailFragment.ChipCallbackListener{
    override fun onChipSelected(id: Int, chipName: String, chipId: String) {
    }
}
