/*
 * Models the category list response envelope. Its non-null defaults keep code 0, error false and
 * process time 0.0 when a key is missing.
 */
package org.talroro.sdk.restapi.model

import com.google.gson.annotations.SerializedName

class CategoryListApiResponse {
	@SerializedName("code")
	var code: Int = 0

	@SerializedName("data")
	var data: CategoryListData? = null

	@SerializedName("error")
	var error: Boolean = false

	@SerializedName("message")
	var message: Array<String>? = null

	@SerializedName("process_time")
	var processTime: Double = 0.0
}
