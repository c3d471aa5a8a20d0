/*
 * Extension helpers that pull a first or last name out of a possibly null User. They prefer the
 * dedicated firstName or lastName field and fall back to splitting the full name on single spaces.
 * Any exception is caught and logged only when the debug flag is on, and a null user, a missing
 * name or a caught exception all give an empty string.
 */
package com.galvatro.feature.user

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import kotlin.jvm.JvmStatic
import timber.log.Timber

object UserExtension {

  @JvmStatic
  fun User?.getFirstName(): String? {
    try {
      if (this.isNotNull() && this?.firstName.isNotNullOrEmpty()) {
        return this?.firstName
      }

      if (this.isNotNull() && this?.name.isNotNullOrEmpty()) {
        val splitNames = this?.name!!.split(" ")
        if (splitNames.isNotNullOrEmpty()) {
          return splitNames[0]
        }
      }
    } catch (e: Exception) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getFirstName " + e.message)
      }
    }
    return ""
  }

  @JvmStatic
  fun User?.getLastName(): String? {
    try {
      if (this.isNotNull() && this?.lastName.isNotNullOrEmpty()) {
        return this?.lastName
      }

      if (this.isNotNull() && this?.name.isNotNullOrEmpty()) {
        val splitNames = this?.name!!.split(" ")
        // Needs at least two words; for "Ana Maria Cruz" the first word has length 3, so the
        // substring starts at index 4 and yields "Maria Cruz".
        if (splitNames.isNotNullOrEmpty() && splitNames.size > 1) {
          // Everything after the first word is treated as the last name
          return this!!.name!!.substring(splitNames[0].length + 1, this.name!!.length)
        }
      }

    } catch (e: Exception) {
      if (EdDataConstant.enableFlag) {
        Timber.e("Exception caught in getLastName " + e.message)
      }
    }
    return ""
  }
}
