/*
 * Kotlin extension helpers for Android views and plain values, several paired with a @JvmName
 * top-level function or property so Java callers get distinct static names in CommonExtensionKt.
 * The view helpers set visibility or attach text and selection callbacks. The value helpers test
 * for null, true, empty and wildcard values and format text. No state is shared except the regex
 * that lowerCamelCase uses.
 */
@file:JvmName("CommonExtensionKt")

package com.galvatro.util.kotlinExtensions

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import java.util.Locale

/**
 * Matches an underscore followed by one ASCII letter; lowerCamelCase uses it to find each spot to
 * join.
 */
val underscoreLetterRegex = Regex("_[a-zA-Z]")

/**
 * Calls the callback only once no further change has arrived for 100 ms. Each watcher keeps one
 * timer, so a burst of keystrokes gives a single callback, with the text read when that timer
 * finishes.
 */
fun TextView.afterTextChangedDelayed(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        var timer: CountDownTimer? = null
        override fun afterTextChanged(s: Editable?) {
            // Restart the countdown on every change so the callback only fires once typing pauses
            timer?.cancel()
            timer = object : CountDownTimer(100, 100) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    afterTextChanged.invoke(s.toString())
                }
            }.start()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    })
}

/**
 * Returning false from onCreateActionMode stops the selection action mode from starting, so no
 * cut/copy/paste bar appears for selected text.
 */
fun AppCompatEditText.disableSelectionActionMode() {
    this.customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }
    }
}

/**
 * Groups thousands with commas using US symbols whatever the device locale, e.g. 1234567 becomes
 * "1,234,567" and -1000 becomes "-1,000".
 */
fun Int.formatNumber() = String.format(Locale.US, "%,d", this)
@JvmName("formatNumberOf") fun formatNumber(value: Int) = value.formatNumber()

/**
 * Returns 0 for a null view; otherwise returns the character count of its current text.
 */
fun AppCompatEditText?.getTextLength(): Int {
    return if (this != null && this.text.isNotNull()) this.text.toString().length else 0
}

fun View?.hideView() {
    this?.visibility = View.GONE
}
@JvmName("hideViewOf") fun hideView(view: View?) = view.hideView()

fun View?.makeInvisible() {
    this?.visibility = View.INVISIBLE
}

fun Any?.isNotNull() = this != null
@JvmName("isNotNullOf") fun isNotNull(value: Any?) = value.isNotNull()
/**
 * The function and property forms share one Kotlin name and would map to the same JVM method, so
 * each gets its own JVM name.
 */
@get:JvmName("isNotNullProperty") val Any?.isNotNull: Boolean get() = this != null
/** Runs the block with the value when it is not null (like ?.let without a result). */
inline fun <T> T?.isNotNull(block: (T) -> Unit) { if (this != null) block(this) }

fun Int?.isPositive() = this != null && this > 0
@JvmName("isPositiveOf") fun isPositive(value: Int?) = value.isPositive()

/**
 * Null and false both give false, so only an explicit true passes.
 */
fun Boolean?.isTrue(): Boolean {
    if (this == null || !this) {
        return false
    }

    return true
}
@JvmName("isTrueOf") fun isTrue(value: Boolean?) = value.isTrue()
@get:JvmName("isTrueProperty") val Boolean?.isTrue: Boolean get() = this == true

/**
 * Null and "" are rejected; a string of spaces still counts as not empty.
 */
fun String?.isNotNullOrEmpty(): Boolean {
    if (this == null || this.isEmpty()) {
        return false
    }

    return true
}
@JvmName("isNotNullOrEmptyOf") fun isNotNullOrEmpty(value: String?) = value.isNotNullOrEmpty()
@get:JvmName("isNotNullOrEmptyProperty") val String?.isNotNullOrEmpty: Boolean get() = !this.isNullOrEmpty()
fun Collection<*>?.isNotNullOrEmpty(): Boolean = this != null && !this.isEmpty()

fun Any?.isNull() = this == null
@JvmName("isNullOf") fun isNull(value: Any?) = value.isNull()
@get:JvmName("isNullProperty") val Any?.isNull: Boolean get() = this == null

fun View?.isViewVisible(): Boolean {
    return this?.visibility == View.VISIBLE
}

/**
 * Drops each underscore that comes before a letter and uppercases that letter with the default
 * locale, e.g. "user_first_name" becomes "userFirstName". An underscore before a digit or another
 * underscore stays, so "a__b" becomes "a_B".
 */
fun String.lowerCamelCase(): String {
    return underscoreLetterRegex.replace(this)
    { it.value.replace("_", "").uppercase(Locale.getDefault()) }
}

/**
 * Unlike afterTextChangedDelayed, this fires on every edit, with no delay.
 */
fun AppCompatEditText.addAfterTextChangedListener(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged.invoke(s.toString())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

    })
}

/**
 * Only the exact string "*" counts as a wildcard.
 */
fun String.isNotWildcard() = !this.equals("*", true)

fun View?.showView() {
    this?.visibility = View.VISIBLE
}
@JvmName("showViewOf") fun showView(view: View?) = view.showView()

fun Context?.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}

/**
 * Uppercases the first character only and leaves the rest as is, e.g. "hello world" becomes "Hello
 * world"; null or empty gives "".
 */
fun String?.capitalize(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }
    return this[0].uppercaseChar() + this.substring(1)
}
@JvmName("capitalizeOf") fun capitalize(value: String?) = value.capitalize()
fun String?.capitalizeFirst(): String = this.capitalize()
