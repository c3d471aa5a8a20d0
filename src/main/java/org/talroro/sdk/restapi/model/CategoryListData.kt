/*
 * Wraps the categories array inside a category list response's data object.
 */
package org.talroro.sdk.restapi.model

import com.google.gson.annotations.SerializedName

class CategoryListData {
	@SerializedName("categories")
	var categories: List<CategoryData>? = null
}
