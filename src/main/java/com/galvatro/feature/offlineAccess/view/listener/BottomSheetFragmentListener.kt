/*
 * Callbacks for the sheet's cancel, delete and share actions.
 */
package com.galvatro.feature.offlineAccess.view.listener

interface BottomSheetFragmentListener {
    fun onCancel()
    fun onDelete(position:Int)
    fun onShareExternal()
}
