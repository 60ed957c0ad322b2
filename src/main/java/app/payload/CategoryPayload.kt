/*
 * Gson-mapped category tree with single-letter JSON keys; every field is nullable, and c nests
 * child payloads recursively.
 */
package app.payload

import com.google.gson.annotations.SerializedName

data class CategoryPayload(
    @SerializedName("u") val id: String?,
    @SerializedName("t") val title: String?,
    @SerializedName("i") val icon: String?,
    @SerializedName("b") val background: String?,
    @SerializedName("d") val description: String?,
    @SerializedName("c") val categories: List<CategoryPayload>?
) {
}
