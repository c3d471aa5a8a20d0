/*
 * Callback pair reporting a file URL, which may be null, and completion.
 */
package GarroNia.OPEN_BRACE

interface FileUrlListener {
    fun onFileUrlReady(fileUrl: String?)
    fun onFinished()
}
