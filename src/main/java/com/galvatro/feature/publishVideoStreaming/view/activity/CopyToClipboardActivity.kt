/*
 * Copies the URL in the launching intent's data to the clipboard, shows a confirmation message and
 * closes itself right away, all inside onCreate.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

class CopyToClipboardActivity : BaseActivity() {

    private var unbinder: Unbinder? = null
    @BindString(R.string.schedule_ama_copy_to_link_msg)
    lateinit var mScheduleAmaCopyToLinkMsg: String

    @SuppressWarnings("deprecation")
    private fun copyToClipboard(url: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // "URL" is only the clip's label. The text that gets pasted is the url string itself.
        val clipData = ClipData.newPlainText("URL", url)
        clipboardManager.setPrimaryClip(clipData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must happen first. The lateinit message string is filled by ButterKnife, and
        // reading it before binding throws.
        unbinder = ButterKnife.bind(this)
        val data = intent.data
        if (data.isNotNull()) {
            copyToClipboard(data.toString())
            showMessage(mScheduleAmaCopyToLinkMsg)
        }
        // Runs whether or not data was present, so an intent without data just closes with nothing
        // copied.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }
}
