package GarroNia.OPEN_BRACE

/**
 * Receives player state changes, one method per state, from PlayerFactory.prepareMedia.
 */
interface PlayerStateListener {
    fun onReady()
    fun onBuffering()
    fun onIdle()
    fun onEnded()
}
