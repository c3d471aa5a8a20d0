/*
 * Keeps objects in memory under string keys so callers can hand them to workers, with one map for
 * single objects and one for lists. Every method is synchronized on the object. A put overwrites
 * any existing value for the key. Entries live only as long as the process.
 */
package com.galvatro.data.workmanager

import kotlin.jvm.JvmStatic

object WorkManagerPayloadUtil {

    private val payloadLists = HashMap<String, List<Any>>()
    private val payloads = HashMap<String, Any>()

    @JvmStatic
    @Synchronized
    fun removePayload(taskId :String?) {
        // Clears the key from both maps. Puts only accept non-null keys, so a null taskId matches
        // nothing.
        if(payloadLists.containsKey(taskId)) {
            payloadLists.remove(taskId)
        }
        if(payloads.containsKey(taskId)) {
            payloads.remove(taskId)
        }
    }
    @JvmStatic
    @Synchronized
    fun getPayloadList(keyName :String?) : List<Any>? {
        return if(payloadLists.containsKey(keyName)) {
            payloadLists[keyName] as List<Any>
        } else null
    }
    @JvmStatic
    @Synchronized
    fun getPayload(keyName :String?) : Any? {
        return if(payloads.containsKey(keyName)) {
            // The cast only narrows the nullable lookup. An absent key returns null.
            payloads[keyName] as Any
        } else null
    }

    @JvmStatic
    @Synchronized
    fun putPayloadList(payloadList : List<Any>, key :String) {
        payloadLists[key] = payloadList
    }

    @JvmStatic
    @Synchronized
    fun putPayload(payload : Any,key :String) {
        payloads[key] = payload
    }
}
